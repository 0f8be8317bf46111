/*
 * Switches an Activity's window translucency by calling the framework's hidden
 * convertFromTranslucent and convertToTranslucent methods through reflection. Any Throwable, such
 * as a method missing on a given Android version, is swallowed, so both calls do nothing when the
 * reflection fails.
 */
package cn.solmelio.dmggpt.view.swipeback;

import android.app.Activity;

import java.lang.reflect.Method;

public class Utils {

    private Utils() {
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // Nested classes are scanned by name because the listener parameter type is not
            // public; if several match, the last one wins.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            method.invoke(activity, new Object[] {
                    null
            });
        } catch (Throwable t) {
        }
    }
}
