/*
 * Fills the course detail views from a CourseDetailInfoModel and routes three clicks to
 * CourseDetailActivity. The constructor maps the layout's views into an array, clears their tags,
 * creates the click listeners and marks the binding dirty. setDetailInfo and setActivity set bits
 * in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * object lock and pushes only the affected values into the views. Clicks reach
 * _internalCallbackOnItemClick, which reads the activity at that moment, so a new activity needs
 * no view update.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;
import com.melvario.modulecourse.listener.ItemClickListener;

public class ActivityCourseDetailBindingImpl extends ActivityCourseDetailBinding implements ItemClickListener.ItemClickCallback {

    /**
     * No layouts are included, so null goes to mapBindings for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slots, 11 to 14, in the
     * bindings array; slots 0 to 10 are the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvario.modulecourse.R.id.mHeaderBarCourseDetail, 11);
        sViewsWithIds.put(com.melvario.modulecourse.R.id.mRvCourseDetailSub, 12);
        sViewsWithIds.put(com.melvario.modulecourse.R.id.mTlCourseDetail, 13);
        sViewsWithIds.put(com.melvario.modulecourse.R.id.mVpCourseDetail, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views that get bound values or listeners but have no public field; the number in each name
     * is the view's slot in the bindings array.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Made once in the constructor and attached only by the first executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags: 0x1 detailInfo, 0x2 activity, 0x4 initial bindings
    private long mDirtyFlags = -1L;

    /**
     * The array size of 15 must cover every slot read below, 0 through 14; mapBindings fills it
     * from the root view.
     */
    public ActivityCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot in the layout, or construction throws
     * ClassCastException. The field count of 0 means no observable fields are tracked.
     */
    private ActivityCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (com.melvario.libbase.widget.HeaderBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags only served to locate these views during mapping, so they are reset once each
        // view is captured.
        this.actionButton.setTag(null);
        this.enrollContainer.setTag(null);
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
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.nameView.setTag(null);
        this.realPriceView.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.melvario.modulecourse.listener.ItemClickListener(this, 3);
        // Source ids here and on the line above: 1 is enrollContainer (selectActivity),
        // 2 is mboundView9 (callCustomService), 3 is actionButton (onBuyNowClick). Each id must
        // match a case in _internalCallbackOnItemClick, or the click does nothing.
        mCallback3 = new com.melvario.modulecourse.listener.ItemClickListener(this, 1);
        mCallback4 = new com.melvario.modulecourse.listener.ItemClickListener(this, 2);
        // Runs after the listeners exist because the first bind attaches them; it replaces the
        // initial -1 in mDirtyFlags with only the initial-bindings bit 0x4.
        invalidateAll();
    }

    /**
     * Setting 0x4 alone gives a full refresh, because the 0x5 test in executeBindings also matches
     * 0x4 and so rebinds the detail texts along with the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags are checked, since it holds no nested bindings.
     */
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
     * Returns false for any id other than detailInfo or activity so the caller learns the variable
     * is not part of this layout; a value of the wrong type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.detailInfo == variableId) {
            setDetailInfo((com.melvario.modulecourse.data.model.CourseDetailInfoModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.melvario.modulecourse.ui.activity.CourseDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The 0x1 bit is set under the lock before requestRebind, so the scheduled pass is sure to see
     * it and refresh the detail texts.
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
     * Sets 0x2, which no branch of executeBindings tests, so a new activity changes no views;
     * clicks still use it because the callbacks read the field when they fire.
     */
    @Override
    public void setActivity(@Nullable com.melvario.modulecourse.ui.activity.CourseDetailActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * No observable fields were registered, so no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a setter running during this pass sets
     * bits for a later pass and is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailInfoActivityInfoStr = null;
        java.lang.String detailInfoEndTimeJavaLangObjectNull = null;
        java.lang.String detailInfoConvertPrice = null;
        java.lang.String detailInfoConvertRealPrice = null;
        com.melvario.modulecourse.data.model.CourseDetailInfoModel detailInfo = this.detailInfo;
        int detailInfoLessons = 0;
        java.lang.String localTextJavaLangStringDetailInfoEndTime = null;
        java.lang.String detailInfoLessonsInt0 = null;
        java.lang.String detailInfoImageUrl = null;
        java.lang.String detailInfoName = null;

        // Runs when detailInfo changed (0x1) or on the first bind (0x4). With a null model every
        // read keeps its default. The lessons label then shows its prefix followed by 0, and the
        // end-time label shows its prefix followed by the word null, because Java string
        // concatenation prints a null that way.
        if ((dirtyFlags & 0x5L) != 0) {



                if (detailInfo != null) {
                    // read detailInfo.activityInfoStr
                    detailInfoActivityInfoStr = detailInfo.getActivityInfoStr();
                    // read detailInfo.endTime
                    detailInfoEndTimeJavaLangObjectNull = detailInfo.getEndTime();
                    // read detailInfo.convertPrice()
                    detailInfoConvertPrice = detailInfo.convertPrice();
                    // read detailInfo.convertRealPrice()
                    detailInfoConvertRealPrice = detailInfo.convertRealPrice();
                    // read detailInfo.lessons
                    detailInfoLessons = detailInfo.getLessons();
                    // read detailInfo.name
                    detailInfoName = detailInfo.getName();
                    // read detailInfo.imageUrl
                    detailInfoImageUrl = detailInfo.getImageUrl();
                }


                // read ("有效期：") + (detailInfo.endTime)
                localTextJavaLangStringDetailInfoEndTime = ("有效期：") + (detailInfoEndTimeJavaLangObjectNull);
                // read ("课时：") + (detailInfo.lessons)
                detailInfoLessonsInt0 = ("课时：") + (detailInfoLessons);
        }
        // Listeners and the bold style depend on no variable, so they are applied on the first
        // bind only.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(mCallback5);
            this.enrollContainer.setOnClickListener(mCallback3);
            com.melvario.libbase.ext.BindingAdaptersKt.setBoldText(this.mboundView4, true);
            this.mboundView9.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setImageUrl receives the default course icon as its fallback drawable, along with
            // whatever imageUrl was read, null included.
            com.melvario.libbase.ext.BindingAdaptersKt.setImageUrl(this.mboundView1, detailInfoImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.icon_default_course));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, detailInfoConvertPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, detailInfoLessonsInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, localTextJavaLangStringDetailInfoEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, detailInfoActivityInfoStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, detailInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realPriceView, detailInfoConvertRealPrice);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the activity into a local once, so a concurrent setActivity cannot null
        // it between the check and the call. A null activity or an unmatched id makes the click do
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.CourseDetailActivity activity = this.activity;
                if (activity != null) {
                    activity.selectActivity();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.CourseDetailActivity activity = this.activity;
                if (activity != null) {
                    activity.callCustomService();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.melvario.modulecourse.ui.activity.CourseDetailActivity activity = this.activity;
                if (activity != null) {
                    activity.onBuyNowClick();
                }
                break;
            }
        }
    }
}
