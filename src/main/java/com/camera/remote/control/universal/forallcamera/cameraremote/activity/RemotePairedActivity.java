/*
 * Lets the user name a matched remote, saves it as a favourite file and then opens the remote
 * screen that fits its device type. onCreate builds the header, binds the views and fills the name
 * field from the intent extras "name", "type", "id", "index" and "filename". Tapping the pair
 * layout builds a file name from those extras and runs PairedNavigationTask. That task creates an
 * empty file under Favourites off the UI thread and then, after an interstitial ad if one is
 * shown, forwards the extras to the device screen. Interstitial state lives on the shared
 * MainApplication instance: several methods here replace its listener, null it and request
 * reloads, and onResume replaces the banner ad on each resume.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.camera.remote.control.universal.forallcamera.cameraremote.MainApplication;
import com.camera.remote.control.universal.forallcamera.cameraremote.R;
import com.camera.remote.control.universal.forallcamera.cameraremote.extra.AppHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;

public class RemotePairedActivity extends AppCompatActivity {

    LinearLayout pairDataLayout,adShortcutLayout;
    EditText deviceNameInput;
    TextView remoteIconLabel;
    ImageView remoteIcon, moreAppImage,blastImage;
    SwitchCompat shortcutSwitch;
    /**
     * Set to false by the more-app button's click handler.
     */
    Boolean adShown = true;
    /**
     * The "index" extra, default 0, passed to loadRemoteData as both the array index and the key.
     */
    int pairIndex;
    /**
     * The "filename" extra, read once in setupDeviceInfo.
     */
    String fileName;
    /**
     * The banner currently in fl_adplaceholder. onResume replaces it and onDestroy releases it.
     */
    private AdView bannerAd;

    // Drops inserted text that appears in blockedCharacters
    private InputFilter charFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted run is tested as one substring of blockedCharacters. A single
            // typed character from that set is dropped. A paste is dropped only if it appears
            // there as one contiguous run: "1 2" is dropped, but "12" is kept. Returning null
            // accepts the edit unchanged.
            if (source != null && blockedCharacters.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
    /**
     * Declared after charFilter, but the filter reads this field only when text is edited, after
     * both fields are set. Since matching is by substring, the spaces inside this string are part
     * of what can match.
     */
    private String blockedCharacters = "π!ŸŒœ~`₹€@\"$%^&*()_#-+=|\\ ';:,.?/ 1 2 3 4 5 6 7 8 9 0 <>[]{}¢£¤¥¦§¨`©ª«¬®ˉ°±²³´µ¶¸¹º»¼½½¿ÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖ×ØÙÚÛÜÝÞßäåæçèéêëìíîïðñòóôõö÷øùúûüýþÿ";


    /**
     * Reads the JSON array for fileName and the "id" extra, then looks up the object at index and
     * the member named by key as a string. For example, index 2 and key 2 give array[2]["2"]. Any
     * failure, such as a missing entry or a read error, is caught and printed, so a bad lookup
     * does not stop the screen from opening.
     */
    private void loadRemoteData(String fileName, int index, int key) {
        try {
            JSONArray remoteArray = AppHelper.readRemoteData(this, fileName, getIntent().getStringExtra("id"));
            remoteArray.getJSONObject(index).getJSONObject(String.valueOf(key));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Must run before setupDeviceInfo, which uses these views. shortcutSwitch is bound separately,
     * at the end of onCreate.
     */
    private void bindViews() {
        pairDataLayout = findViewById(R.id.pair_data);
        deviceNameInput = findViewById(R.id.ed_device_name);
        remoteIcon = findViewById(R.id.id_remote_icon);
        remoteIconLabel = findViewById(R.id.id_remote_icon_lable);
        adShortcutLayout=findViewById(R.id.adshortcut);
    }

    /**
     * Maps the "id" extra, ignoring case, to a drawable and a label. For example, name "Sony" and
     * id "TV" show the ic_tv icon with the label "Sony Tv". An id that matches no branch leaves
     * iconId at 0 and displayType empty, so the label becomes "Sony " and the icon keeps its
     * layout default.
     */
    private void setupDeviceInfo() {
        String deviceType = getIntent().getStringExtra("id");
        int iconId = 0;
        String displayType= "";
        if (deviceType.equalsIgnoreCase("tv")) {
            iconId = getResources().getIdentifier("ic_tv", "drawable", getApplicationContext().getPackageName());
            displayType = "Tv";
        } else if (deviceType.equalsIgnoreCase("stb")) {
            iconId = getResources().getIdentifier("ic_set_top_box", "drawable", getApplicationContext().getPackageName());
            displayType = "STB";
        } else if (deviceType.equalsIgnoreCase("ac")) {
            iconId = getResources().getIdentifier("ic_ac", "drawable", getApplicationContext().getPackageName());
            displayType = "AC";
        } else if (deviceType.equalsIgnoreCase("camera")) {
            displayType = "Camera";
            iconId = getResources().getIdentifier("ic_camera", "drawable", getApplicationContext().getPackageName());
        } else if (deviceType.equalsIgnoreCase("av")) {
            displayType = "AV Receiver";
            iconId = getResources().getIdentifier("ic_speaker", "drawable", getApplicationContext().getPackageName());
        } else if (deviceType.equalsIgnoreCase("project")) {
            displayType = "Projector";
            iconId = getResources().getIdentifier("ic_projector", "drawable", getApplicationContext().getPackageName());
        } else if (deviceType.equalsIgnoreCase("dvd")) {
            displayType = "DVD";
            iconId = getResources().getIdentifier("iv_dvd", "drawable", getApplicationContext().getPackageName());
        } else if (deviceType.equalsIgnoreCase("fan")) {
            displayType = "Fan";
            iconId = getResources().getIdentifier("ic_fan", "drawable", getApplicationContext().getPackageName());
        }else if (deviceType.equalsIgnoreCase("wifidevice")) {
            displayType = "Wifi Device";
            iconId = getResources().getIdentifier("ic_wifi", "drawable", getApplicationContext().getPackageName());
        }
        // getIdentifier returns 0 when no drawable has that name, so this one check covers both an
        // unknown id and a missing resource.
        if (iconId != 0) {
            remoteIcon.setImageResource(iconId);
        }

        remoteIconLabel.setText(getIntent().getStringExtra("name") + " "+displayType);
        pairIndex = getIntent().getIntExtra("index", 0);
        fileName = getIntent().getStringExtra("filename");
        // The starting name is "name type" from the extras. It is set before any filter is
        // attached, so it is not trimmed, and the cursor is then moved to its end.
        deviceNameInput.setText(getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("type"));
        deviceNameInput.setSelection(deviceNameInput.length());
        // This 30-character limit lasts only until the later setFilters call, which replaces the
        // whole filter array.
        deviceNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        deviceNameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable str) {

            }

            public void beforeTextChanged(CharSequence str, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence str, int i, int i2, int i3) {

            }
        });
        loadRemoteData(fileName, pairIndex, pairIndex);
        // From here on, every edit, including the setText calls in select_view, passes through a
        // 40-character limit and charFilter, in that order.
        deviceNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40), charFilter});


        pairDataLayout.setOnClickListener(v -> {
            if (deviceNameInput.getText().length() > 0) {
                String str_name = getIntent().getStringExtra("name") + "@" + deviceNameInput.getText().toString() + "@" + getIntent().getStringExtra("filename").replace(".txt", "") + "_" + getIntent().getIntExtra("index", 0) + ".txt";
                Log.e("Name", "==>" + str_name);

                try {
                    // A new task is built on every tap, because an AsyncTask instance can be
                    // executed only once.
                    new PairedNavigationTask(str_name).execute();
                } catch (Exception e) {
                    Log.e("MMMM", "onClick: " + e.getMessage());
                    e.printStackTrace();
                }


            } else {
                Toast.makeText(RemotePairedActivity.this, "Please enter device name", Toast.LENGTH_SHORT).show();
            }
        });

        // Tapping anywhere in the row flips the switch, so the whole row acts as the switch's
        // touch target.
        adShortcutLayout.setOnClickListener(view -> {

                if(shortcutSwitch.isChecked()){
                shortcutSwitch.setChecked(false);
                } else{
                    shortcutSwitch.setChecked(true);
                }
        });

    }

    /**
     * The dialog appears on the UI thread in onPreExecute and is closed in onPostExecute before
     * any ad or navigation. In between, doInBackground saves the remote as the empty file
     * fileToSend in filesDir/Favourites/, where SaveRemoteActivity lists it.
     */
    public class PairedNavigationTask extends AsyncTask<Void, Void, Void> {
        /**
         * The composed favourite name. It is both the file created on disk and the "file" extra
         * passed on to the remote screen.
         */
        String fileToSend;
        ProgressDialog progressDialog;

        PairedNavigationTask(String fileToSend) {
            this.fileToSend = fileToSend;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // mkdir creates a single level, which is enough here because filesDir already exists.
            File dir = new File(getFilesDir().getAbsolutePath() + "/Favourites/");
            if (!dir.exists()) {
                dir.mkdir();
            }
            try {
                // createNewFile returns false and leaves an existing file untouched, so pairing
                // again under the same name keeps the old file. An IOException is only logged, and
                // navigation still follows.
                new File(dir, fileToSend).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is closed before any ad appears, so an ad never shows on top of it.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Every branch ends in navigateToRemote. When showInterstitialAd returns true,
            // navigation waits for the listener's dismissal or error callback. Without a network
            // connection, or when it returns false, the user is sent on at once.
            if (AppHelper.isNetworkAvailable(RemotePairedActivity.this)) {
                if (MainApplication.getInstance().showInterstitialAd()) {
                    MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // The listener is detached and the shared ad dropped before a new load
                            // is requested, so the next screen starts from a fresh ad rather than
                            // the one just shown.
                            MainApplication.getInstance().interstitialAd.setAdListener(null);
                            MainApplication.getInstance().interstitialAd = null;
                            MainApplication.getInstance().loadInterstitialAd();
                            navigateToRemote();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // On an ad error, navigation continues without requesting a reload.
                            navigateToRemote();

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
                    navigateToRemote();
                }
            } else {
                navigateToRemote();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(RemotePairedActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * The target screen is chosen by the "id" extra. Camera, fan and wifidevice all open
         * RemoteCAMERActivity and are told apart by the "tofrom" extra. The user's typed name goes
         * out as "name", while the original brand extra goes out as "Company".
         */
        private void navigateToRemote() {
            if (getIntent() != null) {

                String deviceType = getIntent().getStringExtra("id");
                Intent intent = null;
                String name = getIntent().getStringExtra("imagename");
                if (deviceType.equalsIgnoreCase("tv")) {

                    intent = new Intent(RemotePairedActivity.this, RemoteTVActivity.class);
                } else if (deviceType.equalsIgnoreCase("stb")) {
                    intent = new Intent(RemotePairedActivity.this, RemoteSTBActivity.class);
                } else if (deviceType.equalsIgnoreCase("ac")) {
                    intent = new Intent(RemotePairedActivity.this, RemoteACActivity.class);
                } else if (deviceType.equalsIgnoreCase("camera")) {
                    intent = new Intent(RemotePairedActivity.this, RemoteCAMERActivity.class);
                    intent.putExtra("tofrom", "camera");
                } else if (deviceType.equalsIgnoreCase("av")) {
                    intent = new Intent(RemotePairedActivity.this, RemoteAVActivity.class);
                } else if (deviceType.equalsIgnoreCase("project")) {
                    intent = new Intent(RemotePairedActivity.this, RemotePROJActivity.class);
                } else if (deviceType.equalsIgnoreCase("dvd")) {
                    intent = new Intent(RemotePairedActivity.this, RemoteDVDActivity.class);
                } else if (deviceType.equalsIgnoreCase("fan")) {
                    intent = new Intent(RemotePairedActivity.this, RemoteCAMERActivity.class);
                    intent.putExtra("tofrom", "fan");
                } else if (deviceType.equalsIgnoreCase("wifidevice")) {
                    intent = new Intent(RemotePairedActivity.this, RemoteCAMERActivity.class);
                    intent.putExtra("tofrom", "wifidevice");
                }
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("name", deviceNameInput.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("name"));
                intent.putExtra("filename", getIntent().getStringExtra("filename"));
                intent.putExtra("file", fileToSend);

                // When finishPrevious is set, the earlier screens of the pairing flow are finished
                // through their static instance fields, so they are removed from the back stack
                // before the remote opens.
                if (AppHelper.finishPrevious) {
                    RemoteMatchActivity.instance.finish();
                    LetsStartActivity.instance.finish();
                    SelectCompanyActivity.instance.finish();
                    MainActivity.instance.finish();
                }

                AppHelper.launchActivity(RemotePairedActivity.this, intent,true);
            }
        }
    }

    /**
     * Each preset fills the field with a room prefix followed by "name type". For example,
     * ll_bedroom with name "Sony" and type "TV" gives "Bedroom Sony TV". Any other view id returns
     * without changing the field. The length checks return early when the filters leave the field
     * empty, which skips moving the cursor.
     */
    public void select_view(View v) {
        switch (v.getId()) {
            case R.id.ll_default:
                deviceNameInput.setText(getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("type"));
                // setText here passes through the filters from setupDeviceInfo. The whole composed
                // name is one source, so LengthFilter trims it to 40 characters. charFilter drops
                // it only if the entire name is a run inside blockedCharacters.
                if (deviceNameInput.getText().length() == 0) return;
                break;
            case R.id.ll_Livingroom:
                deviceNameInput.setText("Living Room " + getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("type"));
                if (deviceNameInput.getText().length() == 0) return;
                break;
            case R.id.ll_bedroom:
                deviceNameInput.setText("Bedroom " + getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("type"));
                if (deviceNameInput.getText().length() == 0) return;
                break;
            case R.id.ll_Study:
                deviceNameInput.setText("Study " + getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("type"));
                if (deviceNameInput.getText().length() == 0) return;
                break;
            case R.id.ll_diningroom:
                deviceNameInput.setText("Dining Room " + getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("type"));
                if (deviceNameInput.getText().length() == 0) return;
                break;
            case R.id.ll_Ofc:
                deviceNameInput.setText("Office " + getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("type"));
                if (deviceNameInput.getText().length() == 0) return;
                break;
            default:
                return;
        }
        // The cursor is moved after the filtered text is set, so it lands at the end of whatever
        // was kept.
        deviceNameInput.setSelection(deviceNameInput.length());
    }

    /**
     * Does nothing when no shared ad exists. A loaded ad reveals the animated more-app button.
     * Otherwise the ad is replaced, and the new listener hides both buttons on display, dismissal,
     * click or error, and shows the button again once loading finishes.
     */
    private void showInterstitialAd() {
        if (MainApplication.getInstance().interstitialAd != null) {
            if (MainApplication.getInstance().interstitialAd.isAdLoaded()) {
                if (moreAppImage != null)
                    moreAppImage.setVisibility(View.VISIBLE);
            } else {
                // An ad that is not yet loaded is discarded and a new load is requested. The
                // listener call below relies on loadInterstitialAd leaving interstitialAd non-null.
                MainApplication.getInstance().interstitialAd.setAdListener(null);
                MainApplication.getInstance().interstitialAd = null;
                MainApplication.getInstance().loadInterstitialAd();
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        if (moreAppImage != null) {
                            // moreAppImage and blastImage are both assigned in setupHeaderViews,
                            // and this check guards the pair of them.
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (moreAppImage != null) {
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                        }
                        // Calling itself again re-checks the shared ad. If that ad is not loaded,
                        // another load starts with this same listener attached.
                        showInterstitialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        try {
                            if (moreAppImage != null) {
                                blastImage.setVisibility(View.GONE);
                                moreAppImage.setVisibility(View.GONE);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // After an error, another load is requested directly, without attaching a
                        // listener here.
                        MainApplication.getInstance().loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Unlike the other callbacks, this one dereferences moreAppImage without a
                        // null check.
                        moreAppImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (moreAppImage != null) {
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
        }
    }

    /**
     * Precondition: interstitialAd must be non-null, since it is dereferenced without a check.
     * Dismissal calls back in; an error drops the failed ad, so the next resume requests another.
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

    /**
     * Sets the header title to "name type" and routes the back arrow through onBackPressed, so the
     * same ad handling applies to it. It also binds moreAppImage and blastImage, which onResume
     * uses, so it must run in onCreate before the first resume.
     */
    private void setupHeaderViews() {
        ImageView backIcon = findViewById(R.id.id_back);
        TextView headerText = findViewById(R.id.id_header);
        headerText.setText(getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("type"));
        backIcon.setOnClickListener(view -> onBackPressed());

        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage = findViewById(R.id.iv_blast);

        // When online, the more-app button starts hidden with its filling animation already
        // running. showInterstitialAd reveals it once an ad is loaded.
        if(AppHelper.isNetworkAvailable(this)){
            moreAppImage.setVisibility(View.GONE);
            moreAppImage.setBackgroundResource(R.drawable.animation_list_filling);
            // The cast depends on animation_list_filling being an animation-list drawable, which
            // setBackgroundResource turns into the view's background.
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppImage.getBackground();
            frameAnimation.start();
        }

        // Tapping swaps the hidden button for the blast animation and then tries to show an
        // interstitial. Ads from this button therefore appear only on a tap.
        moreAppImage.setOnClickListener(view -> {

         adShown=false;

            moreAppImage.setVisibility(View.GONE);
            blastImage.setVisibility(View.VISIBLE);

            // blastImage's background comes from the layout and must be an animation-list for this
            // cast to succeed.
            AnimationDrawable frameAnimation = (AnimationDrawable) blastImage.getBackground();
            frameAnimation.start();



        if (MainApplication.getInstance().showInterstitialAd()) {
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                    // After dismissal, showInterstitialAd prepares the next ad and listener for a
                    // later tap.
                    showInterstitialAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        if (moreAppImage != null) {
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // An error also goes on to showInterstitialAd, which replaces the failed ad
                    // with a new load.
                    showInterstitialAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }  else {
            // When no ad can be shown, both buttons are hidden at once, which ends the blast
            // animation's visibility.
            blastImage.setVisibility(View.GONE);
            moreAppImage.setVisibility(View.GONE);

        }

        });



    }

    /**
     * finish is used directly instead of the default back handling. When an ad is shown, the
     * screen closes only on that ad's dismissal or error.
     */
    @Override
    public void onBackPressed() {
        if (MainApplication.getInstance().showInterstitialAd()) {
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "--> onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The ad that was just shown is still in interstitialAd, which meets
                    // reloadInterstitialAd's non-null precondition. The reload is requested before
                    // the screen closes.
                    reloadInterstitialAd();
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed install check or a blocked device closes the app and skips all view setup.
        if (!AppHelper.isInstallValid(this)) {
            AppHelper.closeApp(this);
        } else if (AppHelper.isDeviceBlocked()) {
            AppHelper.closeApp(this);
        } else {
            // The keyboard starts hidden even though the name field holds text, and the screen is
            // locked to portrait.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_remote_paired);

            FirebaseAnalytics.getInstance(this);

            // The order matters: header views first, then the shared views, and then
            // setupDeviceInfo, which needs those bound views. The switch is bound last because
            // only its row's click handler uses it.
            setupHeaderViews();
            bindViews();
            setupDeviceInfo();
            shortcutSwitch = findViewById(R.id.shortcut);
        }
    }


    /// Fb Banner Ads
    @Override
    protected void onDestroy() {
        // Releases the banner created by the last onResume.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requests an interstitial when the application reports that none is held, so
        // showInterstitialAd below has an ad to check.
        if (!MainApplication.getInstance().hasAd()) {
            MainApplication.getInstance().loadInterstitialAd();
        }

        if (AppHelper.isNetworkAvailable(this)) {
            // When offline, the more-app button is hidden, because no ad can load to back it.
            showInterstitialAd();
        } else {
            moreAppImage.setVisibility(View.GONE);
        }

        // A new banner is created and added on every resume, in place of the earlier one, which
        // is destroyed. onDestroy releases the one held last.
        if (bannerAd != null) {
            bannerAd.destroy();
            ((FrameLayout) findViewById(R.id.fl_adplaceholder)).removeView(bannerAd);
        }
        // The banner uses the placement id from the string resources and a 50dp-high size, and it
        // starts loading only after it is attached to the container.
        bannerAd = new AdView(this, getResources().getString(R.string.fb_banner_placement), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

    }





}
