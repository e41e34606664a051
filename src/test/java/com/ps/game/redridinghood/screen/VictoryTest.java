/*
 * Plays level 10 and level 5 to their end through BossLevelTest's helpers and checks which screen
 * follows and what is saved. A run whose score beats the best saved score first shows a name
 * dialog over the still-current Game screen. saveName answers that dialog on the screen's
 * uiHandler looper, and only then does Victory or Gameover come up. The first test saves a best of
 * 5000, so its 1010 is no record and Victory follows directly.
 */
package com.ps.game.redridinghood.screen;

import static com.ps.game.redridinghood.screen.BossLevelTest.litStars;
import static com.ps.game.redridinghood.screen.BossLevelTest.playLevel;
import static com.ps.game.redridinghood.screen.BossLevelTest.throwAtWolf;
import static com.ps.game.redridinghood.screen.GameControlsTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.util.TiledButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Level 10 ends in Victory; a run that beats the record first asks for the player's name. */
@RunWith(RobolectricTestRunner.class)
public class VictoryTest {

    @Test
    public void survivingLevel10ShowsVictoryWithTheRunsScoreAndStars() {
        Play.start().prefs().edit().putInt("avl", 10).putInt("score0", 5000).commit();
        Play play = playLevel(10);
        throwAtWolf(play, 2);
        set("clock", 0);
        Victory victory = play.waitFor(Victory.class, 0.5);
        assertTrue(play.shownText().contains("1010"));
        // The 3.5 s lets the stars light before they are counted against the saved l10 rating.
        play.run(3.5);
        assertEquals(2, litStars(victory));
        assertEquals(2, play.prefs().getInt("l10", 0));
        assertTrue(play.prefs().getBoolean("thoat_dong", false));
        TiledButton next = Play.field(victory, "conti");
        // The continue button is tapped 60 units in from its left edge.
        play.tap(next.getX() + 60, next.getY() + 10);
        play.waitFor(SelectMap.class, 0.5);
    }

    @Test
    public void aRecordOnLevel10AsksTheNameSavesItAndGoesOnToVictory() {
        Play.start().prefs().edit().putInt("avl", 10).commit();
        Play play = playLevel(10);
        throwAtWolf(play, 2);
        set("clock", 0);
        saveName(play, "1010", "Wolf");
        Victory victory = play.waitFor(Victory.class, 0.5);
        // With no score0 saved, 1010 becomes entry 0 with the typed name, and HighScore then shows
        // both.
        assertEquals("Wolf", play.prefs().getString("player0", ""));
        assertEquals(1010, play.prefs().getInt("score0", 0));
        play.run(3.5);
        assertEquals(2, litStars(victory));

        TiledButton next = Play.field(victory, "conti");
        play.tap(next.getX() + 60, next.getY() + 10);
        play.waitFor(SelectMap.class, 0.5);
        play.tap(120 + 10, 415 + 10);
        play.waitFor(HighScore.class, 0.5);
        assertTrue(play.shownText().contains("Wolf"));
        assertTrue(play.shownText().contains("1010"));
    }

    @Test
    public void aRecordEndedByAKnifeAsksTheNameThenGoesOnToGameover() {
        Play.start().prefs().edit().putInt("avl", 5).commit();
        Play play = playLevel(5);
        set("score", 990);
        throwAtWolf(play, 2);
        throwAtWolf(play, 1);
        // The knife ends a run that already holds a record, so the name dialog comes first and
        // Gameover then shows the same 1000.
        saveName(play, "1000", "Red");
        play.waitFor(Gameover.class, 0.5);
        assertTrue(play.shownText().contains("1000"));
        assertEquals("Red", play.prefs().getString("player0", ""));
        assertEquals(1000, play.prefs().getInt("score0", 0));
    }

    /** The name dialog shows the score over the stopped run; types the name and presses its button. */
    private static void saveName(Play play, String score, String name) {
        // One 0.05 s update lets the ended run post its dialog while Game is still the screen.
        play.run(0.05);
        assertTrue(play.screen() instanceof Game);
        Handler ui = Play.field(play.screen(), "uiHandler");
        // Idling the UI looper runs the queued show, so the dialog is up before it is fetched.
        shadowOf(ui.getLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getTitle().toString().endsWith(": " + score));
        // Half a second more with the dialog open must not leave Game, because the next screen
        // waits for the name.
        play.run(0.5);
        assertTrue(play.screen() instanceof Game);
        EditText input = (EditText) shadowOf(dialog).getView();
        // Typing and clicking are posted to the dialog's own looper, and the idle that follows
        // runs them.
        ui.post(() -> {
            input.setText(name);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        shadowOf(ui.getLooper()).idle();
    }
}
