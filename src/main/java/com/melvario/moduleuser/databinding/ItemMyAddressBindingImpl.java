/*
 * Binds one address row by writing an AddressModel's phone and name into two text views.
 * setAddress and invalidateAll set dirty bits and request a rebind. executeBindings clears those
 * bits under the lock, reads the getters and sets the text. A whole-object change notification
 * from the registered address sets the same bit again through onFieldChange.
 */
package com.melvario.moduleuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.BR;
import com.melvario.moduleuser.R;
import com.melvario.moduleuser.data.model.AddressModel;

public class ItemMyAddressBindingImpl extends ItemMyAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two id-only views take slots 3 and 4 and are passed to the base class as its
        // second and third text views. Slots 0 to 2 are found by binding tags.
        sViewsWithIds.put(R.id.textView4, 3);
        sViewsWithIds.put(R.id.textView5, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    private final android.widget.TextView phoneView;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ItemMyAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A 5-slot array holds the root layout, the phone and name views, and the two id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMyAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the name view, is passed first, so the base class stores it as nameView. The
        // local field count of 1 is for the address.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.phoneView = (android.widget.TextView) bindings[2];
        this.phoneView.setTag(null);
        // nameView belongs to the base class but carries a binding tag like the local views, so
        // its tag is cleared here as well.
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x2 bit replaces any earlier bits and still passes the 0x3 mask in
                // executeBindings.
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
        // The id checked is BR.model, and the matching value is handed to setAddress.
        if (BR.model == variableId) {
            setAddress((AddressModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddress(@Nullable AddressModel Address) {
        // Moves the field-0 listener to the new address so that its notifications arrive at
        // onFieldChange.
        updateRegistration(0, Address);
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddress((AddressModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddress(AddressModel Address, int fieldId) {
        // Only BR._all marks the row dirty. Notifications for other property ids are ignored.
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
        // Taking and zeroing the flags together means a setter that runs mid-pass schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phone = null;
        java.lang.String name = null;
        com.melvario.moduleuser.data.model.AddressModel address = this.address;

        // Either 0x1 (from setAddress) or 0x2 (from invalidateAll) passes this mask.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null address leaves phone and name null, and both views get null text.
                if (address != null) {
                    // read address.phone
                    phone = address.getPhone();
                    // read address.name
                    name = address.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, phone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
    }
}
