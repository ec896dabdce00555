/*
 * Keeps three EditTexts (new, confirm and old password) in two-way step with their string
 * properties and routes two button clicks to the ModifyPwdActivity. Each watcher reads its field
 * and calls the matching setter. Setters store the value, set a dirty bit under the lock and
 * request a rebind, and executeBindings writes back only the fields whose own bit or the
 * full-rebind bit is set. Listeners and watchers are attached only on a full rebind, which the
 * constructor triggers through invalidateAll.
 */
package com.melvario.moduleuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melvario.libbase.widget.VerifyButton;
import com.melvario.moduleuser.BR;
import com.melvario.moduleuser.listener.IndexedClickListener;
import com.melvario.moduleuser.ui.activity.ModifyPwdActivity;

public class ActivityModifyPwdBindingImpl extends ActivityModifyPwdBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No ids are mapped, so all six slots requested from mapBindings are filled from tagged views.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * Edits to newPasswordInput reach newPassword through setNewPassword, which marks bit 8.
     */
    private InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newPasswordWatcher1 = TextViewBindingAdapter.getTextString(newPasswordInput);
            String NewPassword1 = newPassword;
            if (ActivityModifyPwdBindingImpl.this != null) {
                setNewPassword(newPasswordWatcher1);
            }
        }
    };


    /**
     * Edits to confirmPasswordInput go through setConfirmPassword and bit 1.
     */
    private InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPasswordWatcher1 = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            String ConfirmPassword1 = confirmPassword;
            if (ActivityModifyPwdBindingImpl.this != null) {
                setConfirmPassword(confirmPasswordWatcher1);
            }
        }
    };

    /**
     * Edits to oldPasswordInput go through setOldPassword and bit 2.
     */
    private InverseBindingListener oldPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldPasswordWatcher1 = TextViewBindingAdapter.getTextString(oldPasswordInput);
            String OldPassword1 = oldPassword;
            if (ActivityModifyPwdBindingImpl.this != null) {
                setOldPassword(oldPasswordWatcher1);
            }
        }
    };

    /**
     * Dirty bits: 1 confirm, 2 old, 4 activity, 8 new password, 16 full rebind. The value -1 holds
     * every bit until the constructor replaces it with 16.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText newPasswordInput;
    @NonNull
    private final EditText confirmPasswordInput;
    @NonNull
    private final EditText oldPasswordInput;
    @NonNull
    private final Button submitButton;
    @Nullable
    private final View.OnClickListener sendCodeClickListener;
    @Nullable
    private final View.OnClickListener submitClickListener;

    public ActivityModifyPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    public final void onIndexedClick(int i, View view) {
        // Indices match the constructor: 1 is sendCodeClickListener and 2 is submitClickListener. A
        // null activity drops the click.
        switch (i) {
            case 1: {
                ModifyPwdActivity activity1 = activity;
                if (activity1 != null) {
                    activity1.requestSmsCode();
                }
                break;
            }
            case 2: {
                ModifyPwdActivity activity2 = activity;
                if (activity2 != null) {
                    activity2.submitNewPassword();
                }
                break;
        }
        default:
            break;
        }
    }

    /**
     * No observable fields are registered, so field callbacks never ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(int i, Object pojo, int fieldId) {
        return false;
    }

    /**
     * Bit 4 matches none of the masks in executeBindings, because clicks read activity at click
     * time.
     */
    @Override
    public void setActivity(@Nullable ModifyPwdActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Each mask combines one property bit with 16: 17 is confirm, 18 is old and 24 is new.
     * Example: after setOldPassword alone, flags are 2, so 2 & 18 = 2 rewrites oldPasswordInput
     * while 2 & 17, 2 & 24 and 2 & 16 are all 0. After invalidateAll, 16 matches every mask and
     * the listeners are attached too.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String ConfirmPassword = null;
        String OldPassword = null;
        String NewPassword = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConfirmPassword = this.confirmPassword;
        OldPassword = this.oldPassword;
        NewPassword = this.newPassword;
        long ConfirmPw = dirtyFlags & 17L;
        long OldPw = dirtyFlags & 18L;
        long NewPw = dirtyFlags & 24L;
        if ((dirtyFlags & 16L) != 0L) {
            this.verifyButton.setOnClickListener(this.sendCodeClickListener);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, this.newPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, this.confirmPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, null, null, null, this.oldPasswordWatcher);
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
        if ((NewPw) != 0L) {
            TextViewBindingAdapter.setText(this.newPasswordInput, NewPassword);
        }
        if ((ConfirmPw) != 0L) {
            TextViewBindingAdapter.setText(this.confirmPasswordInput, ConfirmPassword);
        }
        if ((OldPw) != 0L) {
            TextViewBindingAdapter.setText(this.oldPasswordInput, OldPassword);
        }



    }

    @Override
    public void setOldPassword(@Nullable String OldPassword) {
        this.oldPassword = OldPassword;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.oldPassword);
        super.requestRebind();
    }

    /**
     * Announces BR.phone, the same id setVariable routes here, so callbacks on BR.phone hear about
     * newPassword.
     */
    @Override
    public void setNewPassword(@Nullable String NewPassword) {
        this.newPassword = NewPassword;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(BR.phone);
        super.requestRebind();
    }

    /**
     * Announces BR.password, which setVariable routes to this setter.
     */
    @Override
    public void setConfirmPassword(@Nullable String ConfirmPassword) {
        this.confirmPassword = ConfirmPassword;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.password);
        super.requestRebind();
    }

    /**
     * Returns true while any bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Writes 16 instead of OR-ing it in, so one pass matches every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    /**
     * BR.password maps to the confirm password and BR.phone to the new password. Any other id
     * returns false, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.password == variableId) {
            this.setConfirmPassword((String) variable);
        } else if (BR.oldPassword == variableId) {
            this.setOldPassword((String) variable);
        } else if (BR.activity == variableId) {
            this.setActivity((ModifyPwdActivity) variable);
        } else {
            if (BR.phone != variableId) {
                return false;
            }
            this.setNewPassword((String) variable);
        }
        return true;
    }

    private ActivityModifyPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the VerifyButton held by the base class as verifyButton.
        super(bindingComponent, root, 0, (VerifyButton) bindings[3]);
        this.verifyButton.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Slots: 0 root, 1 new, 2 confirm, 4 old, 5 submit.
        this.newPasswordInput = (EditText) bindings[1];
        this.newPasswordInput.setTag((Object) null);
        this.confirmPasswordInput = (EditText) bindings[2];
        this.confirmPasswordInput.setTag((Object) null);
        this.oldPasswordInput = (EditText) bindings[4];
        this.oldPasswordInput.setTag((Object) null);
        this.submitButton = (Button) bindings[5];
        this.submitButton.setTag((Object) null);
        // Ties the binding to the root view for later lookup.
        this.setRootTag(root);
        this.sendCodeClickListener = new IndexedClickListener(this, 1);
        this.submitClickListener = new IndexedClickListener(this, 2);
        // Sets bit 16 and requests the first pass, which attaches the listeners and fills the
        // fields.
        this.invalidateAll();
    }
}
