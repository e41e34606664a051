/*
 * Runs a scene object with two animated sprites, a normal one for MOVE and an 8-frame one for
 * state 2, which setState swaps in through switchToState. The constructor and reset hide both
 * sprites, place them and a 45 by 53 Body exactly at (x, y) with no offset, and enter MOVE.
 * updateFrame loops the current state's animation and never changes state on its own. unLoad frees
 * both vertex buffers and nulls mainShowingSprite, so it has to be the last call on an instance.
 */
package com.ps.game.redridinghood.object;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Iface.IScenceResolution;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.base.AnimatedSpriteExtend;
import com.ps.game.redridinghood.object.base.Body;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Buble extends AnimatedBaseObject implements IScenceResolution,IObjectConstant {
    /**
     * These counts go to setNumFrame. updateFrame passes NUM_FRAME_MOVE - 1, which is 3, for MOVE.
     */
    final int NUM_FRAME_MOVE = 4;
    final int NUM_FRAME_FLY = 8;
    AnimatedSpriteExtend normalAnimatedSpriteExtend;
    AnimatedSpriteExtend flyAnimatedSpriteExtend; 

    public Buble(float x, float y, int direction) {
        super(x, y, MOVE);

        normalAnimatedSpriteExtend = new AnimatedSpriteExtend(x, y, CRes
                .getTiledTextureRegion(CRes.BONG));

        flyAnimatedSpriteExtend = new AnimatedSpriteExtend(x, y, CRes
                .getTiledTextureRegion(CRes.BONG_BAY));

        normalAnimatedSpriteExtend.setVisible(false);
        flyAnimatedSpriteExtend.setVisible(false);
        // setState runs before direction is stored; the MOVE branch does not read direction.
        setState(MOVE);
        this.direction = direction;
        // The body sits on (x, y) itself at 45 by 53, and reset keeps that zero offset.
        body = new Body(x, y, 45, 53);
    }

    /**
     * Reuses the instance by moving the object, mainShowingSprite, both sprites and the body to
     * (x, y), hiding both sprites, and re-entering MOVE, which rewinds the frame counters. It
     * dereferences mainShowingSprite, so it cannot follow unLoad.
     */
    public void reset(float x, float y, int direction) {
        setPosition(x, y);
        this.direction = direction;
        mainShowingSprite.setPosition(x, y);
        normalAnimatedSpriteExtend.setPosition(x, y);
        flyAnimatedSpriteExtend.setPosition(x, y);
        normalAnimatedSpriteExtend.setVisible(false);
        flyAnimatedSpriteExtend.setVisible(false);
        body.setPosition(x, y);
        setState(MOVE);
    }

    @Override
    public void addToScene(Scene scene, int pZIndex) {
        // Both sprites get the same z-index before they are added.
        normalAnimatedSpriteExtend.setZIndex(pZIndex);
        flyAnimatedSpriteExtend.setZIndex(pZIndex);
        scene.getTopLayer().addEntity(normalAnimatedSpriteExtend);
        scene.getTopLayer().addEntity(flyAnimatedSpriteExtend);

    }

    @Override
    public void release(BaseScene bScene, Scene scene) {
        scene.getTopLayer().removeEntity(mainShowingSprite);
        scene.getTopLayer().removeEntity(normalAnimatedSpriteExtend);
        scene.getTopLayer().removeEntity(flyAnimatedSpriteExtend);
    }

    public void unLoad() {
        BufferObjectManager.getActiveInstance().unloadBufferObject(
                normalAnimatedSpriteExtend.getVertexBuffer());
        BufferObjectManager.getActiveInstance().unloadBufferObject(
                flyAnimatedSpriteExtend.getVertexBuffer());
        // After this point, reset and updateFrame on this instance throw NullPointerException when
        // they reach mainShowingSprite.
        mainShowingSprite = null;
    }

    @Override
    public void resetZIndex() {
        normalAnimatedSpriteExtend.setZIndex(getZIndex());
        flyAnimatedSpriteExtend.setZIndex(getZIndex());
    }

    @Override
    public void updateFrame() {
        switch (state) {
            case MOVE:
                mainShowingSprite.animateExtend(NUM_FRAME_MOVE - 1, true);
                break;
            // State 2 loops animateExtend(2, true) even though its sprite was given 8 frames. It
            // stays in state 2 until setState is called from outside.
            case 2:
                mainShowingSprite.animateExtend(2, true);
                break;

            default:
                break;
        }

    }

    @Override
    public void updatePosition(float dx, float dy) {

    }

    @Override
    public void move(float dx, float dy) {
        super.move(dx, dy);
        // Both sprites follow the object by dx and dy, so either one lines up when it becomes
        // current.
        normalAnimatedSpriteExtend.setPosition(normalAnimatedSpriteExtend
                .getX()
                + dx, normalAnimatedSpriteExtend.getY() + dy);
        flyAnimatedSpriteExtend.setPosition(flyAnimatedSpriteExtend.getX()
                + dx, flyAnimatedSpriteExtend.getY() + dy);
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        // Each handled state passes its sprite to switchToState, then sets its frame count and
        // rewinds the current frame and pass counter to 0. Any other value only goes through
        // super.setState.
        switch (state) {
            case MOVE:
                switchToState(normalAnimatedSpriteExtend);
                mainShowingSprite.setNumFrame(NUM_FRAME_MOVE);
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumberThroughLastFrame(0);
                break;
            case 2:
                switchToState(flyAnimatedSpriteExtend);
                mainShowingSprite.setNumFrame(NUM_FRAME_FLY);
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumberThroughLastFrame(0);
                break;
            default:
                break;
        }

    }

}
