/*
 * Binds a CatalogItemModel to a video catalog row, covering name, duration and audition text and
 * visibility, a name color that follows playing, and a select checkbox and downloaded icon that
 * follow selectMode, selected and downloaded. setModel subscribes to the item in local field slot
 * 0. onChangeItem maps each property notification to one dirty bit, and executeBindings consumes
 * the bits and writes only the views those bits cover. Ticking the checkbox flows back through
 * checkedListener into the item's selected value. The bits are shared under this object's lock,
 * and the listener is attached only on the first pass after invalidateAll.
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

public class ItemCatalogItemVideoBindingImpl extends ItemCatalogItemVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every bound view is located through its binding tag, so no id-only lookup table is
        // needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView durationText;
    @NonNull
    private final android.widget.CheckBox selectCheckBox;
    @NonNull
    private final android.widget.ImageView downloadedIcon;
    // listeners
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Copies the checkbox state into the selected value of the item bound at click time; if no
        // item is bound, the click changes nothing in any model.
        @Override
        public void onChange() {
            // Inverse of item.selected
            //         is item.setSelected((boolean) callbackArg_0)
            boolean callbackArg_0 = selectCheckBox.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            CatalogItemModel item = ItemCatalogItemVideoBindingImpl.this.item;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setSelected(((boolean) (callbackArg_0)));
            }
        }
    };

    // dirty flags: 0x1 item, 0x2 item.playing, 0x4 item.selected, 0x8 item.selectMode, 0x10 invalidateAll,
    // 0x20..0x1000 branches of item.selectMode and item.playing
    private long mDirtyFlags = -1L;


    public ItemCatalogItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are filled: index 0 is the root, 1 the name, 2 the duration, 3 the audition
        // view, 4 the checkbox and 5 the downloaded icon, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCatalogItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the observed item. The name and audition views go
        // to the base class, which stores them in its public fields before they are untagged
        // below.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.auditionView.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText = (android.widget.TextView) bindings[2];
        this.durationText.setTag(null);
        this.selectCheckBox = (android.widget.CheckBox) bindings[4];
        this.selectCheckBox.setTag(null);
        this.downloadedIcon = (android.widget.ImageView) bindings[5];
        this.downloadedIcon.setTag(null);
        setRootTag(root);
        // Sets only 0x10, which every mask in executeBindings contains, so the first pass writes
        // all views and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only the BR.model id is accepted here; other ids return false.
        if (BR.model == variableId) {
            setModel((CatalogItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CatalogItemModel Model) {
        // Moves the slot-0 subscription to the new item so later property notifications arrive in
        // onFieldChange, and the old item's notifications stop.
        updateRegistration(0, Model);
        this.item = Model;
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
                return onChangeItem((CatalogItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true schedules a rebind, and an unlisted property id returns false. Because of
     * this, name, duration and audition visibility refresh only on a BR._all notification, a new
     * item or invalidateAll.
     */
    private boolean onChangeItem(CatalogItemModel item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.playing) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selectMode) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a notification that lands during the pass sets a new
        // bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        java.lang.String itemDuration = null;
        boolean itemPlaying = false;
        int itemAuditionViewVISIBLEGONE = 0;
        com.melvario.modulecourse.data.model.CatalogItemModel item = this.item;
        int itemNameViewColor = 0;
        boolean itemSelectMode = false;
        int selectCheckBoxVISIBLEGONE = 0;
        boolean itemSelected = false;
        boolean itemDownloaded = false;
        int downloadedIconVISIBLEGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x11 (item or invalidateAll) covers the texts and the audition visibility,
            // whose value comes straight from auditionShow() and goes to setVisibility unchanged.
            // With a null item the texts become null and the visibility stays 0, which is
            // View.VISIBLE.
            if((dirtyFlags & 0x11L) != 0) {

                    if (item != null) {
                        // read item.duration
                        itemDuration = item.getDuration();
                        // read item.name
                        itemName = item.getName();
                        // read item.auditionShow()
                        itemAuditionViewVISIBLEGONE = item.auditionShow();
                    }
            }
            // Mask 0x19 (item, selectMode or invalidateAll) reads selectMode; a null item leaves
            // it false, which hides the checkbox.
            if((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.selectMode
                        itemSelectMode = item.getSelectMode();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    // Bit 0x40 marks the selectMode-true branch, the only case in which downloaded
                    // is read below.
                    if(itemSelectMode) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read (item.selectMode) ? View.VISIBLE : View.GONE
                    selectCheckBoxVISIBLEGONE = ((itemSelectMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x13 (item, playing or invalidateAll) picks the name color. For example, a
            // playing notification sets only 0x2, so this block and the color write run while the
            // text, checkbox and icon blocks are skipped.
            if((dirtyFlags & 0x13L) != 0) {

                    if (item != null) {
                        // read item.playing
                        itemPlaying = item.isPlaying();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(itemPlaying) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read item.playing ? @color/colorMain : @color/textMain
                    itemNameViewColor = ((itemPlaying) ? (getColorFromResource(nameText, R.color.colorMain)) : (getColorFromResource(nameText, R.color.textMain)));
            }
            // Mask 0x15 (item, selected or invalidateAll) reads selected; a null item gives an
            // unchecked box.
            if((dirtyFlags & 0x15L) != 0) {

                    if (item != null) {
                        // read item.selected
                        itemSelected = item.getSelected();
                    }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {



                if (item != null) {
                    // read item.downloaded
                    itemDownloaded = item.getDownloaded();
                }
        }

        // For example, selectMode true with downloaded true shows the icon, and selectMode false
        // hides it without reading downloaded. downloaded has no bit of its own, so the icon
        // follows it only when the item, selectMode or the whole-object flag is also dirty.
        if ((dirtyFlags & 0x19L) != 0) {
                // read (selectMode) ? ((downloaded) ? View.VISIBLE : View.GONE) : View.GONE
                downloadedIconVISIBLEGONE = ((itemSelectMode) ? (((itemDownloaded) ? (android.view.View.VISIBLE) : (android.view.View.GONE))) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.auditionView.setVisibility(itemAuditionViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, itemDuration);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.nameText.setTextColor(itemNameViewColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The adapter skips the write when the box already matches, so the listener's own
            // write-back does not bounce.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, itemSelected);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.selectCheckBox.setVisibility(selectCheckBoxVISIBLEGONE);
            this.downloadedIcon.setVisibility(downloadedIconVISIBLEGONE);
        }
        // Attached once, on the invalidateAll pass; it reads this.item at click time, so it keeps
        // working after setModel swaps the item.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, (null), (checkedListener));
        }
    }
}
