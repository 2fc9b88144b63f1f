// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only what the app
// calls. The ad service is not rebuilt: with no ad network here an ad never fills, so isAdLoaded()
// stays false and no listener callback fires.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Does nothing here, unlike the SDK, which displays the loaded ad.
     */
    public void show() {
    }
}
