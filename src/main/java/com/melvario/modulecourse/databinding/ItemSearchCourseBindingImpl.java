/*
 * Binds a SearchCourseModel to one result row: a cover image loaded from a URL with a default
 * drawable, and four texts. setSearchCourseModel stores the model, sets dirty bit 0x1 and requests
 * a rebind. executeBindings rewrites all five views whenever that bit or the invalidateAll bit 0x2
 * is set. The model is not observed, so edits inside it appear only after the setter runs again.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;

/**
 * Search result row: cover, name, teacher, price and buyers.
 */
public class ItemSearchCourseBindingImpl extends ItemSearchCourseBinding {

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
    private final android.widget.TextView teacherText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView buysText;
    // dirty flags: 0x1 searchCourseModel, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ItemSearchCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout, the cover image and four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the model is never registered for change notifications.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.teacherText = (android.widget.TextView) bindings[3];
        this.teacherText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[4];
        this.priceText.setTag(null);
        this.buysText = (android.widget.TextView) bindings[5];
        this.buysText.setTag(null);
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
        if (BR.searchCourseModel == variableId) {
            setSearchCourseModel((com.melvario.modulecourse.data.model.SearchCourseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchCourseModel(@Nullable com.melvario.modulecourse.data.model.SearchCourseModel SearchCourseModel) {
        // Storing the reference does not subscribe to the model; a changed property shows only
        // when this setter is called again.
        this.searchCourseModel = SearchCourseModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchCourseModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.data.model.SearchCourseModel searchCourseModel = this.searchCourseModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // The default drawable is loaded on each bind and handed to setImageUrl with the URL.
            // A null model passes a null URL, leaving the image to that adapter's handling.
            com.melvario.libbase.ext.BindingAdaptersKt.setImageUrl(this.coverImage, searchCourseModel != null ? searchCourseModel.getImageUrl() : null, androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.icon_default_course));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, searchCourseModel != null ? searchCourseModel.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, searchCourseModel != null ? searchCourseModel.getTeacherName() : null);
            // The price text comes from convertRealPrice, so any formatting happens in the model,
            // not in this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, searchCourseModel != null ? searchCourseModel.convertRealPrice() : null);
            // With 35 buyers the text becomes 35人已购买; with no model the text is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buysText, searchCourseModel != null ? (searchCourseModel.getBuys()) + ("人已购买") : null);
        }
    }
}
