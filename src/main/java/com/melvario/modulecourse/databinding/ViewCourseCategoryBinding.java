/*
 * Declares the data-binding contract for a filter bar of three texts, exposed as public fields.
 * The category variable holds the CourseCategoryView whose popup methods the subclass's click
 * handlers call. setCategory is left to the subclass. getCategory returns the last stored view, or
 * null before any set, in which case the handlers do nothing.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the course filter bar: category, teacher and sort.
 */
public abstract class ViewCourseCategoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView mTvViewCourseCategoryCategory;

  @NonNull
  public final android.widget.TextView mTvViewCourseCategoryTeacher;

  @NonNull
  public final android.widget.TextView mTvViewCourseCategorySort;

  /**
   * Holds the bar's owning view rather than a data model; the click handlers read this field at
   * click time, not at bind time.
   */
  @Bindable
  protected com.melvario.modulecourse.ui.widget.CourseCategoryView category;

  /**
   * The subclass passes mapping slots 1, 2 and 3 in this order; swapping them would attach a popup
   * to the wrong text, because the listeners are set on these fields.
   */
  protected ViewCourseCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mTvViewCourseCategoryCategory, android.widget.TextView mTvViewCourseCategoryTeacher, android.widget.TextView mTvViewCourseCategorySort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTvViewCourseCategoryCategory = mTvViewCourseCategoryCategory;
    this.mTvViewCourseCategoryTeacher = mTvViewCourseCategoryTeacher;
    this.mTvViewCourseCategorySort = mTvViewCourseCategorySort;
  }

  public abstract void setCategory(@Nullable com.melvario.modulecourse.ui.widget.CourseCategoryView category);

  @Nullable
  public com.melvario.modulecourse.ui.widget.CourseCategoryView getCategory() {
    return this.category;
  }
}
