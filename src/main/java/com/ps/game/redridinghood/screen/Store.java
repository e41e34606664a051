/*
 * Shop screen of the game. onInitGameProperty builds two pages of Item rows: four upgradeable
 * goods on page 1 and three coin packs on page 2. It also builds back and next buttons and a
 * centred coin counter; flush then adds all of these to the scene, and onDestroyGameProperty
 * detaches and unloads them. Touches follow a press, drag and release pattern: ACTION_DOWN marks
 * one target, ACTION_MOVE clears the mark when the finger leaves it, and ACTION_UP acts only on a
 * target that is still marked. Releasing a page-1 row stores it in selectedItem and posts a string
 * key to a UIHandler running on its own HandlerThread, where doMessage opens a confirmation dialog
 * that spends the balance stored through ScenceManager.getHighScore().
 */
package com.ps.game.redridinghood.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Iface.IScenceResolution;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.object.resource.helper.QChangeableText;
import com.ps.game.redridinghood.object.resource.helper.QText;
import com.ps.game.redridinghood.util.TiledButton;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

/**
 * CAMERA_WIDTH, used throughout the layout code, is inherited rather than declared in this class.
 */
public class Store extends BaseScreen implements IObjectConstant, IScenceResolution {
	/**
	 * Item type codes, used as switch keys in the Item constructor. 4 is not used, so page 1 holds
	 * types 0 to 3 and page 2 holds types 5 to 7. For the first four, type + 1 is the icon id that
	 * pointerEvent switches on.
	 */
	public static final int DONG_HO = 0;
	private static final int NAMCHAM_AO = 1;
	private static final int NAMCHAM_KHIEN = 2;
	private static final int SIEUNAMCHAM = 3;
	private static final int _3K = 5;
	private static final int _5K = 6;
	private static final int _10K = 7;
	private TiledButton back, change;
	private Sprite titleSprite, bgSprite, moneyIcon;
	private QChangeableText cMoney;
	/**
	 * 1 shows itemList and 2 shows mList; pointerEvent cycles 1, 2, 1.
	 */
	private int currentPage = 1;
	/**
	 * Set on ACTION_UP to the released row and read later by the dialog callbacks on the handler
	 * thread; ACTION_DOWN and ACTION_MOVE reset it to null.
	 */
	private Item selectedItem = null;

	/**
	 * Page-1 rows, indexed by type. Every loop over this array assumes all four entries were built
	 * by onInitGameProperty.
	 */
	private Item[] itemList = new Item[4];
	private Item[] mList = new Item[3];
	static String PayNumber;
	/**
	 * Created in onInitGameProperty; sendMessage dereferences it, so a row release must not be
	 * handled before that call.
	 */
	private UIHandler uiHandler;
	int c = 0;
	int count = 0;

	/**
	 * putCoin runs before getCoin, and the value read back is copied into the static
	 * BaseScene.coin, which the page switch and the dialogs also use.
	 */
	public Store(ScenceManager screenManager) {
		super(screenManager);
		ScenceManager.getHighScore().putCoin();
		BaseScene.coin = ScenceManager.getHighScore().getCoin();
	}

	/**
	 * Must follow onInitGameProperty, because it adds the entities that call creates. Page-1 rows
	 * go in at z-index 2 and are shown; page-2 rows go in at z-index 1 and are hidden.
	 * sortEntities at the end applies those z-indices.
	 */
	@Override
	public void flush() {
		bScreen.getTopLayer().addEntity(bgSprite);
		bScreen.getTopLayer().addEntity(titleSprite);
		bScreen.getTopLayer().addEntity(back);
		bScreen.getTopLayer().addEntity(change);
		bScreen.getTopLayer().addEntity(cMoney);
		bScreen.getTopLayer().addEntity(moneyIcon);
		for (int i = 0; i < 4; i++) {
			itemList[i].flush(bScreen, 2);
			itemList[i].setVisible(true);
			// checkActive does nothing while a row is hidden, so it has to come after setVisible.
			// For the hidden page-2 rows below, the call leaves active unchanged.
			itemList[i].checkActive(ScenceManager.getHighScore().getCoin());
		}
		for (int i = 0; i < 3; i++) {
			mList[i].flush(bScreen, 1);
			mList[i].setVisible(false);
			mList[i].checkActive(ScenceManager.getHighScore().getCoin());
		}
		bScreen.getTopLayer().sortEntities();
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
	}

