/*
 * Checks what meeting objects on the road does to a running level: pickups raise counters and
 * score, obstacles cost cakes and stun the wolf, and milestones save medals. Objects are spawned
 * through Game's own gen methods or through Combination.generateObject. One is taken from the
 * static set Game keeps for its kind and handed to GameControlsTest.meet, and then play.run
 * advances the engine. Outcomes are read from private static Game fields through Play.field, so
 * the field names used here must match Game. eatFiveCakes, pickUp and straw hold the shared
 * set-ups, and first, text and fallingMedal read the results.
 */
package com.ps.game.redridinghood.screen;

import static com.ps.game.redridinghood.screen.GameControlsTest.level;
import static com.ps.game.redridinghood.screen.GameControlsTest.meet;
import static com.ps.game.redridinghood.screen.GameControlsTest.open;
import static com.ps.game.redridinghood.screen.GameControlsTest.set;
import static com.ps.game.redridinghood.screen.GameControlsTest.waitForPlay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.object.Cake;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.Hole;
import com.ps.game.redridinghood.object.Item;
import com.ps.game.redridinghood.object.Wolf;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import java.util.ArrayList;
import java.util.HashSet;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pickups, obstacles and medals of a running level, met through the game's own lists. */
@RunWith(RobolectricTestRunner.class)
public class GamePickupsTest {

    @Test
    public void aCakeABalloonAndACoinCountOnTheHud() {
        Play play = Play.toMenu();
        Game game = level(play, 2);
        // currentRatio is read first because the expected score is built from (int)(10 * ratio).
        // At a ratio of 1.0 that is 10 points per scoring pickup.
        float ratio = Play.field(Game.class, "currentRatio");
        // BaseScene.coin is static, so the coin check is made against its value just before the
        // coin is met.
        int coins = BaseScene.coin;
        game.genCakeList(Play.field(Game.class, "cakeList"));
        game.genBubbleList(Play.field(Game.class, "bubList"));
        game.genMoneyList(Play.field(Game.class, "moneyList"));
        // One cake, one balloon and one coin are met. The expected score is 2 * (int)(10 * ratio),
        // which is 20 at a ratio of 1.0.
        meet(first("cakeList"));
        meet(first("bubList"));
        meet(first("moneyList"));
        play.run(0.05);

        assertEquals("1", text("cakeText"));
        assertEquals("1", text("ballText"));
        assertEquals("1", text("coinText"));
        assertEquals(coins + 1, BaseScene.coin);
        assertEquals(String.valueOf(2 * (int) (10 * ratio)), text("scoreText"));
        assertEquals(2 * (int) (10 * ratio), Game.player.getScore());
    }

    @Test
    public void fiveCakesGrowTheWolfAndTurnTheChaseTenGrowHimAgain() {
        Play play = Play.toMenu();
        Game game = level(play, 2);
        Wolf wolf = Game.wolf;
        // A new run starts at size 1 with direction 11. In that state the road position falls, as
        // the shrink test below shows.
        assertEquals(1, wolf.getCurrentSize().getSize());
        assertEquals(11, wolf.getDirection());

        // Five cakes grow the wolf to size 2 and turn him to direction 8, after which
        // currentPosition rises over one second.
        eatFiveCakes(play, game);
        assertEquals(2, wolf.getCurrentSize().getSize());
        assertEquals(8, wolf.getDirection());
        float road = Play.field(Game.class, "currentPosition");
        play.run(1);
        assertTrue((float) Play.field(Game.class, "currentPosition") > road);

        // Ten cakes in all reach size 3, and the direction stays 8.
        eatFiveCakes(play, game);
        assertEquals("10", text("cakeText"));
        assertEquals(3, wolf.getCurrentSize().getSize());
        assertEquals(8, wolf.getDirection());
    }

    @Test
    public void anObstacleHitCostsACakeAndStuns() {
        Play play = Play.toMenu();
        Game game = level(play, 2);
        set("cake", 2);
        // With two cakes held, a straw hit drops one. cake falls to 1, the wolf enters state 20
        // with his star shown, and the dropped cake is put in lostList.
        Grow straw = straw(game);
        // Steps in 0.05 s slices until the straw leaves state 1, giving up after 100 steps (5 s).
        for (int i = 0; i < 100 && straw.getState() == 1; i++) {
            play.run(0.05);
        }
        assertEquals(1, (int) Play.field(Game.class, "cake"));
        assertEquals("1", text("cakeText"));
        assertEquals(20, Game.wolf.getState());
        assertTrue(Game.wolf.getCurrentSize().getStar().isVisible());
        assertEquals(1, ((HashSet<?>) Play.field(Game.class, "lostList")).size());
        // After 1.5 s the stun is over and the wolf is back in state 1.
        play.run(1.5);
        assertEquals(1, Game.wolf.getState());
        // The dropped cake has risen off the top and gone back to the reuse set.
        assertTrue(((HashSet<?>) Play.field(Game.class, "lostList")).isEmpty());
    }

