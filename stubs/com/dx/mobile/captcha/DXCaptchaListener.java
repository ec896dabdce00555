/*
 * Stand-in for the DingXiang captcha SDK (com.dx.mobile.captcha), not served: the event callback.
 */
package com.dx.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {
    void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> data);
}
