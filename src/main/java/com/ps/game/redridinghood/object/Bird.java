/*
 * Models a scene object with two animated sprites: normalAnimated serves MOVE and COLLIDE, and
 * painAnimated serves state 2. setState hands the sprite for the new state to switchToState and
 * rewinds the frame counters of mainShowingSprite. Each updateFrame call advances the current
 * animation, and after two passes through state 2 the object moves to COLLIDE by itself. The
 * constructor and reset place both sprites and a collision Body at fixed offsets from (x, y).
 * move, addToScene, resetZIndex, release and unLoad apply the same step to both sprites, so the
 * two stay level whichever one is current.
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

public class Bird extends AnimatedBaseObject implements IObjectConstant,IScenceResolution {
    /**
     * These frame counts go to setNumFrame. COLLIDE also uses NUM_FRAME_PAIN even though it shows
     * normalAnimated; both counts are 4, so that state gets the same count as MOVE.
     */
    final int NUM_FRAME_MOVE = 4;
    final int NUM_FRAME_PAIN = 4;

    AnimatedSpriteExtend normalAnimated;
    AnimatedSpriteExtend painAnimated;

    public Bird(float x, float y, int direction) {
        super(x, y, MOVE);
        // direction must be FORWARD or BACK, because any other value leaves both sprites null and
        // the setVisible calls below throw. Each region is cloned before it is flipped, so
        // setFlippedHorizontal acts on this sprite's own region object and not on the one CRes
        // returns.
        switch (direction) {
            case FORWARD:
                // same sprites as direction 11, mirrored horizontally
                normalAnimated = new AnimatedSpriteExtend(x, y, CRes
                        .getTiledTextureRegion(CRes.CHIM).clone());
                normalAnimated.getTextureRegion().setFlippedHorizontal(true);

                painAnimated = new AnimatedSpriteExtend(x, y, CRes
                        .getTiledTextureRegion(CRes.CHIM_DAU).clone());
                painAnimated.getTextureRegion().setFlippedHorizontal(true);
                break;
            case BACK:
                normalAnimated = new AnimatedSpriteExtend(x, y, CRes
                        .getTiledTextureRegion(CRes.CHIM).clone());
                painAnimated = new AnimatedSpriteExtend(x, y, CRes
                        .getTiledTextureRegion(CRes.CHIM_DAU).clone());
                break;
            default:
                break;
        }
        this.direction = direction;
        // Both sprites start hidden. setState below is what passes one of them to switchToState.
        normalAnimated.setVisible(false);
        painAnimated.setVisible(false);

        setState(MOVE);
        // Body is a 50 by 20 box offset from the sprite origin, so a bird at (100, 200) gets a
        // body at (110, 218). reset applies the same offset again.
        body = new Body(x + 10, y + 18, 50, 20);
    }

    /**
     * Reuses the instance at a new spot by moving the object, mainShowingSprite, both sprites and
     * the body, then restarting in MOVE. Only the stored direction changes: the mirroring chosen
     * in the constructor stays, so a bird built FORWARD and reset with BACK still draws flipped.
     */
    public void reset(float x, float y, int direction) {
        setPosition(x, y);

        mainShowingSprite.setPosition(x, y);

        normalAnimated.setPosition(x, y);
        painAnimated.setPosition(x, y);

        normalAnimated.setVisible(false);
        painAnimated.setVisible(false);
        this.direction = direction;
        
        body.setPosition(x + 10, y + 18);
        setState(MOVE);
    }

    @Override
    public void updateFrame() {
        switch (state) {
            case MOVE:
                mainShowingSprite.animateExtend(3, true);
                break;
            // State 2 loops animateExtend(2, true) and counts passes through the last frame. When
            // the count reaches 2 it calls setState(COLLIDE), which resets the counter to 0, so
            // this check does not fire again in the new state.
            case 2:
                mainShowingSprite.animateExtend(2, true);
                // after the pain animation has played twice, go to state 12
                if (mainShowingSprite.getNumberThroughLastFrame() >= 2) {
                    setState(COLLIDE);
                }
                break;
            case COLLIDE:
                mainShowingSprite.animateExtend(3, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void addToScene(Scene scene, int pZIndex) {
        // Only the two state sprites are added here, not mainShowingSprite, and both get the same
        // z-index.
        scene.getTopLayer().addEntity(normalAnimated);
        scene.getTopLayer().addEntity(painAnimated);
        normalAnimated.setZIndex(pZIndex);
        painAnimated.setZIndex(pZIndex);
    }

    @Override
    public void release(BaseScene bScene, Scene scene) {
        // mainShowingSprite is removed along with both state sprites.
        scene.getTopLayer().removeEntity(mainShowingSprite);
        scene.getTopLayer().removeEntity(normalAnimated);
        scene.getTopLayer().removeEntity(painAnimated);
    }

    public void unLoad() {
        // Frees the vertex buffers of both state sprites through the active BufferObjectManager.
        // Unlike the bubble and bush objects, mainShowingSprite is left set.
        BufferObjectManager.getActiveInstance().unloadBufferObject(
                normalAnimated.getVertexBuffer());
        BufferObjectManager.getActiveInstance().unloadBufferObject(
                painAnimated.getVertexBuffer());
    }

    @Override
    public void resetZIndex() {
        // Copies this object's z-index onto both sprites, keeping them in line after the object's
        // own z-index changes.
        normalAnimated.setZIndex(getZIndex());
        painAnimated.setZIndex(getZIndex());
    }

    @Override
    public void updatePosition(float dx, float dy) {

    }

    @Override
    public void move(float dx, float dy) {
        // super.move shifts the object, and then both sprites shift by the same dx and dy. This
        // keeps the sprite that is not current aligned for the next switchToState.
        super.move(dx, dy);
        normalAnimated.setPosition(normalAnimated.getX() + dx, normalAnimated
                .getY()
                + dy);
        painAnimated.setPosition(painAnimated.getX() + dx, painAnimated.getY()
                + dy);
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        // Each handled state passes its sprite to switchToState, sets the frame count, and rewinds
        // the current frame and pass counter to 0, so the new state's animation starts from frame
        // 0. Any other value only updates the stored state through super.setState.
        switch (state) {
            case MOVE:
                switchToState(normalAnimated);
                mainShowingSprite.setNumFrame(NUM_FRAME_MOVE);
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumberThroughLastFrame(0);
                break;
            case 2:
                switchToState(painAnimated);
                mainShowingSprite.setNumFrame(NUM_FRAME_PAIN);
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumberThroughLastFrame(0);
                break;
            case COLLIDE:
                switchToState(normalAnimated);
                mainShowingSprite.setNumFrame(NUM_FRAME_PAIN);
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumberThroughLastFrame(0);
                break;
            default:
                break;
        }

    }

}
