/*
 * The module's bindings pass these ids to setVariable and notifyPropertyChanged;
 * DataBinderMapperImpl.convertBrIdToString(7) returns "model", and an id above 14 returns null.
 */
package com.melvario.moduleuser;

/**
 * Binding variable ids of this module, the same ids as InnerBrLookup in DataBinderMapperImpl.
 */
public class BR {
  /**
   * 0 is the id data binding uses to mean that every property changed.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int address = 2;

  public static final int addressModel = 3;

  public static final int defaultAddress = 4;

  public static final int displayName = 5;

  public static final int fragment = 6;

  public static final int model = 7;

  public static final int name = 8;

  public static final int nickname = 9;

  public static final int oldPassword = 10;

  public static final int password = 11;

  public static final int phone = 12;

  public static final int userModel = 13;

  public static final int verifyCode = 14;
}
