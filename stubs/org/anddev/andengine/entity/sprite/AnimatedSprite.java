/*
 * Stand-in for the engine's AnimatedSprite (AndEngine is not available), written from the project's
 * calls. Its size is one tile; the current tile lives on its TiledTextureRegion, so get/set of the
 * tile index forward to the region. The project animates by hand: there is no engine animation.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class AnimatedSprite extends BaseSprite {
    private final TiledTextureRegion mTiledTextureRegion;

    public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
        this(pX, pY, pTiledTextureRegion, new RectangleVertexBuffer());
    }

    public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
            final RectangleVertexBuffer pRectangleVertexBuffer) {
        this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(),
                pTiledTextureRegion, pRectangleVertexBuffer);
    }

    public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight,
            final TiledTextureRegion pTiledTextureRegion) {
        this(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, new RectangleVertexBuffer());
    }

    public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight,
            final TiledTextureRegion pTiledTextureRegion,
            final RectangleVertexBuffer pRectangleVertexBuffer) {
        super(pX, pY, pTileWidth, pTileHeight, pRectangleVertexBuffer);
        this.mTiledTextureRegion = pTiledTextureRegion;
    }

    public TiledTextureRegion getTextureRegion() {
        return mTiledTextureRegion;
    }

    public void setCurrentTileIndex(final int pTileIndex) {
        mTiledTextureRegion.setCurrentTileIndex(pTileIndex);
    }

    public int getCurrentTileIndex() {
        return mTiledTextureRegion.getCurrentTileIndex();
    }
}
