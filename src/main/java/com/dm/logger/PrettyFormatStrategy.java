/*
 * Turns one log call into several logcat lines drawn as a box. format builds the lines from the
 * message and a stack trace, and log prints each of them under one tag and priority. The Builder
 * fixes the thread flag, how many caller frames to show, how many extra frames to skip and the
 * base tag, and the built strategy never changes afterwards.
 */
package com.dm.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a message out as a box of lines under one tag: the thread name and the calling methods on top
 * when asked for, then the message, one line each.
 */
public class PrettyFormatStrategy {

    private static final String TOP = "┌────────────────────────────────────────────────────────";
    private static final String MIDDLE = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄";
    private static final String BOTTOM = "└────────────────────────────────────────────────────────";
    private static final String SIDE = "│ ";

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void log(int priority, String onceOnlyTag, String message) {
        // A non-empty per-call tag is appended, so tag "APP" with "net" logs as "APP-net", while
        // null or empty keeps "APP".
        String logTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
        // The Throwable is made here, so its trace begins inside the logger, and firstCallerIndex
        // skips those frames.
        for (String line : format(message, new Throwable().getStackTrace())) {
            Log.println(priority, logTag, line);
        }
    }

    /** The lines of one message; {@code trace} is the stack of the logging call. */
    List<String> format(String message, StackTraceElement[] trace) {
        List<String> lines = new ArrayList<>();
        lines.add(TOP);
        if (showThreadInfo) {
            lines.add(SIDE + "Thread: " + Thread.currentThread().getName());
        }
        // For example, with logger frames at 0–3, start is 4, or 5 with methodOffset 1. With
        // methodCount 2 and 10 frames, count is 2, and with 5 frames it is 1. A count of zero or
        // less prints no method lines.
        int start = firstCallerIndex(trace) + methodOffset;
        int count = Math.min(methodCount, trace.length - start);
        if (count > 0) {
            if (showThreadInfo) {
                lines.add(MIDDLE);
            }
            StringBuilder indent = new StringBuilder();
            // Walking down from the outermost frame puts the direct caller last and most indented,
            // each level three spaces deeper.
            for (int i = start + count - 1; i >= start; i--) {
                StackTraceElement element = trace[i];
                // Only the simple class name is kept: "a.b.Foo" gives "Foo", and a name without
                // dots stays whole, since lastIndexOf returns -1.
                lines.add(SIDE + indent + element.getClassName().substring(element.getClassName().lastIndexOf('.') + 1)
                        + "." + element.getMethodName() + " (" + element.getFileName() + ":" + element.getLineNumber() + ")");
                indent.append("   ");
            }
        }
        // This separator appears only under a header, so a box without one is just TOP, the
        // message lines and BOTTOM.
        if (showThreadInfo || count > 0) {
            lines.add(MIDDLE);
        }
        for (String line : String.valueOf(message).split(System.lineSeparator())) {
            lines.add(SIDE + line);
        }
        lines.add(BOTTOM);
        return lines;
    }

    /** Index of the first frame outside this logger package. */
    private static int firstCallerIndex(StackTraceElement[] trace) {
        for (int i = 0; i < trace.length; i++) {
            // The prefix ends in a dot, so classes in sub-packages also count as logger frames. If
            // every frame is a logger frame, trace.length comes back and no method lines follow.
            if (!trace[i].getClassName().startsWith(Logger.class.getPackage().getName() + ".")) {
                return i;
            }
        }
        return trace.length;
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "PRETTY_LOGGER";

        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder methodOffset(int val) {
            methodOffset = val;
            return this;
        }

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
