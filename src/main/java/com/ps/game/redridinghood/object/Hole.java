/*
 * Animated scene object whose sprites hang above the y it is given. State MOVE shows a two-frame
 * normal animation, and state 2 shows a four-frame one that falls back to MOVE by itself. setState
 * chooses the sheet for mainShowingSprite and restarts its counters. updateFrame advances it and,
 * in state 2, watches the pass counter to decide when to switch back. The constructor's y is kept
 * in preY, and the thin collision Body is placed from mainShowingSprite's position once the first
 * state is set.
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

public class Hole extends AnimatedBaseObject implements IObjectConstant,IScenceResolution{

	private AnimatedSpriteExtend normalAnimatedSpriteExtend;
	private AnimatedSpriteExtend painAnimatedSpriteExtend;
	
	/**
	 * Holds the y passed to the constructor, before each sprite's tile height is subtracted.
	 */
	private float preY = 0;
	
	public Hole(float pX, float pY, int direction) {
		super(pX, pY, MOVE);
		setPreY(pY);
		// sprites sit above the given y, offset by their tile height
		normalAnimatedSpriteExtend = new AnimatedSpriteExtend(pX, pY-CRes.getTiledTextureRegion(CRes.HO).getTileHeight(), CRes.getTiledTextureRegion(CRes.HO).clone());
		// Each sheet is offset by its own tile height, so the two sprites can start at different y
		// values.
		painAnimatedSpriteExtend = new AnimatedSpriteExtend(pX, pY-CRes.getTiledTextureRegion(CRes.HO_ROI).getTileHeight(),CRes.getTiledTextureRegion(CRes.HO_ROI).clone());
		normalAnimatedSpriteExtend.setVisible(false);
		painAnimatedSpriteExtend.setVisible(false);
		setState(MOVE);
		this.direction = direction;
		// Reads mainShowingSprite's position, so this must stay after setState(MOVE). The body is
		// 66x15, starting 22 right of and 3 below the sprite's top-left: a sprite at (100,50)
		// gives a body at (122,53).
		body = new Body(mainShowingSprite.getX()+22, mainShowingSprite.getY()+3, 66, 15);
	}
	
	@Override
	public void move(float dx, float dy){
		super.move(dx, dy);
		// Both sprites move together, so the sheet not shown stays aligned for the next switch.
		normalAnimatedSpriteExtend.setPosition(normalAnimatedSpriteExtend.getX()+dx,normalAnimatedSpriteExtend.getY()+dy);
		painAnimatedSpriteExtend.setPosition(painAnimatedSpriteExtend.getX()+dx,painAnimatedSpriteExtend.getY()+dy);
	}
	
	@Override
	public void setState(int sta){
		super.setState(sta);
		// MOVE uses two frames and state 2 uses four. Either way the frame and pass counters
		// restart at 0, which lets updateFrame's pass check start over on each entry into state 2.
		switch (sta) {
		case MOVE:
			switchToState(normalAnimatedSpriteExtend);
			mainShowingSprite.setNumFrame(2);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
		case 2:
			switchToState(painAnimatedSpriteExtend);
			mainShowingSprite.setNumFrame(4);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void updateFrame(){
		switch (state) {
		case MOVE:
			mainShowingSprite.animateExtend(2, true);
			break;
		case 2:
			mainShowingSprite.animateExtend(1, true);
			// return to the normal state once the animation has run through enough times
			if (mainShowingSprite.getNumberThroughLastFrame()>=4){
				// setState(MOVE) puts the pass counter back to 0, so each later entry into state 2
				// again waits for four passes.
				setState(MOVE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void addToScene(Scene scene, int pZIndex) {
		// Both sprites share the given z-index; resetZIndex later copies the object's own value
		// onto them.
		normalAnimatedSpriteExtend.setZIndex(pZIndex);
		painAnimatedSpriteExtend.setZIndex(pZIndex);
		scene.getTopLayer().addEntity(normalAnimatedSpriteExtend);
		scene.getTopLayer().addEntity(painAnimatedSpriteExtend);
	}

	@Override
	public void release(BaseScene bScene, Scene scene) {
		// Leaves mainShowingSprite set; only unLoad clears it.
		scene.getTopLayer().removeEntity(mainShowingSprite);
		scene.getTopLayer().removeEntity(normalAnimatedSpriteExtend);
		scene.getTopLayer().removeEntity(painAnimatedSpriteExtend);
	}

	@Override
	public void updatePosition(float offSetX, float offSecY) {
	}
	
	public void unLoad(){
		BufferObjectManager.getActiveInstance().unloadBufferObject(normalAnimatedSpriteExtend.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(painAnimatedSpriteExtend.getVertexBuffer());
		// After this, updateFrame in state MOVE or 2 throws NullPointerException on
		// mainShowingSprite.
		mainShowingSprite = null;
	}

	/**
	 * Only stores the value; the sprites and body are not moved.
	 */
	public void setPreY(float preY) {
		this.preY = preY;
	}

	public float getPreY() {
		return preY;
	}

	public AnimatedSpriteExtend getNormalAnimatedSpriteExtend() {
		return normalAnimatedSpriteExtend;
	}

	public void setNormalAnimatedSpriteExtend(
			AnimatedSpriteExtend normalAnimatedSpriteExtend) {
		// Replacing a sprite does not add it to a scene or place it above preY.
		this.normalAnimatedSpriteExtend = normalAnimatedSpriteExtend;
	}

	public AnimatedSpriteExtend getPainAnimatedSpriteExtend() {
		return painAnimatedSpriteExtend;
	}

	public void setPainAnimatedSpriteExtend(
			AnimatedSpriteExtend painAnimatedSpriteExtend) {
		this.painAnimatedSpriteExtend = painAnimatedSpriteExtend;
	}
	
	@Override
	public void resetZIndex() {
		normalAnimatedSpriteExtend.setZIndex(this.getZIndex());
		painAnimatedSpriteExtend.setZIndex(this.getZIndex());
	}
}
