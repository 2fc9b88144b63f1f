/*
 * Declares only a public static slot for a running instance, so the screen can be reached and
 * finished from elsewhere.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Finished by RemotePairedActivity when AppHelper.finishPrevious is set.
 */
public class RemoteMatchActivity extends AppCompatActivity {

    public static RemoteMatchActivity instance;
}
