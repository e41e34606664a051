/*
 * Stand-in for the engine's Camera (AndEngine is not available), written from the project's calls.
 * It only keeps its rectangle; the engine reads its size to turn view pixels into camera units.
 */
package org.anddev.andengine.engine.camera;

public class Camera {
    private final float mX;
    private final float mY;
    private final float mWidth;
    private final float mHeight;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mX = pX;
        this.mY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
