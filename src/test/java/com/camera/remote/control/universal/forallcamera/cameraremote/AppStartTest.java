/*
 * Robolectric tests of the app's entry point. They resolve the launcher activity from the package
 * manager instead of naming it, and walk every clickable entry on the home screen. They check that
 * screens close without content when the installer is not Play. They also check that leaving a
 * screen and returning does not add a second banner. IDS fixes both the set and the order of
 * device ids on the home screen.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote;

import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.app;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.find;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.installFromPlay;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.camera.remote.control.universal.forallcamera.cameraremote.activity.MainActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteCAMERActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteDVDActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemotePROJActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemotePairedActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteSTBActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteTVActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.SaveRemoteActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.SelectCompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: the app as its launcher opens it, and the install check behind the home screen. Run
 * alone (README), it prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Order matters: the first test compares this list with the tags in view-tree order, so
     * reordering the home layout breaks it.
     */
    static final List<String> IDS = Arrays.asList("tv", "stb", "ac", "camera", "av", "project", "dvd", "fan", "wifidevice");

    @Test
    public void launcherStartsHomeWithAnEntryPerDeviceAndSavedRemotes() throws Exception {
        installFromPlay();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Loading the class named by the launch intent makes the test follow the manifest, and it
        // fails if the launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        // Checks that the manifest names MainApplication as the application class.
        assertTrue(home.getApplication() instanceof MainApplication);
        assertEquals(home, MainActivity.instance);

        List<View> entries = find(home.findViewById(android.R.id.content),
                view -> view.hasOnClickListeners() || view.isClickable() && view instanceof TextView);
        List<String> ids = new ArrayList<>();
        for (View entry : entries) {
            // Every entry is cast to TextView, so each matched view must be a text view.
            System.out.println("home: " + ((TextView) entry).getText());
            entry.performClick();
            // The untagged entry is the saved-remotes one; every tagged entry must open the
            // company list with its tag as the id extra.
            if (entry.getTag() == null) {
                next(home, SaveRemoteActivity.class);
            } else {
                SelectCompanyActivity list = next(home, SelectCompanyActivity.class);
                assertEquals(entry.getTag(), list.getIntent().getStringExtra("id"));
                ids.add((String) entry.getTag());
            }
        }
        assertEquals(IDS, ids);
        // Nine ids plus one untagged entry makes ten, so exactly one entry may lack a tag.
        assertEquals(IDS.size() + 1, entries.size());
    }

    @Test
    public void screensBehindTheInstallCheckCloseUnlessPlayInstalledTheApp() {
        // Any installer other than Play makes isInstallValid return false.
        app().getPackageManager().setInstallerPackageName(app().getPackageName(), "com.example.sideload");
        for (Class<? extends Activity> screen : Arrays.asList(SelectCompanyActivity.class, RemotePairedActivity.class, SaveRemoteActivity.class)) {
            Intent intent = new Intent(app(), screen).putExtra("id", "tv");
            // Only create runs, so each screen must close inside onCreate. The missing banner
            // placeholder then shows that no layout was set.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).create();
            assertTrue(screen.getSimpleName(), controller.get().isFinishing());
            assertNull(screen.getSimpleName(), controller.get().findViewById(R.id.fl_adplaceholder));
        }
    }

    @Test
    public void eachScreenHoldsOneBannerWhenTheUserComesBackToIt() {
        installFromPlay();
        for (Class<? extends Activity> screen : Arrays.asList(SelectCompanyActivity.class, RemotePairedActivity.class,
                SaveRemoteActivity.class, RemoteTVActivity.class, RemoteSTBActivity.class, RemoteCAMERActivity.class,
                RemotePROJActivity.class, RemoteDVDActivity.class)) {
            Intent intent = new Intent(app(), screen).putExtra("id", "tv").putExtra("name", "Sony").putExtra("type", "TV")
                    .putExtra("filename", "objects.txt").putExtra("tofrom", "camera");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            // A full leave-and-return cycle runs onRestart and onResume again; a screen that added
            // a banner on every resume would end up with two.
            controller.pause().stop().restart().start().resume();
            FrameLayout banners = controller.get().findViewById(R.id.fl_adplaceholder);
            // Exactly one child: not zero, and not one per resume.
            assertEquals(screen.getSimpleName(), 1, banners.getChildCount());
        }
    }
}
