package com.dm.logger;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static logging front: formats the message with its arguments and hands it to every added adapter
 * that accepts the priority.
 */
public final class Logger {

    private static final List<AndroidLogAdapter> adapters = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addLogAdapter(AndroidLogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    private static void log(int priority, String message, Object... args) {
        // a message without arguments is logged as it is, so a '%' in it stays
        String text = message == null ? "Empty/NULL log message"
                : args == null || args.length == 0 ? message : String.format(message, args);
        for (AndroidLogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, null)) {
                adapter.log(priority, null, text);
            }
        }
    }
}
