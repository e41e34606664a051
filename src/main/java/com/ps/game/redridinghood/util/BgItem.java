/*
 * Builds an endless horizontal scroll from two sprites cut from one texture region and placed one
 * camera width apart. Each update moves both sprites by vx. When the tracked slot position crosses
 * a full width, the copy that has left the screen jumps to the far side. attachToScene and release
 * add and remove both sprites on the scene's top layer, and unLoad frees their vertex buffers.
 */
package com.ps.game.redridinghood.util;

import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Iface.IScenceResolution;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Class to make Scrolling Image
 * 
 */
public class BgItem implements IObjectConstant, IScenceResolution {

	/**
	 * bgX1 and bgX2 track the left and right slot positions apart from the sprites. count picks
	 * which sprite jumps at the next wrap, with -1 meaning no wrap has happened yet.
	 */
	private Sprite first, second;
	private int count = -1;
	private float bgX1, bgX2, vx;

	public BgItem(float x, float y, TextureRegion tRegion, float speed, int pZIndex) {
	
		// Each sprite gets its own clone of the region rather than sharing the instance passed in.
		this.first = new Sprite(x, y, tRegion.clone());
		this.second = new Sprite(x + CAMERA_WIDTH, y, tRegion.clone());
		this.bgX1=x; bgX2=x+CAMERA_WIDTH;
		this.vx = speed;
		this.first.setZIndex(pZIndex);
		this.second.setZIndex(pZIndex);
	}

	/**
	 * Reads the current order of the two sprites, so that the next wrap moves the copy that is off
	 * screen. Equal x gives -1, so the next wrap is handled like the first one.
	 */
	public void change() {
		if (this.first.getX() < this.second.getX()) {
			count = 1;
		} else if (this.first.getX() > this.second.getX()) {
			count = 0;
		} else
			count = -1;
	}

	public void update() {
		bgX1 +=vx; bgX2+=vx;
		this.first.setPosition(this.first.getX() + vx, this.first.getY());
		this.second.setPosition(this.second.getX() + vx, this.second.getY());

		// Scrolling right wraps once the left slot reaches 0 and pulls it back one width. The
		// trailing copy then moves there, to the left of the other one.
		if (vx > 0f) {
			if (bgX1 >= 0f) {
				System.out.println("CHUYEN");
				bgX1 -= CAMERA_WIDTH;
				bgX2 = bgX1+CAMERA_WIDTH;
				// Each wrap toggles count between 0 and 1, so the two sprites take turns jumping.
				if (count == -1) {
					count = 0;
				} else if(count == 0){
					count = 1;
				}else if(count==1){
					count = 0;
				}
				
				switch (count) {
				case 0:
					this.second.setPosition(bgX1, second.getY());
					System.out.println("A");
					break;
				case 1:
					this.first.setPosition(bgX1, first.getY());
					System.out.println("B");
					break;
				default:
					break;
				}
			}				
		} else {
			// With vx 0 or negative, a wrap happens once the left slot is a full width off screen.
			// For example, with width W and x 0, bgX1 reaches -W and is reset to 0. On that first
			// wrap count becomes 0 and first, then at -W, moves to bgX2 = W.
			if (bgX1+ CAMERA_WIDTH <= 0) {
				bgX1+=CAMERA_WIDTH;
				bgX2 = bgX1 +CAMERA_WIDTH;
				if (count == -1) {
					count = 0;
				} else if(count == 0){
					count = 1;
				}else if(count==1){
					count = 0;
				}

				switch (count) {
				case 0:
					this.first.setPosition(bgX2, first.getY());
					break;
				case 1:
					this.second.setPosition(bgX2, second.getY());
					break;
				default:
					break;
				}
			}
			
		}
	}

	public void attachToScene(Scene bScene) {
		bScene.getTopLayer().addEntity(this.first);
		bScene.getTopLayer().addEntity(this.second);
	}

	public void release(Scene bScene) {
		bScene.getTopLayer().removeEntity(this.first);
		bScene.getTopLayer().removeEntity(this.second);
		
	}

	/**
	 * Frees the vertex buffers of both sprites. It does not detach them from the scene, which is
	 * release's job.
	 */
	public void unLoad() {
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.first.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.second.getVertexBuffer());
	}

	public float getVx() {
		return vx;
	}

	public void setVx(float vx) {
		this.vx = vx;
	}
}
