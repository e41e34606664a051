/*
 * Models a coin with three sprites for its idle, eaten and flying animations, which setState swaps
 * in as the state changes. updateFrame advances the current sprite every tick and drives a one-way
 * chain from state 12 to state 2 to DELETE, hiding the sprite at the end. States MOVE and 6 loop
 * without end. move(BaseObject) steers the coin one scaled step toward another object's sprite,
 * and inRange tests whether the two sprites' tile rectangles overlap. The scene calls come in
 * order: addToScene, then release, which still reads mainShowingSprite, before unLoad nulls it.
 */
package com.ps.game.redridinghood.object;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Iface.IScenceResolution;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.base.AnimatedSpriteExtend;
import com.ps.game.redridinghood.object.base.BaseObject;
import com.ps.game.redridinghood.object.base.Body;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Money extends AnimatedBaseObject implements IObjectConstant,
		IScenceResolution {

	/**
	 * States 12 and 6 both use NUM_FRAME_FLY; state 2 uses NUM_FRAME_COLLIDE.
	 */
	final int NUM_FRAME_MOVE = 4;
	final int NUM_FRAME_FLY = 6;
	final int NUM_FRAME_COLLIDE = 6;
	/**
	 * Stored and returned through the accessors only; no method in this class reads them.
	 */
	private float destinationX;
	private float destinationY;

	private AnimatedSpriteExtend normalStateSprite;
	private AnimatedSpriteExtend eatenStateSprite;
	private AnimatedSpriteExtend fliedStateSprite;
	
	/**
	 * The flying sprite gets its own clone of the same tiled region as the idle sprite and differs
	 * only in the frame count that setState gives it.
	 */
	public Money(float x, float y, int direction) {
		super(x, y, MOVE);

		normalStateSprite = new AnimatedSpriteExtend(x, y, CRes.getTiledTextureRegion(CRes.TIEN).clone());
		eatenStateSprite = new AnimatedSpriteExtend(x, y, CRes.getTiledTextureRegion(CRes.TIEN_BI_AN).clone());
		fliedStateSprite = new AnimatedSpriteExtend(x, y, CRes.getTiledTextureRegion(CRes.TIEN).clone());
	
		normalStateSprite.setVisible(false);
		eatenStateSprite.setVisible(false);
		fliedStateSprite.setVisible(false);
		
		setState(MOVE);
		this.direction = direction;
		// The hitbox is a fixed 30 by 35 box offset by (6, 5) from the spawn point, not the
		// sprite's tile size.
		body = new Body(x + 6, y + 5, 30, 35);
	}

	/**
	 * Restores a pooled coin: moves everything to (x, y), re-enters MOVE, and restores the body's
	 * offset and fixed size, undoing any resizing since.
	 */
	public void reset(float x, float y, int direction) {
		setPosition(x, y);
		mainShowingSprite.setPosition(x, y);
		normalStateSprite.setPosition(x, y);
		eatenStateSprite.setPosition(x, y);
		fliedStateSprite.setPosition(x, y);

		normalStateSprite.setVisible(false);
		eatenStateSprite.setVisible(false);
		fliedStateSprite.setVisible(false);

		setState(MOVE);
		this.direction = direction;
		body.setPosition(x + 6, y + 5);
		body.setWidth(30);
		body.setHeight(35);
	}

	@Override
	public void addToScene(Scene scene, int pZIndex) {
		// mainShowingSprite is not added here; only the three state sprites go on the top layer.
		scene.getTopLayer().addEntity(normalStateSprite);
		scene.getTopLayer().addEntity(eatenStateSprite);
		scene.getTopLayer().addEntity(fliedStateSprite);

		normalStateSprite.setZIndex(pZIndex);
		eatenStateSprite.setZIndex(pZIndex);
		fliedStateSprite.setZIndex(pZIndex);
	}

	public void unLoad() {
		// Unloads the three vertex buffers and clears mainShowingSprite; afterwards setState,
		// updateFrame, inRange and release would dereference null.
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				normalStateSprite.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				eatenStateSprite.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				fliedStateSprite.getVertexBuffer());
		mainShowingSprite = null;
	}

	@Override
	public void release(BaseScene bScene, Scene scene) {
		scene.getTopLayer().removeEntity(mainShowingSprite);
		scene.getTopLayer().removeEntity(normalStateSprite);
		scene.getTopLayer().removeEntity(eatenStateSprite);
		scene.getTopLayer().removeEntity(fliedStateSprite);
	}


	@Override
	public void resetZIndex() {
		normalStateSprite.setZIndex(getZIndex());
		eatenStateSprite.setZIndex(getZIndex());
		fliedStateSprite.setZIndex(getZIndex());
	}


	@Override
	public void updateFrame() {
		// MOVE and 6 loop at the same speed, while states 2 and 12 play once and then change
		// state.
		switch (state) {
		case MOVE:
		case 6:
			mainShowingSprite.animateExtend(3, true);
			break;
		case 2:// eaten: remove once played through
			mainShowingSprite.animateExtend(2, true);
			if (mainShowingSprite.getNumberThroughLastFrame() >= 1) {
				setState(DELETE);// remove
				mainShowingSprite.setVisible(false);
			}
			break;
		// State 12 plays the flying sprite once and then enters state 2, so the coin always ends
		// through the eaten animation and deletion.
		case 12:
			mainShowingSprite.animateExtend(2, true);
			if (mainShowingSprite.getNumberThroughLastFrame() >= 1) {
				setState(2);
			}
			break;
		}
	}

	@Override
	public void updatePosition(float dx, float dy) {

	}

	@Override
	public void move(float dx, float dy) {
		// Keeps all three state sprites aligned with the base object by applying the same delta.
		super.move(dx, dy);
		normalStateSprite.setPosition(normalStateSprite.getX() + dx,
				normalStateSprite.getY() + dy);
		eatenStateSprite.setPosition(eatenStateSprite.getX() + dx,
				eatenStateSprite.getY() + dy);
		fliedStateSprite.setPosition(fliedStateSprite.getX() + dx,
				fliedStateSprite.getY() + dy);
		
	}
	
	
	@Override
	public void setState(int state) {
		// Each case resets frame count, current frame and play-through counter, which the
		// once-through checks in updateFrame rely on; states 6 and 12 set up the same sprite and
		// count and differ only in how updateFrame treats them.
		super.setState(state);
		switch (state) {
		case MOVE:
			switchToState(normalStateSprite);
			mainShowingSprite.setNumFrame(NUM_FRAME_MOVE);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
		case 12:
			switchToState(fliedStateSprite);
			mainShowingSprite.setNumFrame(NUM_FRAME_FLY);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
		case 2:
			switchToState(eatenStateSprite);
			mainShowingSprite.setNumFrame(NUM_FRAME_COLLIDE);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
		case 6:
			switchToState(fliedStateSprite);
			mainShowingSprite.setNumFrame(NUM_FRAME_FLY);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			
			break;
		}
	}

	
	
	public AnimatedSpriteExtend getNormalStateSprite() {
		return normalStateSprite;
	}

	public void setNormalStateSprite(AnimatedSpriteExtend normalStateSprite) {
		this.normalStateSprite = normalStateSprite;
	}

	public AnimatedSpriteExtend getEatenStateSprite() {
		return eatenStateSprite;
	}

	public void setEatenStateSprite(AnimatedSpriteExtend eatenStateSprite) {
		this.eatenStateSprite = eatenStateSprite;
	}

	public AnimatedSpriteExtend getFliedStateSprite() {
		return fliedStateSprite;
	}

	public void setFliedStateSprite(AnimatedSpriteExtend fliedStateSprite) {
		this.fliedStateSprite = fliedStateSprite;
	}
	
	public float getDestinationX() {
		return destinationX;
	}

	public void setDestinationX(float destinationX) {
		this.destinationX = destinationX;
	}

	public float getDestinationY() {
		return destinationY;
	}

	public void setDestinationY(float destinationY) {
		this.destinationY = destinationY;
	}

	/**
	 * Moves one step towards the given object.
	 */
	@Override
	public void move(BaseObject bo) {
		// The cast throws ClassCastException if bo is not an AnimatedBaseObject.
		AnimatedBaseObject aChar = (AnimatedBaseObject)bo;
		
		// The target point is the other sprite's x plus half its tile width and y minus half its
		// tile height, matched against the body point computed the same way below.
		float x1 = aChar.getMainShowingSprite().getX() + aChar.getMainShowingSprite().getTextureRegion().getTileWidth() / 2;
		float x2 ;
	
		float y1 = aChar.getMainShowingSprite().getY() - aChar.getMainShowingSprite().getTextureRegion().getTileHeight() / 2;
		float y2 ;
		

		x2 = body.getX() + body.getWidth() / 2;
		y2 = body.getY() - body.getHeight() / 2;
	
		float a = x1 - x2;
		float b = y1 - y2;
		
		float c = (float)Math.sqrt(a * a + b * b);
		
		// vx keeps its sign: the offset is scaled to length vx and then tripled, so a negative vx
		// steps away from the target. Example: a = -60, b = 80, vx = 5 gives c = 100, delta = 20,
		// step (-3, 4), times 3 = (-9, 12).
		float delta = c / vx;
	
		float vvx = a / delta;
		float vvy = b / delta;
		
		vvx *= 3;
		vvy *= 3;
		
		// The three state sprites and the body take the step; mainShowingSprite is not moved
		// directly here.
		normalStateSprite.setPosition(normalStateSprite.getX() + vvx, normalStateSprite.getY() + vvy);
		eatenStateSprite.setPosition(eatenStateSprite.getX() + vvx, eatenStateSprite.getY() + vvy);
		fliedStateSprite.setPosition(fliedStateSprite.getX() + vvx, fliedStateSprite.getY() + vvy);
		
		body.setPosition(body.getX() + vvx, body.getY() + vvy);
		
		
	}

	/**
	 * Tests axis-aligned overlap between the two sprites' tile rectangles at their sprite
	 * positions; neither body is used, and bo must be an AnimatedBaseObject.
	 */
	public boolean inRange(BaseObject bo) {
		AnimatedBaseObject ai = (AnimatedBaseObject)bo;
		float x = mainShowingSprite.getX();
		float y = mainShowingSprite.getY();
		
		float w = mainShowingSprite.getTextureRegion().getTileWidth();
		float h = mainShowingSprite.getTextureRegion().getTileHeight();
	
		float ox = ai.getMainShowingSprite().getX();
		float oy = ai.getMainShowingSprite().getY();
		
		float ow = ai.getMainShowingSprite().getTextureRegion().getTileWidth();
		float oh = ai.getMainShowingSprite().getTextureRegion().getTileHeight();
		
		// The strict comparisons make touching edges count as in range: x = 0, w = 40 and ox = 40
		// fail both x tests, so the x axis overlaps.
		if ((x > ox + ow) || (x + w < ox)
				|| (y + h < oy) || (y > oy + oh)) {
			return false;
		}
		
		return true;
	}

}
