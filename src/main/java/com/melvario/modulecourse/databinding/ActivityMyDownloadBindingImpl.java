/*
 * Binds the my-download header. The setters store values, mark dirty bits and request a rebind,
 * and executeBindings applies only the branches whose mask matches. The downloading flag and the
 * edit flag together decide which of the edit, summary and delete texts are visible, and which
 * label the edit text shows. Edit and delete clicks go through ItemClickListener to the activity,
 * and are skipped while no activity is set. invalidateAll at the end of construction sets the bit
 * in every mask, so the first pass sets everything and attaches the listeners.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;
import com.melvario.modulecourse.listener.ItemClickListener;

/**
 * Shows the edit and delete actions on the downloaded tab and the summary on the downloading tab.
 */
public class ActivityMyDownloadBindingImpl extends ActivityMyDownloadBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id, in the slots after the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mRbMyDownloaded, 4);
        sViewsWithIds.put(R.id.mRbMyDownloading, 5);
        sViewsWithIds.put(R.id.mRvMyDownload, 6);
        sViewsWithIds.put(R.id.tabGroup, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView editText;
    @NonNull
    private final android.widget.TextView summaryText;
    @NonNull
    private final android.widget.TextView deleteText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags: 0x1 activity, 0x2 downloading, 0x4 summary, 0x8 isDownloadedEdit, 0x10 invalidateAll
    private long mDirtyFlags = -1L;

    public ActivityMyDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots. Slots 0 to 3 are the root and the three tagged texts. Slots 4 to 7 are the
        // radio buttons, the list and the group, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMyDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText = (android.widget.TextView) bindings[1];
        this.editText.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[2];
        this.summaryText.setTag(null);
        this.deleteText = (android.widget.TextView) bindings[3];
        this.deleteText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Id 1 goes to the edit text and id 2 to the delete text, as executeBindings attaches
        // them.
        mCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so this alone forces the full
                // first pass.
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
        if (BR.activity == variableId) {
            setActivity((com.melvario.modulecourse.ui.activity.MyDownloadActivity) variable);
        }
        else if (BR.downloading == variableId) {
            setDownloading((java.lang.Boolean) variable);
        }
        else if (BR.summary == variableId) {
            setSummary((java.lang.CharSequence) variable);
        }
        else if (BR.isDownloadedEdit == variableId) {
            setIsDownloadedEdit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.melvario.modulecourse.ui.activity.MyDownloadActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setDownloading(@Nullable java.lang.Boolean Downloading) {
        this.downloading = Downloading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.downloading);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable java.lang.CharSequence Summary) {
        this.summary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    public void setIsDownloadedEdit(@Nullable java.lang.Boolean IsDownloadedEdit) {
        this.isDownloadedEdit = IsDownloadedEdit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isDownloadedEdit);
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
            // Bits are read and cleared under the lock, so a setter that runs during this pass
            // sets its bit again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.ui.activity.MyDownloadActivity activity = this.activity;
        java.lang.Boolean downloading = this.downloading;
        java.lang.CharSequence summary = this.summary;
        java.lang.Boolean isDownloadedEdit = this.isDownloadedEdit;

        // 0x1a is 0x10 | 0x8 | 0x2, so this runs when the downloading flag or the edit flag
        // changes. The activity bit is left out because no expression here reads the activity.
        if ((dirtyFlags & 0x1aL) != 0) {
            // Null Booleans count as false, so with nothing set only the edit text shows.
            boolean onDownloading = downloading != null && downloading;
            boolean editing = isDownloadedEdit != null && isDownloadedEdit;
            // Example: downloading true shows only the summary, whatever the edit flag is.
            // Downloading false with editing true shows edit, with its done label, and delete.
            // With both false, only edit shows, with its edit label.
            this.editText.setVisibility(onDownloading ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, editing ? "完成" : "编辑");
            this.summaryText.setVisibility(onDownloading ? android.view.View.VISIBLE : android.view.View.GONE);
            // Delete needs both the downloaded tab and edit mode, so leaving edit mode hides it
            // even on the downloaded tab.
            this.deleteText.setVisibility(!onDownloading && editing ? android.view.View.VISIBLE : android.view.View.GONE);
        }

        // The summary is written even while its view is hidden, so it is already current when the
        // downloading tab shows it.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summary);
        }
        // Listeners never change, so they are set on the initial pass only.
        if ((dirtyFlags & 0x10L) != 0) {
            this.editText.setOnClickListener(mCallback1);
            this.deleteText.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each ItemClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.MyDownloadActivity activity = this.activity;
                if (activity != null) {
                    // A click before setActivity is dropped.
                    activity.toggleDownloadedEdit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.MyDownloadActivity activity = this.activity;
                if (activity != null) {
                    activity.deleteSelectedDownloaded();
                }
                break;
            }
        }
    }
}
