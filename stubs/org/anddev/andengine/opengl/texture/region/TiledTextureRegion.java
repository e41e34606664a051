/*
 * Stand-in for the engine's TiledTextureRegion (AndEngine is not available), written from the
 * project's calls. The image is cut in columns by rows of equal tiles; the current tile index is
 * kept here. clone() copies size, tiles, index and flip into an independent region.
 */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends BaseTextureRegion {
    private final int mTileColumns;
    private final int mTileRows;
    private volatile int mCurrentTileIndex;

    TiledTextureRegion(final Texture pTexture, final int pX, final int pY, final int pWidth,
            final int pHeight, final int pTileColumns, final int pTileRows) {
        super(pTexture, pX, pY, pWidth, pHeight);
        this.mTileColumns = pTileColumns;
        this.mTileRows = pTileRows;
    }

    private TiledTextureRegion(final TiledTextureRegion pSource) {
        super(pSource);
        this.mTileColumns = pSource.mTileColumns;
        this.mTileRows = pSource.mTileRows;
        this.mCurrentTileIndex = pSource.mCurrentTileIndex;
    }

    public int getTileWidth() {
        return mWidth / mTileColumns;
    }

    public int getTileHeight() {
        return mHeight / mTileRows;
    }

    public void setCurrentTileIndex(final int pTileIndex) {
        this.mCurrentTileIndex = pTileIndex;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    @Override
    public TiledTextureRegion clone() {
        return new TiledTextureRegion(this);
    }
}
