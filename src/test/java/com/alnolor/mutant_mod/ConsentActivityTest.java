/*
 * Drives ConsentActivity under Robolectric. The consent SDK classes used here report their results
 * through callbacks posted to the main looper, so each test idles that looper. Each test launches
 * the activity, then answers the form, cancels it or launches a second time. It then checks that
 * MainActivity was started, that the activity is finishing and that a boolean preference holds the
 * expected value. Picking item 0 stores false, while item 1 and cancelling store true. A second
 * launch in the same test reads the stored value and shows no form.
 */
package com.alnolor.mutant_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {

    /**
     * Clearing the shadow's record of the latest dialog lets a later launch in the same test
     * assert that it opened none. Idling runs the posted consent callbacks before the caller
     * inspects anything.
     */
    private ConsentActivity launch() {
        ShadowAlertDialog.reset();
        ConsentActivity activity = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertOpensMainWithStored(ConsentActivity activity, boolean stored) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The default is the opposite of the expected value, so a key that was never written fails
        // the check: with stored true, an absent key reads false.
        assertEquals(stored, activity.getSharedPreferences("mckcfgaxtk", Context.MODE_PRIVATE)
                .getBoolean("Kfh3crgn", !stored));
    }

    @Test
    public void firstLaunchStoresTheChoiceMadeInTheForm() {
        ConsentActivity activity = launch();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        shadowOf(form).clickOnItem(0);
        assertOpensMainWithStored(activity, false);
    }

    @Test
    public void formClosedWithoutAChoiceStoresNonPersonalized() {
        ConsentActivity activity = launch();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        assertOpensMainWithStored(activity, true);
    }

    @Test
    public void laterLaunchSkipsTheFormAndKeepsTheChoice() {
        ConsentActivity activity = launch();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertOpensMainWithStored(activity, true);

        activity = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertOpensMainWithStored(activity, true);
    }
}
