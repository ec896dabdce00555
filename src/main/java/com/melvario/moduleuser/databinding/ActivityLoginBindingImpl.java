/*
 * Binds the login layout to a LoginActivity and to phone and password strings, keeping the two
 * text fields and the two string properties in step both ways. Typing fires phoneWatcher or
 * passwordWatcher, which read the field and call the matching setter. Each setter stores the
 * value, sets a dirty bit, announces the property and asks for a rebind. executeBindings later
 * writes only the dirty values back into the fields. Every clickable view gets an
 * IndexedClickListener with a fixed index, and onIndexedClick turns that index into a call on the
 * current activity. Dirty bits are read and cleared under the object lock, so a bit set after a
 * pass takes its snapshot waits for the next pass.
 */
package com.melvario.moduleuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melvario.libbase.widget.VerifyButton;
import com.melvario.moduleuser.BR;
import com.melvario.moduleuser.R;
import com.melvario.moduleuser.listener.IndexedClickListener;
import com.melvario.moduleuser.ui.activity.LoginActivity;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots assigned here must stay below the 15 slots requested from mapBindings in the public
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mLoginBottom, 11);
        sViewsWithIds.put(R.id.mLoginBottom2, 12);
        sViewsWithIds.put(R.id.mLoginBottom3, 13);
        sViewsWithIds.put(R.id.cb_login_protocol, 14);
    }

    /**
     * Inverse side of the phone binding: on each edit it copies the field's text into phone
     * through setPhone, so phone holds what was typed before any click reads it.
     */
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String PhoneWatcher = TextViewBindingAdapter.getTextString(phoneInput);
            String phone1 = phone;
            if (ActivityLoginBindingImpl.this != null) {
                setPhone(PhoneWatcher);
            }
        }
    };

    /**
     * Same round trip for the password field, through setPassword and dirty bit 1.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String PasswordWatcher = TextViewBindingAdapter.getTextString(passwordInput);
            String password1 = password;
            if (ActivityLoginBindingImpl.this != null) {
                setPassword(PasswordWatcher);
            }
        }
    };

    /**
     * Dirty bits: 1 password, 2 activity, 4 phone, 8 full rebind of listeners and text. The
     * starting value of -1 sets every bit until the constructor's invalidateAll replaces it with
     * 8.
     */
    private long mDirtyFlags = -1L;///标志变量
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText phoneInput;
    @NonNull
    private final TextView registerText;
    @NonNull
    private final EditText passwordInput;
    @NonNull
    private final TextView backText;
    @NonNull
    private final Button loginButton;
    @NonNull
    private final Button registerButton;
    @NonNull
    private final ImageView wechatIcon;
    @NonNull
    private final ImageView qqIcon;
    @NonNull
    private final TextView forgetPasswordText;
    /**
     * Each listener forwards to onIndexedClick with the index given in the constructor, and
     * executeBindings attaches them only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener forgetPasswordClickListener;
    @Nullable
    private final View.OnClickListener registerTextClickListener;
    @Nullable
    private final View.OnClickListener wechatClickListener;
    @Nullable
    private final View.OnClickListener qqClickListener;
    @Nullable
    private final View.OnClickListener loginClickListener;
    @Nullable
    private final View.OnClickListener registerClickListener;
    @Nullable
    private final View.OnClickListener sendCodeClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Index 1 sends an SMS code for the phone, 2 goes back, 3 logs in with phone and password, and
     * 4 opens registration. Indices 5 and 6 start WeChat and QQ login, 7 (forgetPasswordText)
     * opens the user protocol and 8 (registerText) opens the policy. Fields are read at click
     * time, so a click sees the latest typed text. A null activity or an unknown index does
     * nothing.
     */
    @Override
    public final void onIndexedClick(int i, View view) {
        switch (i) {
            case 1: {
                LoginActivity activity1 = activity;
                String phone1 = phone;
                if (activity1 != null) {
                    activity1.sendSmsCode(phone1);
                }
                break;
            }
            case 2: {
                ComponentActivity activity2 = activity;
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                break;
            }
            case 3: {
                String password1 = password;
                LoginActivity activity3 = activity;
                String phone1 = phone;
                if (activity3 != null) {
                    activity3.loginWithSms(phone1, password1);
                }
                break;
            }
            case 4: {
                LoginActivity activity4 = activity;
                if (activity4 != null) {
                    activity4.goToRegister();
                }
                break;
            }
            case 5: {
                LoginActivity activity5 = activity;
                if (activity5 != null) {
                    activity5.loginWithWeChat();
                }
                break;
            }
            case 6: {
                LoginActivity activity6 = activity;

                if (activity6 != null) {
                    activity6.loginWithQq();
                }
                break;
            }
            case 7: {
                LoginActivity activity7 = activity;
                if (activity7 != null) {
                    activity7.openUserProtocol();
                }

                break;
            }
            case 8: {
                LoginActivity activity8 = activity;
                if (activity8 != null) {
                    activity8.openPolicy();
                }
                break;
            }
        }
    }

    /**
     * The base class gets a local field count of 0, so no observable fields are tracked and no
     * field change asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int i, Object pojo, int fieldId) {
        return false;
    }

    /**
     * Bit 2 matches no mask in executeBindings, because the clicks read activity when they happen.
     */
    @Override
    public void setActivity(@Nullable LoginActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Called both from outside and by phoneWatcher; bit 4 makes the next pass rewrite only
     * phoneInput.
     */
    @Override
    public void setPhone(@Nullable String Phone) {
        this.phone = Phone;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.phone);
        super.requestRebind();
    }

    @Override
    public void setPassword(@Nullable String Password) {
        this.password = Password;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.password);
        super.requestRebind();
    }

    /**
     * Takes a snapshot of the bits and clears them under the lock, then tests masks: 9 is password
     * or full, 12 is phone or full, and 8 alone attaches listeners and watchers. Example: after
     * setPhone alone, flags are 4, so 4 & 12 = 4 writes the phone, while 4 & 9 and 4 & 8 are 0.
     * After invalidateAll, flags are 8 and all three branches run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String password = null;
        String phone = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        password = this.password;
        phone = this.phone;
        long Password = dirtyFlags & 9L;
        long Phone = dirtyFlags & 12L;
        if ((dirtyFlags & 8) != 0L) {
            this.lgVerifyButton.setOnClickListener(this.sendCodeClickListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneWatcher);
            this.registerText.setOnClickListener(this.registerTextClickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordWatcher);
            this.backText.setOnClickListener(this.backClickListener);
            this.loginButton.setOnClickListener(this.loginClickListener);
            this.registerButton.setOnClickListener(this.registerClickListener);
            this.wechatIcon.setOnClickListener(this.wechatClickListener);
            this.qqIcon.setOnClickListener(this.qqClickListener);
            this.forgetPasswordText.setOnClickListener(this.forgetPasswordClickListener);
        }
        if ((Phone) != 0L) {
            TextViewBindingAdapter.setText(this.phoneInput, phone);
        }
        if ((Password) != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }

    }

    /**
     * Returns true while any dirty bit remains, including the -1 held before the constructor's
     * invalidateAll.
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
     * Assigns 8 instead of OR-ing it in; masks 9 and 12 also match 8, so one pass reattaches
     * listeners and rewrites both fields.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8l;
        }

        this.requestRebind();
    }

    /**
     * Routes a variable id to its typed setter and returns false for any other id; a value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.melvario.moduleuser.BR.password == variableId) {
            this.setPassword((String) variable);
        } else if (com.melvario.moduleuser.BR.activity == variableId) {
            this.setActivity((LoginActivity) variable);
        } else {
            if (com.melvario.moduleuser.BR.phone != variableId) {
                return false;
            }
            this.setPhone((String) variable);
        }
        return true;
    }

    /**
     * Slot 3 is the VerifyButton passed to the base class. Slots 11–14 come from sViewsWithIds, and
     * the rest are tagged views in the layout.
     */
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[14], (FrameLayout) bindings[11], (FrameLayout) bindings[12], (LinearLayout) bindings[13], (VerifyButton) bindings[3]);

        // Clears the tag each bound view carried in the layout, after mapBindings has used it to
        // fill the array.
        this.lgVerifyButton.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.phoneInput = (EditText) bindings[1];
        this.phoneInput.setTag((Object) null);
        this.registerText = (TextView) bindings[10];
        this.registerText.setTag((Object) null);
        this.passwordInput = (EditText) bindings[2];
        this.passwordInput.setTag((Object) null);
        this.backText = (TextView) bindings[4];
        this.backText.setTag((Object) null);
        this.loginButton = (Button) bindings[5];
        this.loginButton.setTag((Object) null);
        this.registerButton = (Button) bindings[6];
        this.registerButton.setTag((Object) null);
        this.wechatIcon = (ImageView) bindings[7];
        this.wechatIcon.setTag((Object) null);
        this.qqIcon = (ImageView) bindings[8];
        this.qqIcon.setTag((Object) null);
        this.forgetPasswordText = (TextView) bindings[9];
        this.forgetPasswordText.setTag((Object) null);
        // Links this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // These indices must match the cases in onIndexedClick.
        this.forgetPasswordClickListener = new IndexedClickListener(this, 7);
        this.registerTextClickListener = new IndexedClickListener(this, 8);
        this.wechatClickListener = new IndexedClickListener(this, 5);
        this.qqClickListener = new IndexedClickListener(this, 6);
        this.loginClickListener = new IndexedClickListener(this, 3);
        this.registerClickListener = new IndexedClickListener(this, 4);
        this.sendCodeClickListener = new IndexedClickListener(this, 1);
        this.backClickListener = new IndexedClickListener(this, 2);
        // Sets bit 8 and requests the first pass, which attaches every listener and watcher and
        // writes the initial text.
        this.invalidateAll();
    }
}
