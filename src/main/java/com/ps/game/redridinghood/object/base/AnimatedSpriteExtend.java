/*
 * Sprite whose tile is advanced by hand, one call per tick, instead of by timed animation. Each
 * animate method counts calls in countFrame, steps currentFrame every pCountFrame calls, then
 * shows that tile with setCurrentTileIndex. numFrame must be set before use because it bounds the
 * frame. Looping runs raise numberThroughLastFrame on each wrap; non-looping runs set finishLoop,
 * after which every animate call does nothing until setFinishLoop(false). All three methods share
 * these counters, so switching methods mid-run continues from the same state.
 */
package com.ps.game.redridinghood.object.base;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class AnimatedSpriteExtend extends AnimatedSprite {
	protected int currentFrame;
	protected int numFrame;
	protected int countFrame;
	protected boolean finishLoop = false;
	/**
	 * Counts completed loops; only the looping branches raise it, and nothing here lowers it
	 * except the setter.
	 */
	protected float numberThroughLastFrame = 0;

	public AnimatedSpriteExtend(float pX, float pY, float pTileWidth, float pTileHeight,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	public AnimatedSpriteExtend(float pX, float pY, float pTileWidth, float pTileHeight,
			TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	public AnimatedSpriteExtend(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public AnimatedSpriteExtend(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	public int getNumFrame() {
		return numFrame;
	}

	public void setNumFrame(int numFrame) {
		this.numFrame = numFrame;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	public void setCurrentFrame(int currentFrame) {
		this.currentFrame = currentFrame;
	}

	public int getCountFrame() {
		return countFrame;
	}

	public void setCountFrame(int countFrame) {
		this.countFrame = countFrame;
	}
	
	public boolean isFinishLoop() {
		return finishLoop;
	}

	public void setFinishLoop(boolean finishLoop) {
		this.finishLoop = finishLoop;
	}
	
	public float getNumberThroughLastFrame() {
		return numberThroughLastFrame;
	}

	public void setNumberThroughLastFrame(float numberThroughLastFrame) {
		this.numberThroughLastFrame = numberThroughLastFrame;
	}
	
	/**
	 * Animate ExtendSprite
	 * 
	 * @param pCountFrame
	 */
	public void animateExtend(int pCountFrame, boolean pLoop) {
		if (finishLoop) {
			// Do nothing if finish loop
		} else {
			countFrame++;
			// pCountFrame must be positive, since zero throws ArithmeticException. Example: with
			// pCountFrame 3 and numFrame 4 the frame advances on calls 3, 6, 9 and 12, and the
			// 12th reaches 4, so a looping run wraps to 0 and counts one loop.
			if (countFrame % pCountFrame == 0) {
				countFrame = 0;
				currentFrame++;
				if (pLoop) {
					if (currentFrame >= numFrame) {
						currentFrame = 0;
						numberThroughLastFrame++;
					}
				} else {
					if (currentFrame >= numFrame) {
						// The last tile stays shown. From here every call does nothing until
						// setFinishLoop(false) is called.
						currentFrame = numFrame - 1;
						finishLoop = true;
					}
				}
				this.setCurrentTileIndex(currentFrame);
			}
		}
	}
	
	/**
	 * Animate ExtendSprite (for different number of frame)
	 * 
	 * @param pCountFrame
	 */
	public void animateExtend(int[] frameArray, int pCountFrame, boolean pLoop) {
		if (finishLoop) {
			// Do nothing if finish loop
		} else {
			countFrame++;
			// countFrame is not reset here, but the modulo still fires once every pCountFrame
			// calls.
			if (countFrame % pCountFrame == 0) {
				currentFrame++;
				if (pLoop) {
					// The looping wrap depends only on the array's length, so a 5-element array
					// shows tiles 0 to 3; the array's contents are not read.
					if (currentFrame >= frameArray.length - 1) {
						currentFrame = 0;
						numberThroughLastFrame++;
					}
				} else {
					// Without looping the bound is numFrame, and the finishing call shows tile 0.
					if (currentFrame >= numFrame) {
						currentFrame = 0;
						finishLoop = true;
					}
				}
				this.setCurrentTileIndex(currentFrame);
			}
		}
	}

	/**
	 * Animate ExtendSprite (Alpha animation)
	 * 
	 * @param pCountFrame
	 */
	public void animatedAlphaExtend(int pCountFrame, float alpha, boolean pLoop) {
		if (finishLoop) {
			// Do nothing if finish loop
		} else {
			countFrame++;
			if (countFrame % pCountFrame == 0) {
				currentFrame++;
				if (pLoop) {
					if (currentFrame >= numFrame) {
						currentFrame = 0;
						numberThroughLastFrame++;
					}
				} else {
					if (currentFrame >= numFrame) {
						currentFrame = 0;
						finishLoop = true;
					}
				}
				// Odd frames show full opacity and even ones the given alpha, so stepping frames
				// makes the sprite blink. With numFrame 4 the steps give 1.0, alpha and 1.0, then
				// the wrap to 0 gives alpha.
				if (currentFrame % 2 == 0) {
					setAlpha(alpha);
				} else {
					setAlpha(1.0F);
				}
				this.setCurrentTileIndex(currentFrame);
			}
		}
	}
}
