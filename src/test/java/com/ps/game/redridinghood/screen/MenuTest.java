/*
 * Drives the Menu's new game, skip and exit paths. New game walks the Intro's five scenes by
 * tapping continue at (677, 400), and each scene is checked against a CAPTIONS entry after 1.5 s.
 * Exit is tapped at (14, 430), and its AlertDialog runs through the Menu's uiHandler looper. For
 * that reason ask and click idle that looper, both to show the dialog and to deliver button
 * clicks.
 */
package com.ps.game.redridinghood.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.ps.game.redridinghood.Play;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 2, 3, 4 and 10: new game, the story intro, skipping it, and quitting from the Menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Captions in scene order: entry i must appear in the shown text while scene i is visible.
     */
    private static final String[] CAPTIONS = {"summer vacation", "arrested", "greater than the old days",
            "You are my pet", "Can Wolf breakout"};

    @Test
    public void newGameStepsThroughTheFiveScenesToLevelSelect() {
        Play play = Play.toMenu();
        play.tap(425, 245);
        Sprite[] scenes = Play.field(play.waitFor(Intro.class, 0), "sence");
        for (int scene = 0; scene < 5; scene++) {
            play.run(1.5);
            assertTrue(play.shownText().contains(CAPTIONS[scene]) && scenes[scene].isVisible());
            play.tap(677, 400);
        }
        play.waitFor(SelectMap.class, 0);
    }

    @Test
    public void skipLeadsToLevelSelectAtOnce() {
        Play.toMenu().toLevelSelect();
    }

    @Test
    public void exitAsksFirstThenShowsTheClosingScreenAndFinishes() {
        Play play = Play.toMenu();
        Menu menu = (Menu) play.screen();
        Looper dialogs = ((Handler) Play.field(menu, "uiHandler")).getLooper();

        AlertDialog dialog = ask(play, dialogs);
        assertEquals("Exit game ?", shadowOf(dialog).getTitle().toString());
        // No closes the dialog and leaves the same Menu as the current screen.
        click(dialog, DialogInterface.BUTTON_NEGATIVE, dialogs);
        play.run(2.5);
        assertFalse(dialog.isShowing());
        assertTrue(play.screen() == menu);

        // Yes leads to PreQuit. The activity is not yet finishing after 1.5 s but is after 2.5 s,
        // and the process has been killed.
        click(ask(play, dialogs), DialogInterface.BUTTON_POSITIVE, dialogs);
        play.waitFor(PreQuit.class, 0);
        play.run(1.5);
        assertFalse(play.game.isFinishing());
        play.run(1);
        assertTrue(play.game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static AlertDialog ask(Play play, Looper dialogs) {
        play.tap(14, 430);
        shadowOf(dialogs).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button, Looper dialogs) {
        // The click is posted to the dialog's looper and that looper is then idled, so the button
        // handler runs through the same looper as the dialog.
        new Handler(dialogs).post(() -> dialog.getButton(button).performClick());
        shadowOf(dialogs).idle();
    }

    @Test
    public void continueTappedAgainWhileThePopUpSlidesDownStepsOneScene() {
        Play play = Play.toMenu();
        play.tap(425, 245);
        Intro intro = play.waitFor(Intro.class, 0);
        Sprite[] scenes = Play.field(intro, "sence");
        play.run(1.5);
        play.tap(677, 400);
        // A second continue tap while the popup slides down must still advance only one scene,
        // leaving scene 1 and its caption shown.
        play.tap(677, 420);
        play.run(0.5);
        assertTrue(!scenes[0].isVisible() && scenes[1].isVisible() && !scenes[2].isVisible());
        assertTrue(play.shownText().contains(CAPTIONS[1]));
    }
}
