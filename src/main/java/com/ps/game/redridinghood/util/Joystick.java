package com.ps.game.redridinghood.util;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

/* class Joystick to help character move
 * default position of JoyStick in (0,0)
 * JoyStick moving by setPosition, setCentre, setPosTo
 * JoyStick rotating by update
 */
public class Joystick {
	private Sprite joyStick;
	private float posX,posY,deltaX,deltaY, 
				xCentre, yCentre, angel, vMax;
	/**
	 * Pad diameter in pixels. Half of it (144/2 = 72, integer division) is both the touch radius
	 * and the offset from the sprite corner to its centre.
	 */
	private final int JOYTICK_OUTSIDE_WIDTH = 144;
	private boolean touch; // notice for joyStick used
	/**
	 * constructor
	 * @param textureId texture id of the joystick image
	 * @param vMax maximum speed
	 */
	public Joystick(int textureId, float vMax) {
		this.vMax = vMax;
		// The centre stays (0,0) until setPosition is called, so hit tests and deltas measure from
		// the origin before then.
		joyStick = new Sprite(0f, 0f, CRes.getTextureRegion(textureId));
		deltaY = 0;deltaX = 0;posY = 0;posX = 0;touch = false;
	}
	/**
	 * constructor
	 * @param posX
	 * @param posY
	 * @param deltaX
	 * @param deltaY
	 * @param vMax
	 */
	public Joystick(int posX, int posY, int deltaX, int deltaY, float vMax){
		// This constructor never creates the sprite. setJoyStick must supply one before
		// setPosition, update, addToScene or release are used.
		this.vMax = vMax;
		this.posX = posX;this.posY = posY;
		this.deltaX = deltaX;this.deltaY = deltaY;
		yCentre = 0;xCentre = 0;
	}
	/**
	 * move joyStick to position (posX,posY)
	 * @param posX
	 * @param posY
	 */
	public void setPosition(float posX, float posY){
		this.posX = posX;
		this.posY = posY;
		joyStick.setPosition(this.posX, this.posY );
		// For example, posX 100 gives xCentre 172.
		xCentre = this.posX + JOYTICK_OUTSIDE_WIDTH/2;
		yCentre = this.posY + JOYTICK_OUTSIDE_WIDTH/2;
	}
	/**
	 * rotate the joystick sprite toward the current delta direction
	 */
	public void update(){
		// The rotation changes only when both deltas are non-zero, so a purely horizontal or
		// vertical push keeps the previous angle. atan covers -90..90 degrees, so 180 is added for
		// leftward pushes: (-1,-1) gives 45+180=225.
		if ((deltaX !=0) && (deltaY != 0)){
			angel=(float) Math.atan( (double) deltaY/ deltaX);
			if (deltaX>0f)
				joyStick.setRotation( (float) (angel *180/ Math.PI));
			else
				joyStick.setRotation( (float)( angel*180/ Math.PI + 180));		
		}
	}
	/**
	 * add joyStick to scene and set zIndex
	 * @param mScene
	 * @param zIndex
	 */
	public void addToScene(Scene mScene, int zIndex){
		mScene.getTopLayer().addEntity(joyStick);
		joyStick.setZIndex(zIndex);
	}
	/**
	 * release from scene on the update thread
	 * @param bScene
	 * @param scene
	 */
	public void release(BaseScene bScene, final Scene scene ){
		// The removal is posted through the scene to the update thread rather than done
		// immediately.
		bScene.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				scene.getTopLayer().removeEntity(joyStick);
			}
		});
	}	
	/**
	 * seting default position for joystick
	 */
	public void setCentre(){
		// Only the deltas are zeroed. The sprite position and rotation stay as they were.
		deltaY = 0;deltaX = 0;
	}
	/**
	 * move joystick to follow touch
	 * @param touchX
	 * @param touchY
	 */
	public void setPosTo(float touchX, float touchY){
		// Offsets are truncated toward zero to whole pixels and, unlike checkMoveJoytick, are not
		// scaled to vMax.
		deltaX = (int)(touchX - this.xCentre); 
		deltaY = (int)(touchY - this.yCentre);
	}	
	/**
	 * check whether the touch lies inside the joystick circle
	 * @param touchX
	 * @param touchY
	 * @return true if inside
	 */
	public boolean checkTouchJoytick(float touchX, float touchY){
 		// A touch exactly on the rim (distance 72) counts as inside.
 		if ((Math.sqrt((touchX- this.xCentre)*(touchX- this.xCentre)
 			+ (touchY- this.yCentre)*(touchY- this.yCentre)))
 				<= (this.JOYTICK_OUTSIDE_WIDTH/2))
 			return true;
 		else
 			return false;
 	}
	/**
	 * function to moving joystick
	 * return true if touch
	 * false if not touch
	 * @param touchX
	 * @param touchY
	 * @return true or false
	 */
	public boolean checkMoveJoytick(float touchX, float touchY){
		// Both branches leave a delta vector of length vMax pointing at the touch, so speed does
		// not depend on how far the touch is. For example, vMax 5 and an offset of (30,40) give
		// deltas (3,4). A touch on the centre leaves (0,0). The method returns true only for
		// touches inside the pad.
		boolean check = false;
 		float tempX = deltaX; float tempY = deltaY;
 		if (Math.sqrt((touchX- this.xCentre)*(touchX- this.xCentre)
 			+ (touchY- this.yCentre)*(touchY- this.yCentre)) 
 				<= this.JOYTICK_OUTSIDE_WIDTH/2){
 			this.deltaX = touchX - this.xCentre; 
			this.deltaY = touchY - this.yCentre;
			if (this.deltaX != 0 || this.deltaY != 0) {
				tempX =(float) (vMax*this.deltaX/Math.sqrt(this.deltaX*this.deltaX + this.deltaY* this.deltaY));
				tempY =(float) (vMax*this.deltaY/Math.sqrt(this.deltaX*this.deltaX + this.deltaY*this.deltaY));
				deltaX = tempX; deltaY = tempY;
			}
 			check =true;
 		}
 		else if ((Math.sqrt((touchX- this.xCentre)*(touchX- this.xCentre)
 			+ (touchY- this.yCentre)*(touchY- this.yCentre))) 
 				> this.JOYTICK_OUTSIDE_WIDTH/2){
 			// Outside the pad the direction comes from the fast atan2, and the rim point is then
 			// rescaled to vMax.
 			double reDegree = atan2(touchY- this.yCentre, touchX - this.xCentre) ;
			this.deltaX = (float)(Math.cos(reDegree)* this.JOYTICK_OUTSIDE_WIDTH/2);
			this.deltaY = (float)(Math.sin(reDegree)* this.JOYTICK_OUTSIDE_WIDTH/2);
			tempX =(float) (vMax*this.deltaX/Math.sqrt(this.deltaX*this.deltaX + this.deltaY* this.deltaY));
			tempY =(float) (vMax*this.deltaY/Math.sqrt(this.deltaX*this.deltaX + this.deltaY*this.deltaY));
			deltaX = tempX; deltaY = tempY;
 		}else {
			  deltaX = 0;
			  deltaY = 0;	
		}
		return check;
	}
	/**
	 * fast approximation of atan2
	 * @param y
	 * @param x
	 * @return angle in radians
	 */
	public static float atan2(float y, float x)  
	{  
	    // Polynomial approximation returning radians. Adding 1e-10 to |y| avoids 0/0 when both
	    // inputs are 0. For example, x=1, y=1 gives r=0 and an angle of π/4.
	    float coeff_1 = (float) (Math.PI / 4f);  
	    float coeff_2 = 3f * coeff_1;  
	    float abs_y = Math.abs(y) + 1e-10f;
	    float r,angle;  
	    if (x >= 0)   
	    {  
	        r = (x - abs_y) / (x + abs_y);  
	        angle = coeff_1;  
	    }   
	    else   
	    {  
	        r = (x + abs_y) / (abs_y - x);  
	        angle = coeff_2;  
	    }  
	    angle += (0.1963f * r * r - 0.9817f) * r;  
	    if (y < 0)   
	    {  
	        return -angle;// negate if in quad III or IV    
	    }  
	    else   
	    {  
	        return angle;  
	    }  
	}  
	/**
	 * @return the posX
	 */
	public float getPosX() {
		return posX;
	}
	/**
	 * @param posX the posX to set
	 */
	public void setPosX(float posX) {
		this.posX = posX;
	}
	/**
	 * @return the posY
	 */
	public float getPosY() {
		return posY;
	}
	/**
	 * @param posY the posY to set
	 */
	public void setPosY(float posY) {
		this.posY = posY;
	}
	/**
	 * @return the deltaX
	 */
	public float getDeltaX() {
		return deltaX;
	}
	/**
	 * @param deltaX the deltaX to set
	 */
	public void setDeltaX(float deltaX) {
		this.deltaX = deltaX;
	}
	/**
	 * @return the deltaY
	 */
	public float getDeltaY() {
		return deltaY;
	}
	/**
	 * @param deltaY the deltaY to set
	 */
	public void setDeltaY(float deltaY) {
		this.deltaY = deltaY;
	}
	public float getxCentre() {
		return xCentre;
	}
	public void setxCentre(float xCentre) {
		this.xCentre = xCentre;
	}
	public float getyCentre() {
		return yCentre;
	}
	public void setyCentre(float yCentre) {
		this.yCentre = yCentre;
	}
	public float getAngel() {
		return angel;
	}
	public void setAngel(float angel) {
		this.angel = angel;
	}
	public boolean isTouch() {
		return touch;
	}
	public void setTouch(boolean touch) {
		this.touch = touch;
	}
	public float getvMax() {
		return vMax;
	}
	public void setvMax(float vMax) {
		this.vMax = vMax;
	}
	/**
	 * @return the joyStick
	 */
	public Sprite getJoyStick() {
		return joyStick;
	}
	/**
	 * @param joyStick the joyStick to set
	 */
	public void setJoyStick(Sprite joyStick) {
		this.joyStick = joyStick;
	}
	
	
}
