/*
 * Keeps a registration form of three EditTexts and two buttons in step with four bound variables:
 * phone, verifyCode, password and the RegisterActivity that handles clicks. Each setter stores its
 * value, sets one bit in dirtyFlags under the object lock and requests a rebind. executeBindings
 * later takes and clears those bits and writes only the marked values into the fields. The three
 * InverseBindingListeners carry typed text back through the same setters, and the two
 * IndexedClickListeners route button clicks into onIndexedClick, which reads the current variables
 * and calls the activity.
 */
package com.melvario.moduleuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.BR;
import com.melvario.moduleuser.listener.IndexedClickListener;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.EditText phoneEdit;
    @NonNull
    private final android.widget.EditText codeEdit;
    @NonNull
    private final android.widget.EditText passwordEdit;
    @NonNull
    private final android.widget.Button submitButton;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    // Two-way binding: writes the text of phoneEdit back through setPhone
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // setPhone then marks bit 0x8, so the rebind writes this same text back into
            // phoneEdit; TextViewBindingAdapter.setText returns early when the text has not
            // changed, which keeps that round trip from resetting the field.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            ActivityRegisterBindingImpl binding = ActivityRegisterBindingImpl.this;
            java.lang.String currentPhone = binding.phone;
            boolean bindingNotNull = false;

            bindingNotNull = (binding) != (null);
            if (bindingNotNull) {
                binding.setPhone(((java.lang.String) (text)));
            }
        }
    };
    // Two-way binding: writes the text of codeEdit back through setVerifyCode
    private InverseBindingListener codeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Marks bit 0x1 through setVerifyCode, so the next rebind touches codeEdit and no
            // other field.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
            ActivityRegisterBindingImpl binding = ActivityRegisterBindingImpl.this;
            java.lang.String currentVerifyCode = binding.verifyCode;
            boolean bindingNotNull = false;

            bindingNotNull = (binding) != (null);
            if (bindingNotNull) {
                binding.setVerifyCode(((java.lang.String) (text)));
            }
        }
    };
    // Two-way binding: writes the text of passwordEdit back through setPassword
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Marks bit 0x2 through setPassword, so the next rebind touches passwordEdit and no
            // other field.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            ActivityRegisterBindingImpl binding = ActivityRegisterBindingImpl.this;
            java.lang.String currentPassword = binding.password;
            boolean bindingNotNull = false;

            bindingNotNull = (binding) != (null);
            if (bindingNotNull) {
                binding.setPassword(((java.lang.String) (text)));
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10. Bits
     * are 0x1 verifyCode, 0x2 password, 0x4 activity, 0x8 phone and 0x10 full rebind.
     */
    private long dirtyFlags = -1;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's tagged views into a six-slot array, indexed 0 to 5,
        // which the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no variable is observed, so changes reach the views only
        // through the setters. Slot 3, the VerifyButton, is handed to the base class as
        // verifyButton.
        super(bindingComponent, root, 0
                , (com.melvario.libbase.widget.VerifyButton) bindings[3]
        );
        this.verifyButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.codeEdit = (android.widget.EditText) bindings[2];
        this.codeEdit.setTag(null);
        this.passwordEdit = (android.widget.EditText) bindings[4];
        this.passwordEdit.setTag(null);
        this.submitButton = (android.widget.Button) bindings[5];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values onIndexedClick switches on: 1 for verifyButton and 2
        // for submitButton.
        this.clickListener1 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 1);
        this.clickListener2 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings attaches every listener and fills
        // all three fields.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x4 from setActivity, even though that bit
            // drives no view update.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x10 alone already satisfies every check in
            // executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id leaves variableSet false, which tells the caller this layout has no such
        // variable. A value of the wrong type fails its cast with ClassCastException, while null
        // passes through.
        boolean variableSet = true;
        if (BR.verifyCode == variableId) {
            setVerifyCode((java.lang.String) variable);
        } else if (BR.password == variableId) {
            setPassword((java.lang.String) variable);
        } else if (BR.activity == variableId) {
            setActivity((com.melvario.moduleuser.ui.activity.RegisterActivity) variable);
        } else if (BR.phone == variableId) {
            setPhone((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable com.melvario.moduleuser.ui.activity.RegisterActivity Activity) {
        // Only the dirty bit is written under the lock; the field itself is assigned before it.
        // Bit 0x4 is in no mask, because clicks read activity when they happen.
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setPhone(@Nullable java.lang.String Phone) {
        this.phone = Phone;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.phone);
        super.requestRebind();
    }

    @Override
    public void setPassword(@Nullable java.lang.String Password) {
        this.password = Password;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.password);
        super.requestRebind();
    }

    @Override
    public void setVerifyCode(@Nullable java.lang.String VerifyCode) {
        this.verifyCode = VerifyCode;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.verifyCode);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1: {
                // variables are read once so a concurrent change cannot slip between check and call
                com.melvario.moduleuser.ui.activity.RegisterActivity registerActivity = activity;
                java.lang.String currentPhone = phone;
                if (registerActivity != null) {
                    // phone is passed on as it is read, which is null if it was never set.
                    registerActivity.requestVerifyCode(currentPhone);
                }
                break;
            }
            case 2: {
                java.lang.String currentVerifyCode = verifyCode;
                java.lang.String currentPassword = password;
                com.melvario.moduleuser.ui.activity.RegisterActivity registerActivity = activity;
                java.lang.String currentPhone = phone;
                if (registerActivity != null) {
                    // Arguments are passed in the order phone, verification code, password. A null
                    // activity makes the click do nothing.
                    registerActivity.register(currentPhone, currentVerifyCode, currentPassword);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the bits under one lock means a setter running during this pass
            // sets fresh bits for the next pass instead of having them erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String verifyCode = this.verifyCode;
        java.lang.String password = this.password;
        java.lang.String phone = this.phone;
        // Each mask pairs one variable's bit with 0x10. Example: after setPhone alone dirtyFlags
        // is 0x8, so 0x8 & 0x18 = 0x8 while 0x8 & 0x11 and 0x8 & 0x12 are 0, and only phoneEdit is
        // written.
        long dirtyFlagsAndVerifyCode = dirtyFlags & 0x11L;
        long dirtyFlagsAndPassword = dirtyFlags & 0x12L;
        long dirtyFlagsAndPhone = dirtyFlags & 0x18L;
        // The listeners never change, so they are attached on a full rebind only; the three text
        // watchers are what fire the inverse listeners above.
        if ((dirtyFlags & 0x10L) != 0) {
            this.verifyButton.setOnClickListener(clickListener1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, codeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordListener);
            this.submitButton.setOnClickListener(clickListener2);
        }
        if (dirtyFlagsAndPhone != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, phone);
        }
        if (dirtyFlagsAndVerifyCode != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, verifyCode);
        }
        if (dirtyFlagsAndPassword != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, password);
        }
    }
}
