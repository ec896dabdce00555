/*
 * Defines what code outside the layout can reach on the pay-order screen: final view references,
 * two stub proxies and three values set through abstract setters. The protected constructor is the
 * one place the references are assigned, so they stay fixed for the binding's lifetime. The
 * bindable fields are protected and are written by the subclass's setters.
 */
package com.melvario.modulepay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Base for activity_pay_order. It holds the views with ids, the two stub proxies and the bindable
 * values, and ActivityPayOrderBindingImpl implements every setter.
 */
public abstract class ActivityPayOrderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout mLlOrderListRoot;
    @NonNull
    public final android.widget.LinearLayout mLlPayOrderStagesInfo;
    @NonNull
    public final android.widget.TextView mTvPayOrderAliPay;
    @NonNull
    public final android.widget.TextView mTvPayOrderCouponDiscountPrice;
    @NonNull
    public final android.widget.TextView mTvPayOrderCouponNum;
    @NonNull
    public final android.widget.TextView mTvPayOrderRealPrice;
    @NonNull
    public final android.widget.TextView mTvPayOrderStages;
    @NonNull
    public final android.widget.TextView mTvPayOrderWechat;
    /**
     * Until its ViewStub inflates, a proxy's getRoot() and getBinding() return null, and
     * isInflated() tells which state it is in.
     */
    @NonNull
    public final ViewStubProxy mViewSelectOrderActivity;
    @NonNull
    public final ViewStubProxy mViewSelectOrderAddress;
    @Bindable
    protected com.melvario.modulepay.ui.activity.PayOrderActivity mAct;
    @Bindable
    protected android.text.SpannableString mDiscountPrice;
    @Bindable
    protected android.text.SpannableString mPrice;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed-field
     * listeners from it.
     */
    protected ActivityPayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout mLlOrderListRoot
        , android.widget.LinearLayout mLlPayOrderStagesInfo
        , android.widget.TextView mTvPayOrderAliPay
        , android.widget.TextView mTvPayOrderCouponDiscountPrice
        , android.widget.TextView mTvPayOrderCouponNum
        , android.widget.TextView mTvPayOrderRealPrice
        , android.widget.TextView mTvPayOrderStages
        , android.widget.TextView mTvPayOrderWechat
        , ViewStubProxy mViewSelectOrderActivity
        , ViewStubProxy mViewSelectOrderAddress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mLlOrderListRoot = mLlOrderListRoot;
        this.mLlPayOrderStagesInfo = mLlPayOrderStagesInfo;
        this.mTvPayOrderAliPay = mTvPayOrderAliPay;
        this.mTvPayOrderCouponDiscountPrice = mTvPayOrderCouponDiscountPrice;
        this.mTvPayOrderCouponNum = mTvPayOrderCouponNum;
        this.mTvPayOrderRealPrice = mTvPayOrderRealPrice;
        this.mTvPayOrderStages = mTvPayOrderStages;
        this.mTvPayOrderWechat = mTvPayOrderWechat;
        this.mViewSelectOrderActivity = mViewSelectOrderActivity;
        this.mViewSelectOrderAddress = mViewSelectOrderAddress;
    }
    /**
     * All three setters accept null, so a caller can clear a value as well as set it.
     */
    public abstract void setAct(@Nullable com.melvario.modulepay.ui.activity.PayOrderActivity Act);

    public abstract void setDiscountPrice(@Nullable android.text.SpannableString DiscountPrice);

    public abstract void setPrice(@Nullable android.text.SpannableString Price);

}
