// Stand-in for EasyFloat (not the library): a working floating window inside the activity's own
// window. with(activity) builds one from a layout; it sits in the activity's content frame at its
// location, can be dragged, and settles to the left edge with SidePattern.LEFT. Windows are found
// again by activity and tag for show, hide, dismiss and isShow.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class EasyFloat {

    private static final Map<String, FloatWindow> WINDOWS = new HashMap<>();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void dismiss(Activity activity, String tag) {
        FloatWindow window = find(activity, tag);
        if (window != null) {
            WINDOWS.remove(tag);
            ViewGroup parent = (ViewGroup) window.view.getParent();
            if (parent != null) {
                parent.removeView(window.view);
            }
            if (window.callbacks != null) {
                window.callbacks.dismiss();
            }
        }
    }

    public static void show(Activity activity, String tag) {
        FloatWindow window = find(activity, tag);
        if (window != null) {
            window.view.setVisibility(View.VISIBLE);
            if (window.callbacks != null) {
                window.callbacks.show(window.view);
            }
        }
    }

    public static void hide(Activity activity, String tag) {
        FloatWindow window = find(activity, tag);
        if (window != null) {
            window.view.setVisibility(View.GONE);
            if (window.callbacks != null) {
                window.callbacks.hide(window.view);
            }
        }
    }

    public static boolean isShow(Activity activity, String tag) {
        FloatWindow window = find(activity, tag);
        return window != null && window.view.getVisibility() == View.VISIBLE;
    }

    private static FloatWindow find(Activity activity, String tag) {
        FloatWindow window = WINDOWS.get(tag);
        if (window == null || window.activity.get() != activity) {
            return null;
        }
        return window;
    }

    private static final class FloatWindow {
        final WeakReference<Activity> activity;
        final View view;
        final OnFloatCallbacks callbacks;

        FloatWindow(Activity activity, View view, OnFloatCallbacks callbacks) {
            this.activity = new WeakReference<>(activity);
            this.view = view;
            this.callbacks = callbacks;
        }
    }

    public static final class Builder {
        private final Activity activity;
        private int layoutId;
        private OnInvokeView invokeView;
        private SidePattern sidePattern;
        private String tag;
        private int x;
        private int y;
        private OnFloatCallbacks callbacks;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            String key = tag != null ? tag : activity.getClass().getName();
            if (find(activity, key) != null) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "Tag exception. You need to set different EasyFloat tag.", null);
                }
                return;
            }
            FrameLayout content = activity.findViewById(android.R.id.content);
            FloatContainer view = new FloatContainer(activity, callbacks, sidePattern);
            LayoutInflater.from(activity).inflate(layoutId, view, true);
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setX(x);
            view.setY(y);
            WINDOWS.put(key, new FloatWindow(activity, view, callbacks));
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, view);
                callbacks.show(view);
            }
        }
    }

    /**
     * The floating window: moves with the finger once a touch travels past the touch slop; a touch
     * that does not move stays with the views inside.
     */
    private static final class FloatContainer extends FrameLayout {
        private final OnFloatCallbacks callbacks;
        private final SidePattern sidePattern;
        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;

        FloatContainer(Activity activity, OnFloatCallbacks callbacks, SidePattern sidePattern) {
            super(activity);
            this.callbacks = callbacks;
            this.sidePattern = sidePattern;
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (callbacks != null) {
                callbacks.touchEvent(this, event);
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return Math.abs(event.getRawX() - downX) + Math.abs(event.getRawY() - downY) > touchSlop;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    setX(getX() + event.getRawX() - lastX);
                    setY(getY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    if (callbacks != null) {
                        callbacks.drag(this, event);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The window jumps straight to x 0 when the finger lifts, while EasyFloat
                    // slides it to the edge with an animation.
                    if (sidePattern == SidePattern.LEFT) {
                        setX(0);
                    }
                    if (callbacks != null) {
                        callbacks.dragEnd(this);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
