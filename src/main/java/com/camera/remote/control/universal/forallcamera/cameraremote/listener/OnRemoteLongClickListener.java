/*
 * Callback for a long press on a saved-remote row, given the row view and its adapter position.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.listener;

import android.view.View;

public interface OnRemoteLongClickListener {

    void onRemoteLongClick(View view, int position);
}
