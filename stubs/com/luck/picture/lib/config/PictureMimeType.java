/*
 * Stand-in for PictureSelector 2.x's media types (com.luck.picture.lib): only images are asked for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    /** The MIME type the system picker is asked for, per chooseMode. */
    public static String mimeOf(int chooseMode) {
        return "image/*";
    }
}
