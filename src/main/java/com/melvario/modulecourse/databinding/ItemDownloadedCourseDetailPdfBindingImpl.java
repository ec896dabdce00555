/*
 * Shows a downloaded PDF's name and size from a MyDownloadModel in two text views.
 * setDownloadModel subscribes to the model in slot 0 and marks bit 0x1, and onChangeDownloadModel
 * reacts only to whole-object notifications. executeBindings then rewrites both texts together,
 * since both writes share one mask and any dirty bit refreshes name and size at once.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.data.model.MyDownloadModel;

public class ItemDownloadedCourseDetailPdfBindingImpl extends ItemDownloadedCourseDetailPdfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All three views are found by binding tags, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView pdfNameText;
    @NonNull
    private final android.widget.TextView pdfSizeText;

    // dirty flags: 0x1 downloadModel, 0x2 invalidateAll
    private long mDirtyFlags = -1L;


    public ItemDownloadedCourseDetailPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled: 0 is the root, 1 the name text and 2 the size text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDownloadedCourseDetailPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot holds the observed download model; the base class keeps no view
        // fields.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pdfNameText = (android.widget.TextView) bindings[1];
        this.pdfNameText.setTag(null);
        this.pdfSizeText = (android.widget.TextView) bindings[2];
        this.pdfSizeText.setTag(null);
        setRootTag(root);
        // Starts with only 0x2, which mask 0x3 covers, so the first pass fills both texts.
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
        // The model is accepted under the BR.model id; any other id returns false.
        if (BR.model == variableId) {
            setDownloadModel((MyDownloadModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadModel(@Nullable MyDownloadModel DownloadModel) {
        // Moves the slot-0 subscription to the new model, and notifications from the previous one
        // stop arriving.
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
                return onChangeDownloadModel((MyDownloadModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadModel(MyDownloadModel DownloadModel, int fieldId) {
        // Only BR._all, a whole-object notification, marks the model dirty. A notification that
        // names a single property returns false and leaves the texts unchanged until the next full
        // change, setDownloadModel or invalidateAll.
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
        // Copying and clearing under the lock keeps a notification that lands mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String downloadModelPdfSize = null;
        java.lang.String downloadModelPdfName = null;
        com.melvario.modulecourse.data.model.MyDownloadModel downloadModel = this.downloadModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves both strings null, which clears the two texts.
                if (downloadModel != null) {
                    // read downloadModel.pdfName
                    downloadModelPdfName = downloadModel.getPdfName();
                    // read downloadModel.pdfSize
                    downloadModelPdfSize = downloadModel.getPdfSize();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pdfNameText, downloadModelPdfName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pdfSizeText, downloadModelPdfSize);
        }
    }
}
