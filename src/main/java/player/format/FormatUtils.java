/*
 * Turns durations, byte counts and transfer rates into short US-locale display strings with
 * decimal, 1000-based units, and maps a video definition to a label from a string array resource.
 */
package player.format;

import android.content.Context;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.videoplayer.ui.R;

import java.util.Locale;

public class FormatUtils {


    public static String formatDuration(long duration) {
        // Under one second shows whole milliseconds: 999 gives "999 msec", 1500 gives "1.50 sec".
        if (duration < 1000) {
            return String.format(Locale.US, "%d msec", duration);
        }
        return String.format(Locale.US, "%.2f sec", duration/1000f);
    }

    public static String formatSize(long size) {
        // 100000 bytes and up show as MB, 100 and up as KB, the rest as bytes: 150000 gives "0.15
        // MB", 500 gives "0.5 KB". Negative sizes fall to the byte case.
        if (size >= 100000) {
            return String.format(Locale.US, "%.2f MB", size/1000f/1000f);
        } else if (size >= 100) {
            return String.format(Locale.US, "%.1f KB", size/1000f);
        } else {
            return String.format(Locale.US, "%d B", size);
        }
    }

    public static String formatSpeed(long bytes,long intervalMillis) {
        // A zero or negative interval or byte count returns "0 B/s" before dividing, so no
        // division by zero occurs.
        if (intervalMillis <= 0) {
            return "0 B/s";
        }
        if (bytes <= 0) {
            return "0 B/s";
        }
        // For example, 2048 bytes over 500 ms gives 4096 B/s, shown as "4.1 KB/s".
        float bytesPerSec = bytes * 1000f / intervalMillis;
        if (bytesPerSec >= 1000000) {
            return String.format(Locale.US, "%.2f MB/s", bytesPerSec/1000f/1000f);
        } else if (bytesPerSec >= 1000 && bytesPerSec < 1000000) {
            return String.format(Locale.US, "%.1f KB/s", bytesPerSec/1000f);
        } else {
            return String.format(Locale.US, "%d B/s", (long)bytesPerSec);
        }
    }

    public static String getDefinitionName(Context context, VideoDefinition videoDefinition){
        // The array needs at least six entries, indexed from Audio at 0 through _1080P at 5.
        String[] strings =context.getResources().getStringArray(R.array.bjy_player_definition);
        switch (videoDefinition){
            case Audio:
                return strings[0];
            case SD:
                return strings[1];
            case HD:
                return strings[2];
            case SHD:
                return strings[3];
            case _720P:
                return strings[4];
            case _1080P:
                return strings[5];

        }
        // Any definition not listed above falls back to the HD label at index 2.
        return strings[2];
    }
}
