/*
 * Formats a message and writes it with android.util.Log.println at the priority each public method
 * fixes. Every public entry point only forwards to write with INFO, DEBUG, VERBOSE, WARN or ERROR
 * and an optional source class. write drops DEBUG and VERBOSE unless setDebugMode(true) was
 * called, strips a trailing Throwable, prefixes the source's simple name, and either formats or
 * appends the remaining arguments. The debug flag is a static shared by all callers.
 */
package logging;

import android.util.Log;

/**
 * The app's static logger over android.util.Log. Every method takes a tag and a message, optionally
 * the class the message comes from, and optional arguments: a message holding '%' is formatted
 * with them, otherwise they are appended; a trailing Throwable is logged with its stack trace.
 * Debug and verbose output is written only in debug mode.
 */
public final class Logger {

    /**
     * Starts false, so debug and verbose lines are dropped until setDebugMode(true) is called.
     */
    private static boolean debugMode;

    private Logger() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void log(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void log(String tag, Class<?> source, String msg, Object... args) {
        write(Log.INFO, tag, source, msg, args);
    }

    public static void logWithSource(String tag, Class<?> source, String msg, Object... args) {
        write(Log.INFO, tag, source, msg, args);
    }

    public static void logArgs(String tag, Class<?> source, String msg, Object... args) {
        write(Log.INFO, tag, source, msg, args);
    }

    public static void logFormat(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void logMessage(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void i(String tag, Class<?> source, String msg, Object... args) {
        write(Log.INFO, tag, source, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void info(String tag, Class<?> source, String msg, Object... args) {
        write(Log.INFO, tag, source, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void debug(String tag, Class<?> source, String msg, Object... args) {
        write(Log.DEBUG, tag, source, msg, args);
    }

    public static void verbose(String tag, Class<?> source, String msg, Object... args) {
        write(Log.VERBOSE, tag, source, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    public static void warn(String tag, Class<?> source, String msg, Object... args) {
        write(Log.WARN, tag, source, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void error(String tag, Class<?> source, String msg, Object... args) {
        write(Log.ERROR, tag, source, msg, args);
    }

    public static void exception(String tag, Class<?> source, String msg, Object... args) {
        write(Log.ERROR, tag, source, msg, args);
    }

    public static void logError(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void logError(String tag, Class<?> source, String msg, Object... args) {
        write(Log.ERROR, tag, source, msg, args);
    }

    public static void logException(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void logFailure(String tag, Class<?> source, String msg, Object... args) {
        write(Log.ERROR, tag, source, msg, args);
    }

    private static void write(int priority, String tag, Class<?> source, String msg, Object... args) {
        // Log.VERBOSE and Log.DEBUG are the only priorities below INFO, so only those two are
        // filtered; WARN and ERROR always pass.
        if (priority < Log.INFO && !debugMode) {
            return;
        }
        Throwable throwable = null;
        // A null varargs array, as from passing (Object[]) null, counts as no arguments.
        int count = args == null ? 0 : args.length;
        // Only the last argument is checked. For example, args (5, ex) leave count at 1 and log
        // ex's stack trace after the text, while a Throwable earlier in the list is appended as
        // plain text.
        if (count > 0 && args[count - 1] instanceof Throwable) {
            throwable = (Throwable) args[count - 1];
            count--;
        }
        StringBuilder text = new StringBuilder();
        if (source != null) {
            text.append(source.getSimpleName()).append(": ");
        }
        // Formatting needs at least one non-Throwable argument and a '%' in the message. For
        // example, i("T", Foo.class, "got %d items", 3) yields "Foo: got 3 items", but a lone
        // Throwable leaves count at 0 and the message is kept as written.
        if (count > 0 && msg != null && msg.contains("%")) {
            Object[] formatArgs = new Object[count];
            // The copy leaves out the stripped Throwable so it is not offered to the format string
            // as an argument.
            System.arraycopy(args, 0, formatArgs, 0, count);
            text.append(String.format(msg, formatArgs));
        } else {
            // Arguments are joined with single spaces, so w("T", "retry", 2, "x") gives "retry 2
            // x"; a null message appends the text "null".
            text.append(msg);
            for (int i = 0; i < count; i++) {
                text.append(' ').append(args[i]);
            }
        }
        if (throwable != null) {
            // The stack trace goes on its own line after the message, so one println writes both
            // under the same tag.
            text.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag, text.toString());
    }
}
