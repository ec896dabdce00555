package com.melvario.moduleweb.client

import com.just.agentweb.l0

class DefaultChromeClient: l0() {
}
