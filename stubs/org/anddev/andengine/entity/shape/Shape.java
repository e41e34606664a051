/*
 * Stand-in for the engine's shape base (AndEngine is not available), written from the project's
 * calls. It draws nothing; it keeps position (the top-left corner, read back exactly as set), size,
 * visibility, z index, alpha and rotation.
 */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public abstract class Shape implements IEntity, Scene.ITouchArea {
    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private int mZIndex;
    private boolean mVisible = true;
    private float mAlpha = 1;
    private float mRotation;

    public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mX = pX;
        this.mY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    @Override
    public void setVisible(final boolean pVisible) {
        this.mVisible = pVisible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setZIndex(final int pZIndex) {
        this.mZIndex = pZIndex;
    }

    @Override
    public int getZIndex() {
        return mZIndex;
    }

    public void setAlpha(final float pAlpha) {
        this.mAlpha = pAlpha;
    }

    public void setRotation(final float pRotation) {
        this.mRotation = pRotation;
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        return pX >= mX && pY >= mY && pX <= mX + mWidth && pY <= mY + mHeight;
    }
}
