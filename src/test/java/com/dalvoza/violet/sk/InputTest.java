/*
 * Robolectric tests that drive touch, key and text-dialog input into a freshly set-up activity.
 * They check which dialogs appear and what reaches the engine, read back through
 * VioletActivityTest.engineSinceResume. Helpers build multi-pointer touch events, press and
 * release keys, and click the latest AlertDialog's buttons. Each helper then idles the main looper
 * so that posted runnables have run before any assertion.
 */
package com.dalvoza.violet.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputTest {
    /**
     * Rebuilt before each test. setup runs onCreate through onResume, so engineSinceResume counts
     * only the calls the test itself makes.
     */
    private VioletActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(VioletActivity.class).setup().get();
    }

    /**
     * Makes one pointer per x,y pair, with ids 0, 1, … in order. Integer division drops an odd
     * trailing value, so five values give two pointers.
     */
    private static MotionEvent touch(int action, int... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are 0, with no meta or button state, precision 1 and flags 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Sends a down then an up through dispatchKeyEvent, so both onKeyDown and onKeyUp of the
     * activity run. It then idles the looper so that any dialog the key posts is shown.
     */
    private void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Acts on whichever AlertDialog was shown last, so the test must have opened the dialog first.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneFingerSendsPressMoveRelease() {
        VioletActivity.mGLView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
        VioletActivity.mGLView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 15, 25));
        VioletActivity.mGLView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 15, 25));

        // Each touch becomes one engine line holding an action code and the coordinates, in the
        // order the events were dispatched.
        assertEquals(List.of("nativeEvent1 3 10 20", "nativeEvent1 5 15 25", "nativeEvent1 4 15 25"),
                VioletActivityTest.engineSinceResume());
    }

    @Test
    public void twoFingersSendPointerIndexAndBothPointsAndAThirdIsIgnored() {
        VioletActivity.mGLView.dispatchTouchEvent(touch(261, 10, 20, 30, 40));
        // The third pointer at 50,60 is absent from the expected move line, so at most two points
        // are forwarded.
        VioletActivity.mGLView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 11, 21, 31, 41, 50, 60));
        VioletActivity.mGLView.dispatchTouchEvent(touch(6, 11, 21, 31, 41));

        assertEquals(List.of("nativeEvent2 6 30 40 1 2", "nativeEvent2 8 11 21 31 41",
                "nativeEvent2 7 11 21 0 2"), VioletActivityTest.engineSinceResume());
    }

    @Test
    public void volumeUpRaisesTheMusicStream() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starting from 5 makes the expected 6 show a single step up.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        key(KeyEvent.KEYCODE_VOLUME_UP);

        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void backAsksBeforeExiting() {
        key(KeyEvent.KEYCODE_BACK);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("要终止吗 ?", shadowOf(dialog).getMessage());

        // No closes the dialog and leaves the activity running. The second back then opens a new
        // dialog whose Yes finishes the activity.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        key(KeyEvent.KEYCODE_BACK);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWhileEditingTextOpensNoExitDialog() {
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Reset in finally, so a failing assertion cannot leave the static flag at 1 for later
        // tests in the same process.
        VioletActivity.m_isEditText = 1;
        try {
            assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, up));
        } finally {
            VioletActivity.m_isEditText = 0;
        }
        // With the flag at 1, back is consumed without opening a dialog. With the flag at 0, the
        // same key opens the exit dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, up));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void passwordInputSendsTheTypedTextToTheEngine() {
        // Android_KEYPAD only posts the dialog, so the idle is needed before the field can be
        // fetched.
        NostalgiaSurface.Android_KEYPAD(1);
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // A bit test, because the password variation is ORed with TYPE_CLASS_TEXT.
        assertTrue((field.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        assertEquals(1, VioletActivity.m_isEditText);

        field.setText("hello world");
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, VioletActivity.m_isEditText);
        assertEquals(List.of("nativeIMEText hello world"), VioletActivityTest.engineSinceResume());
    }

    @Test
    public void emptyInputSendsEmptyTextAndCancelSendsNothing() {
        NostalgiaSurface.Android_KEYPAD(0);
        shadowOf(Looper.getMainLooper()).idle();
        // OK on an untouched field sends an empty string, hence the trailing space in the expected
        // line.
        click(DialogInterface.BUTTON_POSITIVE);

        NostalgiaSurface.Android_KEYPAD(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("x");
        // Cancel after typing sends nothing, so only the first dialog's line is expected.
        click(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(0, VioletActivity.m_isEditText);
        assertEquals(List.of("nativeIMEText "), VioletActivityTest.engineSinceResume());
    }
}
