/*
 * Drives the player-controlled wolf in a side-view runner: three size variants (WolfSize), each
 * with left- and right-facing sprites and a collision Body per pose, plus star, ring and magnet
 * overlays. A caller changes pose through setState, advances animation, timers and automatic pose
 * changes once per frame through updateFrame, and moves the wolf through move. Airborne states
 * make move apply its own jump arc, which ends by landing back in the running state. Every move
 * shifts all three size sets together, so a transformation only has to swap currentSize. The
 * shared fields state, direction, mainShowingSprite and body come from AnimatedBaseObject, and the
 * constants come from IObjectConstant and IScenceResolution.
 */
package com.ps.game.redridinghood.object;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Iface.IScenceResolution;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.base.AnimatedSpriteExtend;
import com.ps.game.redridinghood.object.base.Body;
import com.ps.game.redridinghood.object.base.SpriteExtend;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Wolf extends AnimatedBaseObject implements IObjectConstant, IScenceResolution {
	
	/**
	 * Frame counts handed to mainShowingSprite.setNumFrame when setState enters a pose: running
	 * uses 8 frames, jumping and high jumping 5, flying 3, crouching 2, transforming 4 and hurting
	 * 6. They must match the tile counts of the textures loaded in WolfSize, or the animation
	 * would step past the real frames.
	 */
	final int RUN_FRAME 	 = 8;
	final int JUMP_FRAME 	 = 5;
	final int FLY_FRAME  	 = 3;
	final int DOWN_FRAME 	 = 2;
	final int TRANS_FRAME 	 = 4;
	final int BACK_FRAME 	 = 5;
	final int HURT_FRAME	 = 6;
	
	/**
	 * Durations in milliseconds, compared in updateFrame against differences of
	 * System.currentTimeMillis(). Crouching ends after 2000 ms, flying after 5000 ms and the ring
	 * shield after 3000 ms.
	 */
	final long DOWN_COUNT_TIME = 2000;
	final long FLY_COUNT_TIME = 5000;
	final long PAIN_COUNT_TIME = 900;
	final long AMOUR_COUNT_TIME = 3000;
	
	
	/**
	 * Y limits for the top edge of the shown sprite, recomputed by most setState branches from
	 * globalY minus the current tile height. Screen Y grows downward, so normalHigh and maxHigh
	 * are smaller numbers than lowestHigh, the resting position on the ground.
	 */
	private float lowestHigh,maxHigh,normalHigh;
	/**
	 * Direction of the current arc in move: true while rising and false while falling. It flips
	 * when the sprite reaches the peak limit of the state.
	 */
	private boolean isUp = false;
	/**
	 * Y of the ground line that sprite bottoms rest on. setState subtracts the tile height from it
	 * to get the sprite's top position on the ground.
	 */
	private float globalY = 0;
	
		//DAT CAC ITEM
	
	private boolean hasShirtMagnet = false;
	private boolean hasAmourMagnet = false;
	private boolean hasSuperMagnet = false;
	
	//END ITEM DECLARATION
	
	private boolean hasAmour = false;
	/**
	 * Set when state 4 begins and cleared by updateFrame once the size swap finishes, so callers
	 * can tell that a transformation is in progress.
	 */
	private boolean isTransforming = false;
	
	/**
	 * Jump physics in per-call units. For each airborne move call, t goes up by one and vy = v0 -
	 * 0.1 * t. For example, t = 1 gives 9.9, t = 50 gives 5, and t = 100 gives 0.
	 */
	private final float v0 = 10f;
	private float t = 0, vy = 0;
	
	/**
	 * Frame order passed to animateExtend during transformation, playing the four-to-zero sequence
	 * shown here.
	 */
	final int[] arr ={4,3,2,1,0};
	
	/**
	 * All three size variants exist for the whole life of the wolf and are kept at the same
	 * position. currentSize selects which variant's sprites and bodies setState uses.
	 */
	private WolfSize smallest,normal,biggest,currentSize;
	
	private int duration;
	/**
	 * startClock and currentClock time the fly and crouch poses. amourStartClock and
	 * amourCurrentClock time the ring shield. Each pair's difference is what updateFrame compares
	 * against the limits above.
	 */
	private long startClock,currentClock,amourCurrentClock,amourStartClock;
	
	/** 0: no transform, 1: to smaller, 2: to bigger */
	private byte transType;
	/**
	 * State that updateFrame restores when a transformation finishes. Callers set it through
	 * setPreState before entering state 4.
	 */
	private int preState;
	private float veloc;

	/**
	 * Builds all three size variants at (x, y), with y taken as the ground line, then starts the
	 * wolf running. kind must be 1, 2 or 3 to pick the starting size. Any other value leaves
	 * currentSize null, and the setState(MOVE) call below then dereferences it.
	 */
	public Wolf(float x, float y, int kind) {
		super(x, y,MOVE);
		setGlobalY(y);
		
		smallest = new WolfSize(1,x,y);
		normal   = new WolfSize(2,x,y);
		biggest  = new WolfSize(3,x,y);
		
		// Starting with BACK makes setState pick the ...Left sprites of each pose.
		direction = BACK;
		
		switch(kind){
		case 1:
			currentSize = smallest;
			break;
		case 2:
			currentSize = normal;
			break;
		case 3:
			currentSize = biggest;
			break;
		}
		
		duration = 0;
		
		startClock = 0;
		currentClock = 0;
		transType = 2;
		
		// Starting the clocks at the current time means the first elapsed-time checks measure from
		// construction. Left at 0, every duration check would already exceed its limit on the
		// first frame.
		startClock   = System.currentTimeMillis();
		currentClock = System.currentTimeMillis();
		
		amourCurrentClock = System.currentTimeMillis();
		amourStartClock = System.currentTimeMillis();
		
		duration = 0;
		
		// setState(MOVE) pins the sprite to x = 400 on the ground line. The move that follows then
		// shifts by 900 minus that x, so the wolf starts at x = 900 whatever x was passed. For
		// example, after the pin X is 400, so dx is 500.
		setState(MOVE);
		
		move(900 - mainShowingSprite.getX(), 0);
		
		// Gives a transformation started before any setPreState call a running state to return to.
		preState = MOVE;
		
		veloc = -10;
		
	}
	
	/**
	 * Adds the caller's deltas to the x and y fields in every state, but the sprites and bodies of
	 * all three sizes move by deltas that depend on the current state. In the jump-like states the
	 * caller's deltas are ignored and the arc supplies a vertical step. Landing goes through
	 * setState(MOVE) and a corrective move, which re-enters this method in the running state.
	 */
	@Override
	public void move(float dx, float dy){ 
		x += dx;
		y += dy;
		
		switch(state){
		// Ordinary jump, with or without the star. Rising steps are -vy - 10: the first call has t
		// = 1 and vy = 9.9, so it moves up 19.9 px, and t = 10 moves up 19 px. Falling steps are
		// +vy, with vy still shrinking from where the rise left it.
		case 5:
		case 22:
			t++;
			vy = v0 - 0.1f*t;
			if(isUp){
					smallest.move(0, -vy -10);
					normal.move(0, -vy -10);
					biggest.move(0, -vy -10);
				// The rise ends when the sprite top reaches normalHigh. Smaller Y is higher, hence
				// the <= test.
				if (mainShowingSprite.getY()<=normalHigh )
					isUp = false;
			}else {
					smallest.move(0, vy);
					normal.move(0, vy);
					biggest.move(0, vy);
				if (mainShowingSprite.getY()>=lowestHigh){
					// setState(1) pins the sprite to x = 400 and the ground line. Moving back by
					// the difference restores the x it had, so landing only snaps the height.
					float tx = mainShowingSprite.getX();
					setState(MOVE);
					move(tx - mainShowingSprite.getX(),0);
					
					// setState(MOVE) does not reset the arc variables, so they are reset here for
					// the next jump.
					t = 0;
					vy = v0;
				}
			}
			break;
		// Falling pose. Unlike the jumps, it uses the caller's deltas: dy is applied as given
		// while rising and negated while falling, so the same caller delta first lifts the wolf
		// and then lowers it by the same amount per call. The peak is 50 px above a point one
		// falling-tile height over the ground. For example, with lowestHigh 320 and a tile 80
		// high, the wolf rises until Y <= 190.
		case 11:
			if(isUp){
				smallest.move(dx, dy);
				normal.move(dx, dy);
				biggest.move(dx, dy);
			if (mainShowingSprite.getY()<=lowestHigh - currentSize.getFallingLeft().getTextureRegion().getTileHeight() - 50 )
				isUp = false;
			}else {
				smallest.move(dx, -dy);
				normal.move(dx, -dy);
				biggest.move(dx, -dy);
			// Back on the ground: setState(MOVE) re-pins x, and the move restores the x the wolf
			// had, so only the height snaps to the ground line.
			if (mainShowingSprite.getY()>=lowestHigh){
				float tx = mainShowingSprite.getX();
				setState(MOVE);
				
				move(tx - mainShowingSprite.getX(),0);
			}
			}
			break;
		// High jump, with or without the star. Each step adds 3 px to vy in both directions, for
		// example 12.9 px up on the first call, and the rise ends at maxHigh instead of
		// normalHigh.
		case DOUBLE:
		case 24:
			t++;
			vy = v0 - 0.1f*t;
			if(isUp){
				smallest.move(0, -vy - 3);
				normal.move(0, -vy - 3);
				biggest.move(0, -vy - 3);
				if (mainShowingSprite.getY()<=maxHigh )
					isUp = false;
			}else {
				smallest.move(0, vy + 3);
				normal.move(0, vy + 3);
				biggest.move(0, vy + 3);
				if (mainShowingSprite.getY()>=lowestHigh){
					// Clears any rotation applied during the high jump before the running pose is
					// shown.
					mainShowingSprite.setRotation(0);
					float tx = mainShowingSprite.getX();
					setState(MOVE);
					
					move(tx - mainShowingSprite.getX(),0);
					
					t = 0;
					vy = v0;
				}
			}
			break;
		// Hurt follows the caller's deltas exactly, with no arc.
		case HURT:
			smallest.move(dx, dy);
			normal.move(dx, dy);
			biggest.move(dx, dy);
			break;
		// Dropping back down, for example after flying. setState(30) starts with isUp false, so
		// only the falling branch runs: the first call moves down 9.9 px, and vy keeps shrinking
		// by 0.1 per call until the sprite reaches lowestHigh.
		case 30:
			t++;
			vy = v0 - 0.1f*t;
			if(isUp){
					smallest.move(0, -vy -10);
					normal.move(0, -vy -10);
					biggest.move(0, -vy -10);
				if (mainShowingSprite.getY()<=normalHigh )
					isUp = false;
			}else {
					smallest.move(0, vy);
					normal.move(0, vy);
					biggest.move(0, vy);
				if (mainShowingSprite.getY()>=lowestHigh){
					float tx = mainShowingSprite.getX();
					setState(MOVE);
					move(tx - mainShowingSprite.getX(),0);
					
					t = 0;
					vy = v0;
				}
			}
			break;
		// Every state not matched above, such as running, crouching, flying, transforming and the
		// star variants of running, flying and crouching, moves all sprites and bodies by the
		// caller's deltas.
		default:
			smallest.move(dx, dy);
			normal.move(dx, dy);
			biggest.move(dx, dy);
			break;
		}
	}
	
	
	/**
	 * Enters a pose. It first lets the base class record the state, then for the current direction
	 * picks the sprite through switchToState, resets its frame count, frame and pass counter,
	 * selects the matching Body of currentSize, and in most branches recomputes the jump limits
	 * from the new tile height. Each branch also sets which overlays show (star, ring, magnet) and
	 * restarts the timers it uses. Because move reads state, the state must already be recorded
	 * before any move call inside a branch.
	 */
	@Override
	public void setState(int state) {
		super.setState(state);
		// direction 8 shows the right-facing sprites, 11 the left-facing ones
		switch (state) {
		// transType decides the pose: 1 uses the smaller sprites and smallBody, 2 the bigger ones
		// and bigBody. With transType 0, neither sprite nor body changes. Any transformation
		// removes the ring shield.
		case 4: // transforming
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			isTransforming = true;
			switch (direction) {
			case BACK:
				switch (transType) {
				case 1:
					switchToState(currentSize.getSmallerLeft());
					body = currentSize.smallBody;
					break;
				case 2:
					switchToState(currentSize.getBiggerLeft());
					body = currentSize.bigBody;
					break;
				}
				mainShowingSprite.setNumFrame(TRANS_FRAME);
				mainShowingSprite.setCurrentFrame(0);
				mainShowingSprite.setNumberThroughLastFrame(0);
				
				hasAmour = false;
				currentSize.getRing().setVisible(false);
				break;
			case FORWARD:
				switch (transType) {
				case 1:
					switchToState(currentSize.getSmallerRight());
					body = currentSize.smallBody;
					break;
				case 2:
					switchToState(currentSize.getBiggerRight());
					body = currentSize.bigBody;
					break;
				}
				mainShowingSprite.setNumFrame(TRANS_FRAME);
				mainShowingSprite.setCurrentFrame(0);
				mainShowingSprite.setNumberThroughLastFrame(0);
				
				hasAmour = false;
				currentSize.getRing().setVisible(false);
				break;
			}
			// Ground-top and peak limits for the new sprite. For example, globalY 400 with a tile
			// 80 high gives ry 320, so lowestHigh is 320, normalHigh is 320 - HEIGH_JUMP and
			// maxHigh is 320 - DOUBLE_HEIGH_JUMP.
			float ry = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) ;
			normalHigh = ry - HEIGH_JUMP;
			maxHigh = ry - DOUBLE_HEIGH_JUMP;
			lowestHigh = ry;
			break;
		// Beyond selecting the running sprite, this branch resets alpha and rotation and then pins
		// the sprite to x = 400 on the ground line. Callers that must keep the current x record it
		// first and move back afterwards, as move and updateFrame do.
		case MOVE: // running
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			switch (direction) {
			case BACK:
				switchToState(currentSize.getRunningLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getRunningRight());
				break;
			}
			
			mainShowingSprite.setNumFrame(RUN_FRAME);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			body = currentSize.runBody;
			
			ry = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) ;
			normalHigh = ry - HEIGH_JUMP;
			maxHigh = ry - DOUBLE_HEIGH_JUMP;
			lowestHigh = ry;
			
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			mainShowingSprite.setAlpha(1);
			mainShowingSprite.setRotation(0);
			
			// Re-entering a pose while the shield is on restarts its 3000 ms window. The magnet
			// overlay shows only if the high score owns the armour or super magnet. Otherwise both
			// overlays are hidden.
			if (hasAmour){
				currentSize.getRing().setVisible(true);
				amourStartClock = System.currentTimeMillis();
				amourCurrentClock = System.currentTimeMillis();
				
				if (ScenceManager.getHighScore().hasAmourMagnet() || ScenceManager.getHighScore().hasSuperMagnet()){
					currentSize.getMagnet().setVisible(true);
				}
			}
			else {
				currentSize.getRing().setVisible(false);
				currentSize.getMagnet().setVisible(false);
			}
			
			// Both directions compute the same offsets. For example, with X 520, Y 300, globalY
			// 400 and tile height 80, dx = 400 - 520 = -120 and dy = 320 - 300 = 20. state is
			// already MOVE, so move takes its default branch and shifts every size set.
			switch (direction) {
			case BACK:
				float dx = 400 - mainShowingSprite.getX();
				float dy = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) - mainShowingSprite.getY();
				move(dx,dy);
				break;
			case FORWARD:
				dx = 400 - mainShowingSprite.getX();
				dy = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) - mainShowingSprite.getY();
				move(dx,dy);
				break;
			
			}
			
			break;
		// Starts a normal jump: t = 0 and vy = v0, with isUp true so the next move calls rise
		// toward normalHigh.
		case 5: // jumping
			t = 0;
			vy = v0;
			isUp = true;
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			switch (direction) {
			case BACK:
				switchToState(currentSize.getJumpingLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getJumpingRight());
				break;
			}
			mainShowingSprite.setNumFrame(JUMP_FRAME);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			body = currentSize.jumpBody;
			
			ry = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) ;
			normalHigh = ry - HEIGH_JUMP;
			maxHigh = ry - DOUBLE_HEIGH_JUMP;
			lowestHigh = ry;
			
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			mainShowingSprite.setAlpha(1);
			
			if (hasAmour){
				currentSize.getRing().setVisible(true);
				amourStartClock = System.currentTimeMillis();
				amourCurrentClock = System.currentTimeMillis();
				if (ScenceManager.getHighScore().hasAmourMagnet() || ScenceManager.getHighScore().hasSuperMagnet()){
					currentSize.getMagnet().setVisible(true);
				}
			}
			else {
				currentSize.getRing().setVisible(false);
				currentSize.getMagnet().setVisible(false);
			}
			
			break;

		// Flying starts the FLY_COUNT_TIME timer, which updateFrame checks. The jump limits are
		// not recomputed here, so they stay as the previous pose set them. The magnet overlay
		// depends on the shirt or super magnet and not on the shield.
		case 9: // flying
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			
			switch (direction) {
			case BACK:
				switchToState(currentSize.getFlyingLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getFlyingRight());
				break;
			}
			mainShowingSprite.setNumFrame(FLY_FRAME);
			mainShowingSprite.setCurrentFrame(0);
			body = currentSize.flyBody;
			
			startClock = System.currentTimeMillis();
			currentClock = startClock;
			
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			mainShowingSprite.setAlpha(1);
			
			if (hasAmour){
				currentSize.getRing().setVisible(true);
				amourStartClock = System.currentTimeMillis();
				amourCurrentClock = System.currentTimeMillis();
			}
			else {
				currentSize.getRing().setVisible(false);
			}
			if (ScenceManager.getHighScore().hasShirtMagnet() || ScenceManager.getHighScore().hasSuperMagnet()){
				currentSize.getMagnet().setVisible(true);
			}
			break;
		// Crouching starts the DOWN_COUNT_TIME timer that updateFrame uses to return to running.
		// Otherwise it treats the shield and magnet the same way running does.
		case DOWN: // crouching
			switch(direction){
			case BACK:
				switchToState(currentSize.getDownLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getDownRight());
				break;
			}
				mainShowingSprite.setNumFrame(DOWN_FRAME);
				mainShowingSprite.setCurrentFrame(0);
				mainShowingSprite.setNumberThroughLastFrame(0);
				body = currentSize.downBody;
				 
				startClock = System.currentTimeMillis();
				currentClock = startClock;
				
				ry = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) ;
				normalHigh = ry - HEIGH_JUMP;
				maxHigh = ry - DOUBLE_HEIGH_JUMP;
				lowestHigh = ry; 
				
				currentSize.getStar().setVisible(false);
				currentSize.getStar().setNumFrame(3);
				currentSize.getStar().setCurrentFrame(0);
				mainShowingSprite.setAlpha(1);
				if (hasAmour){
					currentSize.getRing().setVisible(true);
					amourStartClock = System.currentTimeMillis();
					amourCurrentClock = System.currentTimeMillis();
					if (ScenceManager.getHighScore().hasAmourMagnet() || ScenceManager.getHighScore().hasSuperMagnet()){
						currentSize.getMagnet().setVisible(true);
					}
				}
				else {
					currentSize.getRing().setVisible(false);
					currentSize.getMagnet().setVisible(false);
				}
				break;
		// High jump: isUp true and the arc variables reset. The frame and pass counter are not
		// reset, and the limits are not recomputed, so the peak is the maxHigh left by the
		// previous pose.
		case DOUBLE: // high jumping
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			switch(direction){
			case FORWARD:
				switchToState(currentSize.highJumpRight);
				break;
			case BACK:
				switchToState(currentSize.highJumpLeft);
			}
			isUp = true;
			mainShowingSprite.setNumFrame(JUMP_FRAME);
			body = currentSize.highJumpBody;
			
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			mainShowingSprite.setAlpha(1);
			
			if (hasAmour){
				currentSize.getRing().setVisible(true);
				amourStartClock = System.currentTimeMillis();
				amourCurrentClock = System.currentTimeMillis();
			}
			else {
				currentSize.getRing().setVisible(false);
			}
			
			t = 0;
			vy = v0;
			
			break;
		// Falling starts with isUp true, so the first move calls rise before sinking. It uses a
		// fixed 5-frame animation and always loses the shield.
		case 11: // falling
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			switch (direction) {
			case BACK:
				switchToState(currentSize.getFallingLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getFallingRight());
				break;
			}
			isUp = true;
			mainShowingSprite.setNumFrame(5);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			body = currentSize.fallBody;
			
			ry = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) ;
			normalHigh = ry - HEIGH_JUMP;
			maxHigh = ry - DOUBLE_HEIGH_JUMP;
			lowestHigh = ry;
			
			startClock = System.currentTimeMillis();
			currentClock = startClock;
			hasAmour = false;
			currentSize.getRing().setVisible(false);
			break;
		
		// Hurt swaps to the hurt sprite and hides the ring and magnet without recomputing the jump
		// limits.
		case HURT: // hurting
			switch (direction) {
			case BACK:
				switchToState(currentSize.getHurtLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getHurtRight());
				break;
			}
			mainShowingSprite.setNumFrame(HURT_FRAME);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			body = currentSize.hurtBody;
			mainShowingSprite.setRotation(0);
			
			currentSize.getRing().setVisible(false);
			currentSize.getMagnet().setVisible(false);
			break;
		// The star states (20 to 24) mirror running, flying, jumping, crouching and high jumping.
		// They show the star overlay instead of the ring and magnet and clear the shield.
		// updateFrame returns each one to its plain pose after a set number of animation passes.
		case 20: // running with star
			switch (direction) {
			case BACK:
				switchToState(currentSize.getRunningLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getRunningRight());
				break;
			}
			
			mainShowingSprite.setNumFrame(RUN_FRAME);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			body = currentSize.runBody;
			
			ry = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) ;
			normalHigh = ry - HEIGH_JUMP;
			maxHigh = ry - DOUBLE_HEIGH_JUMP;
			lowestHigh = ry;
			
			currentSize.getStar().setVisible(true);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			
			hasAmour = false;
			currentSize.getRing().setVisible(false);
			currentSize.getMagnet().setVisible(false);
			
			break;
		case 21: // flying with star
			
			switch (direction) {
			case BACK:
				switchToState(currentSize.getFlyingLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getFlyingRight());
				break;
			}
			mainShowingSprite.setNumFrame(FLY_FRAME);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			body = currentSize.flyBody;
			
			
			currentClock = startClock;
			
			currentSize.getStar().setVisible(true);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			
			hasAmour = false;
			currentSize.getRing().setVisible(false);
			currentSize.getMagnet().setVisible(false);
			break;
		// Resets the arc but leaves isUp as it was. move handles state 22 with the same arc as an
		// ordinary jump.
		case 22: // jumping with star
			switch (direction) {
			case BACK:
				switchToState(currentSize.getJumpingLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getJumpingRight());
				break;
			}
			t = 0;
			vy = v0;
			mainShowingSprite.setNumFrame(JUMP_FRAME);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			body = currentSize.jumpBody;
			
			ry = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) ;
			normalHigh = ry - HEIGH_JUMP;
			maxHigh = ry - DOUBLE_HEIGH_JUMP;
			lowestHigh = ry;
			
			currentSize.getStar().setVisible(true);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			
			hasAmour = false;
			currentSize.getRing().setVisible(false);
			currentSize.getMagnet().setVisible(false);
			
			break;
		case 23: // crouching with star
			switch(direction){
			case BACK:
				switchToState(currentSize.getDownLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getDownRight());
				break;
			}
				mainShowingSprite.setNumFrame(DOWN_FRAME);
				mainShowingSprite.setCurrentFrame(0);
				mainShowingSprite.setNumberThroughLastFrame(0);
				body = currentSize.downBody;
				 
				startClock = System.currentTimeMillis();
				currentClock = startClock;
				
				ry = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) ;
				normalHigh = ry - HEIGH_JUMP;
				maxHigh = ry - DOUBLE_HEIGH_JUMP;
				lowestHigh = ry; 
				
				currentSize.getStar().setVisible(true);
				currentSize.getStar().setNumFrame(3);
				currentSize.getStar().setCurrentFrame(0);
				
				hasAmour = false;
				currentSize.getRing().setVisible(false);
				currentSize.getMagnet().setVisible(false);
				break;
		case 24: // high jumping with star
			switch(direction){
			case FORWARD:
				switchToState(currentSize.highJumpRight);
				break;
			case BACK:
				switchToState(currentSize.highJumpLeft);
			}
			
			t = 0;
			vy = v0;
			
			mainShowingSprite.setNumFrame(JUMP_FRAME);
			mainShowingSprite.setNumberThroughLastFrame(0);
			body = currentSize.highJumpBody;
			
			currentSize.getStar().setVisible(true);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			
			hasAmour = false;
			currentSize.getRing().setVisible(false);
			currentSize.getMagnet().setVisible(false);
			break;
		// Reuses the jump sprite but sets isUp false, so move only descends from the current
		// height until lowestHigh.
		case 30: // dropping back to the ground, e.g. after flying
			t = 0;
			vy = v0;
			isUp = false;
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			switch (direction) {
			case BACK:
				switchToState(currentSize.getJumpingLeft());
				break;
			case FORWARD:
				switchToState(currentSize.getJumpingRight());
				break;
			}
			mainShowingSprite.setNumFrame(JUMP_FRAME);
			mainShowingSprite.setCurrentFrame(0);
			mainShowingSprite.setNumberThroughLastFrame(0);
			body = currentSize.jumpBody;
			
			ry = globalY - (mainShowingSprite.getTextureRegion().getTileHeight() ) ;
			normalHigh = ry - HEIGH_JUMP;
			maxHigh = ry - DOUBLE_HEIGH_JUMP;
			lowestHigh = ry;
			
			currentSize.getStar().setVisible(false);
			currentSize.getStar().setNumFrame(3);
			currentSize.getStar().setCurrentFrame(0);
			mainShowingSprite.setAlpha(1);
			
			if (hasAmour){
				currentSize.getRing().setVisible(true);
				amourStartClock = System.currentTimeMillis();
				amourCurrentClock = System.currentTimeMillis();
				if (ScenceManager.getHighScore().hasAmourMagnet() || ScenceManager.getHighScore().hasSuperMagnet()){
					currentSize.getMagnet().setVisible(true);
				}
			}
			else {
				currentSize.getRing().setVisible(false);
				currentSize.getMagnet().setVisible(false);
			}
			
			break;
		}
	}
	
	/**
	 * Runs once per frame. It advances the animation of the current pose, keeps the ring centred
	 * on the wolf, checks the shield, fly and crouch timers, and performs the automatic pose
	 * changes: crouch and star states end, flying turns into dropping, and a transformation
	 * finishes by swapping size.
	 */
	@Override
	public void updateFrame() {
		long deltaTime = 0;
		float dx = 0, h = 0,w = 0, tx = 0;
		switch (state) {
		// Running. While shielded, the ring is centred over the wolf's tile: a ring 120 high over
		// an 80 px tile gives h = 20, so the ring top sits 20 px above the sprite top. The same
		// applies to width.
		case MOVE:
			mainShowingSprite.animateExtend(2, true);
			if (hasAmour){
				h = (currentSize.getRing().getHeight() - mainShowingSprite.getTextureRegion().getTileHeight() ) / 2.0f;
				w = (currentSize.getRing().getWidth() - mainShowingSprite.getTextureRegion().getTileWidth() ) / 2.0f;
				currentSize.getRing().setPosition(mainShowingSprite.getX() - w,mainShowingSprite.getY() - h);	
				
				amourCurrentClock = System.currentTimeMillis();
				deltaTime = amourCurrentClock - amourStartClock;
				
				// Once 3000 ms have passed, the shield ends. Re-entering MOVE hides the ring and
				// magnet, and it also re-pins the sprite to x = 400 on the ground line.
				if(deltaTime >= AMOUR_COUNT_TIME){
					amourStartClock = amourCurrentClock;
					hasAmour = false;
					setState(MOVE);
					currentSize.getMagnet().setVisible(false);
				}
			}
			break;

		// Same shield handling during a jump. Re-entering state 5 to hide the ring also resets t,
		// vy and isUp, so the arc starts rising again from the current height.
		case 5:
			mainShowingSprite.animateExtend(2,true);
			if (hasAmour){
				h = (currentSize.getRing().getHeight() - mainShowingSprite.getTextureRegion().getTileHeight() ) / 2.0f;
				w = (currentSize.getRing().getWidth() - mainShowingSprite.getTextureRegion().getTileWidth() ) / 2.0f;
				currentSize.getRing().setPosition(mainShowingSprite.getX() - w,mainShowingSprite.getY() - h);	
				
				amourCurrentClock = System.currentTimeMillis();
				deltaTime = amourCurrentClock - amourStartClock;
				
				if(deltaTime >= AMOUR_COUNT_TIME){
					amourStartClock = amourCurrentClock;
					hasAmour = false;
					setState(5);
					currentSize.getMagnet().setVisible(false);
				}
			}
			break;

		// Flying refreshes currentClock every frame and checks two timers separately. When the
		// shield expires it only hides the ring and magnet, while the pose stays.
		case 9:
			mainShowingSprite.animateExtend(2,true);
			currentClock = System.currentTimeMillis();
			if (hasAmour){
				h = (currentSize.getRing().getHeight() - mainShowingSprite.getTextureRegion().getTileHeight() ) / 2.0f;
				w = (currentSize.getRing().getWidth() - mainShowingSprite.getTextureRegion().getTileWidth() ) / 2.0f;
				currentSize.getRing().setPosition(mainShowingSprite.getX() - w,mainShowingSprite.getY() - h);	
				
				amourCurrentClock = System.currentTimeMillis();
				deltaTime = amourCurrentClock - amourStartClock;
				
				if(deltaTime >= AMOUR_COUNT_TIME){
					amourStartClock = amourCurrentClock;
					hasAmour = false;
					currentSize.getRing().setVisible(false);
					currentSize.getMagnet().setVisible(false);
				}
			}
			// After 5000 ms of flight the wolf switches to dropping (state 30), and startClock is
			// moved up to now.
			deltaTime = currentClock - startClock;
			if(deltaTime >= FLY_COUNT_TIME){
				setState(30);
				startClock = currentClock;
			}
			break;

		// Crouching lasts 2000 ms and then returns to running without changing x. For example,
		// with X 410, setState pins it to 400 and the move of 10 puts it back.
		case DOWN:
			mainShowingSprite.animateExtend(1,true);
			currentClock = System.currentTimeMillis();
			deltaTime = currentClock - startClock;
			if(deltaTime >= DOWN_COUNT_TIME){
				tx =  mainShowingSprite.getX();
				setState(MOVE);
				
				dx = tx - mainShowingSprite.getX();
				
				move(dx,0);
				
				startClock = currentClock;
			}
			// This check runs after any switch to running above, so the ring follows whichever
			// sprite is now shown.
			if (hasAmour){
				h = (currentSize.getRing().getHeight() - mainShowingSprite.getTextureRegion().getTileHeight() ) / 2.0f;
				w = (currentSize.getRing().getWidth() - mainShowingSprite.getTextureRegion().getTileWidth() ) / 2.0f;
				currentSize.getRing().setPosition(mainShowingSprite.getX() - w,mainShowingSprite.getY() - h);	
				
				amourCurrentClock = System.currentTimeMillis();
				deltaTime = amourCurrentClock - amourStartClock;
				
				if(deltaTime >= AMOUR_COUNT_TIME){
					amourStartClock = amourCurrentClock;
					hasAmour = false;
					currentSize.getMagnet().setVisible(false);
				}
			}
			break;
		// Transforming plays the frames in arr order. Once the pass counter reaches 1, the size
		// steps once toward smaller (transType 1) or larger (transType 2). The smallest size stays
		// smallest on a shrink, and the biggest stays biggest on a growth.
		case 4:
			mainShowingSprite.animateExtend(arr, 2,true);
			if (mainShowingSprite.getNumberThroughLastFrame() >= 1){
				if (transType == 1){
					if (currentSize == normal)
						currentSize  = smallest;
					else if (currentSize  == biggest)
						currentSize  = normal;
					// currentSize must change before setState(preState) so the restored pose uses
					// the new size's sprites and body. preState is then copied from state,
					// transType returns to 0 and the transforming flag is cleared.
					setState(preState);
					preState = state;
					transType = 0;
					isTransforming = false;
				}
				else if (transType == 2){
					if (currentSize == smallest)
						currentSize  = normal;
					else if (currentSize == normal)
						currentSize  = biggest;
					setState(preState);
					preState = state;
					transType = 0;
					isTransforming = false;
				}
			}
			break;
		case DOUBLE:
			mainShowingSprite.animateExtend(2, true);
			if (hasAmour){
				h = (currentSize.getRing().getHeight() - mainShowingSprite.getTextureRegion().getTileHeight() ) / 2.0f;
				w = (currentSize.getRing().getWidth() - mainShowingSprite.getTextureRegion().getTileWidth() ) / 2.0f;
				currentSize.getRing().setPosition(mainShowingSprite.getX() - w,mainShowingSprite.getY() - h);	
				
				amourCurrentClock = System.currentTimeMillis();
				deltaTime = amourCurrentClock - amourStartClock;
				
				if(deltaTime >= AMOUR_COUNT_TIME){
					amourStartClock = amourCurrentClock;
					hasAmour = false;
					currentSize.getMagnet().setVisible(false);
				}
			}
			break;	
		case 30:
			mainShowingSprite.animateExtend(2, true);
			break;
		case 11:
			mainShowingSprite.animateExtend(1, true);
			break;
		case HURT:
			mainShowingSprite.animateExtend(2, false);
			break;
		// Star running: the star overlay animates and animatedAlphaExtend varies the wolf's alpha.
		// After 2 passes through the last frame, the wolf returns to plain running, keeping its x
		// through the same record, re-pin and move-back steps as crouching.
		case 20:
			currentSize.getStar().animateExtend(1, true);
			mainShowingSprite.animatedAlphaExtend(1, .5f, true);
			if (mainShowingSprite.getNumberThroughLastFrame() >= 2){
				tx =  mainShowingSprite.getX();
				setState(MOVE);
				
				dx = tx - mainShowingSprite.getX();
				
				move(dx,0);
			}
			break;
		case 22:
			currentSize.getStar().animateExtend(2, true);
			mainShowingSprite.animatedAlphaExtend(1, .5f, true);
			// Star jumping lasts 20 passes, then becomes an ordinary jump. setState(5) resets t,
			// vy and isUp, so the arc restarts from the current height.
			if (mainShowingSprite.getNumberThroughLastFrame() >= 20){
				setState(5);
			}
			break;
		case 21:
			mainShowingSprite.animatedAlphaExtend(1, .5f, true);
			currentSize.getStar().animateExtend(1, true);
			// Star flying ends after 2 passes by dropping (state 30), not by plain flying.
			if (mainShowingSprite.getNumberThroughLastFrame() >= 2){
				setState(30);
			}
			break;
		case 23:
			mainShowingSprite.animatedAlphaExtend(1, .5f, true);
			currentSize.getStar().animateExtend(1, true);
			// Star crouching lasts 5 passes, then becomes a plain crouch, which starts the 2000 ms
			// crouch timer fresh.
			if (mainShowingSprite.getNumberThroughLastFrame() >= 5){
				setState(DOWN);
			}
			break;
		case 24:
			mainShowingSprite.animatedAlphaExtend(2, .5f, true);
			currentSize.getStar().animateExtend(1, true);
			// Star high jumping lasts 20 passes, then becomes a plain high jump with its arc reset
			// and isUp true.
			if (mainShowingSprite.getNumberThroughLastFrame() >= 20){
				setState(DOUBLE);
			}
			break;
		}
	}
	
	/**
	 * Empty: all position changes go through move.
	 */
	@Override
	public void updatePosition(float dx, float dy) {
	}
	
	/**
	 * Adds every sprite of all three sizes to the scene, so a size change never has to add or
	 * remove entities. WolfSize.setZIndex puts the star, ring and magnet one layer above the wolf
	 * sprites.
	 */
	@Override
	public void addToScene(Scene scene,int pZIndex){
		smallest.flush(scene);
		smallest.setZIndex(pZIndex);
		normal.flush(scene);
		normal.setZIndex(pZIndex);
		biggest.flush(scene);
		biggest.setZIndex(pZIndex);
	}
	
	/**
	 * Removes mainShowingSprite from the top layer at once. Each size then queues the removal of
	 * its own sprites to the update thread.
	 */
	@Override
	public void release(BaseScene bScene,Scene scene){
		scene.getTopLayer().removeEntity(mainShowingSprite);
		smallest.release(bScene,scene);
		normal.release(bScene, scene);
		biggest.release(bScene, scene);
	}
	
	/**
	 * Releases the vertex buffers of the shown sprite and of every size's sprites through the
	 * active BufferObjectManager.
	 */
	public void unLoad(){
		BufferObjectManager.getActiveInstance().unloadBufferObject(mainShowingSprite.getVertexBuffer());
		smallest.unLoad();	
		biggest.unLoad();
		normal.unLoad();
	}
	
	/**
	 * One size of the wolf: a left and a right sprite for each pose, a collision Body per pose,
	 * and the star, ring and magnet overlays. Size 1 creates no smaller sprites and size 3 no
	 * bigger sprites, while size 2 has both, which is why several methods check those fields for
	 * null.
	 */
	public static class WolfSize{
		private float x,y;
		private int size;
		AnimatedSpriteExtend runningLeft;
		AnimatedSpriteExtend runningRight;
		private Body runBody;
		
		AnimatedSpriteExtend flyingLeft;
		AnimatedSpriteExtend flyingRight;
		private Body flyBody;
		
		AnimatedSpriteExtend jumpingLeft;
		AnimatedSpriteExtend jumpingRight;
		private Body jumpBody;
		
		AnimatedSpriteExtend fallingLeft;
		AnimatedSpriteExtend fallingRight;
		private Body fallBody;
		
		AnimatedSpriteExtend downLeft;
		AnimatedSpriteExtend downRight;
		private Body downBody;
		
		AnimatedSpriteExtend biggerLeft;
		AnimatedSpriteExtend biggerRight;
		private Body bigBody;
		
		private Body smallBody;
		
		AnimatedSpriteExtend hurtLeft;
		AnimatedSpriteExtend hurtRight;
		private Body hurtBody;
		
		AnimatedSpriteExtend star;
		SpriteExtend ring;
		AnimatedSpriteExtend magnet;
		
		AnimatedSpriteExtend highJumpLeft;
		AnimatedSpriteExtend highJumpRight;
		private Body highJumpBody;
		
		AnimatedSpriteExtend smallerLeft;
		AnimatedSpriteExtend smallerRight;
		
		/**
		 * y is the ground line: each sprite's top is y minus its tile height, so the bottoms rest
		 * on y. For example, y 400 and a tile 80 high put the top at 320. The constructor ends by
		 * hiding everything, so the owner decides which sprite shows.
		 */
		public WolfSize(int size, float x, float y) {
			this.size = size;
			switch(size){
			case 1:
				// Each sprite gets its own clone of the region, so flipping the right-facing copy
				// horizontally does not also flip the left-facing one.
				runningLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CHAY_1).clone());
				runningRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CHAY_1).clone());
				runningRight.getTextureRegion().setFlippedHorizontal(true);
				// The bodies are hit boxes set inside the sprite by fixed offsets and sizes. For
				// size 1 running, the box starts 10 px right of x and 10 px below the sprite top
				// and measures 40 by 58.
				runBody = new Body(x + 10, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_1).getTileHeight() + 10, 40, 58);
				
				flyingLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_BAY_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BAY_1).clone());
				flyingRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_BAY_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BAY_1).clone());
				flyingRight.getTextureRegion().setFlippedHorizontal(true);
				flyBody = new Body(x + 10,  y - CRes.getTiledTextureRegion(CRes.SOI_BAY_1).getTileHeight() + 10, 60, 35);
				
				jumpingLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_1).clone());
				jumpingRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_1).clone());
				jumpingRight.getTextureRegion().setFlippedHorizontal(true);
				jumpBody = new Body(x + 11, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_1).getTileHeight() + 20, 45, 61);
				
				fallingLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NGA_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NGA_1).clone());
				fallingRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NGA_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NGA_1).clone());
				fallingRight.getTextureRegion().setFlippedHorizontal(true);
				fallBody = new Body(x + 10,  y - CRes.getTiledTextureRegion(CRes.SOI_NGA_1).getTileHeight() + 10, 45, 52);
				
				downLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CUI_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CUI_1).clone());
				downRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CUI_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CUI_1).clone());
				downRight.getTextureRegion().setFlippedHorizontal(true);
				downBody = new Body(x + 16,	y - CRes.getTiledTextureRegion(CRes.SOI_CUI_1).getTileHeight() + 10, 40, 48);
				
				biggerLeft = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).clone());
				biggerRight = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).clone());
				biggerRight.getTextureRegion().setFlippedHorizontal(true);
				bigBody = new Body(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getWidth(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getHeight());
				smallBody  = new Body(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getWidth(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getHeight());
				
				hurtLeft = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_ROI_HO1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_ROI_HO1).clone());
				hurtRight = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_ROI_HO1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_ROI_HO1).clone());
				hurtRight.getTextureRegion().setFlippedHorizontal(true);
				hurtBody  = new Body(x,y,CRes.getTiledTextureRegion(CRes.SOI_ROI_HO1).getTileWidth(),CRes.getTiledTextureRegion(CRes.SOI_ROI_HO1).getTileHeight());
				
				// The star sits directly above the running sprite: its top is y minus the running
				// tile height minus the star tile height.
				star = new AnimatedSpriteExtend(x, y - runningLeft.getTextureRegion().getTileHeight() - CRes.getTiledTextureRegion(CRes.SAO_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SAO_1));
				ring = new SpriteExtend(x, y - CRes.getTextureRegion(CRes.VONG_1).getHeight(),CRes.getTextureRegion(CRes.VONG_1));
				
				// The magnet effect sits left of the wolf by an amount that differs per size: 50
				// px here, 30 px for size 2 and 10 px for size 3.
				magnet = new AnimatedSpriteExtend(x - 50, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.EFF_NAMCHAM));
				
				highJumpLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO1).clone());
				highJumpRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO1).clone());
				highJumpRight.getTextureRegion().setFlippedHorizontal(true);
				highJumpBody = new Body(x + 20,  y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO1).getTileHeight() + 10, 36, 54);
				break;
			case 2:
				runningLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CHAY_2).clone());
				runningRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CHAY_2).clone());
				runningRight.getTextureRegion().setFlippedHorizontal(true);
				runBody = new Body(x + 13, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_2).getTileHeight() + 13, 58, 76);
				
				flyingLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_BAY_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BAY_2).clone());
				flyingRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_BAY_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BAY_2).clone());
				flyingRight.getTextureRegion().setFlippedHorizontal(true);
				flyBody = new Body(x + 13,  y - CRes.getTiledTextureRegion(CRes.SOI_BAY_2).getTileHeight() + 10, 88, 50);
				
				jumpingLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_2).clone());
				jumpingRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_2).clone());
				jumpingRight.getTextureRegion().setFlippedHorizontal(true);
				jumpBody = new Body(x + 15, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_2).getTileHeight() + 15, 56, 76);
				
				fallingLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NGA_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NGA_2).clone());
				fallingRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NGA_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NGA_2).clone());
				fallingRight.getTextureRegion().setFlippedHorizontal(true);
				fallBody = new Body(x + 13,  y - CRes.getTiledTextureRegion(CRes.SOI_NGA_2).getTileHeight() + 11, 57, 80);
				
				downLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CUI_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CUI_2).clone());
				downRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CUI_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CUI_2).clone());
				downRight.getTextureRegion().setFlippedHorizontal(true);
				downBody = new Body(x + 20,	y - CRes.getTiledTextureRegion(CRes.SOI_CUI_2).getTileHeight() + 11, 53, 64);
				
				biggerLeft = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).clone());
				biggerRight = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).clone());
				biggerRight.getTextureRegion().setFlippedHorizontal(true);
				bigBody  = new Body(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getWidth(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getHeight());
				
				smallerLeft = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).clone());
				smallerRight = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).clone());
				smallerRight.getTextureRegion().setFlippedHorizontal(true);
				smallBody  = new Body(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getWidth(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_1).getHeight());
				
				hurtLeft = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_ROI_HO2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_ROI_HO2).clone());
				hurtRight = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_ROI_HO2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_ROI_HO2).clone());
				hurtRight.getTextureRegion().setFlippedHorizontal(true);
				hurtBody  = new Body(x,y,CRes.getTiledTextureRegion(CRes.SOI_ROI_HO2).getTileWidth(),CRes.getTiledTextureRegion(CRes.SOI_ROI_HO2).getTileHeight());
				
				star = new AnimatedSpriteExtend(x, y - runningLeft.getTextureRegion().getTileHeight() - CRes.getTiledTextureRegion(CRes.SAO_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SAO_2));
				ring = new SpriteExtend(x, y - CRes.getTextureRegion(CRes.VONG_2).getHeight(),CRes.getTextureRegion(CRes.VONG_2));
				
				magnet = new AnimatedSpriteExtend(x - 30, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.EFF_NAMCHAM));
				
				highJumpLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO2).clone());
				highJumpRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO2).clone());
				highJumpRight.getTextureRegion().setFlippedHorizontal(true);
				highJumpBody = new Body(x + 26,  y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO2).getTileHeight() + 11, 44, 66);
				break;
			case 3:
				runningLeft  = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CHAY_3).clone());
				runningRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CHAY_3).clone());
				runningRight.getTextureRegion().setFlippedHorizontal(true);
				runBody = new Body(x + 30, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_3).getTileHeight() + 13, 62, 100);
				
				flyingLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_BAY_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BAY_3).clone());
				flyingRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_BAY_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BAY_3).clone());
				flyingRight.getTextureRegion().setFlippedHorizontal(true);
				flyBody = new Body(x + 11,  y - CRes.getTiledTextureRegion(CRes.SOI_BAY_3).getTileHeight() + 13, 105, 60);
				
				jumpingLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_3).clone());
				jumpingRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_3).clone());
				jumpingRight.getTextureRegion().setFlippedHorizontal(true);
				jumpBody = new Body(x + 31, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_3).getTileHeight() + 22, 71, 104);
				
				fallingLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NGA_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NGA_3).clone());
				fallingRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NGA_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NGA_3).clone());
				fallingRight.getTextureRegion().setFlippedHorizontal(true);
				fallBody = new Body(x + 30,  y - CRes.getTiledTextureRegion(CRes.SOI_NGA_3).getTileHeight() + 14, 71, 85);
				
				downLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CUI_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CUI_3).clone());
				downRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_CUI_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_CUI_3).clone());
				downRight.getTextureRegion().setFlippedHorizontal(true);
				downBody = new Body(x + 15,	y - CRes.getTiledTextureRegion(CRes.SOI_CUI_3).getTileHeight() + 18, 70, 77);
				
				smallerLeft = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).clone());
				smallerRight = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).clone());
				smallerRight.getTextureRegion().setFlippedHorizontal(true);
				bigBody = new Body(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getWidth(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getHeight());
				smallBody  = new Body(x,y - CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getWidth(),CRes.getTiledTextureRegion(CRes.SOI_BIEN_HINH_2).getHeight());
				
				hurtLeft = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_ROI_HO3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_ROI_HO3).clone());
				hurtRight = new AnimatedSpriteExtend(x,y - CRes.getTiledTextureRegion(CRes.SOI_ROI_HO3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_ROI_HO3).clone());
				hurtRight.getTextureRegion().setFlippedHorizontal(true);
				hurtBody  = new Body(x,y,CRes.getTiledTextureRegion(CRes.SOI_ROI_HO3).getTileWidth(),CRes.getTiledTextureRegion(CRes.SOI_ROI_HO3).getTileHeight());
				
				star = new AnimatedSpriteExtend(x, y - runningLeft.getTextureRegion().getTileHeight() - CRes.getTiledTextureRegion(CRes.SAO_1).getTileHeight(),CRes.getTiledTextureRegion(CRes.SAO_1));
				ring = new SpriteExtend(x, y - CRes.getTextureRegion(CRes.VONG_3).getHeight(),CRes.getTextureRegion(CRes.VONG_3));
				
				magnet = new AnimatedSpriteExtend(x - 10, y - CRes.getTiledTextureRegion(CRes.SOI_CHAY_3).getTileHeight(),CRes.getTiledTextureRegion(CRes.EFF_NAMCHAM));
				
				highJumpLeft = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO3).clone());
				highJumpRight = new AnimatedSpriteExtend(x, y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO3).getTileHeight(),CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO3).clone());
				highJumpRight.getTextureRegion().setFlippedHorizontal(true);
				highJumpBody = new Body(x + 38,  y - CRes.getTiledTextureRegion(CRes.SOI_NHAY_CAO3).getTileHeight() + 14, 48, 79);
			}
			setVisible(false);
		}
		
		public void resetZIndex(){
			
		}
		
		/**
		 * Shows or hides every sprite and overlay of this size. It does not affect the bodies. The
		 * null checks cover the smaller and bigger sprites that one size does not create.
		 */
		public void setVisible(boolean bool){
			if(runningLeft != null)
				runningLeft.setVisible(bool);
			if(runningRight != null)
				runningRight.setVisible(bool);
				
			if(jumpingLeft != null)
				jumpingLeft.setVisible(bool);
			if(jumpingRight != null)
				jumpingRight.setVisible(bool);
			
			if(flyingLeft != null)
				flyingLeft.setVisible(bool);
			if(flyingRight != null)
				flyingRight.setVisible(bool);
			
			if(fallingLeft != null)
				fallingLeft.setVisible(bool);
			if(fallingRight != null)
				fallingRight.setVisible(bool);
			
			if(downLeft != null)
				downLeft.setVisible(bool);
			if(downRight != null)
				downRight.setVisible(bool);
			
			if(smallerLeft != null)
				smallerLeft.setVisible(bool);
			if(smallerRight != null)
				smallerRight.setVisible(bool);
			
			if(biggerLeft != null)
				biggerLeft.setVisible(bool);
			if(biggerRight != null)
				biggerRight.setVisible(bool);
			
			if(star != null)
				star.setVisible(bool);
			
			if(ring != null)
				ring.setVisible(bool);
			
			if(hurtLeft != null)
				hurtLeft.setVisible(bool);
			if(hurtRight != null)
				hurtRight.setVisible(bool);
			
			if(highJumpLeft != null)
				highJumpLeft.setVisible(bool);
			if(highJumpRight != null)
				highJumpRight.setVisible(bool);
			
			if(magnet != null)
				magnet.setVisible(bool);
		}
		
		/**
		 * Shifts every body and sprite by the same delta, so the hit boxes stay aligned with the
		 * pictures. Wolf.move calls it on all three sizes, which keeps them at one position.
		 */
		public void move(float dx,float dy){
			
			if(runBody != null)
				runBody.setPosition(runBody.getX() + dx, runBody.getY() + dy);
			if(flyBody != null)
				flyBody.setPosition(flyBody.getX() + dx, flyBody.getY() + dy);
			if(jumpBody != null)
				jumpBody.setPosition(jumpBody.getX() + dx, jumpBody.getY() + dy);
			if(fallBody != null)
				fallBody.setPosition(fallBody.getX() + dx, fallBody.getY() + dy);
			if(downBody != null)
				downBody.setPosition(downBody.getX() + dx, downBody.getY() + dy);
			if(bigBody != null)
				bigBody.setPosition(bigBody.getX() + dx, bigBody.getY() + dy);
			if(smallBody != null)
				smallBody.setPosition(smallBody.getX() + dx, smallBody.getY() + dy);
			if(highJumpBody != null)
				highJumpBody.setPosition(highJumpBody.getX() + dx, highJumpBody.getY() + dy);
			
			if(runningLeft != null)
				runningLeft.setPosition(runningLeft.getX() + dx, runningLeft.getY() + dy);
			if(runningRight != null)
				runningRight.setPosition(runningRight.getX() + dx, runningRight.getY() + dy);
				
			if(jumpingLeft != null)
				jumpingLeft.setPosition(jumpingLeft.getX() + dx, jumpingLeft.getY() + dy);
			if(jumpingRight != null)
				jumpingRight.setPosition(jumpingRight.getX() + dx, jumpingRight.getY() + dy);
			
			if(fallingLeft != null)
				fallingLeft.setPosition(fallingLeft.getX() + dx, fallingLeft.getY() + dy);
			if(fallingRight != null)
				fallingRight.setPosition(fallingRight.getX() + dx, fallingRight.getY() + dy);
			
			if(flyingLeft != null)
				flyingLeft.setPosition(flyingLeft.getX() + dx, flyingLeft.getY() + dy);
			if(flyingRight != null)
				flyingRight.setPosition(flyingRight.getX() + dx, flyingRight.getY() + dy);
			
			if(downLeft != null)
				downLeft.setPosition(downLeft.getX() + dx, downLeft.getY() + dy);
			if(downRight != null)
				downRight.setPosition(downRight.getX() + dx, downRight.getY() + dy);
			
			if(smallerLeft != null)
				smallerLeft.setPosition(smallerLeft.getX() + dx, smallerLeft.getY() + dy);
			if(smallerRight != null)
				smallerRight.setPosition(smallerRight.getX() + dx, smallerRight.getY() + dy);
			
			if(biggerLeft != null)
				biggerLeft.setPosition(biggerLeft.getX() + dx, biggerLeft.getY() + dy);
			if(biggerRight != null)
				biggerRight.setPosition(biggerRight.getX() + dx, biggerRight.getY() + dy);
			
			if(hurtLeft != null)
				hurtLeft.setPosition(hurtLeft.getX() + dx, hurtLeft.getY() + dy);
			if(hurtRight != null)
				hurtRight.setPosition(hurtRight.getX() + dx, hurtRight.getY() + dy);
			
			if(star != null)
				star.setPosition(star.getX() + dx, star.getY() + dy);
			
			if(ring != null)
				ring.setPosition(ring.getX() + dx, ring.getY() + dy);
			
			if(highJumpLeft != null)
				highJumpLeft.setPosition(highJumpLeft.getX() + dx, highJumpLeft.getY() + dy);
			if(highJumpRight != null)
				highJumpRight.setPosition(highJumpRight.getX() + dx, highJumpRight.getY() + dy);
			
			if(magnet != null)
				magnet.setPosition(magnet.getX() + dx, magnet.getY() + dy);
		}
		
		/**
		 * The wolf sprites take the given z index, and the star, ring and magnet take one more, so
		 * the overlays draw above the wolf.
		 */
		public void setZIndex(int pZIndex){
			if(runningLeft != null)
				runningLeft.setZIndex(pZIndex);
			if(runningRight != null)
				runningRight.setZIndex(pZIndex);
				
			if(jumpingLeft != null)
				jumpingLeft.setZIndex(pZIndex);
			if(jumpingRight != null)
				jumpingRight.setZIndex(pZIndex);
			
			if(fallingLeft != null)
				fallingLeft.setZIndex(pZIndex);
			if(fallingRight != null)
				fallingRight.setZIndex(pZIndex);
			
			if(flyingLeft != null)
				flyingLeft.setZIndex(pZIndex);
			if(flyingRight != null)
				flyingRight.setZIndex(pZIndex);
			
			if(downLeft != null)
				downLeft.setZIndex(pZIndex);
			if(downRight != null)
				downRight.setZIndex(pZIndex);
			
			if(smallerLeft != null)
				smallerLeft.setZIndex(pZIndex);
			if(smallerRight != null)
				smallerRight.setZIndex(pZIndex);
			
			if(biggerLeft != null)
				biggerLeft.setZIndex(pZIndex);
			if(biggerRight != null)
				biggerRight.setZIndex(pZIndex);
			
			if(star != null)
				star.setZIndex(pZIndex + 1);
			
			if(ring != null)
				ring.setZIndex(pZIndex + 1);
			
			if(hurtLeft != null)
				hurtLeft.setZIndex(pZIndex);
			if(hurtRight != null)
				hurtRight.setZIndex(pZIndex);
			
			if(highJumpLeft != null)
				highJumpLeft.setZIndex(pZIndex);
			if(highJumpRight != null)
				highJumpRight.setZIndex(pZIndex);
			
			if(magnet != null)
				magnet.setZIndex(pZIndex + 1);
		}
		
		/**
		 * Adds every sprite this size created to the scene's top layer. The null checks let each
		 * size skip the transformation sprites it lacks.
		 */
		public void flush(Scene scene){
			if(runningLeft != null)
				scene.getTopLayer().addEntity(runningLeft);
			if(runningRight != null)
				scene.getTopLayer().addEntity(runningRight);
			
			if(jumpingLeft != null)
				scene.getTopLayer().addEntity(jumpingLeft);
			if(jumpingRight != null)
				scene.getTopLayer().addEntity(jumpingRight);
			
			if(fallingLeft != null)
				scene.getTopLayer().addEntity(fallingLeft);
			if(fallingRight != null)
				scene.getTopLayer().addEntity(fallingRight);
			
			if(flyingLeft != null)
				scene.getTopLayer().addEntity(flyingLeft);
			if(flyingRight != null)
				scene.getTopLayer().addEntity(flyingRight);
			
			if(downLeft != null)
				scene.getTopLayer().addEntity(downLeft);
			if(downRight != null)
				scene.getTopLayer().addEntity(downRight);
			
			if(smallerLeft != null)
				scene.getTopLayer().addEntity(smallerLeft);
			if(smallerRight != null)
				scene.getTopLayer().addEntity(smallerRight);
			
			if(biggerLeft != null)
				scene.getTopLayer().addEntity(biggerLeft);
			if(biggerRight != null)
				scene.getTopLayer().addEntity(biggerRight);
			
			if(star != null)
				scene.getTopLayer().addEntity(star);
			
			if(ring != null)
				scene.getTopLayer().addEntity(ring);
			
			if(hurtLeft != null)
				scene.getTopLayer().addEntity(hurtLeft);
			if(hurtRight != null)
				scene.getTopLayer().addEntity(hurtRight);
			
			if(highJumpLeft != null)
				scene.getTopLayer().addEntity(highJumpLeft);
			if(highJumpRight != null)
				scene.getTopLayer().addEntity(highJumpRight);
			
			if (magnet != null)
				scene.getTopLayer().addEntity(magnet);
		}
		
		/**
		 * The removals run inside a Runnable passed to runOnUpdateThread, so they happen on the
		 * engine's update thread instead of the calling thread.
		 */
		public void release(BaseScene bscence,final Scene scene){
			bscence.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					scene.getTopLayer().removeEntity(runningLeft);
					scene.getTopLayer().removeEntity(runningRight);
					
					scene.getTopLayer().removeEntity(jumpingLeft);
					scene.getTopLayer().removeEntity(jumpingRight);
					
					scene.getTopLayer().removeEntity(fallingLeft);
					scene.getTopLayer().removeEntity(fallingRight);
					
					scene.getTopLayer().removeEntity(flyingLeft);
					scene.getTopLayer().removeEntity(flyingRight);
					
					scene.getTopLayer().removeEntity(downLeft);
					scene.getTopLayer().removeEntity(downRight);
					
					if(smallerLeft != null)
						scene.getTopLayer().removeEntity(smallerLeft);
					if(smallerRight != null)
						scene.getTopLayer().removeEntity(smallerRight);
					
					if(biggerLeft != null)
						scene.getTopLayer().removeEntity(biggerLeft);
					if(biggerRight != null)
						scene.getTopLayer().removeEntity(biggerRight);
					
					scene.getTopLayer().removeEntity(star);
					
					scene.getTopLayer().removeEntity(ring);
					
					scene.getTopLayer().removeEntity(hurtLeft);
					scene.getTopLayer().removeEntity(hurtRight);
					
					scene.getTopLayer().removeEntity(highJumpLeft);
					scene.getTopLayer().removeEntity(highJumpRight);
					
					scene.getTopLayer().removeEntity(magnet);
				}
			});
		}
		
		/**
		 * Unloads the vertex buffer of every sprite. Only the smaller and bigger pairs are checked
		 * for null, because they are the ones a size may not have created.
		 */
		public void unLoad(){
			BufferObjectManager.getActiveInstance().unloadBufferObject(runningLeft.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(runningRight.getVertexBuffer());
			
			BufferObjectManager.getActiveInstance().unloadBufferObject(jumpingLeft.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(jumpingRight.getVertexBuffer());
			
			BufferObjectManager.getActiveInstance().unloadBufferObject(fallingLeft.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(fallingRight.getVertexBuffer());
			
			BufferObjectManager.getActiveInstance().unloadBufferObject(flyingLeft.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(flyingRight.getVertexBuffer());
			
			BufferObjectManager.getActiveInstance().unloadBufferObject(downLeft.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(downRight.getVertexBuffer());
			
			if(smallerLeft != null)
				BufferObjectManager.getActiveInstance().unloadBufferObject(smallerLeft.getVertexBuffer());
			if(smallerRight != null)
				BufferObjectManager.getActiveInstance().unloadBufferObject(smallerRight.getVertexBuffer());
			
			if(biggerLeft != null)
				BufferObjectManager.getActiveInstance().unloadBufferObject(biggerLeft.getVertexBuffer());
			if(biggerRight != null)
				BufferObjectManager.getActiveInstance().unloadBufferObject(biggerRight.getVertexBuffer());
			
			BufferObjectManager.getActiveInstance().unloadBufferObject(star.getVertexBuffer());
			
			BufferObjectManager.getActiveInstance().unloadBufferObject(ring.getVertexBuffer());
			
			BufferObjectManager.getActiveInstance().unloadBufferObject(hurtLeft.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(hurtRight.getVertexBuffer());
			
			BufferObjectManager.getActiveInstance().unloadBufferObject(highJumpLeft.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(highJumpRight.getVertexBuffer());
			
			BufferObjectManager.getActiveInstance().unloadBufferObject(magnet.getVertexBuffer());
		}

		public AnimatedSpriteExtend getHighJumpLeft() {
			return highJumpLeft;
		}

		public void setHighJumpLeft(AnimatedSpriteExtend highJumpLeft) {
			this.highJumpLeft = highJumpLeft;
		}

		public AnimatedSpriteExtend getHighJumpRight() {
			return highJumpRight;
		}

		public void setHighJumpRight(AnimatedSpriteExtend highJumpRight) {
			this.highJumpRight = highJumpRight;
		}

		public Body getHighJumpBody() {
			return highJumpBody;
		}

		public void setHighJumpBody(Body highJumpBody) {
			this.highJumpBody = highJumpBody;
		}

		public AnimatedSpriteExtend getMagnet() {
			return magnet;
		}

		public void setMagnet(AnimatedSpriteExtend magnet) {
			this.magnet = magnet;
		}

		public AnimatedSpriteExtend getRunningLeft() {
			return runningLeft;
		}

		public void setRunningLeft(AnimatedSpriteExtend runningLeft) {
			this.runningLeft = runningLeft;
		}

		public AnimatedSpriteExtend getRunningRight() {
			return runningRight;
		}

		public void setRunningRight(AnimatedSpriteExtend runningRight) {
			this.runningRight = runningRight;
		}

		public AnimatedSpriteExtend getFlyingLeft() {
			return flyingLeft;
		}

		public void setFlyingLeft(AnimatedSpriteExtend flyingLeft) {
			this.flyingLeft = flyingLeft;
		}

		public AnimatedSpriteExtend getFlyingRight() {
			return flyingRight;
		}

		public void setFlyingRight(AnimatedSpriteExtend flyingRight) {
			this.flyingRight = flyingRight;
		}

		public AnimatedSpriteExtend getJumpingLeft() {
			return jumpingLeft;
		}

		public void setJumpingLeft(AnimatedSpriteExtend jumpingLeft) {
			this.jumpingLeft = jumpingLeft;
		}

		public AnimatedSpriteExtend getJumpingRight() {
			return jumpingRight;
		}

		public void setJumpingRight(AnimatedSpriteExtend jumpingRight) {
			this.jumpingRight = jumpingRight;
		}

		public AnimatedSpriteExtend getFallingLeft() {
			return fallingLeft;
		}

		public void setFallingLeft(AnimatedSpriteExtend fallingLeft) {
			this.fallingLeft = fallingLeft;
		}

		public AnimatedSpriteExtend getFallingRight() {
			return fallingRight;
		}

		public void setFallingRight(AnimatedSpriteExtend fallingRight) {
			this.fallingRight = fallingRight;
		}

		public AnimatedSpriteExtend getBiggerLeft() {
			return biggerLeft;
		}

		public void setBiggerLeft(AnimatedSpriteExtend biggerLeft) {
			this.biggerLeft = biggerLeft;
		}

		public AnimatedSpriteExtend getBiggerRight() {
			return biggerRight;
		}

		public void setBiggerRight(AnimatedSpriteExtend biggerRight) {
			this.biggerRight = biggerRight;
		}

		public AnimatedSpriteExtend getSmallerLeft() {
			return smallerLeft;
		}

		public void setSmallerLeft(AnimatedSpriteExtend smallerLeft) {
			this.smallerLeft = smallerLeft;
		}

		public AnimatedSpriteExtend getSmallerRight() {
			return smallerRight;
		}

		public void setSmallerRight(AnimatedSpriteExtend smallerRight) {
			this.smallerRight = smallerRight;
		}

		public AnimatedSpriteExtend getStar() {
			return star;
		}

		public void setStar(AnimatedSpriteExtend star) {
			this.star = star;
		}

		public SpriteExtend getRing() {
			return ring;
		}

		public void setRing(SpriteExtend ring) {
			this.ring = ring;
		}

		public AnimatedSpriteExtend getDownLeft() {
			return downLeft;
		}

		public void setDownLeft(AnimatedSpriteExtend downLeft) {
			this.downLeft = downLeft;
		}

		public AnimatedSpriteExtend getDownRight() {
			return downRight;
		}

		public void setDownRight(AnimatedSpriteExtend downRight) {
			this.downRight = downRight;
		}

		public int getSize() {
			return size;
		}

		public void setSize(int size) {
			this.size = size;
		}

		public float getX() {
			return x;
		}

		public void setX(float x) {
			this.x = x;
		}

		public float getY() {
			return y;
		}

		public void setY(float y) {
			this.y = y;
		}

		public Body getRunBody() {
			return runBody;
		}

		public void setRunBody(Body runBody) {
			this.runBody = runBody;
		}

		public Body getFlyBody() {
			return flyBody;
		}

		public void setFlyBody(Body flyBody) {
			this.flyBody = flyBody;
		}

		public Body getJumpBody() {
			return jumpBody;
		}

		public void setJumpBody(Body jumpBody) {
			this.jumpBody = jumpBody;
		}

		public Body getFallBody() {
			return fallBody;
		}

		public void setFallBody(Body fallBody) {
			this.fallBody = fallBody;
		}

		public Body getDownBody() {
			return downBody;
		}

		public void setDownBody(Body downBody) {
			this.downBody = downBody;
		}

		public AnimatedSpriteExtend getHurtLeft() {
			return hurtLeft;
		}

		public void setHurtLeft(AnimatedSpriteExtend hurtLeft) {
			this.hurtLeft = hurtLeft;
		}

		public AnimatedSpriteExtend getHurtRight() {
			return hurtRight;
		}

		public void setHurtRight(AnimatedSpriteExtend hurtRight) {
			this.hurtRight = hurtRight;
		}

		public Body getHurtBody() {
			return hurtBody;
		}

		public void setHurtBody(Body hurtBody) {
			this.hurtBody = hurtBody;
		}
		public void setSmallBody(Body smallBody) {
			this.smallBody = smallBody;
		}

		public Body getSmallBody() {
			return smallBody;
		}

		public void setBigBody(Body bigBody) {
			this.bigBody = bigBody;
		}

		public Body getBigBody() {
			return bigBody;
		}
		
	}
	
	public void setSmallest(WolfSize smallest) {
		this.smallest = smallest;
	}
	
	public void setBiggest(WolfSize biggest) {
		this.biggest = biggest;
	}

	public WolfSize getSmallest() {
		return smallest;
	}
	
	public WolfSize getNormal(){
		return normal;
	}

	public void setNormal(WolfSize normal) {
		this.normal = normal;
	}

	public byte getTransType() {
		return transType;
	}

	/**
	 * 1 shrinks and 2 grows. The value must be set before entering state 4, because setState reads
	 * it to pick the sprite and updateFrame reads it to pick the next size. setTransform writes
	 * the same field.
	 */
	public void setTransType(byte transType) {
		this.transType = transType;
	}

	public boolean isUp() {
		return isUp;
	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	
	public boolean isHasAmour() {
		return hasAmour;
	}
	/**
	 * Setting the flag alone neither shows the ring nor starts its timer. The next setState into
	 * running, jumping, crouching, flying or dropping does both.
	 */
	public void setHasAmour(boolean hasAmour) {
		this.hasAmour = hasAmour;
	}
	public boolean isHasShirtMagnet() {
		return hasShirtMagnet;
	}
	public void setHasShirtMagnet(boolean hasShirtMagnet) {
		this.hasShirtMagnet = hasShirtMagnet;
	}
	public boolean isHasAmourMagnet() {
		return hasAmourMagnet;
	}
	public void setHasAmourMagnet(boolean hasAmourMagnet) {
		this.hasAmourMagnet = hasAmourMagnet;
	}
	public boolean isHasSuperMagnet() {
		return hasSuperMagnet;
	}
	public void setHasSuperMagnet(boolean hasSuperMagnet) {
		this.hasSuperMagnet = hasSuperMagnet;
	}
	public WolfSize getBiggest() {
		return biggest;
	}

	public WolfSize getCurrentSize() {
		return currentSize;
	}

	/**
	 * Replacing the size here does not change the shown sprite or body until the next setState
	 * call.
	 */
	public void setCurrentSize(WolfSize currentSize) {
		this.currentSize = currentSize;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public long getStartClock() {
		return startClock;
	}

	public long getAmourStartClock() {
		return amourStartClock;
	}

	public void setAmourStartClock(long amourStartClock) {
		this.amourStartClock = amourStartClock;
	}

	public long getAmourCurrentClock() {
		return amourCurrentClock;
	}

	public void setAmourCurrentClock(long amourCurrentClock) {
		this.amourCurrentClock = amourCurrentClock;
	}

	public boolean isTransforming() {
		return isTransforming;
	}

	public void setTransforming(boolean isTransforming) {
		this.isTransforming = isTransforming;
	}

	public void setStartClock(long startClock) {
		this.startClock = startClock;
	}

	public long getCurrentClock() {
		return currentClock;
	}

	public void setCurrentClock(long currentClock) {
		this.currentClock = currentClock;
	}

	public void setTransform(byte transform) {
		this.transType = transform;
	}

	public byte getTransform() {
		return transType;
	}

	public int getPreState() {
		return preState;
	}

	/**
	 * The state a finished transformation returns to. updateFrame overwrites it with the restored
	 * state afterwards.
	 */
	public void setPreState(int preState) {
		this.preState = preState;
	}

	public float getMaxHigh() {
		return maxHigh;
	}

	public void setMaxHigh(float maxHigh) {
		this.maxHigh = maxHigh;
	}
	
	public float getNormalHigh() {
		return normalHigh;
	}

	public void setNormalHigh(float normalHigh) {
		this.normalHigh = normalHigh;
	}

	public float getLowestHigh() {
		return lowestHigh;
	}

	/**
	 * Most setState branches overwrite this and the other limits from globalY, so a value set here
	 * lasts only until the next pose change.
	 */
	public void setLowestHigh(float lowestHigh) {
		this.lowestHigh = lowestHigh;
	}

	/**
	 * Changing the ground line affects the limits and the ground pinning from the next setState
	 * on. Sprites are not moved at once.
	 */
	public void setGlobalY(float globalY) {
		this.globalY = globalY;
	}

	public float getGlobalY() {
		return globalY;
	}

	@Override
	public void resetZIndex() {
	}

	public void setVeloc(float veloc) {
		this.veloc = veloc;
	}

	public float getVeloc() {
		return veloc;
	}
}
