/*
 * Keeps the coupon row's views in step with two variables. Each setter stores its value, sets a
 * dirty bit under the object's lock and asks for a rebind. executeBindings later takes and clears
 * all bits in one locked step, reads the model only when its bit or the full-rebind bit is set,
 * and writes only the views those bits cover. The constructor ends with invalidateAll, so the
 * first pass writes every view even if no variable was ever set.
 */
package com.melvario.modulepay.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulepay.BR;
import com.melvario.modulepay.R;
import com.melvario.modulepay.data.model.SelectCouponModel;

/**
 * Binding for item_select_coupon. The coupon value comes from price; name, range, validity and
 * stacking come from model, all in the model's text colour.
 */
public class ItemSelectCouponBindingImpl extends ItemSelectCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flags: 0x1 model, 0x2 price, 0x4 full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Index 6 follows the tagged views 0 to 5 taken in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTvCouponItemSelect, 6);
    }

    /**
     * mapBindings walks the inflated tree and fills the array from each view's tag index, plus the
     * id-only view listed in sViewsWithIds.
     */
    public ItemSelectCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSelectCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, so no change inside a variable triggers a rebind, and
        // onFieldChange accordingly returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[6]
        );
        // Each bound view's tag held only its binding index for mapBindings, so it is cleared once
        // read.
        this.mTvCouponItemDiscountPrice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment drops the pending bits without loss, since 0x4 alone makes both
                // the 0x5 and the 0x6 test pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction, since mDirtyFlags starts at -1, until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the layout has no such variable; a value
        // of the wrong type throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.melvario.modulepay.data.model.SelectCouponModel) variable);
        }
        else if (BR.price == variableId) {
            setPrice((android.text.SpannableString) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SelectCouponModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // OR keeps the other pending bits: setModel then setPrice before a pass leaves 0x3,
            // and one pass updates both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind schedules executeBindings rather than running it now, so setters called in
        // a row share one pass.
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable SpannableString Price) {
        this.mPrice = Price;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter running during this pass sets
            // a bit that the next pass still sees.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvario.modulepay.data.model.SelectCouponModel model = mModel;
        android.text.SpannableString price = mPrice;
        // These defaults stand when model is null: every text is null and the colour is 0, which
        // is fully transparent.
        int modelTextColor = 0;
        java.lang.String modelCouponName = null;
        java.lang.String modelShowExceedValue = null;
        java.lang.String modelShowValidPeriod = null;
        java.lang.String modelStackedShow = null;

        // 0x5 is model (0x1) or full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                // read model.textColor
                modelTextColor = model.getTextColor();
                // read model.couponName
                modelCouponName = model.getCouponName();
                // read model.showExceedValue
                modelShowExceedValue = model.getShowExceedValue();
                // read model.showValidPeriod
                modelShowValidPeriod = model.getShowValidPeriod();
                // read model.stackedShow
                modelStackedShow = model.getStackedShow();
            }
        }
        // 0x6 is price (0x2) or full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            // This runs only when price or full rebind is dirty, so a model change alone leaves
            // the shown price text as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvCouponItemDiscountPrice, price);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The price view's colour still follows the model, so a new model recolours the price
            // without rewriting it.
            this.mTvCouponItemDiscountPrice.setTextColor(modelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCouponName);
            this.mboundView2.setTextColor(modelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelShowExceedValue);
            this.mboundView3.setTextColor(modelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelShowValidPeriod);
            this.mboundView4.setTextColor(modelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelStackedShow);
            this.mboundView5.setTextColor(modelTextColor);
        }
    }
}
