/*
 * Declares the binding contract for an order list item: the bindable MyOrderContentModel plus
 * three public views, the cancel and ok buttons and the order time text, that callers can reach
 * directly.
 */
package com.melvario.moduleorder.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleorder.data.model.MyOrderContentModel;

public abstract class ItemMyOrderBinding extends ViewDataBinding {

    @Bindable
    protected MyOrderContentModel model;

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button okButton;
    @NonNull
    public final TextView orderTimeText;

    /**
     * The views arrive from the subclass's binding slots and are final, so they cannot be replaced
     * after construction.
     */
    protected ItemMyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton, Button okButton, TextView orderTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.orderTimeText = orderTimeText;
    }

    public abstract void setModel(@Nullable MyOrderContentModel model);

}
