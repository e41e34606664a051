/*
 * Shows a four-page picture guide over a menu board, with a back button that returns to the pause
 * screen. onInitGameProperty builds the sprites and starts a looper thread. flush then adds the
 * sprites to the top layer with only the first page visible and each page centred on the camera.
 * After that, pointerEvent cycles the pages on taps. A timer asks the UI handler to show a hint
 * Toast from its own thread. Leaving calls onDestroy and then onDestroyGameProperty, which queues
 * removal of every entity, before the pause screen is built and switched in.
 */
package com.ps.game.redridinghood.screen;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.util.TiledButton;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

/*
 * Class Guide with 4 sprites
 * Displays the instruction pictures, one page per tap
 */
public class Guide extends BaseScreen {

	private Sprite s1;
	private Sprite s2;
	private Sprite s3;
	private Sprite s4;
	private Sprite bg;
	private Sprite title;
	private TiledButton back;
	/**
	 * The page counter is 1-based and each tap keeps it in 1..4. setCurrentPage stores any value
	 * without checks. A stored 4 or more wraps to 1 on the next tap, and a value below 0
	 * increments into no matching case, so every page keeps its visibility.
	 */
	private int currentPage = 1;
	/**
	 * Bound to the looper of a HandlerThread started in onInitGameProperty, so handleUIRequest
	 * needs that call to have run first.
	 */
	private UIHandler uiHandler;
	
	public Guide(ScenceManager screenManager) {
		super(screenManager);
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
	}

