/*
 * Plays the settings screen and its neighbours by taps from the menu: sound toggling, the reset
 * button, About, and the back button at the top-left corner of each screen. toSetting opens
 * Settings from the menu at the start of most tests. Results are read back through the saved
 * preferences, the static BaseScene.ON flag and the menu music object held in CSound. The last
 * test calls MediaHelper directly, for a sound whose load fails.
 */
package com.ps.game.redridinghood.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.object.resource.helper.MediaHelper;
import com.ps.game.redridinghood.util.TiledButton;

import org.anddev.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 to 9: settings, sound, reset, About and the back buttons. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * These are the boolean keys that reset must write back as false; each one is first saved as
     * true below.
     */
    private static final String[] MEDALS = {"100banh", "500banh", "200banh", "150bong", "100bong", "50bong",
            "xem", "thoat_dong", "thoat_rung"};

    private static Play toSetting() {
        Play play = Play.toMenu();
        play.tap(90, 430);
        play.waitFor(Setting.class, 0);
        return play;
    }

    @Test
    public void theSoundButtonStartsAndStopsTheMenuMusic() {
        Play play = toSetting();
        play.tap(400, 130);
        Music music = CSound.soundsArray[CSound.NHAC_MENU].music;
        assertTrue(BaseScene.ON && music.isPlaying() && music.isLooping());
        // A press that starts on the sound button but is released elsewhere must not toggle it, so
        // ON and the music both stay on.
        play.touch(MotionEvent.ACTION_DOWN, 400, 130);
        play.touch(MotionEvent.ACTION_MOVE, 400, 300);
        play.touch(MotionEvent.ACTION_UP, 400, 300);
        assertTrue(BaseScene.ON && music.isPlaying());
        play.tap(400, 130);
        assertFalse(BaseScene.ON || music.isPlaying());
    }

    @Test
    public void resetWritesBackTheStartValuesOnly() {
        Play play = toSetting();
        SharedPreferences.Editor saved = play.prefs().edit().putInt("avl", 6).putInt("clock", 2)
                .putInt("coin", 700).putBoolean("amour", true);
        for (int level = 1; level <= 10; level++) {
            saved.putInt("l" + level, 3);
        }
        for (String medal : MEDALS) {
            saved.putBoolean(medal, true);
        }
        saved.commit();
        // Tapping here presses reset. The reads use -1 and true as their defaults, so a key that
        // reset removed instead of rewriting would fail the checks.
        play.tap(400, 250);
        SharedPreferences prefs = play.prefs();
        assertEquals(2, prefs.getInt("avl", -1));
        assertEquals(0, prefs.getInt("clock", -1));
        for (int level = 1; level <= 10; level++) {
            assertEquals(0, prefs.getInt("l" + level, -1));
        }
        for (String medal : MEDALS) {
            assertFalse(medal, prefs.getBoolean(medal, true));
        }
        // Reset leaves coins and the armour purchase alone, so they keep the values saved above.
        assertEquals(700, prefs.getInt("coin", 0));
        assertTrue(prefs.getBoolean("amour", false));
    }

    @Test
    public void aboutShowsTheCreditsAndSavesTheVisit() {
        Play play = toSetting();
        play.tap(400, 370);
        play.waitFor(About.class, 0);
        String credits = play.shownText();
        for (String line : new String[] {"Phiên bản 1.0(c) 2014", "Deverlopment By", "Northwind Labs",
                "Deverloper", "Jordan Reed", "Graphic", "Northwind Crew", "Support", "contact@northwind.example"}) {
            assertTrue(line, credits.contains(line));
        }
        // Opening About saves the xem flag as true.
        assertTrue(play.prefs().getBoolean("xem", false));
    }

    @Test
    public void eachBackButtonReturnsWhereItCameFrom() {
        Play play = toSetting();
        // The taps are (400,370) for About in Settings, (10,10) for each screen's back button, and
        // (530,425) and (130,425) for the shop and high scores on level select. Each waitFor names
        // the screen expected next.
        play.tap(400, 370);
        play.waitFor(About.class, 0);
        play.tap(10, 10);
        play.waitFor(Setting.class, 0);
        play.tap(10, 10);
        play.waitFor(Menu.class, 0);
        play.toLevelSelect();
        play.tap(530, 425);
        play.waitFor(Store.class, 0);
        play.tap(10, 10);
        play.waitFor(SelectMap.class, 0);
        play.tap(130, 425);
        play.waitFor(HighScore.class, 0);
        play.tap(10, 10);
        play.waitFor(SelectMap.class, 0);
        play.tap(10, 10);
        play.waitFor(Menu.class, 0);
    }

    @Test
    public void theSoundButtonShowsTheSoundStateWhenSettingsOpenAgain() {
        Play play = toSetting();
        play.tap(400, 130);
        play.tap(10, 10);
        play.waitFor(Menu.class, 0);
        play.tap(90, 430);
        TiledButton sound = Play.field(play.waitFor(Setting.class, 0), "soundButton");
        // After reopening, the button's tile must show the sound that was switched on earlier:
        // tile 0 while ON. The next tap turns it off and shows tile 1.
        assertEquals(0, sound.getCurrentTileIndex());
        play.tap(400, 130);
        assertTrue(!BaseScene.ON && sound.getCurrentTileIndex() == 1);
    }

    @Test
    public void aSoundThatFailsToLoadLeavesNoSlotToPlayOrUnload() {
        Play.start();
        for (int type : new int[] {MediaHelper.BACKGROUND, MediaHelper.EFFECT}) {
            // For both media types the failed load leaves getMedia null. Play, pause and unload on
            // that id must then return without throwing, since any exception fails the test.
            MediaHelper.loadMedia(MediaHelper.MENU_SOUND, type);
            assertNull(MediaHelper.getMedia(MediaHelper.MENU_SOUND));
            MediaHelper.play(MediaHelper.MENU_SOUND, -1);
            MediaHelper.pause(MediaHelper.MENU_SOUND);
            MediaHelper.unLoadMedia(MediaHelper.MENU_SOUND);
        }
    }
}
