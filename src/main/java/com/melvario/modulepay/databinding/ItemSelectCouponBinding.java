/*
 * Declares the binding for a coupon list item. It holds two views from the layout as public
 * fields, a SelectCouponModel and a SpannableString price as @Bindable values, and abstract
 * setters for both. The implementing class supplies the setters; this type holds no binding logic
 * itself.
 */
package com.melvario.modulepay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectCouponBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView mTvCouponItemDiscountPrice;
    @NonNull
    public final android.widget.ImageView mTvCouponItemSelect;
    @Bindable
    protected com.melvario.modulepay.data.model.SelectCouponModel mModel;
    @Bindable
    protected android.text.SpannableString mPrice;

    protected ItemSelectCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mTvCouponItemDiscountPrice
        , android.widget.ImageView mTvCouponItemSelect
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTvCouponItemDiscountPrice = mTvCouponItemDiscountPrice;
        this.mTvCouponItemSelect = mTvCouponItemSelect;
    }
    /**
     * Callers set item data through these setters rather than by writing mModel or mPrice
     * directly.
     */
    public abstract void setModel(@Nullable com.melvario.modulepay.data.model.SelectCouponModel Model);

    public abstract void setPrice(@Nullable android.text.SpannableString Price);

}
