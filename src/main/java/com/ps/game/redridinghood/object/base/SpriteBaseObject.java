/*
 * Game object backed by one SpriteExtend shown at a time. switchToState hides the current sprite,
 * swaps in the new one and copies its size into width and height for the box checks. move shifts
 * both the object's coordinates, through BaseObject, and the sprite's position by the same delta.
 * addToScene and release attach and detach that sprite on the scene's top layer. After release the
 * reference is null, so move must not be called again.
 */
package com.ps.game.redridinghood.object.base;

import com.ps.game.redridinghood.BaseScene;

import java.util.HashSet;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class SpriteBaseObject extends BaseObject {
	
	protected SpriteExtend mainShowingSprite;
	protected HashSet<SpriteExtend> spriteList;
	
	public SpriteBaseObject(float x, float y, int state) {
		super(x, y, state);
	}
	
	public SpriteExtend getMainShowingSprite() {
		return mainShowingSprite;
	}

	public void setMainShowingSprite(SpriteExtend mainShowingSprite) {
		this.mainShowingSprite = mainShowingSprite;
	}

	public void move(BaseObject bo) {}
	public void updatePosition(float dx, float dy) {}

	/**
	 * Add object to scence, using for SpriteBaseObject
	 */
	public void addToScene(Scene scene, int pZIndex) {
		mainShowingSprite.setZIndex(pZIndex);
		scene.getTopLayer().addEntity(mainShowingSprite);
	}
	
	/**
	 * Check collision
	 */
	public boolean collided(BaseObject bObj) {
		// Boxes that touch at an edge count as colliding because the tests use strict comparisons.
		// For example, x=0 with width=10 against another object at x=10 reports a hit when the y
		// ranges overlap.
		return !(x > bObj.x + bObj.width || x + width < bObj.x
				|| y > bObj.y + bObj.height || y + height < bObj.y);
	}
	
	public boolean collidedBody(BaseObject bObj) {
		return body.collided(bObj.getBody());
	}
	
	/**
	 * Release all using resources
	 */
	public void release(BaseScene bScene, Scene scene) {
		if (mainShowingSprite != null) {
			scene.getTopLayer().removeEntity(mainShowingSprite);
		}
		mainShowingSprite = null;
	}
	
	/**
	 * Reset zIndex, call this method after loading in object
	 */
	public void resetZIndex() {
		if (mainShowingSprite != null) {
			mainShowingSprite.setZIndex(mainShowingSprite.getZIndex());
		}
	}

	public void setVisible(boolean bool) {
		if (mainShowingSprite != null) {
			mainShowingSprite.setVisible(bool);
		}
	}

	public void move(float dx, float dy) {
		super.move(dx, dy);
		mainShowingSprite.setPosition(mainShowingSprite.getX() + dx, mainShowingSprite.getY() + dy);
	}
	
	public void switchToState(BaseSprite animatedSprite) {
		setVisible(false);
		// The cast throws ClassCastException for any BaseSprite that is not a SpriteExtend.
		mainShowingSprite = (SpriteExtend) animatedSprite;
		setWidth(mainShowingSprite.getWidth());
		setHeight(mainShowingSprite.getHeight());
		setVisible(true);
	}
}
