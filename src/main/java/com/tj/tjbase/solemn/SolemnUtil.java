/*
 * Makes windows render in grayscale when the app theme asks for it, by swapping the framework's
 * private list of window root views for an observable list. Each root view added after the swap is
 * checked against AppThemeManager at that moment and, if the gray theme is on, drawn through a
 * zero-saturation colour filter on a hardware layer. It must be called before the windows it
 * should affect are added.
 */
package com.tj.tjbase.solemn;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.tj.tjbase.config.apptheme.AppThemeManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SolemnUtil {

    /**
     * 全局灰色
     */
    public static void globalSolemn() {
        try {
            Class wmgClass = Class.forName("android.view.WindowManagerGlobal");
            Method getInstanceMethod = wmgClass.getDeclaredMethod("getInstance");
            // getInstance is static, so the receiver passed to invoke is ignored.
            Object wmg = getInstanceMethod.invoke(wmgClass);
            Field mViews = wmgClass.getDeclaredField("mViews");
            mViews.setAccessible(true);
            ArrayList views = (ArrayList) mViews.get(wmg);
            // 替换 mViews，在每个窗口根 View 加入时设置灰色图层
            ObservableArrayList observableViews = new ObservableArrayList<View>(new ObservableArrayList.OnListAddListener() {
                @Override
                public void add(ArrayList views, int index) {
                    View view = (View) views.get(index);
                    if (AppThemeManager.getInstance().isGrayTheme()) {
                        Paint grayPaint = new Paint();
                        ColorMatrix colorMatrix = new ColorMatrix();
                        // 饱和度设为 0，达到全局变灰的效果
                        colorMatrix.setSaturation(0f);
                        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                        view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
                    }
                }
            });
            // Existing root views are copied over before the swap so the framework keeps track of
            // windows already open.
            observableViews.addAll(views);
            mViews.set(wmg, observableViews);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
