/*
 * Robolectric tests of SelectCompanyActivity, opened with an id extra naming a kind of device. For
 * each kind they check the header and that the makers are listed sorted. Tapping a row must open
 * RemotePairedActivity with extras built from the id and that row. The search field is checked for
 * case-free filtering, dropped characters, a length cap and Clear, and Back for returning home.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote;

import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.app;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.installFromPlay;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.next;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.open;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.rows;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.tap;
import static com.camera.remote.control.universal.forallcamera.cameraremote.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.remote.control.universal.forallcamera.cameraremote.activity.MainActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemotePairedActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.SelectCompanyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Choosing a company for a kind of device, and searching the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCompanyTest {

    @Before
    public void setUp() {
        installFromPlay();
    }

    private static SelectCompanyActivity companies(String id) {
        return open(SelectCompanyActivity.class, new Intent(app(), SelectCompanyActivity.class).putExtra("id", id));
    }

    private static List<String> shown(SelectCompanyActivity screen) {
        return rows(screen.findViewById(R.id.remote_list), R.id.company_name);
    }

    @Test
    public void eachKindListsItsMakersSortedAndATapOpensPairingForThatMaker() {
        // These are three parallel lists indexed by i. fan and wifidevice share the generic
        // header.
        List<String> ids = Arrays.asList("tv", "stb", "ac", "camera", "av", "project", "dvd", "fan", "wifidevice");
        List<String> headers = Arrays.asList("Select TV", "Select Set-Top Box", "Select AC", "Select Camera",
                "Select AV Receiver", "Select Projector", "Select DVD", "Select Company", "Select Company");
        List<String> files = Arrays.asList("objects.txt", "sounds.txt", "fonts.txt", "controls.txt", "animations.txt",
                "proj.txt", "customs.txt", "fan.txt", "wifidevice.txt");
        for (int i = 0; i < ids.size(); i++) {
            SelectCompanyActivity screen = companies(ids.get(i));
            assertEquals(headers.get(i), ((TextView) screen.findViewById(R.id.id_header)).getText().toString());
            List<String> shown = shown(screen);
            List<String> sorted = new ArrayList<>(shown);
            Collections.sort(sorted);
            // More than three rows keeps the sort check meaningful and ensures that row 1, tapped
            // below, exists.
            assertTrue(ids.get(i), shown.size() > 3);
            // Comparing with a sorted copy means the screen must already list makers in String's
            // natural, case-sensitive order.
            assertEquals(sorted, shown);

            RecyclerView list = screen.findViewById(R.id.remote_list);
            list.getChildAt(1).performClick();
            RemotePairedActivity pairing = next(screen, RemotePairedActivity.class);
            Intent extras = pairing.getIntent();
            assertEquals(ids.get(i), extras.getStringExtra("id"));
            assertEquals(shown.get(1), extras.getStringExtra("name"));
            // type is the id upper-cased, so stb gives STB.
            assertEquals(ids.get(i).toUpperCase(), extras.getStringExtra("type"));
            assertEquals(files.get(i), extras.getStringExtra("filename"));
            // No index extra is sent from here, unlike a saved remote, whose intent carries its
            // data file as index.
            assertFalse(extras.hasExtra("index"));
        }
    }

    @Test
    public void searchFiltersIgnoringCaseShowsNoDataAndClearRestoresAll() {
        SelectCompanyActivity screen = companies("tv");
        List<String> all = shown(screen);
        EditText search = screen.findViewById(R.id.ed_search);
        View noData = screen.findViewById(R.id.nodata);

        // The expected rows come from the full list by lower-casing each name, so sO must match
        // so, SO or So alike.
        type(search, "sO");
        List<String> matching = new ArrayList<>();
        for (String company : all) {
            if (company.toLowerCase().contains("so")) {
                matching.add(company);
            }
        }
        // The filter must narrow the list yet keep more than one maker.
        assertTrue(matching.size() > 1 && matching.size() < all.size());
        assertEquals(matching, shown(screen));
        assertEquals(View.GONE, noData.getVisibility());

        // type appends, so the field now holds sOqqq, which no maker contains.
        type(search, "qqq");
        assertEquals(Collections.emptyList(), shown(screen));
        assertEquals(View.VISIBLE, noData.getVisibility());

        // Clear must empty the field and bring every maker back in its first order.
        tap(screen, "Clear");
        assertEquals("", search.getText().toString());
        assertEquals(all, shown(screen));
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void searchDropsBlockedCharactersAndHoldsTwentyAtMost() {
        EditText search = companies("tv").findViewById(R.id.ed_search);
        // @, the space, # and ! are dropped as typed, leaving sony.
        type(search, "s@o n#y!");
        assertEquals("sony", search.getText().toString());
        search.setText("");
        // Of twenty-six letters, the cap keeps the first twenty, a to t.
        type(search, "abcdefghijklmnopqrstuvwxyz");
        assertEquals("abcdefghijklmnopqrst", search.getText().toString());
    }

    @Test
    public void backOpensHomeAndClosesTheList() {
        SelectCompanyActivity screen = companies("stb");
        tap(screen, "Back");
        next(screen, MainActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.app_left_in, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
    }
}
