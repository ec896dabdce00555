package com.melvario.moduleuser.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.data.model.AddressModel;
import com.melvario.moduleuser.ui.activity.EditAddressActivity;

/**
 * Edit-address screen: holds the address model shown in the form and the activity that handles its
 * buttons.
 */
public abstract class ActivityEditAddressBinding extends ViewDataBinding {
  @NonNull
  public final Switch defaultAddressSwitch;

  @Bindable
  protected AddressModel addressModel;

  @Bindable
  protected EditAddressActivity activity;

  protected ActivityEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch defaultAddressSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultAddressSwitch = defaultAddressSwitch;
  }

  /**
   * The implementation observes the model it is given, so later field changes can trigger rebinds.
   */
  public abstract void setAddressModel(@Nullable AddressModel addressModel);

  @Nullable
  public AddressModel getAddressModel() {
    return addressModel;
  }

  public abstract void setActivity(@Nullable EditAddressActivity activity);
}
