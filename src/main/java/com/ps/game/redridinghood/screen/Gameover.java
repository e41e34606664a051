/*
 * Game-over screen with the same layout as the end-level screen: board background, centred popup,
 * a title, the player's score, three stars and menu and replay buttons, all built in
 * onInitGameProperty and added in flush. Its timer does nothing but set the scene's back flag, so
 * the stars stay on tile 1. A button is armed on ACTION_DOWN, disarmed if the touch slides off,
 * and acted on at ACTION_UP. Acting clears Game.isPause, tears this screen down on the update
 * thread and moves to Menu or SelectMap.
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
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Gameover extends BaseScreen {

	private TiledButton replayButton;
	private TiledButton menuButton;
	private Sprite bg;
	private Sprite title;
	private QText score;
	public boolean replay = false;
	public boolean menuTouch = false;
	public boolean replayTouch = false;
	private AnimatedSprite[] star = new AnimatedSprite[3];

	private Sprite popUp;

	public Gameover(ScenceManager screenManager) {
		super(screenManager);
	}

	@Override
	public void onCreateTimer() {
		// The callback never calls reset, unlike the end-level timer, and only sets the back flag.
		timer = new TimerHandler(0.047F, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {				
				screenManager.getBaseScene().setBack(true);
			}
		});
		bScreen.registerUpdateHandler(timer);
	}

	@Override
	public void onDestroyGameProperty() {
		// Only the field is dropped here; the handler registered on the scene is removed by
		// clearUpdateHandlers in onDestroyTimer.
		timer = null;
		screenManager.getBaseScene().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				bScreen.getTopLayer().removeEntity(bg);
				bScreen.getTopLayer().removeEntity(title);
				BufferObjectManager.getActiveInstance().unloadBufferObject(bg.getVertexBuffer());
				BufferObjectManager.getActiveInstance().unloadBufferObject(title.getVertexBuffer());

				bScreen.getTopLayer().removeEntity(replayButton);
				bScreen.getTopLayer().removeEntity(menuButton);

				replayButton.release();
				menuButton.release();

				for (int i = 0; i < 3; i++) {
					bScreen.getTopLayer().removeEntity(star[i]);
					BufferObjectManager.getActiveInstance().unloadBufferObject(star[i].getVertexBuffer());
				}

				bScreen.getTopLayer().removeEntity(score);
				BufferObjectManager.getActiveInstance().unloadBufferObject(score.getVertexBuffer());
				BufferObjectManager.getActiveInstance().unloadBufferObject(score.getmTextTextureBuffer());

				bScreen.getTopLayer().removeEntity(popUp);
				BufferObjectManager.getActiveInstance().unloadBufferObject(popUp.getVertexBuffer());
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

		title = new Sprite((800 - CRes.getTextureRegion(CRes.THUA_CUOC).getWidth()) / 2f, 110,
				CRes.getTextureRegion(CRes.THUA_CUOC));
		// The title stays in the layer but is hidden when the current level is 5 or 10.
		if (Game.getLevel() == 5 || Game.getLevel() == 10) {
			title.setVisible(false);
		}
		float px = (800 - CRes.getTextureRegion(CRes.POPUP).getWidth()) / 2f;
		float py = (480 - CRes.getTextureRegion(CRes.POPUP).getHeight()) / 2f;
		popUp = new Sprite(px, py, CRes.getTextureRegion(CRes.POPUP));

		// The button row's y puts the bottom of a replay tile level with the bottom of the popup;
		// the menu button is 10 pixels inside the left edge and the replay button 10 pixels inside
		// the right edge.
		float by = py + CRes.getTextureRegion(CRes.POPUP).getHeight()
				- CRes.getTiledTextureRegion(CRes.CHOI_LAI).getTileHeight();
		menuButton = new TiledButton(1, px + 10, by - 7, CRes.getTiledTextureRegion(CRes.MENU_), null);
		replayButton = new TiledButton(2, px + CRes.getTextureRegion(CRes.POPUP).getWidth()
				- CRes.getTiledTextureRegion(CRes.CHOI_LAI).getTileWidth() - 10, by - 10,
				CRes.getTiledTextureRegion(CRes.CHOI_LAI), null);

		// Uses the same three-star centring as the end-level screen: tile width plus a 3-pixel
		// gap, times three, centred in 800 pixels.
		float starX = (800 - (CRes.getTiledTextureRegion(CRes.SAO).getTileWidth() + 3) * 3) / 2f;
		float starY = (480 - CRes.getTiledTextureRegion(CRes.SAO).getTileHeight()) / 2f;

		score = new QText(0, 0, BaseScene.endLevelStrokeFont, "" + Game.player.getScore());
		score.setPosition((CAMERA_WIDTH - score.getWidth()) / 2, (CAMERA_HEIGHT - score.getHeight()) / 2 + 30);
		for (int i = 0; i < 3; i++) {
			star[i] = new AnimatedSprite(starX + (CRes.getTiledTextureRegion(CRes.SAO).getTileWidth() + 3) * i,
					starY - 20, CRes.getTiledTextureRegion(CRes.SAO).clone());
			star[i].setCurrentTileIndex(1);
		}

	}

	@Override
	public void onLoadAudio() {
		CSound.loadSound(screenManager.getBaseScene(), CSound.THUA_CUOC);
		CSound.loadSound(screenManager.getBaseScene(), CSound.SAO);
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
	}

	@Override
	public void onLoadTexture() {
		// The back flag is cleared before the textures load and again when they unload.
		screenManager.getBaseScene().setBack(false);
		ScenceManager.getcRes().loadArrayTexture(CRes.gameOverArray);
	}

	@Override
	public void flush() {
		bScreen.getTopLayer().addEntity(bg);
		bScreen.getTopLayer().addEntity(popUp);
		bScreen.getTopLayer().addEntity(title);
		bScreen.getTopLayer().addEntity(replayButton);
		bScreen.getTopLayer().addEntity(menuButton);
		bScreen.getTopLayer().addEntity(score);
		for (int i = 0; i < 3; i++) {
			bScreen.getTopLayer().addEntity(star[i]);
		}
	}

	@Override
	public void onUnloadAudio() {
		CSound.releaseSound(CSound.THUA_CUOC);
		CSound.releaseSound(CSound.SAO);
		CSound.releaseSound(CSound.NHAN);
	}

	@Override
	public void onUnloadTexture() {
		screenManager.getBaseScene().setBack(false);
		ScenceManager.getcRes().unloadArrayTexture(CRes.gameOverArray);
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
	}

	@Override
	public void pointerEvent(TouchEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (replayButton.contains(x, y)) {
				replayButton.setTouched(true);
				if (BaseScene.ON) {
					CSound.playSound(CSound.NHAN, false);
				}
			} else if (menuButton.contains(x, y)) {
				menuButton.setTouched(true);
				if (BaseScene.ON) {
					CSound.playSound(CSound.NHAN, false);
				}
			}
			break;
		case TouchEvent.ACTION_UP:
			// Each button is disarmed before teardown, so a stale armed state cannot fire again.
			if (menuButton.isTouched()) {
				menuButton.setTouched(false);
				Game.isPause = false;
				onDestroy();
				onDestroyGameProperty();
				 
				// This path switches to Menu before creating, initialising and flushing it, while
				// the replay path builds SelectMap first and switches last.
				Menu menu = new Menu(screenManager);
				screenManager.swithToScence(menu);
				menu.onCreate();
				menu.onInitGameProperty();
				menu.flush();
			} else if (replayButton.isTouched()) {
				
				replayButton.setTouched(false);
				SelectMap select = new SelectMap(screenManager);
				Game.isPause = false;
				onDestroy();
				onDestroyGameProperty();
				select.onCreate();
				select.onInitGameProperty();
				select.flush();
				screenManager.swithToScence(select);
			}
			break;
		case TouchEvent.ACTION_MOVE:
			// Sliding off an armed button disarms it, so lifting the finger off it triggers
			// nothing.
			if (replayButton.isTouched()) {
				if (!replayButton.contains(x, y))
					replayButton.setTouched(false);
			}
			if (menuButton.isTouched()) {
				if (!menuButton.contains(x, y))
					menuButton.setTouched(false);
			}
			break;
		}
	}

	public Sprite getBg() {
		return bg;
	}

	/**
	 * flush and onDestroyGameProperty use whatever this field holds at the time; replacing it
	 * after flush leaves the old sprite in the layer.
	 */
	public void setBg(Sprite bg) {
		this.bg = bg;
	}

	public Sprite getTitle() {
		return title;
	}

	public void setTitle(Sprite title) {
		this.title = title;
	}

	@Override
	public void onPause() {
		if (BaseScene.ON) {
			CSound.pauseSound(CSound.THUA_CUOC);
		}
	}

	@Override
	public void onResume() {
		if (BaseScene.ON) {
			CSound.resumeSound(CSound.THUA_CUOC);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (BaseScene.ON) {
			// The losing sound loops until onPause pauses it; onResume resumes it, both only when
			// sound is on.
			CSound.playSound(CSound.THUA_CUOC, true);
		}
	}

	/**
	 * Replacing the popup after flush means teardown removes the new sprite, not the one that was
	 * added.
	 */
	public void setPopUp(Sprite popUp) {
		this.popUp = popUp;
	}

	public Sprite getPopUp() {
		return popUp;
	}
}
