/*
 * Models a porcupine with idle, pain and rolling sprites, built from cloned tiled regions and
 * flipped horizontally when created facing FORWARD. setState swaps in the sprite for MOVE, state 2
 * or ATTACK and restarts its frame counters. updateFrame advances the sprite each tick and moves
 * from state 2 to ATTACK after one play-through, while MOVE and ATTACK loop with no exit here.
 * move keeps the three sprites aligned with the base object, and addToScene, resetZIndex, release
 * and unLoad handle their scene entries, draw order and vertex buffers.
 */
package com.ps.game.redridinghood.object;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.base.AnimatedSpriteExtend;
import com.ps.game.redridinghood.object.base.Body;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Porcupine extends AnimatedBaseObject implements IObjectConstant {

	/**
	 * All three animations use four frames each.
	 */
	final int NUM_FRAME_MOVE = 4;
	final int NUM_FRAME_PAIN = 4;
	final int NUM_FRAME_ROTATE = 4;
	private AnimatedSpriteExtend normalPorcupine;
	private AnimatedSpriteExtend painPorcupine;
	private AnimatedSpriteExtend rotatePorcupine;

	public Porcupine(float x, float y,int direction) {
		super(x, y, MOVE);
		// Facing is fixed at construction: only the FORWARD branch flips the cloned regions
		// horizontally.
		switch(direction){
		case FORWARD: // textures flipped horizontally
			normalPorcupine = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.NHIM).clone());
			normalPorcupine.getTextureRegion().setFlippedHorizontal(true);
			painPorcupine = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.NHIM_DAU).clone());
			painPorcupine.getTextureRegion().setFlippedHorizontal(true);
			rotatePorcupine = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.NHIM_LAN).clone());
			rotatePorcupine.getTextureRegion().setFlippedHorizontal(true);
			break;
		case BACK:
			normalPorcupine = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.NHIM).clone());
			painPorcupine = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.NHIM_DAU).clone());
			rotatePorcupine = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.NHIM_LAN).clone());
			break;
		}


		normalPorcupine.setVisible(false);
		painPorcupine.setVisible(false);
		rotatePorcupine.setVisible(false);
		setState(MOVE);
		this.direction = direction;
		// The hitbox is a fixed 61 by 37 box offset by (13, 29) from the spawn point.
		body = new Body(x + 13, y + 29, 61, 37);

	}

	/**
	 * Updates direction but does not rebuild or reflip the textures, so a reused porcupine keeps
	 * the facing it was built with.
	 */
	public void reset(float x, float y, int direction) {
		setPosition(x, y);
		this.direction = direction;
		mainShowingSprite.setPosition(x, y);

		normalPorcupine.setVisible(false);
		painPorcupine.setVisible(false);
		rotatePorcupine.setVisible(false);
		
		normalPorcupine.setPosition(x, y);
		painPorcupine.setPosition(x, y);
		rotatePorcupine.setPosition(x, y);
		body.setPosition(x + 13, y + 29);
		setState(MOVE);
	}

	@Override
	public void addToScene(Scene scene, int pZIndex) {
		scene.getTopLayer().addEntity(normalPorcupine);
		scene.getTopLayer().addEntity(painPorcupine);
		scene.getTopLayer().addEntity(rotatePorcupine);

		// The z-index is set on the three state sprites after adding them; resetZIndex later
		// copies the object's own z-index onto the same three.
		normalPorcupine.setZIndex(pZIndex);
		painPorcupine.setZIndex(pZIndex);
		rotatePorcupine.setZIndex(pZIndex);
	}

	@Override
	public void release(BaseScene bScene, Scene scene) {
		// Reads mainShowingSprite, so this must run before unLoad sets that field to null.
		scene.getTopLayer().removeEntity(mainShowingSprite);
		scene.getTopLayer().removeEntity(normalPorcupine);
		scene.getTopLayer().removeEntity(painPorcupine);
		scene.getTopLayer().removeEntity(rotatePorcupine);
	}


	public void unLoad() {
		// Unloads the three vertex buffers and clears mainShowingSprite; afterwards setState,
		// updateFrame and release would dereference null.
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				normalPorcupine.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				painPorcupine.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				rotatePorcupine.getVertexBuffer());
		mainShowingSprite=null;
		
	}

	@Override
	public void resetZIndex() {
		normalPorcupine.setZIndex(getZIndex());
		painPorcupine.setZIndex(getZIndex());
		rotatePorcupine.setZIndex(getZIndex());
	}

	@Override
	public void updateFrame() {
		switch (state) {
		case MOVE:
			mainShowingSprite.animateExtend(3, true);
			break;
		case 2:
			mainShowingSprite.animateExtend(2, true);
			// after the pain animation, start rolling
			if (mainShowingSprite.getNumberThroughLastFrame() >= 1) {
				setState(ATTACK);
			}  
			
			break;
		case ATTACK:
			// The rolling animation loops; nothing here leaves ATTACK.
			mainShowingSprite.animateExtend(2, true);
			break;
		}
	}



	@Override
	public void updatePosition(float dx, float dy) {

	}

	@Override
	public void move(float dx, float dy) {
		// Applies the base object's delta to all three sprites so whichever is shown stays in
		// place relative to the body.
		super.move(dx, dy);
		normalPorcupine.setPosition(normalPorcupine.getX() + dx,
				normalPorcupine.getY() + dy);
		
		painPorcupine.setPosition(painPorcupine.getX() + dx, painPorcupine
				.getY() + dy);
	
		rotatePorcupine.setPosition(rotatePorcupine.getX() + dx, rotatePorcupine
				.getY() + dy);
	}

	@Override
	public void setState(int state) {
		// Each case resets frame count, current frame and play-through counter, which the
		// once-through check for state 2 in updateFrame depends on.
		super.setState(state);
		switch (state) {
		case MOVE:
			switchToState(normalPorcupine);
			mainShowingSprite.setNumFrame(NUM_FRAME_MOVE);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
			
		case 2:
			switchToState(painPorcupine);
			mainShowingSprite.setNumFrame(NUM_FRAME_PAIN);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
		case ATTACK:
			switchToState(rotatePorcupine);
			mainShowingSprite.setNumFrame(NUM_FRAME_ROTATE);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			
			break;
			
		}

	}

}
