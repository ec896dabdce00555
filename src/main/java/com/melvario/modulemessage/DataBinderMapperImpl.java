/*
 * Resolves the item_message_list layout to ItemMessageListBindingImpl. A layout id is first mapped
 * to a local case number, then the root view's tag must match the expected layout tag before a
 * binding is built. getLayoutId maps that tag back to the layout id, convertBrIdToString names
 * binding variable ids, and collectDependencies lists three further mappers for other layouts.
 */
package com.melvario.modulemessage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulemessage.databinding.ItemMessageListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local case numbers start at 1 because SparseIntArray.get returns 0 for absent keys, so 0
     * means the layout is not handled here.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_list, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Three mappers are returned in this order, and the initial capacity matches that count.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.melvario.libbase.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An unknown layoutId gives 0 and falls through to null; a known one requires a non-null
        // tag on the view.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // A tag other than the exact expected string throws instead of returning null,
                    // so a known layout with a wrong tag is rejected.
                    if ("layout/item_message_list_0".equals(tag)) {
                        return new ItemMessageListBindingImpl(mComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message_list is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and no case here constructs a binding, so every
        // path that does not throw returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Null and unknown tags both give 0, the same "not found" value used by INTERNAL_LAYOUT_ID_LOOKUP.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids not in InnerBrLookup: 23 gives "model", while an id
        // such as 5 gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys;
        static {
            sKeys = new HashMap<String, Integer>(1);
            sKeys.put("layout/item_message_list_0", R.layout.item_message_list);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);
        static {
            sKeys.put(0, "_all");
            sKeys.put(23, "model");
        }
    }
}
