/*
 * Abstract binding for the password-change screen. It holds the VerifyButton from the layout plus
 * the bindable activity and three password strings, and it exposes getters for the passwords. The
 * setters are left to the subclass, which pairs each one with a dirty bit and a rebind.
 */
package com.melvario.moduleuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.libbase.widget.VerifyButton;
import com.melvario.moduleuser.ui.activity.ModifyPwdActivity;

public abstract class ActivityModifyPwdBinding extends ViewDataBinding {
    @NonNull
    public final VerifyButton verifyButton;
    @Bindable
    protected ModifyPwdActivity activity;
    @Bindable
    protected String newPassword;
    @Bindable
    protected String confirmPassword;
    @Bindable
    protected String oldPassword;

    /**
     * The VerifyButton comes from the subclass's bindings array, and the local field count goes
     * straight to ViewDataBinding.
     */
    protected ActivityModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, VerifyButton verifyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifyButton = verifyButton;
    }

    @Nullable
    public String getOldPassword() {
        return this.oldPassword;
    }

    @Nullable
    public String getNewPassword() {
        return this.newPassword;
    }

    @Nullable
    public String getConfirmPassword() {
        return this.confirmPassword;
    }

    public abstract void setActivity(@Nullable ModifyPwdActivity Activity);

    public abstract void setOldPassword(@Nullable String OldPassword);

    public abstract void setNewPassword(@Nullable String NewPassword);

    public abstract void setConfirmPassword(@Nullable String confirmPassword);
}
