/*
 * Extends the Bugly strategy type with accessors for an activity class, debug and upload flags, a
 * timestamp, the app version and channel, plus a nested builder for request data.
 */
package crash.report;

import java.util.Map;

public class CrashReportConfig extends com.tencent.bugly.BuglyStrategy {

    public Class<?> getActivityClass() {
        throw null;
    }

    public boolean isDebugEnabled() {
        throw null;
    }

    public boolean isUploadEnabled() {
        throw null;
    }

    public long getTimestamp() {
        throw null;
    }

    public String getAppVersion() {
        throw null;
    }

    public String getAppChannel() {
        throw null;
    }

    /**
     * Both builder methods take the same four arguments; one yields the raw body bytes, the other
     * a header map.
     */
    public static class RequestBuilder {
        public byte[] buildBody(int stType, String scene, String timestamp, String content) {
            throw null;
        }
        public Map<String, String> buildHeaders(int stType, String scene, String timestamp, String content) {
            throw null;
        }
    }

    public boolean isInitialized(){
        throw null;
    }
}
