/*
 * A sprite that carries a byte id and a touch flag, which callers read and set. Neither value
 * changes how the sprite is drawn, and the flag starts false.
 */
package com.ps.game.redridinghood.util;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class AlphaButton extends Sprite {

	private byte idBtn;
	private boolean isTouch = false;

	public AlphaButton(byte idBtn,int x, int y, TextureRegion tTR) {
		super(x, y, tTR);
		this.idBtn = idBtn;
		isTouch = false;
	}

	public byte getIdBtn() {
		return idBtn;
	}

	public void setIdBtn(byte idBtn) {
		this.idBtn = idBtn;
	}

	public boolean isTouch() {
		return isTouch;
	}

	public void setTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}
}
