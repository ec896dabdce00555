/*
 * Replaces the page with a short inline HTML error notice whenever the WebView reports an SSL
 * certificate error.
 */
package com.melvario.moduleweb.client

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.just.agentweb.WebViewClient

class SslErrorWebClient : WebViewClient() {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        // Runs the superclass handling before loading the notice with loadData as UTF-8 HTML.
        // Nothing is loaded when view is null.
        view?.loadData("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <title>Error</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <div>Web ssl error</div>\n" +
                "</body>\n" +
                "</html>","text/html","utf-8")
    }
}
