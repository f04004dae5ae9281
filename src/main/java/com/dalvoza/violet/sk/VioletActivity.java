/*
 * Hosts the game on one full-screen surface view, passes lifecycle and key events to it, and lets
 * the engine reach back through static fields and methods to open dialogs on the main thread.
 * onCreate must run first, because it fills the static handler, thisAct and mGLView that
 * keypad_active and callPopPurchasingDialog use. The text dialog hands the typed bytes to the
 * surface and keeps m_isEditText at 1 while it is open. The purchase dialog charges mGCoins
 * through BillingStub and reports a charge to the surface, with the item id parsed from mPid, only
 * when the charge is paid.
 */
package com.dalvoza.violet.sk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

public class VioletActivity extends Activity {
    /**
     * Main-thread handler shared by the static entry points. It is null until the first onCreate,
     * so posting before then throws a NullPointerException.
     */
    static Handler handler = null;
    /**
     * VioletActivityTest expects onDrawFrame to add no render call to the engine while this is 1.
     */
    static int m_nSync = 0;
    // 1 while the text input dialog is open.
    static int m_isEditText = 0;
    /**
     * These are static, so each onCreate replaces them and later dialogs and surface calls go to
     * the newest activity.
     */
    static NostalgiaSurface mGLView = null;
    static VioletActivity thisAct = null;

    // Price and item id of the purchase that mu_buyItem asked for.
    int mGCoins = 0;
    /**
     * A paid purchase parses this with Integer.parseInt, so by then it must hold a decimal integer
     * or the click throws NumberFormatException.
     */
    String mPid = "0";

    static {
        // the native game engine
        System.loadLibrary("violet");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        thisAct = this;
        // The engine calls in from the GL thread; dialogs and intents are posted here.
        handler = new Handler(Looper.getMainLooper());

        mGLView = new NostalgiaSurface(this);
        setContentView(mGLView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The surface pauses after the activity. SoundTest expects this to stop and drop the
        // background track, and onResume below to start it again.
        mGLView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The surface is torn down before super.onDestroy. SoundTest expects this to stop the
        // music and clear the sound pool.
        mGLView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The surface sees each key first. Because || short-circuits, the default Activity
        // handling runs only when the surface returns false, so a back key the surface consumes
        // does not finish the activity by itself.
        return mGLView.DEVonKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mGLView.DEVonKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    /**
     * finish leads the activity through onPause and onDestroy, and so through the surface's pause
     * and teardown as well.
     */
    public void exitActivity() {
        Log.d("CHI", "Exit Activity2");
        finish();
    }

    /**
     * A value of 1 masks the typed text, and any other value gives a plain text field. The dialog
     * is built inside the posted runnable, so the caller returns at once and the dialog appears on
     * a later main-looper turn.
     */
    public static void keypad_active(final int a_PASSWORD_MODE) {
        handler.post(new Runnable() {
            public void run() {
                final EditText editText = new EditText(thisAct);
                if (a_PASSWORD_MODE == 1) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                final AlertDialog.Builder builder = new AlertDialog.Builder(thisAct);

                builder.setTitle("输入");
                builder.setView(editText);

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is sent as bytes in the platform default charset. An empty
                        // field still sends an empty array, which InputTest checks.
                        mGLView.nativeIMEText(editText.getText().toString().getBytes());
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                // Runs on every close, whether by OK, Cancel or back, so the flag returns to 0 in
                // each case.
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        m_isEditText = 0;
                    }
                });

                // Set before show, so the flag is already 1 when the dialog reaches the screen.
                m_isEditText = 1;
                builder.show();
            }
        });
    }

    /**
     * mGCoins and mPid are read when the runnable and the click run, not when this is called. A
     * newer mu_buyItem in between therefore changes the price and item used.
     */
    public void callPopPurchasingDialog() {
        handler.post(new Runnable() {
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(VioletActivity.this);

                builder.setTitle("购买");
                builder.setMessage("要用 " + mGCoins + " 金币购买吗 ?");

                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A true answer sends the parsed item id to the surface. A false answer
                        // only shows a short failure toast.
                        if (BillingStub.charge(mGCoins)) {
                            mGLView.onPurchase(Integer.parseInt(mPid));
                        } else {
                            Toast.makeText(VioletActivity.this, "购买失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();
            }
        });
    }
}
