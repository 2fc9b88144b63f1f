/*
 * Keeps the running application reachable through a static field and owns the single interstitial
 * ad that screens share. loadInterstitialAd replaces the ad object and starts its load,
 * showInterstitialAd shows it only once loaded, and hasAd reports whether any ad object exists,
 * loaded or not.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote;

import android.app.Application;

import com.facebook.ads.InterstitialAd;

/**
 * Holds the one interstitial ad that every screen shares.
 */
public class MainApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static MainApplication instance;

    /**
     * Public so screens can attach listeners to it; each load replaces this reference with a new
     * ad object.
     */
    public InterstitialAd interstitialAd;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Starts loading a new interstitial. The field is set before this returns, so callers can
     * attach a listener straight away.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_placement));
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial when one has loaded. Callers wait for its dismiss or error callback
     * only when this returns true.
     */
    public boolean showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    /**
     * True while an interstitial exists, loading or loaded, so repeated resumes start no second
     * load.
     */
    public boolean hasAd() {
        return interstitialAd != null;
    }
}
