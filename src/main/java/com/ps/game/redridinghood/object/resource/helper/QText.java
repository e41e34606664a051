package com.ps.game.redridinghood.object.resource.helper;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;

/**
 * A Text that exposes its text texture buffer, so that callers can unload it together with its
 * vertex buffer.
 */
public class QText extends Text {

	public QText(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, pFont, pText);
	}

	public BufferObject getmTextTextureBuffer() {
		return mTextTextureBuffer;
	}

	/**
	 * Frees both buffers, like TiledButton.release. It does not detach the text: callers remove
	 * it from the scene first.
	 */
	public void release() {
		BufferObjectManager.getActiveInstance().unloadBufferObject(getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTextTextureBuffer);
	}
}
