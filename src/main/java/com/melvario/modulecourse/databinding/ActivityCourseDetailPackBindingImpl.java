/*
 * Fills the course pack views from a CourseDetailInfoModel and sends two clicks to
 * CourseDetailPackActivity. The constructor maps the layout's views into an array, clears their
 * tags, creates two click listeners and marks the binding dirty. The two setters set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * formats the two prices and the end date, and updates only what the bits cover.
 * _internalCallbackOnItemClick reads the activity at click time, so replacing it needs no rebind.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;
import com.melvario.modulecourse.listener.ItemClickListener;

public class ActivityCourseDetailPackBindingImpl extends ActivityCourseDetailPackBinding implements ItemClickListener.ItemClickCallback {

    /**
     * No included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id-only views to slots 8 to 10, after the tagged views in slots 0 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvario.modulecourse.R.id.mHeaderBarCourseDetailPack, 8);
        sViewsWithIds.put(com.melvario.modulecourse.R.id.mTlCourseDetailPack, 9);
        sViewsWithIds.put(com.melvario.modulecourse.R.id.mVpCourseDetailPack, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views that receive bound values or listeners but have no public field; each name carries its
     * slot number.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Both listeners are created once here and attached by the first bind only.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flags: 0x1 detailInfo, 0x2 activity, 0x4 initial bindings
    private long mDirtyFlags = -1L;

    /**
     * The array size of 11 must cover slots 0 through 10 used below.
     */
    public ActivityCourseDetailPackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the layout's view types at each slot, or construction throws
     * ClassCastException.
     */
    private ActivityCourseDetailPackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (com.melvario.libbase.widget.HeaderBar) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags only located the views during mapping, so each is cleared once the view is
        // held.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.nameView.setTag(null);
        this.realPriceView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.melvario.modulecourse.listener.ItemClickListener(this, 2);
        mCallback5 = new com.melvario.modulecourse.listener.ItemClickListener(this, 1);
        // Replaces the initial -1 in mDirtyFlags with only 0x4, which is still enough to run every
        // branch of the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id other than detailInfo or activity; a value of the wrong type fails
     * in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.detailInfo == variableId) {
            setDetailInfo((com.melvario.modulecourse.data.model.CourseDetailInfoModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.melvario.modulecourse.ui.activity.CourseDetailPackActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1 under the lock before requesting the rebind, so the pending pass refreshes the
     * price, name, image and date views.
     */
    @Override
    public void setDetailInfo(@Nullable com.melvario.modulecourse.data.model.CourseDetailInfoModel detailInfo) {
        this.detailInfo = detailInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailInfo);
        super.requestRebind();
    }
    /**
     * The 0x2 bit is tested by no branch of executeBindings, so this only stores the activity for
     * later clicks.
     */
    @Override
    public void setActivity(@Nullable com.melvario.modulecourse.ui.activity.CourseDetailPackActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshotting and zeroing the flags under the lock lets a setter called during binding mark a
     * new pass instead of being dropped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float detailInfoPrice = null;
        java.lang.String detailInfoImageUrl = null;
        java.lang.String detailInfoName = null;
        java.lang.String detailInfoEndTimeJavaLangObjectNull = null;
        java.lang.Float detailInfoRealPrice = null;
        com.melvario.modulecourse.data.model.CourseDetailInfoModel detailInfo = this.detailInfo;
        java.lang.String localTextJavaLangStringDetailInfoEndTime = null;
        java.lang.String localTextRealPrice = null;
        java.lang.String localTextPrice = null;

        // Runs on a model change (0x1) or the first bind (0x4). The prices are boxed Floats joined
        // to the currency sign through Float.toString, so a price of 99.0f shows as ¥99.0 and a
        // missing model or price shows as ¥null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (detailInfo != null) {
                    // read detailInfo.price
                    detailInfoPrice = detailInfo.getPrice();
                    // read detailInfo.imageUrl
                    detailInfoImageUrl = detailInfo.getImageUrl();
                    // read detailInfo.name
                    detailInfoName = detailInfo.getName();
                    // read detailInfo.endTime
                    detailInfoEndTimeJavaLangObjectNull = detailInfo.getEndTime();
                    // read detailInfo.realPrice
                    detailInfoRealPrice = detailInfo.getRealPrice();
                }


                // read ("¥") + (detailInfo.price)
                localTextPrice = ("¥") + (detailInfoPrice);
                // read ("¥") + (detailInfo.realPrice)
                localTextRealPrice = ("¥") + (detailInfoRealPrice);
                // read ("有效期：") + (detailInfo.endTime)
                localTextJavaLangStringDetailInfoEndTime = ("有效期：") + (detailInfoEndTimeJavaLangObjectNull);
        }
        // The listeners and the bold price style depend on no variable, so they are set on the
        // first bind only.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button.setOnClickListener(mCallback6);
            com.melvario.libbase.ext.BindingAdaptersKt.setBoldText(this.mboundView4, true);
            // mboundView6 only gets a click listener; no text is bound to it.
            this.mboundView6.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setImageUrl gets the default course icon as its fallback drawable.
            com.melvario.libbase.ext.BindingAdaptersKt.setImageUrl(this.mboundView1, detailInfoImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.icon_default_course));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, localTextPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, localTextJavaLangStringDetailInfoEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, detailInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realPriceView, localTextRealPrice);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // The activity is copied into a local once per click, so a concurrent setActivity cannot
        // null it between the check and the call. A null activity or an unmatched id makes the
        // click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.CourseDetailPackActivity activity = this.activity;
                if (activity != null) {
                    activity.openCustomerService();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.CourseDetailPackActivity activity = this.activity;
                if (activity != null) {
                    activity.buyNow();
                }
                break;
            }
        }
    }
}
