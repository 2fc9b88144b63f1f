/*
 * Shows a portrait remote layout whose controls, when routed to onClick, each give a 100 ms
 * vibration, and whose "not working" text opens AddTicketActivity. Every resume replaces the
 * banner ad and requests an interstitial from the shared MainApplication when it reports none.
 * Pressing back may show that interstitial; the screen then finishes from the ad's dismissal or
 * error callback rather than at once. After a dismissal, reloadInterstitialAd swaps an unloaded
 * shared interstitial for a fresh request, and its listeners replace any others on that object.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.remote.control.universal.forallcamera.cameraremote.MainApplication;
import com.camera.remote.control.universal.forallcamera.cameraremote.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

public class RemotePROJActivity extends AppCompatActivity {
    /**
     * Banner in the ad container, null until the first resume, then rebuilt on every resume and
     * destroyed in onDestroy.
     */
    private AdView adView;

    Vibrator vibrator;

    /**
     * Skipped while the shared interstitial is loaded; otherwise the old object loses its listener
     * and is dropped, a new load is requested, and a listener is attached that runs this method
     * again after each dismissal.
     */
    private void reloadInterstitialAd() {
        if (!MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            // Detaching first keeps callbacks from the dropped ad away from this screen.
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().loadInterstitialAd();
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad){

                }

                // A dismissal runs this same path again, so a fresh ad is requested.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    reloadInterstitialAd();
                }

                public void onError(Ad ad, AdError adError) {
                    // A failed load is dropped, not retried at once: the next screen's resume
                    // requests a new one.
                    MainApplication.getInstance().interstitialAd = null;
                }

                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });
        }


    }


    @Override
    public void onBackPressed() {
        // If showInterstitialAd returns true, finishing waits for the listener set below; if
        // false, back closes the screen directly.
        if (MainApplication.getInstance().showInterstitialAd()) {
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "--> onInterstitialDisplayed");

                }


                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e("TAG", "--> onLoggingImpression");

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reload comes before finish so a new request is in place for the next back
                    // press elsewhere.
                    reloadInterstitialAd();
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed ad still finishes, so back always ends up closing the screen.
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
            });
        } else {
            finish();
        }
    }


    /**
     * All controls routed here share one 100 ms vibration and perform no other action.
     */
    public void onClick(View view) {
        vibrator.vibrate(100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_proremote);
        // The ticket screen opens on top, leaving this one in the back stack.
        findViewById(R.id.txt_notworking).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RemotePROJActivity.this.startActivity(new Intent(RemotePROJActivity.this, AddTicketActivity.class));
            }
        });
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards a screen destroyed before any resume created a banner.
        if (adView != null) {
            adView.destroy();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new banner is built and added to the container on every resume, in place of the
        // earlier one, which is destroyed.
        if (adView != null) {
            adView.destroy();
            ((FrameLayout) findViewById(R.id.fl_adplaceholder)).removeView(adView);
        }
        // Placement id from string resources, at the fixed 50 dp banner height.
        adView = new AdView(this, getResources().getString(R.string.fb_banner_placement), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        adView.loadAd();
        // An interstitial is requested only when hasAd returns false, so one already held is kept
        // for back.
        if (!MainApplication.getInstance().hasAd()) {
            MainApplication.getInstance().loadInterstitialAd();
        }
    }

}
