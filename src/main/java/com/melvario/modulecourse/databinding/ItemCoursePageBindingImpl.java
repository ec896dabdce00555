/*
 * Fills a course page card from a CoursePagePageModel: cover and activity images by URL, name,
 * teacher, two prices and a buy count. The model is never subscribed to, so nothing inside it is
 * watched. setModel marks bit 0x1 and schedules a rebind, and executeBindings then rereads every
 * value together. Bit 0x2, set by invalidateAll, also applies setMiddleTransverseLine to
 * priceText, and only that pass does so.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;
import com.melvario.modulecourse.data.model.CoursePagePageModel;

public class ItemCoursePageBindingImpl extends ItemCoursePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view2 has an id but no binding expression, so mapBindings places it at index 8 by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view2, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView activityIconView;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView buysText;

    // dirty flags: 0x1 model, 0x2 invalidateAll
    private long mDirtyFlags = -1L;


    public ItemCoursePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are filled: indexes 0 to 7 are found by binding tags and index 8 by the id
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCoursePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots means the model is never registered for change notifications.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            );
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.activityIconView = (android.widget.ImageView) bindings[4];
        this.activityIconView.setTag(null);
        this.priceText = (android.widget.TextView) bindings[6];
        this.priceText.setTag(null);
        this.buysText = (android.widget.TextView) bindings[7];
        this.buysText.setTag(null);
        this.nameText.setTag(null);
        this.realPriceText.setTag(null);
        this.teacherText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, and mask 0x3 covers it, so the first pass fills every view and
                // also applies the price line setting.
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
        // Only the BR.model id is accepted; other ids return false.
        if (BR.model == variableId) {
            setModel((CoursePagePageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CoursePagePageModel Model) {
        // The model is stored without a subscription, so later changes inside it need another
        // setModel or invalidateAll to appear.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is observed, so no field notification ever schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a bit set during the pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelImagePath = null;
        java.lang.String modelActivityIcon = null;
        java.lang.String modelTeacherName = null;
        java.lang.String modelConvertPrice = null;
        java.lang.String modelName = null;
        int modelBuys = 0;
        java.lang.String modelConvertRealPrice = null;
        java.lang.String buysJavaLangString = null;
        com.melvario.modulecourse.data.model.CoursePagePageModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model every string stays null and the texts are cleared, while buys
                // stays 0. For example, buys 25 becomes the text "25", and a null model shows "0"
                // in buysText.
                if (model != null) {
                    // read model.imageUrl
                    modelImagePath = model.getImageUrl();
                    // read model.activityIcon
                    modelActivityIcon = model.getActivityIcon();
                    // read model.teacherName
                    modelTeacherName = model.getTeacherName();
                    // read model.convertPrice()
                    modelConvertPrice = model.convertPrice();
                    // read model.name
                    modelName = model.getName();
                    // read model.buys
                    modelBuys = model.getBuys();
                    // read model.convertRealPrice()
                    modelConvertRealPrice = model.convertRealPrice();
                }


                // read String.valueOf(model.buys)
                buysJavaLangString = java.lang.String.valueOf(modelBuys);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cover gets R.drawable.icon_default_course as the drawable argument to
            // setImageUrl, while the activity icon gets null.
            com.melvario.libbase.ext.BindingAdaptersKt.setImageUrl(this.coverImage, modelImagePath, androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.icon_default_course));
            com.melvario.libbase.ext.BindingAdaptersKt.setImageUrl(this.activityIconView, modelActivityIcon, null);
            // priceText shows convertPrice() and realPriceText shows convertRealPrice(); the line
            // setting below touches priceText only.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, modelConvertPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buysText, buysJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realPriceText, modelConvertRealPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, modelTeacherName);
        }
        // Runs only on the invalidateAll pass, not after setModel, so the setting is applied once
        // per invalidation and then left in place for later models.
        if ((dirtyFlags & 0x2L) != 0) {

            com.melvario.libbase.ext.BindingAdaptersKt.setMiddleTransverseLine(priceText, true);
        }
    }
}
