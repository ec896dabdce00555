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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.BR;
import com.melvario.moduleuser.R;
import com.melvario.moduleuser.listener.IndexedClickListener;

/**
 * Dirty bits: 0x1 phone, 0x2 activity, 0x4 name, 0x8 full reset.
 */
public class ActivityLoginAccountBindingImpl extends ActivityLoginAccountBinding implements IndexedClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 11 to 14 follow the tagged views 0 to 10, giving the slot count of 15 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.mLoginBottom, 11);
    sViewsWithIds.put(R.id.mLoginBottom2, 12);
    sViewsWithIds.put(R.id.mLoginBottom3, 13);
    sViewsWithIds.put(R.id.cb_login_protocol, 14);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final EditText mboundView1;
  @NonNull
  private final TextView mboundView10;
  @NonNull
  private final EditText mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final Button mboundView5;
  @NonNull
  private final Button mboundView6;
  @NonNull
  private final ImageView mboundView7;
  @NonNull
  private final ImageView mboundView8;
  @NonNull
  private final TextView mboundView9;
  // listeners
  @Nullable
  private final View.OnClickListener mboundView10androidViewViewOnClickListener;
  @Nullable
  private final View.OnClickListener mboundView3androidViewViewOnClickListener;
  @Nullable
  private final View.OnClickListener mboundView4androidViewViewOnClickListener;
  @Nullable
  private final View.OnClickListener mboundView5androidViewViewOnClickListener;
  @Nullable
  private final View.OnClickListener mboundView6androidViewViewOnClickListener;
  @Nullable
  private final View.OnClickListener mboundView7androidViewViewOnClickListener;
  @Nullable
  private final View.OnClickListener mboundView8androidViewViewOnClickListener;
  @Nullable
  private final View.OnClickListener mboundView9androidViewViewOnClickListener;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      // Goes through setName, so typing marks 0x4 and triggers a rebind that sets the same text on
      // view 1.
      @Override
      public void onChange() {
          // Inverse of name
          java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
          setName(text);
      }
  };
  private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of phone
          java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
          setPhone(text);
      }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityLoginAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 15 slots: tagged views 0 to 10 plus the four id-mapped views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityLoginAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 0 local fields: phone and name are plain strings, so nothing is observed.
      super(bindingComponent, root, 0
            , (CheckBox) bindings[14]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (LinearLayout) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mboundView6androidViewViewOnClickListener = new IndexedClickListener(this, 4);
        mboundView7androidViewViewOnClickListener = new IndexedClickListener(this, 5);
        mboundView4androidViewViewOnClickListener = new IndexedClickListener(this, 2);
        mboundView5androidViewViewOnClickListener = new IndexedClickListener(this, 3);
        mboundView3androidViewViewOnClickListener = new IndexedClickListener(this, 1);
        mboundView8androidViewViewOnClickListener = new IndexedClickListener(this, 6);
        mboundView9androidViewViewOnClickListener = new IndexedClickListener(this, 7);
        mboundView10androidViewViewOnClickListener = new IndexedClickListener(this, 8);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Every mask tested in executeBindings includes 0x8, so a reset rebinds everything.
            mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.phone == variableId) {
      setPhone((java.lang.String) variable);
    }
    else if (BR.activity == variableId) {
      setActivity((com.melvario.moduleuser.ui.activity.LoginAccountActivity) variable);
    }
    else if (BR.name == variableId) {
      setName((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.melvario.moduleuser.ui.activity.LoginAccountActivity Activity) {
    this.activity = Activity;
    synchronized(this) {
      // No mask in executeBindings includes 0x2. Click handlers read this.activity when the click
      // happens.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }
  @Override
  public void setPhone(@Nullable java.lang.String Phone) {
    this.phone = Phone;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.phone);
    super.requestRebind();
  }
  @Override
  public void setName(@Nullable java.lang.String Name) {
    this.name = Name;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String phone = this.phone;
    java.lang.String name = this.name;

    // 0xc = name (0x4) | reset (0x8).
    if ((dirtyFlags & 0xcL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
    }
    // Reset-only work: watchers and click listeners are attached once.
    if ((dirtyFlags & 0x8L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        this.mboundView10.setOnClickListener(mboundView10androidViewViewOnClickListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        this.mboundView3.setOnClickListener(mboundView3androidViewViewOnClickListener);
        this.mboundView4.setOnClickListener(mboundView4androidViewViewOnClickListener);
        this.mboundView5.setOnClickListener(mboundView5androidViewViewOnClickListener);
        this.mboundView6.setOnClickListener(mboundView6androidViewViewOnClickListener);
        this.mboundView7.setOnClickListener(mboundView7androidViewViewOnClickListener);
        this.mboundView8.setOnClickListener(mboundView8androidViewViewOnClickListener);
        this.mboundView9.setOnClickListener(mboundView9androidViewViewOnClickListener);
    }
    // 0x9 = phone (0x1) | reset (0x8).
    if ((dirtyFlags & 0x9L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, phone);
    }
  }
  // callback impls
  @Override
  public final void onIndexedClick(int index, View view) {
  // A click is ignored while no activity is set.
  switch(index) {
      case 4: {
          com.melvario.moduleuser.ui.activity.LoginAccountActivity activity = this.activity;
          if (activity != null) {
              activity.openForgetPwd();
          }
          break;
      }
      case 5: {
          com.melvario.moduleuser.ui.activity.LoginAccountActivity activity = this.activity;
          if (activity != null) {
              activity.goToRegister();
          }
          break;
      }
      case 2: {
          com.melvario.moduleuser.ui.activity.LoginAccountActivity activity = this.activity;
          if (activity != null) {
              activity.goToLogin();
          }
          break;
      }
      case 3: {
          // Name and phone are read when the click happens, so the latest typed text is passed.
          // The argument order is name first, then phone.
          java.lang.String phone = this.phone;
          com.melvario.moduleuser.ui.activity.LoginAccountActivity activity = this.activity;
          java.lang.String name = this.name;
          if (activity != null) {
              activity.loginWithAccount(name, phone);
          }
          break;
      }
      case 1: {
          com.melvario.moduleuser.ui.activity.LoginAccountActivity activity = this.activity;
          if (activity != null) {
              activity.openUserProtocol();
          }
          break;
      }
      case 6: {
          com.melvario.moduleuser.ui.activity.LoginAccountActivity activity = this.activity;
          if (activity != null) {
              activity.loginWithQq();
          }
          break;
      }
      case 7: {
          com.melvario.moduleuser.ui.activity.LoginAccountActivity activity = this.activity;
          if (activity != null) {
              activity.loginWithWeChat();
          }
          break;
      }
      case 8: {
          com.melvario.moduleuser.ui.activity.LoginAccountActivity activity = this.activity;
          if (activity != null) {
              activity.openPolicy();
          }
          break;
      }
  }
  }
}
