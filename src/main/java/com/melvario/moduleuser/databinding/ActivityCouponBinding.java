package com.melvario.moduleuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Exposes the coupon screen's tab strip, refresh layout and list. This layout declares no bindable
 * variables.
 */
public abstract class ActivityCouponBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRvCoupon;

  @NonNull
  public final SwipeRefreshLayout mSrlCoupon;

  @NonNull
  public final TabLayout mTlCoupon;

  /**
   * The three views are assigned once here and never reassigned, which is why they can be final.
   */
  protected ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRvCoupon, SwipeRefreshLayout mSrlCoupon, TabLayout mTlCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRvCoupon = mRvCoupon;
    this.mSrlCoupon = mSrlCoupon;
    this.mTlCoupon = mTlCoupon;
  }
}
