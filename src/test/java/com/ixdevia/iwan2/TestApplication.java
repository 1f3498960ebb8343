package com.ixdevia.iwan2;

import android.app.Application;
import android.support.v4.content.LocalBroadcastManager;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.reflect.Field;

/**
 * The application of every Robolectric test (robolectric.properties). Each test gets a new
 * application with a new database file, but ORMLite's OpenHelperManager keeps its helper and its
 * use count in static fields: a screen a test left open would hand the next test the old
 * database, and work an earlier test left running (a save, a scan's lookup) would open its own
 * test's file when the count is zero, or close this test's helper when it gives its use back.
 * So each test opens its helper at once and holds it with a count no late release brings to
 * zero. LocalBroadcastManager is static too: its receivers would get the old application as
 * their context.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OpenHelperManager.setHelper(null);
        OpenHelperManager.getHelper(this, DatabaseHelper.class);
        set(OpenHelperManager.class, "instanceCount", 1000);
        set(LocalBroadcastManager.class, "mInstance", null);
    }

    /** Sets a static field that a library keeps private. */
    public static void set(Class<?> type, String field, Object value) {
        try {
            Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
