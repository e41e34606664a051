/*
 * Stand-in for the engine's TextureRegion (AndEngine is not available), written from the project's
 * calls. clone() gives an independent copy.
 */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion extends BaseTextureRegion {
    TextureRegion(final Texture pTexture, final int pX, final int pY, final int pWidth, final int pHeight) {
        super(pTexture, pX, pY, pWidth, pHeight);
    }

    private TextureRegion(final TextureRegion pSource) {
        super(pSource);
    }

    @Override
    public TextureRegion clone() {
        return new TextureRegion(this);
    }
}
