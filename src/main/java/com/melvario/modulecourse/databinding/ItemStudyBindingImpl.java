/*
 * Binds a StudyModel to a bought-course row: a video icon, name, teacher, validity text, and
 * expired and progress texts whose visibility comes from the model. setStudyModel stores the
 * model, sets dirty bit 0x1 and requests a rebind; executeBindings redraws the row when bit 0x1 or
 * 0x2 is set. The model is not observed, so the setter must be called again to show changes.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;

/**
 * Bought course row: icon, name, teacher, validity, and either the expired mark or the progress.
 */
public class ItemStudyBindingImpl extends ItemStudyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView videoIconImage;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView teacherText;
    @NonNull
    private final android.widget.TextView effectTimeText;
    @NonNull
    private final android.widget.TextView expireText;
    @NonNull
    private final android.widget.TextView progressText;
    // dirty flags: 0x1 studyModel, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ItemStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root layout, the icon image and five text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoIconImage = (android.widget.ImageView) bindings[1];
        this.videoIconImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.teacherText = (android.widget.TextView) bindings[3];
        this.teacherText.setTag(null);
        this.effectTimeText = (android.widget.TextView) bindings[4];
        this.effectTimeText.setTag(null);
        this.expireText = (android.widget.TextView) bindings[5];
        this.expireText.setTag(null);
        this.progressText = (android.widget.TextView) bindings[6];
        this.progressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.studyModel == variableId) {
            setStudyModel((com.melvario.modulecourse.data.model.StudyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStudyModel(@Nullable com.melvario.modulecourse.data.model.StudyModel StudyModel) {
        // No registration happens here, so property changes inside the model do not trigger a
        // rebind by themselves.
        this.studyModel = StudyModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.studyModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock means a setter racing with this
            // pass schedules another one.
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.data.model.StudyModel studyModel = this.studyModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the icon and both visibilities keep their previous values, while
            // the four texts below are set to null.
            if (studyModel != null) {
                this.videoIconImage.setImageDrawable(studyModel.getVideoIcon());
                // showExpire and showProgress supply the visibility values directly, so the model
                // decides which of the two texts is shown.
                this.expireText.setVisibility(studyModel.showExpire());
                this.progressText.setVisibility(studyModel.showProgress());
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, studyModel != null ? studyModel.getReferenceName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, studyModel != null ? studyModel.getTeacherName() : null);
            // The validity text is the fixed prefix followed by convertEffectTime; the date
            // formatting lives in the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.effectTimeText, studyModel != null ? ("有效期至：") + (studyModel.convertEffectTime()) : null);
            // With a processor value of 45 the text becomes 已学45%; with no model it is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, studyModel != null ? ("已学") + (studyModel.getProcessor()) + ("%") : null);
        }
    }
}
