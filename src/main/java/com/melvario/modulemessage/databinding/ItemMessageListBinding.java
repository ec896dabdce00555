/*
 * Declares the binding contract for a message list item: a bindable MessageModel set through
 * setModel, plus the messageInfo text view exposed to callers.
 */
package com.melvario.modulemessage.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulemessage.data.model.MessageModel;

public abstract class ItemMessageListBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass's setModel and read when its bindings run.
     */
    @Bindable
    protected MessageModel model;

    @NonNull
    public final TextView messageInfo;

    protected ItemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, TextView messageInfo, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageInfo = messageInfo;
    }

    public abstract void setModel(@Nullable MessageModel model);

}
