/*
 * Robolectric tests of the remote screens and the report form. Every remote screen must hold a
 * banner view and show visible buttons with click listeners. Each button must vibrate for 100 ms,
 * every button and the not-working text must scroll fully into view, and back must finish the
 * screen. The camera screen swaps its camera and power buttons by the tofrom extra. The report
 * form hands typed text to a chooser and refuses blank input with a toast.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote;

import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.app;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.find;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.idle;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.installFromPlay;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.next;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.open;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.camera.remote.control.universal.forallcamera.cameraremote.activity.AddTicketActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteACActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteAVActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteCAMERActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteDVDActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemotePROJActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteSTBActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteTVActivity;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The remote screens and the not-working report they open.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {

    @Before
    public void setUp() {
        installFromPlay();
    }

    private static <T extends Activity> T remote(Class<T> type, String tofrom) {
        // Every screen gets the tv id whatever its kind; only tofrom varies, and null reads back
        // the same as an absent extra.
        return open(type, new Intent(app(), type).putExtra("id", "tv").putExtra("name", "Hall").putExtra("tofrom", tofrom));
    }

    /**
     * Laid out at the host's screen size, the view has a height and can be scrolled whole onto the
     * screen.
     */
    private static void assertReachable(String screen, View view) {
        // Idles first so that layout has run and heights are real.
        idle();
        assertTrue(screen, view.getHeight() > 0);
        // Passing true scrolls at once instead of animating, so the check below sees the final
        // position.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(screen, view.getGlobalVisibleRect(shown));
        // A visible rect shorter than the view means part of it is still clipped; for example, a
        // 120-pixel button with only 80 pixels shown fails.
        assertEquals(screen, view.getHeight(), shown.height());
    }

    @Test
    public void eachRemoteScreenHasButtonsThatVibrateAndBackClosesIt() {
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        for (Class<? extends Activity> type : Arrays.asList(RemoteTVActivity.class, RemoteSTBActivity.class,
                RemoteACActivity.class, RemoteCAMERActivity.class, RemoteAVActivity.class, RemotePROJActivity.class,
                RemoteDVDActivity.class)) {
            Activity screen = remote(type, "camera");
            // The first child of the banner container must be the ads library's AdView.
            assertTrue(((FrameLayout) screen.findViewById(R.id.fl_adplaceholder)).getChildAt(0) instanceof AdView);
            // The not-working text is left out because its click opens the report instead of
            // vibrating. Hidden views are left out too, since the camera screen hides one of its
            // buttons.
            List<View> buttons = find(screen.findViewById(android.R.id.content), view -> view.getId() != R.id.txt_notworking
                    && view.hasOnClickListeners() && view.getVisibility() == View.VISIBLE);
            assertFalse(type.getSimpleName(), buttons.isEmpty());
            assertReachable(type.getSimpleName(), screen.findViewById(R.id.txt_notworking));
            for (View button : buttons) {
                assertReachable(type.getSimpleName(), button);
                // Cancelling before each click means isVibrating reflects this button alone, not
                // one left running by the previous button.
                vibrator.cancel();
                button.performClick();
                assertTrue(type.getSimpleName(), shadowOf(vibrator).isVibrating());
                // Exactly 100 ms per press, the same for every button on every screen.
                assertEquals(100, shadowOf(vibrator).getMilliseconds());
            }
            screen.onBackPressed();
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void cameraScreenShowsTheCameraButtonOnlyWhenOpenedForACamera() {
        RemoteCAMERActivity camera = remote(RemoteCAMERActivity.class, "camera");
        // When opened for a camera, the camera button shows and the power button is hidden; for
        // fan and wifidevice it is the reverse.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_btn).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.power_btn).getVisibility());
        for (String tofrom : Arrays.asList("fan", "wifidevice")) {
            RemoteCAMERActivity other = remote(RemoteCAMERActivity.class, tofrom);
            assertEquals(View.GONE, other.findViewById(R.id.camera_btn).getVisibility());
            assertEquals(View.VISIBLE, other.findViewById(R.id.power_btn).getVisibility());
        }
    }

    @Test
    public void notWorkingOpensTheReportAndAWrittenOneIsHandedOnWithItsText() {
        // A null tofrom is fine here, since this screen is used only to reach the not-working
        // link.
        RemoteSTBActivity screen = remote(RemoteSTBActivity.class, null);
        screen.findViewById(R.id.txt_notworking).performClick();
        AddTicketActivity report = next(screen, AddTicketActivity.class);
        type((EditText) report.findViewById(R.id.ed_ticket), "Volume does nothing");
        report.findViewById(R.id.send_ticket).performClick();

        Intent chooser = shadowOf(report).getNextStartedActivity();
        // The send intent is wrapped in a chooser, so it is read back from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Volume does nothing", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(report.isFinishing());
    }

    @Test
    public void emptyReportIsRefusedWithAMessage() {
        AddTicketActivity report = open(AddTicketActivity.class, new Intent(app(), AddTicketActivity.class));
        // Three spaces trim to empty, so they count as no report.
        type((EditText) report.findViewById(R.id.ed_ticket), "   ");
        report.findViewById(R.id.send_ticket).performClick();
        assertEquals("Please describe the problem", ShadowToast.getTextOfLatestToast());
        // No chooser is started, and the form stays open.
        assertNull(shadowOf(report).getNextStartedActivity());
        assertFalse(report.isFinishing());
    }
}
