package app.logging;

import android.util.Log;

/**
 * Static wrapper over android.util.Log. Every tag gets the "TRuntime." prefix, and a line is
 * written only when Log.isLoggable allows that tag at that level.
 */
public final class TRuntimeLogger {
    private static final int MAX_TAG_LENGTH = 23;  // Android 标签最大长度限制
    private static final String TAG_PREFIX = "TRuntime.";

    private TRuntimeLogger() {
    }

    /**
     * 合并并约束 TAG 长度。
     *
     * @param baseTag 基础 TAG
     * @param tag     具体标签
     * @return 最终合并后的 TAG
     */
    private static String buildLimitedTag(String baseTag, String tag) {
        String combined = baseTag + tag;
        // Android 标签的长度限制是 23 个字符
        if (combined.length() > MAX_TAG_LENGTH) {
            return combined.substring(0, MAX_TAG_LENGTH);
        }
        return combined;
    }

    /**
     * DEBUG 调试信息
     *
     * @param tag     标签
     * @param message 调试消息
     */
    public static void debug(String tag, String message) {
        String finalTag = buildTag(tag);
        if (Log.isLoggable(finalTag, Log.DEBUG)) {
            Log.d(finalTag, message);
        }
    }

    /**
     * DEBUG 调试信息
     *
     * @param tag     标签
     * @param format  格式化字符串
     * @param message 格式化参数
     */
    public static void debugFormatted(String tag, String format, Object message) {
        String finalTag = buildTag(tag);
        // The message is built inside the level check, so a suppressed level never runs
        // String.format and never hits a bad format string.
        if (Log.isLoggable(finalTag, Log.DEBUG)) {
            // message is typed Object, so even an array is passed as one format argument and is
            // not spread into several.
            Log.d(finalTag, String.format(format, message));
        }
    }

    /**
     * DEBUG 调试信息
     *
     * @param tag    标签
     * @param format 格式化字符串
     * @param arg1   格式化参数1
     * @param arg2   格式化参数2
     */
    public static void debugFormattedPair(String tag, String format, Object arg1, Object arg2) {
        String finalTag = buildTag(tag);
        if (Log.isLoggable(finalTag, Log.DEBUG)) {
            Log.d(finalTag, String.format(format, arg1, arg2));
        }
    }

    /**
     * DEBUG 调试信息
     *
     * @param tag    标签
     * @param format 格式化字符串
     * @param args   格式化参数列表
     */
    public static void debugFormattedVarargs(String tag, String format, Object... args) {
        String finalTag = buildTag(tag);
        if (Log.isLoggable(finalTag, Log.DEBUG)) {
            Log.d(finalTag, String.format(format, args));
        }
    }

    /**
     * INFO 信息日志
     *
     * @param tag    标签
     * @param format 消息
     * @param arg    格式化参数
     */
    public static void info(String tag, String format, Object arg) {
        String finalTag = buildTag(tag);
        if (Log.isLoggable(finalTag, Log.INFO)) {
            Log.i(finalTag, String.format(format, arg));
        }
    }

    /**
     * WARN 警告日志
     *
     * @param tag    标签
     * @param format 消息
     * @param arg    格式化参数
     */
    public static void warn(String tag, String format, Object arg) {
        String finalTag = buildTag(tag);
        if (Log.isLoggable(finalTag, Log.WARN)) {
            Log.w(finalTag, String.format(format, arg));
        }
    }

    /**
     * ERROR 错误日志
     *
     * @param tag     标签
     * @param message 消息
     * @param throwable 异常
     */
    public static void error(String tag, String message, Throwable throwable) {
        String finalTag = buildTag(tag);
        if (Log.isLoggable(finalTag, Log.ERROR)) {
            Log.e(finalTag, message, throwable);
        }
    }

    /**
     * 为标签加上统一前缀。
     *
     * @param tag 标签
     * @return 带前缀的 TAG
     */
    private static String buildTag(String tag) {
        // The prefix takes 9 characters, which leaves 14 for the tag within the 23-character
        // MAX_TAG_LENGTH. For example, "Network" yields "TRuntime.Network", which is 16
        // characters.
        return buildLimitedTag(TAG_PREFIX, tag);
    }
}
