/*
 * Fills a catalog row from a CatalogItemModel: a checkbox and a downloaded icon follow the model's
 * selectMode, selected and downloaded values, and ticking the checkbox writes back into the
 * model's selected value. setCatalogItem stores the model, subscribes to its property changes in
 * local field slot 0 and marks it dirty. onFieldChange turns each later property notification into
 * a dirty bit, and executeBindings consumes the collected bits and writes only the views those
 * bits cover. The bits in mDirtyFlags are shared state guarded by this object's lock, and the
 * checkbox listener is attached only on the first pass after invalidateAll.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;
import com.melvario.modulecourse.data.model.CatalogItemModel;

public class ItemCatalogItemPdfBindingImpl extends ItemCatalogItemPdfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The name text view has an id but no binding expression of its own, so mapBindings finds it
     * by id and puts it at index 3 of the bindings array, where the private constructor reads it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTvItemCatalogItemName, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.CheckBox selectCheckBox;
    @NonNull
    private final android.widget.ImageView downloadedIcon;
    // listeners
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Runs when the user toggles the checkbox and copies isChecked() into the selected value
        // of whichever model is bound at that moment; with no model bound the click leaves no
        // trace in any model.
        @Override
        public void onChange() {
            // Inverse of model.selected
            //         is model.setSelected((boolean) callbackArg_0)
            boolean callbackArg_0 = selectCheckBox.isChecked();
            // catalogItem
            CatalogItemModel catalogItem = mCatalogItem;
            // catalogItem != null
            boolean catalogItemJavaLangObjectNull = false;



            catalogItemJavaLangObjectNull = (catalogItem) != (null);
            if (catalogItemJavaLangObjectNull) {




                catalogItem.setSelected(((boolean) (callbackArg_0)));
            }
        }
    };

    // dirty flags: 0x1 catalogItem, 0x2 catalogItem.selected, 0x4 catalogItem.selectMode, 0x8 invalidateAll,
    // 0x10..0x80 branches of catalogItem.selectMode
    private long mDirtyFlags = -1L;


    /**
     * mapBindings walks the inflated tree and fills four slots: indexes 0 to 2 come from the
     * layout's binding tags, and index 3 comes from the id map above.
     */
    public ItemCatalogItemPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCatalogItemPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot that setCatalogItem registers
        // the model in.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            );

        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The binding tag has done its job once the view is held in a field, so it is cleared.
        this.rootLayout.setTag(null);
        this.selectCheckBox = (android.widget.CheckBox) bindings[1];
        this.selectCheckBox.setTag(null);
        this.downloadedIcon = (android.widget.ImageView) bindings[2];
        this.downloadedIcon.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting value with 0x8 alone, which every mask in executeBindings
        // includes, so the first pass writes every view and attaches the checkbox listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing drops any pending bits, which loses nothing because
                // 0x8 by itself selects every update block.
                mDirtyFlags = 0x8L;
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
        // Only the BR.model id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.model == variableId) {
            setCatalogItem((CatalogItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCatalogItem(@Nullable CatalogItemModel CatalogItem) {
        // Moves the slot-0 subscription to the new model, so notifications from a previously bound
        // model stop reaching onFieldChange.
        updateRegistration(0, CatalogItem);
        this.mCatalogItem = CatalogItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that its model variable changed, and requestRebind
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCatalogItem((CatalogItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCatalogItem(CatalogItemModel catalogItem, int fieldId) {
        // Returning true tells the framework to schedule a rebind. BR._all, a whole-object change,
        // is treated like a new model and refreshes everything, and any property id not listed
        // returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectMode) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being written sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean catalogItemSelectMode = false;
        int selectCheckBoxVISIBLEGONE = 0;
        boolean catalogItemSelected = false;
        boolean catalogItemDownloaded = false;
        int downloadedIconVISIBLEGONE = 0;
        com.melvario.modulecourse.data.model.CatalogItemModel catalogItem = mCatalogItem;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd (model, selectMode or invalidateAll) recomputes both visibilities. For
            // example, selectMode true with downloaded false gives a VISIBLE checkbox and a GONE
            // icon, and selectMode false gives GONE for both.
            if((dirtyFlags & 0xdL) != 0) {

                    if (catalogItem != null) {
                        // read catalogItem.selectMode
                        catalogItemSelectMode = catalogItem.getSelectMode();
                    }
                // Bit 0x20 records that selectMode is true, the only case in which downloaded is
                // read below; when selectMode is false the icon is GONE regardless, so downloaded
                // is skipped.
                if(catalogItemSelectMode) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }


                    // read (catalogItem.selectMode) ? View.VISIBLE : View.GONE
                    selectCheckBoxVISIBLEGONE = ((catalogItemSelectMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xb (model, selected or invalidateAll) reads selected; a null model leaves it
            // false, so the box is unchecked.
            if((dirtyFlags & 0xbL) != 0) {

                    if (catalogItem != null) {
                        // read catalogItem.selected
                        catalogItemSelected = catalogItem.getSelected();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {



                if (catalogItem != null) {
                    // read catalogItem.downloaded
                    catalogItemDownloaded = catalogItem.getDownloaded();
                }
        }

        // Because downloaded is read only under selectMode and has no dirty bit of its own, a
        // change to it reaches the icon only when the model, selectMode or the whole-object flag
        // is dirty as well.
        if ((dirtyFlags & 0xdL) != 0) {
                // read (selectMode) ? ((downloaded) ? View.VISIBLE : View.GONE) : View.GONE
                downloadedIconVISIBLEGONE = ((catalogItemSelectMode) ? (((catalogItemDownloaded) ? (android.view.View.VISIBLE) : (android.view.View.GONE))) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The adapter leaves the box alone when it already has this state, so a value the
            // listener just wrote back does not toggle it again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, catalogItemSelected);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.selectCheckBox.setVisibility(selectCheckBoxVISIBLEGONE);
            this.downloadedIcon.setVisibility(downloadedIconVISIBLEGONE);
        }
        // The listener is attached only on the invalidateAll pass, and later passes keep it; it
        // reads mCatalogItem at click time, so it still works after setCatalogItem swaps the
        // model.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, (null), (checkedListener));
        }
    }
}
