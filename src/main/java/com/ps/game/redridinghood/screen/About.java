/*
 * Shows the about screen: a board background, a title, nine centred text lines and a back button.
 * The constructor sets the shared INFO_PRODUCT flag and notifies the high-score store. onCreate
 * (from BaseScreen, then the menu music) loads textures and sounds and starts the timer.
 * onInitGameProperty builds the entities, and flush adds them to the scene's top layer. Releasing
 * a touch on the back button tears this screen down and builds and shows the Setting screen.
 */
package com.ps.game.redridinghood.screen;

import android.view.KeyEvent;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.object.resource.helper.QText;
import com.ps.game.redridinghood.util.TiledButton;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class About extends BaseScreen {
	public QText aboutText[];
	private Sprite bg;
	private Sprite title;
	private TiledButton backButton;

	public About(ScenceManager screenManager) {
		super(screenManager);
		BaseScene.INFO_PRODUCT = true;
		ScenceManager.getHighScore().putXEMTHONGTINSP(); // Xác định vào thông
															// tin SP
	}

	@Override
	public void onCreateTimer() {
		// After 0.047 seconds, marks the base scene's back flag; onUnloadTexture clears it again
		// when the screen is left.
		timer = new TimerHandler(0.047f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				screenManager.getBaseScene().setBack(true);
			}
		});
		bScreen.registerUpdateHandler(timer);
	}

	@Override
	public void onDestroyTimer() {
		bScreen.clearUpdateHandlers();
	}

	@Override
	public void onInitGameProperty() {
		bg = new Sprite(0, 0, CRes.getTextureRegion(CRes.MENU_BOARD));
		// Places the title so that its right edge is at x = 400. For example, a 300-pixel-wide
		// title starts at x = 100.
		title = new Sprite(400 - CRes.getTextureRegion(CRes.GIOI_THIEU)
				.getWidth(), 0, CRes.getTextureRegion(CRes.GIOI_THIEU));
		backButton = new TiledButton(0, 0, 0,
				CRes.getTiledTextureRegion(CRes.BACK), null);
		// THong tin
		aboutText = new QText[9];
		// The texts go at y = i * 25 + 110, so the first line is at 110 and the ninth at 310. Each
		// is centred across CAMERA_WIDTH using its own measured width. Both case groups below
		// place their lines the same way.
		String[] lines = { "Phiên bản 1.0(c) 2014", "Deverlopment By",
				"Northwind Labs", "Deverloper", "Jordan Reed", "Graphic",
				"Northwind Crew", "Support", "contact@northwind.example" };
		for (int i = 0; i < 9; i++) {
			switch (i) {
			case 0:
			case 1:
			case 3:
			case 5:
			case 7:
				aboutText[i] = new QText(0, 0, BaseScene.guideStrokeFont,
						lines[i]);
				aboutText[i].setPosition(
						(CAMERA_WIDTH - aboutText[i].getWidth()) / 2, i * 25
								+ 110);
				break;
			case 2:
			case 4:
			case 6:
			case 8:
				aboutText[i] = new QText(0, 0, BaseScene.guideStrokeFont,
						lines[i]);
				aboutText[i].setPosition(
						(CAMERA_WIDTH - aboutText[i].getWidth()) / 2, i * 25
								+ 110);
				break;
			}
		}
	}

	@Override
	public void onLoadAudio() {
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAC_MENU);
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
	}

	@Override
	public void onLoadTexture() {
		screenManager.getcRes().loadArrayTexture(CRes.aboutArray);
	}

	@Override
	public void onUnloadAudio() {
		CSound.releaseSound(CSound.NHAC_MENU);
		CSound.releaseSound(CSound.NHAN);
	}

	@Override
	public void onUnloadTexture() {
		screenManager.getBaseScene().setBack(false);
		screenManager.getcRes().unloadArrayTexture(CRes.aboutArray);
	}

	@Override
	public void flush() {
		bScreen.getTopLayer().addEntity(bg);
		bScreen.getTopLayer().addEntity(title);
		for (int i = 0; i < aboutText.length; i++) {
			bScreen.getTopLayer().addEntity(aboutText[i]);
		}

		bScreen.getTopLayer().addEntity(backButton);
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {

			}
			break;
		}
	}

	@Override
	public void pointerEvent(TouchEvent event) {
		float tx = event.getX();
		float ty = event.getY();
		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// A press only counts when it starts inside the button. The click sound plays only
			// while the shared sound flag is on.
			if (backButton.contains(tx, ty)) {
				backButton.setTouched(true);
				if (BaseScene.ON) {
					CSound.playSound(CSound.NHAN, false);
				}
			}
			break;
		case TouchEvent.ACTION_UP:
			// Tears this screen down before building the next one. Setting is then run through the
			// same order this screen uses: load in onCreate, build in onInitGameProperty, add in
			// flush, and only then switch to it.
			if (backButton.isTouched()) {
				onDestroy();
				onDestroyGameProperty();
				Setting menu = new Setting(screenManager);
				menu.onCreate();
				menu.onInitGameProperty();
				menu.flush();
				screenManager.swithToScence(menu);
			}
			break;
		case TouchEvent.ACTION_MOVE:
			// Dragging off the button cancels the press, so a later release does nothing.
			if (backButton.isTouched()) {
				if (!backButton.contains(tx, ty)) {
					backButton.setTouched(false);
				}
			}
			break;
		}
	}

	@Override
	public void onDestroyGameProperty() {
		// Runs on the engine's update thread, so entities are removed and their vertex buffers
		// unloaded between frames rather than while a frame is being drawn.
		screenManager.getBaseScene().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				bScreen.getTopLayer().removeEntity(bg);
				bScreen.getTopLayer().removeEntity(title);
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						bg.getVertexBuffer());
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						title.getVertexBuffer());
				for (int i = 0; i < aboutText.length; i++) {
					bScreen.getTopLayer().removeEntity(aboutText[i]);
					aboutText[i].release();
				}
				bScreen.unregisterTouchArea(backButton);
				bScreen.getTopLayer().removeEntity(backButton);
				backButton.release();
			}
		});

	}

	@Override
	public void onPause() {
		// Menu music is paused or resumed only while sound is enabled.
		if (BaseScene.ON) {
			CSound.pauseSound(CSound.NHAC_MENU);
		}
	}

	@Override
	public void onResume() {
		if (BaseScene.ON) {
			CSound.resumeSound(CSound.NHAC_MENU);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (BaseScene.ON) {
			CSound.playSound(CSound.NHAC_MENU, true);
		}
	}
}
