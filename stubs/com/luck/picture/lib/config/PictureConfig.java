/*
 * Stand-in for PictureSelector 2.x's config constants (com.luck.picture.lib).
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    private PictureConfig() {
    }

    public static final int SINGLE = 1;

    public static final int MULTIPLE = 2;
}
