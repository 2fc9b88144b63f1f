/*
 * Callback for a tap on a saved-remote row, given the row view and its adapter position.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.listener;

import android.view.View;

public interface OnRemoteClickListener {

    void onRemoteClick(View view, int position);
}
