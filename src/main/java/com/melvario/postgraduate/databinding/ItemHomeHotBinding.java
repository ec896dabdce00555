/*
 * Abstract binding for one hot-course list item. It exposes the cover image, name, real price and
 * teacher views, and holds the HomeHotModel that setModel supplies to fill them.
 */
package com.melvario.postgraduate.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.postgraduate.data.model.HomeHotModel;

public abstract class ItemHomeHotBinding extends ViewDataBinding {
  @Bindable
  protected HomeHotModel mModel;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvTeacher;

  protected ItemHomeHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, TextView tvName, TextView tvRealPrice, TextView tvTeacher,
      View v) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvRealPrice = tvRealPrice;
    this.tvTeacher = tvTeacher;
  }

  public abstract void setModel(@Nullable HomeHotModel model);
}
