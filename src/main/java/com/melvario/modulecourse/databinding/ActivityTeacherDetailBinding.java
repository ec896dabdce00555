/*
 * Exposes the teacher page's list and three text views as public fields and holds the teacher
 * variable. The subclass passes these four views to the constructor after looking them up. It
 * implements setTeacher to store the model and schedule a rebind. The binding itself never writes
 * to these four views, so whoever owns the screen must populate them through the fields.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a teacher's page: the teacher header and the teacher's courses.
 */
public abstract class ActivityTeacherDetailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRvTeacherDetail;

  @NonNull
  public final android.widget.TextView mTvTeacherDetailGoodSubjects;

  @NonNull
  public final android.widget.TextView mTvTeacherDetailInfo;

  @NonNull
  public final android.widget.TextView mTvTeacherDetailTeachingStyle;

  /**
   * May be null; the subclass then passes a null URL and a null name to its view adapters.
   */
  @Bindable
  protected com.melvario.modulecourse.data.model.TeacherInfoTeacherModel teacher;

  protected ActivityTeacherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView mRvTeacherDetail, android.widget.TextView mTvTeacherDetailGoodSubjects, android.widget.TextView mTvTeacherDetailInfo, android.widget.TextView mTvTeacherDetailTeachingStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRvTeacherDetail = mRvTeacherDetail;
    this.mTvTeacherDetailGoodSubjects = mTvTeacherDetailGoodSubjects;
    this.mTvTeacherDetailInfo = mTvTeacherDetailInfo;
    this.mTvTeacherDetailTeachingStyle = mTvTeacherDetailTeachingStyle;
  }

  /**
   * The subclass stores the model without registering it for observation, so only a new call here,
   * or invalidateAll, refreshes the photo and name.
   */
  public abstract void setTeacher(@Nullable com.melvario.modulecourse.data.model.TeacherInfoTeacherModel teacher);

  @Nullable
  public com.melvario.modulecourse.data.model.TeacherInfoTeacherModel getTeacher() {
    return this.teacher;
  }
}
