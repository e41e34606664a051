/*
 * Builds a BgItem strip and a Joystick directly, after Play.start and after loading the texture
 * the strip uses, and checks their positions and deltas.
 */
package com.ps.game.redridinghood.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scrolling background strip and the touch pad, as the game's screens use them. */
@RunWith(RobolectricTestRunner.class)
public class ScrollAndPadTest {

    @Test
    public void afterChangeTheNextWrapMovesTheCopyThatIsOffScreen() {
        Play.start();
        ScenceManager.getcRes().loadImg(CRes.TROI);
        BgItem strip = new BgItem(-800, 0, CRes.getTextureRegion(CRes.TROI), 100, 0);
        for (int i = 0; i < 8; i++) {
            strip.update();
        }
        strip.change();
        for (int i = 0; i < 8; i++) {
            strip.update();
        }
        float first = ((Sprite) Play.field(strip, "first")).getX();
        float second = ((Sprite) Play.field(strip, "second")).getX();
        // Taking the min and max makes the check independent of which copy leads. After change and
        // eight more updates, one copy sits at -800 and the other at 0.
        assertEquals(-800, Math.min(first, second), 0.01f);
        assertEquals(0, Math.max(first, second), 0.01f);
    }

    @Test
    public void aTouchOnThePadsCentreGivesNoMove() {
        Joystick pad = new Joystick(0, 0, 0, 0, 5f);
        // At the pad's centre, checkMoveJoytick returns true and both deltas are zero.
        assertTrue(pad.checkMoveJoytick(0, 0));
        assertEquals(0, pad.getDeltaX(), 0);
        assertEquals(0, pad.getDeltaY(), 0);
    }
}
