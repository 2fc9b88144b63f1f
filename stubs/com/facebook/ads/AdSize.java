// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only what the app
// calls. The ad service is not rebuilt.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    /** The banner's height in dp. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
