/*
 * Stand-in for the support library's ActivityCompat (com.android.support:support-v4), which the build
 * leaves out in favour of AndroidX (pom android.aarExcludes). ARouter 1.5.2 starts every route's
 * activity through it; Android's Jetifier would point those calls at androidx.core, as this does.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
