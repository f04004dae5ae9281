/*
 * Robolectric tests of sound. Short effects go through the surface's SoundPool, loaded once per
 * name and played on each call. One looping MediaPlayer background track is replaced, stopped, and
 * released and restarted with the activity's pause and resume. The surface keeps the pool, the
 * player, the loaded effect ids and the current track in static fields, so start resets them
 * before building the activity and forgetTheTrack clears the track afterwards.
 */
package com.dalvoza.violet.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.shanda.violet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    private ActivityController<VioletActivity> controller;

    @Before
    public void start() {
        // the host's part: media info for the players that MediaPlayer.create makes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Cleared so that the effect is loaded anew in this test rather than counted as loaded
        // from an earlier pool.
        NostalgiaSurface.s09 = 0;
        NostalgiaSurface.s25 = 0;
        NostalgiaSurface.m_nCurrentSound = 0;
        NostalgiaSurface.m_mediaPlayer = null;
        controller = Robolectric.buildActivity(VioletActivity.class).setup();
    }

    @After
    public void forgetTheTrack() {
        // so that a later activity's onResume starts no track without media info
        NostalgiaSurface.m_nCurrentSound = 0;
    }

    /**
     * Checks that the player was made from the given resource and is both playing and looping.
     */
    private static void assertPlayingLooped(int track, MediaPlayer player) {
        assertEquals(track, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
    }

    @Test
    public void effectsAreLoadedOnceAndPlayed() {
        NostalgiaSurface.mu_sndPlay("s9");
        // The id from the first load. The second "s9" must leave it unchanged.
        int loaded = NostalgiaSurface.s09;
        NostalgiaSurface.mu_sndPlay("S25");
        NostalgiaSurface.mu_sndPlay("s9");
        NostalgiaSurface.mu_sndPlay("x1");

        ShadowSoundPool pool = shadowOf(NostalgiaSurface.m_soundPool);
        assertEquals(loaded, NostalgiaSurface.s09);
        assertEquals(2, pool.getResourcePlaybacks(R.drawable.s9).size());
        // Two plays of s9 from one load. "S25", written in capitals, still played s25 once.
        assertEquals(1, pool.getResourcePlaybacks(R.drawable.s25).size());
    }

    @Test
    public void oneBackgroundTrackLoopsUntilReplacedOrStopped() {
        NostalgiaSurface.mu_sndPlayBackground("b3");
        MediaPlayer first = NostalgiaSurface.m_mediaPlayer;
        assertPlayingLooped(R.drawable.b3, first);

        NostalgiaSurface.mu_sndPlayBackground("b5");
        // After "b99" the current player is still the b5 one, and the b3 player has reached END,
        // meaning it was released.
        NostalgiaSurface.mu_sndPlayBackground("b99");
        MediaPlayer second = NostalgiaSurface.m_mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertPlayingLooped(R.drawable.b5, second);

        NostalgiaSurface.mu_sndStopBackground("");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void pauseStopsTheTrackAndResumeStartsItAgain() {
        NostalgiaSurface.mu_sndPlayBackground("b2");
        MediaPlayer playing = NostalgiaSurface.m_mediaPlayer;

        // Pause releases the player and clears the field, but the current track is kept, so resume
        // builds a new looping b2 player.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertNull(NostalgiaSurface.m_mediaPlayer);

        controller.resume();
        assertPlayingLooped(R.drawable.b2, NostalgiaSurface.m_mediaPlayer);
    }

    @Test
    public void destroyStopsTheMusicAndReleasesThePool() {
        NostalgiaSurface.mu_sndPlayBackground("b0");
        MediaPlayer playing = NostalgiaSurface.m_mediaPlayer;

        controller.destroy();

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertNull(NostalgiaSurface.m_soundPool);
    }

    @Test
    public void effectsPlayAgainOnTheNextActivitysPool() {
        NostalgiaSurface.mu_sndPlay("s9");
        controller.destroy();
        Robolectric.buildActivity(VioletActivity.class).setup();

        // The first activity's destroy nulled the pool and the new activity made its own, so s9
        // must be loaded again and played once on the new pool.
        NostalgiaSurface.mu_sndPlay("s9");

        assertEquals(1, shadowOf(NostalgiaSurface.m_soundPool).getResourcePlaybacks(R.drawable.s9).size());
    }
}
