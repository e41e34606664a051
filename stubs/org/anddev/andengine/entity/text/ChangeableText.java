/*
 * Stand-in for the engine's ChangeableText (AndEngine is not available), written from the project's
 * calls. setText takes a text of any length and measures it again at once.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
    public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
        super(pX, pY, pFont, pText);
    }

    public void setText(final String pText) {
        updateText(pText);
    }
}
