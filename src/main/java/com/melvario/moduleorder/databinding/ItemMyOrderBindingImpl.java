/*
 * Binds a MyOrderContentModel to an order item, taking buttons, status, price, order id, times and
 * menu visibility from model methods. setModel and invalidateAll mark bits in mDirtyFlags and
 * request a rebind. executeBindings then reads every model value in one pass and writes the views
 * together. The model is not registered for observation, so the views refresh only on a new
 * setModel call or invalidateAll.
 */
package com.melvario.moduleorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleorder.BR;
import com.melvario.moduleorder.data.model.MyOrderContentModel;

public class ItemMyOrderBindingImpl extends ItemMyOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id; the 11 slots are filled from the views' own tags, which the
        // constructor then clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView orderIdText;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.TextView referenceNameText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.view.View dividerView;
    @NonNull
    private final android.widget.LinearLayout bottomMenuLayout;
    @NonNull
    private final android.widget.TextView remainingTimeText;

    public ItemMyOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemMyOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 9 and 10 are the cancel and ok buttons and 5 is the order time text.
        // The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Each captured view's tag is cleared once it is held in its field, and setRootTag then
        // tags the root with this binding.
        this.cancelButton.setTag(null);
        this.okButton.setTag(null);
        this.orderTimeText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderIdText = (android.widget.TextView) bindings[1];
        this.orderIdText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.referenceNameText = (android.widget.TextView) bindings[3];
        this.referenceNameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[4];
        this.priceText.setTag(null);
        this.dividerView = (android.view.View) bindings[6];
        this.dividerView.setTag(null);
        this.bottomMenuLayout = (android.widget.LinearLayout) bindings[7];
        this.bottomMenuLayout.setTag(null);
        this.remainingTimeText = (android.widget.TextView) bindings[8];
        this.remainingTimeText.setTag(null);
        setRootTag(root);
        // Starting with the 0x2 bit makes the first pass write default values even if setModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; executeBindings treats 0x1 and 0x2 alike, so
                // the replaced bit makes no difference.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit remains, including right after construction until the
            // first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((com.melvario.moduleorder.data.model.MyOrderContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MyOrderContentModel Model) {
        // Unlike the message binding, no updateRegistration is done here, so property changes
        // inside the model do not mark it dirty.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, so bits set during the pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelOkButtonText = null;
        com.melvario.moduleorder.data.model.MyOrderContentModel model = this.model;
        int modelShowRemainingTime = 0;
        java.lang.String javaLangStringValueOfModelRealPrice = null;
        java.lang.String modelConvertOrderStatus = null;
        int modelShowCancelOrder = 0;
        long modelCreateTime = 0;
        java.lang.String modelGetRemainingTime = null;
        java.lang.String modelGetOrderId = null;
        int modelConvertOrderStatusTextColor = 0;
        java.lang.String modelReferenceName = null;
        java.lang.String StringBuildertoStringModelParseDateModelCreateTime = null;
        float modelRealPrice = 0f;
        int modelShowBottomMenu = 0;
        java.lang.String StringBuildertoString = null;
        java.lang.String javaLangStringModelGetRealPriceFloat = null;

        // Either dirty bit recomputes every value; there is no per-property tracking.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the ints stay 0, which setVisibility treats as VISIBLE, and
                // the price stays 0f. A real price of 12.5f becomes "12.5" after the prefix, while
                // a null model gives "0.0".
                if (model != null) {
                    // read model.okButtonText()
                    modelOkButtonText = model.okButtonText();
                    // read model.getRealPrice()
                    modelRealPrice = model.getRealPrice();
                    // read model.showRemainingTime()
                    modelShowRemainingTime = model.showRemainingTime();
                    // read model.showCancelOrder()
                    modelShowCancelOrder = model.showCancelOrder();
                    // read model.convertOrderStatusTextColor()
                    modelConvertOrderStatusTextColor = model.convertOrderStatusTextColor();
                    // read model.getRemainingTime()
                    modelGetRemainingTime = model.getRemainingTime();
                    // read model.getReferenceName()
                    modelReferenceName = model.getReferenceName();
                    // read model.getCreateTime()
                    modelCreateTime = model.getCreateTime();
                    // read model.convertOrderStatus()
                    modelConvertOrderStatus = model.convertOrderStatus();
                    // read model.showBottomMenu()
                    modelShowBottomMenu = model.showBottomMenu();
                    // read model.getOrderId()
                    modelGetOrderId = model.getOrderId();
                }


                // read String.valueOf(model.getRealPrice())
                javaLangStringValueOfModelRealPrice = java.lang.String.valueOf(modelRealPrice);
                // parseDate is reached only through a non-null model; otherwise the date part
                // stays null and string concatenation appends "null".
                if (model != null) {
                    // read model.parseDate(modelCreateTime)
                    StringBuildertoStringModelParseDateModelCreateTime = model.parseDate(modelCreateTime);
                }


                // read ("¥"+String.valueOf(model.getRealPrice()))
                javaLangStringModelGetRealPriceFloat = ("\u00a5"+javaLangStringValueOfModelRealPrice);
                // order time label followed by the parsed create time
                StringBuildertoString = ("\u4e0b\u5355\u65f6\u95f4\uff1a"+StringBuildertoStringModelParseDateModelCreateTime);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The model's show methods feed setVisibility directly, so they must return
            // View.VISIBLE, INVISIBLE or GONE.
            this.cancelButton.setVisibility(modelShowCancelOrder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.okButton, modelOkButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTimeText, StringBuildertoString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, modelGetOrderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, modelConvertOrderStatus);
            // With a null model the colour int is 0, which is fully transparent.
            this.statusText.setTextColor(modelConvertOrderStatusTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceNameText, modelReferenceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, javaLangStringModelGetRealPriceFloat);
            // The divider and bottom menu share one visibility value, so they always appear or
            // hide together.
            this.dividerView.setVisibility(modelShowBottomMenu);
            this.bottomMenuLayout.setVisibility(modelShowBottomMenu);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainingTimeText, modelGetRemainingTime);
            // remainingTimeText takes both its text and its visibility from the model, the
            // visibility from showRemainingTime.
            this.remainingTimeText.setVisibility(modelShowRemainingTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
