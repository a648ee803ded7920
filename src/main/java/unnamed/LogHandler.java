/*
 * Sends java.util.logging records to Android logcat. publish maps the record level to a logcat
 * priority and picks a tag. It drops the record if that tag is not loggable at that priority;
 * otherwise it appends any stack trace and writes the text in pieces. close and flush do nothing
 * because publish writes each record at once.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogHandler extends Handler {
    public static final LogHandler INSTANCE = new LogHandler();

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void publish(LogRecord logRecord) {
        logRecord.getClass();
        CopyOnWriteArraySet configured = LoggerTags.configured;
        String loggerName = logRecord.getLoggerName();
        loggerName.getClass();
        // Levels above INFO map to priority 5 (Log.WARN), INFO itself to 4 (Log.INFO), and lower
        // levels such as FINE to 3 (Log.DEBUG).
        int intValue = logRecord.getLevel().intValue();
        Level level = Level.INFO;
        int i = 3;
        if (intValue > level.intValue()) {
            i = 5;
        } else if (logRecord.getLevel().intValue() == level.intValue()) {
            i = 4;
        }
        String message = logRecord.getMessage();
        message.getClass();
        Throwable thrown = logRecord.getThrown();
        // A tag set in LoggerTags.tagOverrides for this logger name wins; otherwise the tag comes
        // from StringSearch.takeFirst(23, loggerName).
        String str = (String) LoggerTags.tagOverrides.get(loggerName);
        if (str == null) {
            str = StringSearch.takeFirst(23, loggerName);
        }
        if (!Log.isLoggable(str, i)) {
            return;
        }
        if (thrown != null) {
            message = message + '\n' + Log.getStackTraceString(thrown);
        }
        // Logcat truncates long entries, so print line by line in chunks of at most 4000 chars.
        int length = message.length();
        int i2 = 0;
        // Example: a 9000-char line with no newline prints 0–4000, 4000–8000 and 8000–9000. After
        // the last piece of each line, i2 moves one past y0, so the newline itself is never
        // printed.
        while (i2 < length) {
            int y0 = StringSearch.indexOf(message, '\n', i2, 4);
            if (y0 == -1) {
                y0 = length;
            }
            while (true) {
                int min = Math.min(y0, i2 + 4000);
                Log.println(i, str, message.substring(i2, min));
                if (min >= y0) {
                    i2 = min + 1;
                    break;
                }
                i2 = min;
            }
        }
    }
}
