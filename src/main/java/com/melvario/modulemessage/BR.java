package com.melvario.modulemessage;

/**
 * Binding variable ids of this module (BrIds.MODEL for model), the same ids as the BR name table in
 * DataBinderMapperImpl.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 23;
}
