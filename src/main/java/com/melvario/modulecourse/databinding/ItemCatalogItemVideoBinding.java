/*
 * Declares the video catalog row binding: the public name and audition text views, the bound item
 * that the subclass reads, and the abstract setter that must store the item, observe it and
 * rebind.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.data.model.CatalogItemModel;

public abstract class ItemCatalogItemVideoBinding extends ViewDataBinding {
    @NonNull
    public final TextView auditionView;

    @NonNull
    public final TextView nameText;

    /**
     * Read by the subclass's executeBindings and checkbox listener; a null item clears the texts
     * and hides the checkbox.
     */
    @Bindable
    protected CatalogItemModel item;

    protected ItemCatalogItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
          TextView auditionView, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auditionView = auditionView;
        this.nameText = nameText;
    }

    public abstract void setModel(@Nullable CatalogItemModel model);
}
