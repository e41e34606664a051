/*
 * End-of-level results screen: onInitGameProperty builds a board background, a centred popup, a
 * title, the player's score, three stars on tile 1 and two tiled buttons, and flush adds them all
 * to the top layer. A repeating timer then lights the earned stars one at a time, up to rate. A
 * button is armed on ACTION_DOWN, disarmed if the touch slides off, and acted on at ACTION_UP.
 * Acting tears this screen down, builds the next screen (SelectMap or Menu) in onCreate,
 * onInitGameProperty, flush order, switches to it, and clears the three magnet flags.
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

public class EndLevel extends BaseScreen {

	private TiledButton continueButton;
	private TiledButton menuButton;
	private QText score;
	/**
	 * Always three stars; each gets its own clone of the star region so its tile index can change
	 * on its own.
	 */
	private AnimatedSprite[] star = new AnimatedSprite[3];
	private Sprite bg;
	private Sprite popUp;
	private Sprite title;
	/**
	 * Number of stars the timer lights; setRate stores any value above 3 as 3, so it never indexes
	 * past star[2].
	 */
	private int rate;
	/**
	 * Timer ticks since the last star step, shared with the timer callback and reset to 0 every 30
	 * ticks.
	 */
	private int counter = 0;

	public EndLevel(ScenceManager screenManager) {
		super(screenManager);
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
			// The else-if arms at most one button per press, so ACTION_UP can only act on one of
			// them.
			if (continueButton.contains(x, y)) {
				continueButton.setTouched(true);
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
			if (continueButton.isTouched()) {
				
				// Runs only on the continue path, before teardown; the menu path skips it.
				ScenceManager.getHighScore().putAvaibleLevel();
				
				// This screen's entities are removed before the next screen adds its own to the
				// shared scene.
				onDestroy();
				onDestroyGameProperty();
				
				// The new screen is created, initialised and flushed before the switch, so its
				// entities are already on the layer when it is shown.
				SelectMap select=new SelectMap(screenManager);
				select.onCreate();
				select.onInitGameProperty();
				select.flush();
				screenManager.swithToScence(select);	
				
				 
				// Both branches reset the same three magnet flags and push each one through the
				// high-score object's matching put method.
				BaseScene.hasAmourMagnet = false;
				ScenceManager.getHighScore().putHasAmourMagnet();

				BaseScene.hasShirtMagnet = false;
				ScenceManager.getHighScore().putHasShirtMagnet();

				BaseScene.hasSuperMagnet = false;
				ScenceManager.getHighScore().putHasSuperMagnet();
				
				 
			} else if (menuButton.isTouched()){
				onDestroy();
				onDestroyGameProperty();
				
				Menu menu = new Menu(screenManager);
				menu.onCreate();
				menu.onInitGameProperty();
				menu.flush();
				screenManager.swithToScence(menu);
				
				 
				BaseScene.hasAmourMagnet = false;
				ScenceManager.getHighScore().putHasAmourMagnet();

				BaseScene.hasShirtMagnet = false;
				ScenceManager.getHighScore().putHasShirtMagnet();

				BaseScene.hasSuperMagnet = false;
				ScenceManager.getHighScore().putHasSuperMagnet();
			}
			break;
		case TouchEvent.ACTION_MOVE:
			// Sliding off a pressed button disarms it, so lifting the finger elsewhere does
			// nothing.
			if (continueButton.isTouched()) {
				if (!continueButton.contains(x, y))
					continueButton.setTouched(false);
			}
			if (menuButton.isTouched()) {
				if (!menuButton.contains(x, y))
					menuButton.setTouched(false);
			}
			break;
		}
	}

	@Override
	public void onCreateTimer() {
		// Fires every 0.037 s because the callback resets the timer; 30 ticks give about 1.1 s
		// between star steps. With rate 2: tick 30 lights star[0] (k 0 to 1), tick 60 lights
		// star[1], tick 90 and later only raise k, since k is no longer below rate.
		timer = new TimerHandler(0.037f, new ITimerCallback() {
			// Index of the next star to consider, kept in the callback so it survives across
			// ticks.
			int k = 0;
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				screenManager.getBaseScene().setBack(true);
				timer.reset();
				counter++;
				// every 30 ticks light up the next earned star
				if (counter >= 30) {
					counter = 0;
					if (k < rate) {
						// Only a star still on tile 1 is switched and sounded, so a lit star never
						// replays the sound.
						if (star[k].getCurrentTileIndex() != 0) {
							star[k].setCurrentTileIndex(0);
							if (BaseScene.ON)
								CSound.playSound(CSound.SAO, false);
						}
					}
					k++;
				}
			}
		});
		bScreen.registerUpdateHandler(timer);
	}

	@Override
	public void onDestroyTimer() {
		// Clearing the update handlers also stops the star timer.
		bScreen.clearTouchAreas();
		bScreen.clearUpdateHandlers();
	}

	@Override
	public void onInitGameProperty() {

		bg = new Sprite(0, 0, CRes.getTextureRegion(CRes.MENU_BOARD));

		// Centres the title on an 800-pixel-wide layout, 110 pixels from the top.
		title = new Sprite((800 - CRes.getTextureRegion(CRes.QUA_MAN).getWidth()) / 2f, 110,
				CRes.getTextureRegion(CRes.QUA_MAN));

		// Centres the popup in an 800 by 480 layout.
		float px = (800 - CRes.getTextureRegion(CRes.POPUP).getWidth()) / 2f;
		float py = (480 - CRes.getTextureRegion(CRes.POPUP).getHeight()) / 2f;
		popUp = new Sprite(px, py, CRes.getTextureRegion(CRes.POPUP));

		// The button row's y puts the bottom of a button tile level with the bottom of the popup;
		// for example, py 90, popup height 300 and tile height 60 give 330.
		float by = py + CRes.getTextureRegion(CRes.POPUP).getHeight()
				- CRes.getTiledTextureRegion(CRes.CHOI_TIEP).getTileHeight();
		// The menu button sits 10 pixels inside the popup's left edge, and the continue button
		// sits 10 pixels inside its right edge.
		menuButton = new TiledButton(1, px + 10, by - 7, CRes.getTiledTextureRegion(CRes.MENU_), null);
		continueButton = new TiledButton(2, px + CRes.getTextureRegion(CRes.POPUP).getWidth()
				- CRes.getTiledTextureRegion(CRes.CHOI_TIEP).getTileWidth() - 10, by - 10,
				CRes.getTiledTextureRegion(CRes.CHOI_TIEP), null);

		// Centres three star tiles, each with a 3-pixel gap; for example, tile width 80 gives (800
		// - 249) / 2 = 275.5, and star i sits at 275.5 + 83i.
		float starX = (800 - (CRes.getTiledTextureRegion(CRes.SAO).getTileWidth() + 3) * 3) / 2f;
		float starY = (480 - CRes.getTiledTextureRegion(CRes.SAO).getTileHeight()) / 2f;

		// The score is measured after its text is set, then centred horizontally and placed 30
		// pixels below the camera's centre.
		score = new QText(0, 0, BaseScene.endLevelStrokeFont, "" + Game.player.getScore());
		score.setPosition((CAMERA_WIDTH - score.getWidth()) / 2, (CAMERA_HEIGHT - score.getHeight()) / 2 + 30);
		for (int i = 0; i < 3; i++) {
			star[i] = new AnimatedSprite(starX + (CRes.getTiledTextureRegion(CRes.SAO).getTileWidth() + 3) * i,
					starY - 20, CRes.getTiledTextureRegion(CRes.SAO).clone());
			// Tile 1 marks a star not yet earned; the timer switches earned stars to tile 0.
			star[i].setCurrentTileIndex(1);
		}
	}

	@Override
	public void onLoadAudio() {
		CSound.loadSound(screenManager.getBaseScene(), CSound.CHIEN_THANG);
		CSound.loadSound(screenManager.getBaseScene(), CSound.SAO);
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
	}

	@Override
	public void onLoadTexture() {
		ScenceManager.getcRes().loadArrayTexture(CRes.endLevel);
	}

	@Override
	public void flush() {
		bScreen.getTopLayer().addEntity(bg);
		bScreen.getTopLayer().addEntity(popUp);
		bScreen.getTopLayer().addEntity(title);
		bScreen.getTopLayer().addEntity(continueButton);
		bScreen.getTopLayer().addEntity(menuButton);
		for (int i = 0; i < 3; i++) {
			bScreen.getTopLayer().addEntity(star[i]);
		}
		bScreen.getTopLayer().addEntity(score);
	}

	@Override
	public void onUnloadAudio() {
		CSound.releaseSound(CSound.CHIEN_THANG);
		CSound.releaseSound(CSound.NHAN);
		CSound.releaseSound(CSound.SAO);
	}

	@Override
	public void onUnloadTexture() {
		// Clears the back flag that the timer sets on every tick.
		screenManager.getBaseScene().setBack(false);
		ScenceManager.getcRes().unloadArrayTexture(CRes.endLevel);
	}

	@Override
	public void onDestroyGameProperty() {
		// Removal is queued on the engine's update thread so the layer's entity list is not
		// changed while the engine walks it.
		screenManager.getBaseScene().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				bScreen.getTopLayer().removeEntity(bg);
				BufferObjectManager.getActiveInstance().unloadBufferObject(bg.getVertexBuffer());

				bScreen.getTopLayer().removeEntity(title);
				BufferObjectManager.getActiveInstance().unloadBufferObject(title.getVertexBuffer());

				bScreen.getTopLayer().removeEntity(continueButton);
				bScreen.getTopLayer().removeEntity(menuButton);

				bScreen.getTopLayer().removeEntity(popUp);
				BufferObjectManager.getActiveInstance().unloadBufferObject(popUp.getVertexBuffer());

				// Buttons are released through TiledButton rather than by unloading a vertex
				// buffer here.
				continueButton.release();
				menuButton.release();

				for (int i = 0; i < 3; i++) {
					bScreen.getTopLayer().removeEntity(star[i]);
					BufferObjectManager.getActiveInstance().unloadBufferObject(star[i].getVertexBuffer());
				}

				bScreen.getTopLayer().removeEntity(score);
				BufferObjectManager.getActiveInstance().unloadBufferObject(score.getVertexBuffer());
				// A text owns both a vertex buffer and a text-texture buffer, so both are
				// unloaded.
				BufferObjectManager.getActiveInstance().unloadBufferObject(score.getmTextTextureBuffer());

			}
		});
	}

	@Override
	public void onPause() {
		if (BaseScene.ON) {
			CSound.pauseSound(CSound.CHIEN_THANG);
		}
	}

	@Override
	public void onResume() {
		if (BaseScene.ON) {
			CSound.resumeSound(CSound.CHIEN_THANG);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (BaseScene.ON) {
			// The victory sound loops (second argument true) until onPause pauses it; onResume
			// resumes it, both only when sound is on.
			CSound.playSound(CSound.CHIEN_THANG, true);
		}
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		// For example, setRate(5) stores 3 and setRate(2) stores 2.
		if (rate <= 3)
			this.rate = rate;
		else
			this.rate = 3;
	}

}
