/*
 * Runs the main menu: a background and three tiled buttons that turn touches into navigation, with
 * menu music looping while BaseScene.ON is set. A press marks a button and plays a click, moving
 * off clears the mark, and a release on a marked button tears this screen down. For new game or
 * settings, it then builds the next screen through onCreate, onInitGameProperty and flush before
 * switching to it. Quit instead posts a message to a handler on its own thread, which shows a
 * confirm dialog that leads to PreQuit.
 */
package com.ps.game.redridinghood.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.base.Player;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.util.TiledButton;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Menu extends BaseScreen {

	private TiledButton newGameButton;
	private Sprite bg;
	private TiledButton settingButton;
	private TiledButton exitButton;

	public Menu(ScenceManager screenManager) {
		super(screenManager);
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {

	}

	@Override
	public void pointerEvent(TouchEvent event) {

		float pX = event.getX();
		float pY = event.getY();
		switch (event.getAction()) {
		// Buttons are tested in the order new game, exit, setting, so only the first one
		// containing the point is marked, and the click plays only when BaseScene.ON is set.
		case TouchEvent.ACTION_DOWN:
			if (newGameButton.contains(pX, pY)) {
				newGameButton.setTouched(true);
				
				if (BaseScene.ON) {
					CSound.playSound(CSound.NHAN, false);
				}
			} else if (exitButton.contains(pX, pY)) {
				exitButton.setTouched(true);

				if (BaseScene.ON) {
					CSound.playSound(CSound.NHAN, false);
				}
			} else if (settingButton.contains(pX, pY)) {
				settingButton.setTouched(true);

				if (BaseScene.ON) {
					CSound.playSound(CSound.NHAN, false);
				}
			}
			break;
		// Release acts on the marked button, not on where the finger lifts, and the mark is
		// cleared first so the button does not stay in its touched state.
		case TouchEvent.ACTION_UP:
			if (newGameButton.isTouched()) {
				newGameButton.setTouched(false);

				// Copies BaseScene.avaibleLevl into Game.avaibleLevel and gives Game a fresh
				// Player before the intro starts.
				Game.avaibleLevel = BaseScene.avaibleLevl;
				Game.player = new Player("", 0, 1);

				// This screen's entities and buffers are dropped first, and the Intro is fully
				// created and flushed before the switch.
				this.onDestroy();
				this.onDestroyGameProperty();
				Intro intro = new Intro(screenManager);
				intro.onCreate();
				intro.onInitGameProperty();
				intro.flush();

				screenManager.swithToScence(intro);
			} else if (exitButton.isTouched()) {
				exitButton.setTouched(false);

				// Only posts a message; the dialog appears later, when the handler thread
				// processes it.
				handleUIRequest("QUIT");

			} else if (settingButton.isTouched()) {
				settingButton.setTouched(false);

				this.onDestroy();
				this.onDestroyGameProperty();
				Setting n = new Setting(screenManager);
				n.onCreate();
				n.onInitGameProperty();
				n.flush();

				screenManager.swithToScence(n);
			}
			break;
		// Clears the mark when the pointer leaves a button, so a later release does nothing; the
		// else-if chain clears at most one button per event.
		case TouchEvent.ACTION_MOVE:
			if (newGameButton.isTouched() && !newGameButton.contains(pX, pY)) {
				newGameButton.setTouched(false);
			} else if (exitButton.isTouched() && (!exitButton.contains(pX, pY))) {
				exitButton.setTouched(false);
			} else if (settingButton.isTouched()
					&& (!settingButton.contains(pX, pY))) {
				settingButton.setTouched(false);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void flush() {

		// The background is added first so the buttons are drawn over it.
		bScreen.getTopLayer().addEntity(bg);
		bScreen.getTopLayer().addEntity(newGameButton);
		bScreen.getTopLayer().addEntity(settingButton);
		bScreen.getTopLayer().addEntity(exitButton);
	}

	@Override
	public void onCreateTimer() {

		// After 1/25 s (0.04 s) this sets the base scene's back flag; onUnloadTexture sets the
		// same flag to false.
		this.timer = new TimerHandler(1 / 25.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				screenManager.getBaseScene().setBack(true);

			}
		});
		bScreen.registerUpdateHandler(timer);

	}

	@Override
	public void onDestroyGameProperty() {

		bScreen.getTopLayer().removeEntity(bg);
		bScreen.getTopLayer().removeEntity(exitButton);
		bScreen.getTopLayer().removeEntity(settingButton);
		bScreen.getTopLayer().removeEntity(newGameButton);

		// Only the background's vertex buffer is unloaded here; the buttons go through their own
		// release().
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				bg.getVertexBuffer());
		exitButton.release();
		settingButton.release();
		newGameButton.release();

	}

	@Override
	public void onDestroyTimer() {
		// Update handlers are cleared at once, while clearing the touch areas is queued with
		// runOnUpdateThread to run on the engine's update thread.
		bScreen.clearUpdateHandlers();
		screenManager.getBaseScene().runOnUpdateThread(
				new Runnable() {

					@Override
					public void run() {
						bScreen.clearTouchAreas();
					}
				});

	}

	@Override
	public void onInitGameProperty() {

		bg = new Sprite(0, 0, CRes.getTextureRegion(CRes.MENU_BACKGROUND));
		exitButton = new TiledButton(0, 4, 420,
				CRes.getTiledTextureRegion(CRes.QUIT_ICON), null);
		settingButton = new TiledButton(1, 80, 420,
				CRes.getTiledTextureRegion(CRes.SETTING), null);
		newGameButton = new TiledButton(2, 415, 235,
				CRes.getTiledTextureRegion(CRes.NEW_GAME), null);

		// Each call starts a new thread named UIHandler whose looper backs uiHandler;
		// handleUIRequest needs this to have run first, or uiHandler is still null.
		HandlerThread ht = new HandlerThread("UIHandler");
		ht.start();
		uiHandler = new UIHandler(ht.getLooper());

	}

	@Override
	public void onLoadAudio() {

		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAC_MENU);
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);

	}

	@Override
	public void onLoadTexture() {

		ScenceManager.getcRes().loadArrayTexture(CRes.menuArrayImages);

	}

	@Override
	public void onUnloadAudio() {

		CSound.releaseSound(CSound.NHAC_MENU);
		CSound.releaseSound(CSound.NHAN);

	}

	@Override
	public void onUnloadTexture() {

		screenManager.getBaseScene().setBack(false);
		ScenceManager.getcRes().unloadArrayTexture(CRes.menuArrayImages);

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
	

	/**
	 * Stays null until onInitGameProperty creates it.
	 */
	private UIHandler uiHandler;

	private final class UIHandler extends Handler {

		/**
		 * Set as the message's what by handleUIRequest(String); handleMessage never reads what.
		 */
		public static final int DISPLAY_UI_DIALOG = 1;

		public UIHandler(Looper mainLooper) {
			super(mainLooper);

		}

		@Override
		public void handleMessage(Message msg) {
			// obj must be a non-null String, or the cast or equals throws; any string other than
			// QUIT is ignored.
			if (((String) msg.obj).equals("QUIT")) {
				// display a simple exit game dialog
				AlertDialog.Builder quitAlert = new AlertDialog.Builder(
						screenManager.getBaseScene());
				quitAlert.setTitle("Exit game ?");
				quitAlert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Yes tears down the menu, then switches to PreQuit before
								// creating and filling it.
								onDestroy();
								onDestroyGameProperty();
								PreQuit pq = new PreQuit(screenManager);
								screenManager.swithToScence(pq);
								pq.onCreate();
								pq.onInitGameProperty();
								pq.flush();
							}
						});
				// No has an empty listener, so the dialog just closes and the menu stays;
				// setCancelable(false) stops the back key from dismissing it.
				quitAlert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				quitAlert.setCancelable(false);
				quitAlert.show();
			}

		}
	}

	protected void handleUIRequest(String s) {
		// obtainMessage takes a pooled Message with what set to DISPLAY_UI_DIALOG, and the request
		// string travels in obj.
		Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_DIALOG);
		msg.obj = s;
		uiHandler.sendMessage(msg);
	}

	protected void handleUIRequest(String s, int alertFor) {
		// Here the caller's alertFor becomes what and s becomes obj; handleMessage still checks
		// only obj.
		Message msg = uiHandler.obtainMessage(alertFor, s);
		uiHandler.sendMessage(msg);
	}
}
