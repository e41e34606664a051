/*
 * Drives whole levels under Robolectric through the shared Play harness and the static helpers of
 * GameControlsTest, and checks how each run ends. Each test steers the ending by writing private
 * static Game fields such as currentPosition, clock and blood, then advances the engine with
 * play.run. Results are read back from SharedPreferences and from screen fields that Play.field
 * fetches reflectively. The preference key "l" plus the level number holds that level's saved
 * stars, and "avl" holds the highest unlocked level, read with a default of 2. The private tap
 * helper presses a named TiledButton 10 pixels inside its top-left corner.
 */
package com.ps.game.redridinghood.screen;

import static com.ps.game.redridinghood.screen.GameControlsTest.calm;
import static com.ps.game.redridinghood.screen.GameControlsTest.level;
import static com.ps.game.redridinghood.screen.GameControlsTest.meet;
import static com.ps.game.redridinghood.screen.GameControlsTest.onTheRoad;
import static com.ps.game.redridinghood.screen.GameControlsTest.open;
import static com.ps.game.redridinghood.screen.GameControlsTest.set;
import static com.ps.game.redridinghood.screen.GameControlsTest.shown;
import static com.ps.game.redridinghood.screen.GameControlsTest.tile;
import static com.ps.game.redridinghood.screen.GameControlsTest.waitForPlay;
import static com.ps.game.redridinghood.screen.GameControlsTest.whileRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.object.Cake;
import com.ps.game.redridinghood.util.TiledButton;

import java.util.HashSet;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a running level ends: EndLevel at the end of the road, Gameover on a loss. */
@RunWith(RobolectricTestRunner.class)
public class GameEndingsTest {

    @Test
    public void theEndOfTheRoadOpensEndLevelSavesTheStarsAndUnlocksTheNextLevel() {
        Play play = Play.toMenu();
        Game game = level(play, 2);
        HashSet<Cake> cakes = Play.field(Game.class, "cakeList");
        // Every cake from one genCakeList call is met. After 1.5 s the wolf has direction 8, the
        // direction that GamePickupsTest ties to having eaten five cakes.
        game.genCakeList(cakes);
        for (Cake cake : cakes) {
            meet(cake);
        }
        play.run(1.5);
        assertEquals(8, Game.wolf.getDirection());
        set("currentPosition", (float) Play.field(Game.class, "longStreet") - 1);

        // The road is one short of longStreet, so the next updates reach the end and EndLevel must
        // appear within one simulated second. The shown text must then contain the player's score.
        EndLevel end = play.waitFor(EndLevel.class, 1);
        assertTrue(play.shownText().contains(String.valueOf(Game.player.getScore())));
        // Level 2 is the highest unlocked level while avl is 2. Clearing it saves its stars under
        // l2 and raises avl to 3.
        assertEquals(1, play.prefs().getInt("l2", 0));
        assertEquals(3, play.prefs().getInt("avl", 2));
        play.run(1.3);
        // After 1.3 s of star animation, the first star shows tile 0 and the second tile 1. Tile 1
        // is also what every star of a zero-score Gameover shows.
        AnimatedSprite[] stars = Play.field(end, "star");
        assertEquals(0, stars[0].getCurrentTileIndex());
        assertEquals(1, stars[1].getCurrentTileIndex());

        // Continue returns to level select, and the static avaibleLevel then matches the saved avl
        // of 3.
        tap(play, end, "continueButton");
        play.waitFor(SelectMap.class, 0.1);
        assertEquals(3, Game.avaibleLevel);
    }