    @Test
    public void aHitBelowFiveCakesShrinksTheWolfAndTurnsTheChaseBack() {
        Play play = Play.toMenu();
        Game game = level(play, 2);
        // After five cakes, a straw hit leaves four, below the five that size 2 needs.
        eatFiveCakes(play, game);
        meet(straw(game));
        play.run(0.05);
        assertEquals("4", text("cakeText"));
        // Waits up to 3 s for game state 2, the same state eatFiveCakes waits for after a size
        // change.
        for (int i = 0; i < 60 && Game.getGameState() != 2; i++) {
            play.run(0.05);
        }
        // The wolf is back at size 1 and direction 11, so the road position now falls.
        assertEquals(1, Game.wolf.getCurrentSize().getSize());
        assertEquals(11, Game.wolf.getDirection());
        float road = Play.field(Game.class, "currentPosition");
        play.run(1);
        assertTrue((float) Play.field(Game.class, "currentPosition") < road);
    }

    @Test
    public void armourLastsThreeSecondsAndSavesTheCakesOnAHit() {
        Play play = Play.toMenu();
        // avl 3 makes level 3 playable before it is opened.
        play.prefs().edit().putInt("avl", 3).commit();
        Game game = level(play, 3);
        Wolf wolf = Game.wolf;
        pickUp(play, game, Item.ARMOUR);
        assertTrue(wolf.isHasAmour());
        assertTrue(wolf.getCurrentSize().getRing().isVisible());
        // The armour still holds at 2.7 s and is gone by 3.2 s, bracketing a three-second
        // duration.
        play.run(2.7);
        assertTrue(wolf.isHasAmour());
        play.run(0.5);
        assertFalse(wolf.isHasAmour());
        assertFalse(wolf.getCurrentSize().getRing().isVisible());

        set("cake", 2);
        Grow straw = straw(game);
        // Fresh armour takes the straw hit: the straw moves to state 2 and cake stays at 2, while
        // the wolf still enters state 20.
        pickUp(play, game, Item.ARMOUR);
        meet(straw);
        play.run(0.05);
        assertEquals(2, straw.getState());
        assertEquals(2, (int) Play.field(Game.class, "cake"));
        assertEquals(20, wolf.getState());
    }

    @Test
    public void aClockAddsTwoSecondsToTheRun() {
        Play play = Play.toMenu();
        play.prefs().edit().putInt("avl", 4).commit();
        Game game = level(play, 4);
        // Picked up just after the clock's next second, so no second passes in between.
        int clock = Play.field(Game.class, "clock");
        // Steps in 10 ms slices, for at most 1.5 s, until the clock ticks once, so the clock
        // stands one below the value read.
        for (int i = 0; i < 150 && (int) Play.field(Game.class, "clock") == clock; i++) {
            play.run(0.01);
        }
        pickUp(play, game, Item.CLOCK);
        // The expected value is the start, less the one tick, plus two. A start of 60 gives 61.
        assertEquals(clock - 1 + 2, (int) Play.field(Game.class, "clock"));
    }

    @Test
    public void medalsAreSavedAndFallWithTheirOwnPicture() {
        Play play = Play.toMenu();
        Game game = level(play, 2);
        float ratio = Play.field(Game.class, "currentRatio");
        set("cake", 19);
        // cake is set to 19, so the next cake crosses the threshold that saves the 200banh flag.
        // The score must be that cake's (int)(10 * ratio) plus 500.
        game.genCakeList(Play.field(Game.class, "cakeList"));
        meet(first("cakeList"));
        play.run(0.1);
        assertTrue(play.prefs().getBoolean("200banh", false));
        assertEquals((int) (10 * ratio) + 500, Game.getScore());
        assertSame(CRes.getTiledTextureRegion(CRes.AN_200_BANH), fallingMedal());

        // The 2 s pause lets the first falling medal clear, because fallingMedal fails if more
        // than one icon is visible.
        play.run(2);
        set("ball", 9);
        // ball is set to 9, so one balloon saves 50bong and raises currentRatio to 1.5.
        game.genBubbleList(Play.field(Game.class, "bubList"));
        meet(first("bubList"));
        play.run(0.1);
        assertTrue(play.prefs().getBoolean("50bong", false));
        assertEquals(1.5f, (float) Play.field(Game.class, "currentRatio"), 0);
        assertSame(CRes.getTiledTextureRegion(CRes.CUU_50_BONG), fallingMedal());
    }

    @Test
    public void levelSevenSpawnsObstacles() {
        Play play = Play.toMenu();
        play.prefs().edit().putInt("avl", 7).commit();
        open(play, 7);
        waitForPlay(play);
        set("cakeTimer", Integer.MAX_VALUE);
        set("counter", -100000);
        // The first obstacle pair goes on ahead, so the wolf is no longer between its markers.
        Game.minXObject.move(1500, 0);
        Game.maxXObject.move(1500, 0);
        // The count starts at 2, the first obstacle pair. Stepping for up to 3 s must spawn more.
        for (int i = 0; i < 60 && obstacles() == 2; i++) {
            play.run(0.05);
        }
        assertTrue(obstacles() > 2);
    }

