/*
 * Shows the set-top-box remote screen in portrait. onClick(View) gives a 100 ms vibration for any
 * view routed to it, and the not-working text opens AddTicketActivity. Ads go through the
 * MainApplication singleton, whose interstitialAd field is shared by every screen here. Each
 * resume destroys the old banner, adds a new one to fl_adplaceholder, and asks for an interstitial
 * when hasAd() is false. On back, an interstitial that shows holds off finishing until it is
 * dismissed (which also calls reloadInterstitialAd) or fails; otherwise the screen finishes at
 * once.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.remote.control.universal.forallcamera.cameraremote.MainApplication;
import com.camera.remote.control.universal.forallcamera.cameraremote.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

public class RemoteSTBActivity extends AppCompatActivity {

    /**
     * Set in onCreate from the system vibrator service. onClick reads it with no null check, so it
     * relies on onCreate having run.
     */
    Vibrator vibrator;
    /**
     * The banner currently in fl_adplaceholder. It is null until the first onResume, then replaced
     * on each resume and destroyed in onDestroy.
     */
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_stbremote);
        TextView txt_notworking = findViewById(R.id.txt_notworking);
        txt_notworking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticket screen opens on top, so this remote stays on the back stack beneath
                // it.
                startActivity(new Intent(RemoteSTBActivity.this, AddTicketActivity.class));
            }
        });

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void onClick(View view) {
        // Feedback only: 100 ms for any view that calls this, with nothing else done here.
        vibrator.vibrate(100);
    }

    /**
     * Acts only when the shared interstitial has no loaded ad. It drops that ad and its listener,
     * asks MainApplication for a new one, and attaches a listener that repeats this after a
     * dismissal and drops the ad after an error. The field is read again after
     * loadInterstitialAd(), so loadInterstitialAd() must leave it non-null.
     */
    private void reloadInterstitialAd() {
        if (!MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().loadInterstitialAd();
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    reloadInterstitialAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed load is dropped, not retried at once: the next screen's resume
                    // requests a new one.
                    MainApplication.getInstance().interstitialAd = null;
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When this returns true, finishing is left to the listener below, so the screen stays
        // open until the ad is dismissed or reports an error.
        if (MainApplication.getInstance().showInterstitialAd()) {
            // Overwrites any listener already on the shared ad, including one set by a
            // reloadInterstitialAd call.
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "--> onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The shared ad is swapped for a new request before this screen finishes.
                    // reloadInterstitialAd does nothing while the ad still reports loaded.
                    reloadInterstitialAd();
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // An error still closes the screen, but leaves the shared ad in place with no
                    // new request from here.
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("TAG", "--> onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e("TAG", "--> onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e("TAG", "--> onLoggingImpression");
                }
            });
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before it ever resumed, since only onResume creates
        // the banner.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume builds a new banner. The one from an earlier resume is destroyed and taken
        // out of the placeholder first, so adView is the only one.
        if (adView != null) {
            adView.destroy();
            ((FrameLayout) findViewById(R.id.fl_adplaceholder)).removeView(adView);
        }
        // The placement id comes from the fb_banner_placement string resource, and the banner has
        // the fixed 50 dp height.
        adView = new AdView(this, getResources().getString(R.string.fb_banner_placement), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        adContainer.addView(adView);
        adView.loadAd();

        // Avoids starting a second interstitial load when the app already holds one.
        if (!MainApplication.getInstance().hasAd()) {
            MainApplication.getInstance().loadInterstitialAd();
        }

    }
}
