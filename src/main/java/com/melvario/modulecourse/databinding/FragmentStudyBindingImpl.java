/*
 * Binds the learn tab header. It finds five views and attaches two click listeners that forward to
 * the fragment's download and more-popup methods. The listeners are attached only in a pass where
 * the invalidate bit 0x2 is set, which the constructor guarantees. setFragment sets bit 0x1, which
 * executeBindings does not test, because each click reads the fragment field at the moment of the
 * tap.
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
 * Routes the header's download and more icons to the fragment.
 */
public class FragmentStudyBindingImpl extends FragmentStudyBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id, in the slots after the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 are the root, the download icon and the more icon. These two views take
        // slots 3 and 4, so mapBindings gets 5.
        sViewsWithIds.put(R.id.mRvFragmentStudy, 3);
        sViewsWithIds.put(R.id.mSrlFragmentStudy, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView downloadImage;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags: 0x1 fragment, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public FragmentStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot number: 2 is the more icon, 3 is the list and 4 is the refresh layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // imageView is a bound view because it receives a listener, so its tag is cleared like
        // those of the other bound views.
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.downloadImage = (android.widget.ImageView) bindings[1];
        this.downloadImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 makes the listener branch run on the next pass even if no fragment
                // was ever set.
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
        if (BR.fragment == variableId) {
            setFragment((com.melvario.modulecourse.ui.fragment.StudyFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.melvario.modulecourse.ui.fragment.StudyFragment Fragment) {
        // The click handlers only need this field. The dirty bit and rebind keep
        // hasPendingBindings true until the next pass.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observed (the local field count is 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps a concurrent setFragment
            // pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.ui.fragment.StudyFragment fragment = this.fragment;
        // Listeners never change, so they are set on the initial pass only.
        if ((dirtyFlags & 0x2L) != 0) {
            this.downloadImage.setOnClickListener(mCallback1);
            this.imageView.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the 1 or 2 given to each ItemClickListener, and any other id is ignored. The
        // clicked view argument is not used. A tap while fragment is null does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.fragment.StudyFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.download();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.fragment.StudyFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.showMorePopWindow();
                }
                break;
            }
        }
    }
}
