/*
 * A two-tile button: setTouched shows tile 1 while pressed and tile 0 otherwise. Touch hits are
 * tested against a w-by-h box at the sprite position, taken from the tile size or given
 * explicitly. An optional QText label is centred over the tile. flush adds it one z-index above
 * the button, and setVisible and release handle it along with the button.
 */
package com.ps.game.redridinghood.util;

import com.ps.game.redridinghood.object.resource.helper.QText;
import com.ps.game.redridinghood.screen.HighScore;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Class TiledButton extend AnimatedSprite, make button with 2 states
 * (tile 0 untouched, tile 1 touched)
 */
public class TiledButton extends AnimatedSprite {
	private int iD;
	private HighScore.Medal iconButton;
	public boolean touched;
	private QText text;
	/**
	 * w and h size the hit box used by contains. They need not match the drawn tile.
	 */
	private float w,h;

	public TiledButton(int iD, float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, HighScore.Medal iconButton) {
		super(pX, pY, pTiledTextureRegion);
		this.iD = iD;
		this.iconButton = iconButton;
		this.touched = false;
		this.text = null;
		w = pTiledTextureRegion.getTileWidth();
		h = pTiledTextureRegion.getTileHeight();
	}

	/*
	 * constructor without String
	 */
	public TiledButton(int iD, float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, float w, float h) throws NullPointerException{
		super(pX, pY, pTiledTextureRegion);
		this.iD = iD;
		this.w = w;
		this.h = h;
		this.iconButton = null;
		this.touched = false;
		this.text = null;
	}

	/*
	 * constructor with String text for button
	 */
	public TiledButton(int iD, float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, HighScore.Medal icon, QText text) {
		super(pX, pY, pTiledTextureRegion);
		this.iD = iD;
		this.touched = false;
		this.iconButton = icon;
		this.text = text;
		// Centres the label over the first tile. For example, pX 10, tile width 100 and text width
		// 40 give x = 10 + (100 - 40) / 2 = 40. The text argument must not be null, since it is
		// used here.
		this.text.setPosition(
				pX
						+ (-this.text.getWidth() + getTextureRegion().getTileWidth()) / 2f,
				pY
						+ (-this.text.getHeight() + getTextureRegion().getTileHeight()) / 2f);
		w = pTiledTextureRegion.getTileWidth();
		h = pTiledTextureRegion.getTileHeight();
	}

	/**
	 * @return the iD
	 */
	public int getiD() {
		return iD;
	}

	/**
	 * @param iD
	 *            the iD to set
	 */
	public void setiD(int iD) {
		this.iD = iD;
	}

	/**
	 * @return the touched state
	 */
	public boolean isTouched() {
		return touched;
	}

	/**
	 * @param onButton
	 *            the touched state to set
	 */
	public void setTouched(boolean onButton) {
		this.touched = onButton;
		// The tile index is set on the texture region, which decides which frame is drawn.
		if (onButton) {
			if (getTextureRegion() != null) {
				getTextureRegion().setCurrentTileIndex(1);
			}
		} else {
			if (getTextureRegion() != null) {
				getTextureRegion().setCurrentTileIndex(0);
			}
		}
	}

	/**
	 * Sets the iconButton
	 * 
	 * @param iconButton
	 */
	public void setIconButton(HighScore.Medal iconButton) {
		this.iconButton = iconButton;
	}

	/**
	 * @return the iconButton
	 */
	public HighScore.Medal getIconButton() {
		return iconButton;
	}

	/**
	 * Release TiledButton
	 */
	public void release() {
		// Unloads the button's vertex buffer and, when a label exists, its vertex and text texture
		// buffers. Nothing is removed from the scene here.
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				this.getVertexBuffer());
		this.iconButton = null;
		if (this.text != null) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					this.text.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					this.text.getmTextTextureBuffer());
		}
	}

	@Override
	public boolean contains(float pTouchX, float pTouchY) {
			// The hit test uses the unscaled w and h at getX/getY, with edges counted as inside.
			// For example, x 10 and w 100 accept touches from 10 to 110.
			if((this.getX() > pTouchX) 
					|| (this.getY() > pTouchY) 
					|| (this.getX() + w < pTouchX) 
					|| (this.getY() + h < pTouchY)) {
				return false;
			}
			return true;
	}

	/**
	 * Add to scene
	 * 
	 * @param bSence
	 * @param pZIndex
	 */
	public void flush(Scene bSence, int pZIndex) {
		bSence.getTopLayer().addEntity(this);
		this.setZIndex(pZIndex);
		// The label goes one z-index above the button so it draws on top.
		if (this.text != null) {
			bSence.getTopLayer().addEntity(this.text);
			this.text.setZIndex(pZIndex + 1);
		}
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		// The label is shown or hidden together with the button.
		if(text != null) this.text.setVisible(pVisible);
	}

	
}
