/*
 * Runnable that detaches the sprites held by one Wolf.WolfSize from a scene's top layer when run.
 * Construction only captures the size and the scene, and nothing is removed until run executes.
 * The four smaller and bigger sprites are skipped when null; the other fields are passed to
 * removeEntity without checks.
 */
package com.ps.game.redridinghood.object;

import org.anddev.andengine.entity.scene.Scene;

class WolfSizeRemoveTask implements Runnable {
	final Wolf.WolfSize size;
	private final Scene scene;

	/**
	 * Both references are kept as given; the sprite fields of size are read only when run
	 * executes, so whatever they hold at that moment is what gets removed.
	 */
	WolfSizeRemoveTask(Wolf.WolfSize size, Scene scene) {
		this.size = size;
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.getTopLayer().removeEntity(size.runningLeft);
		scene.getTopLayer().removeEntity(size.runningRight);
		scene.getTopLayer().removeEntity(size.jumpingLeft);
		scene.getTopLayer().removeEntity(size.jumpingRight);
		scene.getTopLayer().removeEntity(size.fallingLeft);
		scene.getTopLayer().removeEntity(size.fallingRight);
		scene.getTopLayer().removeEntity(size.flyingLeft);
		scene.getTopLayer().removeEntity(size.flyingRight);
		scene.getTopLayer().removeEntity(size.downLeft);
		scene.getTopLayer().removeEntity(size.downRight);
		if (size.smallerLeft != null) {
			scene.getTopLayer().removeEntity(size.smallerLeft);
		}
		if (size.smallerRight != null) {
			scene.getTopLayer().removeEntity(size.smallerRight);
		}
		if (size.biggerLeft != null) {
			scene.getTopLayer().removeEntity(size.biggerLeft);
		}
		if (size.biggerRight != null) {
			scene.getTopLayer().removeEntity(size.biggerRight);
		}
		scene.getTopLayer().removeEntity(size.star);
		scene.getTopLayer().removeEntity(size.ring);
		scene.getTopLayer().removeEntity(size.hurtLeft);
		scene.getTopLayer().removeEntity(size.hurtRight);
		scene.getTopLayer().removeEntity(size.highJumpLeft);
		scene.getTopLayer().removeEntity(size.highJumpRight);
		scene.getTopLayer().removeEntity(size.magnet);
	}
}
