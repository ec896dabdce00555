/*
 * Binds one course row of a selection dialog: a cover image, a name, a real price, a struck price,
 * and a check box kept in sync with the model's selected flag in both directions. setModel
 * registers the model in observation slot 0, so a notification for selected or for all properties
 * returns through onFieldChange and onChangeModel, sets bit 0x1 and triggers a rebind.
 * executeBindings then rewrites every view from the model. Toggling the box runs
 * selectCheckBoxCheckedListener, which writes isChecked back into the model.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;

/**
 * Course row with a check box bound both ways to model.selected.
 */
public class ItemActivitySelectDialogBindingImpl extends ItemActivitySelectDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All six views have binding expressions, so none is looked up by id and mapBindings needs
        // exactly 6 slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.CheckBox selectCheckBox;
    @NonNull
    private final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView realPriceText;
    @NonNull
    private final android.widget.TextView priceText;
    /**
     * Runs when the check box changes state. With a null model the toggle changes only the box,
     * and nothing is written back.
     */
    private InverseBindingListener selectCheckBoxCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = selectCheckBox.isChecked();
            com.melvario.modulecourse.data.model.CourseDetailRecommendListModel model = ItemActivitySelectDialogBindingImpl.this.model;
            if (model != null) {
                model.setSelected(callbackArg_0);
            }
        }
    };
    // dirty flags: 0x1 model, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ItemActivitySelectDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemActivitySelectDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field for the model, matching updateRegistration(0,
        // ...) in setModel.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectCheckBox = (android.widget.CheckBox) bindings[1];
        this.selectCheckBox.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.realPriceText = (android.widget.TextView) bindings[4];
        this.realPriceText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[5];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2 is inside the 0x3 mask, so a full invalidate rewrites all views
                // and also attaches the check listener.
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
        if (BR.model == variableId) {
            setModel((com.melvario.modulecourse.data.model.CourseDetailRecommendListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.melvario.modulecourse.data.model.CourseDetailRecommendListModel Model) {
        // Moves the observation from any previous model to this one. A reused row therefore stops
        // reacting to its old course, and null simply unregisters.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.melvario.modulecourse.data.model.CourseDetailRecommendListModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.melvario.modulecourse.data.model.CourseDetailRecommendListModel Model, int fieldId) {
        // Only selected and whole-object notifications matter here. Returning true tells the base
        // class to request a rebind, while other property changes return false and are ignored.
        if (fieldId == BR._all || fieldId == BR.selected) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvario.modulecourse.data.model.CourseDetailRecommendListModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model passes a null URL with the icon_default_course drawable, which is
            // resolved again on every pass.
            com.melvario.libbase.ext.BindingAdaptersKt.setImageUrl(this.coverImage, model != null ? model.getImageUrl() : null, androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.icon_default_course));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, model != null ? model.getName() : null);
            // Prefixes the yuan sign to the getter's value, so a value of 99 shows "¥99". A null
            // model gives null text, which TextView shows as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realPriceText, model != null ? ("¥") + (model.getRealPrice()) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, model != null ? ("¥") + (model.getPrice()) : null);
            // The second argument is always true, so the line style is applied to priceText on
            // every pass, whatever the model holds.
            com.melvario.libbase.ext.BindingAdaptersKt.setMiddleTransverseLine(this.priceText, true);
            // A null model leaves the box unchecked. CompoundButtonBindingAdapter.setChecked only
            // calls setChecked when the state differs, so the write-back from the listener does
            // not loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, model != null && model.getSelected());
        }
        // Listeners never change, so they are set on the initial pass only.
        if ((dirtyFlags & 0x2L) != 0) {
            // Passing null for the plain change listener leaves only the inverse listener, which
            // pushes the box's state into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, (null), (selectCheckBoxCheckedListener));
        }
    }
}
