// Stand-in for the Google consent SDK, which no registry here serves: a plain dialog listing the options
// that the builder asked for; a choice is stored and reported, Back reports UNKNOWN.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private final List<ConsentStatus> options = new ArrayList<>();
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }

    /**
     * Loading here only checks the privacy URL for null and posts the result. The URL itself is
     * never displayed, while the SDK's form links to that policy.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.privacyUrl == null) {
                builder.listener.onConsentFormError("No privacy policy URL");
            } else {
                builder.listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        String[] labels = new String[builder.options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = builder.options.get(i) == ConsentStatus.PERSONALIZED
                    ? "Personalized ads" : "Non-personalized ads";
        }
        new AlertDialog.Builder(builder.context)
                .setTitle("Which ads may this app show you?")
                .setItems(labels, (dialog, which) -> {
                    ConsentStatus status = builder.options.get(which);
                    ConsentInformation.getInstance(builder.context).setConsentStatus(status);
                    // userPrefersAdFree is always false here, as this stub offers no ad-free
                    // option.
                    builder.listener.onConsentFormClosed(status, false);
                })
                .setOnCancelListener(dialog ->
                        builder.listener.onConsentFormClosed(ConsentStatus.UNKNOWN, false))
                .show();
        builder.listener.onConsentFormOpened();
    }
}
