/*
 * Starts crash reporting and the update module at most once per process. init forwards to
 * initInternal with no config; initInternal is synchronized and guarded by a static flag,
 * registers both modules and then starts the library with the app id and config.
 */
package crash.report;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.CrashModule;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.proguard.aa;
import com.tencent.bugly.proguard.ha;

public class CrashReportInit {
    /**
     * 是否是调试模式
     */
    public static boolean debugMode = true;

    /**
     * Guarded by the class lock through the synchronized initInternal.
     */
    private static boolean initialized;
    public static Context appContext;


    public static void init(Context context, String appId, boolean isDebug) {
        initInternal(context, appId, isDebug, null);
    }

    public static synchronized void initInternal(Context context, String appId, boolean isDebug, CrashReportConfig config) {
        if (initialized) {
            return;
        }
        // The flag is set before the context check, so a call whose context is rejected still
        // blocks every later call from initializing.
        initialized = true;

        appContext = ha.a(context);
        if (appContext == null) {
            Log.e(aa.b, "init arg 'context' should not be null!");
            return;
        }

        // Register the modules before starting them
        com.tencent.bugly.b.a(CrashModule.getInstance());
        com.tencent.bugly.b.a(Beta.getInstance());
        // Assigns debugMode, not the isDebug argument, to the static field a of b; isDebug goes
        // separately to the start call below.
        com.tencent.bugly.b.a = debugMode;
        com.tencent.bugly.b.a(appContext, appId, isDebug, config);
    }



}
