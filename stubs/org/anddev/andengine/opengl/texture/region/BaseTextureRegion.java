/*
 * Stand-in for the engine's texture region base (AndEngine is not available), written from the
 * project's calls. A region is a place on a texture with the size of the image it came from.
 */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public abstract class BaseTextureRegion {
    protected final Texture mTexture;
    protected final int mX;
    protected final int mY;
    protected final int mWidth;
    protected final int mHeight;
    protected boolean mFlippedHorizontal;

    BaseTextureRegion(final Texture pTexture, final int pX, final int pY, final int pWidth,
            final int pHeight) {
        this.mTexture = pTexture;
        this.mX = pX;
        this.mY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    BaseTextureRegion(final BaseTextureRegion pSource) {
        this(pSource.mTexture, pSource.mX, pSource.mY, pSource.mWidth, pSource.mHeight);
        this.mFlippedHorizontal = pSource.mFlippedHorizontal;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
        this.mFlippedHorizontal = pFlippedHorizontal;
    }
}
