/*
 * Stand-in for the DingXiang captcha SDK (com.dx.mobile.captcha), not served: captcha events.
 */
package com.dx.mobile.captcha;

public enum DXCaptchaEvent {
    DXCAPTCHA_SUCCESS,
    DXCAPTCHA_FAIL
}
