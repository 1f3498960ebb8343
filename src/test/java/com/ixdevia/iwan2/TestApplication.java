package com.ixdevia.iwan2;

import android.app.Application;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * The application of every Robolectric test (robolectric.properties). Each test gets a new
 * application with a new database file, but ORMLite's OpenHelperManager keeps its helper in a
 * static field: a screen a test left open would hand the next test the old database.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OpenHelperManager.setHelper(null);
    }
}
