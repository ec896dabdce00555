/*
 * Binds a TeacherInfoContentModel to a course row: the cover goes through setImageUrl with a
 * default icon, and the name, price and buyer count go into their texts. The constructor maps five
 * tagged views and calls invalidateAll. setContent sets dirty bit 0x1 and schedules a pass.
 * executeBindings takes and clears the flags under the lock and writes all four views whenever
 * either bit is set, so one change redraws the whole row.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;

/**
 * Course row: cover, name, price and buyers.
 */
public class ItemTeacherDetailBindingImpl extends ItemTeacherDetailBinding {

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
    private final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView buysText;
    // dirty flags: 0x1 content, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ItemTeacherDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root, 1 the cover, 2 the name, 3 the price and 4 the buyer count; every
        // view here is found by its binding tag, so no id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTeacherDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view is handed to the base class, so all five views stay private to this binding.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.buysText = (android.widget.TextView) bindings[4];
        this.buysText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so a row with no content still has its views written, all with
        // null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing any bits; either bit alone triggers the full write.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any setContent call until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.content returns true; a value of another type fails the cast.
        boolean variableSet = true;
        if (BR.content == variableId) {
            setContent((com.melvario.modulecourse.data.model.TeacherInfoContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable com.melvario.modulecourse.data.model.TeacherInfoContentModel Content) {
        this.content = Content;
        synchronized(this) {
            // ORs with any pending bits, so 0x2 plus this gives 0x3 and still one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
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
            // Locked swap to zero, so a concurrent setContent sets a new bit and gets its own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.data.model.TeacherInfoContentModel content = this.content;

        // For example flags 0x1 & 0x3 = 1, so all four views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            com.melvario.libbase.ext.BindingAdaptersKt.setImageUrl(this.coverImage, content != null ? content.getImageUrl() : null, androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.icon_default_course));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, content != null ? content.getName() : null);
            // The price text comes straight from convertRealPrice(), with no further formatting
            // here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, content != null ? content.convertRealPrice() : null);
            // The buyer count is followed by a fixed suffix; for example getBuys() of 12 gives
            // "12" and then the suffix.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buysText, content != null ? (content.getBuys()) + ("人已购买") : null);
        }
    }
}
