/*
 * Static helpers shared by the screens. They hold process-wide navigation flags and one fixed
 * company list per kind of device. They also check the network, the installer and root access,
 * wrap common activity calls, and read an asset file into a JSON array. There is no per-instance
 * state; everything lives as long as the process.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.extra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Company lists, remote data and the checks that several screens share.
 */
public class AppHelper {

    /**
     * Static, so the value set by one screen stays visible to later screens until it is set again,
     * and is lost when the process ends.
     */
    public static boolean finishPrevious;
    public static boolean openedFromSaved;

    public static String[] tvCompanies = {"Sony", "Samsung", "LG", "Panasonic", "Philips", "Toshiba", "Sharp", "Hisense", "TCL", "Vizio"};
    public static String[] setTopBoxCompanies = {"Humax", "Arris", "Technicolor", "Roku", "Tata Sky", "Dish TV", "Sky", "Airtel"};
    public static String[] acCompanies = {"Daikin", "Carrier", "Voltas", "Hitachi", "Mitsubishi", "LG", "Samsung", "Blue Star", "Whirlpool"};
    public static String[] cameraCompanies = {"Canon", "Nikon", "Sony", "Fujifilm", "Olympus", "Panasonic", "Pentax"};
    public static String[] avReceiverCompanies = {"Yamaha", "Denon", "Onkyo", "Marantz", "Pioneer", "Harman Kardon", "Sony"};
    public static String[] projectorCompanies = {"Epson", "BenQ", "Optoma", "ViewSonic", "Acer", "NEC", "Sony"};
    public static String[] dvdCompanies = {"Sony", "Philips", "Panasonic", "Samsung", "LG", "Toshiba", "Pioneer"};
    public static String[] fanCompanies = {"Havells", "Crompton", "Orient", "Usha", "Bajaj", "Dyson"};
    public static String[] wifiDeviceCompanies = {"TP-Link", "Netgear", "Xiaomi", "Google", "Amazon", "Philips Hue"};

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo is null when no network is active, which counts as offline; a
        // network that exists but is still connecting also gives false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True only when Google Play installed this package.
     */
    public static boolean isInstallValid(Context context) {
        // The constant comes first in equals, so a null installer name gives false rather than
        // throwing.
        return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /**
     * True on a rooted device, one with an su binary.
     */
    public static boolean isDeviceBlocked() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    public static void closeApp(Activity activity) {
        // finishAffinity closes this activity and those below it in the same task that share its
        // affinity.
        activity.finishAffinity();
    }

    public static void launchActivity(Activity activity, Intent intent, boolean finish) {
        activity.startActivity(intent);
        // The next screen is started before the caller finishes.
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Reads and parses the remote data file fileName from the assets.
     */
    public static JSONArray readRemoteData(Context context, String fileName, String id) throws IOException, JSONException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in chunks of up to 4096 bytes until read returns -1 at the end of the stream;
            // try-with-resources closes the stream even when parsing throws.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever the platform default is; text whose top level is not a
            // JSON array throws JSONException, and a missing asset throws IOException from open.
            return new JSONArray(out.toString(StandardCharsets.UTF_8.name()));
        }
    }
}
