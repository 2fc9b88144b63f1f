/*
 * Changes only the layout id; RemoteACActivity's setContentView override picks it up, so the
 * inherited onCreate inflates the AV buttons.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import com.camera.remote.control.universal.forallcamera.cameraremote.R;

/**
 * AV receiver remote screen: the remote screen behaviour of RemoteACActivity with the AV receiver's buttons.
 */
public class RemoteAVActivity extends RemoteACActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_avremote;
    }
}
