/*
 * Wires three filter texts to popups on the CourseCategoryView held in the category variable. The
 * constructor maps four slots and builds three ItemClickListener objects with source ids 1 to 3,
 * each given this binding as its callback. Only a pass that sees dirty bit 0x2 attaches them.
 * _internalCallbackOnItemClick picks the popup by source id and reads category when it runs.
 * setCategory therefore only needs to store the view; the 0x1 pass it schedules writes nothing.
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
 * Each of the three filter texts opens its popup on the category view.
 */
public class ViewCourseCategoryBindingImpl extends ViewCourseCategoryBinding implements ItemClickListener.ItemClickCallback {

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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags: 0x1 category, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ViewCourseCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root, 1 the category text, 2 the teacher text and 3 the sort text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewCourseCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mTvViewCourseCategoryCategory.setTag(null);
        this.mTvViewCourseCategoryTeacher.setTag(null);
        this.mTvViewCourseCategorySort.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback3 = new ItemClickListener(this, 3);
        // Sets 0x2, so the first pass attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Apart from the initial all-ones value, only this sets 0x2, so calling it again
                // reattaches the same three listeners.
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
        // Only BR.category returns true; any other id is left unset and returns false.
        boolean variableSet = true;
        if (BR.category == variableId) {
            setCategory((com.melvario.modulecourse.ui.widget.CourseCategoryView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.melvario.modulecourse.ui.widget.CourseCategoryView Category) {
        this.category = Category;
        synchronized(this) {
            // Marks dirty, but the pass acts only on 0x2, so nothing is written; clicks still
            // reach the new view because they read the field when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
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
            // The flags are read and zeroed in one locked step, so a setter during the pass leaves
            // its own bit for the next one.
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.ui.widget.CourseCategoryView category = this.category;
        // Listeners never change, so they are set on the initial pass only.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mTvViewCourseCategoryCategory.setOnClickListener(mCallback1);
            this.mTvViewCourseCategoryTeacher.setOnClickListener(mCallback2);
            this.mTvViewCourseCategorySort.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is the category text, 2 the teacher text and 3 the sort text, matching the
        // listeners set in executeBindings; any other id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.widget.CourseCategoryView category = this.category;
                // A click before setCategory, or after it was set to null, is ignored.
                if (category != null) {
                    category.showCategoryPopup();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.widget.CourseCategoryView category = this.category;
                if (category != null) {
                    category.showTeacherPopup();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.widget.CourseCategoryView category = this.category;
                if (category != null) {
                    category.showSortPopup();
                }
                break;
            }
        }
    }
}
