/*
 * Runs a scene object with a normal sprite for MOVE and an effect sprite for state 2, with three
 * kinds of motion. move(dx, dy) is a plain shift, move(BaseObject) takes a fixed-length step
 * toward another object's sprite, and moveTo takes a double-length step toward a point. lost fades
 * mainShowingSprite by lowering the alpha field on each call while shifting it, and reset restores
 * full alpha before reuse. Both homing steps start from the 30 by 35 Body's centre, taken as (x +
 * width / 2, y - height / 2).
 */
package com.ps.game.redridinghood.object;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Iface.IScenceResolution;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.base.AnimatedSpriteExtend;
import com.ps.game.redridinghood.object.base.BaseObject;
import com.ps.game.redridinghood.object.base.Body;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Cake extends AnimatedBaseObject implements IObjectConstant, IScenceResolution {
    final int NUM_FRAME_MOVE = 4;
    /**
     * updateFrame loops NUM_FRAME_MOVE - 1 = 3 frames in MOVE and NUM_FRAME_AN - 3 = 1 in state 2.
     */
    final int NUM_FRAME_AN = 4;
    /**
     * Fade level used by lost. It is a float field, so the small decrements build up across calls,
     * and reset sets it back to 1.
     */
    private float alpha = 1;
    private AnimatedSpriteExtend normalAnimated;
    private AnimatedSpriteExtend effectAnimated;

    public Cake(float x, float y, int direction) {
        super(x, y, MOVE);
        normalAnimated = new AnimatedSpriteExtend(x, y, CRes
                .getTiledTextureRegion(CRes.BANH).clone());

        effectAnimated = new AnimatedSpriteExtend(x, y, CRes
                .getTiledTextureRegion(CRes.BANH_AN).clone());

        normalAnimated.setVisible(false);
        effectAnimated.setVisible(false);
        this.direction = direction;

        setState(MOVE);

        // The body is offset by (5, 5) and measures 30 by 35; reset reapplies the same offset.
        body = new Body(x + 5, y + 5, 30, 35);
    }

    public void reset(float x, float y, int direction) {
        setPosition(x, y);
        this.direction = direction;

        // Undoes the fade from lost(), in alpha and on every sprite, before reuse.
        alpha = 1;
        mainShowingSprite.setAlpha(1);
        normalAnimated.setAlpha(1);
        effectAnimated.setAlpha(1);
        mainShowingSprite.setPosition(x, y);
        normalAnimated.setPosition(x, y);
        effectAnimated.setPosition(x, y);

        normalAnimated.setVisible(false);
        effectAnimated.setVisible(false);
        body.setPosition(x + 5, y + 5);
        setState(MOVE);
    }

    @Override
    public void move(float dx, float dy) {
        // super.move shifts the object, and both state sprites then shift by the same dx and dy.
        super.move(dx, dy);
        normalAnimated.setPosition(normalAnimated.getX() + dx, normalAnimated
                .getY()
                + dy);
        effectAnimated.setPosition(effectAnimated.getX() + dx, effectAnimated
                .getY()
                + dy);
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        switch (state) {
            case MOVE:
                switchToState(normalAnimated);
                mainShowingSprite.setNumFrame(NUM_FRAME_MOVE);
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumberThroughLastFrame(0);
                break;
            case 2:
                switchToState(effectAnimated);
                mainShowingSprite.setNumFrame(NUM_FRAME_AN);
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumberThroughLastFrame(0);
                break;
            default:
                break;
        }

    }

    @Override
    public void updateFrame() {
        switch (state) {
            case MOVE:
                mainShowingSprite.animateExtend(NUM_FRAME_MOVE - 1, true);
                break;
            case 2:
                // State 2 loops one frame argument and never leaves the state on its own.
                mainShowingSprite.animateExtend(NUM_FRAME_AN - 3, true);
                break;
            default:
                break;
        }

    }

    @Override
    public void addToScene(Scene scene, int pZIndex) {
        scene.getTopLayer().addEntity(normalAnimated);
        scene.getTopLayer().addEntity(effectAnimated);
        normalAnimated.setZIndex(pZIndex);
        effectAnimated.setZIndex(pZIndex);
    }

    @Override
    public void release(BaseScene bScene, Scene scene) {
        scene.getTopLayer().removeEntity(mainShowingSprite);
        scene.getTopLayer().removeEntity(normalAnimated);
        scene.getTopLayer().removeEntity(effectAnimated);
    }

    public void unLoad() {
        BufferObjectManager.getActiveInstance().unloadBufferObject(
                normalAnimated.getVertexBuffer());
        BufferObjectManager.getActiveInstance().unloadBufferObject(
                effectAnimated.getVertexBuffer());
    }

    @Override
    public void resetZIndex() {
        normalAnimated.setZIndex(getZIndex());
        effectAnimated.setZIndex(getZIndex());
    }

    @Override
    public void updatePosition(float dx, float dy) {
    }

    // fades out a little while drifting up
    public void lost() {
        // Each call lowers alpha by 0.005, so starting from 1 it reaches 0 after 200 calls. Only
        // mainShowingSprite's alpha is set. Each call also moves by (-2, -15), which adds up to
        // 400 left and 3000 up over those 200 calls.
        alpha -= 0.005;
        mainShowingSprite.setAlpha(alpha);
        move(-2, -15);
        mainShowingSprite.animateExtend(1, true);
    }

    // steps toward the centre of the target's sprite
    @Override
    public void move(BaseObject baseObject) {
        // baseObject must be an AnimatedBaseObject, or the cast throws ClassCastException.
        AnimatedBaseObject target = (AnimatedBaseObject) baseObject;
        // The target point is the target sprite's x plus half its tile width, and its y minus half
        // its tile height. This matches the way the body centre is taken just below.
        float x1 = target.getMainShowingSprite().getX()
                + target.getMainShowingSprite().getTextureRegion().getTileWidth() / 2;
        float y1 = target.getMainShowingSprite().getY()
                - target.getMainShowingSprite().getTextureRegion().getTileHeight() / 2;

        float x2 = body.getX() + body.getWidth() / 2;
        float y2 = body.getY() - body.getHeight() / 2f;

        float diffX = x1 - x2;
        float diffY = y1 - y2;
        float distance = (float) Math.sqrt(diffX * diffX + diffY * diffY);
        // Scales the offset so the step has length vx. For diffX 30, diffY 40 and vx 5: distance
        // is 50, delta is 10, and the step is (3, 4), which is 5 units long.
        float delta = distance / vx;
        float vvx = diffX / delta;
        float vvy = diffY / delta;
        // setPosition moves the object by the step, and then super.move runs with the same target.
        setPosition(getX() + vvx, getY() + vvy);
        super.move(baseObject);
    }

    // steps toward the given point at twice the speed
    public void moveTo(float x, float y) {
        float x1 = x;
        float y1 = y;

        float x2 = body.getX() + body.getWidth() / 2;
        float y2 = body.getY() - body.getHeight() / 2f;

        float diffX = x1 - x2;
        float diffY = y1 - y2;
        float distance = (float) Math.sqrt(diffX * diffX + diffY * diffY);
        // Math.abs(vx) keeps the step pointing at (x, y) whatever the sign of vx, and the step is
        // then doubled. For example, diffX -30, diffY 40 and vx -5 give delta 10, a step of (-3,
        // 4), and after doubling (-6, 8).
        float delta = distance / Math.abs(vx);
        float vvx = diffX / delta;
        float vvy = diffY / delta;
        vvx = vvx * 2f;
        vvy = vvy * 2f;

        // Only mainShowingSprite and the body move. Unlike move(float, float), this does not shift
        // the object's own position or the two state sprites.
        mainShowingSprite.setPosition(mainShowingSprite.getX() + vvx, mainShowingSprite
                .getY()
                + vvy);
        body.setPosition(body.getX() + vvx, body.getY() + vvy);
    }
}
