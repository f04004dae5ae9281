/*
 * Bridges an Android GL view to a native engine and serves it with sound, purchase, link, keypad
 * and text-rasterizing helpers. The view is its own renderer. GL callbacks pass surface setup,
 * resizes and frames to the native side on the GL thread. Touch, key, pause and resume callbacks
 * pass input and lifecycle changes to native methods or handle them in Java. The static helpers
 * share state set up by a constructor: the static context, the SoundPool, and the single
 * MediaPlayer with its current track id. No static helper should run before a view has been built.
 * The text helpers all run the same path: refactorString turns escaped newlines into real ones,
 * computeTextProperty and splitString wrap and measure lines, and the image variants draw the
 * lines into an ARGB_8888 bitmap that getPixels flattens to bytes.
 */
package com.dalvoza.violet.sk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.shanda.violet.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws only on request (RENDERMODE_WHEN_DIRTY), so onDrawFrame runs only when a redraw is
 * requested or the surface changes, not in a loop.
 */
class NostalgiaSurface extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * Set by initSound and nulled by onDestroy; the key handlers fetch their own AudioManager on
     * each call instead of reading this field.
     */
    static AudioManager audioManager = null;

    /**
     * Code-only constructor; the static context it stores is what every static helper uses, so the
     * most recently built view's context wins.
     */
    public NostalgiaSurface(Context context) {
        super(context);

        NostalgiaSurface.context = context;

        setFocusableInTouchMode(true);

        // setRenderer starts the GL thread, and GLSurfaceView allows setRenderMode only after it,
        // which is why the mode is set last.
        setRenderer(this);

        requestFocus();

        Log.d("NostalgiaSurface", "START");
        // 0 means running and 2 means paused; the value is only logged, in onResume.
        isPause = 0;
        initSound();

        /* Render the view only when there is a change in the drawing data */
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Layout-inflation constructor; it matches the code-only one except that it also zeroes the
     * lifecycle counters before logging.
     */
    public NostalgiaSurface(Context context, AttributeSet attrs) {
        super(context, attrs);

        NostalgiaSurface.context = context;

        setFocusableInTouchMode(true);

        setRenderer(this);

        requestFocus();

        surfaceCreatedCount = 0;
        surfaceChangedCount = 0;
        resumeCount = 0;
        Log.d("NostalgiaSurface", "START WITH ATTR");
        isPause = 0;
        initSound();

        /* Render the view only when there is a change in the drawing data */
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Posts to VioletActivity.handler so the activity is started on that handler's thread; the
     * ACTION_VIEW intent opens whatever app handles the web address.
     */
    public static void Port_FaceBook() {

        VioletActivity.handler.post(new Runnable() {
            public void run() {
                Uri uri = Uri
                        .parse("http://www.facebook.com/ExampleGamePage");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Same handler-posted ACTION_VIEW launch as Port_FaceBook, with a different address; it
     * depends on the static context being set.
     */
    public static void Port_twitter() {

        VioletActivity.handler.post(new Runnable() {
            public void run() {
                Uri uri = Uri.parse("http://www.twitter.com");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Reports a finished purchase to the native side as event 10000 with the product id as pid and
     * 0 as value.
     */
    public void onPurchase(int a_pid) {
        Log.d("CHI-APP", "onPurchase : " + a_pid);
        nativeUserEvent(MU_SUCCESS_BUY_EVENT, a_pid, 0);
    }

    /**
     * Tears down the shared audio; after this, mu_sndPlay needs a new SoundPool, which only
     * initSound in a newly built view creates.
     */
    public void onDestroy() {
        Log.d("NostalgiaSurface", "onDestroy");

        // The name argument is ignored; this clears m_nCurrentSound only if the track was playing,
        // so a resume will not bring it back.
        mu_sndStopBackground("");

        // destroy resources
        m_soundPool.release();
        m_soundPool = null;
        // The effect ids belong to the released pool; at 0 they are loaded into the next one.
        s09 = s10 = s11 = s12 = s13 = s14 = s15 = s16 = s17 = 0;
        s18 = s19 = s20 = s21 = s22 = s23 = s24 = s25 = 0;
        audioManager = null;
        m_mediaPlayer = null;
    }

    /**
     * Pauses the native engine, then stops and releases the music only if it is playing;
     * m_nCurrentSound is kept so onResume can restart the same track.
     */
    public void onPause() {
        Log.d("NostalgiaSurface", "onPause");
        nativePause();
        isPause = 2;

        if (m_mediaPlayer != null && m_mediaPlayer.isPlaying() == true) {
            m_mediaPlayer.stop();
            m_mediaPlayer.release();
            m_mediaPlayer = null;
        }
    }

    //
    // Event methods
    // ------------------------------------------------------------------------
    public void onResume() {

        Log.d("NostalgiaSurface", "onResume : " + isPause);

        // The native engine resumes first; the Java side then resets its timing fields and
        // restarts music.
        nativeResume();

        // Both timestamps restart at the moment of resume and the frame count goes back to zero,
        // so time spent paused is not counted.
        m_lastUpdateTime = m_FPS_lastSecondStart = System.currentTimeMillis();
        m_FPS_framesThisSecond = 0;

        resumeCount++;
        isPause = 0;

        // resume the background music that was playing before the pause
        if (m_nCurrentSound != 0) {
            // MediaPlayer.create builds a new player from the resource id, so the track restarts
            // from its beginning rather than where it stopped.
            m_mediaPlayer = MediaPlayer.create(context, m_nCurrentSound);
            m_mediaPlayer.setLooping(true);
            m_mediaPlayer.start();
        }
    }

    /**
     * Frame-timing state; in this code it is set here and reset in onResume.
     */
    private float m_FPS_framesThisSecond = 0;
    private long m_FPS_lastSecondStart = System.currentTimeMillis();
    private float m_estFramesPerSecond = 0;
    private long m_lastUpdateTime = System.currentTimeMillis();

    @Override
    public void onDrawFrame(GL10 gl) {

        // A frame is skipped while VioletActivity.m_nSync is 1; the flag stays 1 only while
        // nativeRender runs below.
        if (VioletActivity.m_nSync == 1) {
            Log.d("onDrawFrame", "m_nSync:" + VioletActivity.m_nSync);
            return;
        }

        synchronized (this) {
            VioletActivity.m_nSync = 1;
            // The delta is the constant 1500 / 100.0f = 15.0, not measured elapsed time, so every
            // frame advances the engine by the same step.
            nativeRender(1500 / 100.0f);
            VioletActivity.m_nSync = 0;
        }

    }

    /**
     * Runs on the GL thread after creation and on every size change, and passes the new pixel
     * width and height to the native side.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {

        // native method call
        nativeResize(w, h);
        surfaceChangedCount++;
        Log.d("onSurfaceChanged",
                ":" + resumeCount + "," + surfaceChangedCount + "," + surfaceCreatedCount);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The counter is raised before nativeInit so the log below already includes the current
        // creation.
        surfaceCreatedCount++;
        // This runs again whenever the GL context is recreated, so nativeInit can be called more
        // than once during one run. The counters are only logged.
        nativeInit();
        Log.d("onSurfaceCreated",
                ":" + resumeCount + "," + surfaceChangedCount + "," + surfaceCreatedCount);
    }

    /**
     * Only logs the three lifecycle counters; it changes no state.
     */
    public void onSurfaceLost() {
        Log.d("onSurfaceLost",
                ":" + resumeCount + "," + surfaceChangedCount + "," + surfaceCreatedCount);
    }

    /**
     * Sensor values are discarded here, so no acceleration event reaches the native side.
     */
    public void onSensorChanged(float[] values) {
    }

    /**
     * Returns true (consumed) for Back and the two volume keys and false for the rest. Back does
     * nothing on key down because the exit prompt is shown on key up. Volume keys move the music
     * stream one step with the system volume UI; that is the stream the SoundPool was created on.
     */
    public boolean onKeyDown(int key_code, KeyEvent msg) {

        boolean ret = true;
        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        switch (key_code) {
            case KeyEvent.KEYCODE_BACK:
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                ret = false;
                break;
        }

        return ret;
    }

    /**
     * Back opens a confirm dialog: "yes" calls exitActivity and "no" just cancels the dialog. On
     * key up the volume keys use ADJUST_SAME, which only shows the volume UI without changing the
     * level. The dialog is built on the static context, so that context must be the activity.
     */
    public boolean onKeyUp(int key_code, KeyEvent msg) {

        boolean ret = true;
        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        switch (key_code) {
            case KeyEvent.KEYCODE_BACK:
                // This dialog has the same texts and buttons as button_exit_popup; change both
                // together.
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle("终止");
                builder.setMessage("要终止吗 ?");

                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exitActivity();
                    }
                });

                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                ret = false;
                break;
        }

        return ret;
    }

    /**
     * Same key mapping as onKeyDown, except that Back is logged. It does not override a View
     * method, so it runs only when called directly.
     */
    public boolean DEVonKeyDown(int key_code, KeyEvent msg) {

        boolean ret = true;
        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        switch (key_code) {
            case KeyEvent.KEYCODE_BACK:
                Log.d("onKeyDown", "BACK KEY~~~");
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                ret = false;
                break;

        }

        return ret;
    }

    /**
     * Like onKeyUp, but Back opens the exit prompt only while VioletActivity.m_isEditText is 0;
     * during text entry Back is still consumed and nothing is shown.
     */
    public boolean DEVonKeyUp(int key_code, KeyEvent msg) {

        boolean ret = true;
        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        switch (key_code) {
            case KeyEvent.KEYCODE_BACK:
                if(VioletActivity.m_isEditText == 0)
                    button_exit_popup();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                ret = false;
                break;

        }

        return ret;
    }

    /**
     * Shared exit prompt; exitActivity casts the static context to VioletActivity, so confirming
     * needs that context to be the activity.
     */
    public void button_exit_popup() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("终止");
        builder.setMessage("要终止吗 ?");

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                exitActivity();
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Sends touches to the native side, split by pointer count. Actions not matched below, such as
     * ACTION_CANCEL, are dropped, but the method still returns true, so the view consumes every
     * touch.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Multi touch
        int pointer_cnt = event.getPointerCount();
        if (pointer_cnt > 2) {
            // Only the first two pointers are read. A third finger's down or up carries pointer
            // index 2 in the action, so it matches no branch below and is ignored.
            pointer_cnt = 2;
        }

        // getAction keeps the pointer-index bits; the comparisons below depend on them.
        int event_id = event.getAction();

        // With one pointer, getAction is a plain DOWN, UP or MOVE, and each maps to event 3, 4 or
        // 5 with the pointer's integer pixel position.
        if (pointer_cnt < 2) {
            m_mouse_point[0]= (int) event.getX();
            m_mouse_point[1]= (int) event.getY();
            if (event_id == MotionEvent.ACTION_DOWN) {
                nativeEvent1(MU_POINTER_PRESS_EVENT, m_mouse_point[0], m_mouse_point[1]);
            } else if (event_id == MotionEvent.ACTION_UP) {
                nativeEvent1(MU_POINTER_RELEASE_EVENT, m_mouse_point[0], m_mouse_point[1]);
            } else if (event_id == MotionEvent.ACTION_MOVE) {
                nativeEvent1(MU_POINTER_MOVE_EVENT, m_mouse_point[0], m_mouse_point[1]);
            }
        } else {
            m_mouse_point[0] = (int) event.getX(0);
            m_mouse_point[1] = (int) event.getY(0);
            m_mouse_point2[0] = (int) event.getX(1);
            m_mouse_point2[1] = (int) event.getY(1);
            // The POINTER_2 actions are the POINTER_1 actions with pointer index 1 in the high byte.
            if (event_id == MotionEvent.ACTION_POINTER_1_DOWN) {
                Log.e("onTouchEvent",
                        "multi touch ACTION_POINTER_1_DOWN: " + m_mouse_point[0] + ", " + m_mouse_point[1]);
                nativeEvent2(MU_POINTER_MPRESS_EVENT, m_mouse_point[0], m_mouse_point[1], 0, 2);
            } else if (event_id == MotionEvent.ACTION_POINTER_1_UP) {
                Log.e("onTouchEvent",
                        "multi touch ACTION_POINTER_1_UP: " + m_mouse_point[0] + ", " + m_mouse_point[1]);

                nativeEvent2(MU_POINTER_MRELEASE_EVENT, m_mouse_point[0], m_mouse_point[1], 0, 2);
            } else if (event_id == MotionEvent.ACTION_POINTER_2_DOWN) {
                Log.e("onTouchEvent",
                        "multi touch ACTION_POINTER_2_DOWN: " + m_mouse_point2[0] + ", " + m_mouse_point2[1]);
                nativeEvent2(MU_POINTER_MPRESS_EVENT, m_mouse_point2[0], m_mouse_point2[1], 1, 2);
            } else if (event_id == MotionEvent.ACTION_POINTER_2_UP) {
                Log.e("onTouchEvent",
                        "multi touch ACTION_POINTER_2_UP: " + m_mouse_point2[0] + ", " + m_mouse_point2[1]);
                nativeEvent2(MU_POINTER_MRELEASE_EVENT, m_mouse_point2[0], m_mouse_point2[1], 1, 2);
            } else if (event_id == MotionEvent.ACTION_MOVE) {
                Log.e("onTouchEvent",
                        "multi touch MU_POINTER_MMOVE_EVENT: " + m_mouse_point[0] + ", " + m_mouse_point[1]);
                nativeEvent2(MU_POINTER_MMOVE_EVENT, m_mouse_point[0], m_mouse_point[1], m_mouse_point2[0],
                        m_mouse_point2[1]);
            }
        }

        return true;
    }

    /**
     * Native entry points. nativeInit, nativeResize and nativeRender are called from renderer
     * callbacks on the GL thread. The input and lifecycle ones are called from view and activity
     * callbacks.
     */
    native private void nativeInit();

    native private void nativeDestroy();

    native private void nativeResize(int w, int h);

    /**
     * Receives the fixed 15.0 step from onDrawFrame.
     */
    native private void nativeRender(float delta);

    /**
     * Carries types 3 to 5 with one position.
     */
    native private void nativeEvent1(int type, int x, int y);

    /**
     * Carries types 6 to 8; the meaning of the last three arguments depends on the type, as laid
     * out in onTouchEvent.
     */
    native private void nativeEvent2(int type, int x1, int y1, int x2, int y2);

    native private void nativeNetRecv(byte[] byteArray, int size);

    native private void nativePause();

    native private void nativeResume();

    native public void nativeIMEText(byte[] byteArray);

    /**
     * Used here for purchase success with type 10000.
     */
    native private void nativeUserEvent(int type, int pid, int value);

    /**
     * Written by each constructor and read by every static helper; mu_buyItem and exitActivity
     * cast it to VioletActivity.
     */
    private static Context context;

    /**
     * These numbers are passed as the type argument of the native event methods; renumbering them
     * changes what the native side receives.
     */
    private final int MU_POINTER_PRESS_EVENT = 3;
    private final int MU_POINTER_RELEASE_EVENT = 4;
    private final int MU_POINTER_MOVE_EVENT = 5;
    private final int MU_POINTER_MPRESS_EVENT = 6;
    private final int MU_POINTER_MRELEASE_EVENT = 7;
    private final int MU_POINTER_MMOVE_EVENT = 8;
    private final int MU_ACCELERATION_EVENT = 9;
    private final int MU_SUCCESS_BUY_EVENT = 10000;

    /*
     * *********************************************************** Sound 관련 c++
     * call friendly function definition start
     */
    static SoundPool m_soundPool = null;
    /**
     * Raw resource ids for the background tracks, filled in by initSound; they stay 0 until a view
     * has been built.
     */
    static int bgm0 = 0;
    static int bgm1 = 0;
    static int bgm2 = 0;
    static int bgm3 = 0;
    static int bgm4 = 0;
    static int bgm5 = 0;
    static int bgm6 = 0;
    static int bgm7 = 0;
    static int bgm8 = 0;

    /**
     * SoundPool sample ids for effects; 0 means not yet loaded into the current pool, and
     * mu_sndPlay loads a sample when it finds 0.
     */
    static int s09 = 0;
    static int s10 = 0;
    static int s11 = 0;
    static int s12 = 0;
    static int s13 = 0;
    static int s14 = 0;
    static int s15 = 0;
    static int s16 = 0;
    static int s17 = 0;
    static int s18 = 0;
    static int s19 = 0;
    static int s20 = 0;
    static int s21 = 0;
    static int s22 = 0;
    static int s23 = 0;
    static int s24 = 0;
    static int s25 = 0;

    /**
     * Resource id of the background track last started. It is 0 when none is set, is cleared only
     * when mu_sndStopBackground stops a playing track, and is read by onResume to restart music.
     */
    static int m_nCurrentSound = 0;

    /**
     * The one shared player for background music; stopping and starting always replace this
     * instance rather than reusing it.
     */
    static MediaPlayer m_mediaPlayer = null;

    /**
     * Scratch coordinates reused for every touch event; they hold only the latest event's
     * positions.
     */
    private int[] m_mouse_point = new int[2];
    private int[] m_mouse_point2 = new int[2];

    /**
     * Creates a SoundPool that plays at most 5 streams at once on the music stream. It stores the
     * nine background track ids; effects are not loaded here.
     */
    private void initSound() {

        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        // Replaces the static pool, so any sample ids kept from an earlier pool no longer apply to
        // this one.
        m_soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        bgm0 = R.drawable.b0;
        bgm1 = R.drawable.b1;
        bgm2 = R.drawable.b2;
        bgm3 = R.drawable.b3;
        bgm4 = R.drawable.b4;
        bgm5 = R.drawable.b5;
        bgm6 = R.drawable.b6;
        bgm7 = R.drawable.b7;
        bgm8 = R.drawable.b8;

    }

    /**
     * Names are matched ignoring case against s9 through s25 (s9, not s09); any other name plays
     * nothing. SoundPool.load decodes in the background, so the first request for a name can come
     * before its sample is ready to play. Loading uses VioletActivity.mGLView's context, not the
     * static one.
     */
    public static void mu_sndPlay(String sndName) {

        int sound = 0;

        // effects are loaded into the sound pool on first use
        if (sndName.equalsIgnoreCase("s9")) {
            if (s09 == 0) {
                s09 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s9, 1);
            }
            sound = s09;
        }else if(sndName.equalsIgnoreCase("s10")){
            if (s10 == 0) {
                s10 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s10, 1);
            }
            sound = s10;
        }else if(sndName.equalsIgnoreCase("s11")){
            if (s11 == 0) {
                s11 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s11, 1);
            }
            sound = s11;
        }else if(sndName.equalsIgnoreCase("s12")){
            if (s12 == 0) {
                s12 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s12, 1);
            }
            sound = s12;
        }else if(sndName.equalsIgnoreCase("s13")){
            if (s13 == 0) {
                s13 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s13, 1);
            }
            sound = s13;
        }else if(sndName.equalsIgnoreCase("s14")){
            if (s14 == 0) {
                s14 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s14, 1);
            }
            sound = s14;
        }else if(sndName.equalsIgnoreCase("s15")){
            if (s15 == 0) {
                s15 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s15, 1);
            }
            sound = s15;
        }else if(sndName.equalsIgnoreCase("s16")){
            if (s16 == 0) {
                s16 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s16, 1);
            }
            sound = s16;
        }else if(sndName.equalsIgnoreCase("s17")){
            if (s17 == 0) {
                s17 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s17, 1);
            }
            sound = s17;
        }else if(sndName.equalsIgnoreCase("s18")){
            if (s18 == 0) {
                s18 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s18, 1);
            }
            sound = s18;
        }else if(sndName.equalsIgnoreCase("s19")){
            if (s19 == 0) {
                s19 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s19, 1);
            }
            sound = s19;
        }else if(sndName.equalsIgnoreCase("s20")){
            if (s20 == 0) {
                s20 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s20, 1);
            }
            sound = s20;
        }else if(sndName.equalsIgnoreCase("s21")){
            if (s21 == 0) {
                s21 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s21, 1);
            }
            sound = s21;
        }else if(sndName.equalsIgnoreCase("s22")){
            if (s22 == 0) {
                s22 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s22, 1);
            }
            sound = s22;
        }else if(sndName.equalsIgnoreCase("s23")){
            if (s23 == 0) {
                s23 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s23, 1);
            }
            sound = s23;
        }else if(sndName.equalsIgnoreCase("s24")){
            if (s24 == 0) {
                s24 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s24, 1);
            }
            sound = s24;
        }else if(sndName.equalsIgnoreCase("s25")){
            if (s25 == 0) {
                s25 = m_soundPool.load(VioletActivity.mGLView.getContext(),
                        R.drawable.s25, 1);
            }
            sound = s25;
        }

        if (sound != 0) {
            // Arguments: full left and right volume, priority 1, loop 0 (play once), rate 1
            // (normal speed).
            m_soundPool.play(sound, 1, 1, 1, 0, 1);
        }
    }

    /**
     * Case-insensitive: for example "B3" selects bgm3. An unknown name returns at once and leaves
     * any current music untouched. Otherwise a playing track is stopped and released, the new id
     * is recorded for onResume, and a looping player is started.
     */
    public static void mu_sndPlayBackground(String sndName) {

        int bgm = 0;

        if (sndName.equalsIgnoreCase("b0") == true) {
            bgm = bgm0;
        } else if (sndName.equalsIgnoreCase("b1") == true) {
            bgm = bgm1;
        } else if (sndName.equalsIgnoreCase("b2") == true) {
            bgm = bgm2;
        } else if (sndName.equalsIgnoreCase("b3") == true) {
            bgm = bgm3;
        } else if (sndName.equalsIgnoreCase("b4") == true) {
            bgm = bgm4;
        } else if (sndName.equalsIgnoreCase("b5") == true) {
            bgm = bgm5;
        } else if (sndName.equalsIgnoreCase("b6") == true) {
            bgm = bgm6;
        } else if (sndName.equalsIgnoreCase("b7") == true) {
            bgm = bgm7;
        } else if (sndName.equalsIgnoreCase("b8") == true) {
            bgm = bgm8;
        } else {
            return;
        }

        if (m_mediaPlayer != null && m_mediaPlayer.isPlaying() == true) {
            m_mediaPlayer.stop();
            m_mediaPlayer.release();
            m_mediaPlayer = null;
        }

        m_nCurrentSound = bgm;
        m_mediaPlayer = MediaPlayer.create(context, bgm);
        m_mediaPlayer.setLooping(true);
        m_mediaPlayer.start();
    }

    /**
     * The name is ignored. Nothing happens unless a track is playing; then it is released and
     * m_nCurrentSound goes to 0, so onResume will not restart it.
     */
    public static void mu_sndStopBackground(String sndName) {

        if (m_mediaPlayer != null && m_mediaPlayer.isPlaying()) {
            m_mediaPlayer.stop();
            m_mediaPlayer.release();
            m_mediaPlayer = null;
            Log.d("mu_sndStopBackground", "Stopped");
            m_nCurrentSound = 0;
        }
    }

    // 아래는 인앱결제 관련 함수임
    public static void mu_buyItem(String a_pid) {

        // Every id not listed, including non-numeric ones, gets 80. The amount and the id are
        // stored on the activity before the purchase dialog opens.
        if (a_pid.equalsIgnoreCase("0") == true) {
            ((VioletActivity) context).mGCoins = 150;
        } else if (a_pid.equalsIgnoreCase("1") == true) {
            ((VioletActivity) context).mGCoins = 150;
        } else if (a_pid.equalsIgnoreCase("2") == true) {
            ((VioletActivity) context).mGCoins = 150;
        } else if (a_pid.equalsIgnoreCase("3") == true) {
            ((VioletActivity) context).mGCoins = 80;
        } else if (a_pid.equalsIgnoreCase("4") == true) {
            ((VioletActivity) context).mGCoins = 80;
        } else if (a_pid.equalsIgnoreCase("5") == true) {
            ((VioletActivity) context).mGCoins = 150;
        } else if (a_pid.equalsIgnoreCase("6") == true) {
            ((VioletActivity) context).mGCoins = 150;
        } else if (a_pid.equalsIgnoreCase("7") == true) {
            ((VioletActivity) context).mGCoins = 150;
        } else if (a_pid.equalsIgnoreCase("8") == true) {
            ((VioletActivity) context).mGCoins = 150;
        } else if (a_pid.equalsIgnoreCase("9") == true) {
            ((VioletActivity) context).mGCoins = 150;
        } else if (a_pid.equalsIgnoreCase("10") == true) {
            ((VioletActivity) context).mGCoins = 150;
        } else if (a_pid.equalsIgnoreCase("11") == true) {
            ((VioletActivity) context).mGCoins = 150;
        } else if (a_pid.equalsIgnoreCase("12") == true) {
            ((VioletActivity) context).mGCoins = 80;
        } else if (a_pid.equalsIgnoreCase("13") == true) {
            ((VioletActivity) context).mGCoins = 80;
        } else if (a_pid.equalsIgnoreCase("14") == true) {
            ((VioletActivity) context).mGCoins = 80;
        } else if (a_pid.equalsIgnoreCase("15") == true) {
            ((VioletActivity) context).mGCoins = 80;
        } else if (a_pid.equalsIgnoreCase("16") == true) {
            ((VioletActivity) context).mGCoins = 80;
        } else if (a_pid.equalsIgnoreCase("17") == true) {
            ((VioletActivity) context).mGCoins = 80;
        } else if (a_pid.equalsIgnoreCase("18") == true) {
            ((VioletActivity) context).mGCoins = 80;
        } else if (a_pid.equalsIgnoreCase("19") == true) {
            ((VioletActivity) context).mGCoins = 80;
        } else {
            ((VioletActivity) context).mGCoins = 80;
        }
        ((VioletActivity) context).mPid = a_pid;

        // Called on VioletActivity.thisAct, while the amount and id were written through the
        // static context; the dialog sees them only when both refer to the same activity.
        VioletActivity.thisAct.callPopPurchasingDialog();

    }

    /**
     * Has no body, so calls to it have no effect.
     */
    public static void mu_go_tstore(String a_pid) {
    }

    /**
     * Wall-clock milliseconds returned as a double; the argument is ignored. Millisecond counts
     * are far below 2^53, so the conversion loses nothing.
     */
    public static double mu_GetCurrentTime(String a_cmd) {
        return System.currentTimeMillis();
    }

    /**
     * Lifecycle counters that are only written to the logs.
     */
    int resumeCount = 0, surfaceChangedCount = 0, surfaceCreatedCount = 0;
    int isPause = 0;

    /**
     * Hands the exit to the activity; the cast requires the static context to be a VioletActivity.
     */
    private void exitActivity() {

        Log.d("CHI", "Exit Activity1");
        ((VioletActivity) context).exitActivity();
    }

    /**
     * Measures text without wrapping: width and height limits are 0, so lines break only at
     * newlines. The result is {widest line, line count × line height}. For example, "ab" +
     * backslash-n + "cd" becomes two lines, and at a line height of 20 the height is 40.
     */
    public static int[] get_text_info(String a_str, int a_size) {
        int[] width_height = new int[2];

        a_str = refactorString(a_str);
        // create paint
        Paint paint = newPaint(a_size, 0);
        paint.setAntiAlias(true); // for hq

        TextProperty textProperty = computeTextProperty(a_str, paint, 0, 0, 0);
        width_height[0] = textProperty.maxWidth;
        width_height[1] = textProperty.totalHeight;

        return width_height;
    }

    /**
     * Renders text into a byte array of ARGB_8888 pixels. When a_height is 0 the bitmap is as tall
     * as the text. Otherwise it is a_height tall and the text is centered vertically. Lines that
     * do not fit the height are dropped by splitString.
     */
    public static byte[] get_text_image(String a_str, int a_size, int a_color,
                                        int a_width, int a_height) {

        a_str = refactorString(a_str);

        // create paint
        Paint paint = newPaint(a_size, 0);

        // a_color is packed as RGBA: red in bits 24–31, green in 16–23, blue in 8–15, alpha in
        // 0–7. For example, 0xFF0000FF gives R=255, G=0, B=0, A=255, which is opaque red, then
        // reordered for setARGB.
        char R = (char) (((a_color) >> 24) & 0xff);
        char G = (char) (((a_color) >> 16) & 0xff);
        char B = (char) (((a_color) >> 8) & 0xff);
        char A = (char) (((a_color) & 0xff));

        paint.setARGB(A, R, G, B);
        paint.setStrokeCap(Paint.Cap.ROUND); // better when stroke width is big.
        paint.setAntiAlias(true); // for hq

        TextProperty textProperty = computeTextProperty(a_str, paint, a_width,
                a_height, 1);

        // A fixed a_height overrides the measured height, and the centering offset below then
        // splits the spare space.
        int height = 0;
        if (a_height == 0) {
            height = textProperty.totalHeight;
        } else {
            height = a_height;
        }
        // create bitmap
        Bitmap bitmap = Bitmap.createBitmap(textProperty.maxWidth, height,
                Bitmap.Config.ARGB_8888);
        // Bitmap.createBitmap rejects a width or height of 0, so the text must measure wider than
        // zero.
        Canvas canvas = new Canvas(bitmap);

        // start draw
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int x, y;
        if (a_height == 0) {
            // Placing the first baseline at -ascent puts the top of the first line at pixel row 0.
            y = -fm.ascent; // 0 to maxHeight
        } else {
            // Centers the block vertically: with ascent -16, a_height 100 and totalHeight 60, the
            // first baseline is 16 + 20 = 36.
            y = -fm.ascent + (a_height - textProperty.totalHeight) / 2;
        }
        // computeX returns 0, so every line starts at the left edge; each baseline moves down by
        // one line height.
        for (String line : textProperty.lines) {
            x = computeX(paint, line, textProperty.maxWidth, 0);
            canvas.drawText(line, x, y, paint);
            y += textProperty.heightPerLine;
        }

        // from bitmap to byte[]
        return getPixels(bitmap);
    }

    /**
     * Measures wrapped text. maxHeight is fixed at 0, so lines are limited only by a_width, and
     * the returned height is always line count × line height.
     */
    public static int[] get_textview_info_height(String a_str, int a_size,
                                                 int a_width) {
        int maxHeight = 0;
        a_str = refactorString(a_str);

        // create paint
        Paint paint = newPaint(a_size, 0);
        paint.setAntiAlias(true); // for hq

        TextProperty textProperty = computeTextProperty(a_str, paint, a_width,
                maxHeight, 0);

        int[] width_height = new int[2];
        width_height[0] = textProperty.maxWidth;
        if (maxHeight == 0) {
            width_height[1] = textProperty.totalHeight;
        } else {
            width_height[1] = maxHeight;
        }

        return width_height;
    }

    /**
     * Same as get_text_image, except that the bitmap width is forced to a_width after measuring,
     * so the canvas is exactly the requested width even when the text is narrower.
     */
    public static byte[] get_textview_image(String a_str, int a_size,
                                            int a_color, int a_width, int a_height) {
        a_str = refactorString(a_str);

        // create paint
        Paint paint = newPaint(a_size, 0);

        char R = (char) (((a_color) >> 24) & 0xff);
        char G = (char) (((a_color) >> 16) & 0xff);
        char B = (char) (((a_color) >> 8) & 0xff);
        char A = (char) (((a_color) & 0xff));

        paint.setARGB(A, R, G, B);
        paint.setStrokeCap(Paint.Cap.ROUND); // better when stroke width is big.
        paint.setAntiAlias(true); // for hq

        TextProperty textProperty = computeTextProperty(a_str, paint, a_width,
                a_height, 1);
        // This overrides the measured width, so a_width must be positive for createBitmap to
        // succeed.
        textProperty.maxWidth = a_width;

        int height = 0;
        if (a_height == 0) {
            height = textProperty.totalHeight;
        } else {
            height = a_height;
        }
        // create bitmap
        Bitmap bitmap = Bitmap.createBitmap(textProperty.maxWidth, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // start draw
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int x, y;
        if (a_height == 0) {
            y = -fm.ascent; // 0 to maxHeight
        } else {
            y = -fm.ascent + (a_height - textProperty.totalHeight) / 2;
        }
        for (String line : textProperty.lines) {
            x = computeX(paint, line, textProperty.maxWidth, 0);
            canvas.drawText(line, x, y, paint);
            y += textProperty.heightPerLine;
        }

        // from bitmap to byte[]
        return getPixels(bitmap);
    }

    // Text Align를 위한 클래스
    private static class TextProperty {
        // that contains the maximum width and the height of text that
        // been given
        int maxWidth, heightPerLine, totalHeight;

        // line that start with 0.
        String[] lines;

        /**
         * The total height is the line count times the line height; for example, 3 lines at 20
         * give 60.
         */
        TextProperty(int w, int h, String[] lines) {
            maxWidth = w;
            heightPerLine = h;

            totalHeight = lines.length * h;

            // set lines class variable
            this.lines = lines;
        }
    }

    /**
     * Ignores its arguments and returns 0; with the paint set to Align.LEFT, every line is drawn
     * flush left.
     */
    private static int computeX(Paint paint, String text, int maxWidth,
                                int a_alignment) {
        return 0;
    }

    /**
     * Line height is descent minus ascent (ascent is negative): ascent -16 and descent 4 give 20.
     * The width is the full maxWidth when splitString returned more lines than there are newline
     * pieces, meaning something was wrapped. Otherwise it is the widest measured line. Either way
     * it is capped at maxWidth when maxWidth is positive.
     */
    private static TextProperty computeTextProperty(String text, Paint paint,
                                                    int maxWidth, int maxHeight, int isFix) {
        // compute the height
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int heightPerLine = (int) Math.ceil(fm.descent - fm.ascent);

        // These pieces are counted only to tell whether wrapping added lines. If height truncation
        // removes lines, the measured-width branch is used even for wrapped text.
        String[] splitlines = text.split("\\n");

        // divide string with \n or maxHeight and maxWidth
        String[] lines = splitString(text, maxHeight, maxWidth, paint);

        // compute the maximum width
        int watchdog = 0;
        int maxContentWidth = 0;
        int temp;

        boolean flag = false;
        // With one line or fewer, the width is always measured, even when a single piece was
        // wrapped and then cut down to one line.
        if (lines.length <= 1)
            flag = false;
        else if (splitlines.length >= lines.length) {
            flag = false;
        } else {
            flag = true;
        }
        if (flag == true)
            maxContentWidth = maxWidth;
        else {
            for (String line : lines) {
                temp = (int) Math.ceil(paint.measureText(line, 0, line.length()));

                if (temp > maxContentWidth)
                    maxContentWidth = temp;

                // The watchdog only logs lines after the tenth; it never stops the loop.
                watchdog++;
                if (watchdog > 10) {
                    Log.e("Compute", "watchdog1 :" + line);
                }
            }
        }

        // Keeps a measured width within the box; for example, a measured 230 with maxWidth 200
        // becomes 200.
        if (maxContentWidth > maxWidth && maxWidth > 0) {
            maxContentWidth = maxWidth;
        }

        // return the text property for further operation;
        return new TextProperty(maxContentWidth, heightPerLine, lines);
    }

    // \n 및 MaxWidth, MaxHeight에 의해 자동분리된 문자리스트를 추출하는 함수

    // CASE 1 : After divided by the \n: 각각의 라인이 MaxWidth보다 작아야함 => 아니라면
    // 그 라인을 MaxWidth에 맞게 나누어 추가
    // CASE 2 : After MaxWidth and each line < MaxHeight
    private static String[] splitString(String text, int maxHeight,
                                        int maxWidth, Paint paint) {
        // CASE 1 :
        String[] lines = text.split("\\n");

        // CASE 2 : maxWidth
        // CASE 3 : maxHeight
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Must match the line height computed in computeTextProperty, since the line limit here is
        // what keeps the text inside maxHeight.
        int heightPerLine = (int) Math.ceil(fm.descent - fm.ascent);
        // Integer division: maxHeight 100 with a line height of 20 allows 5 lines. maxHeight 0, or
        // a height smaller than one line, gives 0.
        int lineLimit = maxHeight / heightPerLine;

        // CASE 1 and 2
        if (maxWidth != 0) {
            int lineWidth;
            LinkedList<String> strList = new LinkedList<String>();
            for (String line : lines) {
                lineWidth = (int) Math.ceil(paint.measureText(line));
                if (lineWidth > maxWidth) {
                    strList.addAll(divideStringWithMaxWidth(paint, line,
                            maxWidth));
                } else {
                    // 지정된 폭에 맞을 경우
                    strList.add(line);
                }

                // CASE 3
                if (lineLimit > 0) {
                    // Stops taking further pieces once the limit is reached; one wrapped piece can
                    // still overshoot it, which the trim below handles.
                    if (strList.size() >= lineLimit) {
                        break;
                    }
                }
            }

            // CASE 3 : lineLimit보다 넘는 줄은 리스트 끝에서 제거한다.
            if (lineLimit > 0) {
                // Drops lines from the end until the count matches. For example, with a limit of 3
                // and a first piece that wraps into 4 lines, the fourth line is removed.
                if (strList.size() > lineLimit) {
                    do {
                        strList.removeLast();
                    } while (strList.size() > lineLimit);
                }
            }

            String[] a_array = new String[strList.size()];
            strList.toArray(a_array);

            return a_array;

        } else if ((maxHeight != 0)
                && (lines.length > lineLimit)) {
            // Height-only case: keeps the first lineLimit pieces. If maxHeight is nonzero but less
            // than one line, lineLimit is 0 and the result is empty.
            LinkedList<String> strList = new LinkedList<String>();

            for (int i = 0; i < lineLimit; i++) {
                strList.add(lines[i]);
            }

            // CASE 3.to convert to array (String[]) -> Fixed String List
            String[] a_array = new String[strList.size()];
            strList.toArray(a_array);

            return a_array;
        } else {
            // CASE 1,2 that fits on the text
            return lines;
        }
    }

    // 입력된 maxWidth에 맞는 문장을 각각 String List로 잘라서 출력해주는 함수
    private static LinkedList<String> divideStringWithMaxWidth(Paint paint,
                                                               String text, int maxWidth) {
        int lastIndexOfSpace;

        int tempWidth;
        int lineStart = 0;
        int lineEnd = 0;
        int strLength = text.length();

        LinkedList<String> strList = new LinkedList<String>();

        String strTemp;
        // The measured span grows by one character at a time from lineStart. The last character
        // can trigger a cut too, unless it stands alone; the tail is added after the loop.
        for (int i = 1; i <= strLength; i++) {
            lineEnd = i;

            tempWidth = (int) Math.ceil(paint.measureText(text, lineStart,
                    lineEnd));

            // Stops when the last character would be measured on its own; that character is then
            // added as the tail after the loop.
            if (i >= strLength && lineEnd - lineStart == 1) {
                break;
            }

            if (tempWidth >= maxWidth) {
                strTemp = text.substring(0, i);
                strTemp.lastIndexOf(" ");
                // wrapping at spaces is disabled; lines are always cut by width
                lastIndexOfSpace = -1;

                if (lastIndexOfSpace != -1) {
                    strList.add(text.substring(lineStart, lastIndexOfSpace));
                    i = lastIndexOfSpace;
                } else
                {
                    // If the span is wider than maxWidth, the last character moves to the next
                    // line, unless it is the only one. If it is exactly maxWidth, it stays. E.g.
                    // with 10 px per char and maxWidth 50, "abcdefgh" yields "abcde" and "fgh".
                    if (tempWidth > maxWidth && i - 1 > lineStart) {
                        strList.add(text.substring(lineStart, i - 1));
                        // After stepping back, the next pass starts a new span at the character
                        // that did not fit, because lineStart is set to this i.
                        i--;
                    } else {
                        // A span exactly maxWidth wide is kept whole. A single character wider
                        // than maxWidth is also kept, alone on its line.
                        strList.add(text.substring(lineStart, i));
                    }
                }

                lineStart = i;
            }

        }

        // Whatever did not reach maxWidth becomes the last line; for example, "fgh" in the case
        // described above.
        if (lineStart < strLength) {
            strList.add(text.substring(lineStart));
        }

        return strList;
    }

    /**
     * The alignment argument is ignored. The text size is in pixels, and white is only a default
     * that the image helpers replace with setARGB.
     */
    private static Paint newPaint(int fontSize, int alignment) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true); // for hq

        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));

        paint.setTextAlign(Paint.Align.LEFT);

        return paint;
    }

    /**
     * Replaces each two-character sequence of backslash and n with a real newline; for example,
     * the four characters a, \, n, b become "a", newline, "b". Empty input returns a single space
     * so that later measuring and drawing have something to work with.
     */
    private static String refactorString(String strStream) {
        int index = 0;
        int indexBefore = index;

        // 입력값이 공백이 아닐 경우에만 실행
        if (strStream.compareTo("") != 0) {
            StringBuilder strBuilder = new StringBuilder(strStream);
            // indexOf points at the backslash of the match, so the check below always passes for a
            // found match.
            index = strBuilder.indexOf("\\n");

            while (index != -1) {
                // 만약 처음노드(0번) 또는 \의 바로 뒤의 글자 n 일때만 실행함
                if (index == 0 || strBuilder.charAt(index) == '\\') {
                    // The first deletion removes the backslash. The n then shifts into the same
                    // index, and the second deletion removes it.
                    strBuilder.deleteCharAt(index);
                    strBuilder.deleteCharAt(index);
                    strBuilder.insert(index, "\n");

                    // One step moves past the inserted newline before the next search, and the
                    // loop stops if that runs off the end.
                    index++;

                    // Stops once the position passes or reaches the end, since no further match
                    // can follow.
                    if (index > strBuilder.length())
                        break;

                    if (index == strBuilder.length()) {
                        break;
                    }
                } else {
                    index++;

                    if (index > strBuilder.length())
                        break;

                    if (index == strBuilder.length()) {
                        break;
                    }
                }

                indexBefore = index;
                // The search resumes just after the inserted newline, so text that has already
                // been converted is not scanned again.
                index = strBuilder.indexOf("\\n", indexBefore);
            }

            return strBuilder.toString();
        } else // 만약 입력값이 공백일 때는 바로 공백값을 되돌려줌
        {
            // Callers get a one-space string instead of an empty one.
            return " ";
        }
    }

    /**
     * Four bytes per pixel for ARGB_8888; for example, a 100 × 40 bitmap gives 16000 bytes. A null
     * bitmap gives null.
     */
    private static byte[] getPixels(Bitmap bitmap) {
        if (bitmap != null) {
            int bytes = bitmap.getWidth() * bitmap.getHeight() * 4; // ARGB_8888
            byte[] pixels = new byte[bytes];
            ByteBuffer buf = ByteBuffer.wrap(pixels);
            buf.order(ByteOrder.nativeOrder());
            // Copies the bitmap's pixel memory into the wrapped array as raw bytes.
            bitmap.copyPixelsToBuffer(buf);
            return pixels;
        } else {
            return null;
        }
    }

    /**
     * Passes the mode flag unchanged to VioletActivity.keypad_active.
     */
    public static void Android_KEYPAD(final int a_PASSWORD_MODE) {
        VioletActivity.keypad_active(a_PASSWORD_MODE);
    }

    /**
     * Has no body, so the on/off flag has no effect.
     */
    public static void Android_BANNER(final int a_ON_OR_OFF) {
    }
}
