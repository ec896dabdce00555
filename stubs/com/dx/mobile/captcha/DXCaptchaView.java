/*
 * Plain stand-in for the DingXiang captcha SDK's view (com.dx.mobile.captcha), not served: a
 * button the user taps to pass; a pass reports DXCAPTCHA_SUCCESS with a fresh random token.
 */
package com.dx.mobile.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DXCaptchaView extends FrameLayout {
    private String appId;
    private Button button;

    public DXCaptchaView(Context context) {
        this(context, null);
    }

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public void startToLoad(final DXCaptchaListener listener) {
        removeAllViews();
        button = new Button(getContext());
        button.setText("点击完成验证");
        button.setOnClickListener(v -> {
            Map<String, String> data = new HashMap<>();
            if (appId == null) {
                listener.handleEvent(null, DXCaptchaEvent.DXCAPTCHA_FAIL, data);
                return;
            }
            data.put("token", UUID.randomUUID().toString());
            listener.handleEvent(null, DXCaptchaEvent.DXCAPTCHA_SUCCESS, data);
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void destroy() {
        removeAllViews();
        button = null;
    }
}
