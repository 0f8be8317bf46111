/*
 * Checks the lines PrettyFormatStrategy builds for a message and what Logger hands to an adapter.
 * The format helper builds a strategy with the given thread and method-count settings and formats
 * against a fixed three-frame TRACE, so the caller lines are predictable. The second test
 * registers an AndroidLogAdapter that accepts only ERROR and reads what reached Robolectric's
 * ShadowLog under the strategy's tag.
 */
package com.dm.logger;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** The box layout of PrettyFormatStrategy and the message formatting of Logger. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /**
     * Box edges the expected line lists are built from; they must match the strategy's output
     * character for character.
     */
    private static final String TOP = "┌────────────────────────────────────────────────────────";
    private static final String MIDDLE = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄";
    private static final String BOTTOM = "└────────────────────────────────────────────────────────";

    /**
     * Frame 0 lies inside com.dm.logger and never appears in the box; frames 1 and 2 are the
     * callers the box may list.
     */
    private static final StackTraceElement[] TRACE = {
            new StackTraceElement("com.dm.logger.Logger", "d", "Logger.java", 25),
            new StackTraceElement("com.dm.app.Caller", "inner", "Caller.java", 10),
            new StackTraceElement("com.dm.app.Caller", "outer", "Caller.java", 5),
    };

    private static List<String> format(boolean threadInfo, int methodCount, String message) {
        return PrettyFormatStrategy.newBuilder().showThreadInfo(threadInfo).methodCount(methodCount).build()
                .format(message, TRACE);
    }

    @Test
    public void boxHoldsThreadAndCallersWhenAskedAndOneLinePerMessageLine() {
        assertEquals(Arrays.asList(TOP, "│ one", "│ two", BOTTOM), format(false, 0, "one\ntwo"));
        // With thread info on, a MIDDLE divider separates the thread line from the message.
        assertEquals(Arrays.asList(TOP, "│ Thread: " + Thread.currentThread().getName(), MIDDLE, "│ m", BOTTOM),
                format(true, 0, "m"));
        // callers outside the logger, outermost first, each one indented further
        assertEquals(Arrays.asList(TOP, "│ Caller.outer (Caller.java:5)", "│    Caller.inner (Caller.java:10)",
                MIDDLE, "│ m", BOTTOM), format(false, 5, "m"));
        // methodCount 1 keeps only Caller.inner, the frame nearest the logger, though two callers
        // are available; a MIDDLE divider then follows each section.
        assertEquals(Arrays.asList(TOP, "│ Thread: " + Thread.currentThread().getName(), MIDDLE,
                "│ Caller.inner (Caller.java:10)", MIDDLE, "│ m", BOTTOM), format(true, 1, "m"));
    }

    @Test
    public void argumentsAreFormattedOnlyWhenGivenAndOnlyLoggableAdaptersWrite() {
        PrettyFormatStrategy strategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0)
                .tag("LoggerTest").build();
        // Only ERROR passes isLoggable, so the debug call below writes nothing.
        Logger.addLogAdapter(new AndroidLogAdapter(strategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return priority == Log.ERROR;
            }
        });
        Logger.d("skipped %s", 1);
        // Given no arguments, the message is logged as is, so the lone % in 100% sure is not read
        // as a format specifier.
        Logger.e("100% sure");
        Logger.e("code=%d", 7);
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoggerTest")) {
            logged.append(item.msg).append('\n');
        }
        // Each logged line is a separate ShadowLog item; joined with newlines they give two boxes,
        // one per ERROR call.
        assertEquals(TOP + "\n│ 100% sure\n" + BOTTOM + "\n" + TOP + "\n│ code=7\n" + BOTTOM + "\n", logged.toString());
    }
}
