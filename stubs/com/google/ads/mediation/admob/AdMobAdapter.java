// Stand-in for the Google Mobile Ads SDK, which no registry here serves: names the adapter whose extras an AdRequest carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
