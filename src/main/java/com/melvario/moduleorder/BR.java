package com.melvario.moduleorder;

/**
 * Binding variable ids of this module, the same ids as the BR name table in DataBinderMapperImpl.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Variable id that setVariable compares against to route a value to setModel.
   */
  public static final int model = 23;
}
