/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves in a version the code calls:
 * a thin layer over android.webkit.WebView with the library's member names, called members only.
 */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
