/*
 * Robolectric tests of the pairing screen as the company list opens it. They cover the header and
 * name prefill, the room shortcuts, input filtering, refusal of an empty name, and what happens
 * after saving. Saving clicks pair_data and idles, then checks the Favourites listing and the next
 * started activity. Each saved remote becomes a file named company@remote name@asset base plus
 * index, and the remote screen started depends on the device id.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote;

import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.app;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.favourites;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.idle;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.installFromPlay;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.next;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.open;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteACActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteAVActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteCAMERActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteDVDActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemotePROJActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemotePairedActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteSTBActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemoteTVActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Naming a remote and saving it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePairedTest {

    @Before
    public void setUp() {
        installFromPlay();
    }

    /**
     * The pairing screen as the company list opens it.
     */
    private static RemotePairedActivity pairing(String id, String company, String file) {
        // The same four extras that CompanyAdapter puts on its intent, with the type upper-cased
        // the same way.
        return open(RemotePairedActivity.class, new Intent(app(), RemotePairedActivity.class)
                .putExtra("id", id).putExtra("name", company).putExtra("type", id.toUpperCase()).putExtra("filename", file));
    }

    private static EditText name(Activity screen) {
        return screen.findViewById(R.id.ed_device_name);
    }

    private static void save(RemotePairedActivity screen) {
        screen.findViewById(R.id.pair_data).performClick();
        // Idles after the click so that anything the save posts has run before the checks.
        idle();
    }

    @Test
    public void namedTvRemoteIsSavedAndItsRemoteOpens() {
        RemotePairedActivity screen = pairing("tv", "Sony", "objects.txt");
        // The header joins the company and the upper-case type, while the icon label capitalises
        // only the first letter of the type, giving "Tv".
        assertEquals("Sony TV", ((TextView) screen.findViewById(R.id.id_header)).getText().toString());
        assertEquals("Sony Tv", ((TextView) screen.findViewById(R.id.id_remote_icon_lable)).getText().toString());
        assertEquals(R.drawable.ic_tv, shadowOf(((ImageView) screen.findViewById(R.id.id_remote_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("Sony TV", name(screen).getText().toString());

        // The living-room shortcut turns the prefilled name into "Living Room " followed by the
        // company and type.
        screen.findViewById(R.id.ll_Livingroom).performClick();
        save(screen);

        // One file, made of the company, the chosen name, and the asset base with index 0, joined
        // by @; so "objects.txt" becomes "objects_0.txt" on the first save.
        assertArrayEquals(new String[]{"Sony@Living Room Sony TV@objects_0.txt"}, favourites().list());
        RemoteTVActivity remote = next(screen, RemoteTVActivity.class);
        Intent extras = remote.getIntent();
        assertEquals("Living Room Sony TV", extras.getStringExtra("name"));
        // The company travels under the capitalised key "Company", unlike the lower-case keys
        // beside it.
        assertEquals("Sony", extras.getStringExtra("Company"));
        assertEquals("tv", extras.getStringExtra("id"));
        assertEquals("objects.txt", extras.getStringExtra("filename"));
        assertEquals("Sony@Living Room Sony TV@objects_0.txt", extras.getStringExtra("file"));
        assertEquals(0, extras.getIntExtra("index", -1));
        // Pairing finishes itself once the remote screen has started.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void roomShortcutsPrefixTheCompanyAndType() {
        RemotePairedActivity screen = pairing("stb", "Humax", "sounds.txt");
        int[] rooms = {R.id.ll_Livingroom, R.id.ll_bedroom, R.id.ll_Study, R.id.ll_diningroom, R.id.ll_Ofc, R.id.ll_default};
        String[] names = {"Living Room Humax STB", "Bedroom Humax STB", "Study Humax STB", "Dining Room Humax STB",
                "Office Humax STB", "Humax STB"};
        for (int i = 0; i < rooms.length; i++) {
            screen.findViewById(rooms[i]).performClick();
            assertEquals(names[i], name(screen).getText().toString());
            // Each shortcut replaces the whole name instead of appending to it, and puts the
            // cursor at the end: 21 for the first name here. The last shortcut leaves just the
            // company and type.
            assertEquals(names[i].length(), name(screen).getSelectionStart());
        }
    }

    @Test
    public void emptyNameIsRefusedAndNothingIsSaved() {
        RemotePairedActivity screen = pairing("tv", "Sony", "objects.txt");
        name(screen).setText("");
        save(screen);
        assertEquals("Please enter device name", ShadowToast.getTextOfLatestToast());
        // Passes whether the Favourites directory was never made or is empty.
        assertFalse(favourites().exists() && favourites().list().length > 0);
        // No remote screen is started, and pairing stays open for another try.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void nameHoldsFortyCharactersAtMostAndDropsBlockedOnes() {
        EditText field = name(pairing("ac", "Daikin", "fonts.txt"));
        field.setText("");
        // "@", spaces, "#" and digits are all dropped, so only the letters of "Hall@ AC #2"
        // remain, giving "HallAC".
        type(field, "Hall@ AC #2");
        assertEquals("HallAC", field.getText().toString());
        type(field, "abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz");
        // 52 letters are typed and 40 are kept.
        assertEquals(40, field.getText().length());
    }

    @Test
    public void eachKindOpensItsOwnRemoteScreen() {
        List<String> ids = Arrays.asList("stb", "ac", "camera", "av", "project", "dvd", "fan", "wifidevice");
        // Fan and wifidevice have no screen of their own; they reuse the camera screen and are
        // told apart by the tofrom extra.
        List<Class<? extends Activity>> screens = Arrays.asList(RemoteSTBActivity.class, RemoteACActivity.class,
                RemoteCAMERActivity.class, RemoteAVActivity.class, RemotePROJActivity.class, RemoteDVDActivity.class,
                RemoteCAMERActivity.class, RemoteCAMERActivity.class);
        List<String> files = Arrays.asList("sounds.txt", "fonts.txt", "controls.txt", "animations.txt", "proj.txt",
                "customs.txt", "fan.txt", "wifidevice.txt");
        for (int i = 0; i < ids.size(); i++) {
            RemotePairedActivity screen = pairing(ids.get(i), "Acme", files.get(i));
            save(screen);
            Activity remote = next(screen, screens.get(i));
            assertEquals(ids.get(i), remote.getIntent().getStringExtra("id"));
            if (remote instanceof RemoteCAMERActivity) {
                assertEquals(ids.get(i), remote.getIntent().getStringExtra("tofrom"));
            }
            // The file count grows by one per save across iterations, which also shows that saves
            // of different kinds do not overwrite each other.
            assertTrue(favourites().list().length == i + 1);
        }
    }
}
