/*
 * Binds a StudyModel to a three-view row. The constructor maps the views from the inflated root,
 * then invalidateAll marks the row dirty and schedules the first pass. setStudy stores the model,
 * sets dirty bit 0x1 and schedules another pass. executeBindings later takes and clears the bits
 * under the instance lock, then writes the course name and the labelled validity text. mDirtyFlags
 * is read and written by both the setters and the binding pass, so every access to it is
 * synchronized on this.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;

/**
 * Course row: name and validity; the adapter sets the icon.
 */
public class ItemStudyMoreBindingImpl extends ItemStudyMoreBinding {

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
    private final android.widget.TextView effectTimeText;
    // dirty flags: 0x1 study, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ItemStudyMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 3 sizes the array that mapBindings fills: slot 0 is the root layout, 1
        // the title and 2 the validity text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemStudyMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.effectTimeText = (android.widget.TextView) bindings[2];
        this.effectTimeText.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit, so the first pass writes both texts even if no study is ever
        // set.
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
        // Entry point by variable id. Only BR.study is accepted (returns true); any other id
        // changes nothing and returns false. A non-null value that is not a StudyModel fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.study == variableId) {
            setStudy((com.melvario.modulecourse.data.model.StudyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStudy(@Nullable com.melvario.modulecourse.data.model.StudyModel Study) {
        this.study = Study;
        synchronized(this) {
            // ORs rather than assigns, so a pending invalidateAll bit survives; for example 0x2
            // becomes 0x3, which still gives a single rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.study);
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
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.data.model.StudyModel study = this.study;

        // The mask 0x3 covers both bits; for example flags 0x1 & 0x3 = 1, so both texts are
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, study != null ? study.getReferenceName() : null);
            // A null study sets both texts to null; otherwise the text is a fixed label followed
            // by convertEffectTime().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.effectTimeText, study != null ? ("有效期至：") + (study.convertEffectTime()) : null);
        }
    }
}
