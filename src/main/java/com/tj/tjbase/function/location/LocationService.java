/*
 * Wraps one shared Baidu LocationClient, built on the application context so the static instance
 * holds no Activity. getInstance creates it lazily under the class lock, and init is the same call
 * for Application startup. requestLocation swaps in the caller's listener, starts the client if
 * needed and asks for a fix. stop detaches the listener and stops the client.
 */
package com.tj.tjbase.function.location;

import android.app.Application;
import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * One Baidu LocationClient for the app. requestLocation hands each fix to the listener given last,
 * until stop.
 */
public class LocationService {

    private static LocationService instance;
    private final LocationClient client;
    private BDLocationListener listener;

    private LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public static LocationService init(Application application) {
        return getInstance(application);
    }

    public static synchronized LocationService getInstance(Context context) {
        if (instance == null) {
            instance = new LocationService(context);
        }
        return instance;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void requestLocation(BDLocationListener locationListener) {
        // Only one listener is registered at a time. The previous one is removed first, so an
        // earlier caller stops getting fixes once another asks.
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        listener = locationListener;
        client.registerLocationListener(locationListener);
        start();
        client.requestLocation();
    }

    public void stop() {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
            listener = null;
        }
        // The client stops even when no listener was set. A later requestLocation starts it again
        // through start.
        client.stop();
    }
}
