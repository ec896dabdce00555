/*
 * Abstract binding for the registration screen. It holds the VerifyButton from the layout plus the
 * bindable activity, phone, password and verification code. Only setters are declared, and each is
 * left to a subclass.
 */
package com.melvario.moduleuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.libbase.widget.VerifyButton;
import com.melvario.moduleuser.ui.activity.RegisterActivity;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final VerifyButton verifyButton;
    @Bindable
    protected RegisterActivity activity;
    @Bindable
    protected String phone;
    @Bindable
    protected String password;
    @Bindable
    protected String verifyCode;

    /**
     * Passes the local field count to ViewDataBinding and keeps the VerifyButton that the subclass
     * found in its bindings array.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, VerifyButton verifyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifyButton = verifyButton;
    }

    public abstract void setActivity(@Nullable RegisterActivity Activity);

    public abstract void setPhone(@Nullable String Phone);

    public abstract void setPassword(@Nullable String Password);

    public abstract void setVerifyCode(@Nullable String VerifyCode);
}
