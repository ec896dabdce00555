/*
 * Maps layout resource ids to binding classes for four layouts of this module, and gives back
 * names for binding variable ids. getDataBinder turns the resource id into a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the tag string for
 * that layout before it builds the binding. getLayoutId works the other way, from tag string to
 * resource id, through InnerLayoutIdLookup, so the tag strings in getDataBinder and
 * InnerLayoutIdLookup must stay equal. collectDependencies lists three more mappers for layouts
 * this one doesn't know.
 */
package com.melvario.modulepay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulepay.databinding.ActivityPayOrderBindingImpl;
import com.melvario.modulepay.databinding.ActivityShopPayOrderBindingImpl;
import com.melvario.modulepay.databinding.ItemSelectCouponBindingImpl;
import com.melvario.modulepay.databinding.ViewSelectCountBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as not found.
   */
  private static final int LAYOUT_ACTIVITYPAYORDER = 1;

  private static final int LAYOUT_ACTIVITYSHOPPAYORDER = 2;

  private static final int LAYOUT_ITEMSELECTCOUPON = 3;

  private static final int LAYOUT_VIEWSELECTCOUNT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvario.modulepay.R.layout.activity_pay_order, LAYOUT_ACTIVITYPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvario.modulepay.R.layout.activity_shop_pay_order, LAYOUT_ACTIVITYSHOPPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvario.modulepay.R.layout.item_select_coupon, LAYOUT_ITEMSELECTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvario.modulepay.R.layout.view_select_count, LAYOUT_VIEWSELECTCOUNT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in INTERNAL_LAYOUT_ID_LOOKUP skips every check and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "_0" tag string for its own layout. For example, an
      // activity_pay_order view carrying another layout's tag throws IllegalArgumentException
      // rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPAYORDER: {
          if("layout/activity_pay_order_0".equals(tag)) {
            return new ActivityPayOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPPAYORDER: {
          if("layout/activity_shop_pay_order_0".equals(tag)) {
            return new ActivityShopPayOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_pay_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTCOUPON: {
          if("layout/item_select_coupon_0".equals(tag)) {
            return new ItemSelectCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTCOUNT: {
          if("layout/view_select_count_0".equals(tag)) {
            return new ViewSelectCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_select_count is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout the only effect is the tag check on views[0], which may throw. Every path
    // past it returns null, so no binding is built from several root views here.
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
    // A null tag and an unknown tag both give 0, the same value INTERNAL_LAYOUT_ID_LOOKUP uses for a missing key.
    if (tag == null) {
      return 0;
    }
    // Keys are the same tag strings checked in getDataBinder, so "layout/item_select_coupon_0"
    // maps back to R.layout.item_select_coupon.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 14, so callers get null rather than an
    // exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call with the three mappers this one depends on; the capacity of 3
    // matches the three adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.melvario.libbase.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all" and the other fourteen names follow in alphabetical order, giving each
     * BR id its variable name; for example, id 10 gives "price".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "act");
      sKeys.put(2, "addressShow");
      sKeys.put(3, "count");
      sKeys.put(4, "couponNum");
      sKeys.put(5, "discountPrice");
      sKeys.put(6, "expressCost");
      sKeys.put(7, "imgUrl");
      sKeys.put(8, "model");
      sKeys.put(9, "name");
      sKeys.put(10, "price");
      sKeys.put(11, "realPrice");
      sKeys.put(12, "totalPrice");
      sKeys.put(13, "userMessage");
      sKeys.put(14, "view");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Must hold exactly the tags that getDataBinder compares against. Adding a layout means adding
     * it here, to INTERNAL_LAYOUT_ID_LOOKUP and to the switch.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_pay_order_0", com.melvario.modulepay.R.layout.activity_pay_order);
      sKeys.put("layout/activity_shop_pay_order_0", com.melvario.modulepay.R.layout.activity_shop_pay_order);
      sKeys.put("layout/item_select_coupon_0", com.melvario.modulepay.R.layout.item_select_coupon);
      sKeys.put("layout/view_select_count_0", com.melvario.modulepay.R.layout.view_select_count);
    }
  }
}
