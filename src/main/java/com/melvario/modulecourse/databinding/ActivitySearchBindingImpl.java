/*
 * Binds the search screen's layout. It finds its eight views once, switches between the result
 * list and the chips panel from showHistory, and routes the cancel and clear-history taps to the
 * activity. Each setter writes a field, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those flags under the lock and touches only the views
 * whose flags are set. Both click listeners forward a fixed source id to
 * _internalCallbackOnItemClick, which reads the current activity at the moment of the tap.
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
 * showHistory true shows the results; false shows the hot and history chips.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id, in the slots after the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 4 hold the views that carry expressions or listeners. These three ids take
        // slots 5 to 7, so mapBindings is asked for 8 slots.
        sViewsWithIds.put(R.id.mRvSearchHistory, 5);
        sViewsWithIds.put(R.id.mRvSearchHot, 6);
        sViewsWithIds.put(R.id.searchView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView cancelText;
    @NonNull
    private final android.widget.LinearLayout chipsLayout;
    @NonNull
    private final android.widget.TextView clearHistoryText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags: 0x1 showHistory, 0x2 activity, 0x4 invalidateAll
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views indexed by slot number, and the private constructor casts
        // them by position. The cast order below must match the slot numbers in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. No variable here is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.melvario.modulecourse.ui.widget.SearchEditView) bindings[7]
            );
        this.mRvSearchResult.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelText = (android.widget.TextView) bindings[1];
        this.cancelText.setTag(null);
        this.chipsLayout = (android.widget.LinearLayout) bindings[2];
        this.chipsLayout.setTag(null);
        this.clearHistoryText = (android.widget.TextView) bindings[3];
        this.clearHistoryText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        // Sets the initial-pass bit so the first executeBindings attaches the listeners and sets
        // the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The value 0x4 alone still passes both masks in
                // executeBindings, 0x5 and 0x4, so a full invalidate redoes the visibility and
                // reattaches the listeners.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false, so the caller can tell this layout has no such variable. A
        // value of the wrong type for a known id throws ClassCastException at the cast.
        if (BR.showHistory == variableId) {
            setShowHistory((java.lang.Boolean) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.melvario.modulecourse.ui.activity.SearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowHistory(@Nullable java.lang.Boolean ShowHistory) {
        this.showHistory = ShowHistory;
        synchronized(this) {
            // The flag update is locked because executeBindings reads and zeroes the same field,
            // possibly on another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showHistory);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.melvario.modulecourse.ui.activity.SearchActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, because the click callbacks read the
            // activity field when the tap happens. This bit only keeps a pass pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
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
            // Copying and zeroing together under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showHistory = this.showHistory;
        com.melvario.modulecourse.ui.activity.SearchActivity activity = this.activity;

        if ((dirtyFlags & 0x5L) != 0) {
            // Null counts as false. For example, showHistory TRUE makes the results VISIBLE and
            // the chips GONE, while null or FALSE makes the results GONE and the chips VISIBLE.
            boolean showResults = showHistory != null && showHistory;
            this.mRvSearchResult.setVisibility(showResults ? android.view.View.VISIBLE : android.view.View.GONE);
            this.chipsLayout.setVisibility(showResults ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // Listeners never change, so they are set on the initial pass only.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelText.setOnClickListener(mCallback1);
            this.clearHistoryText.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch checks the copied activity for null, so a tap before setActivity, or after
        // it is set to null, does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.SearchActivity activity = this.activity;
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.SearchActivity activity = this.activity;
                if (activity != null) {
                    activity.clearHistory();
                }
                break;
            }
        }
    }
}
