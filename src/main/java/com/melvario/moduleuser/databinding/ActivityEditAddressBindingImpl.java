package com.melvario.moduleuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.melvario.libbase.ext.BindingAdaptersKt;
import com.melvario.libbase.widget.HeaderBar;
import com.melvario.moduleuser.BR;
import com.melvario.moduleuser.listener.IndexedClickListener;

/**
 * Dirty bits: 0x1 model replaced or wholly changed, 0x2 activity, 0x4 model address, 0x8 model
 * defaultAddress, 0x10 full reset. Bits 0x20 to 0x100 only record which ternary branch was taken.
 */
public class ActivityEditAddressBindingImpl extends ActivityEditAddressBinding implements IndexedClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final HeaderBar mboundView1;
  @NonNull
  private final EditText mboundView2;
  @NonNull
  private final EditText mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final EditText mboundView5;
  @NonNull
  private final Button mboundView7;
  @NonNull
  private final Button mboundView8;
  // listeners
  @Nullable
  private final View.OnClickListener mboundView7androidViewViewOnClickListener;
  @Nullable
  private final View.OnClickListener mboundView4androidViewViewOnClickListener;
  @Nullable
  private final View.OnClickListener mboundView8androidViewViewOnClickListener;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      // Copies the edited text back into the model. While no model is set, edits are dropped.
      @Override
      public void onChange() {
          // Inverse of addressModel.name
          java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
          com.melvario.moduleuser.data.model.AddressModel addressModel = ActivityEditAddressBindingImpl.this.addressModel;
          if (addressModel != null) {
              addressModel.setName(text);
          }
      }
  };
  private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of addressModel.phone
          java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
          com.melvario.moduleuser.data.model.AddressModel addressModel = ActivityEditAddressBindingImpl.this.addressModel;
          if (addressModel != null) {
              addressModel.setPhone(text);
          }
      }
  };
  private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of addressModel.addtional
          java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
          com.melvario.moduleuser.data.model.AddressModel addressModel = ActivityEditAddressBindingImpl.this.addressModel;
          if (addressModel != null) {
              addressModel.setAddtional(text);
          }
      }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityEditAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 9 is the slot count for views 0 to 8, which are found by tag, so no id map is needed.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityEditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 1 local field, the observed address model in slot 0. The switch is stored in slot 6.
      super(bindingComponent, root, 1
            , (Switch) bindings[6]
            );
        this.defaultAddressSwitch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HeaderBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mboundView7androidViewViewOnClickListener = new IndexedClickListener(this, 2);
        mboundView8androidViewViewOnClickListener = new IndexedClickListener(this, 3);
        mboundView4androidViewViewOnClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Only 0x10 is set, yet every mask tested in executeBindings includes 0x10, so a reset
            // rebinds everything. For example, 0x10 & 0x15 = 0x10, which is not 0.
            mDirtyFlags = 0x10L;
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
    if (BR.addressModel == variableId) {
      setAddressModel((com.melvario.moduleuser.data.model.AddressModel) variable);
    }
    else if (BR.activity == variableId) {
      setActivity((com.melvario.moduleuser.ui.activity.EditAddressActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAddressModel(@Nullable com.melvario.moduleuser.data.model.AddressModel AddressModel) {
    // Re-points local field 0 at the new model. This must match case 0 in onFieldChange.
    updateRegistration(0, AddressModel);
    this.addressModel = AddressModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.addressModel);
    super.requestRebind();
  }
  @Override
  public void setActivity(@Nullable com.melvario.moduleuser.ui.activity.EditAddressActivity Activity) {
    // No mask in executeBindings includes 0x2. A new activity takes effect only because click
    // handlers read this.activity when the click happens.
    this.activity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAddressModel((com.melvario.moduleuser.data.model.AddressModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAddressModel(com.melvario.moduleuser.data.model.AddressModel AddressModel, int fieldId) {
    // BR._all means the whole model changed, so it is treated like a new model (0x1).
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.address) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.defaultAddress) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock. Bits set while this pass runs stay for
        // the next pass and are not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String addressModelPhone = null;
    int addressModelAddressId = 0;
    com.melvario.moduleuser.data.model.AddressModel addressModel = this.addressModel;
    boolean addressModelDefaultAddressInt1 = false;
    boolean flagaddressModelAddressIdList1 = false;
    java.lang.String headerTitle = null;
    int deleteButtonVisibility = 0;
    java.lang.String addressModelAddress = null;
    java.lang.String addressModelName = null;
    java.lang.String addressModelAddtional = null;

    // 0x1d = 0x1 | 0x4 | 0x8 | 0x10, so this block runs if any model-derived value may have
    // changed.
    if ((dirtyFlags & 0x1dL) != 0) {
        // Name, phone, extra text, title and delete visibility are recomputed only on a model swap
        // or a reset (0x11).
        if ((dirtyFlags & 0x11L) != 0) {
            // With a null model, addressId stays 0, which is not -1. The form then shows the edit
            // title and a visible delete button.
            if (addressModel != null) {
                // read addressModel.phone
                addressModelPhone = addressModel.getPhone();
                // read addressModel.addressId
                addressModelAddressId = addressModel.getAddressId();
                // read addressModel.name
                addressModelName = addressModel.getName();
                // read addressModel.addtional
                addressModelAddtional = addressModel.getAddtional();
            }

            // read (addressModel.addressId) == (-1)
            flagaddressModelAddressIdList1 = (addressModelAddressId) == (-1);
            // The branch bits are set on the local copy only, and nothing below reads them.
            if((dirtyFlags & 0x11L) != 0) {
                if(flagaddressModelAddressIdList1) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // an address id of -1 means a new address: "add" title and no delete button
            headerTitle = flagaddressModelAddressIdList1 ? "添加地址" : "修改地址";
            deleteButtonVisibility = flagaddressModelAddressIdList1 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            if (addressModel != null) {
                // read addressModel.address
                addressModelAddress = addressModel.getAddress();
            }
        }
        // The switch is on only when defaultAddress is exactly 1. A null model, 0 or 2 all give
        // off.
        if ((dirtyFlags & 0x19L) != 0) {
            // read (addressModel.defaultAddress) == (1)
            addressModelDefaultAddressInt1 = (addressModel != null ? addressModel.getDefaultAddress() : 0) == 1;
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // The switch has no inverse binding, so toggling it does not write to the model.
        CompoundButtonBindingAdapter.setChecked(this.defaultAddressSwitch, addressModelDefaultAddressInt1);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        BindingAdaptersKt.titleText(this.mboundView1, headerTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, addressModelName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, addressModelPhone);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, addressModelAddtional);
        this.mboundView8.setVisibility(deleteButtonVisibility);
    }
    // Reset-only work: text watchers and click listeners are attached once, not on every rebind.
    if ((dirtyFlags & 0x10L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        this.mboundView4.setOnClickListener(mboundView4androidViewViewOnClickListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        this.mboundView7.setOnClickListener(mboundView7androidViewViewOnClickListener);
        this.mboundView8.setOnClickListener(mboundView8androidViewViewOnClickListener);
    }
    // 0x15 = 0x1 | 0x4 | 0x10, so the area text updates on a model swap, an address change or a
    // reset.
    if ((dirtyFlags & 0x15L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, addressModelAddress);
    }
  }
  // callback impls
  @Override
  public final void onIndexedClick(int index, View view) {
  // 1 opens the area picker, 2 saves and 3 deletes. A click is ignored while no activity is set.
  switch(index) {
      case 2: {
          com.melvario.moduleuser.ui.activity.EditAddressActivity activity = this.activity;
          if (activity != null) {
              activity.saveAddress();
          }
          break;
      }
      case 3: {
          com.melvario.moduleuser.ui.activity.EditAddressActivity activity = this.activity;
          if (activity != null) {
              activity.deleteAddress();
          }
          break;
      }
      case 1: {
          com.melvario.moduleuser.ui.activity.EditAddressActivity activity = this.activity;
          if (activity != null) {
              activity.showAreaPicker();
          }
          break;
      }
  }
  }
}
