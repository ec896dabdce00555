/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves in a version the code calls:
 * a thin layer over android.webkit.WebView with the library's member names, called members only.
 */
package com.just.agentweb;

/** The view client AgentWeb takes; here the platform one. */
public class WebViewClient extends android.webkit.WebViewClient {
}
