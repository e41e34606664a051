/*
 * Stand-in for the engine's texture manager (AndEngine is not available), written from the
 * project's calls. It keeps the loaded textures; unloading null or an unknown texture does nothing.
 */
package org.anddev.andengine.opengl.texture;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TextureManager {
    private final Set<Texture> mTexturesLoaded = Collections.synchronizedSet(new HashSet<Texture>());

    public void loadTexture(final Texture pTexture) {
        if (pTexture != null) {
            mTexturesLoaded.add(pTexture);
        }
    }

    public void unloadTexture(final Texture pTexture) {
        if (pTexture != null) {
            mTexturesLoaded.remove(pTexture);
        }
    }
}
