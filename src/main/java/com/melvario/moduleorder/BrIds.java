package com.melvario.moduleorder;

public class BrIds {

    /**
     * Variable id that setVariable compares against to route a value to setModel.
     */
    public static final int MODEL = 23;
}
