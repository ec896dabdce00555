/*
 * Fills a user-info screen from a UserModel and sends one click to a UserInfoActivity. Setting
 * userModel registers this binding as an observer of it in slot 0, marks bit 0x1 and requests a
 * rebind; a later all-properties change on the model marks the same bit through onFieldChange.
 * executeBindings takes and clears the bits, reads seven strings from the model in one pass and
 * writes them to an avatar image and six text views. The activity is read only when actionText is
 * clicked.
 */
package com.melvario.moduleuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.BR;
import com.melvario.moduleuser.R;
import com.melvario.moduleuser.listener.IndexedClickListener;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These seven rows are found by view id rather than by tag and occupy slots 9 to 15, after
        // the nine tagged views in slots 0 to 8; that is why mapBindings is given 16 slots.
        sViewsWithIds.put(R.id.mFlUserInfoHead, 9);
        sViewsWithIds.put(R.id.mFlUserInfoName, 10);
        sViewsWithIds.put(R.id.mFlUserInfoPhone, 11);
        sViewsWithIds.put(R.id.mFlUserInfoYear, 12);
        sViewsWithIds.put(R.id.mFlUserInfoSchool, 13);
        sViewsWithIds.put(R.id.mFlUserInfoMajor, 14);
        sViewsWithIds.put(R.id.mFlUserInfoQqWx, 15);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    private final android.widget.TextView realNameText;
    @NonNull
    private final android.widget.TextView phoneText;
    @NonNull
    private final android.widget.TextView examTimeText;
    @NonNull
    private final android.widget.TextView schoolText;
    @NonNull
    private final android.widget.TextView specialtyText;
    @NonNull
    private final android.widget.TextView qqWxText;
    @NonNull
    private final android.widget.TextView actionText;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits are 0x1 userModel, 0x2 activity and 0x4 full rebind; the constructor's invalidateAll
     * replaces the all-ones start value with 0x4.
     */
    private long dirtyFlags = -1;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for observing userModel. The rows are passed in the
        // base constructor's parameter order, so slots 9, 14, 10, 11, 15, 13 and 12 line up with
        // head, major, name, phone, qqWx, school and year in the id table.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.FrameLayout) bindings[12]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.realNameText = (android.widget.TextView) bindings[2];
        this.realNameText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[3];
        this.phoneText.setTag(null);
        this.examTimeText = (android.widget.TextView) bindings[4];
        this.examTimeText.setTag(null);
        this.schoolText = (android.widget.TextView) bindings[5];
        this.schoolText.setTag(null);
        this.specialtyText = (android.widget.TextView) bindings[6];
        this.specialtyText.setTag(null);
        this.qqWxText = (android.widget.TextView) bindings[7];
        this.qqWxText.setTag(null);
        this.actionText = (android.widget.TextView) bindings[8];
        this.actionText.setTag(null);
        setRootTag(root);
        this.clickListener = new com.melvario.moduleuser.listener.IndexedClickListener(this, 1);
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
            // 0x4 alone is enough, because both checks in executeBindings, mask 0x5 and test 0x4,
            // include it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.userModel == variableId) {
            setUserModel((com.melvario.moduleuser.data.model.UserModel) variable);
        } else if (BR.activity == variableId) {
            setActivity((com.melvario.moduleuser.ui.activity.UserInfoActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.melvario.moduleuser.ui.activity.UserInfoActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 0x2 is in neither check of executeBindings, so changing the activity alone
            // redraws nothing.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setUserModel(@Nullable com.melvario.moduleuser.data.model.UserModel UserModel) {
        // Moves the slot-0 observer from the previous model to this one, so change reports come
        // only from the current model; passing null removes the observer.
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
        // property id returns false and leaves the views unchanged.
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
        // the variable is read once so a concurrent change cannot slip between check and call
        com.melvario.moduleuser.ui.activity.UserInfoActivity userInfoActivity = activity;
        // sourceId is not checked because this class creates exactly one click source, id 1.
        if (userInfoActivity != null) {
            userInfoActivity.openAddressPage();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass survive
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringUserModelSchool = null;
        com.melvario.moduleuser.data.model.UserModel userModel = this.userModel;
        java.lang.String stringUserModelPhone = null;
        java.lang.String stringUserModelStuImage = null;
        java.lang.String stringUserModelQqWx = null;
        java.lang.String stringUserModelExamTime = null;
        java.lang.String stringUserModelSpecialty = null;
        java.lang.String stringUserModelRealName = null;

        // Mask 0x5 combines userModel's bit with the full-rebind bit. Example: right after
        // construction dirtyFlags is 0x4, and 0x4 & 0x5 = 0x4, so the views are written even
        // before any model is set.
        long dirtyFlagsAndUserModel = dirtyFlags & 0x5L;
        if (dirtyFlagsAndUserModel != 0) {


            // With a null model all seven strings stay null, so each view is cleared rather than
            // left with old values.
            if (userModel != null) {
                // read userModel.school
                stringUserModelSchool = userModel.getSchool();
                // read userModel.phone
                stringUserModelPhone = userModel.getPhone();
                // read userModel.stuImage
                stringUserModelStuImage = userModel.getStuImage();
                // read userModel.qqWx
                stringUserModelQqWx = userModel.getQqWx();
                // read userModel.examTime
                stringUserModelExamTime = userModel.getExamTime();
                // read userModel.specialty
                stringUserModelSpecialty = userModel.getSpecialty();
                // read userModel.realName
                stringUserModelRealName = userModel.getRealName();
            }
        }
        if (dirtyFlagsAndUserModel != 0) {

            // stuImage is used as the image url; the third argument is passed to the libbase
            // adapter as null.
            com.melvario.libbase.ext.BindingAdaptersKt.setImageUrl(this.avatarImage, stringUserModelStuImage, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realNameText, stringUserModelRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, stringUserModelPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.examTimeText, stringUserModelExamTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolText, stringUserModelSchool);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialtyText, stringUserModelSpecialty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qqWxText, stringUserModelQqWx);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached on a full rebind only.
            this.actionText.setOnClickListener(clickListener);
        }
    }
}
