/*
 * Holds the SDK's shared state in one process-wide instance: the tracker, the stream builder, the
 * app key verification flags, the service provider and the activity context. Other classes reach
 * it through getInstance and read or set these values. Once enableAutoActivityReports registers
 * lifecycle callbacks with the Application, activity start and stop events pass through
 * notifyActivityStarted and notifyActivityStopped to every registered ActivityTrackListener.
 * Without that call, listeners that register themselves are never notified.
 */
package com.dm.mdstream.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dm.mdstream.MdStream;
import com.dm.mdstream.ui.ActivityContext;

import java.util.HashSet;
import java.util.Set;

/**
 * MediumReporter 上报对象
 */
public class MediumReporter {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile MediumReporter sInstance;
    // Tracker
    private Tracker tracker;
    // Builder
    private MdStream.Builder streamBuilder;
    // 是否已校验 App key
    private boolean appVerified;
    // 是否已通过 App key的名字校验
    private boolean appKeyChecked;

    // md service provider
    private ServiceProvider serviceProvider;

    private ActivityContext activityContext;

    // activity 生命周期监听
    private Set<ActivityTrackListener> activityTrackListeners;

    /**
     * The listener set and service provider are created here and never replaced, so they are never
     * null. The tracker, builder and activity context stay null until their setters run.
     */
    private MediumReporter() {
        activityTrackListeners = new HashSet<>();
        serviceProvider = new ServiceProvider();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static MediumReporter getInstance() {
        if (sInstance == null) {
            synchronized (MediumReporter.class) {
                if (sInstance == null) {
                    sInstance = new MediumReporter();
                }
            }
        }
        return sInstance;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    /**
     * Returns an empty string before any tracker is set. After that it returns the tracker's
     * client_id entry, which can still be null if no key was set on it.
     */
    public String getAppKey() {
        if (tracker == null) {
            return "";
        }
        return tracker.getAppKey();
    }
    public ActivityContext getActivityContext() {
        return activityContext;
    }

    public void setActivityContext(ActivityContext activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * 设置 Tracker
     * @param tracker Tracker
     */
    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * 获取 Tracker
     * @return tracker Tracker
     */
    public Tracker getTracker() {
        return tracker;
    }

    /**
     * 是否已校验 App key
     * @return boolean
     */
    public boolean isAppVerified() {
        return appVerified;
    }

    /**
     * 设置已校验 App key
     * @param verified boolean
     */
    public void setAppVerified(boolean verified) {
        appVerified = verified;
    }

    /**
     * 是否已通过 App key名称校验
     * @return boolean
     */
    public boolean isAppKeyChecked() {
        return appKeyChecked;
    }

    /**
     * 设置已通过 App key名称校验
     * @param checked boolean
     */
    public void setAppKeyChecked(boolean checked) {
        appKeyChecked = checked;
    }

    public MdStream.Builder getStreamBuilder() {
        return streamBuilder;
    }

    public void setStreamBuilder(MdStream.Builder streamBuilder) {
        this.streamBuilder = streamBuilder;
    }

    /**
     * A set keeps one entry per listener, so registering the same listener twice does not double
     * its notifications. Removing an absent listener does nothing.
     */
    void addActivityTrackListener(ActivityTrackListener listener) {
        activityTrackListeners.add(listener);
    }

    void removeActivityTrackListener(ActivityTrackListener listener) {
        activityTrackListeners.remove(listener);
    }

    /**
     * Listeners are called in HashSet iteration order, which is not defined.
     */
    void notifyActivityStarted(Activity activity) {
        for (ActivityTrackListener listener : activityTrackListeners) {
            listener.onActivityStarted(activity);
        }
    }

    void notifyActivityStopped(Activity activity) {
        for (ActivityTrackListener listener : activityTrackListeners) {
            listener.onActivityStopped(activity);
        }
    }

    /**
     * Each call registers a new callbacks object, so calling this twice delivers every start and
     * stop event to listeners twice.
     */
    public void enableAutoActivityReports(Application application) {
        application.registerActivityLifecycleCallbacks(new MediumActivityCallbacks());
    }

    /**
     * Only the start and stop callbacks forward events. The rest are empty.
     */
    class MediumActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            notifyActivityStarted(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            notifyActivityStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
