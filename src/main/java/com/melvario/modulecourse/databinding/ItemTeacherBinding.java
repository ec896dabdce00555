/*
 * Declares the data-binding contract for a teacher row. It exposes the intro text view, which the
 * subclass passes in from mapping slot 4. It also keeps the teacher variable, which the subclass's
 * setTeacher stores before scheduling a rebind. getTeacher returns the last stored value, or null
 * before any set.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a teacher row of the course detail.
 */
public abstract class ItemTeacherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView mTvTeacherInfo;

  @Bindable
  protected com.melvario.modulecourse.data.model.CourseDetailInfoTeacherModel teacher;

  protected ItemTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mTvTeacherInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTvTeacherInfo = mTvTeacherInfo;
  }

  public abstract void setTeacher(@Nullable com.melvario.modulecourse.data.model.CourseDetailInfoTeacherModel teacher);

  @Nullable
  public com.melvario.modulecourse.data.model.CourseDetailInfoTeacherModel getTeacher() {
    return this.teacher;
  }
}
