/*
 * Robolectric tests of the purchase path. mu_buyItem sets a price and an item on the activity, the
 * posted dialog asks for confirmation, and BillingStub's answer decides whether the engine hears
 * of the purchase. The paid flag of BillingStub is static and starts false, so unpaidAgain resets
 * it after each test to keep it from leaking into later tests.
 */
package com.dalvoza.violet.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private VioletActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(VioletActivity.class).setup().get();
    }

    @After
    public void unpaidAgain() {
        BillingStub.setPaid(false);
    }

    // Buys pid as the engine does and answers the purchase dialog.
    private static AlertDialog buy(String pid, int button) {
        NostalgiaSurface.mu_buyItem(pid);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // The first idle shows the posted dialog, and this one lets any work posted by the click
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theItemSetsThePrice() {
        // Expected prices are 80 for "3", 150 for "0" and 80 for the non-numeric "gold". Nothing
        // is clicked here, so no id is parsed.
        NostalgiaSurface.mu_buyItem("3");
        assertEquals(80, activity.mGCoins);
        NostalgiaSurface.mu_buyItem("0");
        assertEquals(150, activity.mGCoins);
        NostalgiaSurface.mu_buyItem("gold");
        assertEquals(80, activity.mGCoins);
    }

    @Test
    public void anUnpaidPurchaseFailsAndSendsNothing() {
        AlertDialog dialog = buy("3", DialogInterface.BUTTON_POSITIVE);

        // The message carries the 80 coins set from item "3".
        assertEquals("要用 80 金币购买吗 ?", shadowOf(dialog).getMessage().toString());
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        // An unpaid charge yields only the failure toast and no engine line.
        assertEquals(List.of(), VioletActivityTest.engineSinceResume());
    }

    @Test
    public void aPaidPurchaseReachesTheEngine() {
        BillingStub.setPaid(true);

        buy("3", DialogInterface.BUTTON_POSITIVE);

        // A paid charge reaches the engine as one user event line that carries item 3.
        assertEquals(List.of("nativeUserEvent 10000 3 0"), VioletActivityTest.engineSinceResume());
    }

    @Test
    public void noBuysNothing() {
        BillingStub.setPaid(true);

        AlertDialog dialog = buy("3", DialogInterface.BUTTON_NEGATIVE);

        // No closes the dialog without charging, so nothing reaches the engine even though billing
        // would answer paid.
        assertFalse(dialog.isShowing());
        assertEquals(List.of(), VioletActivityTest.engineSinceResume());
    }

    @Test
    public void linksOpenTheirPagesFromTheHandler() {
        // The link intents are started from a posted runnable. Before the idle no activity has
        // been started, and after it the VIEW intent is there.
        NostalgiaSurface.Port_FaceBook();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent facebook = shadowOf(activity).getNextStartedActivity();

        NostalgiaSurface.Port_twitter();
        shadowOf(Looper.getMainLooper()).idle();
        Intent twitter = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("http://www.facebook.com/ExampleGamePage", facebook.getDataString());
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals("http://www.twitter.com", twitter.getDataString());
    }
}
