/*
 * Stand-in for PictureSelector 2.x's image engine interface (com.luck.picture.lib): the version the
 * app calls is not served in a form Debian's aapt accepts. The picker stand-in loads its images
 * through it.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
