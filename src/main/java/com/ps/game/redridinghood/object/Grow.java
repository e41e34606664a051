/*
 * Animated scene object that shows a normal sheet in state MOVE and a pain sheet in state 2; both
 * sprites are built hidden and moved together. setState selects the sheet for mainShowingSprite
 * and restarts it, and updateFrame loops frames 0 to 3 in either state. addToScene and release put
 * both sprites on the top layer and take them off again. unLoad frees their vertex buffers and
 * clears mainShowingSprite, so it must come after every other call on the object.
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

public class Grow extends AnimatedBaseObject implements IObjectConstant,IScenceResolution{
	
	private AnimatedSpriteExtend normalAnimatedSpriteExtend;
	private AnimatedSpriteExtend painAnimatedSpriteExtend;
	/**
	 * setState(MOVE) comes after both sprites exist because it switches to
	 * normalAnimatedSpriteExtend. Direction is stored only after that call. The body is a fixed
	 * 52x83 box offset by (18,30), so pX=10, pY=20 puts it at (28,50).
	 */
	public Grow(float pX, float pY,int direction) {
		super(pX, pY, MOVE);
		normalAnimatedSpriteExtend = new AnimatedSpriteExtend(pX, pY, CRes.getTiledTextureRegion(CRes.ROM).clone());
		painAnimatedSpriteExtend = new AnimatedSpriteExtend(pX, pY, CRes.getTiledTextureRegion(CRes.ROM_VA_CHAM).clone());
		normalAnimatedSpriteExtend.setVisible(false);
		painAnimatedSpriteExtend.setVisible(false);
		setState(MOVE);
		this.direction = direction;
		body = new Body(pX+18, pY+30, 52, 83);
	}
	
	@Override
	public void move(float dx, float dy){
		super.move(dx, dy);
		// Both sprites move by the same delta, so the hidden one stays aligned for the next state
		// switch.
		normalAnimatedSpriteExtend.setPosition(normalAnimatedSpriteExtend.getX()+dx,normalAnimatedSpriteExtend.getY()+dy);
		painAnimatedSpriteExtend.setPosition(painAnimatedSpriteExtend.getX()+dx,painAnimatedSpriteExtend.getY()+dy);
	}
	
	@Override
	public void setState(int sta){
		super.setState(sta);
		// Both states use four frames, so the two cases differ only in which sheet they switch to.
		switch (sta) {
		case MOVE:
			switchToState(normalAnimatedSpriteExtend);
			mainShowingSprite.setNumFrame(4);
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
			// 3 is the last index of the four frames set in setState, so the sprite loops frames 0
			// to 3.
			mainShowingSprite.animateExtend(3, true);
			break;
		case 2:
			mainShowingSprite.animateExtend(3, true);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void addToScene(Scene scene, int pZIndex) {
		normalAnimatedSpriteExtend.setZIndex(pZIndex);
		painAnimatedSpriteExtend.setZIndex(pZIndex);
		
		scene.getTopLayer().addEntity(normalAnimatedSpriteExtend);
		scene.getTopLayer().addEntity(painAnimatedSpriteExtend);
	}

	@Override
	public void release(BaseScene bScene, Scene scene) {
		// Unlike unLoad, this leaves mainShowingSprite set.
		scene.getTopLayer().removeEntity(mainShowingSprite);
		scene.getTopLayer().removeEntity(normalAnimatedSpriteExtend);
		scene.getTopLayer().removeEntity(painAnimatedSpriteExtend);
	}

	@Override
	public void updatePosition(float offSetX, float offSecY) {
	}
	
	/**
	 * Once mainShowingSprite is cleared, updateFrame in state MOVE or 2 throws
	 * NullPointerException.
	 */
	public void unLoad(){
		BufferObjectManager.getActiveInstance().unloadBufferObject(normalAnimatedSpriteExtend.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(painAnimatedSpriteExtend.getVertexBuffer());
		mainShowingSprite = null;
	}

	public AnimatedSpriteExtend getNormalAnimatedSpriteExtend() {
		return normalAnimatedSpriteExtend;
	}

	public void setNormalAnimatedSpriteExtend(
			AnimatedSpriteExtend normalAnimatedSpriteExtend) {
		// Only replaces the field. Scene membership, z-index and the old buffer are untouched.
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
		// Keeps both sprites at the object's current z-index.
		normalAnimatedSpriteExtend.setZIndex(this.getZIndex());
		painAnimatedSpriteExtend.setZIndex(this.getZIndex());
	}


}
