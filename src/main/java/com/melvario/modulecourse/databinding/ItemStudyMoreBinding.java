/*
 * Declares the data-binding contract for a row that shows one StudyModel. This class holds the
 * public title view and the protected study variable. The subclass's setStudy stores the value,
 * marks it dirty and schedules a rebind.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a row of the expired or all courses list.
 */
public abstract class ItemStudyMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @Bindable
  protected com.melvario.modulecourse.data.model.StudyModel study;

  protected ItemStudyMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setStudy(@Nullable com.melvario.modulecourse.data.model.StudyModel study);

  /**
   * Returns whatever setStudy last stored, or null if it has not run yet.
   */
  @Nullable
  public com.melvario.modulecourse.data.model.StudyModel getStudy() {
    return this.study;
  }
}
