// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only what the app
// calls. The ad service is not rebuilt: with no ad network here the banner stays empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
