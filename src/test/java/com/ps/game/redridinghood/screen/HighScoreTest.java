/*
 * Opens the records screen from level select and checks its first HighScore.View. The saved name
 * and score must sit inside the text box, and won medals must keep their pictures after a restart.
 * Records and medal flags are written straight into SharedPreferences, under player0 and score0
 * and under the medal keys, before a new Play starts. The BaseScene medal flags are static, so
 * they are cleared by hand to match a fresh start.
 */
package com.ps.game.redridinghood.screen;

import static com.ps.game.redridinghood.screen.GameControlsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.util.TiledButton;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 20 and 21, faults F5 and F6: the records screen with its medals and the saved record. */
@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {

    private static HighScore toHighScore(Play play) {
        // Taps the records button at (130, 425) on level select and expects HighScore at once.
        play.toLevelSelect();
        play.tap(130, 425);
        return play.waitFor(HighScore.class, 0);
    }

    @Test
    public void theSavedRecordShowsInItsBox() {
        Play play = Play.toMenu();
        // With nothing saved, the first record shows Player 1 with 500. After the game is
        // destroyed and started again, the saved record of Wolf with 1200 shows.
        record(play, "Player 1", "500");
        play.prefs().edit().putString("player0", "Wolf").putInt("score0", 1200).commit();
        play.controller.pause().stop().destroy();
        record(Play.toMenu(), "Wolf", "1200");
    }

    /** The records screen shows the record's name and score inside its text box. */
    private static void record(Play play, String name, String score) {
        // Only view 0 is checked. Each Text must lie strictly inside the box horizontally and must
        // start within its height.
        HighScore.View view = ((HighScore.View[]) Play.field(toHighScore(play), "view"))[0];
        Sprite box = view.getTextBox();
        assertTrue(shown(play, box));
        for (Text text : new Text[] {view.getName(), view.getScore()}) {
            assertTrue(shown(play, text));
            assertTrue(text.getX() > box.getX() && text.getX() + text.getWidth() < box.getX() + box.getWidth());
            assertTrue(text.getY() >= box.getY() && text.getY() < box.getY() + box.getHeight());
        }
        assertEquals(name, view.getName().getText());
        assertEquals(score, view.getScore().getText());
    }

    @Test
    public void wonMedalsStayWonAfterARestartAndOpenTheirDescription() {
        Play first = Play.toMenu();
        // Two menu taps open About, and then three medal flags are written directly into
        // preferences.
        first.tap(90, 430);
        first.tap(400, 370);
        first.waitFor(About.class, 0);
        first.prefs().edit().putBoolean("thoat_dong", true).putBoolean("200banh", true)
                .putBoolean("100bong", true).commit();
        first.controller.pause().stop().destroy();
        // a new process starts with every medal flag false
        BaseScene.INFO_PRODUCT = BaseScene.FOREST_EXIT = BaseScene.FIELD_EXIT = BaseScene.CAKE_200 = false;
        BaseScene.CAKE_500 = BaseScene.CAKE_1000 = BaseScene.BALL_50 = BaseScene.BALL_100 = false;
        BaseScene.BALL_150 = false;

        Play play = Play.toMenu();
        HighScore.Medal[] medals = ((HighScore.View[]) Play.field(toHighScore(play), "view"))[0].gethArray();
        // Medal kind k is at index k - 1. Kinds 3, 4 and 8 must show the won picture, the region
        // at XEM_THONG_TIN_SP + k - 1, and kinds 2, 5, 6, 7 and 9 must not.
        for (int kind = 2; kind <= 9; kind++) {
            boolean won = kind == 3 || kind == 4 || kind == 8;
            assertEquals("medal " + kind, won, medals[kind - 1].icon.getTextureRegion()
                    == CRes.getTiledTextureRegion(CRes.XEM_THONG_TIN_SP + kind - 1));
        }
        TiledButton close = Play.field(HighScore.class, "closePopupButton");
        // Taps at (525, 130) and (70, 130) open two medals' descriptions, and the close button
        // shuts each one. While the second popup is open, tapping the first medal must not open
        // its text.
        play.tap(525, 130);
        assertTrue(play.shownText().contains("Rewards 500 points"));
        play.tap(close.getX() + 10, close.getY() + 10);
        play.tap(70, 130);
        assertTrue(play.shownText().contains("Have you seen the product information"));
        play.tap(525, 130);
        assertFalse(play.shownText().contains("Rewards 500 points"));
        play.tap(close.getX() + 10, close.getY() + 10);
        assertFalse(play.shownText().contains("Have you seen"));
    }
}
