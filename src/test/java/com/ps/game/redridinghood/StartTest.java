/*
 * Checks the game's start under Robolectric: the Splash gives way to the Menu between 1.5 s and
 * 2.5 s of game clock, the clock stands still while the activity is paused, and a tap on the
 * engine's view reaches a Menu button.
 */
package com.ps.game.redridinghood;

import static org.junit.Assert.assertTrue;

import com.ps.game.redridinghood.screen.Menu;
import com.ps.game.redridinghood.screen.Setting;
import com.ps.game.redridinghood.screen.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theSplashShowsThenTheMenu() {
        Play play = Play.start();
        assertTrue(play.screen() instanceof Splash);
        play.run(1.5);
        assertTrue(play.screen() instanceof Splash);
        play.run(1);
        assertTrue(play.screen() instanceof Menu);
    }

    @Test
    public void theGameStandsStillWhileTheActivityIsPaused() {
        Play play = Play.start();
        play.controller.pause();
        // Three seconds of idle time while paused would be past the Splash's time if the engine
        // ran, yet the Splash is still current.
        play.run(3);
        assertTrue(play.screen() instanceof Splash);
        play.controller.resume();
        play.run(2.5);
        assertTrue(play.screen() instanceof Menu);
    }

    @Test
    public void aTouchOnTheViewReachesTheMenuButton() {
        Play play = Play.toMenu();
        play.tap(80 + 10, 420 + 10);
        assertTrue(play.screen() instanceof Setting);
    }
}
