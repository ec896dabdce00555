/*
 * Declares the bindable state of the mine screen: a MineFragment that receives its clicks and a
 * UserModel that supplies the name and avatar. Each variable has an abstract setter for the
 * implementation.
 */
package com.melvario.moduleuser.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * Public, so callers can reach this ImageView directly; the implementation attaches click id 1
     * to it.
     */
    @NonNull
    public final ImageView avatarView;
    @Bindable
    protected com.melvario.moduleuser.ui.fragment.MineFragment fragment;

    @Bindable
    protected com.melvario.moduleuser.data.model.UserModel userModel;

    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView avatarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
    }

    public abstract void setFragment(@Nullable com.melvario.moduleuser.ui.fragment.MineFragment Fragment);

    public abstract void setUserModel(@Nullable com.melvario.moduleuser.data.model.UserModel UserModel);
}
