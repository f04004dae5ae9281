/*
 * Robolectric tests that the activity installs the surface and its static hooks, and that engine
 * calls arrive in program order. engine and engineSinceResume read each engine call back as one
 * log message under the tag VioletEngine, and the other test classes use them for their checks.
 */
package com.dalvoza.violet.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VioletActivityTest {

    // What reached the native engine stand-in, one line a call.
    static List<String> engine() {
        List<String> lines = new ArrayList<String>();
        // Messages come in logging order, so the list reads as a call sequence.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VioletEngine")) {
            lines.add(item.msg);
        }
        return lines;
    }

    // What reached the engine since the activity last resumed.
    static List<String> engineSinceResume() {
        List<String> lines = engine();
        // If "nativeResume" is absent, lastIndexOf returns -1 and the whole list is returned.
        // Otherwise only the calls after the latest resume are kept, which drops those made during
        // setup.
        return lines.subList(lines.lastIndexOf("nativeResume") + 1, lines.size());
    }

    @Test
    public void startMakesTheSurfaceTheContentView() {
        VioletActivity activity = Robolectric.buildActivity(VioletActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(VioletActivity.mGLView, content.getChildAt(0));
        assertSame(activity, VioletActivity.thisAct);
        assertSame(Looper.getMainLooper(), VioletActivity.handler.getLooper());
        assertNotNull(NostalgiaSurface.m_soundPool);
        // the engine library is loaded: resuming the activity reached it
        assertEquals("nativeResume", engine().get(engine().size() - 1));
    }

    // The program's run: the GL thread's calls, then pause, resume and finish.
    @Test
    public void runsAsTheProgramRunsIt() {
        ActivityController<VioletActivity> controller =
                Robolectric.buildActivity(VioletActivity.class).setup();
        NostalgiaSurface surface = VioletActivity.mGLView;

        // The GL callbacks are called directly on the test thread with null arguments, and only
        // the resulting engine lines are checked.
        surface.onSurfaceCreated(null, null);
        surface.onSurfaceChanged(null, 480, 800);
        surface.onDrawFrame(null);
        surface.onDrawFrame(null);
        // With m_nSync at 1 this third frame adds no render line, so only two nativeRender lines
        // are expected.
        VioletActivity.m_nSync = 1;
        surface.onDrawFrame(null);
        VioletActivity.m_nSync = 0;
        controller.pause();
        controller.resume();
        // The last pause adds nativePause. stop and destroy add nothing to the expected list.
        controller.pause().stop().destroy();

        List<String> lines = engine();
        assertEquals(List.of("nativeInit", "nativeResize 480 800", "nativeRender 15.0",
                "nativeRender 15.0", "nativePause", "nativeResume", "nativePause"),
                lines.subList(lines.indexOf("nativeInit"), lines.size()));
    }

    @Test
    public void currentTimeIsMillisecondsSinceTheEpoch() {
        long before = System.currentTimeMillis();
        double now = NostalgiaSurface.mu_GetCurrentTime("");
        long after = System.currentTimeMillis();

        // Bracketing with currentTimeMillis on both sides shows the value is in epoch
        // milliseconds.
        assertTrue(before <= now && now <= after);
    }
}
