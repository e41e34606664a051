/*
 * Plays the boss levels 5 and 10 from level select with the wolf held still. A cake thrown at the
 * wolf counts, running the clock out ends the level with stars and saved preferences, and a bomb
 * ends the run in Gameover. The helpers start from a known state: preferences are written before
 * the game starts, calm stops random spawns, and objects are put on the wolf by hand through
 * Game's static fields.
 */
package com.ps.game.redridinghood.screen;

import static com.ps.game.redridinghood.screen.GameControlsTest.calm;
import static com.ps.game.redridinghood.screen.GameControlsTest.set;
import static com.ps.game.redridinghood.screen.GameControlsTest.tile;
import static com.ps.game.redridinghood.screen.GameControlsTest.waitForPlay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.object.Baby;
import com.ps.game.redridinghood.object.Boom;
import com.ps.game.redridinghood.object.Wolf;
import com.ps.game.redridinghood.object.base.Body;

import java.util.HashSet;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Levels 5 and 10: the wolf stands big while Red throws; surviving the clock ends the level. */
@RunWith(RobolectricTestRunner.class)
public class BossLevelTest {

    @Test
    public void survivingLevel5ShowsItsStarsSavesTheForestMedalAndOpensLevel6() {
        // A first launch writes the preferences and playLevel's own launch reads them; each test
        // sets avl to the level it plays before opening it.
        Play.start().prefs().edit().putInt("avl", 5).putBoolean("500banh", true).commit();
        Play play = playLevel(5);
        Baby red = Play.field(Game.class, "baby");
        // Red is put in state 5 by hand; half a second later at least one throw must be in
        // boomList, or iterator().next() would fail.
        red.setState(5);
        play.run(0.5);
        HashSet<Boom> thrown = Play.field(Game.class, "boomList");
        Boom first = thrown.iterator().next();
        assertTrue(first.getType() >= 0 && first.getType() <= 2);
        assertTrue(first.getMainShowingSprite().getX() < red.getMainShowingSprite().getX());
        // Red's throw leaves the road, so that only the test's own cake reaches the wolf.
        first.setState(17);

        set("score", 790);
        throwAtWolf(play, 2);
        assertEquals(1, (int) Play.field(Game.class, "cake"));
        set("clock", 0);
        EndLevel end = play.waitFor(EndLevel.class, 0.5);
        assertTrue(play.shownText().contains("800"));
        // Waits 3.5 s before counting the lit stars and reading the saved values.
        play.run(3.5);
        assertEquals(2, litStars(end));
        assertEquals(2, play.prefs().getInt("l5", 0));
        assertTrue(play.prefs().getBoolean("thoat_rung", false));
        assertEquals(6, play.prefs().getInt("avl", 0));

        // A fresh launch shows that the saved avl of 6 opens level 6: its tile is the first of the
        // second row, at x 95 and y 270, as in GameControlsTest.tile.
        Play again = toSelectMap();
        again.tap(95 + 10, 270 + 10);
        again.waitFor(Game.class, 0.5);
        assertEquals(6, (int) Play.field(Game.class, "level"));
    }

    @Test
    public void withoutThe40CakeMedalLevel6StaysLocked() {
        // Same start without the 500banh flag: the level still sets thoat_rung, but avl stays at
        // 5.
        Play.start().prefs().edit().putInt("avl", 5).commit();
        Play play = playLevel(5);
        set("clock", 0);
        play.waitFor(EndLevel.class, 0.5);
        assertTrue(play.prefs().getBoolean("thoat_rung", false));
        assertEquals(5, play.prefs().getInt("avl", 0));
    }

    @Test
    public void aBombHitEndsTheRunInGameover() {
        Play.start().prefs().edit().putInt("avl", 10).commit();
        // A bomb, type 0, on the wolf leads straight to Gameover with no dialog, and neither l10
        // nor thoat_dong is written.
        Play play = playLevel(10);
        throwAtWolf(play, 0);
        play.waitFor(Gameover.class, 0.5);
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(0, play.prefs().getInt("l10", 0));
        assertFalse(play.prefs().getBoolean("thoat_dong", false));
    }

