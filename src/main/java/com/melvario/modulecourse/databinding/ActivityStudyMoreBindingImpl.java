/*
 * Binds the course list layout. It finds the root, the header bar and the list, and on each
 * qualifying rebind it pushes title into the header bar through a shared binding adapter. setTitle
 * sets bit 0x1 and requests a rebind. executeBindings takes the flags under the lock and applies
 * the title when either 0x1 or the initial 0x2 bit is set.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;

/**
 * Puts the title into the header bar.
 */
public class ActivityStudyMoreBindingImpl extends ActivityStudyMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id, in the slots after the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 hold the bound root and header bar, so the list gets slot 2 and
        // mapBindings sizes the array at 3.
        sViewsWithIds.put(R.id.mRvStudyMore, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.melvario.libbase.widget.HeaderBar headerBar;
    // dirty flags: 0x1 title, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ActivityStudyMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityStudyMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerBar = (com.melvario.libbase.widget.HeaderBar) bindings[1];
        this.headerBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2 falls inside the 0x3 mask, so a full invalidate reapplies the
                // current title.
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
        // Any other id returns false and changes nothing.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The title is a plain String that is never registered for observation, so there are no
        // field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps a setTitle that lands mid-pass pending for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null title skips the adapter entirely, so the header keeps its last text. For
            // example, setTitle("A") followed by setTitle(null) still shows "A".
            if (title != null) {
                com.melvario.libbase.ext.BindingAdaptersKt.titleText(this.headerBar, title);
            }
        }
    }
}
