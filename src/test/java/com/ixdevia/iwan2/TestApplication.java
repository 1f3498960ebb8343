package com.ixdevia.iwan2;

import android.app.Application;
import android.support.v4.content.LocalBroadcastManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.reflect.Field;

/**
 * The application of every Robolectric test (robolectric.properties). Each test gets a new
 * application with a new database file, but ORMLite's OpenHelperManager keeps its helper in a
 * static field: a screen a test left open would hand the next test the old database. So does
 * LocalBroadcastManager: its receivers would get the old application as their context.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OpenHelperManager.setHelper(null);
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
