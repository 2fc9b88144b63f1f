/*
 * Reuses the TV remote screen whole and swaps only its layout by overriding setContentView;
 * subclasses change the layout again through layoutId.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import com.camera.remote.control.universal.forallcamera.cameraremote.R;

/**
 * AC remote screen: the TV screen's behaviour (vibrating buttons, "not working" text, banner,
 * interstitial on back) with the AC's buttons.
 */
public class RemoteACActivity extends RemoteTVActivity {

    /**
     * The layout with this kind of remote's buttons.
     */
    protected int layoutId() {
        return R.layout.activity_acremote;
    }

    /**
     * RemoteTVActivity.onCreate sets the TV layout; this screen's own layout stands in its place.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The id passed in is ignored, so every setContentView call on this screen or a subclass
        // loads layoutId's layout instead.
        super.setContentView(layoutId());
    }
}
