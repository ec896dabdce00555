/*
 * Binds a MyDownloadModel to two text views, the name and the course size, through the dirty-flag
 * cycle. Setting the model, or a whole-object change notification from the observed model, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and rewrites both texts. A null model sets both texts to null.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;

/**
 * Downloaded video row: the video name and its size.
 */
public class ItemDownloadedCourseDetailVideoBindingImpl extends ItemDownloadedCourseDetailVideoBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds every view through
     * its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView videoNameText;
    @NonNull
    private final android.widget.TextView videoSizeText;
    // dirty flags: 0x1 downloadModel, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ItemDownloadedCourseDetailVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views, the root and two text views, into an array that the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDownloadedCourseDetailVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot; updateRegistration uses slot 0 to observe the download model.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoNameText = (android.widget.TextView) bindings[1];
        this.videoNameText.setTag(null);
        this.videoSizeText = (android.widget.TextView) bindings[2];
        this.videoSizeText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets both texts, to null if no model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 on its own is enough, because the only binding
                // block tests the mask 0x3.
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
        // Answers to BR.model; any other id returns false, telling the caller this layout has no
        // such variable.
        if (BR.model == variableId) {
            setDownloadModel((com.melvario.modulecourse.data.model.MyDownloadModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadModel(@Nullable com.melvario.modulecourse.data.model.MyDownloadModel DownloadModel) {
        // Moves the change listener from the old model to the new one in slot 0; passing null
        // removes it.
        updateRegistration(0, DownloadModel);
        this.downloadModel = DownloadModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
        // Only a whole-object notification marks the row dirty; a single-property notification
        // returns false and leaves both texts unchanged.
        if (fieldId == BR._all) {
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
            // Snapshotting and clearing under the lock means a setter called during binding sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.data.model.MyDownloadModel downloadModel = this.downloadModel;

        // Example: after setDownloadModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // texts are rewritten from the new model.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoNameText, downloadModel != null ? downloadModel.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoSizeText, downloadModel != null ? downloadModel.getCourseSize() : null);
        }
    }
}
