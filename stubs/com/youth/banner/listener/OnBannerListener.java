/* Stand-in for youth Banner 1.4 (the version the app calls is not served): the page-click callback. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
