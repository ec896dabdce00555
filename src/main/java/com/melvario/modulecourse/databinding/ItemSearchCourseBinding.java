/*
 * Declares the abstract binding for a search result row. It keeps the SearchCourseModel in a
 * protected bindable field and leaves the subclass's setSearchCourseModel to store it and schedule
 * the rebind.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a search result row.
 */
public abstract class ItemSearchCourseBinding extends ViewDataBinding {
  @Bindable
  protected com.melvario.modulecourse.data.model.SearchCourseModel searchCourseModel;

  protected ItemSearchCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSearchCourseModel(@Nullable com.melvario.modulecourse.data.model.SearchCourseModel searchCourseModel);

  @Nullable
  public com.melvario.modulecourse.data.model.SearchCourseModel getSearchCourseModel() {
    return this.searchCourseModel;
  }
}
