package com.ps.game.redridinghood.object.base;

import com.ps.game.redridinghood.BaseScene;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Logical model of a game object: its position, hit body, state, direction and speed. It holds no
 * sprite; the subclasses add the sprites that show it.
 */
public abstract class BaseObject {
	protected float x, y;
	protected float width, height;
	protected float vx;
	protected int state;
	protected int direction;
	protected int zIndex;
	// Every subclass builds its own hit box after this constructor, so it starts out null.
	protected Body body;

	/**
	 * Only stores the values: the subclasses' setState and move use sprites that they build after
	 * this constructor returns.
	 */
	public BaseObject(float x, float y, int state) {
		this.x = x;
		this.y = y;
		this.state = state;
	}

	public Body getBody() {
		return body;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getHeight() {
		return height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public float getVx() {
		return vx;
	}

	public void setVx(float vx) {
		this.vx = vx;
	}

	public int getZIndex() {
		return zIndex;
	}

	/**
	 * Sets the logical position only. Callers place the sprites and the body themselves.
	 */
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Moves the logical position and the hit body by the same offset, so that a collision test
	 * right after a move sees the new place. Subclasses move their sprites after calling this.
	 */
	public void move(float dx, float dy) {
		x += dx;
		y += dy;
		if (body != null) {
			body.setPosition(body.getX() + dx, body.getY() + dy);
		}
	}

	/**
	 * Adds the object's sprites to the scene's top layer with the given z index.
	 */
	public abstract void addToScene(Scene scene, int pZIndex);

	/**
	 * Removes the object's sprites from the scene.
	 */
	public abstract void release(BaseScene bScene, Scene scene);

	public abstract void resetZIndex();

	public abstract void updatePosition(float dx, float dy);
}
