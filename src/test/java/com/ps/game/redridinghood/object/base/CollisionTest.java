/*
 * Tests hit boxes and motion helpers: the edge rule of Body.collided, that move carries the hit
 * box at once, that a play-once animation stops on its last tile, that movePosition steps toward a
 * target without passing it, and that a tiled image gets the expected tile grid.
 */
package com.ps.game.redridinghood.object.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.TextureHelper;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollisionTest {

    @Test
    public void overlappingAndTouchingBoxesHitApartOnesMiss() {
        Body box = new Body(0, 0, 10, 10);
        assertTrue(box.collided(new Body(5, 5, 10, 10)));
        // Touching edges count as a hit: at x 10, neither 0 > 10 + 10 nor 0 + 10 < 10 holds, so no
        // separating case applies.
        assertTrue(box.collided(new Body(10, 0, 10, 10)));
        assertTrue(box.collided(new Body(0, 10, 10, 10)));
        // A one-pixel gap misses: 0 + 10 < 11, so the boxes are apart.
        assertFalse(box.collided(new Body(11, 0, 10, 10)));
        assertFalse(box.collided(new Body(0, -11, 10, 10)));
    }

    @Test
    public void aMoveCarriesTheHitBoxSoTheHitIsSeenAtOnce() {
        Play.start();
        ScenceManager.getcRes().loadImg(CRes.ROM);
        ScenceManager.getcRes().loadImg(CRes.ROM_VA_CHAM);
        Grow straw = new Grow(0, 300, 8);
        Grow other = new Grow(200, 300, 8);
        assertFalse(straw.collidedBody(other));

        straw.setVx(150);
        // move shifts the hit box by the same 150 px as the logical x, so the next collision test
        // sees the overlap with no update step in between.
        straw.move(straw.getVx(), 0);

        assertTrue(straw.collidedBody(other));
        assertTrue(other.collidedBody(straw));
    }

    @Test
    public void aPlayOnceAnimationEndsOnItsLastTileASteppedMoveClosesInAndATiledImageHasItsGrid() {
        Play play = Play.start();
        ScenceManager.getcRes().loadImg(CRes.SOI_ROI_HO1);
        ScenceManager.getcRes().loadImg(CRes.ROM);
        ScenceManager.getcRes().loadImg(CRes.ROM_VA_CHAM);
        AnimatedSpriteExtend hurt = new AnimatedSpriteExtend(0, 0,
                CRes.getTiledTextureRegion(CRes.SOI_ROI_HO1).clone());
        hurt.setNumFrame(6);
        for (int i = 0; i < 20; i++) {
            // Twenty calls on a six-frame strip with looping off must leave the tile index on the
            // last frame, 5, rather than wrapping to the start.
            hurt.animateExtend(2, false);
        }
        assertEquals(5, hurt.getCurrentTileIndex());

        Grow straw = new Grow(0, 300, 8);
        for (int i = 0; i < 20; i++) {
            // Each call steps toward x 100 but never reaches or passes it, and after twenty calls
            // the straw is past 80.
            straw.movePosition(100, 300);
            assertTrue(straw.getX() > 0 && straw.getX() < 100);
        }
        assertTrue(straw.getX() > 80);

        new TextureHelper(play.game);
        TextureHelper.setAssetTexturePath("resx/");
        // The 1, 2 grid cuts the 1024x512 image into two tiles side by side, so each tile is half
        // the region's width and its full height.
        TiledTextureRegion splash = new TextureHelper.TiledTextureNestedImage(TextureHelper.SPLASH,
                1024, 512, TextureOptions.DEFAULT, 1, 2).getTiledTextureRegion();
        TextureHelper.setAssetTexturePath("");
        assertEquals(splash.getWidth() / 2, splash.getTileWidth());
        assertEquals(splash.getHeight(), splash.getTileHeight());
    }
}
