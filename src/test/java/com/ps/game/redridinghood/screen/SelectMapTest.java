/*
 * Checks the level-select screen by driving the game through Play, which taps points, advances
 * time and reads private fields. Each test opens SelectMap from the menu with toSelectMap, then
 * checks which level numbers show and start a run, how many stars each level lights from its saved
 * rating, and that leaving clears the screen's top layer.
 */
package com.ps.game.redridinghood.screen;

import static com.ps.game.redridinghood.screen.GameControlsTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ps.game.redridinghood.Play;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11 and 12: starting an unlocked level, and the stars each level shows. */
@RunWith(RobolectricTestRunner.class)
public class SelectMapTest {

    /**
     * Casts the current screen, so a switch that did not happen shows up as a ClassCastException.
     */
    private static SelectMap toSelectMap(Play play) {
        play.toLevelSelect();
        return (SelectMap) play.screen();
    }

    @Test
    public void anUnlockedLevelLoadsThenPlaysALockedOneDoesNothing() {
        Play play = Play.toMenu();
        SelectMap select = toSelectMap(play);
        Sprite[] numbers = Play.field(select, "level");
        for (int i = 0; i < 10; i++) {
            // On fresh preferences only the first two of the ten level numbers are visible.
            assertEquals(i < 2, numbers[i].isVisible());
        }
        // This point is over a hidden, locked level, so the screen must stay the same object.
        play.tap(363, 130);
        assertTrue(play.screen() == select);

        play.tap(234, 130);
        Game game = play.waitFor(Game.class, 0);
        assertEquals(2, Game.getLevel());
        play.run(3);
        Sprite bar = Play.field(game, "load");
        assertTrue(shown(play, Play.field(game, "bgLoad")) && shown(play, bar));
        // Three seconds in, the bar is between 200 and 400 wide and the state reads 12. The loop
        // then polls every 0.05 s, for at most six seconds, until the state becomes 2.
        assertTrue(bar.getWidth() > 200 && bar.getWidth() < 400 && Game.getGameState() == 12);
        for (double t = 0; t < 6 && Game.getGameState() != 2; t += 0.05) {
            play.run(0.05);
        }
        assertEquals(2, Game.getGameState());
        assertTrue(!shown(play, bar) && play.screen() == game);
    }

    @Test
    public void eachLevelLightsAsManyStarsAsItsSavedRating() {
        Play play = Play.toMenu();
        play.prefs().edit().putInt("l1", 3).putInt("l2", 2).putInt("l3", 1).putInt("l7", 2).commit();
        AnimatedSprite[][] stars = Play.field(toSelectMap(play), "lightStar");
        int[] lit = new int[10];
        for (int level = 0; level < 10; level++) {
            for (AnimatedSprite star : stars[level]) {
                // A star counts as lit when its tile index is 0. So the saved l7 = 2 gives index 6
                // a count of 2, and levels with no saved key count 0.
                lit[level] += star.getCurrentTileIndex() == 0 ? 1 : 0;
            }
        }
        assertArrayEquals(new int[] {3, 2, 1, 0, 0, 0, 2, 0, 0, 0}, lit);
    }

    @Test
    public void leavingLeavesNothingOnTheLevelSelectScene() {
        Play play = Play.toMenu();
        SelectMap select = toSelectMap(play);
        play.tap(10, 10);
        play.waitFor(Menu.class, 0);
        play.run(0.1);
        assertEquals(0, select.getbScreen().getTopLayer().getEntityCount());
    }
}
