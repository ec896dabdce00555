/*
 * Declares the abstract binding for a download-in-progress row. It exposes the status icon view
 * directly and keeps four bindable values: the download model, two texts and an int progress. Each
 * value has an abstract setter, which the subclass overrides to store the value and mark only its
 * own dirty bit.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a download in progress: name, sizes, speed, progress and the start/pause icon.
 */
public abstract class ItemMyDownloadingBinding extends ViewDataBinding {
  /**
   * This view has no binding expression; it is found by id and handed to this constructor, so
   * callers set its image and handlers themselves.
   */
  @NonNull
  public final android.widget.ImageView mIvItemMyDownloadingStatus;

  @Bindable
  protected com.melvario.modulecourse.data.model.MyDownloadModel downloadModel;

  @Bindable
  protected java.lang.String statusText;

  @Bindable
  protected java.lang.String sizeText;

  /**
   * A primitive, so it has no unset state; it reads 0 until setProgress is called.
   */
  @Bindable
  protected int progress;

  protected ItemMyDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView mIvItemMyDownloadingStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvItemMyDownloadingStatus = mIvItemMyDownloadingStatus;
  }

  public abstract void setDownloadModel(@Nullable com.melvario.modulecourse.data.model.MyDownloadModel downloadModel);

  @Nullable
  public com.melvario.modulecourse.data.model.MyDownloadModel getDownloadModel() {
    return this.downloadModel;
  }

  public abstract void setStatusText(@Nullable java.lang.String statusText);

  @Nullable
  public java.lang.String getStatusText() {
    return this.statusText;
  }

  public abstract void setSizeText(@Nullable java.lang.String sizeText);

  @Nullable
  public java.lang.String getSizeText() {
    return this.sizeText;
  }

  public abstract void setProgress(@Nullable int progress);

  @Nullable
  public int getProgress() {
    return this.progress;
  }
}
