/*
 * Stand-in for the engine's Font (AndEngine is not available), written from the project's calls.
 * No glyphs are drawn; an Android Paint with the font's typeface and size measures text for Text.
 * (Robolectric's default graphics measure one unit per character and give no font spacing.)
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
    private final Texture mTexture;
    private final Paint mPaint = new Paint();

    protected Font(final Texture pTexture, final Typeface pTypeface, final float pSize,
            final boolean pAntiAlias, final int pColor) {
        this.mTexture = pTexture;
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColor);
    }

    /** The width of one line of text. */
    public float getStringWidth(final String pText) {
        synchronized (mPaint) {
            return mPaint.measureText(pText);
        }
    }

    /** The height of one line of text: the font spacing, or the font size where Paint has no metrics. */
    public float getLineHeight() {
        synchronized (mPaint) {
            final float spacing = mPaint.getFontSpacing();
            return spacing > 0 ? spacing : mPaint.getTextSize();
        }
    }
}
