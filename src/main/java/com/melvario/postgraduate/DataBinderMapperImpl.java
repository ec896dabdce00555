/*
 * Maps this module's layout resource ids to their binding classes, so the data binding runtime can
 * build a FragmentHomeBindingImpl or ItemHomeHotBindingImpl for an inflated root view. A layout id
 * is first translated to a small local constant, and the root view's tag is then checked against
 * the expected layout tag before the binding is built. The class also turns tags back into layout
 * ids and numeric variable ids into names. It lists the mappers of the other modules as
 * dependencies.
 */
package com.melvario.postgraduate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvario.postgraduate.databinding.FragmentHomeBindingImpl;
import com.melvario.postgraduate.databinding.ItemHomeHotBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final int LAYOUT_ITEMHOMEHOT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvario.postgraduate.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvario.postgraduate.R.layout.item_home_hot, LAYOUT_ITEMHOMEHOT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unregistered layout ids give 0, so control skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          // The root tag must match exactly. For example, fragment_home maps to local id 1, a tag
          // of "layout/fragment_home_0" builds the binding, and any other non-null tag throws.
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEHOT: {
          if ("layout/item_home_hot_0".equals(tag)) {
            return new ItemHomeHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_hot is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is the multi-root path. After the tag check it returns null in every case, so none of
    // these layouts is bound through it.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // Reverses the tag check in getDataBinder, and unknown tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id outside 0 to 38.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.melvario.libbase.DataBinderMapperImpl());
    result.add(new com.melvario.modulecourse.DataBinderMapperImpl());
    result.add(new com.melvario.modulemessage.DataBinderMapperImpl());
    result.add(new com.melvario.moduleorder.DataBinderMapperImpl());
    result.add(new com.melvario.modulepay.DataBinderMapperImpl());
    result.add(new com.melvario.moduleuser.DataBinderMapperImpl());
    result.add(new com.melvario.moduleweb.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The index is the numeric variable id passed to setVariable. For example, 16 maps to "fmt"
     * and 23 to "model", which are the ids the two bindings here compare against.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "act");
      sKeys.put(2, "address");
      sKeys.put(3, "addressShow");
      sKeys.put(4, "count");
      sKeys.put(5, "couponNum");
      sKeys.put(6, "courseName");
      sKeys.put(7, "defaultAddress");
      sKeys.put(8, "discountPrice");
      sKeys.put(9, "downloadProgress");
      sKeys.put(10, "downloadSize");
      sKeys.put(11, "downloadSpeed");
      sKeys.put(12, "downloadingHintText");
      sKeys.put(13, "editing");
      sKeys.put(14, "effectTime");
      sKeys.put(15, "expressCost");
      sKeys.put(16, "fmt");
      sKeys.put(17, "headerTitleText");
      sKeys.put(18, "imgUrl");
      sKeys.put(19, "isDownloadMode");
      sKeys.put(20, "isDownloadedEdit");
      sKeys.put(21, "isDownloadingPage");
      sKeys.put(22, "isSearchSuccess");
      sKeys.put(23, "model");
      sKeys.put(24, "name");
      sKeys.put(25, "password");
      sKeys.put(26, "phoneNumber");
      sKeys.put(27, "playing");
      sKeys.put(28, "price");
      sKeys.put(29, "realPrice");
      sKeys.put(30, "selectMode");
      sKeys.put(31, "selected");
      sKeys.put(32, "textData");
      sKeys.put(33, "textHint");
      sKeys.put(34, "totalPrice");
      sKeys.put(35, "userMessage");
      sKeys.put(36, "userName");
      sKeys.put(37, "verifyCode");
      sKeys.put(38, "view");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tags carried by the layout roots, and values are their layout resource ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_home_0", com.melvario.postgraduate.R.layout.fragment_home);
      sKeys.put("layout/item_home_hot_0", com.melvario.postgraduate.R.layout.item_home_hot);
    }
  }
}
