/*
 * Binds the activity_pay_order layout. Two SpannableString values fill two TextViews, two click
 * listeners forward to the PayOrderActivity held in mAct, and two ViewStub layouts get their own
 * pending bindings run. Each setter stores its value, ORs a bit into mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose bits are set. The constructor builds the listeners before
 * invalidateAll so the first full rebind has them to attach.
 */
package com.melvario.modulepay.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulepay.BR;
import com.melvario.modulepay.R;
import com.melvario.modulepay.ui.activity.PayOrderActivity;

public class ActivityPayOrderBindingImpl extends ActivityPayOrderBinding implements com.melvario.modulepay.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags: 0x1 act, 0x2 discountPrice, 0x4 price, 0x8 full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get slots 5 to 12 of the bindings array;
        // slots 0 to 4 go to the tagged views that take expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mLlOrderListRoot, 5);
        sViewsWithIds.put(R.id.mVsPayOrderAddress, 6);
        sViewsWithIds.put(R.id.mVsPayOrderActivity, 7);
        sViewsWithIds.put(R.id.mTvPayOrderCouponDiscountPrice, 8);
        sViewsWithIds.put(R.id.mTvPayOrderAliPay, 9);
        sViewsWithIds.put(R.id.mTvPayOrderStages, 10);
        sViewsWithIds.put(R.id.mLlPayOrderStagesInfo, 11);
        sViewsWithIds.put(R.id.mTvPayOrderWechat, 12);
    }

    public ActivityPayOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, one more than 12, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityPayOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
        );
        this.mTvPayOrderCouponNum.setTag(null);
        this.mTvPayOrderRealPrice.setTag(null);
        // Gives both stub proxies this binding as their container, before either stub is inflated.
        this.mViewSelectOrderActivity.setContainingBinding(this);
        this.mViewSelectOrderAddress.setContainingBinding(this);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melvario.modulepay.listener.ViewClickListener(this, 1);
        // Ids 1 and 2 must match the cases in _internalCallbackOnClick: id 1 opens coupon
        // selection and id 2 pays.
        mCallback2 = new com.melvario.modulepay.listener.ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, since 0x8 alone is part of every mask in
                // executeBindings and already forces every view to refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true before the first executeBindings, because the flags start at -1 and the
            // constructor leaves 0x8 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout doesn't use. A value of the wrong type fails the
        // cast with ClassCastException, while null passes through.
        boolean variableSet = true;
        if (BR.act == variableId) {
            setAct((com.melvario.modulepay.ui.activity.PayOrderActivity) variable);
        }
        else if (BR.discountPrice == variableId) {
            setDiscountPrice((android.text.SpannableString) variable);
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
    public void setAct(@Nullable PayOrderActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // Bit 0x1 is in no mask in executeBindings, so a new act changes no view. Clicks still
            // pick it up, because _internalCallbackOnClick reads mAct at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setDiscountPrice(@Nullable SpannableString DiscountPrice) {
        this.mDiscountPrice = DiscountPrice;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.discountPrice);
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable SpannableString Price) {
        this.mPrice = Price;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // Copying and clearing under the lock means a setter that runs during the rebind adds its
        // bit to the fresh flags, so it is handled on the next pass and not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableString discountPrice = mDiscountPrice;
        android.text.SpannableString price = mPrice;

        // Mask 0xa is 0x2 plus 0x8. After setDiscountPrice only 0x2 is set: 0x2 & 0xa = 0x2, so
        // the coupon TextView updates, while 0x2 & 0xc = 0 leaves the price view alone.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvPayOrderCouponNum, discountPrice);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvPayOrderRealPrice, price);
        }
        // Listeners are attached only on a full rebind, since they never change after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        // getBinding stays null until a stub is inflated, so its sub-binding runs only after that.
        if (mViewSelectOrderActivity.getBinding() != null) {
            executeBindingsOn(mViewSelectOrderActivity.getBinding());
        }
        if (mViewSelectOrderAddress.getBinding() != null) {
            executeBindingsOn(mViewSelectOrderAddress.getBinding());
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        boolean rootPayOrderJavaLangObjectNull = false;
        com.melvario.modulepay.ui.activity.PayOrderActivity rootPayOrderActivity = null;

        // mAct is read once so the null check and the call use the same object. A click while it
        // is null, or with an id other than 1 or 2, does nothing.
        rootPayOrderActivity = mAct;
        rootPayOrderJavaLangObjectNull = (rootPayOrderActivity) != (null);

        switch(callbackArg_0) {
            case 1: {
                if (rootPayOrderJavaLangObjectNull) {
                    rootPayOrderActivity.openCouponSelect();
                }
                break;
            }
            case 2: {
                if (rootPayOrderJavaLangObjectNull) {
                    rootPayOrderActivity.pay();
                }
                break;
            }
        }
    }
}
