/*
 * Runs the TV remote screen, locked to portrait. Each view routed to onClick(View) vibrates for
 * 100 ms, and the not-working text opens AddTicketActivity. Ad state lives in MainApplication,
 * whose interstitialAd field is shared with the other screens. onResume swaps in a new banner in
 * fl_adplaceholder and requests an interstitial if hasAd() is false. On back, a shown interstitial
 * delays finish() until it is dismissed, which also calls reloadInterstitialAd, or until it fails;
 * with no ad shown the screen finishes right away.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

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

public class RemoteTVActivity extends AppCompatActivity {

    /**
     * Obtained in onCreate. onClick assumes it is already set.
     */
    Vibrator vibrator;

    /**
     * Holds the banner added by the latest onResume, or null before any resume; onDestroy destroys
     * it.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_tvremote);
        TextView txt_notworking = findViewById(R.id.txt_notworking);
        txt_notworking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the ticket screen above this one without finishing it.
                startActivity(new Intent(RemoteTVActivity.this, AddTicketActivity.class));
            }
        });
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    public void onClick(View view) {
        // Only a 100 ms vibration; this method sends nothing.
        vibrator.vibrate(100);
    }

    /**
     * Replaces the shared interstitial only when it holds no loaded ad. The new listener calls
     * this method again on dismissal and drops the ad on error. After loadInterstitialAd() the
     * field must be non-null, because it is read straight away.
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
        // True hands finishing to the listener set next; false closes the screen immediately.
        if (MainApplication.getInstance().showInterstitialAd()) {
            // Replaces the shared ad's listener, so its callbacks now act on this activity.
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "--> onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Replaces the shared ad before closing, unless it still reports loaded.
                    reloadInterstitialAd();
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // On failure the screen closes without asking for a new ad here.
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
        // Only onResume creates the banner, so it may still be null here.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume puts a new banner in fl_adplaceholder, in place of the one held in adView,
        // which is destroyed.
        if (adView != null) {
            adView.destroy();
            ((FrameLayout) findViewById(R.id.fl_adplaceholder)).removeView(adView);
        }
        // The banner size is fixed at 50 dp, and the placement id is read from resources.
        adView = new AdView(this, getResources().getString(R.string.fb_banner_placement), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        adContainer.addView(adView);
        adView.loadAd();

        // Requests an interstitial only when none is held, so repeated resumes don't stack loads.
        if (!MainApplication.getInstance().hasAd()) {
            MainApplication.getInstance().loadInterstitialAd();
        }

    }

}
