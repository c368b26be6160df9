/*
 * Checks MainActivity under Robolectric. The ad and consent SDK classes used here deliver their
 * results as posted main-thread callbacks, so tests idle the looper before asserting what those
 * callbacks cause. The tests cover the page views revealed after ads load and the two buttons per
 * page. Those buttons open PageActivity only after the interstitial has been shown and dismissed.
 * The menu's two links and its consent form are covered too. JUnit builds a new instance per test,
 * so every test gets its own freshly set-up activity.
 */
package com.alnolor.mutant_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * There is one row per page, pages 1 to 5 in order. The first two IDs are the views clicked to
     * open the page and the third is its label, so PAGE_VIEWS[2][2] is page 3's label.
     */
    private static final int[][] PAGE_VIEWS = {
            {R.id.xexfjx36m, R.id.x9wlagrcsp, R.id.zaxknwvpai},
            {R.id.Ngwz9furllfs7i5, R.id.oc9agsaxahc0, R.id.j4ckdtuvsraq},
            {R.id.gi8pjw2paizpz, R.id.Vuiht7cedwkmx, R.id.X404ij3zm9whkm},
            {R.id.N5vwafggaf, R.id.bljmzqgrlntyscb3, R.id.gvjaenjt5qb2t844},
            {R.id.Wicimtj6, R.id.Fwcvnvz37i4, R.id.Mascinzobjzbq}};

    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePagesOnceTheAdsHaveLoaded() {
        // Runs the posted initialization and ad-load callbacks before the layout is inspected.
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.kd1gx0tmxpyyqhfp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wrhxhmz2enza).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerAdView).getVisibility());
        for (int page = 1; page <= 5; page++) {
            TextView label = activity.findViewById(PAGE_VIEWS[page - 1][2]);
            // For page 3 the expected text is the string resource followed by " 3".
            assertEquals(activity.getString(R.string.Wgvtzmx3n6l) + " " + page, label.getText());
        }
    }

    @Test
    public void eachPageOpensAfterTheInterstitial() {
        for (int page = 1; page <= 5; page++) {
            for (int button = 0; button < 2; button++) {
                // Cycling the lifecycle and idling before every click lets whatever the resume
                // starts, including posted load callbacks, finish first.
                controller.pause().resume();
                idle();
                activity.findViewById(PAGE_VIEWS[page - 1][button]).performClick();
                // The interstitial reports itself shown and dismissed only in a posted callback,
                // so no page may start before the looper runs.
                assertNull(shadowOf(activity).getNextStartedActivity());
                idle();
                // getNextStartedActivity removes the intent it returns, so each check sees only
                // the start caused by the latest click.
                Intent next = shadowOf(activity).getNextStartedActivity();
                assertEquals(PageActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(String.valueOf(page), next.getStringExtra("Jsyycitkmp8amcb"));
            }
        }
        // The ad was shown, so a click before the next load opens the page directly.
        activity.findViewById(R.id.x9wlagrcsp).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("Jsyycitkmp8amcb"));

        PageActivity pageActivity = Robolectric.buildActivity(PageActivity.class, next).setup().get();
        TextView title = pageActivity.findViewById(R.id.page_title);
        assertEquals(activity.getString(R.string.Wgvtzmx3n6l) + " 1", title.getText());
    }

    @Test
    public void menuOpensTheLinksAndTheConsentForm() {
        shadowOf(activity).clickMenuItem(R.id.Moycdb9hb2kkw8psl);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.L6qnood)), link.getData());
        shadowOf(activity).clickMenuItem(R.id.Uwk1osieb2pldiw);
        assertEquals(Uri.parse(activity.getString(R.string.e9pdwk1wvjdhfpk)),
                shadowOf(activity).getNextStartedActivity().getData());

        shadowOf(activity).clickMenuItem(R.id.psyzcxiw7awp5);
        idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // personalizedAds is read by reflection, so renaming that field breaks this test only at
        // run time.
        assertTrue(ReflectionHelpers.<Boolean>getField(activity, "personalizedAds"));
        shadowOf(form).clickOnItem(1);
        // The false default means the check passes only if true was actually written under this
        // key.
        assertTrue(activity.getSharedPreferences("mckcfgaxtk", Context.MODE_PRIVATE)
                .getBoolean("Kfh3crgn", false));
        // Later ad requests follow the new choice without a restart.
        assertFalse(ReflectionHelpers.<Boolean>getField(activity, "personalizedAds"));
    }
}
