package app.common.log.util;

import android.util.Log;

/**
 * Builds a log message from a prefix and appended parts, and logs it with an exception under a
 * tag.
 */
public class LogMessageBuilder {
    private final StringBuilder message;

    private LogMessageBuilder(String prefix) {
        message = new StringBuilder(prefix);
    }

    public static LogMessageBuilder start(String prefix) {
        return new LogMessageBuilder(prefix);
    }

    public LogMessageBuilder append(Object part) {
        message.append(part);
        return this;
    }

    @Override
    public String toString() {
        return message.toString();
    }

    public static void logError(Throwable throwable, LogMessageBuilder builder, String tag) {
        Log.e(tag, builder.append(throwable).toString(), throwable);
    }
}
