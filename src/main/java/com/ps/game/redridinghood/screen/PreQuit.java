/*
 * Shows a single splash sprite after quitting, then ends the app. A repeating timer counts ticks,
 * and after about two seconds it unloads the static font, finishes the activity and kills the
 * process. The splash textures are unloaded on pause and reloaded on resume.
 */
package com.ps.game.redridinghood.screen;

import android.view.KeyEvent;

import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class PreQuit extends BaseScreen {


	private Sprite bg;
	/**
	 * Counts timer ticks; reaching 10 ends the app.
	 */
	private int count; 

	public PreQuit(ScenceManager screenManager) {
		super(screenManager);
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {

	}

	@Override
	public void pointerEvent(TouchEvent event) {

	}

	@Override
	public void flush() {

		bScreen.getTopLayer().addEntity(bg);

	}

	@Override
	public void onCreateTimer() {

		this.timer = new TimerHandler(1 / 5.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// reset() rearms the timer so the callback repeats every 0.2 s, and ten ticks take
				// about 2 s.
				timer.reset();
				screenManager.getBaseScene().setBack(true);
				count++;
				// after ten ticks the application shuts itself down
				if(count >= 10){
					// The font is unloaded and the activity finished before the process is killed,
					// so no other screen is shown.
					screenManager.getBaseScene().onUnloadStaticFont();
					screenManager.getBaseScene().finish();
			        android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
		bScreen.registerUpdateHandler(timer);

	}

	@Override
	public void onDestroyGameProperty() {
		screenManager.getBaseScene().runOnUpdateThread(
				new Runnable() {

					@Override
					public void run() {
						bScreen.getTopLayer().removeEntity(bg);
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
		bg = new Sprite(0, 0, CRes.getTextureRegion(CRes.SPL));
	}

	@Override
	public void onLoadAudio() {

	}

	@Override
	public void onLoadTexture() {

		ScenceManager.getcRes().loadArrayTexture(CRes.splashArray);

	}

	@Override
	public void onUnloadAudio() {

	}

	@Override
	public void onUnloadTexture() {

		screenManager.getBaseScene().setBack(false);
		ScenceManager.getcRes().unloadArrayTexture(CRes.splashArray);

	}

	@Override
	public void onPause() {

		// The splash texture array is dropped on pause and reloaded on resume, so it is held only
		// between onResume and onPause.
		this.onUnloadTexture();
	}

	@Override
	public void onResume() {

		this.onLoadTexture();
	}

}
