/*
 * Drives a scene object with a normal sprite for MOVE and a collide sprite for state 2. setState
 * switches between them through switchToState and also rewinds the frame and pass counters. The
 * constructor clones both texture regions, hides both sprites, enters MOVE and builds a 58 by 55
 * Body offset by (15, 25). There is no reset, so each placement needs a new instance. Getters and
 * setters hand out or replace the two sprites, and move, addToScene, resetZIndex, release and
 * unLoad apply each step to both.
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

public class Bush extends AnimatedBaseObject implements IObjectConstant,IScenceResolution {
    /**
     * Both counts are 4. updateFrame derives its animateExtend arguments from them: 4 - 2 = 2 for
     * MOVE and 4 - 3 = 1 for state 2.
     */
    final int NUM_FRAME_MOVE = 4;
    final int NUM_FRAME_PAIN = 4;
    AnimatedSpriteExtend normalAnimatedSprite;
    AnimatedSpriteExtend collideAnimatedSprite;

    public Bush(float x, float y, int direction) {
        super(x, y, MOVE);
        normalAnimatedSprite = new AnimatedSpriteExtend(x, y, CRes
                .getTiledTextureRegion(CRes.BUI).clone());
        collideAnimatedSprite = new AnimatedSpriteExtend(x, y, CRes
                .getTiledTextureRegion(CRes.BUI_VA_CHAM).clone());
        normalAnimatedSprite.setVisible(false);
        collideAnimatedSprite.setVisible(false);
        this.direction = direction;
        setState(MOVE);
        // A bush at (0, 0) gets a body box starting at (15, 25) that is 58 wide and 55 high.
        body = new Body(x + 15, y + 25, 58, 55);
    }

    @Override
    public void updateFrame() {
        // There is no transition here; the state stays until setState is called from elsewhere.
        switch (state) {
            case MOVE:
                mainShowingSprite.animateExtend(NUM_FRAME_MOVE - 2, true);
                break;
            case 2:
                mainShowingSprite.animateExtend(NUM_FRAME_PAIN - 3, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        // Counters are rewound only for MOVE and 2. Any other value just goes through
        // super.setState.
        switch (state) {
            case MOVE:
                switchToState(normalAnimatedSprite);
                mainShowingSprite.setNumFrame(NUM_FRAME_MOVE);
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumberThroughLastFrame(0);
                break;
            case 2:
                switchToState(collideAnimatedSprite);
                mainShowingSprite.setNumFrame(NUM_FRAME_PAIN);
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumberThroughLastFrame(0);
                break;
            default:
                break;
        }

    }

    @Override
    public void addToScene(Scene scene, int pZIndex) {
        // mainShowingSprite is not added here, though release removes it.
        scene.getTopLayer().addEntity(normalAnimatedSprite);
        scene.getTopLayer().addEntity(collideAnimatedSprite);
        normalAnimatedSprite.setZIndex(pZIndex);
        collideAnimatedSprite.setZIndex(pZIndex);
    }

    @Override
    public void release(BaseScene bScene, Scene scene) {
        scene.getTopLayer().removeEntity(mainShowingSprite);
        scene.getTopLayer().removeEntity(normalAnimatedSprite);
        scene.getTopLayer().removeEntity(collideAnimatedSprite);
    }

    public void unLoad() {
        BufferObjectManager.getActiveInstance().unloadBufferObject(
                normalAnimatedSprite.getVertexBuffer());
        BufferObjectManager.getActiveInstance().unloadBufferObject(
                collideAnimatedSprite.getVertexBuffer());
        // Once mainShowingSprite is null, updateFrame throws NullPointerException, so unLoad must
        // come last.
        mainShowingSprite = null;
    }

    @Override
    public void resetZIndex() {

        normalAnimatedSprite.setZIndex(getZIndex());
        collideAnimatedSprite.setZIndex(getZIndex());
    }

    @Override
    public void updatePosition(float dx, float dy) {

    }

    public AnimatedSpriteExtend getNormalAnimatedSprite() {
        return normalAnimatedSprite;
    }

    /**
     * This only replaces the field. A sprite set after addToScene is not added to the scene, and
     * the old one stays there, because release removes only the sprites held in the fields at that
     * time.
     */
    public void setNormalAnimatedSprite(
            AnimatedSpriteExtend normalAnimatedSprite) {
        this.normalAnimatedSprite = normalAnimatedSprite;
    }

    public AnimatedSpriteExtend getCollideAnimatedSprite() {
        return collideAnimatedSprite;
    }

    public void setCollideAnimatedSprite(
            AnimatedSpriteExtend collideAnimatedSprite) {
        this.collideAnimatedSprite = collideAnimatedSprite;
    }

    @Override
    public void move(float dx, float dy) {
        // super.move shifts the object, and both sprites then shift by the same amount so either
        // one stays aligned when it becomes current.
        super.move(dx, dy);
        normalAnimatedSprite.setPosition(normalAnimatedSprite.getX() + dx,
                normalAnimatedSprite.getY() + dy);
        collideAnimatedSprite.setPosition(collideAnimatedSprite.getX() + dx,
                collideAnimatedSprite.getY() + dy);
    }
}
