/*
 * Main menu screen with five page entries. Each tap records the page number in selectedPage, then
 * shows a loaded interstitial or opens PageActivity at once. The ad cycle runs from onResume,
 * which initializes Mobile Ads and loads an interstitial whenever none is held. The callback for a
 * finished load, successful or failed, swaps the loading layout for the menu container and
 * requests a banner. Both ad requests follow personalizedAds, which onCreate reads from the
 * preference ConsentActivity writes. The options menu can reopen the consent form to change it.
 */
package com.alnolor.mutant_mod;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {


    /**
     * Must equal ConsentActivity's constants, since both activities read and write the same
     * preference.
     */
    public static final String PREFS_NAME="mckcfgaxtk";
    private static final String CONSENT_PREF_KEY = "Kfh3crgn";
    private AdView bannerAdView;
    private LinearLayout adContainer;
    private boolean personalizedAds;
    private ConsentForm consentForm;
    /**
     * Non-null only between a successful load and the moment the ad is shown. onResume treats null
     * as "load another", and showInterstitialThenOpen treats it as "skip the ad".
     */
    private InterstitialAd interstitialAd;
    private LinearLayout loadingLayout;
    /**
     * Set by a click handler just before showInterstitialThenOpen. It is read when the next
     * activity opens, which may be after the ad is dismissed, so it holds the last tapped page.
     */
    String selectedPage;


    private void loadBannerAd() {
        AdRequest adRequest;
        // When personalizedAds is true the request has no extras; otherwise "npa" = "1" is
        // added for the AdMob adapter. loadInterstitialAd branches the same way.
        if (personalizedAds) {
            adRequest=new AdRequest.Builder()
                    .build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        // The banner becomes visible only in onAdLoaded. A failed load leaves it as it was, which
        // is hidden after a page has been opened.
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
               bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        });
    }


    private void showInterstitialThenOpen() {
        // The banner is hidden before leaving. It reappears only after onResume's interstitial
        // load finishes and a new banner request succeeds.
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            // Navigation continues from the FullScreenContentCallback set in loadInterstitialAd: a
            // dismissed ad and one that fails to show both call openNextActivity.
            interstitialAd.show(this);
        } else {
            // No interstitial is ready, either still loading or after a failed load, so the page
            // opens without an ad.
            openNextActivity();
        }
    }

    /**
     * Stores false for personalized and true otherwise, the same encoding ConsentActivity uses,
     * and updates the personalizedAds field the way onCreate reads it, so later requests follow.
     */
    private void saveConsent(boolean personalized) {
        Boolean nonPersonalizedAdsSetting = true;
        if (personalized) {
            nonPersonalizedAdsSetting = false;
        }
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putBoolean(CONSENT_PREF_KEY, nonPersonalizedAdsSetting).commit();
        // The new value affects only the next banner or interstitial request; loading an ad reads
        // this field each time.
        personalizedAds = personalized;
    }

    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.e9pdwk1wvjdhfpk));
        } catch (MalformedURLException e) {
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {

                    @Override
                    public void onConsentFormLoaded() {

                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Any status other than PERSONALIZED is saved as non-personalized,
                        // matching ConsentActivity.
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            saveConsent(true);
                        } else {
                            saveConsent(false);
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The field is null on the first resume, after a failed load and after an ad has been
        // shown, so returning from PageActivity starts a new load. If a loaded ad is still unused,
        // nothing reloads and the menu stays as it was.
        if (interstitialAd == null) {
            // The menu is hidden while loading, so a page tap cannot happen until a load callback
            // shows the container again.
            loadingLayout.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    loadInterstitialAd();
                }
            });
        }
    }


    private void openNextActivity() {
        Intent intent = new Intent(this, PageActivity.class);
        // Carries the tapped page number, "1" to "5", as a string extra.
        intent.putExtra("Jsyycitkmp8amcb", selectedPage);
        startActivity(intent);
    }


    private void loadInterstitialAd() {
        AdRequest adRequest;
        if (personalizedAds) {
            adRequest = new AdRequest.Builder()
                    .build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        // The string resource is passed as the ad unit ID. The callback runs once with either a
        // loaded ad or an error.
        InterstitialAd.load(this, getString(R.string.Bw0bhmddrbls), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedInterstitialAd) {
                        // The success and failure branches both show the menu, hide the loading
                        // layout and request a banner, so the screen is usable whether or not an
                        // ad loaded.
                        adContainer.setVisibility(View.VISIBLE);
                        interstitialAd=loadedInterstitialAd;
                        loadingLayout.setVisibility(View.GONE);
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // The selected page opens only after the user closes the
                                        // ad.
                                        openNextActivity();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        openNextActivity();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Clearing the field once the ad is displayed stops it
                                        // from being shown twice, and the next onResume loads a
                                        // fresh one.
                                        interstitialAd = null;
                                    }
                                });
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adContainer.setVisibility(View.VISIBLE);
                        // After a failure the field stays null, so taps open pages directly, and
                        // each later onResume retries the load.
                        interstitialAd = null;
                        loadingLayout.setVisibility(View.GONE);
                        loadBannerAd();
                    }
                });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated items are handled in onOptionsItemSelected by their IDs.
        getMenuInflater().inflate(R.menu.jwlv9z0ol3ytw7vzl, menu);
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The theme is set before setContentView, so the layout inflates with it.
        setTheme(R.style.Zraub49bjvcnc);

        setContentView(R.layout.activity_main);

        adContainer = findViewById(R.id.wrhxhmz2enza);
        loadingLayout = findViewById(R.id.kd1gx0tmxpyyqhfp);

        bannerAdView = findViewById(R.id.bannerAdView);

        // The stored preference is true when non-personalized ads were chosen.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key defaults to false, which gives personalizedAds = true and requests
        // without the npa extra.
        if(settings.getBoolean(CONSENT_PREF_KEY,false)){
            personalizedAds = false;
        }else{
            // This value is used by the ad loads that onResume starts after onCreate.
            personalizedAds = true;
        }

        // All five pages use the same wiring: the button and the image button both set
        // selectedPage and go through showInterstitialThenOpen, and the text view shows the shared
        // label plus the page number.
        Button button_page1=findViewById(R.id.xexfjx36m);
        ImageButton imageButton_page1=findViewById(R.id.x9wlagrcsp);
        TextView textView_page1=findViewById(R.id.zaxknwvpai);
        button_page1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage="1";
                showInterstitialThenOpen();
            }
        });
        // The label resource is followed by a space and the number, for example label + " 1".
        textView_page1.setText(getString(R.string.Wgvtzmx3n6l)+" 1");
        imageButton_page1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage="1";
                showInterstitialThenOpen();
            }
        });

        Button button_page2=findViewById(R.id.Ngwz9furllfs7i5);
        ImageButton imageButton_page2=findViewById(R.id.oc9agsaxahc0);
        TextView textView_page2=findViewById(R.id.j4ckdtuvsraq);
        button_page2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage="2";
                showInterstitialThenOpen();
            }
        });
        textView_page2.setText(getString(R.string.Wgvtzmx3n6l)+" 2");
        imageButton_page2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage="2";
                showInterstitialThenOpen();
            }
        });
        Button button_page3=findViewById(R.id.gi8pjw2paizpz);
        ImageButton imageButton_page3=findViewById(R.id.Vuiht7cedwkmx);
        TextView textView_page3=findViewById(R.id.X404ij3zm9whkm);
        button_page3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage="3";
                showInterstitialThenOpen();
              }
        });
        textView_page3.setText(getString(R.string.Wgvtzmx3n6l)+" 3");
        imageButton_page3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage="3";
                showInterstitialThenOpen();
             }
        });
        Button button_page4=findViewById(R.id.N5vwafggaf);
        ImageButton imageButton_page4=findViewById(R.id.bljmzqgrlntyscb3);
        TextView textView_page4=findViewById(R.id.gvjaenjt5qb2t844);
        button_page4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage="4";
                showInterstitialThenOpen();
            }
        });
        textView_page4.setText(getString(R.string.Wgvtzmx3n6l)+" 4");
        imageButton_page4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage="4";
                showInterstitialThenOpen();
            }
        });
        Button button_page5=findViewById(R.id.Wicimtj6);
        ImageButton imageButton_page5=findViewById(R.id.Fwcvnvz37i4);
        TextView textView_page5=findViewById(R.id.Mascinzobjzbq);
        button_page5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage = "5";
                showInterstitialThenOpen();
            }
        });
        textView_page5.setText(getString(R.string.Wgvtzmx3n6l)+" 5");
        imageButton_page5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage="5";
                showInterstitialThenOpen();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Opens the URI from a string resource in whichever app handles ACTION_VIEW. Exceptions
        // such as no app being able to handle it are ignored, so the tap does nothing instead of
        // crashing.
        if (id == R.id.Moycdb9hb2kkw8psl) {
            Uri uri = Uri.parse(getString(R.string.L6qnood));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        } else if (id == R.id.Uwk1osieb2pldiw) {
            // Uses the same string resource the consent form receives as its privacy URL.
            Uri uri = Uri.parse(getString(R.string.e9pdwk1wvjdhfpk));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) { }
        }else if(id == R.id.psyzcxiw7awp5){
            try {
                // Reopens the consent form. Its close callback goes through saveConsent, which
                // updates both the stored preference and personalizedAds.
                showConsentForm();
            } catch (Exception e) { }
        }
        // Returns true for every item, including IDs that match no branch.
        return true;
    }


}
