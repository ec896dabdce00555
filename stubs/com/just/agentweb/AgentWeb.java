/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves in a version the code calls:
 * a thin layer over android.webkit.WebView with the library's member names, called members only.
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class AgentWeb {

    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;
    private final boolean useIndicator;
    private final android.webkit.WebViewClient webViewClient;
    private final android.webkit.WebChromeClient webChromeClient;
    private WebView webView;
    private ProgressBar indicator;

    private AgentWeb(CommonBuilder builder) {
        this.activity = builder.activity;
        this.parent = builder.parent;
        this.layoutParams = builder.layoutParams;
        this.useIndicator = builder.useIndicator;
        this.webViewClient = builder.webViewClient;
        this.webChromeClient = builder.webChromeClient;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Creates the WebView (and the progress indicator) inside the parent. */
    @SuppressLint("SetJavaScriptEnabled")
    void ready() {
        webView = new WebView(activity);
        // Only JavaScript and DOM storage are changed here. AgentWeb applies its own fuller set of
        // default WebSettings.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient != null ? webViewClient : new android.webkit.WebViewClient());
        final android.webkit.WebChromeClient chrome = webChromeClient != null ? webChromeClient : new android.webkit.WebChromeClient();
        // Only progress and title changes are passed on to the caller's chrome client. Its other
        // callbacks, such as file choosing or JavaScript dialogs, are never reached, whereas
        // AgentWeb hands them on.
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                chrome.onReceivedTitle(view, title);
            }
        });
        if (useIndicator) {
            // The indicator here is the platform's horizontal ProgressBar, 6 pixels tall, not
            // AgentWeb's own indicator view.
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            parent.addView(indicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        }
        if (layoutParams != null) {
            parent.addView(webView, layoutParams);
        } else {
            parent.addView(webView);
        }
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
                webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @SuppressLint("JavascriptInterface")
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                webView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    /** Goes back in the page history; false when there is none (the caller then leaves). */
    public boolean back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                if (webView != null) webView.onResume();
            }

            @Override
            public void onPause() {
                if (webView != null) webView.onPause();
            }

            @Override
            public void onDestroy() {
                if (webView == null) return;
                ViewGroup p = (ViewGroup) webView.getParent();
                if (p != null) p.removeView(webView);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        };
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.useIndicator = true;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
