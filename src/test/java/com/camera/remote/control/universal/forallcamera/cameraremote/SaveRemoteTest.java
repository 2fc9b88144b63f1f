/*
 * Robolectric tests of the saved remotes screen, run against the favourites folder in the app's
 * files directory. setUp puts two empty files there, a TV and a camera, and each test opens
 * SaveRemoteActivity fresh and acts on its rows. A tap must start the matching remote screen, a
 * long press or the delete icon must remove both file and row, and an empty folder must show the
 * empty state. Deletions are checked only after idle(), which runs what the dialog clicks posted
 * before the folder and rows are read.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote;

import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.app;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.favourites;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.idle;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.installFromPlay;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.next;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.open;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.rows;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.remote.control.universal.forallcamera.cameraremote.activity.MainActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteCAMERActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteTVActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.SaveRemoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The saved remotes list, over the files the pairing screen writes.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveRemoteTest {

    /**
     * Each name has three parts split by @. The tests read the middle part back as the row's
     * label, the last part as the index extra, and the whole name as the file extra.
     */
    static final String TV = "Sony@Living Room Sony TV@objects_0.txt";
    static final String CAMERA = "Canon@Desk Canon CAMERA@controls_0.txt";

    @Before
    public void setUp() throws IOException {
        // Must run before any screen opens, so the installer and inline AsyncTasks are in place
        // when SaveRemoteActivity starts.
        installFromPlay();
        // mkdirs gives false when the folder already exists, so its result is not checked.
        // createNewFile below gives false for a name already there, so asserting it proves each
        // test starts with these two new, empty files.
        favourites().mkdirs();
        for (String name : Arrays.asList(TV, CAMERA)) {
            assertTrue(new File(favourites(), name).createNewFile());
        }
    }

    private static SaveRemoteActivity savedList() {
        return open(SaveRemoteActivity.class, new Intent(app(), SaveRemoteActivity.class));
    }

    private static RecyclerView list(SaveRemoteActivity screen) {
        return screen.findViewById(R.id.listSavedRemote);
    }

    /**
     * rows lays the list out first, so child order matches the names. A missing label gives
     * indexOf -1 and getChildAt null, so the caller fails on a null view.
     */
    private static View row(SaveRemoteActivity screen, String name) {
        List<String> names = rows(list(screen), R.id.remote_name);
        return list(screen).getChildAt(names.indexOf(name));
    }

    /**
     * With no saved remotes, the no_remote panel shows, the list panel is gone, and the delete
     * icon is disabled at exactly half alpha.
     */
    private static void assertEmptyState(SaveRemoteActivity screen) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_remote).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.yes_remote).getVisibility());
        assertFalse(screen.findViewById(R.id.del).isEnabled());
        assertEquals(0.5f, screen.findViewById(R.id.del).getAlpha(), 0);
    }

    @Test
    public void savedRemotesAreListedAndATapOpensEachInItsScreen() {
        SaveRemoteActivity screen = savedList();
        List<String> names = rows(list(screen), R.id.remote_name);
        assertEquals(2, names.size());
        assertTrue(names.containsAll(Arrays.asList("Living Room Sony TV", "Desk Canon CAMERA")));
        assertEquals(R.drawable.ic_tv, shadowOf(((ImageView) row(screen, "Living Room Sony TV")
                .findViewById(R.id.remote_icon)).getDrawable()).getCreatedFromResId());

        row(screen, "Living Room Sony TV").performClick();
        Intent tv = next(screen, RemoteTVActivity.class).getIntent();
        assertEquals("tv", tv.getStringExtra("id"));
        assertEquals("Living Room Sony TV", tv.getStringExtra("name"));
        assertEquals(TV, tv.getStringExtra("file"));
        assertEquals("objects_0.txt", tv.getStringExtra("index"));
        assertEquals("ic_tv", tv.getStringExtra("imagename"));

        // getNextStartedActivity removes the intent it returns. With the TV intent already taken
        // above, this call sees only the camera one.
        row(screen, "Desk Canon CAMERA").performClick();
        RemoteCAMERActivity camera = next(screen, RemoteCAMERActivity.class);
        assertEquals("camera", camera.getIntent().getStringExtra("categoryname"));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_btn).getVisibility());
        assertEquals(R.drawable.ic_camera, shadowOf(((ImageView) row(screen, "Desk Canon CAMERA")
                .findViewById(R.id.remote_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFileOfNoKnownKindIsListedWithoutIconAndOpensNothing() throws IOException {
        // This row sits beside the two files from setUp. It must still be listed with no icon, and
        // a tap on it must start no screen.
        assertTrue(new File(favourites(), "Acme@Hall Fan@fan_0.txt").createNewFile());
        SaveRemoteActivity screen = savedList();
        View fan = row(screen, "Hall Fan");
        assertEquals(null, ((ImageView) fan.findViewById(R.id.remote_icon)).getDrawable());
        fan.performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void longPressYesDeletesThatRemoteAndTheLastShowsTheEmptyState() {
        SaveRemoteActivity screen = savedList();
        for (String name : Arrays.asList("Living Room Sony TV", "Desk Canon CAMERA")) {
            // Each pass deletes one remote: the long press opens an appcompat dialog, its positive
            // button confirms, and idle lets the removal finish before the label is checked. The
            // second pass removes the last remote.
            row(screen, name).performLongClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(rows(list(screen), R.id.remote_name).contains(name));
        }
        // The folder itself stays, so list() gives a zero-length array rather than null.
        assertArrayEquals(new String[0], favourites().list());
        assertEmptyState(screen);
    }

    @Test
    public void longPressNoKeepsTheRemote() {
        SaveRemoteActivity screen = savedList();
        row(screen, "Desk Canon CAMERA").performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, favourites().list().length);
        assertEquals(2, rows(list(screen), R.id.remote_name).size());
    }

    @Test
    public void deleteIconYesDeletesEveryRemote() {
        SaveRemoteActivity screen = savedList();
        ImageView del = screen.findViewById(R.id.del);
        // Drawn whole while there is something to delete.
        assertEquals(255, del.getImageAlpha());
        // tap touches the centre of the text Delete all, so whichever view takes the touch there
        // opens the dialog. This confirm dialog is a framework AlertDialog, unlike the appcompat
        // one a long press opens.
        tap(screen, "Delete all");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[0], favourites().list());
        assertEquals("All Remote Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(list(screen), R.id.remote_name).size());
        assertEmptyState(screen);
    }

    @Test
    public void emptyFavouritesShowTheEmptyStateAndAddRemoteGoesHome() {
        for (File file : favourites().listFiles()) {
            assertTrue(file.delete());
        }
        SaveRemoteActivity screen = savedList();
        assertEmptyState(screen);
        // next fails unless the screen started here is MainActivity.
        screen.findViewById(R.id.layout_add_remote).performClick();
        next(screen, MainActivity.class);
    }
}
