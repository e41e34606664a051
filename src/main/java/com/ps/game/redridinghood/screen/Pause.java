/*
 * Shows the pause overlay: a board, a centred title and three stacked buttons for resume, guide
 * and exit, with menu music looping while BaseScene.ON is set. A press marks a button and plays a
 * click, and moving off a button clears its mark. A release over a button tears this screen down
 * and goes to a new Game, the Guide, or SelectMap. The removal of its sprites is queued on the
 * engine's update thread.
 */
package com.ps.game.redridinghood.screen;

import android.view.KeyEvent;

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

public class Pause extends BaseScreen {

	private Sprite bg;
	private Sprite title;
	private TiledButton[] pause;

	/**
	 * These values match the ids 0 to 2 given to the buttons in onInitGameProperty, and
	 * pointerEvent switches on them.
	 */
	public final int RESUME = 0;
	public final int GUIDE = 1;
	public final int EXIT = 2;

	public Pause(ScenceManager screenManager) {
		super(screenManager);
		// Only the array is made here; onInitGameProperty fills it and must run before flush or
		// any touch handling.
		pause = new TiledButton[3];
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {

	}

	@Override
	public void pointerEvent(TouchEvent event) {

		float pX = event.getX();
		float pY = event.getY();
		switch (event.getAction()) {

		case TouchEvent.ACTION_DOWN:
			// The loop stops at the first button hit, so one press marks at most one button.
			for (int i = 0; i < 3; i++) {
				if (pause[i].contains(pX, pY)) {
					pause[i].setTouched(true);
					if (BaseScene.ON) {
						CSound.playSound(CSound.NHAN, false);
					}
					break;
				}
			}
			break;
		case TouchEvent.ACTION_UP:
			// A release acts on whichever button contains the release point, going by its id; the
			// touched flag is not read here, and each case returns, so no later button is tested.
			for (int i = 0; i < 3; i++) {
				
				if (pause[i].contains(pX,pY) && pause[i].contains(pX, pY)) {

					switch (pause[i].getiD()) {
					case RESUME:

						this.onDestroy();
						this.onDestroyGameProperty();

						// Resuming builds a new Game and runs only its audio loading, timer and
						// onFlush, then restarts the looping game-play music before the switch.
						Game game = new Game(screenManager);

						game.onLoadAudio();

						game.onCreateTimer();
						game.onFlush();

						if (BaseScene.ON) {
							CSound.playSound(CSound.NHAC_GAME_PLAY, true);
						}

						screenManager.swithToScence(game);
						return;
					case GUIDE:
						this.onDestroy();
						this.onDestroyGameProperty();

						Guide guide = new Guide(screenManager);
						guide.onCreate();
						guide.onInitGameProperty();
						guide.flush();
						screenManager.swithToScence(guide);
						return;

					case EXIT:
						this.onDestroy();
						this.onDestroyGameProperty();
						SelectMap sm = new SelectMap(screenManager);
						sm.onCreate();
						sm.onInitGameProperty();
						sm.flush();
						screenManager.swithToScence(sm);
						return;

					default:
						return;
					}
				}

			}
			break;
		case TouchEvent.ACTION_MOVE:
			for (int i = 0; i < 3; i++) {
				if (pause[i].isTouched() && (!pause[i].contains(pX, pY))) {
					pause[i].setTouched(false);
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void flush() {

		bScreen.getTopLayer().addEntity(bg);
		bScreen.getTopLayer().addEntity(title);
		for (int i = 0; i < 3; i++) {
			bScreen.getTopLayer().addEntity(pause[i]);
		}

	}

	@Override
	public void onCreateTimer() {

		// After 0.047 s this sets the base scene's back flag, which onUnloadTexture clears.
		this.timer = new TimerHandler(0.047f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				screenManager.getBaseScene().setBack(true);
			}
		});
		bScreen.registerUpdateHandler(timer);

	}

	@Override
	public void onDestroyGameProperty() {
		// Removal and buffer unloading are queued to the update thread, so they run after this
		// call returns, while pointerEvent is already building the next screen.
		screenManager.getBaseScene().runOnUpdateThread(
				new Runnable() {

					@Override
					public void run() {

						bScreen.getTopLayer().removeEntity(bg);
						BufferObjectManager.getActiveInstance()
								.unloadBufferObject(bg.getVertexBuffer());
						bScreen.getTopLayer().removeEntity(title);
						BufferObjectManager.getActiveInstance()
								.unloadBufferObject(title.getVertexBuffer());
						for (int i = 0; i < 3; i++) {
							bScreen.getTopLayer().removeEntity(pause[i]);
							pause[i].release();
						}
					}
				});

	}

	@Override
	public void onDestroyTimer() {

		bScreen.clearUpdateHandlers();
		bScreen.clearTouchAreas();

	}

	@Override
	public void onInitGameProperty() {

		bg = new Sprite(0, 0, CRes.getTextureRegion(CRes.MENU_BOARD));
		title = new Sprite((CAMERA_WIDTH - CRes.getTextureRegion(CRes.TAM_DUNG)
				.getWidth()) / 2.0f, 50, CRes.getTextureRegion(CRes.TAM_DUNG));

		// buttons are stacked vertically, one texture id after another
		for (int i = 0, id = CRes.BUTTON_TIEPTUC; i <= 2; i++, id++) {

			// x centres every button using the width of the BUTTON_HUONGDAN region; y steps by
			// tile height plus 20 from 150, so a tile height of 60 puts the buttons at 150, 230
			// and 310.
			pause[i] = new TiledButton(
					i,
					(CAMERA_WIDTH - CRes.getTiledTextureRegion(CRes.BUTTON_HUONGDAN)
							.getWidth()) / 2.0f,
					(CRes.getTiledTextureRegion(CRes.BUTTON_HUONGDAN)
							.getTileHeight() + 20) * i + 150,
					CRes.getTiledTextureRegion(id), null);
		}

	}

	@Override
	public void onLoadAudio() {

		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAC_MENU);
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);

	}

	@Override
	public void onLoadTexture() {
		ScenceManager.getcRes().loadArrayTexture(CRes.pauseArray);

	}

	@Override
	public void onUnloadAudio() {

		CSound.releaseSound(CSound.NHAC_MENU);
		CSound.releaseSound(CSound.NHAN);

	}

	@Override
	public void onUnloadTexture() {

		// Clears the back flag that the timer set.
		screenManager.getBaseScene().setBack(false);
		ScenceManager.getcRes().unloadArrayTexture(CRes.pauseArray);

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
	public void onCreate() {

		super.onCreate();
		if (BaseScene.ON) {
			CSound.playSound(CSound.NHAC_MENU, true);
		}

	}

}
