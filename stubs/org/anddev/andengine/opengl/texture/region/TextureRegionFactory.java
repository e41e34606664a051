/*
 * Stand-in for the engine's TextureRegionFactory (AndEngine is not available), written from the
 * project's calls. A region gets the size of its image at once, read from the PNG header of the
 * asset; a missing or unreadable image is an IllegalArgumentException.
 */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
    private static String sAssetBasePath = "";

    private TextureRegionFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext,
            final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
        final int[] size = readImageSize(pContext, sAssetBasePath + pAssetPath);
        return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext,
            final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY,
            final int pTileColumns, final int pTileRows) {
        final int[] size = readImageSize(pContext, sAssetBasePath + pAssetPath);
        return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size[0], size[1],
                pTileColumns, pTileRows);
    }

    /** Width and height from the IHDR chunk, which follows the 8-byte PNG signature. */
    private static int[] readImageSize(final Context pContext, final String pPath) {
        try (DataInputStream in = new DataInputStream(pContext.getAssets().open(pPath))) {
            final byte[] header = new byte[16];
            in.readFully(header);
            if (header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
                throw new IllegalArgumentException("Not a PNG image: " + pPath);
            }
            return new int[] { in.readInt(), in.readInt() };
        } catch (final IOException e) {
            throw new IllegalArgumentException("Cannot read the image asset " + pPath, e);
        }
    }
}
