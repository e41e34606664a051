/*
 * Stand-in for the engine's TextureOptions (AndEngine is not available), written from the
 * project's calls: the two presets the project names.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions DEFAULT = new TextureOptions();
    public static final TextureOptions BILINEAR = new TextureOptions();

    private TextureOptions() {
    }
}
