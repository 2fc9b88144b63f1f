/*
 * Lists the remotes saved as files in the app's private Favourites folder and opens the matching
 * remote screen for the one tapped. onCreate stops through AppHelper.closeApp when a check fails;
 * otherwise it wires the views. Each onResume rebuilds the list from the folder with loadRemotes,
 * swaps in a fresh banner and asks for an interstitial if none is held. A tap may show the shared
 * interstitial first and opens the remote once it closes or fails. A long press deletes one file
 * after confirmation, and the delete button removes every file on a background task.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.remote.control.universal.forallcamera.cameraremote.MainApplication;
import com.camera.remote.control.universal.forallcamera.cameraremote.R;
import com.camera.remote.control.universal.forallcamera.cameraremote.adapter.SavedRemoteAdapter;
import com.camera.remote.control.universal.forallcamera.cameraremote.listener.OnRemoteClickListener;
import com.camera.remote.control.universal.forallcamera.cameraremote.listener.OnRemoteLongClickListener;
import com.camera.remote.control.universal.forallcamera.cameraremote.extra.AppHelper;
import com.camera.remote.control.universal.forallcamera.cameraremote.model.SavedRemote;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SaveRemoteActivity extends AppCompatActivity {

    SavedRemoteAdapter adapter;
    /**
     * Public and static, so it outlives this activity; set to the tapped remote just before its
     * screen opens.
     */
    public static SavedRemote selectedRemote;
    /**
     * Filled by loadRemotes and shortened by the long-press delete. Positions passed to the
     * adapter listeners index into it.
     */
    ArrayList<SavedRemote> remotes = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * yesRemoteLayout shows when the list has entries, noRemoteLayout when it is empty; the two
     * are always switched together.
     */
    LinearLayout addRemoteLayout, yesRemoteLayout, noRemoteLayout;
    /**
     * Disabled and dimmed to half alpha while the list is empty.
     */
    ImageView deleteButton;

    /**
     * The banner added by the latest onResume. It is null before that and destroyed in onDestroy.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If either check fails, AppHelper.closeApp is called and no layout is set.
        // initViews then never runs and the view fields stay null. onResume repeats the same two
        // checks before loading the list.
        if (!AppHelper.isInstallValid(SaveRemoteActivity.this)) {
            AppHelper.closeApp(this);
            return;
        }
        if (AppHelper.isDeviceBlocked()) {
            AppHelper.closeApp(this);
            return;
        }
        setContentView(R.layout.activity_save_remote);
        // Only obtains the analytics instance; no event is logged here.
        FirebaseAnalytics.getInstance(this);
        // Wires the views only; the list itself is filled in onResume.
        initViews();
    }

    private void initViews() {
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon goes through onBackPressed, so it may show the interstitial too.
                onBackPressed();
            }
        });

        addRemoteLayout = findViewById(R.id.layout_add_remote);
        addRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity without finishing this screen, so returning resumes here and
                // reloads the list from the folder.
                Intent i = new Intent(SaveRemoteActivity.this, MainActivity.class);
                startActivity(i);
            }
        });

        recyclerView = findViewById(R.id.listSavedRemote);
        yesRemoteLayout = findViewById(R.id.yes_remote);
        noRemoteLayout = findViewById(R.id.no_remote);
        deleteButton = findViewById(R.id.del);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the framework AlertDialog here, while the long-press dialog uses the
                // AndroidX one.
                AlertDialog.Builder builder = new AlertDialog.Builder(SaveRemoteActivity.this);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure want to delete all remotes ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion runs off the main thread, and the list is reloaded in
                        // onPostExecute.
                        new DeleteAllRemotesTask().execute();
                    }
                });
                builder.setNegativeButton("No", null);
                builder.show();
            }
        });
    }

    /**
     * Replaces the shared interstitial only when it holds no loaded ad. The new listener repeats
     * this after dismissal and drops the ad after an error. loadInterstitialAd() must leave
     * interstitialAd non-null, since it is read right after.
     */
    private void reloadInterstitialAd() {
        if (!MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().loadInterstitialAd();
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    reloadInterstitialAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed load is dropped, not retried at once: the next screen's resume
                    // requests a new one.
                    MainApplication.getInstance().interstitialAd = null;
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When true, finish() waits for the listener below; otherwise the screen closes at once.
        if (MainApplication.getInstance().showInterstitialAd()) {
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "--> onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Asks for a fresh shared ad before closing, unless the current one still
                    // reports loaded.
                    reloadInterstitialAd();
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Closes on error without requesting a replacement ad.
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("TAG", "--> onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e("TAG", "--> onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e("TAG", "--> onLoggingImpression");
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy(), the reverse of the order the remote
        // screens use.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadRemotes() {
        if (remotes != null) {
            remotes.clear();
        }
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // The folder sits under the app's private files directory and is created if missing, so
        // the listing has a directory to read.
        String folderPath = cw.getFilesDir().getAbsolutePath() + "/Favourites/";
        File dir = new File(folderPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File directory = new File(folderPath);
        // One SavedRemote is built per entry in the folder, in the order listFiles returns, which
        // the platform does not fix.
        File[] files = directory.listFiles();
        int i = 0;
        for (int length = files.length; i < length; i++) {
            // Category and image come from the first substring matched in the order below. A name
            // holding both "controls" and "objects" becomes a camera, and a name matching none
            // leaves both unset.
            SavedRemote remote = new SavedRemote();
            // The saved file's name tells the remote type
            if (files[i].getName().contains("animations")) {
                remote.setCategory("av");
                remote.setImageName("ic_speaker");
            } else if (files[i].getName().contains("controls")) {
                remote.setCategory("camera");
                remote.setImageName("ic_camera");
            } else if (files[i].getName().contains("fonts")) {
                remote.setCategory("ac");
                remote.setImageName("ic_ac");
            } else if (files[i].getName().contains("objects")) {
                remote.setCategory("tv");
                remote.setImageName("ic_tv");
            } else if (files[i].getName().contains("proj")) {
                remote.setCategory("project");
                remote.setImageName("ic_projector");
            } else if (files[i].getName().contains("sounds")) {
                remote.setCategory("stb");
                remote.setImageName("ic_set_top_box");
            } else if (files[i].getName().contains("customs")) {
                remote.setCategory("dvd");
                remote.setImageName("iv_dvd");
            }


            // Name parts are separated by '@': the second is the name, the last the index
            String[] parts = files[i].getName().split("@");
            // Example: a name "tv_objects@Living@12" splits into three parts, giving name "Living"
            // and index "12", and the "objects" check above makes it a tv. With exactly two parts,
            // index and name are the same part.
            String index = parts[parts.length - 1];
            Log.e("index", "==>" + index);
            remote.setIndex(index);
            remote.setName(parts[1]);

            // The full file name is kept so the long-press delete can match the file again.
            remote.setFile(files[i].getName());
            remotes.add(remote);
        }
        // Reverses whatever order listFiles gave.
        Collections.reverse(remotes);
        // An empty list dims and disables delete and shows the no-remote layout. The null checks
        // cover views left unset when initViews did not run.
        if (remotes.size() != 0) {
            if (yesRemoteLayout != null) {
                yesRemoteLayout.setVisibility(View.VISIBLE);
            }
            if (noRemoteLayout != null) {
                noRemoteLayout.setVisibility(View.GONE);
            }
            if (deleteButton != null) {
                deleteButton.setEnabled(true);
                deleteButton.setAlpha(1f);
            }
        } else {
            if (deleteButton != null) {
                deleteButton.setAlpha(0.5f);
                deleteButton.setEnabled(false);
            }
            if (yesRemoteLayout != null) {
                yesRemoteLayout.setVisibility(View.GONE);
            }
            if (noRemoteLayout != null) {
                noRemoteLayout.setVisibility(View.VISIBLE);
            }
        }

        // A new adapter is made on each load, and the click listeners below are attached to it
        // afresh.
        adapter = new SavedRemoteAdapter(this, remotes);
        if (recyclerView != null && adapter != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Drop the divider added by an earlier load so dividers don't stack up
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider));
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setAdapter(adapter);

            adapter.setOnRemoteClickListener(new OnRemoteClickListener() {
                @Override
                public void onRemoteClick(View view, int position) {
                    // The flag is set before opening, whether or not an ad is shown first.
                    AppHelper.openedFromSaved = true;
                    openRemote(position);
                }
            });
            adapter.setOnRemoteLongClickListener(new OnRemoteLongClickListener() {
                @Override
                public void onRemoteLongClick(View view, final int position) {
                    // Nothing is deleted unless Yes is chosen.
                    androidx.appcompat.app.AlertDialog.Builder builder =
                            new androidx.appcompat.app.AlertDialog.Builder(SaveRemoteActivity.this);
                    builder.setMessage("Do you want to delete?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ContextWrapper cw = new ContextWrapper(SaveRemoteActivity.this);
                            String folderPath = cw.getFilesDir()
                                    .getAbsolutePath() + "/Favourites/";
                            File dir = new File(folderPath);
                            if (!dir.exists()) {
                                dir.mkdir();
                            }
                            File directory = new File(folderPath);
                            // Each entry whose name equals the stored file name, ignoring case, is
                            // deleted.
                            File[] files = directory.listFiles();
                            for (int i = 0; i < files.length; i++) {
                                if (files[i].getName()
                                        .equalsIgnoreCase(remotes.get(position).getFile())) {
                                    files[i].delete();
                                }
                            }
                            // Removes by position from remotes, the list given to the adapter in
                            // loadRemotes. Then the visibility rules from loadRemotes are applied
                            // again and refresh() is called.
                            remotes.remove(position);
                            if (remotes.size() != 0) {
                                if (yesRemoteLayout != null) {
                                    yesRemoteLayout.setVisibility(View.VISIBLE);
                                }
                                if (noRemoteLayout != null) {
                                    noRemoteLayout.setVisibility(View.GONE);
                                }
                                if (deleteButton != null) {
                                    deleteButton.setEnabled(true);
                                    deleteButton.setAlpha(1f);
                                }
                            } else {
                                if (deleteButton != null) {
                                    deleteButton.setAlpha(0.5f);
                                    deleteButton.setEnabled(false);
                                }
                                if (yesRemoteLayout != null) {
                                    yesRemoteLayout.setVisibility(View.GONE);
                                }
                                if (noRemoteLayout != null) {
                                    noRemoteLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            adapter.refresh();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create();
                    builder.show();
                }
            });
        }
    }

    private void openRemote(final int position) {
        // With no network, or when no ad is shown, the remote opens at once.
        if (AppHelper.isNetworkAvailable(this)) {
            if (MainApplication.getInstance().showInterstitialAd()) {
                // The tapped position is looked up in remotes only when the ad closes or fails,
                // not at tap time.
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Drops and reloads the shared ad directly, without the isAdLoaded check
                        // that reloadInterstitialAd makes.
                        MainApplication.getInstance().interstitialAd.setAdListener(null);
                        MainApplication.getInstance().interstitialAd = null;
                        MainApplication.getInstance().loadInterstitialAd();
                        selectedRemote = remotes.get(position);
                        openRemoteActivity(selectedRemote);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // On error the remote still opens, and the shared ad is left as it is.
                        selectedRemote = remotes.get(position);
                        openRemoteActivity(selectedRemote);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                selectedRemote = remotes.get(position);
                openRemoteActivity(selectedRemote);
            }
        } else {
            selectedRemote = remotes.get(position);
            openRemoteActivity(selectedRemote);
        }
    }

    void openRemoteActivity(SavedRemote remote) {
        // Stays null for an unknown category, and then nothing is started.
        Intent intent = null;
        if (remote.getCategory().equalsIgnoreCase("ac")) {
            intent = new Intent(this, RemoteACActivity.class);
        } else if (remote.getCategory().equalsIgnoreCase("tv")) {
            intent = new Intent(this, RemoteTVActivity.class);
        } else if (remote.getCategory().equalsIgnoreCase("project")) {
            intent = new Intent(this, RemotePROJActivity.class);
        } else if (remote.getCategory().equalsIgnoreCase("stb")) {
            intent = new Intent(this, RemoteSTBActivity.class);
        } else if (remote.getCategory().equalsIgnoreCase("dvd")) {
            intent = new Intent(this, RemoteDVDActivity.class);
        } else if (remote.getCategory().equalsIgnoreCase("CAMERA")) {
            // Matched ignoring case, so the "camera" set by loadRemotes lands here; only this
            // branch adds the "tofrom" extra.
            intent = new Intent(this, RemoteCAMERActivity.class);
            intent.putExtra("tofrom", "camera");
        } else if (remote.getCategory().equalsIgnoreCase("av")) {
            intent = new Intent(this, RemoteAVActivity.class);
        }
        if (intent != null) {
            // The category goes out twice, as "id" and as "categoryname".
            intent.putExtra("index", remote.getIndex());
            intent.putExtra("id", remote.getCategory());
            intent.putExtra("name", remote.getName());
            intent.putExtra("file", remote.getFile());
            intent.putExtra("imagename", remote.getImageName());
            intent.putExtra("categoryname", remote.getCategory());
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        // Nothing extra on pause; the banner is only touched in onResume and onDestroy.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requests an interstitial only when the app holds none.
        if (!MainApplication.getInstance().hasAd()) {
            MainApplication.getInstance().loadInterstitialAd();
        }

        // Same checks as onCreate; when either fails the list is not loaded.
        if (AppHelper.isInstallValid(SaveRemoteActivity.this)) {
            if (!AppHelper.isDeviceBlocked()) {
                loadRemotes();
            }
        }

        // A fresh banner goes in on every resume, in place of the earlier one, which is destroyed.
        if (adView != null) {
            adView.destroy();
            ((FrameLayout) findViewById(R.id.fl_adplaceholder)).removeView(adView);
        }
        // The placement id comes from resources, at a fixed 50 dp height. This runs even when the
        // checks above skipped loading the list.
        adView = new AdView(this, getResources().getString(R.string.fb_banner_placement), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Deletes each entry in the Favourites folder on a background thread behind a blocking
     * progress dialog, then reloads the list on the main thread.
     */
    public class DeleteAllRemotesTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SaveRemoteActivity.this);
            progressDialog.setMessage("Please Wait...");
            // Not cancelable, so it cannot be dismissed while files are deleted; onPostExecute
            // closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Builds the same folder path as loadRemotes, so both work on one directory.
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            String folderPath = cw.getFilesDir()
                    .getAbsolutePath() + "/Favourites/";
            File dir = new File(folderPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File directory = new File(folderPath);
            File[] files = directory.listFiles();
            // Each direct entry in the folder is deleted in turn.
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissed only if it is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // loadRemotes already updates the layouts and the button; the block below sets them
            // again from the reloaded list.
            loadRemotes();
            if (remotes.size() != 0) {
                yesRemoteLayout.setVisibility(View.VISIBLE);
                deleteButton.setEnabled(true);
                deleteButton.setAlpha(1f);
                noRemoteLayout.setVisibility(View.GONE);
            } else {
                deleteButton.setAlpha(0.5f);
                deleteButton.setEnabled(false);
                yesRemoteLayout.setVisibility(View.GONE);
                noRemoteLayout.setVisibility(View.VISIBLE);
            }
            // The toast shows whenever the task completes.
            Toast.makeText(SaveRemoteActivity.this, "All Remote Deleted Successfully", Toast.LENGTH_SHORT).show();
        }
    }

}
