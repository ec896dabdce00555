/*
 * Declares the public face of the shop pay order binding. It holds eight views from the layout as
 * final fields and eight protected values marked @Bindable, with an abstract setter for each
 * value. ActivityShopPayOrderBindingImpl supplies the setters, so callers set data through them
 * rather than through the fields; only userMessage has a getter here.
 */
package com.melvario.modulepay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShopPayOrderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView mIvItemShopPayRoot;
    @NonNull
    public final android.widget.LinearLayout mLlShopPayOrderStagesInfo;
    @NonNull
    public final com.melvario.modulepay.ui.widget.SelectCountView mScvShopPayOrder;
    @NonNull
    public final android.widget.TextView mTvShopPayOrderAliPay;
    @NonNull
    public final android.widget.TextView mTvShopPayOrderAreaFrom;
    @NonNull
    public final android.widget.TextView mTvShopPayOrderExpressCost;
    @NonNull
    public final android.widget.TextView mTvShopPayOrderStages;
    @NonNull
    public final android.widget.TextView mTvShopPayOrderWechat;
    @Bindable
    protected com.melvario.modulepay.ui.activity.ShopPayOrderActivity mAct;
    @Bindable
    protected android.text.SpannableString mTotalPrice;
    @Bindable
    protected java.lang.String mExpressCost;
    @Bindable
    protected java.lang.String mImgUrl;
    @Bindable
    protected java.lang.String mName;
    @Bindable
    protected android.text.SpannableString mAddressShow;
    @Bindable
    protected java.lang.String mRealPrice;
    @Bindable
    protected java.lang.String mUserMessage;

    /**
     * The subclass passes in views already cast from its bindings array, so the parameter order
     * must match the order in which it passes them.
     */
    protected ActivityShopPayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView mIvItemShopPayRoot
        , android.widget.LinearLayout mLlShopPayOrderStagesInfo
        , com.melvario.modulepay.ui.widget.SelectCountView mScvShopPayOrder
        , android.widget.TextView mTvShopPayOrderAliPay
        , android.widget.TextView mTvShopPayOrderAreaFrom
        , android.widget.TextView mTvShopPayOrderExpressCost
        , android.widget.TextView mTvShopPayOrderStages
        , android.widget.TextView mTvShopPayOrderWechat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIvItemShopPayRoot = mIvItemShopPayRoot;
        this.mLlShopPayOrderStagesInfo = mLlShopPayOrderStagesInfo;
        this.mScvShopPayOrder = mScvShopPayOrder;
        this.mTvShopPayOrderAliPay = mTvShopPayOrderAliPay;
        this.mTvShopPayOrderAreaFrom = mTvShopPayOrderAreaFrom;
        this.mTvShopPayOrderExpressCost = mTvShopPayOrderExpressCost;
        this.mTvShopPayOrderStages = mTvShopPayOrderStages;
        this.mTvShopPayOrderWechat = mTvShopPayOrderWechat;
    }
    /**
     * Implementations mark the value dirty and request a rebind rather than touching views
     * directly.
     */
    public abstract void setAct(@Nullable com.melvario.modulepay.ui.activity.ShopPayOrderActivity Act);

    public abstract void setTotalPrice(@Nullable android.text.SpannableString TotalPrice);

    public abstract void setExpressCost(@Nullable java.lang.String ExpressCost);

    public abstract void setImgUrl(@Nullable java.lang.String ImgUrl);

    public abstract void setName(@Nullable java.lang.String Name);

    public abstract void setAddressShow(@Nullable android.text.SpannableString AddressShow);

    public abstract void setRealPrice(@Nullable java.lang.String RealPrice);

    public abstract void setUserMessage(@Nullable java.lang.String UserMessage);
    @Nullable
    public java.lang.String getUserMessage() {
        return mUserMessage;
    }

}
