package com.ps.game.redridinghood.object.base;

import java.util.HashSet;

import org.anddev.andengine.entity.sprite.BaseSprite;

/**
 * Base for objects drawn by one of several animated sprites. Only mainShowingSprite is shown and
 * sized into the object's bounds.
 */
public abstract class AnimatedBaseObject extends BaseObject {
	
	protected AnimatedSpriteExtend mainShowingSprite;
	protected HashSet<AnimatedSpriteExtend> spriteList;
	protected boolean isChecking = true;
	private int time = 0;
	
	public AnimatedBaseObject(float x, float y, int state) {
		super(x, y, state);
	}

	public AnimatedSpriteExtend getMainShowingSprite() {
		return mainShowingSprite;
	}

	public void setMainShowingSprite(AnimatedSpriteExtend mainShowingSprite) {
		this.mainShowingSprite = mainShowingSprite;
	}

	/**
	 * Check collision
	 */
	public boolean collidedBody(BaseObject bObj) {
		return body.collided(bObj.getBody());
	}
	
	public boolean collided(BaseObject bObj) {
		// Box overlap test with strict comparisons, so touching edges count as a hit. x=0,
		// width=10 against bObj.x=10 gives 10 < 10, which is false, so they collide.
		return !(x > bObj.x + bObj.width || x + width < bObj.x
				|| y + height < bObj.y || y > bObj.y + bObj.height);
	}

	/**
	 * Function to switch sprite
	 */
	public void switchToState(BaseSprite animatedSprite) {
		// Hide the old sprite before swapping so only the new one ends up visible. Bounds come
		// from a single tile of the sheet, not the whole texture.
		setVisible(false);
		mainShowingSprite = (AnimatedSpriteExtend) animatedSprite;
		setWidth(mainShowingSprite.getTextureRegion().getTileWidth());
		setHeight(mainShowingSprite.getTextureRegion().getTileHeight());
		setVisible(true);
	}
	
	public void setVisible(boolean bool) {
		if (mainShowingSprite != null) {
			mainShowingSprite.setVisible(bool);
		}
	}

	public HashSet<AnimatedSpriteExtend> getSpriteList() {
		return spriteList;
	}

	public void setSpriteList(HashSet<AnimatedSpriteExtend> spriteList) {
		this.spriteList = spriteList;
	}
	
	public boolean isChecking() {
		return isChecking;
	}

	public void setChecking(boolean isChecking) {
		this.isChecking = isChecking;
	}

	public abstract void updateFrame();
	public void move(BaseObject bo) {}
	
	public void movePosition(float dx, float dy) {
		// dx and dy are a target position, not an offset. time grows by 2 each call and is never
		// reset here, so each step is a smaller share of what is left. With x=0 and dx=10 the first
		// call gives time=2 and nx=5, a move of 5.
		time += 2;
		float nx = x + (dx - x)/time;
		float ny = y + (dy - y)/time;
		this.move(nx - this.x, ny - this.y);
	}
}
