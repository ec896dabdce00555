/*
 * Base binding for an address row: it holds the name and label text views and the bindable
 * address, and leaves setAddress to the subclass that fills the views.
 */
package com.melvario.moduleuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.data.model.AddressModel;

public abstract class ItemMyAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView labelView;

  /**
   * Written by setAddress in the subclass and read from there when the views are refreshed.
   */
  @Bindable
  protected AddressModel address;

  protected ItemMyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, TextView addressView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.labelView = labelView;
  }

  public abstract void setAddress(@Nullable AddressModel address);
}
