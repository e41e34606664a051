/*
 * Drives a character made of eleven sprites: six movement animations, one attack body and four
 * hand overlays, which move shifts together so whichever one is shown sits in the same place.
 * setState picks the sprite and frame count for each state and, for MOVE and BACK, puts it back on
 * the ground line globalY. updateFrame then animates it, swaps the hand overlays during attacks
 * and ends a duck after DOWN_COUNT_TIME milliseconds. checkDistance watches another object and, in
 * MOVE or BACK, starts a jump (UP) or a duck (DOWN), first storing the current state in preState
 * so setState can choose the matching sprite and later return to it. A jump is played out by move:
 * it rises until maxHigh, falls until lowestHigh, then restores preState.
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
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Baby extends AnimatedBaseObject implements IObjectConstant,
		IScenceResolution {
	// Khan do
	private AnimatedSpriteExtend moveAnimated;
	private AnimatedSpriteExtend backAnimated;
	private AnimatedSpriteExtend jumpLeftAnimated;
	private AnimatedSpriteExtend jumpRightAnimated;
	private AnimatedSpriteExtend downLeftAniamted;
	private AnimatedSpriteExtend downRightAnimated;
	/**
	 * Shown for ATTACK, LOW_ATTACK and HIGH_ATTACK, with the hand sprites drawn over it.
	 */
	private AnimatedSpriteExtend bodyAnimated;

	// Hand overlays drawn over bodyAnimated
	private Sprite lowHand1;
	private Sprite lowHand2;
	private Sprite highHand1;
	private Sprite highHand2;

	/**
	 * State to return to after a jump or duck; UP and DOWN also read it to choose the left or
	 * right sprite.
	 */
	private int preState;
	private int size;
	/**
	 * Ground line: each sprite's top is placed at this value minus its own tile height, so all
	 * bottoms meet here.
	 */
	private float globalY;
	/**
	 * Top Y at which a jump stops rising; smaller Y is higher on screen.
	 */
	private float maxHigh;
	/**
	 * Top Y at which a falling jump ends and preState is restored.
	 */
	private float lowestHigh;
	/**
	 * True while a jump rises, false while it falls.
	 */
	private boolean isUp = false;
	/**
	 * Duck length in milliseconds, measured from startClock.
	 */
	long DOWN_COUNT_TIME = 900;
	private long startClock;
	private long currentClock;

	/**
	 * Only sizes 2 and 3 build sprites; any other size leaves them null, and the setVisible calls
	 * after the switch throw NullPointerException.
	 */
	public Baby(float x, float y, int size) {
		super(x, y, MOVE);
		this.size = size;
		this.globalY = y;
		this.direction = FORWARD;
		switch (size) {
		case 2:
			moveAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_TRAI_1)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_TRAI_1).clone());
			// Each sprite gets its own clone of the region, so flipping backAnimated does not also
			// flip moveAnimated, which is drawn from the same region. The jump and duck pairs rely
			// on this in the same way.
			backAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_TRAI_1)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_TRAI_1).clone());
			backAnimated.getTextureRegion().setFlippedHorizontal(true);
			jumpLeftAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_NHAY_CAO1)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_NHAY_CAO1).clone());
			jumpRightAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_NHAY_CAO1)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_NHAY_CAO1).clone());
			jumpRightAnimated.getTextureRegion().setFlippedHorizontal(true);
			downLeftAniamted = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_CUI_TRAI1)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_CUI_TRAI1).clone());
			downRightAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_CUI_TRAI1)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_CUI_TRAI1).clone());
			downRightAnimated.getTextureRegion().setFlippedHorizontal(true);

			// Not flipped, so unlike the movement sprites it uses the region without a clone.
			bodyAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.NGUOI1).getTileHeight(),
					CRes.getTiledTextureRegion(CRes.NGUOI1));

			// Hands are placed from y minus the region's full height, not its tile height, plus
			// fixed offsets; the size 3 hands below use no offset.
			lowHand1 = new Sprite(x + 16, y
					- CRes.getTiledTextureRegion(CRes.NGUOI1).getHeight() + 58,
					CRes.getTextureRegion(CRes.TAY1_1));
			lowHand2 = new Sprite(x + 19, y
					- CRes.getTiledTextureRegion(CRes.NGUOI1).getHeight() + 57,
					CRes.getTextureRegion(CRes.TAY1_2));
			highHand1 = new Sprite(x + 2, y
					- CRes.getTiledTextureRegion(CRes.NGUOI1).getHeight() + 51,
					CRes.getTextureRegion(CRes.TAY1_3));
			highHand2 = new Sprite(x + 7, y
					- CRes.getTiledTextureRegion(CRes.NGUOI1).getHeight() + 40,
					CRes.getTextureRegion(CRes.TAY1_4));

			break;
		case 3:
			moveAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_TRAI_2)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_TRAI_2).clone());
			backAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_TRAI_2)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_TRAI_2).clone());
			backAnimated.getTextureRegion().setFlippedHorizontal(true);
			jumpLeftAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_NHAY_CAO2)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_NHAY_CAO2).clone());
			jumpRightAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_NHAY_CAO2)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_NHAY_CAO2).clone());
			jumpRightAnimated.getTextureRegion().setFlippedHorizontal(true);

			downLeftAniamted = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_CUI_TRAI2)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_CUI_TRAI2).clone());
			downRightAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.KHAN_DO_CUI_TRAI2)
							.getTileHeight(),
					CRes.getTiledTextureRegion(CRes.KHAN_DO_CUI_TRAI2).clone());
			downRightAnimated.getTextureRegion().setFlippedHorizontal(true);

			bodyAnimated = new AnimatedSpriteExtend(x, y
					- CRes.getTiledTextureRegion(CRes.NGUOI1).getTileHeight(),
					CRes.getTiledTextureRegion(CRes.NGUOI1));

			lowHand1 = new Sprite(x, y
					- CRes.getTiledTextureRegion(CRes.NGUOI1).getHeight(),
					CRes.getTextureRegion(CRes.TAY2_1));
			lowHand2 = new Sprite(x, y
					- CRes.getTiledTextureRegion(CRes.NGUOI1).getHeight(),
					CRes.getTextureRegion(CRes.TAY2_2));
			highHand1 = new Sprite(x, y
					- CRes.getTiledTextureRegion(CRes.NGUOI1).getHeight(),
					CRes.getTextureRegion(CRes.TAY2_3));
			highHand2 = new Sprite(x, y
					- CRes.getTiledTextureRegion(CRes.NGUOI1).getHeight(),
					CRes.getTextureRegion(CRes.TAY2_4));

			break;
		}
		// Every sprite starts hidden; setState(MOVE) and its switchToState call decide what is
		// shown.
		moveAnimated.setVisible(false);
		backAnimated.setVisible(false);
		jumpLeftAnimated.setVisible(false);
		jumpRightAnimated.setVisible(false);
		downLeftAniamted.setVisible(false);
		downRightAnimated.setVisible(false);
		bodyAnimated.setVisible(false);
		lowHand1.setVisible(false);
		lowHand2.setVisible(false);
		highHand1.setVisible(false);
		highHand2.setVisible(false);

		// preState is set after this call, which is harmless because the MOVE branch never reads
		// it.
		setState(MOVE);
		preState = MOVE;

		// The hit box matches the shown sprite's tile, with its top edge at y minus the tile
		// height, like the sprites themselves.
		body = new Body(x, y
				- mainShowingSprite.getTextureRegion().getTileHeight(),
				mainShowingSprite.getTextureRegion().getTileWidth(),
				mainShowingSprite.getTextureRegion().getTileHeight());
	}

	public void updateAttack() {
	}

	@Override
	public void updateFrame() {
		switch (state) {
		case 0:
			mainShowingSprite.animateExtend(2, true);
			break;
		case MOVE:
		case 27:
			mainShowingSprite.animateExtend(2, true);
			break;
		case ATTACK:
		case LOW_ATTACK:
			mainShowingSprite.animateExtend(3, true);
			// Frame 0 shows lowHand1 and frame 1 shows lowHand2; any other frame leaves the hands
			// as they were.
			if (mainShowingSprite.getCurrentFrame() == 0) {
				lowHand1.setVisible(true);
				lowHand2.setVisible(false);
			} else if (mainShowingSprite.getCurrentFrame() == 1) {
				lowHand1.setVisible(false);
				lowHand2.setVisible(true);
			}
			break;
		case UP:
			mainShowingSprite.animateExtend(2, true);
			break;
		case DOWN:
			// Ducking lasts DOWN_COUNT_TIME, then the previous state resumes
			mainShowingSprite.animateExtend(2, true);
			currentClock = System.currentTimeMillis();
			// Example: a duck started at 1000 ms ends on the first frame at or after 1900 ms with
			// the default 900.
			if (currentClock - startClock >= DOWN_COUNT_TIME) {
				setState(preState);
				startClock = currentClock;
			}
			break;
		case BACK:
			mainShowingSprite.animateExtend(2, true);
			break;
		case HIGH_ATTACK:
			mainShowingSprite.animateExtend(3, true);
			// Same frame-by-frame hand swap as the low attack, using the high hands.
			if (mainShowingSprite.getCurrentFrame() == 0) {
				highHand1.setVisible(true);
				highHand2.setVisible(false);
			} else if (mainShowingSprite.getCurrentFrame() == 1) {
				highHand1.setVisible(false);
				highHand2.setVisible(true);
			}
			break;
		}
	}

	/**
	 * Every sprite is added at once and shown or hidden later, so switching states never adds
	 * entities; hands sit one z step above so they draw over bodyAnimated.
	 */
	@Override
	public void addToScene(Scene scene, int pZIndex) {
		if (moveAnimated != null) {
			moveAnimated.setZIndex(pZIndex);
			scene.getTopLayer().addEntity(moveAnimated);
		}
		if (backAnimated != null) {
			scene.getTopLayer().addEntity(backAnimated);
			backAnimated.setZIndex(pZIndex);
		}
		if (jumpLeftAnimated != null) {
			scene.getTopLayer().addEntity(jumpLeftAnimated);
			jumpLeftAnimated.setZIndex(pZIndex);
		}
		if (jumpRightAnimated != null) {
			scene.getTopLayer().addEntity(jumpRightAnimated);
			jumpRightAnimated.setZIndex(pZIndex);
		}
		if (downLeftAniamted != null) {
			scene.getTopLayer().addEntity(downLeftAniamted);
			downLeftAniamted.setZIndex(pZIndex);
		}
		if (downRightAnimated != null) {
			scene.getTopLayer().addEntity(downRightAnimated);
			downRightAnimated.setZIndex(pZIndex);
		}
		if (bodyAnimated != null) {
			scene.getTopLayer().addEntity(bodyAnimated);
			bodyAnimated.setZIndex(pZIndex);
		}
		scene.getTopLayer().addEntity(lowHand1);
		lowHand1.setZIndex(pZIndex + 1);
		scene.getTopLayer().addEntity(lowHand2);
		lowHand2.setZIndex(pZIndex + 1);
		scene.getTopLayer().addEntity(highHand1);
		highHand1.setZIndex(pZIndex + 1);
		scene.getTopLayer().addEntity(highHand2);
		highHand2.setZIndex(pZIndex + 1);

	}

	@Override
	public void resetZIndex() {
	}

	@Override
	public void updatePosition(float pX, float pY) {
	}

	/**
	 * Removes every sprite from the top layer, whichever one is shown at the time.
	 */
	@Override
	public void release(BaseScene bScene, Scene scene) {
		scene.getTopLayer().removeEntity(mainShowingSprite);
		scene.getTopLayer().removeEntity(moveAnimated);
		scene.getTopLayer().removeEntity(backAnimated);
		scene.getTopLayer().removeEntity(downLeftAniamted);
		scene.getTopLayer().removeEntity(downRightAnimated);
		scene.getTopLayer().removeEntity(jumpLeftAnimated);
		scene.getTopLayer().removeEntity(jumpRightAnimated);
		if (bodyAnimated != null) {
			scene.getTopLayer().removeEntity(bodyAnimated);
		}
		scene.getTopLayer().removeEntity(lowHand1);
		scene.getTopLayer().removeEntity(lowHand2);
		scene.getTopLayer().removeEntity(highHand1);
		scene.getTopLayer().removeEntity(highHand2);
	}

	/**
	 * Frees the vertex buffer of each sprite through the active BufferObjectManager.
	 */
	public void unLoad() {
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				mainShowingSprite.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				moveAnimated.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				backAnimated.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				downLeftAniamted.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				downRightAnimated.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				jumpLeftAnimated.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				jumpRightAnimated.getVertexBuffer());
		if (bodyAnimated != null) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					bodyAnimated.getVertexBuffer());
		}
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				lowHand1.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				lowHand2.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				highHand1.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				highHand2.getVertexBuffer());
	}

	/**
	 * Every sprite and the hit box shift by the same delta, so the offsets set in the constructor
	 * hold and switching sprites does not make the character jump.
	 */
	@Override
	public void move(float dx, float dy) {
		switch(state) {
		case UP:
			// Jumping: rise until maxHigh, then fall back to lowestHigh
			if (isUp) {
				// Rising phase applies dy as given, so the caller's dy must be negative for the
				// sprites to go up.
				moveAnimated.setPosition(moveAnimated.getX() + dx,
						moveAnimated.getY() + dy);
				backAnimated.setPosition(backAnimated.getX() + dx,
						backAnimated.getY() + dy);
				jumpLeftAnimated.setPosition(jumpLeftAnimated.getX() + dx,
						jumpLeftAnimated.getY() + dy);
				jumpRightAnimated.setPosition(jumpRightAnimated.getX() + dx,
						jumpRightAnimated.getY() + dy);
				downLeftAniamted.setPosition(downLeftAniamted.getX() + dx,
						downLeftAniamted.getY() + dy);
				downRightAnimated.setPosition(downRightAnimated.getX() + dx,
						downRightAnimated.getY() + dy);
				bodyAnimated.setPosition(bodyAnimated.getX() + dx,
						bodyAnimated.getY() + dy);
				lowHand1.setPosition(lowHand1.getX() + dx, lowHand1.getY() + dy);
				lowHand2.setPosition(lowHand2.getX() + dx, lowHand2.getY() + dy);
				highHand1.setPosition(highHand1.getX() + dx,
						highHand1.getY() + dy);
				highHand2.setPosition(highHand2.getX() + dx,
						highHand2.getY() + dy);
				body.setPosition(body.getX() + dx, body.getY() + dy);
				// Rising ends once the top reaches maxHigh; the next call starts falling.
				if (mainShowingSprite.getY() <= maxHigh)
					isUp = false;
			} else {
				// Falling phase applies -dy, so the same dy now moves the sprites down by the same
				// step.
				moveAnimated.setPosition(moveAnimated.getX() + dx,
						moveAnimated.getY() - dy);
				backAnimated.setPosition(backAnimated.getX() + dx,
						backAnimated.getY() - dy);
				jumpLeftAnimated.setPosition(jumpLeftAnimated.getX() + dx,
						jumpLeftAnimated.getY() - dy);
				jumpRightAnimated.setPosition(jumpRightAnimated.getX() + dx,
						jumpRightAnimated.getY() - dy);
				downLeftAniamted.setPosition(downLeftAniamted.getX() + dx,
						downLeftAniamted.getY() - dy);
				downRightAnimated.setPosition(downRightAnimated.getX() + dx,
						downRightAnimated.getY() - dy);
				bodyAnimated.setPosition(bodyAnimated.getX() + dx,
						bodyAnimated.getY() - dy);
				lowHand1.setPosition(lowHand1.getX() + dx, lowHand1.getY() - dy);
				lowHand2.setPosition(lowHand2.getX() + dx, lowHand2.getY() - dy);
				highHand1.setPosition(highHand1.getX() + dx,
						highHand1.getY() - dy);
				highHand2.setPosition(highHand2.getX() + dx,
						highHand2.getY() - dy);
				body.setPosition(body.getX() + dx, body.getY() - dy);
				// Example: ground top 340, dy -5: the sprites move down 5 per call until Y reaches
				// 340 or goes past it, say 343; setState(preState) then moves them back onto the
				// ground line.
				if (mainShowingSprite.getY() >= lowestHigh) {
					this.setState(preState);
				}
			}
			break;
		default:
			moveAnimated.setPosition(moveAnimated.getX() + dx,
					moveAnimated.getY() + dy);
			backAnimated.setPosition(backAnimated.getX() + dx,
					backAnimated.getY() + dy);
			jumpLeftAnimated.setPosition(jumpLeftAnimated.getX() + dx,
					jumpLeftAnimated.getY() + dy);
			jumpRightAnimated.setPosition(jumpRightAnimated.getX() + dx,
					jumpRightAnimated.getY() + dy);
			downLeftAniamted.setPosition(downLeftAniamted.getX() + dx,
					downLeftAniamted.getY() + dy);
			downRightAnimated.setPosition(downRightAnimated.getX() + dx,
					downRightAnimated.getY() + dy);
			bodyAnimated.setPosition(bodyAnimated.getX() + dx,
					bodyAnimated.getY() + dy);
			lowHand1.setPosition(lowHand1.getX() + dx, lowHand1.getY() + dy);
			lowHand2.setPosition(lowHand2.getX() + dx, lowHand2.getY() + dy);
			highHand1.setPosition(highHand1.getX() + dx, highHand1.getY() + dy);
			highHand2.setPosition(highHand2.getX() + dx, highHand2.getY() + dy);
			// body is still null while the constructor sets the first state
			if (body != null) {
				body.setPosition(body.getX() + dx, body.getY() + dy);
			}
			break;
		}

	}

	/**
	 * Sets state through the base class, then for each state chooses the sprite, frame count, jump
	 * limits and hand visibility.
	 */
	@Override
	public void setState(int state) {
		// Must run first: this class never assigns state, and move below switches on it, so with
		// UP still in place it would take the jump branch.
		super.setState(state);

		switch (state) {
		// State 0 keeps the current sprite and only resets its frames and hides the hands.
		case 0:
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumFrame(4);
			lowHand1.setVisible(false);
			lowHand2.setVisible(false);
			highHand1.setVisible(false);
			highHand2.setVisible(false);

			break;
		case MOVE:
		case 27:
			switchToState(moveAnimated);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumFrame(5);
			// Ground top for this sprite; for example globalY 400 and tile height 60 give 340, so
			// maxHigh is 340 minus HEIGH_JUMP.
			float y0 = globalY
					- mainShowingSprite.getTextureRegion().getTileHeight();
			maxHigh = y0 - HEIGH_JUMP;
			lowestHigh = y0;

			// Put the new sprite back on the ground line
			float modY0 = globalY
					- mainShowingSprite.getTextureRegion().getTileHeight()
					- mainShowingSprite.getY();
			// Example: moveAnimated's top at 346 after a fall gives modY0 = 340 - 346 = -6, and
			// every sprite moves up 6.
			move(0, modY0);

			bodyAnimated.setVisible(false);
			lowHand1.setVisible(false);
			lowHand2.setVisible(false);
			highHand1.setVisible(false);
			highHand2.setVisible(false);
			break;
		case ATTACK:
		case LOW_ATTACK:
			// Both low attack states use the body sprite; updateFrame then alternates lowHand1 and
			// lowHand2.
			switchToState(bodyAnimated);

			mainShowingSprite.setNumberThroughLastFrame(0);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumFrame(2);

			lowHand1.setVisible(true);
			lowHand2.setVisible(false);
			break;
		case UP:
			// preState is set by checkDistance just before this call; any value other than MOVE or
			// BACK keeps the current sprite.
			switch (preState) {
			case MOVE:
				switchToState(jumpLeftAnimated);
				break;
			case BACK:
				switchToState(jumpRightAnimated);
				break;
			}
			// Starts the rising phase that move plays out; this state does not reposition the
			// sprite.
			isUp = true;
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumFrame(5);
			// Limits come from the jump sprite's own tile height, replacing those set on entering
			// MOVE or BACK.
			float y1 = globalY
					- mainShowingSprite.getTextureRegion().getTileHeight();
			maxHigh = y1 - HEIGH_JUMP;
			lowestHigh = y1;

			lowHand1.setVisible(false);
			lowHand2.setVisible(false);
			highHand1.setVisible(false);
			highHand2.setVisible(false);
			break;
		case DOWN:
			// Picks the duck sprite the same way; updateFrame ends the duck by time, not move.
			switch (preState) {
			case MOVE:
				switchToState(downLeftAniamted);
				break;
			case BACK:
				switchToState(downRightAnimated);
				break;
			}
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumFrame(2);

			lowHand1.setVisible(false);
			lowHand2.setVisible(false);
			highHand1.setVisible(false);
			highHand2.setVisible(false);
			break;
		case BACK:
			switchToState(backAnimated);

			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumFrame(5);
			float y3 = globalY
					- mainShowingSprite.getTextureRegion().getTileHeight();
			maxHigh = y3 - HEIGH_JUMP + 20;
			lowestHigh = y3;

			// Same ground realignment as for MOVE, using backAnimated's tile height.
			float modY = globalY
					- mainShowingSprite.getTextureRegion().getTileHeight()
					- mainShowingSprite.getY();
			move(0, modY);

			lowHand1.setVisible(false);
			lowHand2.setVisible(false);
			highHand1.setVisible(false);
			highHand2.setVisible(false);
			break;
		case HIGH_ATTACK:
			// Same setup as the low attack, but with the high hands, which updateFrame then
			// alternates.
			switchToState(bodyAnimated);

			mainShowingSprite.setNumberThroughLastFrame(0);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumFrame(2);

			highHand1.setVisible(true);
			highHand2.setVisible(false);
			break;
		}
	}

	public AnimatedSpriteExtend getMoveAnimated() {
		return moveAnimated;
	}

	public void setMoveAnimated(AnimatedSpriteExtend moveAnimated) {
		this.moveAnimated = moveAnimated;
	}

	public AnimatedSpriteExtend getBackAnimated() {
		return backAnimated;
	}

	public void setBackAnimated(AnimatedSpriteExtend backAnimated) {
		this.backAnimated = backAnimated;
	}

	public AnimatedSpriteExtend getBodyAnimated() {
		return bodyAnimated;
	}

	public void setBodyAnimated(AnimatedSpriteExtend bodyAnimated) {
		this.bodyAnimated = bodyAnimated;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public AnimatedSpriteExtend getJumpLeftAnimated() {
		return jumpLeftAnimated;
	}

	public void setJumpLeftAnimated(AnimatedSpriteExtend jumpLeftAnimated) {
		this.jumpLeftAnimated = jumpLeftAnimated;
	}

	public AnimatedSpriteExtend getJumpRightAnimated() {
		return jumpRightAnimated;
	}

	public void setJumpRightAnimated(AnimatedSpriteExtend jumpRightAnimated) {
		this.jumpRightAnimated = jumpRightAnimated;
	}

	public AnimatedSpriteExtend getDownLeftAniamted() {
		return downLeftAniamted;
	}

	public void setDownLeftAniamted(AnimatedSpriteExtend downLeftAniamted) {
		this.downLeftAniamted = downLeftAniamted;
	}

	public AnimatedSpriteExtend getDownRightAnimated() {
		return downRightAnimated;
	}

	public void setDownRightAnimated(AnimatedSpriteExtend downRightAnimated) {
		this.downRightAnimated = downRightAnimated;
	}

	public long getDOWN_COUNT_TIME() {
		return DOWN_COUNT_TIME;
	}

	/**
	 * updateFrame reads this on each DOWN frame, so a new value also applies to a duck already
	 * running.
	 */
	public void setDOWN_COUNT_TIME(long dOWNCOUNTTIME) {
		DOWN_COUNT_TIME = dOWNCOUNTTIME;
	}

	public Sprite getLowHand1() {
		return lowHand1;
	}

	public void setLowHand1(Sprite lowHand1) {
		this.lowHand1 = lowHand1;
	}

	public Sprite getLowHand2() {
		return lowHand2;
	}

	public void setLowHand2(Sprite lowHand2) {
		this.lowHand2 = lowHand2;
	}

	public Sprite getHighHand1() {
		return highHand1;
	}

	public void setHighHand1(Sprite highHand1) {
		this.highHand1 = highHand1;
	}

	public Sprite getHighHand2() {
		return highHand2;
	}

	public void setHighHand2(Sprite highHand2) {
		this.highHand2 = highHand2;
	}

	public float getGlobalY() {
		return globalY;
	}

	/**
	 * Read only inside setState, so it takes effect at the next state change and moves no sprite
	 * itself.
	 */
	public void setGlobalY(float globalY) {
		this.globalY = globalY;
	}

	public int getPreState() {
		return preState;
	}

	public void setPreState(int preState) {
		this.preState = preState;
	}

	public float getMaxHigh() {
		return maxHigh;
	}

	/**
	 * The next setState(UP) overwrites this value.
	 */
	public void setMaxHigh(float maxHigh) {
		this.maxHigh = maxHigh;
	}

	public float getLowestHigh() {
		return lowestHigh;
	}

	public void setLowestHigh(float lowestHigh) {
		this.lowestHigh = lowestHigh;
	}

	public boolean isUp() {
		return isUp;
	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	public long getStartClock() {
		return startClock;
	}

	/**
	 * checkDistance sets this when a duck starts; a duck entered another way is timed from
	 * whatever value this holds.
	 */
	public void setStartClock(long startClock) {
		this.startClock = startClock;
	}

	public long getCurrentClock() {
		return currentClock;
	}

	public void setCurrentClock(long currentClock) {
		this.currentClock = currentClock;
	}

	// Jumps over obstacles and ducks under a Dummy when one comes close
	public boolean checkDistance(AnimatedBaseObject bo) {
		// Only MOVE and BACK check, so a running jump or duck is never restarted.
		if (state == MOVE) {
			// Fires when the other object is at or left of our left edge and its right edge comes
			// within 5 pixels of it; example: our x 100, other x 60 width 40, right edge 100 >= 95
			// and 60 <= 100.
			if ((bo.getMainShowingSprite().getX() + bo.getMainShowingSprite()
					.getTextureRegion().getTileWidth()) >= (mainShowingSprite.getX() - 5)
					&& (bo.getMainShowingSprite().getX()) <= mainShowingSprite
							.getX()) {
				// Six obstacle classes cause a jump; any other class except Dummy does nothing.
				if (bo instanceof Bird || bo instanceof Bush
						|| bo instanceof Grow || bo instanceof Hole
						|| bo instanceof Hunter || bo instanceof Porcupine) {
					// preState is set before setState so UP picks the sprite for MOVE and the jump
					// later returns to MOVE.
					this.preState = MOVE;
					this.setState(UP);
				} else if (bo instanceof Dummy) {
					this.preState = MOVE;
					this.setState(DOWN);
					// Starts the duck timer that updateFrame compares with DOWN_COUNT_TIME.
					startClock = System.currentTimeMillis();
				}
			}

		} else if (state == BACK) {
			// Mirrored check: the other object's left edge lies right of ours, at most 5 pixels
			// past our right edge; example: our x 100 width 50, other x 150 passes since 150 <=
			// 155 and 150 > 100.
			if ((bo.getMainShowingSprite().getX()) <= mainShowingSprite.getX()
					+ mainShowingSprite.getTextureRegion().getTileWidth() + 5
					&& (bo.getMainShowingSprite().getX()) > mainShowingSprite
							.getX()) {
				if (bo instanceof Bird || bo instanceof Bush
						|| bo instanceof Grow || bo instanceof Hole
						|| bo instanceof Hunter || bo instanceof Porcupine) {
					this.preState = BACK;
					this.setState(UP);
				} else if (bo instanceof Dummy) {
					this.preState = BACK;
					this.setState(DOWN);
					startClock = System.currentTimeMillis();
				}
			}
		}

		// The result is always false, whatever state is entered above.
		return false;
	}

}
