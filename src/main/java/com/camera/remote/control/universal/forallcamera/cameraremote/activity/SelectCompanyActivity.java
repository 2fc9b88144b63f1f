/*
 * Shows a searchable, sorted list of brand names for the device category passed in the "id" intent
 * extra, and carries the app's interstitial and banner ad handling for this screen. onCreate
 * builds the header, binds the views and fills the list, in that order. Typing in the search box
 * re-filters the list through the adapter. The interstitial held in the shared MainApplication
 * instance is checked on each resume and drives the visibility of the more-app button, and back
 * navigation always returns to MainActivity, after an interstitial when one is shown.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.remote.control.universal.forallcamera.cameraremote.MainApplication;
import com.camera.remote.control.universal.forallcamera.cameraremote.R;
import com.camera.remote.control.universal.forallcamera.cameraremote.adapter.CompanyAdapter;
import com.camera.remote.control.universal.forallcamera.cameraremote.extra.AppHelper;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Several fields are static and are overwritten by each new instance in onCreate and initViews, so
 * they always refer to the latest created screen.
 */
public class SelectCompanyActivity extends AppCompatActivity {
    public static RecyclerView remoteList;
    public static SelectCompanyActivity instance;
    public static TextView noDataText;
    public static String deviceType;
    public static String imageName;
    ImageView clearButton;
    private AdView bannerAdView;
    ImageView moreAppButton;
    ImageView blastImage;
    CompanyAdapter companyAdapter;
    EditText searchEdit;

