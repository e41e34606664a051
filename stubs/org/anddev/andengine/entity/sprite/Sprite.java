/*
 * Stand-in for the engine's Sprite (AndEngine is not available), written from the project's calls.
 * Its size is its region's size until setWidth changes the width.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class Sprite extends BaseSprite {
    private final TextureRegion mTextureRegion;
    private float mScale = 1;

    public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), new RectangleVertexBuffer());
        this.mTextureRegion = pTextureRegion;
    }

    public TextureRegion getTextureRegion() {
        return mTextureRegion;
    }

    public void setWidth(final float pWidth) {
        this.mWidth = pWidth;
    }

    public void setScale(final float pScale) {
        this.mScale = pScale;
    }
}
