/*
 * Home screen that publishes itself in a static field and routes taps. Device entries open the
 * company list with their view tag as the device id, and the saved-remotes entry opens the saved
 * list.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.remote.control.universal.forallcamera.cameraremote.R;

/**
 * Home screen: one entry per kind of device, each tagged with its id, and one for saved remotes.
 */
public class MainActivity extends AppCompatActivity {

    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
    }

    public void openCompanies(View view) {
        // The tag is cast to String, so every entry wired to this handler needs a string tag; an
        // untagged view passes a null id.
        startActivity(new Intent(this, SelectCompanyActivity.class).putExtra("id", (String) view.getTag()));
    }

    public void openSavedRemotes(View view) {
        startActivity(new Intent(this, SaveRemoteActivity.class));
    }
}
