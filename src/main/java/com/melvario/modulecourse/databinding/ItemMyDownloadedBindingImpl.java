/*
 * Binds a MyDownloadModel to a downloaded-course row and writes the check box state back to the
 * model. Setters and observed-model notifications set dirty bits and request a rebind.
 * executeBindings applies visibility, checked state and the three texts from one snapshot of those
 * bits. The checked-change listener is installed only on the first pass. When the user toggles the
 * box, selectCheckBoxCheckedListener pushes the new state into the model's selected property.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;

/**
 * Downloaded course row; the check box shows in edit mode and is bound both ways to selected.
 */
public class ItemMyDownloadedBindingImpl extends ItemMyDownloadedBinding {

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
    private final android.widget.CheckBox selectCheckBox;
    @NonNull
    private final android.widget.TextView courseNameText;
    @NonNull
    private final android.widget.TextView countsText;
    @NonNull
    private final android.widget.TextView sizeText;
    /**
     * Called when the check box changes. It copies isChecked into the current model; with no model
     * set, the click is dropped and nothing is written.
     */
    private InverseBindingListener selectCheckBoxCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = selectCheckBox.isChecked();
            com.melvario.modulecourse.data.model.MyDownloadModel downloadModel = ItemMyDownloadedBindingImpl.this.downloadModel;
            if (downloadModel != null) {
                downloadModel.setSelected(callbackArg_0);
            }
        }
    };
    // dirty flags: 0x1 downloadModel, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ItemMyDownloadedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: the root, the check box and three text views, in the order the
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMyDownloadedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, where setDownloadModel registers the observable model.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectCheckBox = (android.widget.CheckBox) bindings[1];
        this.selectCheckBox.setTag(null);
        this.courseNameText = (android.widget.TextView) bindings[2];
        this.courseNameText.setTag(null);
        this.countsText = (android.widget.TextView) bindings[3];
        this.countsText.setTag(null);
        this.sizeText = (android.widget.TextView) bindings[4];
        this.sizeText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings both fills the views and installs the check
        // box listener.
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
        // Answers only to BR.downloadModel; other ids return false.
        if (BR.downloadModel == variableId) {
            setDownloadModel((com.melvario.modulecourse.data.model.MyDownloadModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadModel(@Nullable com.melvario.modulecourse.data.model.MyDownloadModel DownloadModel) {
        // Registering the model lets its editing and selected notifications reach onFieldChange;
        // passing null unregisters the previous model.
        updateRegistration(0, DownloadModel);
        this.downloadModel = DownloadModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.downloadModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadModel((com.melvario.modulecourse.data.model.MyDownloadModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadModel(com.melvario.modulecourse.data.model.MyDownloadModel DownloadModel, int fieldId) {
        // Editing, selected and whole-object changes all set bit 0x1. The single block keyed on
        // 0x3 then refreshes every view, including the check box visibility when edit mode
        // toggles.
        if (fieldId == BR._all || fieldId == BR.editing || fieldId == BR.selected) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a change that arrives
            // mid-bind leaves new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.data.model.MyDownloadModel downloadModel = this.downloadModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model counts as not editing, so the check box is GONE and takes no layout
            // space.
            boolean editing = downloadModel != null && downloadModel.getEditing();
            this.selectCheckBox.setVisibility(editing ? android.view.View.VISIBLE : android.view.View.GONE);
            // CompoundButtonBindingAdapter.setChecked skips the call when the state already
            // matches. When the listener writes selected and the model notifies back, this avoids
            // re-triggering the listener in a loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, downloadModel != null && downloadModel.getSelected());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameText, downloadModel != null ? downloadModel.getCName() : null);
            // With 12 videos the text becomes 共12个视频; with no model the text is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countsText, downloadModel != null ? ("共") + (downloadModel.getAllCounts()) + ("个视频") : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, downloadModel != null ? downloadModel.getAllCourseSize() : null);
        }
        // Listeners never change, so they are set on the initial pass only.
        if ((dirtyFlags & 0x2L) != 0) {
            // Passing null as the first listener installs no plain checked-change callback; only
            // the inverse listener that writes back to the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, (null), (selectCheckBoxCheckedListener));
        }
    }
}
