package com.ps.game.redridinghood.object.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollisionTest {

    @Test
    public void overlappingAndTouchingBoxesHitApartOnesMiss() {
        Body box = new Body(0, 0, 10, 10);
        assertTrue(box.collided(new Body(5, 5, 10, 10)));
        assertTrue(box.collided(new Body(10, 0, 10, 10)));
        assertTrue(box.collided(new Body(0, 10, 10, 10)));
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
        straw.move(straw.getVx(), 0);

        assertTrue(straw.collidedBody(other));
        assertTrue(other.collidedBody(straw));
    }
}
