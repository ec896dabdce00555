/*
 * Declares the abstract binding for a catalog PDF row. It holds the name text view, which a
 * subclass passes in, and the catalog item as a bindable field; storing and applying the item is
 * left to the subclass's setCatalogItem.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a PDF row of the catalog. The item is set through setCatalogItem.
 */
public abstract class ItemCatalogItemPdfBinding extends ViewDataBinding {
  /**
   * Public and final, so callers can reach the name view directly; it is assigned once, from the
   * value the subclass constructor passes in.
   */
  @NonNull
  public final android.widget.TextView mTvItemCatalogItemName;

  @Bindable
  protected com.melvario.modulecourse.data.model.CatalogItemModel mCatalogItem;

  protected ItemCatalogItemPdfBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mTvItemCatalogItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTvItemCatalogItemName = mTvItemCatalogItemName;
  }

  public abstract void setCatalogItem(@Nullable com.melvario.modulecourse.data.model.CatalogItemModel catalogItem);

  @Nullable
  public com.melvario.modulecourse.data.model.CatalogItemModel getCatalogItem() {
    return this.mCatalogItem;
  }
}
