package com.melvario.moduleuser.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.ui.activity.LoginAccountActivity;

/**
 * Account-login screen: holds the name and phone strings typed into the form and the activity that
 * handles its clicks.
 */
public abstract class ActivityLoginAccountBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLoginProtocol;

  @Bindable
  protected LoginAccountActivity activity;

  @Bindable
  protected String phone;

  @Bindable
  protected String name;

  /**
   * The three bottom containers are accepted but not stored. Only the protocol checkbox is
   * exposed.
   */
  protected ActivityLoginAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLoginProtocol, FrameLayout mLoginBottom, FrameLayout mLoginBottom2,
      LinearLayout mLoginBottom3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLoginProtocol = cbLoginProtocol;
  }

  public abstract void setActivity(@Nullable LoginAccountActivity activity);

  public abstract void setPhone(@Nullable String phone);

  public abstract void setName(@Nullable String name);
}
