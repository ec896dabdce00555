/*
 * Concrete home fragment binding that routes taps on three header views to the HomeFragment.
 * mapBindings locates the views once into a 13-slot array. The constructor then casts them,
 * creates one ClickListener per view with a distinct index, and calls invalidateAll. The first
 * executeBindings attaches those listeners. onViewClick uses the index to pick the fragment
 * method, and it reads mFragment at tap time, so a later setFragment takes effect without
 * reattaching listeners.
 */
package com.melvario.postgraduate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melvario.libprovider.ui.widget.NoNetworkView;
import com.melvario.postgraduate.R;
import com.melvario.postgraduate.listener.ClickListener;
import com.melvario.postgraduate.ui.fragment.HomeFragment;
import com.youth.banner.Banner;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids with their binding indices
    static {
        // Slots 1 to 3 hold the tagged clickable views and slot 0 holds the root, so id-only views
        // fill slots 4 to 12 of the 13.
        sViewsWithIds.put(R.id.mNsvHome, 4);
        sViewsWithIds.put(R.id.mLlHome, 5);
        sViewsWithIds.put(R.id.mBannerHome, 6);
        sViewsWithIds.put(R.id.mRvHomeQuickList, 7);
        sViewsWithIds.put(R.id.mBannerHomeAdvertisement, 8);
        sViewsWithIds.put(R.id.mFlHome, 9);
        sViewsWithIds.put(R.id.mTlHome, 10);
        sViewsWithIds.put(R.id.mRvHotList, 11);
        sViewsWithIds.put(R.id.mNnvHome, 12);
    }

    // views
    @NonNull
    private final TextView actionText;
    @NonNull
    private final ImageView firstActionImage;
    @NonNull
    private final ImageView secondActionImage;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener secondActionImageListener;
    @Nullable
    private final android.view.View.OnClickListener actionTextListener;
    @Nullable
    private final android.view.View.OnClickListener firstActionImageListener;

    /**
     * Bit 0x1 marks a fragment change and bit 0x2 a full invalidation. The initial -1 sets every
     * bit until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Banner) bindings[6]
            , (Banner) bindings[8]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (NoNetworkView) bindings[12]
            , (NestedScrollView) bindings[4]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[11]
            , (TabLayout) bindings[10]
            );
        this.linearContainer.setTag(null);
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        this.firstActionImage = (ImageView) bindings[2];
        this.firstActionImage.setTag(null);
        this.secondActionImage = (ImageView) bindings[3];
        this.secondActionImage.setTag(null);
        setRootTag(root);
        // listeners
        secondActionImageListener = new ClickListener(this, 3);
        actionTextListener = new ClickListener(this, 1);
        firstActionImageListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, and that bit is what makes executeBindings attach the
                // click listeners.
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
        // 16 is BR.fmt
        if (16 == variableId) {
            setFragment((HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable HomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marks the binding dirty and requests a rebind. executeBindings only acts on 0x2, so
            // this pass touches no view. Clicks still reach the new fragment because onViewClick
            // reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation, such as the first pass after
        // construction, and not when only the fragment changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionText.setOnClickListener(actionTextListener);
            this.firstActionImage.setOnClickListener(firstActionImageListener);
            this.secondActionImage.setOnClickListener(secondActionImageListener);
        }
    }

    // dispatches clicks by the index each listener was created with
    @Override
    public final void onViewClick(int sourceId, View view) {
        if (sourceId == 1) {
            // The field is copied to a local so the null check and the call use the same
            // reference.
            HomeFragment fragment = mFragment;
            if (fragment != null) {
                fragment.openCourseSearch();
            }
        } else if (sourceId == 2) {
            HomeFragment fragment = mFragment;
            if (fragment != null) {
                fragment.openMessageList();
            }
        } else if (sourceId == 3) {
            HomeFragment fragment = mFragment;
            if (fragment != null) {
                fragment.openCustomService();
            }
        }
    }
}
