/*
 * Stand-in for the engine's Texture (AndEngine is not available), written from the project's calls.
 * It keeps its size and options; nothing is uploaded.
 */
package org.anddev.andengine.opengl.texture;

public class Texture {
    private final int mWidth;
    private final int mHeight;
    private final TextureOptions mTextureOptions;

    public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
        this.mTextureOptions = pTextureOptions;
    }

    public int getHeight() {
        return mHeight;
    }
}
