/*
 * Fills one hot-course list item from a HomeHotModel. setModel registers the model as observed
 * field 0, marks it dirty and schedules a rebind. A later change notification from that model
 * comes back through onFieldChange and marks it dirty again. executeBindings reads each getter
 * once, formats the price and buy count, and pushes all the texts and the cover image. The call on
 * the price text that takes a fixed true runs only on a full invalidation.
 */
package com.melvario.postgraduate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melvario.libbase.ext.BindingAdaptersKt;
import com.melvario.postgraduate.R;
import com.melvario.postgraduate.data.model.HomeHotModel;

public class ItemHomeHotBindingImpl extends ItemHomeHotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the divider needs an id. Slots 1 to 6 are tagged views and slot 0 is the root,
        // which gives 8 slots in total.
        sViewsWithIds.put(R.id.vHomeHotLine, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView buysText;

    /**
     * Bit 0x1 marks a model change and bit 0x2 a full invalidation, and the initial -1 sets both
     * bits.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemHomeHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, matching the single slot 0 that setModel registers.
        super(bindingComponent, root, 1, (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[7]
            );
        this.ivCover.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.buysText = (TextView) bindings[6];
        this.buysText.setTag(null);
        this.tvName.setTag(null);
        this.tvRealPrice.setTag(null);
        this.tvTeacher.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        // 23 is BR.model
        if (23 == variableId) {
            setModel((HomeHotModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable HomeHotModel Model) {
        // Swaps the object observed in slot 0 over to the new model before the field is stored.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((HomeHotModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(HomeHotModel Model, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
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
        int modelBuys = 0;
        String modelName = null;
        float modelPrice = 0f;
        String modelImageUrl = null;
        String modelTeacherName = null;
        String modelRealPrice = null;
        String priceLabel = null;
        String buysLabel = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags snapshot taken under the lock decides what is rebound, and the model is read
        // after that.
        HomeHotModel model = mModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the defaults stay: buysLabel becomes "0", priceLabel becomes
                // "¥0.0", and the text views are given null. A price of 199f would give "¥199.0".
                if (model != null) {
                    modelImageUrl = model.getImageUrl();
                    modelPrice = model.getPrice();
                    modelTeacherName = model.getTeacherName();
                    modelName = model.getName();
                    modelBuys = model.getBuys();
                    modelRealPrice = model.convertRealPrice();
                }

                buysLabel = String.valueOf(modelBuys);
                // price shown after a yen/yuan sign
                priceLabel = "\u00a5" + String.valueOf(modelPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the cover URL together with the default course icon drawable.
            BindingAdaptersKt.setImageUrl(this.ivCover, modelImageUrl, AppCompatResources.getDrawable(this.ivCover.getContext(), R.drawable.icon_default_course));
            TextViewBindingAdapter.setText(this.priceText, priceLabel);
            TextViewBindingAdapter.setText(this.buysText, buysLabel);
            TextViewBindingAdapter.setText(this.tvName, modelName);
            TextViewBindingAdapter.setText(this.tvRealPrice, modelRealPrice);
            TextViewBindingAdapter.setText(this.tvTeacher, modelTeacherName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // setMiddleTransverseLine with true uses no model data, so it runs only on a full
            // invalidation.
            BindingAdaptersKt.setMiddleTransverseLine(this.priceText, true);
        }
    }
}
