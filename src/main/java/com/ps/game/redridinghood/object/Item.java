/*
 * Models a collectable item whose type code picks a pair of tiled sprites: one for its idle loop
 * and one for its effect animation. setState hands the sprite for the new state to switchToState
 * and restarts its frame counters. updateFrame advances that sprite each tick and deletes every
 * type except the clock once the effect has played through once. move and moveTo shift the object,
 * while addToScene, resetZIndex, release and unLoad manage the two sprites' scene entries, draw
 * order and vertex buffers. release must run before unLoad.
 */
package com.ps.game.redridinghood.object;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Iface.IScenceResolution;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.base.AnimatedSpriteExtend;
import com.ps.game.redridinghood.object.base.Body;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

/**
 * Những vật phẩm : cho mục tiêu mà không mất đi
 * 
 */
public class Item extends AnimatedBaseObject implements IObjectConstant,
		IScenceResolution {
	/**
	 * Type codes passed to the constructor as an int and narrowed to byte, then compared against
	 * type in setState and updateFrame.
	 */
	public static final byte ARMOUR = 1;
	public static final byte CLOCK = 2;
	public static final byte SHIRT = 3;

	/**
	 * Frame counts per state: the clock reuses the shirt counts, and the armour counts also serve
	 * any other type code.
	 */
	final int SHIRT_NUM_FRAME_MOVE = 4;
	final int SHIRT_NUM_FRAME_PAIN = 4;
	final int ARMOUR_NUM_FRAME_MOVE = 8;
	final int ARMOUR_NUM_FRAME_PAIN = 4;

	private byte type;

	private AnimatedSpriteExtend normalAnimated;
	private AnimatedSpriteExtend effectAnimated;

	/**
	 * Builds both sprites from cloned tiled regions for the given type, hides them, then enters
	 * the move state before sizing the body.
	 */
	public Item(float x, float y, int type, int direction) {
		super(x, y, MOVE);
		this.type = (byte) type;
		this.direction = direction;

		switch (type) {
		case CLOCK:// dong ho
			normalAnimated = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.DONG_HO).clone());
			effectAnimated = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.DONG_HO_AN).clone());
			break;
		case SHIRT:
			normalAnimated = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.AO_SIEU_NHAN).clone());
			effectAnimated = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.AO_SIEU_NHAN_AN).clone());
			break;
		case ARMOUR:// giap
			normalAnimated = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.GIAP).clone());
			effectAnimated = new AnimatedSpriteExtend(x, y, CRes
					.getTiledTextureRegion(CRes.GIAP_AN).clone());
			break;

		}

		// Both sprites start hidden; setState(MOVE) below hands normalAnimated to switchToState.
		normalAnimated.setVisible(false);
		effectAnimated.setVisible(false);
		setState(MOVE);
		// The hitbox takes the tile size of mainShowingSprite as read after setState(MOVE),
		// anchored at the spawn point with no offset.
		body = new Body(x, y, mainShowingSprite.getTextureRegion()
				.getTileWidth(), mainShowingSprite.getTextureRegion()
				.getTileHeight());
	}

	/**
	 * Re-spawns a pooled item: moves the object, both sprites and the body to (x, y) and restarts
	 * the move animation, leaving type and textures unchanged.
	 */
	public void reset(float x, float y, int direction) {
		setPosition(x, y);
		this.direction = direction;
		mainShowingSprite.setPosition(x, y);
		normalAnimated.setVisible(false);
		effectAnimated.setVisible(false);
		normalAnimated.setPosition(x, y);
		effectAnimated.setPosition(x, y);
		body.setPosition(x, y);
		setState(MOVE);
	}

	@Override
	public void setState(int state) {
		// Each case resets frame count, current frame and play-through counter, so the check of
		// getNumberThroughLastFrame() in updateFrame starts from zero for the new animation.
		super.setState(state);
		switch (state) {
		case MOVE: // normal animation
			switchToState(normalAnimated);

			switch (type) {
			case CLOCK:
			case SHIRT:
				mainShowingSprite.setNumFrame(SHIRT_NUM_FRAME_MOVE);
				break;
			case ARMOUR:
			default:
				mainShowingSprite.setNumFrame(ARMOUR_NUM_FRAME_MOVE);
				break;
			}
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;

		case 2: // effect animation
			switchToState(effectAnimated);

			switch (type) {
			case CLOCK:
			case SHIRT:
				mainShowingSprite.setNumFrame(SHIRT_NUM_FRAME_PAIN);
				break;
			case ARMOUR:
			default:
				mainShowingSprite.setNumFrame(ARMOUR_NUM_FRAME_PAIN);
				break;
			}
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
		}
	}

	@Override
	public void updateFrame() {
		switch (state) {
		case MOVE:
			// Loops the idle animation; nothing here leaves the move state.
			mainShowingSprite.animateExtend(4, true);
			break;
		case 2:
			if (type == ARMOUR) {
				mainShowingSprite.animateExtend(3, true);
			} else {
				mainShowingSprite.animateExtend(3, true);

			}

			// once the effect has played through, every item but the clock is removed
			if (mainShowingSprite.getNumberThroughLastFrame() >= 1) {
				// A clock stays in state 2, so its effect animation keeps looping instead of being
				// removed.
				if (type != CLOCK) {
					setState(DELETE);// remove
					setVisible(false);
				}
			}

			break;
		}
	}

	@Override
	public void addToScene(Scene scene, int pZIndex) {
		// Only the two state sprites join the scene's top layer, each at the given z-index;
		// resetZIndex later re-syncs them with the object's own z-index.
		normalAnimated.setZIndex(pZIndex);
		scene.getTopLayer().addEntity(normalAnimated);

		effectAnimated.setZIndex(pZIndex);
		scene.getTopLayer().addEntity(effectAnimated);
	}

	@Override
	public void release(BaseScene bScene, Scene scene) {
		// Reads mainShowingSprite, so this must run before unLoad sets that field to null.
		scene.getTopLayer().removeEntity(mainShowingSprite);
		scene.getTopLayer().removeEntity(normalAnimated);
		scene.getTopLayer().removeEntity(effectAnimated);
	}

	@Override
	public void updatePosition(float dx, float dy) {

	}

	@Override
	public void move(float dx, float dy) {
		// Shifts both state sprites by the same delta as the base object so they stay aligned with
		// it.
		super.move(dx, dy);
		normalAnimated.setPosition(normalAnimated.getX() + dx,
				normalAnimated.getY() + dy);
		effectAnimated.setPosition(effectAnimated.getX() + dx,
				effectAnimated.getY() + dy);
	}

	/**
	 * Unloads both vertex buffers and drops mainShowingSprite; afterwards setState, updateFrame,
	 * moveTo and release would all dereference null.
	 */
	public void unLoad() {
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				normalAnimated.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				effectAnimated.getVertexBuffer());

		mainShowingSprite = null;
	}

	@Override
	public void resetZIndex() {
		normalAnimated.setZIndex(getZIndex());
		effectAnimated.setZIndex(getZIndex());
	}

	public byte getType() {
		return type;
	}

	/**
	 * Changes only the code read by setState and updateFrame; the textures picked in the
	 * constructor stay as they were.
	 */
	public void setType(byte type) {
		this.type = type;
	}

	public AnimatedSpriteExtend getEffectAnimated() {
		return effectAnimated;
	}

	public void setEffectAnimated(AnimatedSpriteExtend effectAnimated) {
		this.effectAnimated = effectAnimated;
	}

	public void setNormalAnimated(AnimatedSpriteExtend normalAnimated) {
		this.normalAnimated = normalAnimated;
	}

	public AnimatedSpriteExtend getNormalAnimated() {
		return this.normalAnimated;
	}

	public void fly(float sx, float sy, float dx, float dy) {

	}

	/**
	 * Steps toward (x, y) from the body's x plus half its width and y minus half its height,
	 * scaling the offset to length |vx| and multiplying by 4. Example: a = 30, b = 40, vx = 2
	 * gives c = 50, delta = 25, step (1.2, 1.6), times 4 = (4.8, 6.4). Only mainShowingSprite and
	 * body move; the two state sprites keep their positions.
	 */
	public void moveTo(float x, float y) {
		float x1 = x;
		float x2;
		float y1 = y;
		float y2;

		x2 = body.getX() + body.getWidth() / 2;
		y2 = body.getY() - body.getHeight() / 2;

		float a = x1 - x2;
		float b = y1 - y2;

		float c = (float) Math.sqrt(a * a + b * b);

		float delta = c / Math.abs(vx);

		float vvx = a / delta;
		float vvy = b / delta;

		vvx *= 4;
		vvy *= 4;
		mainShowingSprite
				.setPosition(mainShowingSprite.getX() + vvx, mainShowingSprite
						.getY()
						+ vvy);

		body.setPosition(body.getX() + vvx, body.getY() + vvy);

	}
}
