/*
 * Animated scene object with two sprite sheets: a normal one for state MOVE and a rotated one for
 * state 2, both created hidden and kept at the same position. setState picks which sheet drives
 * mainShowingSprite and resets its frame counters, and updateFrame then advances that sprite
 * through its four frames on each call. addToScene puts both sprites on the scene's top layer,
 * release takes them off and clears mainShowingSprite, and unLoad frees their vertex buffers. The
 * collision Body is built once, in the constructor.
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

public class Dummy extends AnimatedBaseObject implements IObjectConstant,IScenceResolution{
	
	//Animated Extend normal
	final int NUM_FRAME_MOVE = 4;
	/**
	 * Sprite for state MOVE. The constant above gives its frame count, and that count minus one is
	 * the last frame index passed to animateExtend.
	 */
	private AnimatedSpriteExtend normalAnimated;
	//Animated Extend rotated
	final int NUM_FRAME_ROTATED = 4;
	private AnimatedSpriteExtend rotatedAnimated;
	
	
	/**
	 * Each sprite gets its own clone of a shared tiled region from CRes. setState(MOVE) runs only
	 * after both sprites exist, because it hands normalAnimated to switchToState. The body starts
	 * 20 units right of pX, is 40 wide and is as tall as one BU_NHIN tile, so pX=100 gives a body
	 * from x=120 to 160.
	 */
	public Dummy(float pX, float pY,int direction) {
		super(pX, pY, MOVE);
		normalAnimated = new AnimatedSpriteExtend(pX, pY, CRes.getTiledTextureRegion(CRes.BU_NHIN).clone());
		rotatedAnimated = new AnimatedSpriteExtend(pX, pY,CRes.getTiledTextureRegion(CRes.BU_NHIN_DAU).clone());
		normalAnimated.setVisible(false);
		rotatedAnimated.setVisible(false);
		this.direction = direction;
		setState(MOVE);
		body = new Body(pX+20, pY, 40,CRes.getTiledTextureRegion(CRes.BU_NHIN).getTileHeight());
	}
	
	@Override
	public void move(float dx, float dy){
		super.move(dx, dy);
		// Both sprites shift by the same delta whether shown or not, so switching state never
		// makes the object jump. With dx=5, a sprite at x=100 goes to 105.
		normalAnimated.setPosition(normalAnimated.getX()+dx, normalAnimated.getY()+dy);
		rotatedAnimated.setPosition(rotatedAnimated.getX()+dx, rotatedAnimated.getY()+dy);
	}
	/**
	 * set state, init for current
	 */
	@Override
	public void setState(int sta){
		super.setState(sta);
		// Each recognised state restarts the chosen animation at frame 0 with its pass counter at
		// 0. Any other value changes only what super.setState does.
		switch (sta) {
		case MOVE:
			switchToState(normalAnimated);
			mainShowingSprite.setNumFrame(NUM_FRAME_MOVE);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;

		case 2:
			switchToState(rotatedAnimated);
			mainShowingSprite.setNumFrame(NUM_FRAME_ROTATED);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * update frame for animated
	 */
	@Override
	public void updateFrame(){
		// Passes the last frame index, 4-1=3, so the animation loops frames 0 to 3. States other
		// than MOVE and 2 do not animate.
		switch (state) {
		case MOVE:
			mainShowingSprite.animateExtend(NUM_FRAME_MOVE-1, true);
			break;
		case 2:
			mainShowingSprite.animateExtend(NUM_FRAME_ROTATED-1, true);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void addToScene(Scene scene,int pZIndex){
		normalAnimated.setZIndex(pZIndex);
		rotatedAnimated.setZIndex(pZIndex);
		
		// Only the two sheet sprites are added here, and they share the one z-index.
		scene.getTopLayer().addEntity(normalAnimated);
		scene.getTopLayer().addEntity(rotatedAnimated);
	}
	
	@Override
	public void release(BaseScene bScene,Scene scene){
		scene.getTopLayer().removeEntity(mainShowingSprite);
		scene.getTopLayer().removeEntity(normalAnimated);
		scene.getTopLayer().removeEntity(rotatedAnimated);
		// With mainShowingSprite cleared, updateFrame in state MOVE or 2 after release throws
		// NullPointerException.
		mainShowingSprite = null;
	}
	
	/**
	 * unload all OpenGL objects if needed 
	 */
	public void unLoad(){
		// Frees only the two sheet sprites' vertex buffers through the active BufferObjectManager.
		// mainShowingSprite is left to release.
		BufferObjectManager.getActiveInstance().unloadBufferObject(normalAnimated.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(rotatedAnimated.getVertexBuffer());
	}
	@Override
	public void updatePosition(float offSetX,float offSecY) {
	}

	public AnimatedSpriteExtend getNormalAnimated() {
		return normalAnimated;
	}

	/**
	 * Only swaps the field. The new sprite is not added to a scene and the old one's buffer is not
	 * unloaded.
	 */
	public void setNormalAnimated(AnimatedSpriteExtend normalAnimated) {
		this.normalAnimated = normalAnimated;
	}

	public AnimatedSpriteExtend getRotatedAnimated() {
		return rotatedAnimated;
	}

	public void setRotatedAnimated(AnimatedSpriteExtend rotatedAnimated) {
		this.rotatedAnimated = rotatedAnimated;
	}

	@Override
	public void resetZIndex() {
		// Copies the object's own z-index onto both sprites, so their draw order follows it after
		// it changes.
		normalAnimated.setZIndex(this.getZIndex());
		rotatedAnimated.setZIndex(this.getZIndex());
		
	}

}
