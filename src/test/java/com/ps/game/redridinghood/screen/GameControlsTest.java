/*
 * Drives a running level through the engine's view and checks the loading bar, the HUD, the wolf's
 * touch zones, the super shirt's flight, level 1's hints and how states hold on hits. Touches at x
 * 130 make the wolf jump, and those at x 660 make it slide or, in flight, go down. The static
 * helpers open a level, wait until Game's state is 1 or 2, stop random spawns with calm, and read
 * or write Game's private static fields; BossLevelTest uses them too.
 */
package com.ps.game.redridinghood.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.object.Dummy;
import com.ps.game.redridinghood.object.Item;
import com.ps.game.redridinghood.object.Wolf;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.base.Body;

import java.lang.reflect.Field;
import java.util.HashSet;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A running level from level select: loading, HUD and the wolf's controls. The game's own package
 * is instrumented so that its System.currentTimeMillis() (mission clock, slide and flight times)
 * follows the game clock the tests run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameControlsTest {

    @Test
    public void aLevelLoadsWithItsBarThenPlaysWithItsHud() {
        Play play = Play.toMenu();
        Game game = open(play, 2);
        play.run(1);
        // Game.load is the loading bar: its width must grow between 1 s and 3 s while bgLoad is
        // still shown.
        float early = Game.load.getWidth();
        play.run(2);
        assertTrue(Game.load.getWidth() > early);
        assertTrue(shown(play, Game.bgLoad));

        waitForPlay(play);
        assertFalse(shown(play, Game.bgLoad));
        for (String hud : new String[] {"scoreText", "coinText", "ballText", "cakeText"}) {
            Text text = Play.field(Game.class, hud);
            assertTrue(shown(play, text));
            assertEquals("0", text.getText().trim());
        }
        assertTrue(shown(play, Play.field(Game.class, "roadBar")));
        assertTrue(shown(play, Play.field(Game.class, "position")));
        Text clock = Play.field(Game.class, "clockText");
        // The clock counts down from 2 : 0 at the start of play to 1 : 58 after 2.5 s, with the
        // seconds not padded to two digits.
        assertEquals("2 : 0", clock.getText());
        play.run(2.5);
        assertEquals("1 : 58", clock.getText());
        assertSame(game, play.screen());
    }

    @Test
    public void theLeftThirdJumpsAndATouchInTheAirJumpsHigher() {
        Play play = Play.toMenu();
        level(play, 2);
        Wolf wolf = Game.wolf;
        float ground = wolf.getMainShowingSprite().getY();

        // One tap in the left zone puts the wolf in state 5; topUntilLanded returns the smallest y
        // it reached, which is its highest point on screen.
        play.tap(130, 300);
        assertEquals(5, wolf.getState());
        float jump = topUntilLanded(play, wolf);

        // A second tap 0.1 s after the first, while the wolf is in the air, turns the state to 18.
        play.tap(130, 300);
        play.run(0.1);
        play.tap(130, 300);
        assertEquals(18, wolf.getState());
        float highJump = topUntilLanded(play, wolf);

        // The plain jump rises more than 100 px and the high jump more than 50 px above it, and
        // both land back on the ground y.
        assertTrue(ground - jump > 100);
        assertTrue(jump - highJump > 50);
        assertEquals(ground, wolf.getMainShowingSprite().getY(), 0.01f);
    }

    /**
     * Samples every 10 ms for at most 3 s until the state returns to 1, keeping the smallest y,
     * since screen y grows downward.
     */
    private static float topUntilLanded(Play play, Wolf wolf) {
        float top = wolf.getMainShowingSprite().getY();
        for (int i = 0; i < 300 && wolf.getState() != 1; i++) {
            play.run(0.01);
            top = Math.min(top, wolf.getMainShowingSprite().getY());
        }
        assertEquals(1, wolf.getState());
        return top;
    }

    @Test
    public void holdingTheRightThirdSlidesUnderAScarecrowUntilReleaseOrTwoSeconds() {
        Play play = Play.toMenu();
        level(play, 2);
        Wolf wolf = Game.wolf;
        Body box = wolf.getBody();

        // A scarecrow, kind 1, is put on the road, and while the right zone is held the wolf stays
        // in state 10 until the scarecrow's box lies wholly past the wolf's right edge.
        Dummy scarecrow = onTheRoad(play, 1, "dummyList");
        play.touch(MotionEvent.ACTION_DOWN, 660, 300);
        for (int i = 0; i < 200 && scarecrow.getBody().getX() <= box.getX() + box.getWidth(); i++) {
            play.run(0.01);
            assertEquals(10, wolf.getState());
        }
        assertTrue(scarecrow.getBody().getX() > box.getX() + box.getWidth());
        // The scarecrow keeps state 1, against the 2 it gets when the running wolf meets one.
        assertEquals(1, scarecrow.getState());
        play.touch(MotionEvent.ACTION_UP, 660, 300);
        play.run(0.05);
        assertEquals(1, wolf.getState());

        // Held without release, the slide ends by itself after about two seconds: it is in state
        // 10 at 1.8 s and back to 1 at 2.2 s.
        play.touch(MotionEvent.ACTION_DOWN, 660, 300);
        play.run(1.8);
        assertEquals(10, wolf.getState());
        play.run(0.4);
        assertEquals(1, wolf.getState());
        play.touch(MotionEvent.ACTION_UP, 660, 300);

        // With no slide, the wolf meets the next scarecrow, which gives the wolf state 20 and the
        // scarecrow state 2.
        scarecrow = onTheRoad(play, 1, "dummyList");
        whileRunning(play);
        assertEquals(20, wolf.getState());
        assertEquals(2, scarecrow.getState());
    }

    /** Runs the clock while the wolf runs, for at most 3 s. */
    static void whileRunning(Play play) {
        // Stops at the first tick on which the wolf's state leaves 1, or after 300 steps of 10 ms.
        for (int i = 0; i < 300 && Game.wolf.getState() == 1; i++) {
            play.run(0.01);
        }
    }

    /** Makes the level's generator put one obstacle of the given kind behind the wolf. */
    @SuppressWarnings("unchecked")
    static <T extends AnimatedBaseObject> T onTheRoad(Play play, int kind, String list) {
        // generateObject puts the new obstacle first in backListObject, and the loop waits up to
        // 1.5 s for Game to show it in the given list.
        Combination.generateObject(kind, Game.backListObject, Game.forwardListObject);
        T obstacle = (T) Game.backListObject.get(0);
        HashSet<T> shown = Play.field(Game.class, list);
        for (int i = 0; i < 30 && !shown.contains(obstacle); i++) {
            play.run(0.05);
        }
        assertTrue(shown.contains(obstacle));
        return obstacle;
    }

    @Test
    public void theSuperShirtFliesFiveSecondsSteeredByTheSameZones() {
        Play play = Play.toMenu();
        // avl is raised to 7 so that the level 7 tile opens.
        play.prefs().edit().putInt("avl", 7).commit();
        Game game = level(play, 7);
        Wolf wolf = Game.wolf;
        HashSet<Item> items = Play.field(Game.class, "itemList");
        // A shirt item is generated and moved onto the wolf, and one update later the wolf is in
        // state 9.
        game.genItemList(items, Item.SHIRT);
        meet(items.iterator().next());
        play.run(0.05);
        assertEquals(9, wolf.getState());

        play.touch(MotionEvent.ACTION_DOWN, 130, 300);
        play.run(1);
        // In flight the left zone lifts the wolf to y 0 within a second, and the right zone lowers
        // it until the sprite's bottom meets getGlobalY.
        assertEquals(0, wolf.getMainShowingSprite().getY(), 0.01f);
        play.touch(MotionEvent.ACTION_UP, 130, 300);
        play.touch(MotionEvent.ACTION_DOWN, 660, 300);
        play.run(1);
        float lowest = wolf.getGlobalY() - wolf.getMainShowingSprite().getTextureRegion().getTileHeight();
        assertEquals(lowest, wolf.getMainShowingSprite().getY(), 0.01f);
        play.touch(MotionEvent.ACTION_UP, 660, 300);
        // Releasing the touch does not end the flight: the state is still 9.
        assertEquals(9, wolf.getState());

        // About 5.25 s after the pickup (0.05 + 1 + 1 + 3.2) the flight is over, so the state is
        // 30 or already back to 1.
        play.run(3.2);
        assertTrue(wolf.getState() == 30 || wolf.getState() == 1);
    }

    @Test
    public void levelOneShowsItsTutorialHintsAndATapDismissesEach() {
        Play play = Play.toMenu();
        Game game = level(play, 1);
        hint(play, "Touch here to jump.", "Touch here to slide.");
        hint(play, "Run away from the city. Note your time.");
        // Generating cakes, bubbles, money and then an obstacle of kind 2 each brings up its own
        // hint.
        game.genCakeList(Play.field(Game.class, "cakeList"));
        hint(play, "Bread to make a larger.");
        game.genBubbleList(Play.field(Game.class, "bubList"));
        hint(play, "Rescue the balloons on the way.");
        game.genMoneyList(Play.field(Game.class, "moneyList"));
        hint(play, "Collect money to upgrade the backend utensils");
        Combination.generateObject(2, Game.backListObject, Game.forwardListObject);
        hint(play, "Avoid the obstacles on the way.");
        assertEquals("0 : 0", ((Text) Play.field(Game.class, "clockText")).getText());
    }

    /** Runs until play stops for a hint, checks it is shown, then a touch goes back to play. */
    private static void hint(Play play, String... texts) {
        // Waits up to 3 s for state 1, in which play stops while a hint is shown.
        for (int i = 0; i < 120 && Game.getGameState() != 1; i++) {
            play.run(0.025);
        }
        assertEquals(1, Game.getGameState());
        for (String text : texts) {
            assertTrue(play.shownText().contains(text));
        }
        // The down touch alone sets the state to 2 and hides the hint, so the shown texts hold
        // only the HUD's digits, colons, spaces and line breaks.
        play.touch(MotionEvent.ACTION_DOWN, 400, 240);
        assertEquals(2, Game.getGameState());
        assertEquals("", play.shownText().replaceAll("[0-9: \\n]", ""));
        play.touch(MotionEvent.ACTION_UP, 400, 240);
    }

    /** Menu: new game, skip the intro, then the level's tile on level select. */
    static Game open(Play play, int level) {
        play.toLevelSelect();
        return tile(play, level);
    }

    /** Opens the level and waits for play, with no random spawns. */
    static Game level(Play play, int level) {
        Game game = open(play, level);
        waitForPlay(play);
        calm();
        return game;
    }

    /** The level's tile on level select. */
    static Game tile(Play play, int level) {
        // Tiles are 129 px apart in rows of five, the first row at y 120 and the second at 270;
        // level 2 taps x 95 + 129 + 10 = 234, y 130, and level 7 taps the same x at y 280.
        play.tap(95 + 129 * ((level - 1) % 5) + 10, (level <= 5 ? 120 : 270) + 10);
        return play.waitFor(Game.class, 1);
    }

    /** Runs the loading bar and the walk-in until the player can touch the game. */
    static void waitForPlay(Play play) {
        // Waits up to 15 s for state 2 or 1, the states in which the tests touch the game.
        for (int i = 0; i < 300 && Game.getGameState() != 2 && Game.getGameState() != 1; i++) {
            play.run(0.05);
        }
        assertTrue(Game.getGameState() == 2 || Game.getGameState() == 1);
    }

    /**
     * No random spawns for the next 15 s: the level's first obstacle pair is put 5000 px off on
     * either side, so it reaches no one and the wolf stays between its markers (generateMap adds
     * nothing); the pickup and enemy timers and Red's throws wait.
     */
    static void calm() {
        Game.minXObject.move(-5000, 0);
        Game.maxXObject.move(5000, 0);
        set("cakeTimer", Integer.MAX_VALUE);
        set("counter", -100000);
        set("attackCounter", Integer.MIN_VALUE);
    }

    /** Moves one of the game's objects so that its hit box lies on the wolf's. */
    static <T extends AnimatedBaseObject> T meet(T o) {
        Body w = Game.wolf.getBody();
        Body b = o.getBody();
        // Moves by the difference between the two box centres: a wolf box at x 100 with width 60
        // and an object box at x 300 with width 20 give dx = 100 + 20 - 300 = -180, which centres
        // the object's box on the wolf's.
        o.move(w.getX() + (w.getWidth() - b.getWidth()) / 2 - b.getX(),
                w.getY() + (w.getHeight() - b.getHeight()) / 2 - b.getY());
        return o;
    }

    static void set(String name, Object value) {
        try {
            // Only fields declared on Game itself are found, and they are set as statics with a
            // null owner, so the boxed value must fit the field's type, such as 1f for a float.
            Field field = Game.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * True only when the entity is on the top layer and visible; an entity that is not on the
     * layer counts as not shown.
     */
    static boolean shown(Play play, Object entity) {
        ILayer layer = play.screen().getbScreen().getTopLayer();
        for (int i = 0; i < layer.getEntityCount(); i++) {
            IEntity e = layer.getEntity(i);
            if (e == entity) {
                return e.isVisible();
            }
        }
        return false;
    }

    @Test
    public void aHitInFlightOrInAHighJumpKeepsTheStarForItsOwnPasses() {
        Play play = Play.toMenu();
        level(play, 2);
        Wolf wolf = Game.wolf;
        // Twenty updates in state 9 and then state 21 must leave the state at 21 after one more
        // update; after 250 updates in state 18, state 24 holds in the same way.
        wolf.setState(9);
        for (int i = 0; i < 20; i++) {
            wolf.updateFrame();
        }
        wolf.setState(21);
        wolf.updateFrame();
        assertEquals(21, wolf.getState());

        wolf.setState(18);
        for (int i = 0; i < 250; i++) {
            wolf.updateFrame();
        }
        wolf.setState(24);
        wolf.updateFrame();
        assertEquals(24, wolf.getState());
    }
}
