/* Stand-in for youth Banner 1.4 (the version the app calls is not served): the page animations named by the app. */
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.ZoomOutSlideTransformer;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> ZoomOutSlide = ZoomOutSlideTransformer.class;
}
