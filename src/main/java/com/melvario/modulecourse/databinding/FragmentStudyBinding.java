/*
 * Exposes the learn tab's header icon, course list and swipe-refresh layout, and holds the
 * fragment variable that click handling reads. The subclass passes the three views in once.
 * setFragment is abstract so the subclass can mark the change dirty and schedule a rebind, and
 * getFragment returns the stored reference.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the learn tab: the bought-course list under a header with download and more.
 */
public abstract class FragmentStudyBinding extends ViewDataBinding {
  /**
   * The subclass attaches its second click listener to this view, and that listener opens the
   * fragment's more popup.
   */
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRvFragmentStudy;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mSrlFragmentStudy;

  @Bindable
  protected com.melvario.modulecourse.ui.fragment.StudyFragment fragment;

  protected FragmentStudyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, androidx.recyclerview.widget.RecyclerView mRvFragmentStudy, androidx.swiperefreshlayout.widget.SwipeRefreshLayout mSrlFragmentStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.mRvFragmentStudy = mRvFragmentStudy;
    this.mSrlFragmentStudy = mSrlFragmentStudy;
  }

  public abstract void setFragment(@Nullable com.melvario.modulecourse.ui.fragment.StudyFragment fragment);

  @Nullable
  public com.melvario.modulecourse.ui.fragment.StudyFragment getFragment() {
    return this.fragment;
  }
}
