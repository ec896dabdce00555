package com.melvario.modulemessage;

public class BrIds {

    /**
     * ALL (0) is the property id that marks every model field as dirty.
     */
    public static final int ALL = 0;
    public static final int MODEL = 23;
}
