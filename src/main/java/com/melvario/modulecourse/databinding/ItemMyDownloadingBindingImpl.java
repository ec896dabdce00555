/*
 * Binds a download-in-progress row from four independent variables, each with its own dirty bit.
 * Each setter stores its value, sets its bit and requests a rebind. executeBindings then updates
 * only the views whose bit, or the invalidateAll bit 0x10, is set. The model is not observed, so
 * changes inside it show only when setDownloadModel is called again.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;

/**
 * Download row; the adapter sets the status texts and progress on each refresh.
 */
public class ItemMyDownloadingBindingImpl extends ItemMyDownloadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id, in the slots after the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        // The status icon takes slot 5, after the root and the four bound views in slots 0 to 4.
        sViewsWithIds.put(R.id.mIvItemMyDownloadingStatus, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView statusTextView;
    @NonNull
    private final android.widget.TextView sizeTextView;
    @NonNull
    private final com.melvario.modulecourse.ui.widget.CircularProgressView progressView;
    // dirty flags: 0x1 downloadModel, 0x2 statusText, 0x4 sizeText, 0x8 progress, 0x10 invalidateAll
    private long mDirtyFlags = -1L;

    public ItemMyDownloadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: five tagged views plus the id-only status icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMyDownloadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no variable here is observed for changes; the status icon
        // from slot 5 goes to the base class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.statusTextView = (android.widget.TextView) bindings[2];
        this.statusTextView.setTag(null);
        this.sizeTextView = (android.widget.TextView) bindings[3];
        this.sizeTextView.setTag(null);
        this.progressView = (com.melvario.modulecourse.ui.widget.CircularProgressView) bindings[4];
        this.progressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of all four masks (0x11, 0x12, 0x14, 0x18), so a full
                // invalidation refreshes every view.
                mDirtyFlags = 0x10L;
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
        if (BR.downloadModel == variableId) {
            setDownloadModel((com.melvario.modulecourse.data.model.MyDownloadModel) variable);
        }
        else if (BR.statusText == variableId) {
            setStatusText((java.lang.String) variable);
        }
        else if (BR.sizeText == variableId) {
            setSizeText((java.lang.String) variable);
        }
        else if (BR.progress == variableId) {
            // The cast unboxes the value, so it must be a non-null Integer; null throws
            // NullPointerException.
            setProgress((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadModel(@Nullable com.melvario.modulecourse.data.model.MyDownloadModel DownloadModel) {
        // There is no updateRegistration here, so later property changes inside the model do not
        // reach onFieldChange.
        this.downloadModel = DownloadModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.downloadModel);
        super.requestRebind();
    }

    @Override
    public void setStatusText(@Nullable java.lang.String StatusText) {
        this.statusText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusText);
        super.requestRebind();
    }

    @Override
    public void setSizeText(@Nullable java.lang.String SizeText) {
        this.sizeText = SizeText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sizeText);
        super.requestRebind();
    }

    @Override
    public void setProgress(@Nullable int Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change notification ever asks for a rebind through this
        // path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a setter call during binding from being lost; its bit
            // schedules another pass.
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.data.model.MyDownloadModel downloadModel = this.downloadModel;
        java.lang.String statusText = this.statusText;
        java.lang.String sizeText = this.sizeText;
        int progress = this.progress;

        // Example: if only setStatusText ran, the flags are 0x2. Only 0x2 & 0x12 is nonzero, so
        // the name, size and progress views are left untouched.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, downloadModel != null ? downloadModel.getName() : null);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTextView, statusText);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeTextView, sizeText);
        }

        // Progress is pushed only when its own bit or the full-invalidation bit is set, even
        // though the value is read on every pass.
        if ((dirtyFlags & 0x18L) != 0) {
            this.progressView.setProgress(progress);
        }
    }
}
