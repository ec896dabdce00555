/*
 * Abstract binding for the profile-edit screen. It holds the HeaderBar from the layout plus the
 * bindable activity, display name and nickname. The subclass implements both declared setters and
 * adds its own setNickname, since none is declared here.
 */
package com.melvario.moduleuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.libbase.widget.HeaderBar;
import com.melvario.moduleuser.ui.activity.ModifyUserInfoActivity;

public abstract class ActivityModifyUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final HeaderBar headerBar;
    @Bindable
    protected ModifyUserInfoActivity activity;
    @Bindable
    protected String displayName;
    @Bindable
    protected String nickname;

    protected ActivityModifyUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderBar headerBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBar = headerBar;
    }

    public abstract void setActivity(@Nullable ModifyUserInfoActivity Activity);

    public abstract void setDisplayName(@Nullable String DisplayName);

}
