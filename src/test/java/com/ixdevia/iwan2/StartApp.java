package com.ixdevia.iwan2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.BindException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bandstub.BandStandIn;
import cloudstub.CloudServer;
import com.ixdevia.iwan2.common.server.ble.BandRig;

/**
 * The app's start under Robolectric (README: "Start the app"): launches the launcher Activity
 * that the manifest declares, takes it through create/start/resume, runs the main looper and
 * prints what the screen shows, with the cloud stand-in of stubs/ running and the band stand-in
 * in range.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The app's cloud: the stand-in of stubs/cloudstub, on the port of the app's region host.
        CloudServer cloud = null;
        try {
            cloud = new CloudServer(CloudServer.DEFAULT_PORT, new File(".")).start();
        } catch (BindException running) {
            System.out.println("Port " + CloudServer.DEFAULT_PORT + " is taken: using the cloud running there.");
        }
        // A band in range, the stand-in of stubs/bandstub, on and advertising, for the user to pair
        // ("more", add band): the phone's Bluetooth is on, as BandRig sets it up for tests.
        BandRig.phone();
        BandStandIn band = new BandStandIn("Coolband", (byte) 0, "C0:FF:EE:00:00:01");
        band.powerOn();
        System.out.println("Band stand-in " + band.name + " " + band.mac + " is on and in range.");
        try {
            launch();
        } finally {
            if (cloud != null) {
                cloud.stop();
            }
        }
    }

    static void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("No launcher Activity is declared in AndroidManifest.xml yet.");
            return;
        }
        String name = found.get(0).activityInfo.name;
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException notBuilt) {
            System.out.println("The launcher Activity " + name + " is declared but not in the build yet.");
            return;
        }
        main.setClassName(RuntimeEnvironment.getApplication(), name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, main).setup();
        ShadowLooper.idleMainLooper();
        Activity shown = controller.get();
        System.out.println("== " + shown.getClass().getName());
        print(shown.getWindow().getDecorView(), "");
        // Three seconds on: the splash has faded, and the screen it opened, if any, shows.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("== 3 s later, " + shown.getClass().getName() + (shown.isFinishing() ? " (finished)" : ""));
        print(shown.getWindow().getDecorView(), "");
        Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        if (next != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("== " + shown.getClass().getName());
            print(shown.getWindow().getDecorView(), "");
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamed) {
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