    /**
     * Starts true; the first tap on the more-app button sets it false, after which onResume stops
     * calling showInterstitialAd for this instance.
     */
    Boolean shouldCheckAd = true;
    /**
     * Unfiltered, sorted brand names for the chosen category; search results are built from it and
     * never replace it, so clearing the query can restore the full list.
     */
    ArrayList<String> companyList = new ArrayList<>();
    private String blockedCharacters = "\u03c0!\u0178\u0152\u0153~`\u20b9\u20ac@\"$%^&*()_#-+=|\\ ';:,.?/ <>[]{}\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8`\u00a9\u00aa\u00ab\u00ac\u00ae\u02c9\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00bd\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff";
    /**
     * Runs before the 20-character LengthFilter because setupList installs the filters in that
     * order.
     */
    private InputFilter blockedCharacterFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            // The test uses the whole inserted text, not the start..end slice, so one typed
            // character is dropped when it occurs in blockedCharacters, and a pasted run is
            // dropped only when it occurs there as one contiguous piece.
            if (charSequence == null || !SelectCompanyActivity.this.blockedCharacters.contains(charSequence + "")) {
                return null;
            }
            // Returning an empty string replaces the insertion with nothing. A deletion passes an
            // empty source, which every string contains, so it also lands here and still deletes
            // normally.
            return "";
        }
    };

    /**
     * Must run before setupList, which uses remoteList, searchEdit and clearButton. The cursor
     * stays hidden until the search box is tapped.
     */
    private void initViews() {
        remoteList = findViewById(R.id.remote_list);
        remoteList.setLayoutManager(new LinearLayoutManager(this));
        searchEdit = findViewById(R.id.ed_search);
        searchEdit.setCursorVisible(false);
        noDataText = findViewById(R.id.nodata);
        clearButton = findViewById(R.id.id_cross);
    }

    /**
     * The id match ignores case, so "TV" and "tv" pick the same array. An id outside these nine
     * keeps the empty initial list, and the screen shows no rows.
     */
    private void setupList() {
        searchEdit.setFilters(new InputFilter[]{this.blockedCharacterFilter, new InputFilter.LengthFilter(20)});
        String deviceId = getIntent().getStringExtra("id");
        Log.e("MMMMMM", "id: " + deviceId);
        if (deviceId.equalsIgnoreCase("tv")) {
            this.companyList = new ArrayList<>(Arrays.asList(AppHelper.tvCompanies));
        } else if (deviceId.equalsIgnoreCase("stb")) {
            this.companyList = new ArrayList<>(Arrays.asList(AppHelper.setTopBoxCompanies));
        } else if (deviceId.equalsIgnoreCase("ac")) {
            this.companyList = new ArrayList<>(Arrays.asList(AppHelper.acCompanies));
        } else if (deviceId.equalsIgnoreCase("camera")) {
            this.companyList = new ArrayList<>(Arrays.asList(AppHelper.cameraCompanies));
        } else if (deviceId.equalsIgnoreCase("av")) {
            this.companyList = new ArrayList<>(Arrays.asList(AppHelper.avReceiverCompanies));
        } else if (deviceId.equalsIgnoreCase("project")) {
            this.companyList = new ArrayList<>(Arrays.asList(AppHelper.projectorCompanies));
        } else if (deviceId.equalsIgnoreCase("dvd")) {
            this.companyList = new ArrayList<>(Arrays.asList(AppHelper.dvdCompanies));
        } else if (deviceId.equalsIgnoreCase("fan")) {
            this.companyList = new ArrayList<>(Arrays.asList(AppHelper.fanCompanies));
        } else if (deviceId.equalsIgnoreCase("wifidevice")) {
            this.companyList = new ArrayList<>(Arrays.asList(AppHelper.wifiDeviceCompanies));
        }
        // Natural String order is case-sensitive, so a name starting with a capital sorts before
        // one starting lower-case, for example "Zenith" before "acer".
        Collections.sort(this.companyList);
        // The adapter is created here once; searches later swap its items through setItems.
        this.companyAdapter = new CompanyAdapter(this, this.companyList);
        remoteList.setAdapter(this.companyAdapter);
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cursor appears only after a tap, and the keyboard is requested at that
                // moment, since onCreate starts the window with the soft input hidden.
                searchEdit.setCursorVisible(true);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                // This receives the text as it was before the edit, so it filters on the old
                // query; onTextChanged runs right after with the new text and overwrites the
                // result.
                try {
                    ArrayList<String> matches = new ArrayList<>();
                    for (int i = 0; i < SelectCompanyActivity.this.companyList.size(); i++) {
                        // Both sides are lower-cased, so this is a case-insensitive substring
                        // test. Query "so" on ["LG", "Samsung", "Sony"] keeps only "Sony", and
                        // query "s" keeps "Samsung" and "Sony".
                        if (SelectCompanyActivity.this.companyList.get(i).toLowerCase().contains(text.toString().toLowerCase())) {
                            matches.add(SelectCompanyActivity.this.companyList.get(i));
                        }
                    }
                    // An empty query is contained in every name, so it passes the whole
                    // companyList back to the adapter.
                    SelectCompanyActivity.this.companyAdapter.setItems(matches);
                } catch (Exception e) {
                    // Any exception from filtering is shown to the user as a long toast with its
                    // message, and the adapter keeps its previous items.
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                try {
                    ArrayList<String> matches = new ArrayList<>();
                    for (int i = 0; i < SelectCompanyActivity.this.companyList.size(); i++) {
                        // This is the same filter as above, now on the edited text, and it decides
                        // what the list finally shows.
                        if (SelectCompanyActivity.this.companyList.get(i).toLowerCase().contains(text.toString().toLowerCase())) {
                            matches.add(SelectCompanyActivity.this.companyList.get(i));
                        }
                    }
                    SelectCompanyActivity.this.companyAdapter.setItems(matches);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher, which restores the full list as an empty
                // query.
                searchEdit.setText("");
            }
        });
    }

    /**
     * Despite its name, this never displays the ad. A loaded ad only reveals the more-app button.
     * An ad that is not loaded is discarded and a fresh request is made, and a listener on the new
     * ad toggles the button as it loads, shows or fails.
     */
    private void showInterstitialAd() {
        // With no ad object at all, nothing happens; onResume requests one earlier through hasAd
        // and loadInterstitialAd.
        if (MainApplication.getInstance().interstitialAd == null) {
            return;
        }
        if (MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            if (this.moreAppButton != null) {
                this.moreAppButton.setVisibility(View.VISIBLE);
            }
        } else {
            // The listener is cleared before the reference is dropped, so callbacks from the
            // discarded ad no longer reach this screen.
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().loadInterstitialAd();
            // This relies on loadInterstitialAd storing a new non-null interstitialAd
            // synchronously; the listener attaches to that new object.
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    if (SelectCompanyActivity.this.moreAppButton != null) {
                        SelectCompanyActivity.this.blastImage.setVisibility(View.GONE);
                        SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    if (SelectCompanyActivity.this.moreAppButton != null) {
                        SelectCompanyActivity.this.blastImage.setVisibility(View.GONE);
                        SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                    }
                    // After dismissal this re-enters the check, which either shows the button
                    // again for a still-loaded ad or discards it and requests a replacement.
                    SelectCompanyActivity.this.showInterstitialAd();
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    try {
                        if (SelectCompanyActivity.this.moreAppButton != null) {
                            SelectCompanyActivity.this.blastImage.setVisibility(View.GONE);
                            SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                        }
                        // On error the button and blast stay hidden and another load is requested,
                        // without attaching a listener here.
                        MainApplication.getInstance().loadInterstitialAd();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    try {
                        if (SelectCompanyActivity.this.moreAppButton != null) {
                            SelectCompanyActivity.this.moreAppButton.setVisibility(View.VISIBLE);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    if (SelectCompanyActivity.this.moreAppButton != null) {
                        SelectCompanyActivity.this.blastImage.setVisibility(View.GONE);
                        SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }
            });
        }
    }

    /**
     * Unlike showInterstitialAd there is no null check, so interstitialAd must already exist.
     * Dismissal calls back here; onError drops the failed ad, so the next resume requests another.
     */
    private void reloadInterstitialAd() {
        // The listener below is attached only when a replacement is requested. A still-loaded ad
        // keeps whatever listener it already has.
        if (!MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().loadInterstitialAd();
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    // Each dismissal re-runs this method, so the shared interstitial is either
                    // kept because it is loaded or replaced.
                    SelectCompanyActivity.this.reloadInterstitialAd();
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // A failed load is dropped, not retried at once: the next screen's resume
                    // requests a new one.
                    MainApplication.getInstance().interstitialAd = null;
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The banner may not exist if onResume never ran; the null check covers that before the
        // activity is torn down.
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs first in onCreate and finds its own views. It also sets moreAppButton and blastImage,
     * which onResume and showInterstitialAd use later.
     */
    private void setupHeader() {
        ImageView imageView = findViewById(R.id.id_back);
        TextView textView = findViewById(R.id.id_header);
        String deviceId = getIntent().getStringExtra("id");
        // Only seven ids get a title here; "fan" and "wifidevice" keep whatever text the layout
        // gives the header.
        if (deviceId.equalsIgnoreCase("tv")) {
            textView.setText("Select TV");
        } else if (deviceId.equalsIgnoreCase("stb")) {
            textView.setText("Select Set-Top Box");
        } else if (deviceId.equalsIgnoreCase("ac")) {
            textView.setText("Select AC");
        } else if (deviceId.equalsIgnoreCase("camera")) {
            textView.setText("Select Camera");
        } else if (deviceId.equalsIgnoreCase("av")) {
            textView.setText("Select AV Receiver");
        } else if (deviceId.equalsIgnoreCase("project")) {
            textView.setText("Select Projector");
        } else if (deviceId.equalsIgnoreCase("dvd")) {
            textView.setText("Select DVD");
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back icon goes through onBackPressed, so it gets the same
                // ad-then-MainActivity flow as the system back key.
                onBackPressed();
            }
        });
        this.moreAppButton = findViewById(R.id.iv_more_app);
        this.blastImage = findViewById(R.id.iv_blast);
        // When online, the button is hidden but its filling animation is started, so it is already
        // animating when showInterstitialAd reveals it after a load. When offline, onResume hides
        // it.
        if (AppHelper.isNetworkAvailable(this)) {
            this.moreAppButton.setVisibility(View.GONE);
            this.moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
            ((AnimationDrawable) this.moreAppButton.getBackground()).start();
        }

        this.moreAppButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Set first so that later resumes of this instance stop re-checking the ad and
                // making the button reappear.
                SelectCompanyActivity.this.shouldCheckAd = false;
                if (SelectCompanyActivity.this.moreAppButton != null) {
                    SelectCompanyActivity.this.blastImage.setVisibility(View.VISIBLE);
                    SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                }
                ((AnimationDrawable) SelectCompanyActivity.this.blastImage.getBackground()).start();
                // When the application reports that an ad was shown, the listener below hides the
                // button and blast as the ad progresses. Otherwise the code after this block hides
                // them at once.
                if (MainApplication.getInstance().showInterstitialAd()) {
                    MainApplication.getInstance().interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                        public void onError(com.facebook.ads.Ad ad, AdError adError) {
                            try {
                                if (SelectCompanyActivity.this.moreAppButton != null) {
                                    SelectCompanyActivity.this.blastImage.setVisibility(View.GONE);
                                    SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                                }
                                // A failed ad goes back through showInterstitialAd, which discards
                                // it and requests another.
                                SelectCompanyActivity.this.showInterstitialAd();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            try {
                                if (SelectCompanyActivity.this.moreAppButton != null) {
                                    SelectCompanyActivity.this.blastImage.setVisibility(View.GONE);
                                    SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        public void onAdClicked(com.facebook.ads.Ad ad) {
                            if (SelectCompanyActivity.this.moreAppButton != null) {
                                SelectCompanyActivity.this.blastImage.setVisibility(View.GONE);
                                SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                            }
                        }

                        public void onLoggingImpression(com.facebook.ads.Ad ad) {
                        }

                        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                            if (SelectCompanyActivity.this.moreAppButton != null) {
                                SelectCompanyActivity.this.blastImage.setVisibility(View.GONE);
                                SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                            }
                            SelectCompanyActivity.this.showInterstitialAd();
                        }

                        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                            if (SelectCompanyActivity.this.moreAppButton != null) {
                                SelectCompanyActivity.this.blastImage.setVisibility(View.GONE);
                                SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                            }
                        }
                    });
                    return;
                }
                // Nothing was shown, so the blast animation is hidden again right away.
                if (SelectCompanyActivity.this.moreAppButton != null) {
                    SelectCompanyActivity.this.blastImage.setVisibility(View.GONE);
                    SelectCompanyActivity.this.moreAppButton.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // When an interstitial is shown, leaving the screen waits for its dismissal or error
        // callback instead of happening now.
        if (MainApplication.getInstance().showInterstitialAd()) {
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    Log.e("TAG", "--> onInterstitialDisplayed");
                }

                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    // The shared ad is refreshed through reloadInterstitialAd before leaving, so
                    // the next screen finds either a loaded ad or a new request.
                    SelectCompanyActivity.this.reloadInterstitialAd();
                    SelectCompanyActivity.this.startActivity(new Intent(SelectCompanyActivity.this, MainActivity.class));
                    SelectCompanyActivity.this.overridePendingTransition(R.anim.app_left_in, R.anim.app_right_out);
                    SelectCompanyActivity.this.finish();
                }

                // On error the screen leaves at once without refreshing the ad.
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    SelectCompanyActivity.this.startActivity(new Intent(SelectCompanyActivity.this, MainActivity.class));
                    SelectCompanyActivity.this.overridePendingTransition(R.anim.app_left_in, R.anim.app_right_out);
                    SelectCompanyActivity.this.finish();
                }

                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    Log.e("TAG", "--> onAdLoaded");
                }

                public void onAdClicked(com.facebook.ads.Ad ad) {
                    Log.e("TAG", "--> onAdClicked");
                }

                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    Log.e("TAG", "--> onLoggingImpression");
                }
            });
            return;
        }
        // super.onBackPressed is never called; back always starts MainActivity with a slide
        // animation and finishes this screen, rather than returning to whatever was below it.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.app_left_in, R.anim.app_right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When either check fails, the app is closed and none of the setup below runs, so views
        // and static fields stay unset.
        if (!AppHelper.isInstallValid(this)) {
            AppHelper.closeApp(this);
        } else if (AppHelper.isDeviceBlocked()) {
            AppHelper.closeApp(this);
        } else {
            // The keyboard starts hidden, so it appears only after the search-box tap handler
            // requests it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_select_company);
            // The analytics instance is only obtained here; nothing is logged from this screen.
            FirebaseAnalytics.getInstance(this);
            // The static deviceType and imageName hold this launch's extras; setupList and
            // setupHeader read "id" again from the intent themselves.
            deviceType = getIntent().getStringExtra("id");
            imageName = getIntent().getStringExtra("imagename");
            instance = this;
            setupHeader();
            initViews();
            setupList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The interstitial is requested on every resume where none is held, so the state dropped
        // by reloadInterstitialAd's error path is refilled here.
        if (!MainApplication.getInstance().hasAd()) {
            MainApplication.getInstance().loadInterstitialAd();
        }
        if (AppHelper.isNetworkAvailable(this)) {
            // Once the more-app button has been tapped, later resumes skip the ad check and the
            // button stays in whatever state the tap left it.
            if (this.shouldCheckAd) {
                showInterstitialAd();
            }
        } else {
            // The button stays hidden while offline.
            this.moreAppButton.setVisibility(View.GONE);
        }

        // A new banner AdView is created and added to the placeholder on every resume, in place of
        // the earlier one, which is destroyed.
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
            ((FrameLayout) findViewById(R.id.fl_adplaceholder)).removeView(this.bannerAdView);
        }
        // A new AdView is needed because the previous one was destroyed above, and a destroyed
        // view is not loaded again.
        this.bannerAdView = new AdView(this, getResources().getString(R.string.fb_banner_placement), AdSize.BANNER_HEIGHT_50);
        ((FrameLayout) findViewById(R.id.fl_adplaceholder)).addView(this.bannerAdView);
        this.bannerAdView.loadAd();
    }
}
