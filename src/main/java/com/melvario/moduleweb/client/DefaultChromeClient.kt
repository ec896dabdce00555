/*
 * Subclasses AgentWeb's WebChromeClient without overriding anything, so it keeps the library's
 * default behaviour.
 */
package com.melvario.moduleweb.client

import com.just.agentweb.WebChromeClient

class DefaultChromeClient: WebChromeClient() {
}
