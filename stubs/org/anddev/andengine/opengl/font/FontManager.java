/*
 * Stand-in for the engine's font manager (AndEngine is not available), written from the project's
 * calls. It keeps the loaded fonts.
 */
package org.anddev.andengine.opengl.font;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FontManager {
    private final List<Font> mFontsLoaded = new CopyOnWriteArrayList<Font>();

    public void loadFont(final Font pFont) {
        mFontsLoaded.add(pFont);
    }
}
