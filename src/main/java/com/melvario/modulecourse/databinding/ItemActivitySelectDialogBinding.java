/*
 * Holds the course model for one selection-dialog row. The subclass implements setModel to
 * register the model for change notifications and rebind, and getModel returns the last model set.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a course row in the activity selection dialog.
 */
public abstract class ItemActivitySelectDialogBinding extends ViewDataBinding {
  @Bindable
  protected com.melvario.modulecourse.data.model.CourseDetailRecommendListModel model;

  /**
   * No views are exposed publicly, so the constructor takes only what ViewDataBinding itself
   * needs.
   */
  protected ItemActivitySelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable com.melvario.modulecourse.data.model.CourseDetailRecommendListModel model);

  @Nullable
  public com.melvario.modulecourse.data.model.CourseDetailRecommendListModel getModel() {
    return this.model;
  }
}
