/*
 * Animates a sprite's scale back and forth between a lower and an upper bound, one fixed step at a
 * time. Each call to animateExtend counts one tick, and only every counter-th tick changes the
 * scale, so updateFrame gives one step per three calls. The direction flag flips on the step that
 * reaches a bound.
 */
package com.ps.game.redridinghood.object.util;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LoopScaleSprite extends Sprite {

	/**
	 * Ticks since the last scale step; it goes back to 0 each time a step is applied.
	 */
	private int pCountLoop = 0;
	private float pScaleRatio;
	/**
	 * Starts at 0 unless setScaleRatio is called first, so the first scale applied equals one
	 * step.
	 */
	private float scaleRatio;// lưu trữ tạm tỷ lệ sau khi thay đổi
	private float maxRatio; // Maxium
	private float minRatio;
	private boolean inscrease; // true là tăng, false là giảm.

	public LoopScaleSprite(float pX, float pY, TextureRegion pTextureRegion,
			float pScaleRatio, float ratio, float minRatio) {
		super(pX, pY, pTextureRegion);
		this.pScaleRatio = pScaleRatio;
		this.maxRatio = ratio;
		this.setMinRatio(minRatio);
		setInscrease(true);
	}

	public int getpCountLoop() {
		return pCountLoop;
	}

	public void setpCountLoop(int pCountLoop) {
		this.pCountLoop = pCountLoop;
	}

	public float getpScaleRatio() {
		return pScaleRatio;
	}

	public void setpScaleRatio(float pScaleRatio) {
		this.pScaleRatio = pScaleRatio;
	}

	public float getScaleRatio() {
		return scaleRatio;
	}

	public void setScaleRatio(float scaleRatio) {
		this.scaleRatio = scaleRatio;
	}

	public void setInscrease(boolean inscrease) {
		this.inscrease = inscrease;
	}

	public boolean isInscrease() {
		return inscrease;
	}

	public void updateFrame() {
		animateExtend(3);
	}

	public void setMaxRatio(float maxRatio) {
		this.maxRatio = maxRatio;
	}

	public float getMaxRatio() {
		return maxRatio;
	}

	public void setMinRatio(float minRatio) {
		this.minRatio = minRatio;
	}

	public float getMinRatio() {
		return minRatio;
	}

	/**
	 * For example, with step 0.25, minRatio 0.5, maxRatio 1.0 and counter 3, every third call
	 * gives scales 0.25, 0.5, 0.75, 1.0, then 0.75, 0.5, 0.75 and so on. The bound is tested after
	 * stepping, so a step size that does not divide the range evenly can pass a bound by up to one
	 * step.
	 */
	public void animateExtend(int counter) {
		pCountLoop++;
		if (pCountLoop >= counter) {
			pCountLoop = 0;
			if (inscrease) {
				scaleRatio += pScaleRatio;
				if (scaleRatio >= maxRatio) {
					inscrease = false;
				}

			} else {
				scaleRatio -= pScaleRatio;
				if (scaleRatio <= minRatio) {
					inscrease = true;
				}
			}
			setScale(scaleRatio);
		}
	}
}
