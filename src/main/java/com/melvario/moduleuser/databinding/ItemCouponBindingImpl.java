/*
 * Binds one coupon list row by copying a CouponModel's strings into five text views. setModel and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock, reads the model's getters once and writes the results
 * into the views. A whole-object change notification from the registered model (BR._all) comes
 * back through onFieldChange and sets the same dirty bit as setModel.
 */
package com.melvario.moduleuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.BR;
import com.melvario.moduleuser.R;
import com.melvario.moduleuser.data.model.CouponModel;

public class ItemCouponBindingImpl extends ItemCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four id-only views go to slots 6 to 9 of the bindings array. Slots 0 to 5 are the root
        // and the text views that the expressions write to, which mapBindings finds by their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTvItemCouponSymbol, 6);
        sViewsWithIds.put(R.id.mTvItemCouponNumber, 7);
        sViewsWithIds.put(R.id.mTvItemCouponDiscount, 8);
        sViewsWithIds.put(R.id.mTvItemCouponStatus, 9);
    }
    // views
    @NonNull
    private final TextView couponTypeView;
    @NonNull
    private final TextView validPeriodView;
    @NonNull
    private final TextView exceedValueView;
    @NonNull
    private final TextView courseView;
    @NonNull
    private final TextView withActView;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ItemCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array, one slot for each tagged
        // or id-carrying view, with the slot numbers used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and only field 0, the model, is ever
        // registered. The base class receives the root layout and the four id-only views in the
        // order its constructor expects.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // The binding tags are needed only for mapBindings to find the views. Clearing them here
        // leaves the views with no tag afterwards.
        this.couponBackground.setTag(null);
        this.couponTypeView = (android.widget.TextView) bindings[1];
        this.couponTypeView.setTag(null);
        this.validPeriodView = (android.widget.TextView) bindings[2];
        this.validPeriodView.setTag(null);
        this.exceedValueView = (android.widget.TextView) bindings[3];
        this.exceedValueView.setTag(null);
        this.courseView = (android.widget.TextView) bindings[4];
        this.courseView.setTag(null);
        this.withActView = (android.widget.TextView) bindings[5];
        this.withActView.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // mDirtyFlags already starts at -1, with all bits set, and this call also requests the
        // first rebind so the views are filled without any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Whatever bits were set become the single 0x2 bit, which
                // the 0x3 mask in executeBindings treats the same as 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit counts as pending, including the all-bits -1 start value before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false and leaves the binding unchanged.
        if (BR.model == variableId) {
            setModel((CouponModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CouponModel Model) {
        // Moves the listener for local field 0 from the previous model to this one, so later
        // notifications reach onFieldChange for the current model only.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // can be served by one binding pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((CouponModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(CouponModel Model, int fieldId) {
        // Only whole-object notifications mark the row dirty. A change reported for a single
        // property id returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. A setter that runs during this pass
        // sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String course = null;
        java.lang.String validPeriod = null;
        java.lang.String couponType = null;
        java.lang.String withAct = null;
        com.melvario.moduleuser.data.model.CouponModel model = mModel;
        java.lang.String exceedValue = null;
        java.lang.String textValueOfCourse = null;

        // For example, flags are 0x1 after setModel (0x1 & 0x3 = 1) and 0x2 after invalidateAll
        // (0x2 & 0x3 = 2). Both are nonzero, so either one re-reads the model.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, couponType, validPeriod, exceedValue and withAct stay null,
                // and those four views get null text.
                if (model != null) {
                    // read model.showValidPeriod
                    validPeriod = model.getShowValidPeriod();
                    // read model.showWithAct
                    withAct = model.getShowWithAct();
                    // read model.course
                    course = model.getCourse();
                    // read model.showExceedValue
                    exceedValue = model.getShowExceedValue();
                    // read model.couponType
                    couponType = model.getCouponType();
                }


                // read ("适用课程：") + (model.course)
                textValueOfCourse = ("适用课程：") + (course);
        }
        // Uses the same mask as the read step, so the views are written only in a pass where the
        // values were just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponTypeView, couponType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validPeriodView, validPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exceedValueView, exceedValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseView, textValueOfCourse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.withActView, withAct);
        }
    }
}