    @Test
    public void whatSpawnsAheadOfAWolfHeadingRightIsShownOnceAndHeadsRight() {
        Play play = Play.toMenu();
        play.prefs().edit().putInt("avl", 7).commit();
        Game game = level(play, 7);
        // The wolf is turned to face right, direction 8, before anything is spawned.
        Game.wolf.setDirection(8);
        // The bird comes from the pool of birds already in the scene, so the scene gains nothing.
        int entities = game.getbScreen().getTopLayer().getEntityCount();
        // genBirdList puts one bird in birdList without adding any entity to the top layer.
        game.genBirdList(Play.field(Game.class, "birdList"));
        assertEquals(1, ((HashSet<?>) Play.field(Game.class, "birdList")).size());
        assertEquals(entities, game.getbScreen().getTopLayer().getEntityCount());
        // Kind 4 appends a Hole to forwardListObject, the pending list for a wolf heading right,
        // and the hole gets direction 8.
        Combination.generateObject(4, Game.backListObject, Game.forwardListObject);
        AnimatedBaseObject hole = Game.forwardListObject.get(Game.forwardListObject.size() - 1);
        assertTrue(hole instanceof Hole);
        assertEquals(8, hole.getDirection());
    }

    private static int obstacles() {
        // Adds up the four obstacle sets plus the objects still pending in backListObject and
        // forwardListObject.
        int n = 0;
        for (String list : new String[] {"dummyList", "growList", "bushList", "holeList"}) {
            n += ((HashSet<?>) Play.field(Game.class, list)).size();
        }
        return n + Game.backListObject.size() + Game.forwardListObject.size();
    }

    private static void eatFiveCakes(Play play, Game game) {
        // Meets every cake that one genCakeList call puts in cakeList, then waits up to 3 s for
        // game state 2.
        HashSet<Cake> cakes = Play.field(Game.class, "cakeList");
        game.genCakeList(cakes);
        for (Cake cake : cakes) {
            meet(cake);
        }
        play.run(0.05);
        for (int i = 0; i < 60 && Game.getGameState() != 2; i++) {
            play.run(0.05);
        }
    }

    private static void pickUp(Play play, Game game, int type) {
        // Spawns an item of the given type through genItemList, meets one from itemList, and steps
        // 0.05 s so the pickup takes effect.
        HashSet<Item> items = Play.field(Game.class, "itemList");
        game.genItemList(items, type);
        meet(items.iterator().next());
        play.run(0.05);
    }

    /** A straw obstacle made by the game's Combination and put on the road as generateMap does. */
    private static Grow straw(Game game) {
        // Objects are pending in forwardListObject when the wolf faces direction 8 and in
        // backListObject otherwise. The straw is taken off the end of that list, added to the
        // scene with 12 as the second argument, and registered in growList so the game checks it
        // for hits.
        ArrayList<AnimatedBaseObject> pending = Game.wolf.getDirection() == 8
                ? Game.forwardListObject : Game.backListObject;
        Combination.generateObject(2, Game.backListObject, Game.forwardListObject);
        Grow straw = (Grow) pending.remove(pending.size() - 1);
        straw.addToScene(game.getbScreen(), 12);
        ((HashSet<Grow>) Play.field(Game.class, "growList")).add(straw);
        return straw;
    }

    private static <T extends AnimatedBaseObject> T first(String list) {
        // HashSet order is unspecified, so this returns an arbitrary element. The callers use sets
        // that hold one kind of object.
        HashSet<T> set = Play.field(Game.class, list);
        return set.iterator().next();
    }

    private static String text(String field) {
        return ((Text) Play.field(Game.class, field)).getText().trim();
    }

    /**
     * Collects the texture region of each visible medal icon and requires exactly one, so two
     * medals falling at once fail here.
     */
    private static TiledTextureRegion fallingMedal() {
        ArrayList<TiledTextureRegion> shown = new ArrayList<>();
        for (Object medal : (Object[]) Play.field(Game.class, "medal")) {
            AnimatedSprite icon = Play.field(medal, "icon");
            if (icon.isVisible()) {
                shown.add(icon.getTextureRegion());
            }
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void aFadedCakeTakenBackFromThePoolFadesAgainFromFull() {
        Play play = Play.toMenu();
        Game game = level(play, 2);
        // The pooled cake is faded by 200 lost() calls and then reset. After one more lost() it
        // must be at 0.995, just below full alpha, not still faded.
        Cake cake = game.getFirstCake(8);
        for (int i = 0; i < 200; i++) {
            cake.lost();
        }
        cake.reset(900, 200, 8);
        cake.lost();
        assertEquals(0.995f, (float) Play.field(cake.getMainShowingSprite(), "mAlpha"), 0.001f);
    }
}
