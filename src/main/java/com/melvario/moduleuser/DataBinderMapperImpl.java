/*
 * Lets the data-binding runtime turn an inflated view of this module into its binding class.
 * getDataBinder translates the layout resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local
 * constant. It then checks the root view's tag against the one tag string accepted for that layout
 * and constructs the matching BindingImpl. getLayoutId goes the other way, from tag string to
 * resource id, and convertBrIdToString turns a variable id into its name. Layouts and ids outside
 * this module yield null or 0, and collectDependencies returns three other mappers.
 */
package com.melvario.moduleuser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvario.moduleuser.databinding.ActivityCouponBindingImpl;
import com.melvario.moduleuser.databinding.ActivityEditAddressBindingImpl;
import com.melvario.moduleuser.databinding.ActivityLoginBindingImpl;
import com.melvario.moduleuser.databinding.ActivityLoginAccountBindingImpl;
import com.melvario.moduleuser.databinding.ActivityModifyPwdBindingImpl;
import com.melvario.moduleuser.databinding.ActivityModifyUserInfoBindingImpl;
import com.melvario.moduleuser.databinding.ActivityRegisterBindingImpl;
import com.melvario.moduleuser.databinding.ActivityUserInfoBindingImpl;
import com.melvario.moduleuser.databinding.FragmentMineBindingImpl;
import com.melvario.moduleuser.databinding.ItemCouponBindingImpl;
import com.melvario.moduleuser.databinding.ItemMyAddressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * takes 0 to mean a layout from elsewhere.
   */
  private static final int LAYOUT_ACTIVITYCOUPON = 1;

  private static final int LAYOUT_ACTIVITYEDITADDRESS = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYLOGINACCOUNT = 4;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 5;

  private static final int LAYOUT_ACTIVITYMODIFYUSERINFO = 6;

  private static final int LAYOUT_ACTIVITYREGISTER = 7;

  private static final int LAYOUT_ACTIVITYUSERINFO = 8;

  private static final int LAYOUT_FRAGMENTMINE = 9;

  private static final int LAYOUT_ITEMCOUPON = 10;

  private static final int LAYOUT_ITEMMYADDRESS = 11;

  /**
   * Keys are resource ids and values are the LAYOUT_ constants, with 11 slots, one per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_address, LAYOUT_ACTIVITYEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_account, LAYOUT_ACTIVITYLOGINACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_user_info, LAYOUT_ACTIVITYMODIFYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon, LAYOUT_ITEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_address, LAYOUT_ITEMMYADDRESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.item_coupon gives 10 and reaches the item_coupon case, while any other
    // module's layout gives 0 and falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // For a layout of this module, a root without a tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOUPON: {
          // Only the tag ending in _0 is accepted; any other tag on a known layout throws, naming
          // the layout and the tag received.
          if ("layout/activity_coupon_0".equals(tag)) {
            return new ActivityCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITADDRESS: {
          if ("layout/activity_edit_address_0".equals(tag)) {
            return new ActivityEditAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINACCOUNT: {
          if ("layout/activity_login_account_0".equals(tag)) {
            return new ActivityLoginAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPWD: {
          if ("layout/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYUSERINFO: {
          if ("layout/activity_modify_user_info_0".equals(tag)) {
            return new ActivityModifyUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPON: {
          if ("layout/item_coupon_0".equals(tag)) {
            return new ItemCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYADDRESS: {
          if ("layout/item_my_address_0".equals(tag)) {
            return new ItemMyAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_address is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With several roots, a null or empty array gives null, and a known layout only has its first
    // root's tag checked. No case here builds a binding, so the method returns null whenever it
    // does not throw.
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
    // 0 means no layout of this module, for a null tag and for unknown tags alike;
    // "layout/fragment_mine_0" gives R.layout.fragment_mine.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing turns a missing key into 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 14 have no entry and give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.melvario.libbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised on first use, so each table is filled only when its
   * lookup first runs.
   */
  private static class InnerBrLookup {
    /**
     * The indexes equal the ids in this module's BR class, so 13, for example, is userModel.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "address");
      sKeys.put(3, "addressModel");
      sKeys.put(4, "defaultAddress");
      sKeys.put(5, "displayName");
      sKeys.put(6, "fragment");
      sKeys.put(7, "model");
      sKeys.put(8, "name");
      sKeys.put(9, "nickname");
      sKeys.put(10, "oldPassword");
      sKeys.put(11, "password");
      sKeys.put(12, "phone");
      sKeys.put(13, "userModel");
      sKeys.put(14, "verifyCode");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder compares against, so getLayoutId and
     * getDataBinder agree on every layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_coupon_0", R.layout.activity_coupon);
      sKeys.put("layout/activity_edit_address_0", R.layout.activity_edit_address);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_account_0", R.layout.activity_login_account);
      sKeys.put("layout/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_modify_user_info_0", R.layout.activity_modify_user_info);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/item_coupon_0", R.layout.item_coupon);
      sKeys.put("layout/item_my_address_0", R.layout.item_my_address);
    }
  }
}
