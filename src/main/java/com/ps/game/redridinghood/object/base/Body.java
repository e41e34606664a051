package com.ps.game.redridinghood.object.base;

/**
 * Axis-aligned hit box in scene coordinates, top-left based. It is kept apart from the sprite so
 * that an object can be hit on an inset box.
 */
public class Body {
	private float x, y;
	private float width, height;

	public Body(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	/**
	 * Box overlap in which touching edges count as a hit, the same rule as
	 * AnimatedBaseObject.collided.
	 */
	public boolean collided(Body other) {
		return !(x > other.x + other.width || x + width < other.x
				|| y + height < other.y || y > other.y + other.height);
	}
}
