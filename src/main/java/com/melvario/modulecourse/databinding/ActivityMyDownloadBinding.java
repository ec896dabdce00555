/*
 * Declares the views and bindable variables of the my-download layout for its binding subclass.
 * The constructor receives the four views that are located by id. Each setter is abstract, so the
 * subclass stores the value, marks it dirty and requests a rebind, while the getters here return
 * the stored field.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the my-download screen: downloaded and downloading tabs over one list.
 */
public abstract class ActivityMyDownloadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton mRbMyDownloaded;

  @NonNull
  public final android.widget.RadioButton mRbMyDownloading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRvMyDownload;

  @NonNull
  public final android.widget.RadioGroup tabGroup;

  /**
   * Protected so the subclass setters can write the value directly before marking it dirty.
   */
  @Bindable
  protected com.melvario.modulecourse.ui.activity.MyDownloadActivity activity;

  /**
   * A Boolean object, so it may be null. The subclass treats null as false.
   */
  @Bindable
  protected java.lang.Boolean downloading;

  @Bindable
  protected java.lang.CharSequence summary;

  @Bindable
  protected java.lang.Boolean isDownloadedEdit;

  /**
   * _localFieldCount is the number of observable values the subclass watches.
   * ActivityMyDownloadBindingImpl passes 0.
   */
  protected ActivityMyDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton mRbMyDownloaded, android.widget.RadioButton mRbMyDownloading, androidx.recyclerview.widget.RecyclerView mRvMyDownload, android.widget.RadioGroup tabGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRbMyDownloaded = mRbMyDownloaded;
    this.mRbMyDownloading = mRbMyDownloading;
    this.mRvMyDownload = mRvMyDownload;
    this.tabGroup = tabGroup;
  }

  public abstract void setActivity(@Nullable com.melvario.modulecourse.ui.activity.MyDownloadActivity activity);

  @Nullable
  public com.melvario.modulecourse.ui.activity.MyDownloadActivity getActivity() {
    return this.activity;
  }

  public abstract void setDownloading(@Nullable java.lang.Boolean downloading);

  @Nullable
  public java.lang.Boolean getDownloading() {
    return this.downloading;
  }

  public abstract void setSummary(@Nullable java.lang.CharSequence summary);

  @Nullable
  public java.lang.CharSequence getSummary() {
    return this.summary;
  }

  public abstract void setIsDownloadedEdit(@Nullable java.lang.Boolean isDownloadedEdit);

  @Nullable
  public java.lang.Boolean getIsDownloadedEdit() {
    return this.isDownloadedEdit;
  }
}
