package com.ps.game.redridinghood.object.resource.helper;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.font.Font;

/**
 * A ChangeableText that exposes its text texture buffer, like QText.
 */
public class QChangeableText extends ChangeableText {

	public QChangeableText(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, pFont, pText);
	}

	public BufferObject getmTextTextureBuffer() {
		return mTextTextureBuffer;
	}
}
