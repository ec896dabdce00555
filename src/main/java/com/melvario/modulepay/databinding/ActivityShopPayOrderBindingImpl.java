/*
 * Binds the shop pay order layout. Eight setters store product, price, address, message and
 * activity values; each ORs its own bit into mDirtyFlags and requests a rebind, and
 * executeBindings turns the set bits into view updates. Two click listeners forward to
 * ShopPayOrderActivity through _internalCallbackOnClick. The message EditText is two-way: typing
 * calls setUserMessage, which stores the value and sets its dirty bit again. Two values change
 * before display: a null address becomes a prompt string, and the express cost gets a fixed
 * prefix.
 */
package com.melvario.modulepay.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.libbase.ext.BindingAdaptersKt;
import com.melvario.modulepay.BR;
import com.melvario.modulepay.R;
import com.melvario.modulepay.ui.activity.ShopPayOrderActivity;

public class ActivityShopPayOrderBindingImpl extends ActivityShopPayOrderBinding implements com.melvario.modulepay.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    // Inverse Binding Event Handlers
    // Writes the text typed into the message field back to userMessage
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString gives the EditText content as a String, which setUserMessage stores in
            // mUserMessage for getUserMessage to return.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            ActivityShopPayOrderBindingImpl binding = ActivityShopPayOrderBindingImpl.this;
            if (binding != null) {
                binding.setUserMessage(callbackArg_0);
            }
        }
    };
    // dirty flags: 0x1 name, 0x2 totalPrice, 0x4 userMessage, 0x8 addressShow,
    // 0x10 act, 0x20 expressCost, 0x40 realPrice, 0x80 imgUrl, 0x100 full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;

    static {
        sIncludes = null;
        // Views with ids but no expressions take slots 10 to 14. Slots 0 to 9 are the tagged views
        // that take expressions: mboundView0 and mboundView4 to 9, plus the three base-class views
        // at 1, 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mScvShopPayOrder, 10);
        sViewsWithIds.put(R.id.mTvShopPayOrderAliPay, 11);
        sViewsWithIds.put(R.id.mTvShopPayOrderStages, 12);
        sViewsWithIds.put(R.id.mLlShopPayOrderStagesInfo, 13);
        sViewsWithIds.put(R.id.mTvShopPayOrderWechat, 14);
    }

    public ActivityShopPayOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one past the highest index, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityShopPayOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[13]
                , (com.melvario.modulepay.ui.widget.SelectCountView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
        );
        this.mIvItemShopPayRoot.setTag(null);
        this.mTvShopPayOrderAreaFrom.setTag(null);
        this.mTvShopPayOrderExpressCost.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melvario.modulepay.listener.ViewClickListener(this, 2);
        // The ids don't follow the field names. mCallback1 has id 2 and goes on mboundView9 to
        // pay; mCallback0 has id 1 and goes on mboundView4 to select an address.
        mCallback0 = new com.melvario.modulepay.listener.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x100 is part of every mask in executeBindings, so this one bit refreshes every
                // view and attaches the listeners and the text watcher.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids give false. Each known id goes to its typed setter, whose cast throws
        // ClassCastException for a value of the wrong type.
        boolean variableSet = true;
        if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.totalPrice == variableId) {
            setTotalPrice((android.text.SpannableString) variable);
        }
        else if (BR.userMessage == variableId) {
            setUserMessage((java.lang.String) variable);
        }
        else if (BR.addressShow == variableId) {
            setAddressShow((android.text.SpannableString) variable);
        }
        else if (BR.act == variableId) {
            setAct((com.melvario.modulepay.ui.activity.ShopPayOrderActivity) variable);
        }
        else if (BR.expressCost == variableId) {
            setExpressCost((java.lang.String) variable);
        }
        else if (BR.realPrice == variableId) {
            setRealPrice((java.lang.String) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(@Nullable ShopPayOrderActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // No mask in executeBindings tests 0x10 on its own, so a new act changes no view; the
            // click handler reads mAct when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setAddressShow(@Nullable SpannableString AddressShow) {
        this.mAddressShow = AddressShow;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.addressShow);
        super.requestRebind();
    }

    @Override
    public void setExpressCost(@Nullable String ExpressCost) {
        this.mExpressCost = ExpressCost;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.expressCost);
        super.requestRebind();
    }

    @Override
    public void setImgUrl(@Nullable String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }

    @Override
    public void setRealPrice(@Nullable String RealPrice) {
        this.mRealPrice = RealPrice;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.realPrice);
        super.requestRebind();
    }

    @Override
    public void setTotalPrice(@Nullable SpannableString TotalPrice) {
        this.mTotalPrice = TotalPrice;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.totalPrice);
        super.requestRebind();
    }

    @Override
    public void setUserMessage(@Nullable String UserMessage) {
        this.mUserMessage = UserMessage;
        synchronized (this) {
            // Typing in the message field also lands here, so each edit sets bit 0x4 and schedules
            // a rebind that writes userMessage back to mboundView6.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userMessage);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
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
            // Taking and clearing the flags under the lock lets a setter that runs during the
            // rebind be handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        android.text.SpannableString totalPrice = mTotalPrice;
        java.lang.String userMessage = mUserMessage;
        // Held as a CharSequence so the same variable can carry either the SpannableString or the
        // plain prompt string set below.
        java.lang.CharSequence addressShow = mAddressShow;
        java.lang.String expressCost = mExpressCost;
        java.lang.String realPrice = mRealPrice;
        java.lang.String imgUrl = mImgUrl;
        // addressShow == null
        boolean addressShowJavaLangObjectNull = false;
        java.lang.String boundViewTvShopPayOrderExpressCostJavaLangStringExpressCost = null;

        if ((dirtyFlags & 0x108L) != 0) {
            // read addressShow == null
            addressShowJavaLangObjectNull = (addressShow) == (null);
            if ((dirtyFlags & 0x108L) != 0) {
                if (addressShowJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // String concatenation turns a null expressCost into the text "null" after the prefix.
        // With expressCost "8", the label is the prefix followed by "8".
        if ((dirtyFlags & 0x120L) != 0) {
            // read "邮费：" + expressCost
            boundViewTvShopPayOrderExpressCostJavaLangStringExpressCost = ("邮费：") + (expressCost);
        }
        // For example, setAddressShow(null) sets 0x8; 0x8 & 0x108 is nonzero and addressShow is
        // null, so mboundView5 shows the prompt. A non-null value is shown as given. The else
        // branch runs only when no 0x108 bit is set, and then mboundView5 is not written anyway.
        if ((dirtyFlags & 0x108L) != 0) {
            // without an address a prompt to choose one is shown
            if (addressShowJavaLangObjectNull) {
                addressShow = "请选择收货地址";
            }
        }
        else {
            addressShow = null;
        }
        // Runs for imgUrl's bit 0x80 or for a full rebind, and passes null as the third argument
        // of setImageUrl.
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdaptersKt.setImageUrl(this.mIvItemShopPayRoot, imgUrl, null);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvShopPayOrderAreaFrom, name);
        }
        // realPrice, not expressCost, goes into mTvShopPayOrderExpressCost; the prefixed express
        // cost goes into mboundView8 further down.
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvShopPayOrderExpressCost, realPrice);
        }
        // Listeners and the text watcher are attached only on a full rebind. The watcher carries
        // just the inverse listener, so text changes reach mboundView6androidTextAttrChanged and
        // no other callback.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView4.setOnClickListener(mCallback0);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            this.mboundView9.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, addressShow);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userMessage);
        }
        // For example, setTotalPrice sets 0x2; 0x2 & 0x102 is nonzero, so mboundView7 updates,
        // while every other mask here gives 0.
        if ((dirtyFlags & 0x102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, totalPrice);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, boundViewTvShopPayOrderExpressCostJavaLangStringExpressCost);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        com.melvario.modulepay.ui.activity.ShopPayOrderActivity act = mAct;
        // act != null
        boolean actJavaLangObjectNull = false;

        // act was read from mAct once, so the check and the call use the same object. With no act,
        // or with an id other than 1 or 2, a click does nothing.
        actJavaLangObjectNull = (act) != (null);
        switch(callbackArg_0) {
            case 2: {
                if (actJavaLangObjectNull) {
                    act.pay();
                }
                break;
            }
            case 1: {
                if (actJavaLangObjectNull) {
                    act.selectAddress();
                }
                break;
            }
        }
    }
}
