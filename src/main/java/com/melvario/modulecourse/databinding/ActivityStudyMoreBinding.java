/*
 * Holds the course list view and the title variable for this list screen. The subclass supplies
 * the list once through the constructor and implements setTitle to schedule a rebind. getTitle
 * returns the last stored title.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the expired or all courses list; the title names which.
 */
public abstract class ActivityStudyMoreBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRvStudyMore;

  /**
   * A null title leaves the header text as it was, because the subclass skips the adapter call
   * when the title is null.
   */
  @Bindable
  protected java.lang.String title;

  protected ActivityStudyMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView mRvStudyMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRvStudyMore = mRvStudyMore;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return this.title;
  }
}
