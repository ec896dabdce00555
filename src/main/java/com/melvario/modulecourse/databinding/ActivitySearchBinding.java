/*
 * Declares the search screen's four looked-up views and its two bindable variables, which the
 * implementing subclass fills in. The subclass passes the views through the constructor once. The
 * two setters are abstract so the subclass can mark the matching dirty bit and schedule a rebind.
 * The getters only read back the protected fields those setters write.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the search screen: the search box, hot and history chips, and the results.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRvSearchResult;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRvSearchHistory;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRvSearchHot;

  @NonNull
  public final com.melvario.modulecourse.ui.widget.SearchEditView searchView;

  /**
   * A null value here is treated the same as false by the subclass, which then shows the chips
   * panel rather than the result list.
   */
  @Bindable
  protected java.lang.Boolean showHistory;

  @Bindable
  protected com.melvario.modulecourse.ui.activity.SearchActivity activity;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView mRvSearchResult, androidx.recyclerview.widget.RecyclerView mRvSearchHistory, androidx.recyclerview.widget.RecyclerView mRvSearchHot, com.melvario.modulecourse.ui.widget.SearchEditView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRvSearchResult = mRvSearchResult;
    this.mRvSearchHistory = mRvSearchHistory;
    this.mRvSearchHot = mRvSearchHot;
    this.searchView = searchView;
  }

  /**
   * The subclass implementation stores the value, ORs its dirty bit and requests a rebind. The
   * getter below returns whatever was last stored.
   */
  public abstract void setShowHistory(@Nullable java.lang.Boolean showHistory);

  @Nullable
  public java.lang.Boolean getShowHistory() {
    return this.showHistory;
  }

  public abstract void setActivity(@Nullable com.melvario.modulecourse.ui.activity.SearchActivity activity);

  @Nullable
  public com.melvario.modulecourse.ui.activity.SearchActivity getActivity() {
    return this.activity;
  }
}
