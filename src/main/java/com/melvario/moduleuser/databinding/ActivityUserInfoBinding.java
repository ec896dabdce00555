/*
 * Declares the bindable state of a user-info screen: a UserInfoActivity that receives the screen's
 * click and a UserModel whose fields fill the views. It also declares abstract setters, which the
 * implementation backs with dirty-flag bookkeeping and a rebind request.
 */
package com.melvario.moduleuser.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @Bindable
    protected com.melvario.moduleuser.ui.activity.UserInfoActivity activity;

    /**
     * executeBindings in the implementation reads seven strings from this model; a null model
     * clears every view it feeds.
     */
    @Bindable
    protected com.melvario.moduleuser.data.model.UserModel userModel;

    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout mFlUserInfoHead
            , android.widget.FrameLayout mFlUserInfoMajor
            , android.widget.FrameLayout mFlUserInfoName
            , android.widget.FrameLayout mFlUserInfoPhone
            , android.widget.FrameLayout mFlUserInfoQqWx
            , android.widget.FrameLayout mFlUserInfoSchool
            , android.widget.FrameLayout mFlUserInfoYear
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setActivity(@Nullable com.melvario.moduleuser.ui.activity.UserInfoActivity Activity);

    public abstract void setUserModel(@Nullable com.melvario.moduleuser.data.model.UserModel UserModel);

}
