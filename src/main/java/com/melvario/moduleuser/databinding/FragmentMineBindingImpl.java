/*
 * Drives the mine screen: a header showing the model's name and avatar, plus twelve clickable
 * views that each forward to a MineFragment. setUserModel registers an observer on the model in
 * slot 0 and marks bit 0x1. setFragment marks 0x2, which no view depends on, because
 * onIndexedClick reads fragment when a click happens. executeBindings takes and clears the bits,
 * attaches the twelve IndexedClickListeners on a full rebind (0x4) and rewrites the name and
 * avatar when 0x1 or 0x4 is set. onIndexedClick turns each click id into one fragment call with a
 * fixed argument.
 */
package com.melvario.moduleuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.BR;
import com.melvario.moduleuser.listener.IndexedClickListener;

public class FragmentMineBindingImpl extends FragmentMineBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * For every N from 3 to 12, menuItemN is read from bindings slot N + 2. Slots 1 to 4 hold
     * avatarView, menuLayout, avatarImage and nameText.
     */
    @NonNull
    private final android.widget.TextView menuItem8;
    @NonNull
    private final android.widget.TextView menuItem9;
    @NonNull
    private final android.widget.TextView menuItem10;
    @NonNull
    private final android.widget.TextView menuItem11;
    @NonNull
    private final android.widget.TextView menuItem12;
    @NonNull
    private final android.widget.LinearLayout menuLayout;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView menuItem3;
    @NonNull
    private final android.widget.TextView menuItem4;
    @NonNull
    private final android.widget.TextView menuItem5;
    @NonNull
    private final android.widget.TextView menuItem6;
    @NonNull
    private final android.widget.TextView menuItem7;
    /**
     * clickListenerN carries id N. For N from 3 to 12 it is attached to menuItemN, while id 1 goes
     * to avatarView and id 2 to menuLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener12;
    @Nullable
    private final android.view.View.OnClickListener clickListener10;
    @Nullable
    private final android.view.View.OnClickListener clickListener11;
    @Nullable
    private final android.view.View.OnClickListener clickListener9;
    @Nullable
    private final android.view.View.OnClickListener clickListener7;
    @Nullable
    private final android.view.View.OnClickListener clickListener8;
    @Nullable
    private final android.view.View.OnClickListener clickListener5;
    @Nullable
    private final android.view.View.OnClickListener clickListener6;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    /**
     * Bits are 0x1 userModel, 0x2 fragment and 0x4 full rebind; invalidateAll in the constructor
     * replaces the all-ones start value with 0x4.
     */
    private long dirtyFlags = -1;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so no view is looked up by id; all 15 slots come from tagged
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the userModel observer. Slot 1, an ImageView,
        // becomes the public avatarView field of the base class.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
        );
        this.avatarView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuItem8 = (android.widget.TextView) bindings[10];
        this.menuItem8.setTag(null);
        this.menuItem9 = (android.widget.TextView) bindings[11];
        this.menuItem9.setTag(null);
        this.menuItem10 = (android.widget.TextView) bindings[12];
        this.menuItem10.setTag(null);
        this.menuItem11 = (android.widget.TextView) bindings[13];
        this.menuItem11.setTag(null);
        this.menuItem12 = (android.widget.TextView) bindings[14];
        this.menuItem12.setTag(null);
        this.menuLayout = (android.widget.LinearLayout) bindings[2];
        this.menuLayout.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[4];
        this.nameText.setTag(null);
        this.menuItem3 = (android.widget.TextView) bindings[5];
        this.menuItem3.setTag(null);
        this.menuItem4 = (android.widget.TextView) bindings[6];
        this.menuItem4.setTag(null);
        this.menuItem5 = (android.widget.TextView) bindings[7];
        this.menuItem5.setTag(null);
        this.menuItem6 = (android.widget.TextView) bindings[8];
        this.menuItem6.setTag(null);
        this.menuItem7 = (android.widget.TextView) bindings[9];
        this.menuItem7.setTag(null);
        setRootTag(root);
        // Each id from 1 to 12 has its own case in onIndexedClick; the switch has no default, so
        // an id without a case would leave its view's click doing nothing.
        this.clickListener12 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 12);
        this.clickListener10 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 10);
        this.clickListener11 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 11);
        this.clickListener9 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 9);
        this.clickListener7 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 7);
        this.clickListener8 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 8);
        this.clickListener5 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 5);
        this.clickListener6 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 6);
        this.clickListener3 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 3);
        this.clickListener4 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 4);
        this.clickListener1 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 1);
        this.clickListener2 = new com.melvario.moduleuser.listener.IndexedClickListener(this, 2);
        // Sets bit 0x4, so the first rebind attaches every listener and writes the header even
        // when no model has been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in both checks of executeBindings, mask 0x5 and test 0x4, so it
            // alone triggers a complete rebind.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.userModel == variableId) {
            setUserModel((com.melvario.moduleuser.data.model.UserModel) variable);
        } else if (BR.fragment == variableId) {
            setFragment((com.melvario.moduleuser.ui.fragment.MineFragment) variable);
        } else {
            // An unknown id returns false. A wrong type fails its cast, while null passes through.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.melvario.moduleuser.ui.fragment.MineFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 0x2 is in neither check, so swapping the fragment redraws nothing; later clicks
            // simply read the new value.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setUserModel(@Nullable com.melvario.moduleuser.data.model.UserModel UserModel) {
        // Moves the slot-0 observer from the previous model to this one; passing null removes the
        // observer.
        updateRegistration(0, UserModel);
        this.userModel = UserModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUserModelChanged((com.melvario.moduleuser.data.model.UserModel) object, fieldId);
        }
        return false;
    }

    private boolean onUserModelChanged(com.melvario.moduleuser.data.model.UserModel UserModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true. A report for one
        // property id returns false and leaves the header unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId, android.view.View view) {
        // each case reads the fragment once so a concurrent change cannot slip between check and call
        switch (sourceId) {
            // Ids 10 to 12 call onServiceItemClick with the id minus 2: 12 gives 10, 10 gives 8
            // and 11 gives 9.
            case 12: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onServiceItemClick(10);
                }
                break;
            }
            case 10: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onServiceItemClick(8);
                }
                break;
            }
            case 11: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onServiceItemClick(9);
                }
                break;
            }
            // Ids 3 to 9 call onOrderItemClick with the id minus 3; for example, 9 gives 6 and 3
            // gives 0.
            case 9: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onOrderItemClick(6);
                }
                break;
            }
            case 7: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onOrderItemClick(4);
                }
                break;
            }
            case 8: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onOrderItemClick(5);
                }
                break;
            }
            case 5: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onOrderItemClick(2);
                }
                break;
            }
            case 6: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onOrderItemClick(3);
                }
                break;
            }
            case 3: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onOrderItemClick(0);
                }
                break;
            }
            case 4: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onOrderItemClick(1);
                }
                break;
            }
            // Id 1, the avatarView listener, does not follow that rule and passes 7 to
            // onOrderItemClick.
            case 1: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.onOrderItemClick(7);
                }
                break;
            }
            // Id 2 comes from menuLayout and calls navigateToAccount, which takes no argument.
            case 2: {
                com.melvario.moduleuser.ui.fragment.MineFragment mineFragment = fragment;
                if (mineFragment != null) {
                    mineFragment.navigateToAccount();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass are kept
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringUserModelRealName = null;
        com.melvario.moduleuser.data.model.UserModel userModel = this.userModel;
        java.lang.String stringUserModelStuImage = null;

        // Mask 0x5 combines userModel's bit with the full-rebind bit. Example: setFragment alone
        // leaves 0x2, and both 0x2 & 0x5 and 0x2 & 0x4 are 0, so this pass writes nothing.
        long dirtyFlagsAndUserModel = dirtyFlags & 0x5L;
        if (dirtyFlagsAndUserModel != 0) {


            // With a null model both strings stay null, so the name text and the avatar are
            // cleared rather than left showing old values.
            if (userModel != null) {
                // read userModel.realName
                stringUserModelRealName = userModel.getRealName();
                // read userModel.stuImage
                stringUserModelStuImage = userModel.getStuImage();
            }
        }
        // The listeners are fixed objects, so they are attached on a full rebind only; a setter on
        // its own never reattaches them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.avatarView.setOnClickListener(clickListener1);
            this.menuItem8.setOnClickListener(clickListener8);
            this.menuItem9.setOnClickListener(clickListener9);
            this.menuItem10.setOnClickListener(clickListener10);
            this.menuItem11.setOnClickListener(clickListener11);
            this.menuItem12.setOnClickListener(clickListener12);
            this.menuLayout.setOnClickListener(clickListener2);
            this.menuItem3.setOnClickListener(clickListener3);
            this.menuItem4.setOnClickListener(clickListener4);
            this.menuItem5.setOnClickListener(clickListener5);
            this.menuItem6.setOnClickListener(clickListener6);
            this.menuItem7.setOnClickListener(clickListener7);
        }
        if (dirtyFlagsAndUserModel != 0) {

            // The url goes to avatarImage, the CircleImageView in slot 3, not to avatarView;
            // setHeadImageUrl performs the loading.
            com.melvario.moduleuser.binding.AvatarLoaderKt.setHeadImageUrl(this.avatarImage, stringUserModelStuImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringUserModelRealName);
        }
    }
}