    // ---- helpers ----

    /** A new launch, New game, skip the intro: level select. */
    static Play toSelectMap() {
        // As in a new process, the score multiplier that a medal may have raised starts at 1.
        set("currentRatio", 1f);
        Play play = Play.toMenu();
        play.toLevelSelect();
        return play;
    }

    /**
     * Starts level 5 or 10 from level select and waits for play, with no pickups, birds or throws
     * of Red's own; the wolf is big and stays put.
     */
    static Play playLevel(int level) {
        Play play = toSelectMap();
        tile(play, level);
        waitForPlay(play);
        calm();
        // playLevel checks after half a second that the wolf's size is 3 and that its x has not
        // changed.
        Wolf wolf = Play.field(Game.class, "wolf");
        float x = wolf.getMainShowingSprite().getX();
        play.run(0.5);
        assertEquals(3, wolf.getCurrentSize().getSize());
        assertEquals(x, wolf.getMainShowingSprite().getX(), 0);
        return play;
    }

    /** Puts one of Red's objects (0 bomb, 1 knife, 2 cake) on the wolf, then one tick. */
    @SuppressWarnings("unchecked")
    static void throwAtWolf(Play play, int type) {
        Body wolf = ((Wolf) Play.field(Game.class, "wolf")).getBody();
        // The Boom is placed 20 px inside the top-left of the wolf's hit box, so the two boxes
        // overlap.
        Boom boom = new Boom(wolf.getX() + 20, wolf.getY() + 20, type, 1);
        // It goes on the screen's scene at z index 12 and into Game's boomList, which the next
        // tick of the game then sees.
        boom.addToScene((Scene) Play.field(play.screen(), "bScreen"), 12);
        ((HashSet<Boom>) Play.field(Game.class, "boomList")).add(boom);
        play.run(0.05);
    }

    static int litStars(BaseScreen screen) {
        int lit = 0;
        for (AnimatedSprite star : (AnimatedSprite[]) Play.field(screen, "star")) {
            // A star counts as lit when its tile index is 0.
            lit += star.getCurrentTileIndex() == 0 ? 1 : 0;
        }
        return lit;
    }

    @Test
    public void theBigWolfFacesBothWaysInEveryPoseAndHighJumpsLevel() {
        Play.start().prefs().edit().putInt("avl", 5).commit();
        playLevel(5);
        Wolf.WolfSize big = ((Wolf) Play.field(Game.class, "wolf")).getCurrentSize();
        AnimatedSprite[][] pairs = {{big.getRunningLeft(), big.getRunningRight()},
                {big.getFlyingLeft(), big.getFlyingRight()}, {big.getJumpingLeft(), big.getJumpingRight()},
                {big.getFallingLeft(), big.getFallingRight()}, {big.getDownLeft(), big.getDownRight()},
                {big.getHurtLeft(), big.getHurtRight()}, {big.getHighJumpLeft(), big.getHighJumpRight()}};
        // Every left sprite must use an unflipped region and every right sprite a horizontally
        // flipped one, read through the region's mFlippedHorizontal field; the two high-jump
        // sprites also share one y.
        for (AnimatedSprite[] pair : pairs) {
            assertFalse(Play.<Boolean>field(pair[0].getTextureRegion(), "mFlippedHorizontal"));
            assertTrue(Play.<Boolean>field(pair[1].getTextureRegion(), "mFlippedHorizontal"));
        }
        assertEquals(big.getHighJumpRight().getY(), big.getHighJumpLeft().getY(), 0);
    }

    @Test
    public void releasingRedTakesHerHandsOffTheScene() {
        Play.start().prefs().edit().putInt("avl", 5).commit();
        Play play = playLevel(5);
        Baby red = new Baby(1000, 415, 2);
        Scene scene = new Scene(1);
        // Red is added to a new one-layer scene and then released from it; the top layer must be
        // left empty.
        red.addToScene(scene, 8);
        red.release(play.game, scene);
        assertEquals(0, scene.getTopLayer().getEntityCount());
    }
}
