/*
 * Abstract binding for the home fragment layout. It exposes five located views as public fields
 * and holds the HomeFragment that click handling calls into, which is set through setFragment. The
 * constructor receives ten views and keeps the ones listed as fields.
 */
package com.melvario.postgraduate.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melvario.libprovider.ui.widget.NoNetworkView;
import com.melvario.postgraduate.ui.fragment.HomeFragment;
import com.youth.banner.Banner;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @Bindable
  protected HomeFragment mFragment;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final TabLayout tabs;

  /**
   * Arguments arrive in the order the subclass reads them out of its bindings array.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, Banner bannerLearn, FrameLayout frameContainer, LinearLayout hindLayoutList,
      LinearLayout linearContainer, NoNetworkView llNoNetwork, NestedScrollView scrollContent,
      RecyclerView mCategoryList, RecyclerView courseList, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.scrollContent = scrollContent;
    this.courseList = courseList;
    this.tabs = tabs;
  }

  public abstract void setFragment(@Nullable HomeFragment fragment);
}
