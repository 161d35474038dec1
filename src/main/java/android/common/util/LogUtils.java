/*
 * Wraps android.util.Log with a tag builder and a minimum level held in static fields that init
 * sets. Tags made by makeLogTag pick up the prefix only after init with a prefix has run. Only the
 * debug and verbose methods check the level; info, warning and error log regardless.
 */
package android.common.util;

import android.support.annotation.NonNull;
import android.util.Log;

@SuppressWarnings("unused")
public final class LogUtils {

    private static String tagPrefix = "";
    private static int tagPrefixLength = 0;
    private static int logLevel = Log.DEBUG;

    private LogUtils(){}

    public static void init(int logLevel) {
        LogUtils.logLevel = logLevel;
    }

    public static void init(@NonNull String tagPrefix, int logLevel) {
        LogUtils.tagPrefix = tagPrefix;
        tagPrefixLength = tagPrefix.length();
        LogUtils.logLevel = logLevel;
    }

    @NonNull
    public static String makeLogTag(@NonNull String str) {
        // A name longer than 23 minus the prefix length is cut to one char fewer than that. With
        // prefix app_ (4 chars), a 30-char name keeps 18 chars, giving a 22-char tag.
        return str.length() > 23 - tagPrefixLength ?
                tagPrefix + str.substring(0, 23 - tagPrefixLength - 1) : tagPrefix + str;
    }

    /**
     * WARNING: Don't use this when obfuscating class names with Proguard!
     */
    @NonNull
    public static String makeLogTag(@NonNull Class clazz) {
        return makeLogTag(clazz.getSimpleName());
    }

    public static void LOGD(String tag, String message) {
        // Logs only when the configured level is DEBUG (3) or lower. init(Log.INFO) silences this,
        // and the default DEBUG level keeps it.
        if (Log.DEBUG >= logLevel) {
            Log.d(tag, message);
        }
    }

    public static void LOGD(String tag, String message, Throwable cause) {
        if (Log.DEBUG >= logLevel) {
            Log.d(tag, message, cause);
        }
    }

    public static void LOGV(String tag, String message) {
        // VERBOSE is 2, so this logs only after init(Log.VERBOSE). The default DEBUG level
        // silences it.
        if (Log.VERBOSE >= logLevel) {
            Log.v(tag, message);
        }
    }

    public static void LOGV(String tag, String message, Throwable cause) {
        if (Log.VERBOSE >= logLevel) {
            Log.v(tag, message, cause);
        }
    }

    public static void LOGI(String tag, String message) {
        Log.i(tag, message);
    }

    public static void LOGI(String tag, String message, Throwable cause) {
        Log.i(tag, message, cause);
    }

    public static void LOGW(String tag, String message) {
        Log.w(tag, message);
    }

    public static void LOGW(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    public static void LOGE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void LOGE(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
