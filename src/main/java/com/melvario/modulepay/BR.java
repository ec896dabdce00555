/*
 * This module's bindings compare these ids in setVariable and pass them to notifyPropertyChanged;
 * ItemSelectCouponBindingImpl, for example, routes 8 to setModel and 10 to setPrice.
 */
package com.melvario.modulepay;

/**
 * Binding variable ids of this module, the same ids as InnerBrLookup in DataBinderMapperImpl.
 */
public class BR {
  /**
   * 0 matches none of the named variables here.
   */
  public static final int _all = 0;

  public static final int act = 1;

  public static final int addressShow = 2;

  public static final int count = 3;

  public static final int couponNum = 4;

  public static final int discountPrice = 5;

  public static final int expressCost = 6;

  public static final int imgUrl = 7;

  public static final int model = 8;

  public static final int name = 9;

  public static final int price = 10;

  public static final int realPrice = 11;

  public static final int totalPrice = 12;

  public static final int userMessage = 13;

  public static final int view = 14;
}
