package com.melvario.moduleuser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.data.model.CouponModel;

/**
 * Base for the coupon list item: the root, whose background marks the coupon's state, and the four
 * value views the adapter sets itself. model is set through setModel.
 */
public abstract class ItemCouponBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout couponBackground;

    @NonNull
    public final TextView mTvItemCouponDiscount;

    @NonNull
    public final TextView mTvItemCouponNumber;

    @NonNull
    public final TextView mTvItemCouponStatus;

    @NonNull
    public final TextView mTvItemCouponSymbol;

    @Bindable
    protected CouponModel mModel;

    protected ItemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout couponBackground, TextView mTvItemCouponDiscount, TextView mTvItemCouponNumber,
            TextView mTvItemCouponStatus, TextView mTvItemCouponSymbol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponBackground = couponBackground;
        this.mTvItemCouponDiscount = mTvItemCouponDiscount;
        this.mTvItemCouponNumber = mTvItemCouponNumber;
        this.mTvItemCouponStatus = mTvItemCouponStatus;
        this.mTvItemCouponSymbol = mTvItemCouponSymbol;
    }

    @Nullable
    public CouponModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable CouponModel model);
}
