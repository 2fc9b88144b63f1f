// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only what the app
// calls. The ad service is not rebuilt.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
