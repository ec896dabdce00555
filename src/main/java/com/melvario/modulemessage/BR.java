package com.melvario.modulemessage;

/**
 * Binding variable ids of this module, the same ids as the BR name table in
 * DataBinderMapperImpl.
 */
public class BR {
  /**
   * _all (0) is the property id that marks every model field as dirty.
   */
  public static final int _all = 0;

  public static final int model = 23;
}
