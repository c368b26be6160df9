/*
 * Decides how ads may be personalized before the main screen opens. onCreate starts an
 * asynchronous consent status request for the publisher ID in resources. Outside the EEA the user
 * is not asked, and personalized ads are stored. A stored PERSONALIZED or NON_PERSONALIZED status
 * is saved directly. An UNKNOWN status loads the consent form, and its close or error callback
 * saves the result. Lookup failures store non-personalized. Each saving path goes through
 * saveConsentAndContinue, which writes the flag MainActivity reads and hands over to it.
 */
package com.alnolor.mutant_mod;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentActivity extends AppCompatActivity {
    /**
     * Both constants must match MainActivity's PREFS_NAME and CONSENT_PREF_KEY, because
     * MainActivity's onCreate reads the flag written here.
     */
    public static final String PREFS_NAME = "mckcfgaxtk";
    private static final String CONSENT_PREF_KEY = "Kfh3crgn";
    private ConsentForm consentForm;


    // Stores true when non-personalized ads apply, then opens the main screen.
    private void saveConsentAndContinue(boolean personalized) {

        Boolean nonPersonalizedAdsSetting;
        if (personalized) {
            nonPersonalizedAdsSetting = false;
        } else {
            nonPersonalizedAdsSetting = true;
        }
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is on disk before MainActivity starts and
        // reads it.
        settings.edit().putBoolean(CONSENT_PREF_KEY, nonPersonalizedAdsSetting).commit();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return to the consent step.
        finish();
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
                        // load() below only starts fetching the form, and it can be shown only
                        // once this callback confirms it loaded.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Any status other than PERSONALIZED, UNKNOWN included, is stored as
                        // non-personalized.
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            saveConsentAndContinue(true);
                        } else {
                            saveConsentAndContinue(false);
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // If the form cannot load, the app still continues, using the
                        // non-personalized setting.
                        saveConsentAndContinue(false);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }


    private void requestConsentInfo() {

        String publisherId = getString(R.string.yqatrszla);
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {publisherId};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // The form is shown only when the request location is in the EEA or cannot be
                // determined; anywhere else personalized ads are stored without asking.
                if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    switch (consentStatus) {
                        case PERSONALIZED:
                            saveConsentAndContinue(true);
                            break;
                        case NON_PERSONALIZED:
                            saveConsentAndContinue(false);
                            break;
                        case UNKNOWN:
                            // No decision exists yet, so saving and navigation wait for the form
                            // callbacks.
                            showConsentForm();
                            break;
                    }
                } else {
                    saveConsentAndContinue(true);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // If the consent service cannot be reached, the app falls back to non-personalized
                // ads and still opens the main screen.
                saveConsentAndContinue(false);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ozhrwtnvc8m8zo);

        // The lookup is asynchronous, so the layout set above stays on screen until a callback
        // navigates on.
        requestConsentInfo();

    }


}
