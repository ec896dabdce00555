/*
 * Declares the abstract binding for a downloaded course row. It keeps the download model in a
 * protected bindable field; setDownloadModel is left to the subclass, which stores the value and
 * schedules the rebind.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a downloaded course row.
 */
public abstract class ItemMyDownloadedBinding extends ViewDataBinding {
  @Bindable
  protected com.melvario.modulecourse.data.model.MyDownloadModel downloadModel;

  protected ItemMyDownloadedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDownloadModel(@Nullable com.melvario.modulecourse.data.model.MyDownloadModel downloadModel);

  @Nullable
  public com.melvario.modulecourse.data.model.MyDownloadModel getDownloadModel() {
    return this.downloadModel;
  }
}