    @Test
    public void everyOtherRunningLevelLoadsFromLevelSelectAndIsWonAtTheEndOfItsRoad() {
        Play first = Play.start();
        // A first start writes avl 9 and is paused before a fresh Play opens the menu, so level
        // select offers every level up to 9.
        first.prefs().edit().putInt("avl", 9).commit();
        first.controller.pause();
        Play play = Play.toMenu();
        open(play, 3);
        // Levels 5 and 10 are left out of this loop. From the second pass on, EndLevel's continue
        // button goes back to level select and the next level's tile is tapped.
        for (int level : new int[] {3, 4, 6, 7, 8, 9}) {
            if (level > 3) {
                tap(play, play.screen(), "continueButton");
                tile(play, level);
            }
            waitForPlay(play);
            calm();
            set("currentPosition", (float) Play.field(Game.class, "longStreet") + 500);
            // The running level is left at once by jumping 500 past longStreet. Each win must save
            // stars under its own l key.
            play.waitFor(EndLevel.class, 0.1);
            assertEquals(1, play.prefs().getInt("l" + level, 0));
        }
        // Clearing level 9 while avl is 9 lifts avl to 10.
        assertEquals(10, play.prefs().getInt("avl", 2));
    }

    @Test
    public void aLowerLevelClearedSavesItsStarsButUnlocksNothing() {
        Play play = Play.toMenu();
        // Level 1 is below the unlocked level 2, so clearing it must leave avl at 2.
        level(play, 1);
        set("currentPosition", (float) Play.field(Game.class, "longStreet") + 500);
        // Taps the screen centre at most ten times, and only while Game is still the current
        // screen.
        for (int i = 0; i < 10 && play.screen() instanceof Game; i++) {
            play.tap(400, 240);
        }
        EndLevel end = play.waitFor(EndLevel.class, 0.1);
        assertEquals(1, play.prefs().getInt("l1", 0));
        assertEquals(2, play.prefs().getInt("avl", 2));
        tap(play, end, "menuButton");
        play.waitFor(Menu.class, 0.1);
    }

    @Test
    public void runningOutOfTimeEndsInGameoverWhoseReplayLeadsToLevelSelect() {
        Play play = Play.toMenu();
        level(play, 2);
        set("clock", 1);
        // With the clock set to 1 the run times out within 1.5 s. The Gameover title is shown, the
        // only text is a score of 0, and every star stays on tile 1.
        Gameover over = play.waitFor(Gameover.class, 1.5);
        assertTrue(shown(play, over.getTitle()));
        assertEquals("0", play.shownText().trim());
        for (AnimatedSprite star : (AnimatedSprite[]) Play.field(over, "star")) {
            assertEquals(1, star.getCurrentTileIndex());
        }
        tap(play, over, "replayButton");
        play.waitFor(SelectMap.class, 0.1);
    }

    @Test
    public void pushedBackToTheStartEndsInGameoverWhoseMenuButtonWorks() {
        Play play = Play.toMenu();
        level(play, 2);
        set("currentPosition", 520f);
        // A road position of 520 ends the run in Gameover within a second.
        Gameover over = play.waitFor(Gameover.class, 1);
        tap(play, over, "menuButton");
        play.waitFor(Menu.class, 0.1);
    }

    @Test
    public void aHoleSwallowsTheWolfAndEndsTheRun() {
        Play play = Play.toMenu();
        level(play, 2);
        // GameControlsTest.onTheRoad puts an object from holeList on the road, and whileRunning
        // steps the game. After that the wolf must be in state 19, and Gameover follows within 3
        // s.
        onTheRoad(play, 4, "holeList");
        whileRunning(play);
        assertEquals(19, Game.wolf.getState());
        play.waitFor(Gameover.class, 3);
    }

    @Test
    public void gameoverHidesItsTitleOnABossLevel() {
        Play play = Play.toMenu();
        // avl 5 unlocks level 5 so it can be opened. Setting blood to 0 there loses the run, and
        // that Gameover keeps its title hidden.
        play.prefs().edit().putInt("avl", 5).commit();
        open(play, 5);
        waitForPlay(play);
        set("blood", 0);
        Gameover over = play.waitFor(Gameover.class, 0.5);
        assertFalse(over.getTitle().isVisible());
    }

    private static void tap(Play play, BaseScreen screen, String button) {
        // The button is looked up by field name on the given screen. The tap lands 10 pixels right
        // of and below its corner, inside the button.
        TiledButton b = Play.field(screen, button);
        play.tap(b.getX() + 10, b.getY() + 10);
    }
}
