/*
 * Stand-in for the engine's StrokeFont (AndEngine is not available), written from the project's
 * calls. The outline is only kept: nothing is drawn.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class StrokeFont extends Font {
    private final float mStrokeWidth;
    private final int mStrokeColor;

    public StrokeFont(final Texture pTexture, final Typeface pTypeface, final float pSize,
            final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
        super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
        this.mStrokeWidth = pStrokeWidth;
        this.mStrokeColor = pStrokeColor;
    }
}
