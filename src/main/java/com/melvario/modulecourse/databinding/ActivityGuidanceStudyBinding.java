/*
 * Declares the binding for the guidance study screen. It holds a button and a CatalogView, plus
 * four bindable values that subclasses set through the abstract setters: the activity, a course
 * name, an extra text and an enabled flag. Only courseName and enabled can be read back here. A
 * fifth abstract setter accepts a CourseDetailInfoModel.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.data.model.CourseDetailInfoModel;
import com.melvario.modulecourse.ui.activity.GuidanceStudyActivity;
import com.melvario.modulecourse.ui.widget.CatalogView;

public abstract class ActivityGuidanceStudyBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final CatalogView catalogView;

  @Bindable
  protected GuidanceStudyActivity activity;

  @Bindable
  protected String courseName;

  @Bindable
  protected String extraText;

  /**
   * A boxed Boolean, so besides true and false it can hold null, which is also its value before
   * any setter runs.
   */
  @Bindable
  protected Boolean enabled;

  /**
   * Stores the two views as given; all four bindable fields start out null.
   */
  protected ActivityGuidanceStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, CatalogView catalogView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.catalogView = catalogView;
  }

  public abstract void setActivity(@Nullable GuidanceStudyActivity activity);

  public abstract void setCourseName(@Nullable String courseName);

  /**
   * Returns whatever a subclass last stored in courseName, or null before that.
   */
  @Nullable
  public String getCourseName() {
    return this.courseName;
  }

  public abstract void setExtraText(@Nullable String extraText);

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return this.enabled;
  }

  public abstract void setDetailInfo(@Nullable CourseDetailInfoModel detailInfo);
}
