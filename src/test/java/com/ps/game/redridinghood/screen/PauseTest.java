/*
 * Checks the pause screen of a running level. Pausing holds the run, and resuming builds a new
 * Game that keeps the score, the clock and the road speed. Pause opens with a tap at (10, 10). The
 * tests use its pause button array as index 0 for resume, 1 for the guide and 2 for exit. roadStep
 * measures how far currentPosition moves in one update, so the speed can be compared before and
 * after a resume.
 */
package com.ps.game.redridinghood.screen;

import static com.ps.game.redridinghood.screen.GameControlsTest.meet;
import static com.ps.game.redridinghood.screen.GameControlsTest.level;
import static com.ps.game.redridinghood.screen.GameControlsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.object.Buble;
import com.ps.game.redridinghood.util.TiledButton;

import java.util.HashSet;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    @Test
    public void pauseHoldsTheRunAndResumeGoesOnWithItsScoreAndClock() {
        Play play = Play.toMenu();
        Game game = level(play, 2);
        HashSet<Buble> balloons = Play.field(Game.class, "bubList");
        game.genBubbleList(balloons);
        meet(balloons.iterator().next());
        play.run(0.1);
        int score = Game.getScore();
        assertTrue(score > 0);
        int clock = Play.field(Game.class, "clock");
        // The road step before pausing is the reference speed for after the resume.
        float step = roadStep(play);

        Pause pause = pause(play);
        // Five seconds pass and Pause is still the screen, so the run is held.
        play.run(5);
        assertSame(pause, play.screen());
        tap(play, pause, 0);
        Game resumed = play.waitFor(Game.class, 0.1);
        // Resume builds a new Game instead of reusing the old one. The road step, shown score and
        // clock carry over, and the clock may lose at most one second.
        assertNotSame(game, resumed);
        assertEquals(step, roadStep(play), 0.01f);
        Text scoreText = Play.field(Game.class, "scoreText");
        assertTrue(shown(play, scoreText));
        assertEquals(String.valueOf(score), scoreText.getText());
        assertTrue((int) Play.field(Game.class, "clock") >= clock - 1);
        // A tap at (130, 300) puts the wolf in state 5. Two more seconds must take the clock below
        // its value at the pause, proving it runs again.
        play.tap(130, 300);
        assertEquals(5, Game.wolf.getState());
        play.run(2);
        assertTrue((int) Play.field(Game.class, "clock") < clock - 1);
    }

    @Test
    public void aResumedRunThatEndsWithARecordAsksForTheNameFirst() {
        Play play = Play.toMenu();
        level(play, 2);
        tap(play, pause(play), 0);
        Game resumed = play.waitFor(Game.class, 0.1);
        // A score of 600 in both places, with the clock at 1, ends the run as a record. A name
        // dialog then comes before Gameover.
        Game.setScore(600);
        Game.player.setScore(600);
        GameControlsTest.set("clock", 1);
        play.run(1.5);
        Looper dialogs = ((Handler) Play.field(resumed, "uiHandler")).getLooper();
        shadowOf(dialogs).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        new Handler(dialogs).post(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        shadowOf(dialogs).idle();
        play.waitFor(Gameover.class, 0.5);
    }

    @Test
    public void theGuideShowsItsFourPicturesInTurnAndBackReturnsToPause() {
        Play play = Play.toMenu();
        level(play, 2);
        tap(play, pause(play), 1);
        Guide guide = play.waitFor(Guide.class, 0.1);
        play.run(0.2);
        shadowOf(((Handler) Play.field(guide, "uiHandler")).getLooper()).idle();
        assertEquals("Tap the screen to see the instructions!!!", ShadowToast.getTextOfLatestToast());
        String[] pages = {"s1", "s2", "s3", "s4"};
        // After n taps only page n % 4 is shown, so the fifth tap wraps back to s1.
        for (int taps = 0; taps <= 4; taps++) {
            for (int p = 0; p < 4; p++) {
                assertEquals(p == taps % 4, shown(play, Play.field(guide, pages[p])));
            }
            play.tap(400, 240);
        }
        // (10, 10) works as the back control in Guide too, returning to Pause.
        play.tap(10, 10);
        play.waitFor(Pause.class, 0.1);
    }

    @Test
    public void exitLeavesTheRunForLevelSelect() {
        Play play = Play.toMenu();
        level(play, 2);
        tap(play, pause(play), 2);
        play.waitFor(SelectMap.class, 0.1);
    }

    /** Runs until the road position moves on, and returns how far it moved. */
    private static float roadStep(Play play) {
        float from = Play.field(Game.class, "currentPosition");
        // Steps in 10 ms slices, for at most 1 s, until the position changes, and returns the size
        // of that change. The result is 0 if the position never moves.
        for (int i = 0; i < 100 && from == (float) Play.field(Game.class, "currentPosition"); i++) {
            play.run(0.01);
        }
        return Math.abs((float) Play.field(Game.class, "currentPosition") - from);
    }

    private static Pause pause(Play play) {
        play.tap(10, 10);
        return play.waitFor(Pause.class, 0.1);
    }

    private static void tap(Play play, Pause pause, int button) {
        TiledButton[] buttons = Play.field(pause, "pause");
        play.tap(buttons[button].getX() + 10, buttons[button].getY() + 10);
    }
}
