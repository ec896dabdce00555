package com.melvario.moduleuser.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.libbase.widget.VerifyButton;
import com.melvario.moduleuser.ui.activity.LoginActivity;

/**
 * Login screen: holds the phone and password strings and the activity that handles its clicks.
 * Exposes the protocol checkbox and the verify button.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLoginProtocol;

  @NonNull
  public final VerifyButton lgVerifyButton;

  @Bindable
  protected LoginActivity activity;

  @Bindable
  protected String phone;

  @Bindable
  protected String password;

  /**
   * The three bottom containers are accepted but not stored. Only the checkbox and lgVerifyButton
   * are kept as fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLoginProtocol, FrameLayout mLoginBottom, FrameLayout mLoginBottom2,
      LinearLayout mLoginBottom3, VerifyButton lgVerifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLoginProtocol = cbLoginProtocol;
    this.lgVerifyButton = lgVerifyButton;
  }

  public abstract void setActivity(@Nullable LoginActivity activity);

  public abstract void setPhone(@Nullable String phone);

  public abstract void setPassword(@Nullable String password);
}
