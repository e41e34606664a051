/*
 * Stand-in for the engine's Text (AndEngine is not available), written from the project's calls.
 * It draws nothing; its size is measured with its font at once: the widest line by the height of
 * one line per "\n"-separated line.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class Text extends Shape {
    /** The buffer that would hold the glyph picture; subclasses expose it for unloading. */
    protected BufferObject mTextTextureBuffer;
    private final VertexBuffer mVertexBuffer = new VertexBuffer();
    private final Font mFont;
    private String mText;

    public Text(final float pX, final float pY, final Font pFont, final String pText) {
        super(pX, pY, 0, 0);
        this.mFont = pFont;
        this.mTextTextureBuffer = new BufferObject();
        updateText(pText);
    }

    void updateText(final String pText) {
        final String[] lines = pText.split("\n", -1);
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, mFont.getStringWidth(line));
        }
        this.mText = pText;
        this.mWidth = width;
        this.mHeight = lines.length * mFont.getLineHeight();
    }

    public String getText() {
        return mText;
    }

    public VertexBuffer getVertexBuffer() {
        return mVertexBuffer;
    }
}
