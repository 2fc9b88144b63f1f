/*
 * Shows a portrait remote screen that displays either a camera button or a power button, chosen
 * from the "tofrom" string extra, and gives a 100 ms vibration on clicks routed to onClick. Each
 * resume swaps in a new banner ad and asks the shared MainApplication to load an interstitial when
 * it reports none. On back, that interstitial may be shown first, and the screen then finishes
 * from the ad's dismissal or error callback. The interstitial object lives on MainApplication, so
 * listeners set here replace any set by other screens on the same object.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.remote.control.universal.forallcamera.cameraremote.MainApplication;
import com.camera.remote.control.universal.forallcamera.cameraremote.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

public class RemoteCAMERActivity extends AppCompatActivity {
     /**
      * Banner now in the ad container: null until the first resume, replaced on each resume,
      * destroyed in onDestroy.
      */
     private AdView adView;
    /**
     * Value of the "tofrom" extra read in onCreate, where only the exact string "camera" selects
     * the camera button.
     */
    String source;
    ImageView cameraButton;
    ImageView powerButton;
    Vibrator vibrator;

    /**
     * Acts only when the shared interstitial is not loaded: it detaches the old listener, drops
     * the object, asks MainApplication for a new one and attaches a listener that repeats this
     * cycle. If an ad is already loaded, nothing changes and its current listener stays.
     */
    private void reloadInterstitialAd() {
        if (!MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            // Clearing the listener before dropping the object stops the discarded ad from calling
            // back into this screen.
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

                @Override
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
        // When showInterstitialAd returns true, the listener below takes over and the screen
        // finishes only from its dismissal or error callback; when it returns false, the screen
        // closes at once.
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
                    // The reload is requested before finish, while this screen is still alive to
                    // own the new listener.
                    reloadInterstitialAd();
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // An ad error still lets the user leave, so back never leaves them stuck on
                    // this screen.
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
     * Shared click handler: each view routed here gives the same 100 ms pulse and does nothing
     * else.
     */
    public void onClick(View view) {
        vibrator.vibrate(100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is pinned to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_cameraremote);
        this.cameraButton = findViewById(R.id.camera_btn);
        powerButton = findViewById(R.id.power_btn);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        source = getIntent().getStringExtra("tofrom");
        // The "not working" text opens AddTicketActivity on top of this screen, which stays in the
        // back stack.
        findViewById(R.id.txt_notworking).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RemoteCAMERActivity.this.startActivity(new Intent(RemoteCAMERActivity.this, AddTicketActivity.class));
            }
        });

        // For example, "camera" shows the camera button and hides the power button; "power" or any
        // other string does the reverse.
        if(source.equals("camera")){
            cameraButton.setVisibility(View.VISIBLE);
            powerButton.setVisibility(View.GONE);
        }
        else {
            cameraButton.setVisibility(View.GONE);
            powerButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is null if the screen is destroyed before any resume built it.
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
        // The placement id comes from string resources, and the size is the fixed 50 dp high
        // banner.
        adView = new AdView(this, getResources().getString(R.string.fb_banner_placement), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        adView.loadAd();
        // An interstitial load is requested only when hasAd returns false; otherwise the existing
        // one is kept for the back press.
        if (!MainApplication.getInstance().hasAd()) {
            MainApplication.getInstance().loadInterstitialAd();
        }
    }


}
