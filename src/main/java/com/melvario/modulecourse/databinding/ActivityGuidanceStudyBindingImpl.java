/*
 * Binds the guidance study layout. Each of the five setters stores its value, marks a dirty bit
 * and requests a rebind. executeBindings reads and clears the bits under the lock and updates only
 * the views whose mask matches. Download mode switches the toggle label and shows the free-space
 * line and the download button. invalidateAll, called at the end of construction, sets the bit
 * that every mask contains, so the first pass fills every view and attaches both click listeners.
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
 * Guidance study screen: course name, validity, cover, the select-mode toggle, free space and
 * the download button, all driven by the activity and the download-mode flag.
 */
public class ActivityGuidanceStudyBindingImpl extends ActivityGuidanceStudyBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id, in the slots after the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.catalogView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView courseNameText;
    @NonNull
    private final android.widget.TextView extraTextView;
    @NonNull
    private final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.TextView modeToggleText;
    @NonNull
    private final android.widget.TextView spaceText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // The base declares only the setter for detailInfo, so the value is kept here.
    @Nullable
    private com.melvario.modulecourse.data.model.CourseDetailInfoModel detailInfo;
    // dirty flags: 0x1 activity, 0x2 courseName, 0x4 extraText, 0x8 enabled, 0x10 detailInfo, 0x20 invalidateAll
    private long mDirtyFlags = -1L;

    public ActivityGuidanceStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots. Slots 0 to 6 are the tagged views, ending with the button. Slot 7 is
        // catalogView, found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGuidanceStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so no observable value is watched by this binding.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (com.melvario.modulecourse.ui.widget.CatalogView) bindings[7]
            );
        this.button.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.courseNameText = (android.widget.TextView) bindings[1];
        this.courseNameText.setTag(null);
        this.extraTextView = (android.widget.TextView) bindings[2];
        this.extraTextView.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[3];
        this.coverImage.setTag(null);
        this.modeToggleText = (android.widget.TextView) bindings[4];
        this.modeToggleText.setTag(null);
        this.spaceText = (android.widget.TextView) bindings[5];
        this.spaceText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Ids 1 and 2 are the sourceId values that _internalCallbackOnItemClick switches on: 1 for
        // the mode toggle text and 2 for the download button.
        mCallback2 = new ItemClickListener(this, 2);
        // Comes after every view field is assigned, since the pass it requests touches all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 belongs to every mask in executeBindings
                // and alone forces a full pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1L every bit starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids this layout does not use return false. A value of the wrong type for a known id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.melvario.modulecourse.ui.activity.GuidanceStudyActivity) variable);
        }
        else if (BR.courseName == variableId) {
            setCourseName((java.lang.String) variable);
        }
        else if (BR.extraText == variableId) {
            setExtraText((java.lang.String) variable);
        }
        else if (BR.isDownloadMode == variableId) {
            // isDownloadMode is routed to setEnabled.
            setEnabled((java.lang.Boolean) variable);
        }
        else if (BR.detailInfo == variableId) {
            setDetailInfo((com.melvario.modulecourse.data.model.CourseDetailInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.melvario.modulecourse.ui.activity.GuidanceStudyActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // The field is written before its bit is set. executeBindings clears the bits under
            // the same lock and only then reads the fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setCourseName(@Nullable java.lang.String CourseName) {
        this.courseName = CourseName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.courseName);
        super.requestRebind();
    }

    @Override
    public void setExtraText(@Nullable java.lang.String ExtraText) {
        this.extraText = ExtraText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.extraText);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            // Bit 0x8 shares mask 0x29 with the activity bit 0x1, so a change to either re-runs
            // the whole download-mode branch.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isDownloadMode);
        super.requestRebind();
    }

    @Override
    public void setDetailInfo(@Nullable com.melvario.modulecourse.data.model.CourseDetailInfoModel DetailInfo) {
        this.detailInfo = DetailInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.detailInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are cleared here, a setter that runs during this pass sets its bit
            // again and is applied by the next pass.
            mDirtyFlags = 0;
        }
        // Each field is read once, so every view in this pass sees the same values.
        com.melvario.modulecourse.ui.activity.GuidanceStudyActivity activity = this.activity;
        java.lang.String courseName = this.courseName;
        java.lang.String extraText = this.extraText;
        java.lang.Boolean enabled = this.enabled;
        com.melvario.modulecourse.data.model.CourseDetailInfoModel detailInfo = this.detailInfo;

        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameText, courseName);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // Java string concatenation turns a null extraText into the text null after the
            // prefix.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraTextView, ("有效期至：") + (extraText));
        }

        // A null detailInfo passes a null url. The placeholder drawable is looked up again on
        // every pass through this branch.
        if ((dirtyFlags & 0x30L) != 0) {
            com.melvario.libbase.ext.BindingAdaptersKt.setImageUrl(this.coverImage, detailInfo != null ? detailInfo.getImageUrl() : null, androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.icon_default_course));
        }

        if ((dirtyFlags & 0x29L) != 0) {
            // A null Boolean counts as false, so download mode stays off until setEnabled(true) is
            // called.
            boolean downloadMode = enabled != null && enabled;
            // Example: setEnabled(true) sets 0x8, and 0x8 & 0x29 is non-zero. The toggle then
            // takes its first label, and both the space text and the button become visible.
            // Passing false or null reverses all three.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modeToggleText, downloadMode ? "取消" : "下载");
            this.spaceText.setVisibility(downloadMode ? android.view.View.VISIBLE : android.view.View.GONE);
            this.button.setVisibility(downloadMode ? android.view.View.VISIBLE : android.view.View.GONE);
            // If download mode is on but no activity is set, the space line is shown with its
            // previous text. A later setActivity sets 0x1, which re-enters this branch and fills
            // the line in.
            if (downloadMode && activity != null) {
                // getAvailableSpace is read only when this branch runs, so the figure refreshes
                // only when the activity or the mode changes.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spaceText, ("可用空间：") + (activity.getAvailableSpace()));
            }
        }
        // Listeners never change, so they are set on the initial pass only.
        if ((dirtyFlags & 0x20L) != 0) {
            this.modeToggleText.setOnClickListener(mCallback1);
            this.button.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.GuidanceStudyActivity activity = this.activity;
                // A click that arrives before setActivity is ignored.
                if (activity != null) {
                    activity.toggleSelectMode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.GuidanceStudyActivity activity = this.activity;
                if (activity != null) {
                    activity.downloadSelected();
                }
                break;
            }
        }
    }
}
