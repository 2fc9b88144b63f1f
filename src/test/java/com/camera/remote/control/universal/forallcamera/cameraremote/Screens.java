/*
 * Shared helpers that drive the Robolectric tests on the test's one application. A test opens a
 * screen with open and acts on it through tap, type or a row's click. next then takes the intent
 * that screen started and opens the following screen with it. rows and find read what is laid out,
 * and idle drains the main looper so posted work has run before anything is checked.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Drives the app as a user would: one screen opens the next through the intent it started.
 */
public final class Screens {

    private Screens() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Google Play as this package's installer, as on a device where Play installed the app; and
     * AsyncTasks run when the main looper is idled.
     */
    public static void installFromPlay() {
        app().getPackageManager().setInstallerPackageName(app().getPackageName(), "com.android.vending");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views are attached before a test reads them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The screen that from started last, checked to be of the given type, opened with its intent.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is taken off the shadow's queue, so each started screen is returned once. If
        // nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types text one character at a time, through the field's filters and watchers.
     */
    public static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            // Each append passes through the InputFilters separately, so a dropped character is
            // lost and a length cap stops later ones. SelectCompanyTest checks this with sony.
            field.getText().append(c);
        }
    }

    /**
     * The text of every row, all of them laid out.
     */
    public static List<String> rows(RecyclerView list, int textId) {
        // The list is laid out at a fixed 1000 by 20000 pixels, so RecyclerView creates children
        // for every row that fits. Rows past that height would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /**
     * The views under root that are wanted, not looking inside a wanted one.
     */
    public static List<View> find(View root, Predicate<View> wanted) {
        List<View> found = new ArrayList<>();
        // A matching view is kept whole and its children are not searched. The search goes depth
        // first, in child order.
        if (wanted.test(root)) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), wanted));
            }
        }
        return found;
    }

    /**
     * A finger's tap on the middle of the shown text: the touch goes to the view that takes it there.
     */
    public static void tap(Activity screen, String text) {
        idle();
        View root = screen.getWindow().getDecorView();
        // get(0) takes the first match in depth-first order and throws when no view shows the
        // text.
        View shown = find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText())).get(0);
        Rect rect = new Rect();
        assertTrue(text, shown.isShown() && shown.getGlobalVisibleRect(rect));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events go to the decor view at the text's centre with one down time, so the
            // hierarchy's own hit testing picks the receiver.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, rect.exactCenterX(), rect.exactCenterY(), 0));
        }
        // Idled again because View runs a click from a post after ACTION_UP.
        idle();
    }

    public static File favourites() {
        // Only builds the path; callers create the folder.
        return new File(app().getFilesDir(), "Favourites");
    }
}
