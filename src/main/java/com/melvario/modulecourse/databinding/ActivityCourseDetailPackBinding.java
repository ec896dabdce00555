/*
 * Declares the binding for the course pack detail screen. It holds final references to six layout
 * views and two bindable variables: the course model and a CourseDetailPackActivity. A subclass
 * records these variables through the abstract setters and uses them to fill the views and handle
 * clicks. Unlike the course detail binding, it has no enroll container or sub list.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melvario.libbase.widget.HeaderBar;
import com.melvario.modulecourse.data.model.CourseDetailInfoModel;
import com.melvario.modulecourse.ui.activity.CourseDetailPackActivity;

public abstract class ActivityCourseDetailPackBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView realPriceView;

  /**
   * The model read for the name, prices, image and end date; it stays null until set.
   */
  @Bindable
  protected CourseDetailInfoModel detailInfo;

  @Bindable
  protected CourseDetailPackActivity activity;

  /**
   * The views are stored as given and never reassigned; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ActivityCourseDetailPackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, HeaderBar headerBar, TabLayout tabLayout,
      ViewPager2 viewPager, TextView nameView, TextView realPriceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.headerBar = headerBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.nameView = nameView;
    this.realPriceView = realPriceView;
  }

  public abstract void setDetailInfo(@Nullable CourseDetailInfoModel detailInfo);

  public abstract void setActivity(@Nullable CourseDetailPackActivity activity);
}
