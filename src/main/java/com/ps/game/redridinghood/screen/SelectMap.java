/*
 * Level-selection screen: it lays out ten level buttons in two rows of five, shows up to three
 * stars under each one based on its saved score, and locks the levels above the unlocked count.
 * The constructor reads the scores and the unlocked count. onInitGameProperty builds every sprite,
 * flush adds them to the top layer, and onDestroyGameProperty removes and frees them on the update
 * thread. A touch marks a button on down, acts on up, and a move that leaves the button cancels
 * it. Each screen switch runs onDestroy and onDestroyGameProperty here, then the new screen's
 * onCreate, onInitGameProperty and flush, then swithToScence.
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

public class SelectMap extends BaseScreen{
	/**
	 * Zero-based map indices, one per level slot.
	 */
	public final static int MAP1 = 0;
	public final static int MAP2 = 1;
	public final static int MAP3 = 2;
	public final static int MAP4 = 3;
	public final static int MAP5 = 4;
	public final static int MAP6 = 5;
	public final static int MAP7 = 6;
	public final static int MAP8 = 7;
	public final static int MAP9 = 8;
	public final static int MAP10 = 9;
	private Sprite title;
	private TiledButton back,
						shop,
						highScore;
	private Sprite backgroundSprite, 
						level[] = new Sprite[10];
	private TiledButton  levelButton[] = new TiledButton[10];
	private AnimatedSprite lightStar[][] = new AnimatedSprite[10][3];
	/**
	 * One-based level numbers, matching the i + 1 passed to Game.setLevel when a slot is chosen.
	 */
	public final int LEVEL1 = 1;
	public final int LEVEL2 = 2;
	public final int LEVEL3 = 3;
	public final int LEVEL4 = 4;
	public final int LEVEL5 = 5;
	public final int LEVEL6 = 6;
	public final int LEVEL7 = 7;
	public final int LEVEL8 = 8;
	public final int LEVEL9 = 9;
	public final int LEVEL10 = 10;
	/**
	 * Per-level values used as star counts: slot i lights star j when scores[i] > j, so a value of
	 * 2 lights the first two stars and leaves the third dim.
	 */
	private int scores[];
	private QText text1, text2;
	
	public SelectMap (ScenceManager screenManager) {
		super(screenManager);
		// Scores are read once here, so the stars reflect the saved high scores as they stood when
		// this screen was constructed.
		scores = new int[]{
						ScenceManager.getHighScore().getScoreLevel1(),
						ScenceManager.getHighScore().getScoreLevel2(),
						ScenceManager.getHighScore().getScoreLevel3(),
						ScenceManager.getHighScore().getScoreLevel4(),
						ScenceManager.getHighScore().getScoreLevel5(),
						ScenceManager.getHighScore().getScoreLevel6(),
						ScenceManager.getHighScore().getScoreLevel7(),
						ScenceManager.getHighScore().getScoreLevel8(),
						ScenceManager.getHighScore().getScoreLevel9(),
						ScenceManager.getHighScore().getScoreLevel10()
		};
		// Game.avaibleLevel is shared static state; slot i counts as unlocked when it is at least
		// i + 1, both for the icons and for starting a game.
		Game.avaibleLevel = ScenceManager.getHighScore().getAvaibleLevel();
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) { }

	@Override
	public void pointerEvent(TouchEvent event) {
		final float x = event.getX();
		final float y = event.getY();
		switch (event.getAction()) {
			// Only the first level button under the finger is marked. The break inside the loop
			// leaves only the loop, so back, shop and highScore are still checked, and the first
			// of those that matches ends the switch.
			case TouchEvent.ACTION_DOWN : {
				for (int i = 0; i <=9; i++) {
					if (levelButton[i].contains(x, y)) {
						levelButton[i].setTouched(true);
						if (BaseScene.ON) CSound.playSound(CSound.NHAN, false);
						break;
					}
				}
				if (back.contains(x, y)) {
					back.setTouched(true);
					if (BaseScene.ON) CSound.playSound(CSound.NHAN, false);
					break;
				}
				if (shop.contains(x, y)) {
					shop.setTouched(true);
					if (BaseScene.ON) CSound.playSound(CSound.NHAN, false);
					break;
				}
				if (highScore.contains(x, y)) {
					highScore.setTouched(true);
					if (BaseScene.ON) CSound.playSound(CSound.NHAN, false);
					break;
				}
				break;
			}
			case TouchEvent.ACTION_UP : {
				for (int i = 0; i <=9; i++) {
					if (levelButton[i].isTouched()) {
						// A locked slot still had its touched flag set on down, but it starts
						// nothing here. The flag is cleared below like any other.
						if (Game.avaibleLevel >= i+1 ) {
							onDestroy();
							onDestroyGameProperty();
							final Game game = new Game(screenManager);
							game.onCreate();
							// The level and the LOADING state are set on the static Game before
							// onInitGameProperty runs on the new instance.
							Game.setLevel(i + 1);
							Game.setGameState(Game.LOADING);
							game.onInitGameProperty();
							game.flush();
							screenManager.swithToScence(game);
							Game.player.setScore(0);
							Game.setScore(0);
						}
					}
					// Every level button is reset on release, so no press carries over to the next
					// gesture.
					levelButton[i].setTouched(false);
				}
				if (back.isTouched()) {
					back.setTouched(false);
					onDestroy();
					onDestroyGameProperty();
					final Menu menu = new Menu(screenManager);
					menu.onCreate();
					menu.onInitGameProperty();
					menu.flush();
					screenManager.swithToScence(menu);
					break;
				}
				if (shop.isTouched()) {
					shop.setTouched(false);
					onDestroy();
					onDestroyGameProperty();
					final Store store = new Store(screenManager);
					store.onCreate();
					store.onInitGameProperty();
					store.flush();
					screenManager.swithToScence(store);
					break;
				}
				if (highScore.isTouched()) {
					highScore.setTouched(false);
					onDestroy();
					onDestroyGameProperty();
					final HighScore high = new HighScore(screenManager);
					high.onCreate();
					high.onInitGameProperty();
					high.flush();
					screenManager.swithToScence(high);
					break;
				}
				break;
			}
			// Dragging off a pressed button clears its flag, so releasing outside it does nothing.
			// Only the first such button is cleared per move event.
			case TouchEvent.ACTION_MOVE : {
				for (int i = 0; i <=9; i++) {
					if (!levelButton[i].contains(x, y)) {
						if (levelButton[i].isTouched()) {
							levelButton[i].setTouched(false);
							break;
						}
					}
				}
				
				if (back.isTouched() && (!back.contains(x, y))) {
					back.setTouched(false);
					break;
				}
				if (shop.isTouched() 
					&& (! shop.contains(x, y))) {
					shop.setTouched(false);
					break;
				}
				if (highScore.isTouched() && (! highScore.contains(x, y))) {
					highScore.setTouched(false);
					break;
				}
				break;
			}
		}
	}

	@Override
	public void flush() {
		// The sprites must already exist, so onInitGameProperty has to run before this.
		bScreen.getTopLayer().addEntity(backgroundSprite);
		bScreen.getTopLayer().addEntity(title);
		for (int i = 0; i <10; i++) {
			bScreen.getTopLayer().addEntity(levelButton[i]);
			bScreen.getTopLayer().addEntity(level[i]);
		}
		for (int i = 0; i <10; i++) {
			for (int j = 0; j <3; j++) {
				bScreen.getTopLayer().addEntity(lightStar[i][j]);
				// Stars get z-index 3, and sortEntities at the end applies it, so they are ordered
				// relative to the other entities on the layer.
				lightStar[i][j].setZIndex(3);
			}
		}
		
		bScreen.getTopLayer().addEntity(back);
		bScreen.getTopLayer().addEntity(shop);
		bScreen.getTopLayer().addEntity(highScore);
		bScreen.getTopLayer().addEntity(text1);
		bScreen.getTopLayer().addEntity(text2);
		bScreen.getTopLayer().sortEntities();
	}


	@Override
	public void onCreateTimer() {
		// Fires after 0.04 seconds and sets the scene's back flag; onUnloadTexture clears it
		// again.
		timer = new TimerHandler(0.04f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				screenManager.getBaseScene().setBack(true);
			}
		});
		bScreen.registerUpdateHandler(timer);
	}

	@Override
	public void onDestroyGameProperty() {
		// Entities are removed and buffers unloaded on the engine's update thread, so the layer is
		// not changed while the engine is updating or drawing it.
		screenManager.getBaseScene().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				bScreen.getTopLayer().removeEntity(backgroundSprite);
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						backgroundSprite.getVertexBuffer()
				);
				
				bScreen.getTopLayer().removeEntity(title);
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						title.getVertexBuffer()
				);
				
				bScreen.getTopLayer().removeEntity(highScore);
				bScreen.getTopLayer().removeEntity(shop);
				bScreen.getTopLayer().removeEntity(back);
				
				// The three buttons are released through TiledButton.release rather than by
				// unloading their vertex buffers directly.
				highScore.release();
				shop.release();
				back.release();
				
				bScreen.getTopLayer().removeEntity(text1);
				// Text needs both its vertex buffer and its text texture buffer unloaded.
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						text1.getVertexBuffer()
				);						
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						text1.getmTextTextureBuffer()
				);
				
				bScreen.getTopLayer().removeEntity(text2);
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						text2.getVertexBuffer()
				);						
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						text2.getmTextTextureBuffer()
				);	
				for (int i = 0; i <10; i++) {
					bScreen.getTopLayer().removeEntity(levelButton[i]);
					bScreen.getTopLayer().removeEntity(level[i]);
					BufferObjectManager.getActiveInstance().unloadBufferObject(
							levelButton[i].getVertexBuffer()
					);
					
					BufferObjectManager.getActiveInstance().unloadBufferObject(
							level[i].getVertexBuffer()
					);
					
					for (int j = 0; j <3; j++) {
						bScreen.getTopLayer().removeEntity(lightStar[i][j]);
						BufferObjectManager.getActiveInstance().unloadBufferObject(
								lightStar[i][j].getVertexBuffer()
						);
					}
				}
			}
		});
	}

	@Override
	public void onDestroyTimer() {
		// This also drops the timer registered in onCreateTimer.
		bScreen.clearUpdateHandlers();
		bScreen.clearTouchAreas();
	}

	@Override
	public void onInitGameProperty() {
		backgroundSprite = new Sprite (0, 0,
				CRes.getTextureRegion(CRes.MENU_BOARD));
		
		// The title's right edge sits at x = 400.
		title = new Sprite(400.0f - CRes.getTextureRegion(CRes.TITLE_CHON_MAN).getWidth() , 0,
				CRes.getTextureRegion(CRes.TITLE_CHON_MAN));
		
		
		highScore = new TiledButton(400, 120, 415, 
				CRes.getTiledTextureRegion(CRes.BTHANH_TICH), null);
		
		shop = new TiledButton(201, 520, 415, 
				CRes.getTiledTextureRegion(CRes.BCUA_HANG), null);
		
		text1 = new QText(0, 0, BaseScene.gameDoneStrokeFont, "In the Jungle");
		text2 = new QText(0, 0, BaseScene.gameDoneStrokeFont, "On the Field");
		
		for (int i = 0; i <10; i++) {
			lightStar[i] = new AnimatedSprite[3];
			for (int j = 0; j <3; j++) {
				// Each star gets its own clone of the star region, so setting one star's tile
				// index does not change the others; the level buttons are cloned for the same
				// reason.
				lightStar[i][j] = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(CRes.SHOP_SAO).clone());
			}
		}
		
		// Level starts at CRes.L1 and advances in both branches, so slot i always gets the i-th
		// level image whether it is locked or not.
		int Level = CRes.L1;
		for (int i = 0; i <= 4; i++) {
			if (Game.avaibleLevel >= i + 1) {
				// Slots are 129 pixels apart starting at x = 95, so slot 2 sits at x = 353, y =
				// 120.
				levelButton[i] = new TiledButton(i + 1, 95 + i * 129, 120, 
												CRes.getTiledTextureRegion(CRes.BG_ICON).
														clone(), null);
				level[i] = new Sprite (95 + i * 129, 120,
											CRes.getTextureRegion(Level++));
			} else {
				levelButton[i] = new TiledButton(i + 1, 95 + i * 129, 120, 
						CRes.getTiledTextureRegion(CRes.LOCK_ICON).
								clone(), null);
				level[i] = new Sprite (95 + i * 129, 120,
						CRes.getTextureRegion(Level++));
				// A locked slot shows the lock icon and hides the level image that would sit over
				// it.
				level[i].setVisible(false);
			}
			
			//lightStar
			for (int j = 0; j <3; j++) {
				// Stars sit under the button's bottom edge, 6 pixels in from its left, and each
				// step right is one star tile width plus a 3-pixel gap.
				lightStar[i][j].setPosition(levelButton[i].getX() + 6 + 
						(j) * (CRes.getTiledTextureRegion(CRes.SHOP_SAO).getTileWidth() + 3)
						,levelButton[i].getY()
						+ levelButton[i].getHeight());
				// Tile 0 is the lit star and tile 1 the dim one, so a score of 1 gives tiles 0, 1,
				// 1.
				if (scores[i] > j) {
					System.out.print("0( "+scores[i]+", "+j+" ) , ");
					lightStar[i][j].setCurrentTileIndex(0);
					continue;
				}
				lightStar[i][j].setCurrentTileIndex(1);
				System.out.print("1( "+scores[i]+", "+j+" ) , ");
			}
			System.out.println();
		} 
		// Centered horizontally at y = 80, above the first row at y = 120.
		text1.setPosition((CAMERA_WIDTH - text1.getWidth()) / 2, 
				80);
		back = new TiledButton(199, 0, 0, 
				CRes.getTiledTextureRegion(CRes.BACK), null);
		// The second row uses its own image sequence starting at CRes.L6, and j gives its column,
		// 0 to 4, for slots 5 to 9.
		Level = CRes.L6;
		int j = 0;
		for (int i = 5; i <= 9; i++) {
			j++;
			// The second row uses BG_ICON2 and LOCK_ICON2 instead of the first row's icons.
			if (Game.avaibleLevel >= i + 1) {
				levelButton[i] = new TiledButton(i + 1, 95 + (j - 1) * 129, 270, 
						CRes.getTiledTextureRegion(CRes.BG_ICON2).clone(), null);
				level[i] = new Sprite (95 +(j - 1) * 129, 270,
						CRes.getTextureRegion(Level++));
			} else {
				levelButton[i] = new TiledButton(i + 1, 95 + (j - 1) * 129, 270, 
						CRes.getTiledTextureRegion(CRes.LOCK_ICON2).clone(), null);
				level[i] = new Sprite (95 +(j - 1) * 129, 270,
						CRes.getTextureRegion(Level++));
				level[i].setVisible(false);
			}
			for (int k = 0; k <3; k++) {
				// The inset here is 7 pixels rather than the 6 used in the first row.
				lightStar[i][k].setPosition(levelButton[i].getX() + 7 + (k) *
				(CRes.getTiledTextureRegion(CRes.SHOP_SAO).getTileWidth() + 3)
				, levelButton[i].getY() + levelButton[i].getHeight());
				if (scores[i] > k) {
					System.out.print("0( "+scores[i]+", "+k+" ) , ");
					lightStar[i][k].setCurrentTileIndex(0);
					continue;
				}
				lightStar[i][k].setCurrentTileIndex(1);
				System.out.print("1( "+scores[i]+", "+k+" ) , ");
			}
			System.out.println();
			
		} 
		// Centered at y = 240, above the second row at y = 270.
		text2.setPosition((CAMERA_WIDTH - text2.getWidth()) / 2, 
				240);
	}

	@Override
	public void onLoadAudio() {
		// The sound loaded here is the same set played and released by the other handlers in this
		// class.
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAC_MENU);
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
	}

	@Override
	public void onLoadTexture() {
		// Loads the selectLevels texture group that the regions in onInitGameProperty are taken
		// from; onUnloadTexture unloads the same group.
		ScenceManager.getcRes().loadArrayTexture(CRes.selectLevels);
	}

	@Override
	public void onUnloadAudio() {
		CSound.releaseSound(CSound.NHAC_MENU);
		CSound.releaseSound(CSound.NHAN);
	}

	@Override
	public void onUnloadTexture() {
		// Clears the back flag that the timer from onCreateTimer sets.
		screenManager.getBaseScene().setBack(false);
		ScenceManager.getcRes().unloadArrayTexture(CRes.selectLevels);
	}


	@Override
	public void onPause() {
		// Sound calls here and below run only while BaseScene.ON is set.
		if (BaseScene.ON) CSound.pauseSound(CSound.NHAC_MENU);
	}


	@Override
	public void onResume() {
		if (BaseScene.ON) CSound.resumeSound(CSound.NHAC_MENU);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Menu music starts looping once the base creation has run.
		if (BaseScene.ON) CSound.playSound(CSound.NHAC_MENU, true);
	}

}
