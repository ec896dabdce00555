/*
 * Declares the binding for the course detail screen. It holds final references to eight views of
 * the layout and two bindable variables: the course model and the hosting CourseDetailActivity. A
 * subclass turns these variables into view updates and click handling. The constructor only stores
 * the views it is given, and the two abstract setters are where a subclass records a variable and
 * schedules a rebind.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melvario.libbase.widget.HeaderBar;
import com.melvario.modulecourse.data.model.CourseDetailInfoModel;
import com.melvario.modulecourse.ui.activity.CourseDetailActivity;

public abstract class ActivityCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout enrollContainer;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RecyclerView subList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView realPriceView;

  /**
   * Source of the name, prices, image and other texts on this screen; it stays null until
   * setDetailInfo is called.
   */
  @Bindable
  protected CourseDetailInfoModel detailInfo;

  /**
   * Receiver of the click actions; the subclass reads it when a click arrives, not while it binds
   * views.
   */
  @Bindable
  protected CourseDetailActivity activity;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the fields are final, so the views passed
   * here are the ones the binding uses for its whole life.
   */
  protected ActivityCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, FrameLayout enrollContainer, HeaderBar headerBar,
      RecyclerView subList, TabLayout tabLayout, ViewPager2 viewPager, TextView nameView,
      TextView realPriceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.enrollContainer = enrollContainer;
    this.headerBar = headerBar;
    this.subList = subList;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.nameView = nameView;
    this.realPriceView = realPriceView;
  }

  public abstract void setDetailInfo(@Nullable CourseDetailInfoModel detailInfo);

  public abstract void setActivity(@Nullable CourseDetailActivity activity);
}