	/**
	 * The timer ticks every 0.047 s and re-arms itself, so setBack(true) is applied again and
	 * again while the screen lives. onUnloadTexture sets the flag back to false.
	 */
	@Override
	public void onCreateTimer() {
		timer = new TimerHandler(0.047f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				timer.reset();
				screenManager.getBaseScene().setBack(true);
			}
		});
		bScreen.registerUpdateHandler(timer);
	}

	/**
	 * Reverses onInitGameProperty and flush: each entity is removed from the top layer before its
	 * buffers are released or unloaded, and each row releases its own parts.
	 */
	@Override
	public void onDestroyGameProperty() {
		bScreen.getTopLayer().removeEntity(back);
		back.release();
		bScreen.getTopLayer().removeEntity(change);
		change.release();
		bScreen.getTopLayer().removeEntity(bgSprite);
		BufferObjectManager.getActiveInstance().unloadBufferObject(bgSprite.getVertexBuffer());
		bScreen.getTopLayer().removeEntity(titleSprite);
		BufferObjectManager.getActiveInstance().unloadBufferObject(titleSprite.getVertexBuffer());
		for (int i = 0; i < 4; i++) {
			itemList[i].release(bScreen);
		}
		for (int i = 0; i < 3; i++) {
			mList[i].release(bScreen);
		}
		bScreen.getTopLayer().removeEntity(cMoney);
		BufferObjectManager.getActiveInstance().unloadBufferObject(cMoney.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(cMoney.getmTextTextureBuffer());
		bScreen.getTopLayer().removeEntity(moneyIcon);
		BufferObjectManager.getActiveInstance().unloadBufferObject(moneyIcon.getVertexBuffer());
	}

	@Override
	public void onDestroyTimer() {
		// Removes the repeating timer together with any other update handler registered on
		// bScreen.
		bScreen.clearUpdateHandlers();
	}

	@Override
	public void onInitGameProperty() {
		// Button ids 1 and 2 only label the widgets; identity checks in pointerEvent go through
		// the fields, not the ids.
		back = new TiledButton(1, 0, 0, CRes.getTiledTextureRegion(CRes.BACK), null);
		// Right-aligned against an 800-pixel width: a tile 100 pixels wide lands at x = 700.
		change = new TiledButton(2, 800 - CRes.getTiledTextureRegion(CRes.TIEP_TUC).getTileWidth(), 0,
				CRes.getTiledTextureRegion(CRes.TIEP_TUC), null);
		bgSprite = new Sprite(0, 0, CRes.getTextureRegion(CRes.MENU_BOARD));
		// The title's right edge sits at x = 400, so a title 300 pixels wide spans 100 to 400.
		titleSprite = new Sprite(400 - CRes.getTextureRegion(CRes.SHOP_TITLE).getWidth(), 0,
				CRes.getTextureRegion(CRes.SHOP_TITLE));
		moneyIcon = new Sprite(0, 0, CRes.getTextureRegion(CRes.COIN_ICON));
		// The placeholder text is replaced at once by the stored coin count.
		cMoney = new QChangeableText(0, 0, BaseScene.gameDoneStrokeFont, "      ");
		cMoney.setText(ScenceManager.getHighScore().getCoin() + "");
		// Centres the counter text and the icon as one group with a 10-pixel gap. With
		// CAMERA_WIDTH 800, text 60 wide and icon 30 wide, w = 100 and mx = 350, so the text
		// starts at 350 and the icon at 420. The icon is also centred vertically on the text.
		float w = cMoney.getWidth() + 10f + moneyIcon.getWidth();
		float mx = (CAMERA_WIDTH - w) / 2;
		cMoney.setPosition(mx, 70);
		moneyIcon.setPosition(mx + cMoney.getWidth() + 10f, cMoney.getY() + (cMoney.getHeight() - moneyIcon.getHeight())
				/ 2);

		for (int i = 0; i < 4; i++) {
			// The row type equals the index, and rows are 85 pixels apart: y = 125, 210, 295, 380.
			itemList[i] = new Item(i, 110, 125 + 85 * i);
			itemList[i].setVisible(true);
		}
		// second page: coin packs, item types 5..7
		for (int i = 0, type = _3K; i < 3; i++, type++) {
			// Coin-pack rows are 97 pixels apart: y = 130, 227, 324.
			mList[i] = new Item(type, 110, 130 + 97 * i);
			mList[i].setVisible(false);

		}
		// Dialog requests are handled on this thread's looper, not on the engine thread that
		// delivers touches. The thread is started first because getLooper waits until the thread's
		// looper exists.
		final HandlerThread uiThread = new HandlerThread("UIHandler");
		uiThread.start();
		final BaseScene view = screenManager.getBaseScene();
		// Forwards every message to doMessage, passing the base scene captured above as the
		// context for dialogs and toasts.
		this.uiHandler = new UIHandler(uiThread.getLooper()) {
			@Override
			public void onHandleMessage(final Message pMsg) {
				doMessage(pMsg,view);
			}
		};
	}

	@Override
	public void onLoadAudio() {
		// Loads the two sounds this screen uses: NHAC_MENU loops from onCreate, and NHAN plays on
		// each press.
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAC_MENU);
		CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
	}

	@Override
	public void onLoadTexture() {
		ScenceManager.getcRes().loadArrayTexture(CRes.shop);
	}

	@Override
	public void onPause() {
		// BaseScene.ON gates every sound call on this screen.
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
		// Clears the flag that the timer keeps setting, before the shop textures are unloaded.
		screenManager.getBaseScene().setBack(false);
		ScenceManager.getcRes().unloadArrayTexture(CRes.shop);
	}

	/**
	 * Resolves one touch event against back, change and the buy buttons of both row lists, using
	 * the touched marks set in the ACTION_DOWN branch.
	 */
	@Override
	public void pointerEvent(TouchEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case TouchEvent.ACTION_UP:
			// A release acts only on a target still marked from ACTION_DOWN. Back is checked
			// before change, and change before the rows.
			if (back.isTouched()) {
				back.setTouched(false);
				// Tears this screen down, then builds SelectMap in the same order this screen
				// relies on (onCreate, onInitGameProperty, flush) before switching to it.
				onDestroy();
				onDestroyGameProperty();
				SelectMap selectMap = new SelectMap(screenManager);
				selectMap.onCreate();
				selectMap.onInitGameProperty();
				selectMap.flush();
				screenManager.swithToScence(selectMap);
			} else if (change.isTouched()) {
				change.setTouched(false);
				// Wraps around: from page 2 the counter reaches 3 and is reset to 1.
				currentPage++;
				if (currentPage > 2)
					currentPage = 1;
				switch (currentPage) {
				case 1:
					for (int i = 0; i < 4; i++) {
						itemList[i].setVisible(true);
						// Page-1 rows are re-checked against BaseScene.coin, which the dialogs
						// update after each purchase.
						itemList[i].checkActive(BaseScene.coin);
					}
					for (int i = 0; i < 3; i++) {
						mList[i].setVisible(false);

					}
					break;
				default:
					for (int i = 0; i < 4; i++) {
						itemList[i].setVisible(false);
					}
					for (int i = 0; i < 3; i++) {
						mList[i].setVisible(true);
						// Coin-pack rows are shown as buyable without a coin comparison; their
						// cost field stays 0.
						mList[i].setActive(true);
					}
					break;
				}
			} else {
				for (int i = 0; i < 4; i++) {
					// Both lists are scanned, but ACTION_DOWN marks at most one button per press,
					// so at most one row matches here.
					if (itemList[i].button.isTouched()) {
						selectedItem = itemList[i];
						itemList[i].button.setTouched(false);
						// icon ids are the item type + 1
						switch (itemList[i].icon.getiD()) {
						// Each key must match a contentEquals branch in doMessage; an unmatched
						// key opens no dialog.
						case DONG_HO + 1:
							sendMessage("update", UIHandler.DISPLAY_UI_DIALOG);
							break;
						case NAMCHAM_AO + 1:
							sendMessage("shirt", UIHandler.DISPLAY_UI_DIALOG);
							break;
						case NAMCHAM_KHIEN + 1:
							sendMessage("amour", UIHandler.DISPLAY_UI_DIALOG);
							break;
						case SIEUNAMCHAM + 1:
							sendMessage("super", UIHandler.DISPLAY_UI_DIALOG);
							break;
						}
					}
				}
				for (int i = 0; i < 3; i++) {
					if (mList[i].button.isTouched()) {
						selectedItem = mList[i];
						mList[i].button.setTouched(false);
						switch (mList[i].icon.getiD()) {
						default:
							break;
						}
					}
				}
			}
			break;
		case TouchEvent.ACTION_DOWN:
			// Back is checked first, then change, then the rows. Within each list only the first
			// row that matches is marked.
			if (back.contains(x, y)) {
				back.setTouched(true);
				if (BaseScene.ON)
					CSound.playSound(CSound.NHAN, false);
			} else if (change.contains(x, y)) {
				change.setTouched(true);
				if (BaseScene.ON)
					CSound.playSound(CSound.NHAN, false);
			} else {
				for (int i = 0; i < 4; i++) {
					// The visibility check keeps rows on the hidden page from being pressed, and
					// the active check does the same for greyed rows. Clearing selectedItem stops
					// a row from an earlier press from reaching a dialog.
					if (itemList[i].isVisible() && itemList[i].isActive() && itemList[i].button.contains(x, y)) {
						itemList[i].button.setTouched(true);
						selectedItem = null;
						if (BaseScene.ON)
							CSound.playSound(CSound.NHAN, false);
						break;
					}
				}
				for (int i = 0; i < 3; i++) {
					if (mList[i].isVisible() && mList[i].isActive() && mList[i].button.contains(x, y)) {
						mList[i].button.setTouched(true);
						selectedItem = null;
						if (BaseScene.ON)
							CSound.playSound(CSound.NHAN, false);
						break;
					}
				}
			}
			break;
		case TouchEvent.ACTION_MOVE:
			// Dragging off a marked button cancels it, so the following ACTION_UP does nothing;
			// break leaves the whole switch after the first cancellation.
			if (back.isTouched() && !back.contains(x, y)) {
				back.setTouched(false);
				break;
			}
			if (change.isTouched() && !change.contains(x, y)) {
				change.setTouched(false);
				break;
			}
			for (int i = 0; i < 4; i++) {
				if (itemList[i].button.isTouched() && !itemList[i].button.contains(x, y)) {
					itemList[i].button.setTouched(false);
					selectedItem = null;
					// This break only ends the for loop, so the mList check below still runs.
					break;
				}
			}
			for (int i = 0; i < 3; i++) {
				if (mList[i].button.isTouched() && !mList[i].button.contains(x, y)) {
					mList[i].button.setTouched(false);
					selectedItem = null;
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The menu music starts looping here, and onPause and onResume pause and resume it only
		// while sound is on.
		if (BaseScene.ON)
			CSound.playSound(CSound.NHAC_MENU, true);
	}

	/**
	 * One shop row: an icon, three text lines, three level stars, and a buy button and a greyed
	 * button placed at the same spot, so setActive shows one or the other. The constructor lays
	 * out every part from the row's top-left corner (x, y) according to type.
	 */
	private static class Item {
		public int type;
		/**
		 * Only DONG_HO loads level from storage; the other types keep 0.
		 */
		public int level;
		/**
		 * Price compared in checkActive and in the dialogs: 300, 500, 500 and 1000 for types 0 to
		 * 3. Coin-pack rows leave it at 0.
		 */
		public int cost;
		public boolean active;
		public boolean visible;
		public TiledButton icon;
		public QText[] info = new QText[3];
		public Sprite[] levelStar = new Sprite[3];
		public TiledButton button, disableButton;

		public Item(int type, float x, float y) {
			this.type = type;
			// type must be one of the seven constants; any other value leaves icon, the info texts
			// and both buttons null.
			switch (type) {
			case DONG_HO:
				level = ScenceManager.getHighScore().getClockLevel();
				cost = 300;
				icon = new TiledButton(DONG_HO + 1, x, y, CRes.getTiledTextureRegion(CRes.SHOP_DONGHO).clone(), null);
				info[0] = new QText(icon.getTextureRegion().getTileWidth() + x + 10, y - 5, BaseScene.shopStrokeFont,
						"Upgrade clock : ");
				info[1] = new QText(info[0].getX() + info[0].getWidth() + 5, y, BaseScene.shopMoneyStrokeFont, cost
						+ " coin");
				// Repositioned after creation because the price text's own height is needed: it
				// sits 5 pixels right of the label, with its bottom edge 2 pixels below the
				// label's bottom.
				info[1].setPosition(info[0].getX() + info[0].getWidth() + 5, info[0].getY() + info[0].getHeight()
						- info[1].getHeight() + 2);
				// Starts at the same point as the label; the leading newline pushes the
				// description onto the lines below it.
				info[2] = new QText(icon.getTextureRegion().getTileWidth() + x + 10, y - 5, BaseScene.shopStrokeFont,
						"\nIncreased playing time while \n eating the clock..");
				for (int i = 0; i < 3; i++) {
					// Stars are 23 pixels apart under the icon, and those at or beyond level start
					// hidden. With level 2, stars 0 and 1 show and star 2 stays hidden.
					levelStar[i] = new Sprite(i * 23 + x - 1, y + 3
							+ CRes.getTiledTextureRegion(CRes.SHOP_DONGHO).getTileHeight(),
							(CRes.getTextureRegion(CRes.SHOP_STAR).clone()));
					if (i < level)
						levelStar[i].setVisible(true);
					else
						levelStar[i].setVisible(false);
				}
				// The buy button id is icon id + 100 and the greyed button id is icon id + 101.
				// For DONG_HO (icon id 1) that gives 101 and 102.
				button = new TiledButton(icon.getiD() + 100, 0, 0, CRes.getTiledTextureRegion(CRes.SHOP_MUA).clone(),
						null);
				disableButton = new TiledButton(icon.getiD() + 101, 0, 0, CRes.getTiledTextureRegion(CRes.SHOP_KO_MUA)
						.clone(), null);
				// Both buttons sit at x = CAMERA_WIDTH - 240 and are centred vertically on the
				// icon. The buy button's tile height is used for both.
				button.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				disableButton.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				break;
			case NAMCHAM_AO:

				cost = 500;
				icon = new TiledButton(NAMCHAM_AO + 1, x, y, CRes.getTiledTextureRegion(CRes.SHOP_NAMCHAMAO).clone(),
						null);
				info[0] = new QText(icon.getTextureRegion().getTileWidth() + x + 10, 5 + y, BaseScene.shopStrokeFont,
						"Shirt magnets :  ");
				info[1] = new QText(x, y, BaseScene.shopMoneyStrokeFont, cost + " coin");
				info[2] = new QText(icon.getTextureRegion().getTileWidth() + x + 10, 5 + y, BaseScene.shopStrokeFont,
						"\nAbsorb coin.");
				info[1].setPosition(info[0].getX() + info[0].getWidth() + 5, info[0].getY() + info[0].getHeight()
						- info[1].getHeight() + 2);
				for (int i = 0; i < 3; i++) {
					levelStar[i] = new Sprite(i * 23 + x, y + 3
							+ CRes.getTiledTextureRegion(CRes.SHOP_DONGHO).getTileHeight(),
							(CRes.getTextureRegion(CRes.SHOP_STAR).clone()));
					levelStar[i].setVisible(false);
				}
				// These start coordinates are overwritten by the setPosition calls below.
				button = new TiledButton(icon.getiD() + 100, 453, 7 + y, CRes.getTiledTextureRegion(CRes.SHOP_MUA)
						.clone(), null);
				disableButton = new TiledButton(icon.getiD() + 101, 453, 7 + y,
						CRes.getTiledTextureRegion(CRes.SHOP_KO_MUA).clone(), null);
				button.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				disableButton.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				break;
			case NAMCHAM_KHIEN:

				cost = 500;
				icon = new TiledButton(NAMCHAM_KHIEN + 1, x, y, CRes.getTiledTextureRegion(CRes.SHOP_NAMCHAMKHIEN)
						.clone(), null);
				info[0] = new QText(icon.getTextureRegion().getTileWidth() + x + 10, 5 + y, BaseScene.shopStrokeFont,
						"Magnet armor ");
				info[1] = new QText(x, y, BaseScene.shopMoneyStrokeFont, cost + " coin");
				info[1].setPosition(info[0].getX() + info[0].getWidth() + 5, info[0].getY() + info[0].getHeight()
						- info[1].getHeight() + 2);
				info[2] = new QText(icon.getTextureRegion().getTileWidth() + x + 10, 5 + y, BaseScene.shopStrokeFont,
						"\nAbsorb coin.");
				for (int i = 0; i < 3; i++) {
					levelStar[i] = new Sprite(i * 23 + x, y + 3
							+ CRes.getTiledTextureRegion(CRes.SHOP_DONGHO).getTileHeight(),
							CRes.getTextureRegion(CRes.SHOP_STAR).clone());
					levelStar[i].setVisible(false);
				}
				button = new TiledButton(icon.getiD() + 100, 453, 7 + y, CRes.getTiledTextureRegion(CRes.SHOP_MUA)
						.clone(), null);
				disableButton = new TiledButton(icon.getiD() + 101, 453, 7 + y,
						CRes.getTiledTextureRegion(CRes.SHOP_KO_MUA).clone(), null);
				button.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				disableButton.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				break;
			case SIEUNAMCHAM:
				cost = 1000;
				icon = new TiledButton(SIEUNAMCHAM + 1, x, y, CRes.getTiledTextureRegion(CRes.SHOP_SIEUNAMCHAM)
						.clone(), null);
				info[0] = new QText(icon.getTextureRegion().getTileWidth() + x + 10, y - 5, BaseScene.shopStrokeFont,
						"Super Magnet ");
				info[1] = new QText(x, y, BaseScene.shopMoneyStrokeFont, cost + " coin");
				info[1].setPosition(info[0].getX() + info[0].getWidth() + 5, info[0].getY() + info[0].getHeight()
						- info[1].getHeight() + 2);
				info[2] = new QText(icon.getTextureRegion().getTileWidth() + x + 10, y - 5, BaseScene.shopStrokeFont,
						"\nAbsorb coin.");
				for (int i = 0; i < 3; i++) {
					levelStar[i] = new Sprite(i * 23 + x, y + 3
							+ CRes.getTiledTextureRegion(CRes.SHOP_DONGHO).getTileHeight(),
							CRes.getTextureRegion(CRes.SHOP_STAR).clone());
					levelStar[i].setVisible(false);
				}
				button = new TiledButton(icon.getiD() + 100, 453, 7 + y, CRes.getTiledTextureRegion(CRes.SHOP_MUA)
						.clone(), null);
				disableButton = new TiledButton(icon.getiD() + 101, 453, 7 + y,
						CRes.getTiledTextureRegion(CRes.SHOP_KO_MUA).clone(), null);
				button.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				disableButton.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				break;
			case _3K:
				// The TiledButton overload with an extra argument takes this text as a label on
				// the icon. info[1] and info[2] are empty placeholders, so the three-element loops
				// in setVisible, flush and release always find entries.
				QText text = new QText(x, y, BaseScene.shopMoneyStrokeFont, "500");
				icon = new TiledButton(_3K, x, y, CRes.getTiledTextureRegion(CRes.SHOP_BG).clone(), null, text);
				info[0] = new QText(icon.getTextureRegion().getTileWidth() + x, 5 + y, BaseScene.shopStrokeFont,
						"3000 VN\u0110 = 5000 coin.");
				// The description is moved to sit 10 pixels right of the icon and is centred
				// vertically on it.
				info[0].setPosition(
						icon.getTextureRegion().getTileWidth() + x + 10,
						icon.getY()
								+ (icon.getTextureRegion().getTileHeight() - info[0].getHeight()) / 2);
				info[1] = new QText(x, y, BaseScene.shopMoneyStrokeFont, "");
				info[2] = new QText(x, y, BaseScene.shopMoneyStrokeFont, "");
				for (int i = 0; i < 3; i++) {
					levelStar[i] = new Sprite(i * 23 + x, y + 3
							+ CRes.getTiledTextureRegion(CRes.SHOP_DONGHO).getTileHeight(),
							CRes.getTextureRegion(CRes.SHOP_STAR).clone());
					levelStar[i].setVisible(false);
				}
				button = new TiledButton(icon.getiD() + 100, 453, 7 + y, CRes.getTiledTextureRegion(CRes.SHOP_MUA)
						.clone(), null);
				disableButton = new TiledButton(icon.getiD() + 101, 453, 7 + y,
						CRes.getTiledTextureRegion(CRes.SHOP_KO_MUA).clone(), null);
				button.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				disableButton.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				break;

			case _5K:
				QText text1 = new QText(x, y, BaseScene.shopMoneyStrokeFont, "1000");
				icon = new TiledButton(_5K, x, y, CRes.getTiledTextureRegion(CRes.SHOP_BG).clone(), null, text1);
				info[0] = new QText(icon.getTextureRegion().getTileWidth() + x, 5 + y, BaseScene.shopStrokeFont,
						"5000 VN\u0110 = 10000 coin.");
				info[0].setPosition(
						icon.getTextureRegion().getTileWidth() + x + 10,
						icon.getY()
								+ (icon.getTextureRegion().getTileHeight() - info[0].getHeight()) / 2);
				info[1] = new QText(x, y, BaseScene.shopMoneyStrokeFont, "");
				info[2] = new QText(x, y, BaseScene.shopMoneyStrokeFont, "");
				for (int i = 0; i < 3; i++) {
					levelStar[i] = new Sprite(i * 23 + x, y + 3
							+ CRes.getTiledTextureRegion(CRes.SHOP_DONGHO).getTileHeight(),
							CRes.getTextureRegion(CRes.SHOP_STAR).clone());
					levelStar[i].setVisible(false);
				}
				button = new TiledButton(icon.getiD() + 100, 453, 7 + y, CRes.getTiledTextureRegion(CRes.SHOP_MUA)
						.clone(), null);
				disableButton = new TiledButton(icon.getiD() + 101, 453, 7 + y,
						CRes.getTiledTextureRegion(CRes.SHOP_KO_MUA).clone(), null);
				button.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				disableButton.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				break;
			case _10K:
				QText text2 = new QText(x, y, BaseScene.shopMoneyStrokeFont, "2500");
				icon = new TiledButton(_10K, x, y, CRes.getTiledTextureRegion(CRes.SHOP_BG).clone(), null, text2);
				info[0] = new QText(icon.getTextureRegion().getTileWidth() + x, 10 + y, BaseScene.shopStrokeFont,
						"10000 VN\u0110 = 25000 coin.");
				info[0].setPosition(
						icon.getTextureRegion().getTileWidth() + x + 10,
						icon.getY()
								+ (icon.getTextureRegion().getTileHeight() - info[0].getHeight()) / 2);
				info[1] = new QText(x, y, BaseScene.shopMoneyStrokeFont, "");
				info[2] = new QText(x, y, BaseScene.shopMoneyStrokeFont, "");
				for (int i = 0; i < 3; i++) {
					levelStar[i] = new Sprite(i * 23 + x, y + 3
							+ CRes.getTiledTextureRegion(CRes.SHOP_DONGHO).getTileHeight(),
							CRes.getTextureRegion(CRes.SHOP_STAR).clone());
					levelStar[i].setVisible(false);
				}
				button = new TiledButton(icon.getiD() + 100, 453, 7 + y, CRes.getTiledTextureRegion(CRes.SHOP_MUA)
						.clone(), null);
				disableButton = new TiledButton(icon.getiD() + 101, 453, 7 + y,
						CRes.getTiledTextureRegion(CRes.SHOP_KO_MUA).clone(), null);
				button.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				disableButton.setPosition(CAMERA_WIDTH - 180 - 60, icon.getY()
						+ (icon.getTextureRegion().getTileHeight() - button.getTextureRegion().getTileHeight()) / 2);
				break;
				
			}
		}

		public boolean isVisible() {
			return visible;
		}

		/**
		 * Shows or hides every part, including both buttons. A caller that shows a row must follow
		 * with checkActive or setActive to hide one of the buttons.
		 */
		public void setVisible(boolean visible) {
			this.visible = visible;
			icon.setVisible(visible);
			for (int i = 0; i < 3; i++) {
				info[i].setVisible(visible);
			}
			button.setVisible(visible);
			disableButton.setVisible(visible);
			// Stars follow the row's visibility only for DONG_HO and only up to level; the other
			// types keep all stars hidden.
			if (type == DONG_HO)
				for (int i = 0; i < 3; i++) {
					if (i < level)
						levelStar[i].setVisible(visible);
					else
						levelStar[i].setVisible(false);
				}
		}

		public boolean isActive() {
			return active;
		}

		/**
		 * Toggles only the button pair; it does not check whether the row itself is visible.
		 */
		public void setActive(boolean active) {
			this.active = active;
			if (active) {
				button.setVisible(true);
				disableButton.setVisible(false);
			} else {
				button.setVisible(false);
				disableButton.setVisible(true);
			}

		}

		/**
		 * Does nothing while the row is hidden, so active keeps its old value. With cost 500, a
		 * balance of 480 greys the row and a balance of 500 makes it buyable.
		 */
		public void checkActive(int coin) {
			if (visible) {
				if (cost <= coin)
					setActive(true);
				else
					setActive(false);
			}
		}

		/**
		 * Adds every part in a hidden state, so the caller must call setVisible afterwards. Stars
		 * are added without changing their visibility, so the constructor's star state stays until
		 * setVisible runs.
		 */
		public void flush(Scene bsScene, int pZIndex) {
			icon.flush(bsScene, pZIndex);
			icon.setVisible(false);
			for (int i = 0; i < 3; i++) {
				bsScene.getTopLayer().addEntity(info[i]);
				info[i].setVisible(false);
			}
			bsScene.getTopLayer().addEntity(button);
			button.setVisible(false);
			bsScene.getTopLayer().addEntity(disableButton);
			disableButton.setVisible(false);
			for (int i = 0; i < 3; i++) {
				bsScene.getTopLayer().addEntity(levelStar[i]);
			}
		}

		/**
		 * Detaches each part before releasing it or unloading its buffers. The stars only have
		 * their vertex buffers unloaded.
		 */
		public void release(Scene bScene) {
			bScene.getTopLayer().removeEntity(icon);
			icon.release();
			for (int i = 0; i < 3; i++) {
				bScene.getTopLayer().removeEntity(info[i]);
				info[i].release();
				BufferObjectManager.getActiveInstance().unloadBufferObject(info[i].getVertexBuffer());
				BufferObjectManager.getActiveInstance().unloadBufferObject(info[i].getmTextTextureBuffer());
			}
			bScene.getTopLayer().removeEntity(button);
			button.release();
			bScene.getTopLayer().removeEntity(disableButton);
			disableButton.release();

			for (int i = 0; i < 3; i++) {
				bScene.getTopLayer().removeEntity(levelStar[i]);
				BufferObjectManager.getActiveInstance().unloadBufferObject(levelStar[i].getVertexBuffer());
			}
		}
	}

	/**
	 * Runs on the UIHandler thread. Toast messages show obj as text, loading messages are ignored,
	 * and dialog messages pick a dialog by the key that pointerEvent sent. Each confirm callback
	 * reads selectedItem when the button is clicked.
	 */
	public void doMessage(final Message pMsg, BaseScene view) {
		switch (pMsg.what) {
		case UIHandler.DISPLAY_UI_TOAST:
			Toast.makeText(screenManager.getBaseScene().getBaseContext(), pMsg.obj.toString(),
					Toast.LENGTH_SHORT).show();
			break;
		case UIHandler.DISPLAY_UI_LOADING:
			break;
		case UIHandler.DISPLAY_UI_DIALOG:
			if (pMsg.obj.toString().contentEquals("update")) {
				AlertDialog.Builder alert = new AlertDialog.Builder(view);
				alert.setTitle("Upgrade : 300 coin.");
				alert.setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The balance is read from storage again at click time, not when the
						// dialog opened.
						BaseScene.coin = ScenceManager.getHighScore().getCoin();
						if (BaseScene.coin < selectedItem.cost) {
							Toast.makeText(screenManager.getBaseScene().getBaseContext(), "Not Enough Coin",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// At level 3 no coin is spent and only a toast appears. Going from level 2
						// to 3 shows stars 0 to 2 and deducts 300.
						if (selectedItem.level < 3) {
							selectedItem.level++;
							if (selectedItem.level >= 3)
								selectedItem.level = 3;
							for (int i = 0; i < selectedItem.level; i++) {
								selectedItem.levelStar[i].setVisible(true);
							}
							BaseScene.coin = ScenceManager.getHighScore().getCoin();
							// Deducts from the freshly read balance, then putCoin runs. The
							// counter is re-centred as in onInitGameProperty because the text
							// width changes.
							BaseScene.coin -= selectedItem.cost;
							ScenceManager.getHighScore().putCoin();
							cMoney.setText(BaseScene.coin + "");
							float w = cMoney.getWidth() + 10f + moneyIcon.getWidth();
							float mx = (CAMERA_WIDTH - w) / 2;
							cMoney.setPosition(mx, 70);
							moneyIcon.setPosition(mx + cMoney.getWidth() + 10f, cMoney.getY()
									+ (cMoney.getHeight() - moneyIcon.getHeight()) / 2);
							// The static clockLevel is updated before putClockLevel, so that call
							// sees the new level.
							BaseScene.clockLevel = selectedItem.level;
							// Only page-1 rows are re-checked, since they are the only ones with a
							// nonzero cost.
							for (int i = 0; i < 4; i++) {
								itemList[i].checkActive(BaseScene.coin);
							}
							ScenceManager.getHighScore().putClockLevel();
							Toast.makeText(screenManager.getBaseScene().getBaseContext(), "Upgrade Sucessful.",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(screenManager.getBaseScene().getBaseContext(), "Upgrade Maximum.",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// do nothing
					}
				});
				// Non-cancelable, so the dialog closes only through Upgrade or Cancel.
				alert.setCancelable(false);
				alert.show();
			} else if (pMsg.obj.toString().contentEquals("amour")) {
				AlertDialog.Builder alert = new AlertDialog.Builder(view);
				alert.setTitle("Magnet : 500 coin");
				alert.setPositiveButton("Buy", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						BaseScene.coin = ScenceManager.getHighScore().getCoin();
						// The ownership flag is set and stored before the balance is reduced and
						// stored.
						if (BaseScene.coin >= selectedItem.cost) {
							BaseScene.hasAmourMagnet = true;
							ScenceManager.getHighScore().putHasAmourMagnet();
							BaseScene.coin = ScenceManager.getHighScore().getCoin();
							BaseScene.coin -= selectedItem.cost;
							ScenceManager.getHighScore().putCoin();
							cMoney.setText(BaseScene.coin + "");
							float w = cMoney.getWidth() + 10f + moneyIcon.getWidth();
							float mx = (CAMERA_WIDTH - w) / 2;
							cMoney.setPosition(mx, 70);
							moneyIcon.setPosition(mx + cMoney.getWidth() + 10f, cMoney.getY()
									+ (cMoney.getHeight() - moneyIcon.getHeight()) / 2);
							for (int i = 0; i < 4; i++) {
								itemList[i].checkActive(BaseScene.coin);
							}
							Toast.makeText(screenManager.getBaseScene().getBaseContext(), "Buy Sucessfull!!!",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(screenManager.getBaseScene().getBaseContext(), "Not Enough Coin!",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// do nothing
					}
				});
				alert.setCancelable(false);
				alert.show();
			} else if (pMsg.obj.toString().contentEquals("shirt")) {
				AlertDialog.Builder alert = new AlertDialog.Builder(view);
				alert.setTitle("You need 500 coin ");
				alert.setPositiveButton("Buy", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						BaseScene.coin = ScenceManager.getHighScore().getCoin();
						// Same purchase flow as the other magnet purchases, but for the shirt
						// magnet flag.
						if (BaseScene.coin >= selectedItem.cost) {
							BaseScene.hasShirtMagnet = true;
							ScenceManager.getHighScore().putHasShirtMagnet();
							BaseScene.coin = ScenceManager.getHighScore().getCoin();
							BaseScene.coin -= selectedItem.cost;
							ScenceManager.getHighScore().putCoin();
							cMoney.setText(BaseScene.coin + "");
							float w = cMoney.getWidth() + 10f + moneyIcon.getWidth();
							float mx = (CAMERA_WIDTH - w) / 2;
							cMoney.setPosition(mx, 70);
							moneyIcon.setPosition(mx + cMoney.getWidth() + 10f, cMoney.getY()
									+ (cMoney.getHeight() - moneyIcon.getHeight()) / 2);
							for (int i = 0; i < 4; i++) {
								itemList[i].checkActive(BaseScene.coin);
							}
							Toast.makeText(screenManager.getBaseScene().getBaseContext(), "Buy Sucessfull",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(screenManager.getBaseScene().getBaseContext(), "Not Enough Coin",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// do nothing
					}
				});
				alert.setCancelable(false);
				alert.show();
			} else if (pMsg.obj.toString().contentEquals("super")) {
				AlertDialog.Builder alert = new AlertDialog.Builder(view);
				alert.setTitle("Super Magnet : 1000 coin");
				alert.setPositiveButton("Buy", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						BaseScene.coin = ScenceManager.getHighScore().getCoin();
						// Same purchase flow as the other magnet purchases, with cost 1000 taken
						// from the selected row.
						if (BaseScene.coin >= selectedItem.cost) {
							BaseScene.hasSuperMagnet = true;
							ScenceManager.getHighScore().putHasSuperMagnet();
							BaseScene.coin = ScenceManager.getHighScore().getCoin();
							BaseScene.coin -= selectedItem.cost;
							ScenceManager.getHighScore().putCoin();
							cMoney.setText(BaseScene.coin + "");
							float w = cMoney.getWidth() + 10f + moneyIcon.getWidth();
							float mx = (CAMERA_WIDTH - w) / 2;
							cMoney.setPosition(mx, 70);
							moneyIcon.setPosition(mx + cMoney.getWidth() + 10f, cMoney.getY()
									+ (cMoney.getHeight() - moneyIcon.getHeight()) / 2);
							for (int i = 0; i < 4; i++) {
								itemList[i].checkActive(BaseScene.coin);
							}
							Toast.makeText(screenManager.getBaseScene().getBaseContext(), "Buy Sucessfull",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(screenManager.getBaseScene().getBaseContext(), "Not Enough Coin",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// do nothing
					}
				});
				alert.setCancelable(false);
				alert.show();
			}
			break;
		}
	}

	/**
	 * pMessageTyp becomes what and the key becomes obj. The message is handled later on the
	 * handler thread, so the touch handler returns before any dialog appears.
	 */
	public void sendMessage(final String pMessage, final int pMessageTyp) {
		final Message msg = this.uiHandler.obtainMessage(pMessageTyp);
		msg.obj = pMessage;
		this.uiHandler.sendMessage(msg);
	}

	/**
	 * Abstract so that the owner supplies onHandleMessage; handleMessage only forwards to it. As
	 * an inner class, each instance holds a reference to its Store.
	 */
	public abstract class UIHandler extends Handler {
		/**
		 * Values read from what in doMessage; pointerEvent sends only DISPLAY_UI_DIALOG.
		 */
		public static final int DISPLAY_UI_TOAST = 0;
		public static final int DISPLAY_UI_DIALOG = 1;
		public static final int DISPLAY_UI_LOADING = 2;

		public UIHandler(final Looper pLooper) {
			super(pLooper);
		}

		@Override
		public void handleMessage(final Message pMsg) {
			onHandleMessage(pMsg);

			switch (pMsg.what) {
			default:
				break;
			}
		}

		public abstract void onHandleMessage(Message msg);
	}
}
