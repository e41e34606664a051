/*
 * Animated enemy with a walking sheet in state MOVE and an attack sheet in state ATTACK, both
 * facing the way given by direction. checkAttack switches it to ATTACK when another object comes
 * within DISTANCE of its body's right edge, and updateFrame loops whichever four-frame animation
 * is current. reset moves the sprites and the body to a new position and returns to state MOVE, so
 * an instance can be reused. addToScene, release and unLoad handle the top-layer entities and
 * vertex buffers for both sprites, and unLoad also clears mainShowingSprite.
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

public class Hunter extends AnimatedBaseObject implements IObjectConstant,IScenceResolution{
	
	/**
	 * Range in scene units used by checkAttack, measured from the body's right edge.
	 */
	final int DISTANCE = 200;
	
	//Animated Extend normal
	final int NUM_FRAME_MOVE = 4;
	private AnimatedSpriteExtend normalAnimated;
	//Animated Extend attack
	final int NUM_FRAME_ATTACK = 4;
	private AnimatedSpriteExtend attackAnimated;
	
	public Hunter(float pX, float pY,int direction) {
		super(pX, pY, MOVE);
		// FORWARD flips both cloned regions horizontally and BACK keeps them as drawn; each is a
		// clone, so the flip does not touch the region held by CRes. Any other direction leaves
		// both sprites null, so the setVisible calls below throw NullPointerException.
		switch (direction) {
		case FORWARD:
			normalAnimated = new AnimatedSpriteExtend(pX, pY,CRes.getTiledTextureRegion(CRes.THO_SAN).clone());
			normalAnimated.getTextureRegion().setFlippedHorizontal(true);
			attackAnimated = new AnimatedSpriteExtend(pX, pY,CRes.getTiledTextureRegion(CRes.THO_SAN_TAN_CONG).clone());
			attackAnimated.getTextureRegion().setFlippedHorizontal(true);
			break;
		case BACK:
			normalAnimated = new AnimatedSpriteExtend(pX, pY,CRes.getTiledTextureRegion(CRes.THO_SAN).clone());
			attackAnimated = new AnimatedSpriteExtend(pX, pY,CRes.getTiledTextureRegion(CRes.THO_SAN_TAN_CONG).clone());
			break;

		default:
			break;
		}
		this.direction = direction;
		normalAnimated.setVisible(false);
		attackAnimated.setVisible(false);
		setState(MOVE);
		// The body is 79x97 at offset (31,13), so its right edge sits at pX+110.
		body = new Body(pX+31,pY+13, 79, 97);
	}
	
	/**
	 * Uses the same (31,13) body offset as the constructor. The sprites are hidden again, and
	 * setState(MOVE) then restarts the walking animation at frame 0.
	 */
	public void reset(float pX,float pY,int direction){
		//default value
		setPosition(pX, pY);
		mainShowingSprite.setPosition(pX, pY);
		normalAnimated.setPosition(pX, pY);
		attackAnimated.setPosition(pX, pY);
		this.direction = direction;
		normalAnimated.setVisible(false);
		attackAnimated.setVisible(false);
		body.setPosition(pX+31,pY+13);
		//set default state 
		setState(MOVE);
	}
	
	@Override
	public void setState(int sta){
		super.setState(sta);
		// Entering either state restarts its animation at frame 0 with the pass counter at 0.
		switch (sta) {
		case MOVE:
			switchToState(normalAnimated);
			mainShowingSprite.setNumFrame(NUM_FRAME_MOVE);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
		case ATTACK:
			switchToState(attackAnimated);
			mainShowingSprite.setNumFrame(NUM_FRAME_ATTACK);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * move sprite
	 */
	@Override
	public void move(float dx, float dy){
		super.move(dx, dy);
		// Both sprites shift by the same delta, so attack and walk stay aligned.
		normalAnimated.setPosition(normalAnimated.getX()+dx, normalAnimated.getY()+dy);
		attackAnimated.setPosition(attackAnimated.getX()+dx, attackAnimated.getY()+dy);
	}
	
	@Override
	public void updateFrame(){
		// NUM_FRAME minus one, 3, is the last frame index, so each animation loops frames 0 to 3.
		switch (state) {
		case MOVE:
			mainShowingSprite.animateExtend(NUM_FRAME_MOVE-1, true);
			break;
		case ATTACK:
			mainShowingSprite.animateExtend(NUM_FRAME_ATTACK-1, true);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void addToScene(Scene scene, int pZIndex) {
		normalAnimated.setZIndex(pZIndex);
		scene.getTopLayer().addEntity(normalAnimated);
		
		attackAnimated.setZIndex(pZIndex);
		scene.getTopLayer().addEntity(attackAnimated);
	}

	@Override
	public void release(BaseScene bScene, Scene scene) {
		// Leaves mainShowingSprite set; only unLoad clears it.
		scene.getTopLayer().removeEntity(mainShowingSprite);
		scene.getTopLayer().removeEntity(normalAnimated);
		scene.getTopLayer().removeEntity(attackAnimated);
		
	}

	@Override
	public void updatePosition(float offSetX, float offSecY) {
		
	}
	
	public void unLoad(){
		BufferObjectManager.getActiveInstance().unloadBufferObject(normalAnimated.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(attackAnimated.getVertexBuffer());
		// After this, updateFrame in MOVE or ATTACK throws NullPointerException.
		mainShowingSprite = null;
	}
	
	@Override
	public void resetZIndex() {
		// Keeps both sprites at the object's current z-index.
		normalAnimated.setZIndex(this.getZIndex());
		attackAnimated.setZIndex(this.getZIndex());
	}
	
	// switches to the attack animation when the object is within DISTANCE of the body's right edge
	public void checkAttack(BaseObject obj){
		// The gap is taken as an absolute value, so objects on either side count. A hunter at pX=0
		// has its right edge at 110: an object at x=300 is 190 away and triggers ATTACK, while one
		// at x=320 is 210 away and does not.
		if (Math.abs(obj.getX()-(this.body.getX()+this.body.getWidth()))<=DISTANCE){
			// Each matching call runs setState(ATTACK) again, which puts the current frame back to
			// 0.
			setState(ATTACK);
		}
	}

}
