/*
 * Plays a five-scene story intro before map selection. Scenes and captions are parallel arrays
 * indexed by currentSprite. After a pause, a pop-up panel carrying the caption and the skip and
 * continue buttons slides up from below the camera. Continue swaps the caption, slides the panel
 * down and then switches the scene. The timer drives all motion through popUpState, while
 * pointerEvent only changes that state or leaves. After the fifth scene, or on skip, the screen
 * tears itself down, then builds SelectMap and switches to it.
 */
package com.ps.game.redridinghood.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Iface.IScenceResolution;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.object.resource.helper.QText;
import com.ps.game.redridinghood.util.TiledButton;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

/*
 * Class Intro
 * display intro for this game
 */
public class Intro extends BaseScreen implements IObjectConstant,
		IScenceResolution {

	private TiledButton continueButton;
	private TiledButton passButton;
	private Sprite popUp;
	/**
	 * sence and text are parallel, five entries each, matching the five strings in stext; every
	 * loop hard-codes 5.
	 */
	private Sprite[] sence;
	private String[] stext = {
			"After the summer vacation of Little Red Riding Hood.\n When she visited her grandmother,wolf wants to catch her.",
			"            Graow ....Woww!!! Baby, you were arrested!!!",
			"But Little Red Riding Hood was greater than the old days,\n Wolf has smaller than her",
			"Ohhh,  Baby!!! You are my pet!!!",
			"  Run...!!! Wolf fear.\n Can Wolf breakout from little red riding hood?" };
	private QText[] text;
	/**
	 * Indexes the scene and caption on show, 0..4. It reaches 5 only on the final continue, which
	 * leaves the screen.
	 */
	private int currentSprite = 0;
	/**
	 * True while the panel is fully raised; it stops a new slide-up from starting until a
	 * slide-down finishes.
	 */
	private boolean showButton = false;
	// 0 = idle, 1 = pop-up sliding up, -1 = pop-up sliding down
	private int popUpState = 0;
	/**
	 * Ticks since the panel was last idle. At 0.0417 s per tick, 20 ticks is about 0.83 s before
	 * the panel rises.
	 */
	private int count = 0;

	public Intro(ScenceManager screenManager) {
		super(screenManager);
		showButton = false;
	}

	@Override
	public void flush() {
		for (int i = 0; i < 5; i++) {
			// Z indexes 5 down to 1 put scene 0 on top. With the panel at 6, the buttons at 7 and
			// the captions at 8, sortEntities applies the whole order.
			sence[i].setZIndex(5 - i);
			bScreen.getTopLayer().addEntity(sence[i]);
			text[i].setZIndex(8);
			bScreen.getTopLayer().addEntity(text[i]);
		}
		sence[0].setVisible(true);
		text[0].setVisible(true);
		bScreen.getTopLayer().addEntity(continueButton);
		bScreen.getTopLayer().addEntity(passButton);
		bScreen.getTopLayer().addEntity(popUp);

		popUp.setZIndex(6);
		continueButton.setZIndex(7);
		passButton.setZIndex(7);
		bScreen.getTopLayer().sortEntities();
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {

	}

	@Override
	public void onCreateTimer() {
		timer = new TimerHandler(0.0417f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// reset re-arms the timer so this runs every 0.0417 s, about 24 times a
						// second.
						timer.reset();
						screenManager.getBaseScene().setBack(true);
						count++;
						if (count >= 20 && popUpState == 0 && !showButton) {
							popUpState = 1;
							count = 0;
						}
						// Slide-up moves the panel, both buttons and the current caption 15 px per
						// tick until the panel reaches y = 400. With a camera height of 480 the
						// panel goes 465, 450, ... 405, 390 and stops at 390 after six ticks.
						if (popUpState == 1) {
							continueButton.setPosition(
									continueButton.getX(),
									continueButton.getY() - 15);
							popUp.setPosition(popUp.getX(), popUp.getY() - 15);
							passButton.setPosition(passButton.getX(),
									passButton.getY() - 15);
							text[currentSprite].setPosition(
									text[currentSprite].getX(),
									text[currentSprite].getY() - 15);
							if (popUp.getY() <= 400.0f) {
								popUpState = 0;
								showButton = true;
							}
						} else if (popUpState == -1) {
							continueButton.setPosition(
									continueButton.getX(),
									continueButton.getY() + 15);
							popUp.setPosition(popUp.getX(), popUp.getY() + 15);
							passButton.setPosition(passButton.getX(),
									passButton.getY() + 15);
							if (popUp.getY() >= CAMERA_HEIGHT) {
								popUpState = 0;
								showButton = false;
								count = 0;
								// currentSprite is 1..4 here, because popUpState becomes -1 only
								// after an increment that stayed below 5. Both indexes are
								// therefore in range.
								if (currentSprite <= 5) {
									sence[currentSprite - 1].setVisible(false);
									sence[currentSprite].setVisible(true);
								}
							}
						}
					}
				});
		bScreen.registerUpdateHandler(timer);
	}

	@Override
	public void onDestroyGameProperty() {
		// Queued onto the update thread. It drops the button touch areas and handlers first, then
		// removes each entity and unloads its vertex buffer, plus each caption's text texture
		// buffer.
		screenManager.getBaseScene().runOnUpdateThread(new Runnable() {
			public void run() {
				bScreen.getTopLayer().unregisterTouchArea(continueButton);
				bScreen.getTopLayer().unregisterTouchArea(passButton);
				bScreen.clearUpdateHandlers();
				bScreen.clearTouchAreas();
				for (int i = 0; i < 5; i++) {
					bScreen.getTopLayer().removeEntity(sence[i]);
					BufferObjectManager.getActiveInstance().unloadBufferObject(
							sence[i].getVertexBuffer());
					bScreen.getTopLayer().removeEntity(text[i]);
					BufferObjectManager.getActiveInstance().unloadBufferObject(
							text[i].getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(
							text[i].getmTextTextureBuffer());
				}
				bScreen.getTopLayer().removeEntity(continueButton);
				continueButton.release();
				bScreen.getTopLayer().removeEntity(passButton);
				passButton.release();
				bScreen.getTopLayer().removeEntity(popUp);
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						popUp.getVertexBuffer());
			}
		});

	}

	@Override
	public void onDestroyTimer() {
		bScreen.clearUpdateHandlers();
	}

	@Override
	public void onInitGameProperty() {
		// Starts at y = CAMERA_HEIGHT, just below the visible area.
		popUp = new Sprite(0, CAMERA_HEIGHT,
				CRes.getTextureRegion(CRes.MAN_CHE));
		text = new QText[5];
		for (int i = 0; i < 5; i++) {
			// Captions start hidden at x = 150, y = 485 and are moved only by the slide-up.
			text[i] = new QText(150, 485.0f,
					BaseScene.introStrokeFont, stext[i]);
			text[i].setVisible(false);
		}
		sence = new Sprite[5];
		// Scene textures use consecutive ids starting at CRes.SENCE1, so those five ids must be
		// contiguous.
		for (int i = 0, img = CRes.SENCE1; i < sence.length; i++, img++) {
			sence[i] = new Sprite(0, 0, CRes.getTextureRegion(img));
			sence[i].setVisible(false);
		}

		// Skip sits 5 px from the left edge. Both buttons are bottom-aligned with the panel (panel
		// y + panel height - tile height), so they start off screen and travel with it.
		passButton = new TiledButton(
				0,
				5,
				popUp.getY() + popUp.getHeight()
						- CRes.getTiledTextureRegion(CRes.BO_QUA)
								.getTileHeight(),
				CRes.getTiledTextureRegion(CRes.BO_QUA), null);
		// Continue sits 5 px in from the right edge.
		continueButton = new TiledButton(
				1,
				CAMERA_WIDTH
						- CRes.getTiledTextureRegion(CRes.TIEP_TUC)
								.getTileWidth() - 5, popUp.getY()
						+ popUp.getHeight()
						- CRes.getTiledTextureRegion(CRes.TIEP_TUC)
								.getTileHeight(),
				CRes.getTiledTextureRegion(CRes.TIEP_TUC), null);
	}

	@Override
	public void onLoadAudio() {
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAC_MENU);
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
	}

	@Override
	public void onLoadTexture() {
		ScenceManager.getcRes().loadArrayTexture(CRes.intro);
	}

	@Override
	public void onPause() {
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
	public void onUnloadAudio() {
		CSound.releaseSound(CSound.NHAC_MENU);
		CSound.releaseSound(CSound.NHAN);
	}

	@Override
	public void onUnloadTexture() {
		// Unloads the intro texture set, then clears the back flag that the timer set.
		ScenceManager.cRes.unloadArrayTexture(CRes.intro);
		screenManager.getBaseScene().setBack(false);
	}

	@Override
	public void pointerEvent(TouchEvent touchEvent) {
		float x = touchEvent.getX();
		float y = touchEvent.getY();
		switch (touchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The else-if keeps at most one button marked as touched. Continue is ignored while
			// the pop-up slides down, so each scene is stepped past once.
			if (popUpState != -1 && continueButton.contains(x, y)) {
				continueButton.setTouched(true);
				if (BaseScene.ON) {
					CSound.playSound(CSound.NHAN, false);
				}
			} else if (passButton.contains(x, y)) {
				passButton.setTouched(true);
				if (BaseScene.ON) {
					CSound.playSound(CSound.NHAN, false);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (continueButton.isTouched() && !continueButton.contains(x, y)) {
				continueButton.setTouched(false);
			} else if (passButton.isTouched() && !passButton.contains(x, y)) {
				passButton.setTouched(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Releasing continue advances currentSprite. Below 5, the caption changes at once and
			// the slide-down starts, and the scene change waits for the panel to finish leaving.
			// On the fifth scene, 4 becomes 5 and the screen moves on to map selection.
			if (continueButton.isTouched()) {
				continueButton.setTouched(false);
				currentSprite++;
				if (currentSprite < 5) {
					text[currentSprite - 1].setVisible(false);
					text[currentSprite].setVisible(true);
					popUpState = -1;
				} else {
					this.onDestroy();
					SelectMap select = new SelectMap(screenManager);
					select.onCreate();
					select.onInitGameProperty();
					select.flush();
					screenManager.swithToScence(select);
				}
			} else if (passButton.isTouched()) {
				passButton.setTouched(false);
				this.onDestroy();
				this.onDestroyGameProperty();
				SelectMap select = new SelectMap(screenManager);
				select.onCreate();
				select.onInitGameProperty();
				select.flush();
				screenManager.swithToScence(select);
			}
			break;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Menu music loops for the whole intro when BaseScene.ON is set.
		if (BaseScene.ON) {
			CSound.playSound(CSound.NHAC_MENU, true);
		}
	}
}
