/*
 * Stand-in for the Umeng analytics SDK (not served, an outside analytics service): it keeps the
 * page-collection mode and the errors reported to it in memory and sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;
    private static final List<Throwable> errors = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void reportError(Context context, Throwable error) {
        errors.add(error);
    }
}
