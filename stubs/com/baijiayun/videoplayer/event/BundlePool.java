/*
 * Stand-in for the BaijiaYun player SDK's event bundles (not served): a boolean travels under
 * "bool_data", as the player components read it.
 */
package com.baijiayun.videoplayer.event;

import android.os.Bundle;

public class BundlePool {
    public static final String BOOL_DATA = "bool_data";

    public static Bundle obtain(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BOOL_DATA, value);
        return bundle;
    }
}