	@Override
	public void pointerEvent(TouchEvent touchEvent) {
		float x = touchEvent.getX();
		float y = touchEvent.getY();
		switch(touchEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press on back only marks it; the navigation happens on release while it is
				// still marked.
				if (back.contains(x, y)) {
					back.setTouched(true);
					if (BaseScene.ON){	
						CSound.playSound(CSound.NHAN, false);
					}	
				} else {
					if (BaseScene.ON){	
						CSound.playSound(CSound.NHAN, false);
					}
				    currentPage++;
				    if (currentPage >= 5){
				    	currentPage = 1;
				    }	
					// Each case shows exactly one of the four pages and hides the other three.
					switch (currentPage) {
						case 1:
						    s1.setVisible(true);
						    s2.setVisible(false);
						    s3.setVisible(false);
						    s4.setVisible(false);	
						    break;	
						case 2:
						    s1.setVisible(false);
						    s2.setVisible(true);
						    s3.setVisible(false);
						    s4.setVisible(false);	
						    break;
						case 3:
							s1.setVisible(false);
						    s2.setVisible(false);
						    s3.setVisible(true);	
						    s4.setVisible(false);	
						    break;	
						case 4:
							s1.setVisible(false);
						    s2.setVisible(false);
						    s3.setVisible(false);	
						    s4.setVisible(true);	
						    break;	
					}
				}	
				break;
			// Dragging off the button cancels the press, so lifting the finger elsewhere does
			// nothing.
			case MotionEvent.ACTION_MOVE:
				if (back.isTouched() && !back.contains(x, y)) {
					back.setTouched(false);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (back.isTouched()) {
					back.setTouched(false);
					// This screen is torn down first. Pause is then fully built (onCreate,
					// onInitGameProperty, flush) before swithToScence shows it.
					this.onDestroy();
					this.onDestroyGameProperty();
					Pause pause = new Pause(screenManager);
					pause.onCreate();
					pause.onInitGameProperty();
					pause.flush();		
					screenManager.swithToScence(pause);
				}
				break;
		}
	}

	@Override
	public void flush() {
		// Board first, so the title, button and pages added after it draw on top.
		bScreen.getTopLayer().addEntity(bg);
		bScreen.getTopLayer().addEntity(title);
		bScreen.getTopLayer().addEntity(back);
		bScreen.getTopLayer().addEntity(s1);
		// Only page 1 starts visible, matching currentPage = 1. Each page is centred as (camera
		// size - texture size) / 2, so a camera 800 wide and an image 600 wide give x = 100.
		s1.setVisible(true);
		s1.setPosition((CAMERA_WIDTH - s1.getTextureRegion()
		.getWidth()) / 2.0f, (CAMERA_HEIGHT - s1.getTextureRegion()
		.getHeight()) / 2.0f);
		bScreen.getTopLayer().addEntity(s2);
		s2.setVisible(false);
		s2.setPosition((CAMERA_WIDTH - s2.getTextureRegion()
		.getWidth()) / 2.0f, (CAMERA_HEIGHT - s2.getTextureRegion()
		.getHeight()) / 2.0f);
		bScreen.getTopLayer().addEntity(s3);
		s3.setVisible(false);
		s3.setPosition((CAMERA_WIDTH - s3.getTextureRegion()
		.getWidth()) / 2.0f, (CAMERA_HEIGHT - s3.getTextureRegion()
		.getHeight()) / 2.0f);
		bScreen.getTopLayer().addEntity(s4);
		s4.setVisible(false);
		s4.setPosition((CAMERA_WIDTH - s4.getTextureRegion()
		.getWidth()) / 2.0f, (CAMERA_HEIGHT - s4.getTextureRegion()
		.getHeight()) / 2.0f);
	}

	@Override
	public void onCreateTimer() {
		// The callback sets the base scene back flag and posts the hint request after 0.047 s.
		// Unlike the intro timer, it never calls reset.
		timer = new TimerHandler(0.047f, new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			screenManager.getBaseScene().setBack(true);
			handleUIRequest("TOUCH");
		}
		});
		bScreen.registerUpdateHandler(timer);
	}

	@Override
	public void onDestroyGameProperty() {
		// Queued onto the engine update thread, so entities leave the layer and their vertex
		// buffers are unloaded between updates rather than from the touch-handling thread.
		screenManager.getBaseScene().runOnUpdateThread(new Runnable(){
			 public void run(){
				//Dong sprite bg, title
				bScreen.getTopLayer().removeEntity(bg);
				BufferObjectManager.getActiveInstance().unloadBufferObject(bg.getVertexBuffer());
				bScreen.getTopLayer().removeEntity(title);
				BufferObjectManager.getActiveInstance().unloadBufferObject(title.getVertexBuffer());
				//Dong button back	
				bScreen.getTopLayer().removeEntity(back);
				back.release();
				//Dong sprite Anh 1
				bScreen.getTopLayer().removeEntity(s1);
				BufferObjectManager.getActiveInstance().unloadBufferObject(s1.getVertexBuffer());
				//Dong sprite Anh 2
				bScreen.getTopLayer().removeEntity(s2);
				BufferObjectManager.getActiveInstance().unloadBufferObject(s2.getVertexBuffer());
				//Dong sprite Anh 3
				bScreen.getTopLayer().removeEntity(s3);
				BufferObjectManager.getActiveInstance().unloadBufferObject(s3.getVertexBuffer());
				//Dong sprite Anh 4
				bScreen.getTopLayer().removeEntity(s4);
				BufferObjectManager.getActiveInstance().unloadBufferObject(s4.getVertexBuffer());
			}
		});
	}

	@Override
	public void onDestroyTimer() {
		// Clears the touch areas and every update handler, including the hint timer.
		bScreen.clearTouchAreas();
		bScreen.clearUpdateHandlers();
	}

	@Override
	public void onInitGameProperty() {
		bg = new Sprite(0, 0, CRes.getTextureRegion(CRes.MENU_BOARD));
		// Placed so the title's right edge sits at x = 400.
		title = new Sprite(400.0f - CRes.getTextureRegion(CRes.HUONG_DAN).getWidth(), 0, CRes.getTextureRegion(CRes.HUONG_DAN));
		back = new TiledButton(0, 0, 0, CRes.getTiledTextureRegion(CRes.BACK), null);		
		s1 = new Sprite(0, 0, CRes.getTextureRegion(CRes.H_CANH1));
		s1.setPosition((CAMERA_WIDTH - s1.getTextureRegion()
				.getWidth()) / 2.0f, (CAMERA_HEIGHT - s1.getTextureRegion()
				.getHeight()) / 2.0f);
		s2 = new Sprite(0, 0, CRes.getTextureRegion(CRes.H_CANH2));
		s1.setPosition((CAMERA_WIDTH - s2.getTextureRegion()
				.getWidth()) / 2.0f, (CAMERA_HEIGHT - s2.getTextureRegion()
				.getHeight()) / 2.0f);		
		s3 = new Sprite(0, 0, CRes.getTextureRegion(CRes.H_CANH3));
		s1.setPosition((CAMERA_WIDTH - s3.getTextureRegion()
				.getWidth()) / 2.0f, (CAMERA_HEIGHT - s3.getTextureRegion()
				.getHeight()) / 2.0f);		
		s4 = new Sprite(0, 0, CRes.getTextureRegion(CRes.H_CANH4));
		s1.setPosition((CAMERA_WIDTH - s4.getTextureRegion()
				.getWidth()) / 2.0f, (CAMERA_HEIGHT - s4.getTextureRegion()
				.getHeight()) / 2.0f);	
		// Toast.makeText needs a thread with a Looper; this dedicated thread supplies one for
		// UIHandler.
		HandlerThread uiThread = new HandlerThread("UIHandler");
		uiThread.start();
		uiHandler = new UIHandler(uiThread.getLooper());	
	}

	@Override
	public void onLoadAudio() {
		// Menu music and tap sound; onCreate starts the music looping when BaseScene.ON is set.
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAC_MENU);
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
	}

	@Override
	public void onLoadTexture() {
		ScenceManager.getcRes().loadArrayTexture(CRes.guideArray);
	}

	@Override
	public void onUnloadAudio() {
		CSound.releaseSound(CSound.NHAC_MENU);
		CSound.releaseSound(CSound.NHAN);
	}

	@Override
	public void onUnloadTexture() {
		// Clears the back flag that the timer set, then unloads the guide texture set.
		screenManager.getBaseScene().setBack(false);
		ScenceManager.getcRes().unloadArrayTexture(CRes.guideArray);
	}

	@Override
	public void onPause() {
		// BaseScene.ON gates every sound call in this screen.
		if (BaseScene.ON){	
			CSound.pauseSound(CSound.NHAC_MENU);
		}
	}

	@Override
	public void onResume() {
		if (BaseScene.ON){	
			CSound.resumeSound(CSound.NHAC_MENU);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (BaseScene.ON){	
			CSound.playSound(CSound.NHAC_MENU, true);
		}
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}
	
	/**
	 * Wraps the string in a DISPLAY_UI_DIALOG message and queues it, so the Toast appears later on
	 * the looper thread rather than on the caller's thread.
	 */
	protected void handleUIRequest(String string) {
		// Create a message to display the Toast on the handler's looper thread
		Message uiMsg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_DIALOG);
		uiMsg.obj = string;
		uiHandler.sendMessage(uiMsg);
	}
	
	/**
	 * UIHandler shows the instruction Toast from its own looper thread
	 * instead of the game update thread.
	 */
	private final class UIHandler extends Handler {
		public static final int DISPLAY_UI_DIALOG = 1;

		public UIHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Uses the base scene's context and shows for LENGTH_LONG.
			Toast.makeText(
					screenManager.getBaseScene().getBaseContext(),
					"Tap the screen to see the instructions!!!", 
					Toast.LENGTH_LONG).show();
		}
	}

}
