/*
 * Builds an object with a single animated sprite whose type, 0, 1 or 2, selects its texture
 * region, frame count and collision Body box, then plays that animation in a loop. Because there
 * is only one sprite, move, addToScene, release and unLoad each act on mainShowingSprite alone.
 * reset reuses an instance at a new spot. high is only stored and returned.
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

public class Boom extends AnimatedBaseObject implements IScenceResolution,IObjectConstant {
    private int type;
    private int high;

    public Boom(float x, float y, int type, int high) {
        super(x, y, MOVE);
        setType(type);
        setHigh(high);
        // Type 0 gets 8 frames and a 29 by 30 body at (x+10, y+23). Type 1 gets 8 frames and a 15
        // by 20 body at (x+23, y+21). Type 2 gets 4 frames and a 30 by 30 body at (x+7, y+7).
        // Regions are used as CRes returns them, without clone. Any other type leaves
        // mainShowingSprite and body unset.
        switch (type) {
            case 0:
                mainShowingSprite = new AnimatedSpriteExtend(x, y, CRes
                        .getTiledTextureRegion(CRes.I_BOM));
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumFrame(8);
                body = new Body(x + 10, y + 23, 29, 30);
                break;
            case 1:
                mainShowingSprite = new AnimatedSpriteExtend(x, y, CRes
                        .getTiledTextureRegion(CRes.I_DAO));
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumFrame(8);
                body = new Body(x + 23, y + 21, 15, 20);
                break;
            case 2:
                mainShowingSprite = new AnimatedSpriteExtend(x, y, CRes
                        .getTiledTextureRegion(CRes.I_BANH));
                mainShowingSprite.setCurrentFrame(0);
                mainShowingSprite.setNumFrame(4);
                body = new Body(x + 7, y + 7, 30, 30);
                break;
            default:
                break;
        }
        // Boom does not override setState, so this only runs AnimatedBaseObject's version.
        setState(MOVE);
    }

    /**
     * Moves to (x, y), rewinds to frame 0, and places the body using the offsets of the new type.
     * The texture, frame count and body size stay those built for the constructor's type. For
     * example, type 0 at (50, 60) puts the body at (60, 83). setState is not called.
     */
    public void reset(float x, float y, int type, int high) {
        setPosition(x, y);
        this.type = type;
        this.high = high;
        mainShowingSprite.setPosition(x, y);
        mainShowingSprite.setCurrentFrame(0);
        switch (type) {
            case 0:
                body.setPosition(x + 10, y + 23);
                break;
            case 1:
                body.setPosition(x + 23, y + 21);
                break;
            case 2:
                body.setPosition(x + 7, y + 7);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateFrame() {
        // Loops animateExtend(3, true) whatever the state.
        mainShowingSprite.animateExtend(3, true);
    }

    @Override
    public void addToScene(Scene scene, int pZIndex) {
        scene.getTopLayer().addEntity(mainShowingSprite);
        mainShowingSprite.setZIndex(pZIndex);
    }

    @Override
    public void release(BaseScene bScene, Scene scene) {
        scene.getTopLayer().removeEntity(mainShowingSprite);
    }

    public void unLoad() {
        BufferObjectManager.getActiveInstance().unloadBufferObject(
                mainShowingSprite.getVertexBuffer());
    }

    /**
     * Does nothing: the sprite's z-index is set only in addToScene.
     */
    @Override
    public void resetZIndex() {
        
    }

    @Override
    public void updatePosition(float dx, float dy) {

    }

    @Override
    public void move(float dx, float dy) {
        // super.move shifts the object, and the sprite then follows by the same dx and dy.
        super.move(dx, dy);
        mainShowingSprite.setPosition(mainShowingSprite.getX() + dx,
                mainShowingSprite.getY() + dy);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getHigh() {
        return high;
    }
}
