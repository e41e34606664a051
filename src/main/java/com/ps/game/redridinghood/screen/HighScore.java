/*
 * Builds and runs the high-score screen: a background, a title, a block of score labels and a grid
 * of nine achievement medals for one player. Each Medal holds its grid icon and caption plus a
 * hidden popup (dim layer, panel, title, icon, texts), and a View lays the medals out in two rows
 * next to a text box with the player's name and score. pointerEvent drives the screen: a tap on a
 * badge button opens that medal's popup, the shared close button hides it, and the back button
 * tears the screen down and switches to SelectMap. While the static isMoving flag is nonzero,
 * touches are ignored and a repeating timer slides the View 40 pixels per tick until View.move
 * reports it is back at its start x. The usual order is onInitGameProperty to build the entities,
 * flush to add them to the scene, and onDestroyGameProperty to remove them and unload their
 * buffers.
 */
package com.ps.game.redridinghood.screen;

import android.view.KeyEvent;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.base.Player;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.object.resource.helper.CStore;
import com.ps.game.redridinghood.object.resource.helper.QText;
import com.ps.game.redridinghood.util.TiledButton;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

/**
 * Screen lifecycle hooks are overridden below; the static fields here are shared by every instance
 * of the screen, and the constructor resets only isMoving.
 */
public class HighScore extends BaseScreen implements IObjectConstant {
	/**
	 * True while one medal popup is open; pointerEvent then routes every touch to closePopupButton
	 * only, so the grid and back button cannot be pressed under the popup.
	 */
	static boolean hasIconShowingInfo = false;
	/**
	 * Medal kinds 1 to 9; View passes the loop counter as the kind, and flags[kind - 1] holds that
	 * medal's unlock state, so these values must stay consecutive from 1.
	 */
	static final int XEM_THONG_TIN_SP = 1;
	static final int THOAT_KHOI_RUNG = 2;
	static final int THOAT_KHOI_CANH_DONG = 3;
	static final int AN_200_BANH = 4;
	static final int AN_500_BANH = 5;
	static final int AN_1000_BANH = 6;
	static final int CUU_50_BONG = 7;
	static final int CUU_100_BONG = 8;
	static final int CUU_150_BONG = 9;

	/**
	 * Created anew in each flush call and placed at the popup's bottom-right corner; it starts
	 * hidden and is shown only while a popup is open.
	 */
	private static TiledButton closePopupButton = null;
	/**
	 * The medal whose popup is open, or null when none is; pointerEvent uses it on ACTION_UP to
	 * hide that popup and reset its icon tile.
	 */
	private static Medal currentHh = null;

	private Sprite bg;
	private Sprite title;
	private QText scores[][];
	private TiledButton back;

	/**
	 * One slot: every loop over views in this class runs only for index 0.
	 */
	private View[] view = new View[1];
	private float releaseX;
	private float releaseY;

	private CStore highScore;

	/**
	 * Nonzero means the View is sliding: a positive value steps it +40 pixels per timer tick and a
	 * negative one -40; View.move sets it back to 0 when the slide ends.
	 */
	private static int isMoving = 0;
	private int currentPage = 0;

	public HighScore(ScenceManager screenManager) {
		super(screenManager);
		// The store is read in onInitGameProperty for both the score labels and the player passed
		// to the View, so it must be set before that call.
		setHighScore(ScenceManager.getHighScore());
		isMoving = 0;
	}

	/**
	 * A single achievement: a grid icon with a caption, plus a popup that stays hidden until
	 * showInfo(true). The string constants are the captions (shown under the grid icon and again
	 * in the popup) and the matching _info texts shown beside the popup icon.
	 */
	public static class Medal {
		static final String an_1000_banh = " Eat 50 \n cake";
		static final String an_1000_banh_info = "Rewards 500 points";
		static final String an_200_banh = "Eat  20 \n cake";
		static final String an_200_banh_info = "Rewards 500 points";
		static final String an_500_banh = " Eat 40\n  cake";
		static final String an_500_banh_info = "The fugitive silver medal for the\n opening level 6";
		static final String beakcouu_field = "Brekout\nthe field";
		static final String cuu_100_bong = "Save 15 \n ball";
		static final String cuu_100_bong_info = "Doubling the point\n multiplier";
		static final String cuu_150_bong = "Save 20 \n ball";
		static final String cuu_150_bong_info = "Rewards 1000 points";
		static final String cuu_50_bong = "Save  10 \n ball";
		static final String cuu_50_bong_info = "Increased 1.5 points \nmultiplier";
		static final String thoat_khoi_dong_info = "Rewards 1000 points";
		static final String thoat_khoi_rung = "Breakout \nthe woods";
		static final String thoat_khoi_rung_info = "The chef silver medal for the\n opening level 6";
		static final String xem_thong_tin = "View product \ninformation";
		static final String xem_thong_tin_info = "";

		/**
		 * x and y are the grid position given to the constructor; setposition moves the entities
		 * without updating them.
		 */
		float x, y, parentX, parentY;
		AnimatedSprite icon;
		QText text;
		boolean unLock;
		/**
		 * bgHiden is a full-screen sprite at (0, 0) drawn under the popup panel, so the grid is
		 * covered while a popup is open.
		 */
		Sprite bgHiden;
		Sprite popup;

		int kind;
		Sprite title;
		AnimatedSprite infoIcon;
		QText infoShow;
		QText infoText;
		QText additionalInfoText;

		/**
		 * kind selects the textures, caption and info text; unLock picks between the medal's own
		 * icon and the shared locked icon. kind must be 1 to 9: for any other value the switch
		 * sets nothing, title and the other popup parts stay null, and the showInfo call at the
		 * end throws NullPointerException.
		 */
		public Medal(float x, float y, int kind, boolean unLock) {
			this.x = x;
			this.y = y;
			this.unLock = unLock;
			bgHiden = new Sprite(0, 0, CRes
					.getTextureRegion(CRes.HIDEN_POP));
			// Centred panel: for example, with a camera width of 800 and a panel 500 wide, x =
			// (800 - 500) / 2 = 150, and y is centred the same way with the heights.
			popup = new Sprite(
					(CAMERA_WIDTH - CRes
							.getTextureRegion(CRes.POPUP).getWidth())
							/ 2,
					(CAMERA_HEIGHT - CRes.getTextureRegion(
							CRes.POPUP).getHeight()) / 2, CRes
							.getTextureRegion(CRes.POPUP));
			this.kind = kind;
			// The same centring is recomputed as popupX and popupY so each case can place its
			// title and icon relative to the panel.
			float h = CRes.getTextureRegion(CRes.POPUP).getHeight();
			float w = CRes.getTextureRegion(CRes.POPUP).getWidth();

			float popupX = (CAMERA_WIDTH - w) / 2;
			float popupY = (CAMERA_HEIGHT - h) / 2;

			// Every case follows one layout: the title is centred horizontally 10 pixels below the
			// panel top, infoIcon sits 30 pixels in from the panel's left edge and 10 below the
			// title, and each caption sits 5 pixels below its icon's tile height.
			switch (kind) {

			// Unlike the other cases, this one builds title and infoIcon before the locked check,
			// and its popup text depends on unLock instead of being a fixed _info string.
			case HighScore.XEM_THONG_TIN_SP: {
				title = new Sprite(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_XEM_THONG_TIN)
								.getWidth()) / 2, popupY + 10, CRes
								.getTextureRegion(CRes.TITLE_XEM_THONG_TIN));
				infoIcon = new AnimatedSprite(popupX + 30, title.getY()
						+ title.getHeight() + 10, CRes
						.getTiledTextureRegion(CRes.XEM_THONG_TIN_SP));
				// The -18 shift, like the -2 and -6 in other cases, nudges a caption left under
				// its icon; setposition repeats the same offset for each kind, so the two must
				// change together.
				text = new QText(
						x - 18,
						y
								+ CRes.getTiledTextureRegion(
										CRes.XEM_THONG_TIN_SP).getTileHeight()
								+ 5, BaseScene.highscoreStrokeFont, xem_thong_tin);
				// infoShow repeats the grid caption under the popup's copy of the icon, using the
				// same left shift as the grid caption.
				infoShow = new QText(
						infoIcon.getX() - 18,
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.XEM_THONG_TIN_SP).getTileHeight()+5,
						BaseScene.highscoreStrokeFont,xem_thong_tin);
				// Locked medals show a clone of the shared KHOA_NHIEM_VU region, so each locked
				// icon gets its own region object rather than sharing one tile state.
				if (!unLock) {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.KHOA_NHIEM_VU)
							.clone());

					// infoText sits 8 pixels right of infoIcon, with its top 10 pixels above the
					// icon's vertical middle.
					infoText = new QText(infoIcon.getX() + infoIcon.getWidth()
							+ 8, infoIcon.getY() + infoIcon.getHeight() / 2
							- 10, BaseScene.highscoreStrokeFont,"View product information\n in settings");
				} else {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.XEM_THONG_TIN_SP)
							.clone());
					infoText = new QText(infoIcon.getX() + infoIcon.getWidth()
							+ 8, infoIcon.getY() + infoIcon.getHeight() / 2
							- 10, BaseScene.highscoreStrokeFont,
							"Have you seen the product information");

				}
				break;
			}
				

			// Only this case and THOAT_KHOI_CANH_DONG set additionalInfoText; for the other seven
			// kinds it stays null, which is why showInfo, flush and release test it.
			case HighScore.THOAT_KHOI_RUNG:
			

				if (!unLock) {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.KHOA_NHIEM_VU)
							.clone());
				} else {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.THOAT_KHOI_RUNG));
				}
				title = new Sprite(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_THOAT_KHOI_RUNG)
								.getWidth()) / 2, popupY + 10, CRes
								.getTextureRegion(CRes.TITLE_THOAT_KHOI_RUNG));
				infoIcon = new AnimatedSprite(popupX + 30, title.getY()
						+ title.getHeight() + 10, CRes
						.getTiledTextureRegion(CRes.THOAT_KHOI_RUNG));
				text = new QText(
						x - 2,
						y
								+ CRes.getTiledTextureRegion(
										CRes.THOAT_KHOI_RUNG).getTileHeight()
								+ 5, BaseScene.highscoreStrokeFont, thoat_khoi_rung);
				infoShow = new QText(
						infoIcon.getX() - 2,
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.THOAT_KHOI_RUNG).getTileHeight()+5,
						BaseScene.highscoreStrokeFont,thoat_khoi_rung);
				
				// Here the info text goes 35 pixels right of the icon and 20 above its middle,
				// leaving room for additionalInfoText 60 pixels below it.
				infoText = new QText(infoIcon.getX() + infoIcon.getWidth()
						+ 35,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 20,
						BaseScene.highscoreStrokeFont,thoat_khoi_rung_info);
				// The extra requirement line is placed relative to infoText's y, so it follows
				// infoText if that offset changes.
				additionalInfoText = new QText(infoIcon.getX() + infoIcon.getWidth()
						+ 35,
						infoText.getY()+60,
						BaseScene.highscoreStrokeFont,
						"Get over 5 first levels \nto achieve medal");
				break;
			case HighScore.THOAT_KHOI_CANH_DONG:
				if (!unLock) {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.KHOA_NHIEM_VU)
							.clone());
				} else {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.THOAT_KHOI_CANH_DONG));
				}

				title = new Sprite(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(
										CRes.TITLE_THOAT_KHOI_CANH_DONG)
								.getWidth()) / 2, popupY + 10, CRes
								.getTextureRegion(CRes.TITLE_THOAT_KHOI_CANH_DONG));
				infoIcon = new AnimatedSprite(popupX + 30, title.getY()
						+ title.getHeight() + 10, CRes
						.getTiledTextureRegion(CRes.THOAT_KHOI_CANH_DONG));
				text = new QText(
						x - 6,
						y
								+ CRes.getTiledTextureRegion(
										CRes.THOAT_KHOI_CANH_DONG)
										.getTileHeight() + 5, BaseScene.highscoreStrokeFont,beakcouu_field);
				infoShow = new QText(
						infoIcon.getX() - 6,
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.THOAT_KHOI_CANH_DONG).getTileHeight()+5,
						BaseScene.highscoreStrokeFont,
						beakcouu_field);
				
				infoText = new QText(infoIcon.getX() + infoIcon.getWidth()
						+ 30,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 20,
						BaseScene.highscoreStrokeFont, thoat_khoi_dong_info);
				additionalInfoText = new QText(infoIcon.getX() + infoIcon.getWidth()
						+ 30,
						infoText.getY()+30,
						BaseScene.highscoreStrokeFont,
						"Get over 10 levels to achieve \n medal");
				break;
			// The remaining six cases differ only in textures, strings and the small caption and
			// info-text offsets.
			case HighScore.AN_200_BANH:
				if (!unLock) {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.KHOA_NHIEM_VU)
							.clone());
				} else {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.AN_200_BANH));
				}

				title = new Sprite(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_AN_200_BANH)
								.getWidth()) / 2, popupY + 10, CRes
								.getTextureRegion(CRes.TITLE_AN_200_BANH));
				infoIcon = new AnimatedSprite(popupX + 30, title.getY()
						+ title.getHeight() + 10, CRes
						.getTiledTextureRegion(CRes.AN_200_BANH));
				text = new QText(
						x,
						y
								+ CRes.getTiledTextureRegion(CRes.AN_200_BANH)
										.getTileHeight() + 5, BaseScene.highscoreStrokeFont,an_200_banh);
				infoShow = new QText(
						infoIcon.getX(),
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.AN_200_BANH).getTileHeight()+5,
								BaseScene.highscoreStrokeFont,
								an_200_banh);
				
				infoText = new QText(infoIcon.getX() + infoIcon.getWidth()
						+ 30, infoIcon.getY() + infoIcon.getHeight() / 2 - 10,
						BaseScene.highscoreStrokeFont,an_200_banh_info);
				break;
			case HighScore.AN_500_BANH:
				if (!unLock) {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.KHOA_NHIEM_VU)
							.clone());
				} else {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.AN_500_BANH));
				}

				title = new Sprite(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_AN_500_BANH)
								.getWidth()) / 2, popupY + 10, CRes
								.getTextureRegion(CRes.TITLE_AN_500_BANH));
				infoIcon = new AnimatedSprite(popupX + 30, title.getY()
						+ title.getHeight() + 10, CRes
						.getTiledTextureRegion(CRes.AN_500_BANH));
				text = new QText(
						x,
						y
								+ CRes.getTiledTextureRegion(CRes.AN_500_BANH)
										.getTileHeight() + 5, BaseScene.highscoreStrokeFont,an_500_banh);
				infoShow = new QText(
						infoIcon.getX(),
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.AN_500_BANH).getTileHeight()+5,
								BaseScene.highscoreStrokeFont,
								an_500_banh);
				
				infoText = new QText(infoIcon.getX() + infoIcon.getWidth()
						+ 30,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 20,
						BaseScene.highscoreStrokeFont,an_500_banh_info);

				break;
			case HighScore.AN_1000_BANH:
				if (!unLock) {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.KHOA_NHIEM_VU)
							.clone());
				} else {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.AN_1000_BANH));
				}

				title = new Sprite(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_AN_1000_BANH)
								.getWidth()) / 2, popupY + 10, CRes
								.getTextureRegion(CRes.TITLE_AN_1000_BANH));
				infoIcon = new AnimatedSprite(popupX + 30, title.getY()
						+ title.getHeight() + 10, CRes
						.getTiledTextureRegion(CRes.AN_1000_BANH));
				text = new QText(x - 2, y
						+ CRes.getTiledTextureRegion(CRes.AN_1000_BANH)
								.getTileHeight() + 5, BaseScene.highscoreStrokeFont,an_1000_banh);
				infoShow = new QText(
						infoIcon.getX() - 2,
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.AN_1000_BANH).getTileHeight()+5,
								BaseScene.highscoreStrokeFont,
								an_1000_banh);
				
				infoText = new QText(infoIcon.getX() + infoIcon.getWidth()
						+ 30, infoIcon.getY() + infoIcon.getHeight() / 2 - 10,
						BaseScene.highscoreStrokeFont,an_1000_banh_info);

				break;
			case HighScore.CUU_50_BONG:
				if (!unLock) {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.KHOA_NHIEM_VU)
							.clone());
				} else {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.CUU_50_BONG));
				}

				title = new Sprite(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_CUU_50_BONG)
								.getWidth()) / 2, popupY + 10, CRes
								.getTextureRegion(CRes.TITLE_CUU_50_BONG));
				infoIcon = new AnimatedSprite(popupX + 30, title.getY()
						+ title.getHeight() + 10, CRes
						.getTiledTextureRegion(CRes.CUU_50_BONG));
				text = new QText(x, y
						+ CRes.getTiledTextureRegion(CRes.CUU_50_BONG)
								.getTileHeight() + 5, BaseScene.highscoreStrokeFont,cuu_50_bong);
				infoShow = new QText(
						infoIcon.getX(),
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.CUU_50_BONG).getTileHeight()+5,
								BaseScene.highscoreStrokeFont,
								cuu_50_bong);
				
				infoText = new QText(infoIcon.getX() + infoIcon.getWidth()
						+ 30, infoIcon.getY() + infoIcon.getHeight() / 2 - 10,
						BaseScene.highscoreStrokeFont,cuu_50_bong_info);

				break;
			case HighScore.CUU_100_BONG:
				if (!unLock) {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.KHOA_NHIEM_VU)
							.clone());
				} else {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.CUU_100_BONG));
				}

				title = new Sprite(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_CUU_100_BONG)
								.getWidth()) / 2, popupY + 10, CRes
								.getTextureRegion(CRes.TITLE_CUU_100_BONG));
				infoIcon = new AnimatedSprite(popupX + 30, title.getY()
						+ title.getHeight() + 10, CRes
						.getTiledTextureRegion(CRes.CUU_100_BONG));
				text = new QText(x - 2, y
						+ CRes.getTiledTextureRegion(CRes.CUU_100_BONG)
								.getTileHeight() + 5, BaseScene.highscoreStrokeFont,cuu_100_bong);
				infoShow = new QText(
						infoIcon.getX() - 2,
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.CUU_100_BONG).getTileHeight()+5,
								BaseScene.highscoreStrokeFont,
								cuu_100_bong);
				
				infoText = new QText(infoIcon.getX() + infoIcon.getWidth()
						+ 30, infoIcon.getY() + infoIcon.getHeight() / 2 - 10,
						BaseScene.highscoreStrokeFont,cuu_100_bong_info);

				break;
			case HighScore.CUU_150_BONG:
				if (!unLock) {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.KHOA_NHIEM_VU)
							.clone());
				} else {
					icon = new AnimatedSprite(x, y, CRes
							.getTiledTextureRegion(CRes.CUU_150_BONG));
				}

				title = new Sprite(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_CUU_150_BONG)
								.getWidth()) / 2, popupY + 10, CRes
								.getTextureRegion(CRes.TITLE_CUU_150_BONG));
				infoIcon = new AnimatedSprite(popupX + 30, title.getY()
						+ title.getHeight() + 10, CRes
						.getTiledTextureRegion(CRes.CUU_150_BONG));
				text = new QText(x, y
						+ CRes.getTiledTextureRegion(CRes.CUU_150_BONG)
								.getTileHeight() + 5, BaseScene.highscoreStrokeFont,cuu_150_bong);
				infoShow = new QText(
						infoIcon.getX(),
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.CUU_150_BONG).getTileHeight()+5,
								BaseScene.highscoreStrokeFont,
								cuu_150_bong);
				
				infoText = new QText(infoIcon.getX() + infoIcon.getWidth()
						+ 30, infoIcon.getY() + infoIcon.getHeight() / 2 - 10,
						BaseScene.highscoreStrokeFont,cuu_150_bong_info);

				break;

			}
			// Every popup part starts hidden; only the grid icon and its caption are visible until
			// the medal is tapped.
			showInfo(false);
		}

		/**
		 * Shows or hides the popup layer as a group; the grid icon and caption are not touched, so
		 * they stay visible underneath.
		 */
		public void showInfo(boolean b) {
			bgHiden.setVisible(b);
			popup.setVisible(b);
			title.setVisible(b);
			infoShow.setVisible(b);
			infoIcon.setVisible(b);
			infoText.setVisible(b);
			if (additionalInfoText != null) {
				additionalInfoText.setVisible(b);
			}
		}

		/**
		 * Adds the medal's entities to the scene's top layer, stacking the grid parts at pZIndex +
		 * 1, the dim layer at +2, the panel at +3 and the popup content at +4. The z values take
		 * effect only once the layer is sorted, which HighScore.flush does after all views are
		 * flushed.
		 */
		public void flush(Scene bScene, int pZIndex) {
			if (icon != null) {
				bScene.getTopLayer().addEntity(icon);
				icon.setZIndex(pZIndex + 1);
			}

			if (text != null) {
				bScene.getTopLayer().addEntity(text);
				text.setZIndex(pZIndex + 1);
			}
			
			// bgHiden is drawn above the grid icons and captions, so those are covered while the
			// popup is open.
			if (bgHiden != null) {
				bScene.getTopLayer().addEntity(bgHiden);
				bgHiden.setZIndex(pZIndex + 2);
			}

			if (popup != null) {
				bScene.getTopLayer().addEntity(popup);
				popup.setZIndex(pZIndex + 3);
			}
			// Title, infoShow, infoIcon, infoText and additionalInfoText share z + 4 so they all
			// draw over the panel at z + 3.
			if (title != null) {
				bScene.getTopLayer().addEntity(title);
				title.setZIndex(pZIndex + 4);
			}
			if (infoShow != null) {
				bScene.getTopLayer().addEntity(infoShow);
				infoShow.setZIndex(pZIndex + 4);

			}
			if (infoIcon != null) {
				bScene.getTopLayer().addEntity(infoIcon);
				infoIcon.setZIndex(pZIndex + 4);

			}
			if (infoText != null) {
				bScene.getTopLayer().addEntity(infoText);
				infoText.setZIndex(pZIndex + 4);
			}
			if (additionalInfoText != null) {
				bScene.getTopLayer().addEntity(additionalInfoText);
				additionalInfoText.setZIndex(pZIndex + 4);
			}
		}

		/**
		 * Removes every entity from the top layer and unloads its buffers through the active
		 * BufferObjectManager. Sprites unload only their vertex buffer; QText entries also unload
		 * their text texture buffer. Only additionalInfoText is checked for null, so the other
		 * fields must have been built, which holds for kinds 1 to 9.
		 */
		public void release(Scene bsScene) {
			
			bsScene.getTopLayer().removeEntity(icon);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					icon.getVertexBuffer());

			bsScene.getTopLayer().removeEntity(text);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					text.getVertexBuffer());
			// Text entities own a second buffer for glyph texture coordinates, so both buffers are
			// unloaded for each QText.
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					text.getmTextTextureBuffer());

			bsScene.getTopLayer().removeEntity(bgHiden);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					bgHiden.getVertexBuffer());
			
			bsScene.getTopLayer().removeEntity(popup);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					popup.getVertexBuffer());
			bsScene.getTopLayer().removeEntity(title);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					title.getVertexBuffer());

			bsScene.getTopLayer().removeEntity(infoShow);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					infoShow.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					infoShow.getmTextTextureBuffer());

			bsScene.getTopLayer().removeEntity(infoIcon);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					infoIcon.getVertexBuffer());

			bsScene.getTopLayer().removeEntity(infoText);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					infoText.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					infoText.getmTextTextureBuffer());

			if (additionalInfoText != null) {
				bsScene.getTopLayer().removeEntity(additionalInfoText);
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						additionalInfoText.getVertexBuffer());
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						additionalInfoText.getmTextTextureBuffer());
			}
		}

		/**
		 * 
		 * @param dx
		 *            : khoang cach ta do x muon doi
		 * @param dy
		 *            : khoang cach ta do y muon doi
		 * 
		 */

		public void move(float dx, float dy) {
			// Only the grid icon and its caption are shifted; the popup parts stay centred on the
			// screen.
			icon.setPosition(icon.getX() + dx, icon.getY() + dy);
			text.setPosition(text.getX() + dx, text.getY() + dy);
		}

		/**
		 * Puts the grid icon at (xx, yy) and repositions the caption and popup parts with the same
		 * per-kind offsets as the constructor, except that some infoText offsets differ here, for
		 * example +30 and the icon's exact middle for XEM_THONG_TIN_SP. additionalInfoText is not
		 * moved and keeps its constructor position. View.move calls this once a slide ends.
		 */
		public void setposition(float xx, float yy) {
			float h = CRes.getTextureRegion(CRes.POPUP).getHeight();
			float w = CRes.getTextureRegion(CRes.POPUP).getWidth();

			float popupX = (CAMERA_WIDTH - w) / 2;
			float popupY = (CAMERA_HEIGHT - h) / 2;
			// The popup title and infoIcon positions depend only on the camera and panel size, so
			// for them these calls restore the constructor values whatever xx and yy are.
			switch (kind) {
			case HighScore.XEM_THONG_TIN_SP:
				icon.setPosition(xx, yy);
				title.setPosition(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_XEM_THONG_TIN)
								.getWidth()) / 2, popupY + 10);
				infoIcon.setPosition(popupX + 30, title.getY()
						+ title.getHeight() + 10);
				text.setPosition(
						xx - 18,
						yy
								+ CRes.getTiledTextureRegion(
										CRes.XEM_THONG_TIN_SP)
										.getTileHeight() + 5);
				infoShow.setPosition(
						infoIcon.getX() - 18,
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(
										CRes.XEM_THONG_TIN_SP)
										.getTileHeight()+5);
				infoText.setPosition(infoIcon.getX() + infoIcon.getWidth() + 30,
						infoIcon.getY() + infoIcon.getHeight() / 2);
				break;

			case HighScore.THOAT_KHOI_RUNG:
				icon.setPosition(xx, yy);
				title.setPosition(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_THOAT_KHOI_RUNG)
								.getWidth()) / 2, popupY + 10);
				infoIcon.setPosition(popupX + 30, title.getY()
						+ title.getHeight() + 10);
				text.setPosition(
						xx - 2,
						yy
								+ CRes.getTiledTextureRegion(
										CRes.THOAT_KHOI_RUNG).getTileHeight()
								+ 5);
				infoShow.setPosition(
						infoIcon.getX() - 2,
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(
										CRes.THOAT_KHOI_RUNG).getTileHeight()+5);
				// For this kind the info-text offsets (+35, -20) match the constructor.
				infoText.setPosition(infoIcon.getX() + infoIcon.getWidth() + 35,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 20);

				break;
			case HighScore.THOAT_KHOI_CANH_DONG:
				icon.setPosition(xx, yy);
				title.setPosition(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(
										CRes.TITLE_THOAT_KHOI_CANH_DONG)
								.getWidth()) / 2, popupY + 10);
				infoIcon.setPosition(popupX + 30, title.getY()
						+ title.getHeight() + 10);
				text.setPosition(
						xx - 6,
						yy
								+ CRes.getTiledTextureRegion(
										CRes.THOAT_KHOI_CANH_DONG)
										.getTileHeight() + 5);
				infoShow.setPosition(
						infoIcon.getX() - 6,
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(
										CRes.THOAT_KHOI_CANH_DONG)
										.getTileHeight()+5);
				infoText.setPosition(infoIcon.getX() + infoIcon.getWidth() + 30,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 10);

				break;

			case HighScore.AN_200_BANH:
				icon.setPosition(xx, yy);
				title.setPosition(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_AN_200_BANH)
								.getWidth()) / 2, popupY + 10);
				infoIcon.setPosition(popupX + 30, title.getY()
						+ title.getHeight() + 10);
				text.setPosition(xx, yy
						+ CRes.getTiledTextureRegion(CRes.AN_200_BANH)
								.getTileHeight() + 5);
				infoShow.setPosition(
						infoIcon.getX(),
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.AN_200_BANH).getTileHeight()+5);
				infoText.setPosition(infoIcon.getX() + infoIcon.getWidth() + 30,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 10);
				break;

			case HighScore.AN_500_BANH:
				icon.setPosition(xx, yy);
				title.setPosition(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_AN_500_BANH)
								.getWidth()) / 2, popupY + 10);
				infoIcon.setPosition(popupX + 30, title.getY()
						+ title.getHeight() + 10);
				text.setPosition(xx, yy
						+ CRes.getTiledTextureRegion(CRes.AN_500_BANH)
								.getTileHeight() + 5);
				infoShow.setPosition(
						infoIcon.getX(),
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.AN_500_BANH).getTileHeight()+5);
				infoText.setPosition(infoIcon.getX() + infoIcon.getWidth() + 30,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 20);

				break;

			case HighScore.AN_1000_BANH:
				icon.setPosition(xx, yy);
				title.setPosition(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_AN_1000_BANH)
								.getWidth()) / 2, popupY + 10);
				infoIcon.setPosition(popupX + 30, title.getY()
						+ title.getHeight() + 10);
				text.setPosition(xx - 2, yy
						+ CRes.getTiledTextureRegion(CRes.AN_1000_BANH)
								.getTileHeight() + 5);
				infoShow.setPosition(
						infoIcon.getX() - 2,
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.AN_1000_BANH).getTileHeight()+5);
				infoText.setPosition(infoIcon.getX() + infoIcon.getWidth() + 30,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 10);

				break;
			case HighScore.CUU_50_BONG:
				icon.setPosition(xx, yy);
				title.setPosition(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_CUU_50_BONG)
								.getWidth()) / 2, popupY + 10);
				infoIcon.setPosition(popupX + 30, title.getY()
						+ title.getHeight() + 10);
				text.setPosition(xx, yy
						+ CRes.getTiledTextureRegion(CRes.CUU_50_BONG)
								.getTileHeight() + 5);
				infoShow.setPosition(
						infoIcon.getX(),
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.CUU_50_BONG).getTileHeight()+5);
				infoText.setPosition(infoIcon.getX() + infoIcon.getWidth() + 30,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 10);

				break;
			case HighScore.CUU_100_BONG:
				icon.setPosition(xx, yy);
				title.setPosition(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_CUU_100_BONG)
								.getWidth()) / 2, popupY + 10);
				infoIcon.setPosition(popupX + 30, title.getY()
						+ title.getHeight() + 10);
				text.setPosition(xx - 2, yy
						+ CRes.getTiledTextureRegion(CRes.CUU_100_BONG)
								.getTileHeight() + 5);
				infoShow.setPosition(
						infoIcon.getX() - 2,
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.CUU_100_BONG).getTileHeight()+5);
				infoText.setPosition(infoIcon.getX() + infoIcon.getWidth() + 30,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 10);

				break;

			case HighScore.CUU_150_BONG:
				icon.setPosition(xx, yy);
				title.setPosition(
						(CAMERA_WIDTH - CRes
								.getTextureRegion(CRes.TITLE_CUU_150_BONG)
								.getWidth()) / 2, popupY + 10);
				infoIcon.setPosition(popupX + 30, title.getY()
						+ title.getHeight() + 10);
				text.setPosition(xx, yy
						+ CRes.getTiledTextureRegion(CRes.CUU_150_BONG)
								.getTileHeight() + 5);
				infoShow.setPosition(
						infoIcon.getX(),
						infoIcon.getY()
								+ CRes.getTiledTextureRegion(CRes.CUU_150_BONG).getTileHeight()+5);
				infoText.setPosition(infoIcon.getX() + infoIcon.getWidth() + 30,
						infoIcon.getY() + infoIcon.getHeight() / 2 - 10);

				break;

			}

		}

	}

	/**
	 * 
	 * @param x
	 *            : x de ve the player len
	 * @param y
	 *            :y de ve the player len
	 * @param id
	 *            : id de bat su kien
	 * @param zIndex
	 *            : tang cua layer
	 * @param player
	 *            : player chua kha nang hien thi player trong player
	 * @param mScene
	 *            : muc dich truyen mScene va zIndex de medal do co the truyen no
	 *            vao topLayer
	 */

	public static class View {
		/**
		 * sx is the home x the View returns to; move clamps its last step so x lands exactly on
		 * it.
		 */
		private float sx;
		private int id;
		private int zIndex;
		private float x, y;
		/**
		 * state starts at 0 and direction at 9; move compares direction with FORWARD and BACK, and
		 * sets both back to these values when a slide finishes.
		 */
		private int state, direction;

		private Player player;
		private Scene mScene;
		private Sprite textBox;

		private Medal[] hArray;
		private TiledButton badgeButton[];
		private Text name, score;

		/**
		 * Also builds the nine medals and their badge buttons from the current unlock flags in
		 * BaseScene, so a View shows the unlock state at the time it is constructed.
		 */
		public View(int id, int zIndex, float x, float y, Player player,
				Scene mScene) {
			this.sx = x;
			this.id = id;
			this.zIndex = zIndex;
			this.x = x;
			this.y = y;
			this.state = 0;
			this.direction = 9;
			this.player = player;
			this.mScene = mScene;
			// The text box is centred in the camera width, offset by the View's x, at y = 40;
			// flush moves it again before it is shown.
			textBox = new Sprite(x
					+ (CAMERA_WIDTH - CRes
							.getTextureRegion(CRes.TEXTBOX).getWidth()) / 2,
					40,
					CRes.getTextureRegion(CRes.TEXTBOX));
			hArray = new Medal[9];
			badgeButton = new TiledButton[9];
			String name_ = player.getName();
			String score_ = String.valueOf(player.getScore());
			boolean XEM_THONG_TIN_SP_=BaseScene.INFO_PRODUCT;
			boolean THOAT_KHOI_RUNG_=BaseScene.FOREST_EXIT;
			boolean THOAT_KHOI_CANH_DONG_ = BaseScene.FIELD_EXIT;
			boolean AN_1000_BANH_ = BaseScene.CAKE_1000;
			boolean AN_500_BANH_ = BaseScene.CAKE_500;
			boolean AN_200_BANH_ = BaseScene.CAKE_200;
			boolean CUU_150_BONG_ = BaseScene.BALL_150;
			boolean CUU_100_BONG_ = BaseScene.BALL_100;
			boolean CUU_50_BONG_ = BaseScene.BALL_50;
			// The flags must stay in kind order (kind - 1 is the index), since each Medal reads
			// flags[i - 1] for kind i.
			boolean[] flags = { XEM_THONG_TIN_SP_, THOAT_KHOI_RUNG_, THOAT_KHOI_CANH_DONG_,
					AN_200_BANH_, AN_500_BANH_, AN_1000_BANH_, CUU_50_BONG_,
					CUU_100_BONG_, CUU_150_BONG_ };



			name = new Text(0, 0, BaseScene.highscoreStrokeFont, name_);
			score = new Text(0, 0, BaseScene.highscoreStrokeFont, score_);

			float xx;
			float yy;

			// first row: medals 1..5, second row: medals 6..9
			int img = CRes.XEM_THONG_TIN_SP;
			// With x = 60, the first row lands at x = 60, 210, 360, 510 and 660, all at the View's
			// y.
			for (int i = 1; i <= 5; i++) {
				xx = x + (i - 1) * 150;
				yy = y;
				hArray[i - 1] = new Medal(xx, yy, i, flags[i - 1]);
				// Each button wraps its Medal so pointerEvent can reach the medal through
				// getIconButton; img++ takes each next texture id in CRes order, starting from
				// XEM_THONG_TIN_SP.
				badgeButton[i - 1] = new TiledButton(i, xx, yy,
						CRes.getTiledTextureRegion(img++), hArray[i - 1]);
			}
			// The second row's textures start again at AN_1000_BANH, the region for kind 6, rather
			// than continuing from the first row's counter.
			img = CRes.AN_1000_BANH;
			// With x = 60, the second row is shifted 55 pixels right and 160 down: x = 115, 265,
			// 415 and 565 at y + 160.
			for (int i = 6; i <= 9; i++) {
				xx = x + 55 + (i - 6) * 150;
				yy = y + 160;
				hArray[i - 1] = new Medal(xx, yy, i, flags[i - 1]);
				badgeButton[i - 1] = new TiledButton(i, xx, yy,
						CRes.getTiledTextureRegion(img++), hArray[i - 1]);
			}
		}

		/**
		 * Places the text box and labels, then adds them and all nine medals to the scene. The
		 * medals use this View's zIndex as their base layer.
		 */
		public void flush() {

			// The box is centred in the camera width, moved 60 pixels left of the View's x and set
			// at y = 70, which overrides the position from the constructor.
			textBox.setPosition(x - 60 + (CAMERA_WIDTH - CRes.getTextureRegion(CRes.TEXTBOX).getWidth()) / 2,70);
			
			name.setPosition(textBox.getX()+20,
					textBox.getY() + 10);
			// The score is right-aligned 10 pixels inside the box: with the box at x = 200 and 400
			// wide and a score 50 wide, x = 200 + 400 - 50 - 10 = 540.
			score.setPosition(textBox.getX()
					+ CRes.getTextureRegion(CRes.TEXTBOX).getWidth()
					- score.getWidth() - 10, name.getY());
			mScene.getTopLayer().addEntity(textBox);
			mScene.getTopLayer().addEntity(name);
			mScene.getTopLayer().addEntity(score);

			// The count of 9 matches the size of hArray and badgeButton set in the constructor.
			for (int i = 0; i < 9; i++) {
				hArray[i].flush(mScene, zIndex);
			}

		}

		/**
		 * 
		 * @param dx
		 *            : khoang cach ta do x muon doi
		 * @param dy
		 *            : khoang cach ta do y muon doi
		 * 
		 */

		public void move2(float dx, float dy) {
			// Shifts the View's logical position and every header entity and badge button by (dx,
			// dy); the medal icons themselves are not moved here, and move places them with
			// setposition when a slide ends.
			this.x = x + dx;
			this.y = y + dy;
			textBox.setPosition(textBox.getX() + dx, textBox.getY() + dy);
			name.setPosition(name.getX() + dx, name.getY() + dy);
			score.setPosition(score.getX() + dx, score.getY() + dy);
			for (int i = 0; i < 9; i++) {

				badgeButton[i].setPosition(badgeButton[i].getX() + dx,
						badgeButton[i].getY() + dy);
			}
		}

		/**
		 * Steps the View by dx, but if the remaining distance to sx is no more than |dx| it takes
		 * exactly that distance. For example, with sx = 60, x = 30 and dx = 40, |60 - 30| = 30 <=
		 * 40, so it moves 30 and x becomes 60. When the View is at or past sx in the current
		 * direction, the slide ends.
		 */
		public void move(float dx, float dy) {

			// Once x equals sx, the clamp yields a step of 0 every tick, so the View stays still
			// even while isMoving remains nonzero.
			if (Math.abs(sx - x) <= Math.abs(dx)) {
				move2(sx - x, dy);
			} else {
				move2(dx, dy);
			}

			// Only a direction of FORWARD or BACK can end a slide; with the idle value 9 neither
			// branch runs.
			if (direction == FORWARD) {
				if (x >= sx) {
					state = 0;
					direction = 9;
					// Clearing the shared flag stops the timer's stepping and re-enables touch
					// handling in pointerEvent.
					HighScore.isMoving = 0;
					for (int i = 0; i < 5; i++) {

						// Rebuilds the medal grid from the View's final x and y, using the same
						// 150-pixel column step and the 55-pixel shift and 160-pixel drop for the
						// second row as the constructor.
						hArray[i].setposition(x + 150 * i, y);
					}
					for (int i = 5; i < 9; i++) {
						hArray[i].setposition(x + 55 + (i - 5) * 150, y + 160);
					}

					return;
				}
			} else if (direction == BACK) {
				if (x <= sx) {
					state = 0;
					direction = 9;
					HighScore.isMoving = 0;
					for (int i = 0; i < 5; i++) {

						hArray[i].setposition(x + 150 * i, y);
					}

					for (int i = 5; i < 9; i++) {
						hArray[i].setposition(x + 55 + (i - 5) * 150, y + 160);
					}

					return;
				}
			}

		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public int getDirection() {
			return direction;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		public int getzIndex() {
			return zIndex;
		}

		public void setzIndex(int zIndex) {
			this.zIndex = zIndex;
		}

		public float getX() {
			return x;
		}

		public void setX(float x) {
			this.x = x;
		}

		public float getY() {
			return y;
		}

		public void setY(float y) {
			this.y = y;
		}

		public Scene getmScene() {
			return mScene;
		}

		public void setmScene(Scene mScene) {
			this.mScene = mScene;
		}

		public Player getPlayer() {
			return player;
		}

		public void setPlayer(Player player) {
			this.player = player;
		}

		public Sprite getTextBox() {
			return textBox;
		}

		public void setTextBox(Sprite textBox) {
			this.textBox = textBox;
		}

		public Text getName() {
			return name;
		}

		public void setName(Text name) {
			this.name = name;
		}

		public Text getScore() {
			return score;
		}

		public void setScore(Text score) {
			this.score = score;
		}

		public Medal[] gethArray() {
			return hArray;
		}

		public void sethArray(Medal[] hArray) {
			this.hArray = hArray;
		}

		public TiledButton[] getBadgeButton() {
			return badgeButton;
		}

		public void setBadgeButton(TiledButton[] badgeButton) {
			this.badgeButton = badgeButton;
		}

		public float getSx() {
			return sx;
		}

		public void setSx(float sx) {
			this.sx = sx;
		}

	}

	/**
	 * These match the literals used in View for the grid: buttonX and buttonY give the first row's
	 * origin, buttonSX = buttonX + 55 gives the second row's start, and the spaces are the 150
	 * column and 160 row steps.
	 */
	static final float buttonSX = 115;
	static final float buttonX = 60;
	static final float buttonY = (120 + 0);

	static final float buttonHorizontalSpace = 150;
	static final float buttonVerticalSpace = 160;


	/**
	 * * Handle KeyBoard Events
	 */
	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
	}

	/**
	 * Touch handling uses press, drag and release: ACTION_DOWN marks a button touched, ACTION_MOVE
	 * clears it if the finger leaves the button, and ACTION_UP acts only on a button still marked.
	 * The whole method is skipped while the View is sliding.
	 */
	@Override
	public void pointerEvent(TouchEvent event) {

		if (isMoving == 0) {
			float x = event.getX();
			float y = event.getY();
			boolean fl = false;

			switch (event.getAction()) {
			case TouchEvent.ACTION_DOWN: {
				// While a popup is open, only the close button reacts; the back button and badges
				// underneath are not checked.
				if (hasIconShowingInfo) {

					if (closePopupButton.contains(x, y)) {
						closePopupButton.setTouched(true);
						if (BaseScene.ON) {
							CSound.playSound(CSound.NHAN, false);
						}
					}
					break;
				}
				// The break stops the back button press from also falling through to the badge
				// checks.
				if (back.contains(x, y)) {
					back.setTouched(true);
					if (BaseScene.ON) {
						CSound.playSound(CSound.NHAN, false);
					}
					break;
				}

				// fl stops the search after the first badge hit, so one press marks at most one
				// badge.
				for (int i = 0; i < 1 && fl == false; i++) {
					for (int j = 0; j < 9; j++) {
						TiledButton b = view[i].badgeButton[j];
						if (b.contains(x, y)) {
							if (BaseScene.ON) {
								CSound.playSound(CSound.NHAN, false);
							}
							b.setTouched(true);
							// Tile 1 gives the medal's grid icon its pressed look; ACTION_MOVE and
							// ACTION_UP put it back to tile 0.
							b.getIconButton().icon.setCurrentTileIndex(1);

							fl = true;
							break;
						}
					}
				}

				break;
			}
			// Dragging off a touched button cancels it, so lifting the finger elsewhere later does
			// nothing.
			case TouchEvent.ACTION_MOVE: {
				if (hasIconShowingInfo) {
					if (closePopupButton.isTouched()) {
						if (!closePopupButton.contains(x, y)) {
							closePopupButton.setTouched(false);
						}
					}

					break;
				}
				// When the finger leaves the back button the break skips the badge checks; if it
				// is still on the button, the badge loop runs as well.
				if (back.isTouched()) {
					if (!back.contains(x, y)) {
						back.setTouched(false);
						break;
					}
				}
				fl = false;
				for (int i = 0; i < 1 && fl == false; i++) {
					for (int j = 0; j < 9; j++) {
						TiledButton b = view[i].badgeButton[j];

						if (b.isTouched()) {
							if (!b.contains(x, y)) {

								b.setTouched(false);

								// Restores the normal tile so the badge no longer looks pressed
								// once the press is cancelled.
								b.getIconButton().icon.setCurrentTileIndex(0);

								fl = true;
								break;
							}

						}
					}
				}

				break;
			}
			// Actions happen on release, and only for a button still marked touched after any
			// ACTION_MOVE events.
			case TouchEvent.ACTION_UP: {
				if (hasIconShowingInfo) {
					if (closePopupButton.isTouched()) {
						closePopupButton.setTouched(false);
						closePopupButton.setVisible(false);
						hasIconShowingInfo = false;
						// Hides the popup and resets the icon tile of the medal that opened it,
						// then clears currentHh so the next badge tap starts fresh.
						if (currentHh != null) {
							currentHh.showInfo(false);

							currentHh.icon.setCurrentTileIndex(0);
						}

						currentHh = null;

					}
					break;
				}
				// The current screen is fully torn down before SelectMap is built, and SelectMap's
				// properties are created before its flush adds them, matching the order this
				// screen needs.
				if (back.isTouched()) {
					back.setTouched(false);
					onDestroy();
					onDestroyGameProperty();
					SelectMap select = new SelectMap(screenManager);
					select.onCreate();
					select.onInitGameProperty();

					select.flush();
					screenManager.swithToScence(select);



					break;
				}
				// Every badge still marked touched opens its popup and becomes currentHh;
				// ACTION_DOWN marks at most one, so normally only one popup opens.
				for (int i = 0; i < 1; i++) {
					for (int j = 0; j < 9; j++) {
						TiledButton b = view[i].badgeButton[j];

						if (b.isTouched()) {
							b.getIconButton().icon.setCurrentTileIndex(0);
							// Setting hasIconShowingInfo here means the next touches go only to
							// the close button until the popup is dismissed.
							b.getIconButton().showInfo(true);
							hasIconShowingInfo = true;
							currentHh = b.getIconButton();

							closePopupButton.setVisible(true);

							b.setTouched(false);
						}
					}

				}
			}
			}
		}

	}

	
	public void setHighScore(CStore highScore) {
		this.highScore = highScore;
	}

	public CStore getHighScore() {
		return highScore;
	}

	/**
	 * Adds the background, title and each View's entities to the top layer, then creates the close
	 * button and adds the back button. The final sort applies all the z values set during the
	 * adds, including the medal popup layers.
	 */
	@Override
	public void flush() {
		bScreen.getTopLayer().addEntity(bg);
		bScreen.getTopLayer().addEntity(title);

		for (int i = 0; i < 1; i++) {
			view[i].flush();
		}
		
		float h = CRes.getTextureRegion(CRes.POPUP).getHeight();
		float w = CRes.getTextureRegion(CRes.POPUP).getWidth();

		float popupX = (CAMERA_WIDTH - w) / 2;
		float popupY = (CAMERA_HEIGHT - h) / 2;

		// The close button sits at the popup panel's bottom-right corner: with popupX = 150, a
		// panel 500 wide and a tile 60 wide, x = 150 + 500 - 60 = 590, and y is worked out the
		// same way from the heights.
		float closePopupX = popupX + w
				- CRes.getTiledTextureRegion(CRes.QUIT_ICON).getTileWidth();
		float closePopupY = popupY + h
				- CRes.getTiledTextureRegion(CRes.QUIT_ICON).getTileHeight();

		// A new button replaces the static one on every flush; it carries no Medal, so the popup
		// it closes is tracked through currentHh instead.
		closePopupButton = new TiledButton(
				40,
				closePopupX,
				closePopupY,
				CRes.getTiledTextureRegion(CRes.QUIT_ICON),
				null);
		bScreen.getTopLayer().addEntity(closePopupButton);
		closePopupButton.setVisible(false);
		// z 2000 keeps the close button above every medal layer, whose highest value is the View's
		// zIndex + 4.
		closePopupButton.setZIndex(2000);


		bScreen.getTopLayer().addEntity(back);
		// Sorting is needed for the setZIndex calls made during flush to affect drawing order.
		bScreen.getTopLayer().sortEntities();

	}

	/**
	 * Registers a timer that fires every 0.047 seconds; moving 40 pixels per tick gives a slide
	 * speed of about 40 / 0.047 ≈ 851 pixels per second.
	 */
	@Override
	public void onCreateTimer() {
		timer = new TimerHandler(0.047f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Resetting inside the callback makes the one-shot TimerHandler fire again, so the
				// callback repeats for the life of the scene.
				timer.reset();
				screenManager.getBaseScene().setBack(true);

				// The sign of isMoving picks the slide direction; at 0 the tick only renews the
				// setBack flag.
				if (HighScore.isMoving > 0) {
					for (int i = 0; i < 1; i++) {
						view[i].move(40f, 0);
					}
				} else if (HighScore.isMoving < 0) {
					for (int i = 0; i < 1; i++) {
						view[i].move(-40f, 0);
					}
				}

			}
		});
		bScreen.registerUpdateHandler(timer);
	}

	/**
	 * Removes and unloads what onInitGameProperty and flush created: the title and background,
	 * score labels, back button, every medal and the close button. It must run after flush, since
	 * it removes entities flush added and releases the close button flush created.
	 */
	@Override
	public void onDestroyGameProperty() {
		bScreen.getTopLayer().removeEntity(title);
		bScreen.getTopLayer().removeEntity(bg);

		BufferObjectManager.getActiveInstance().unloadBufferObject(
				title.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				bg.getVertexBuffer());

		// The loop starts at 0 and counts down, so its body runs once, for score row 0.
		for (int i = 0; i >= 0; i--) {

			bScreen.getTopLayer().removeEntity(scores[i][0]);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					scores[i][0].getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					scores[i][0].getmTextTextureBuffer());

			bScreen.getTopLayer().removeEntity(scores[i][1]);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					scores[i][1].getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					scores[i][1].getmTextTextureBuffer());

			bScreen.getTopLayer().removeEntity(scores[i][2]);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					scores[i][2].getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					scores[i][2].getmTextTextureBuffer());

		}
		bScreen.getTopLayer().removeEntity(back);
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				back.getVertexBuffer());
		// Each Medal removes its own entities and unloads its own buffers.
		for (int i = 0; i < 9; i++) {
			view[0].gethArray()[i].release(bScreen);
		}
		bScreen.getTopLayer().removeEntity(closePopupButton);
		// The button is removed from the layer first and then released.
		closePopupButton.release();
	}

	/**
	 * Clears every update handler, including the timer, and every touch area registered on the
	 * scene.
	 */
	@Override
	public void onDestroyTimer() {
		bScreen.clearUpdateHandlers();
		bScreen.clearTouchAreas();
	}

	/**
	 * Creates the background, title, score labels and View, and the back button, but adds none of
	 * them to the scene; flush does that. highScore must already be set, since every label and the
	 * View read from it.
	 */
	@Override
	public void onInitGameProperty() {
		
		bg = new Sprite(0, 0, CRes.getTextureRegion(CRes.MENU_BOARD));
		// The title is right-aligned to x = 400: a title 250 wide starts at x = 150.
		title = new Sprite(400 - CRes.getTextureRegion(CRes.KY_LUC).getWidth(),  0, CRes.getTextureRegion(CRes.KY_LUC));
		
		// Rows of three labels each: rank, name and score.
		scores = new QText[5][3];

		int j = 0;
		for (int i = 0; i < HIGHSCORE_SIZE; i++) {
		
			scores[i][0] = new QText(0, 0, BaseScene.highscoreStrokeFont, (j + 1) + ". ");
			scores[i][1] = new QText(0, 0, BaseScene.highscoreStrokeFont, highScore.getHighScore(i).getName());
			scores[i][2] = new QText(0, 0,
					BaseScene.highscoreStrokeFont, highScore.getHighScore(i).getScore() + "");
			// Rows are 42 pixels apart from y = 200: row 0 at 200, row 1 at 242, row 2 at 284.
			// Names start right after the rank label's width, and scores are all at x = 550.
			scores[i][0].setPosition(190, 200 + j * 42);
			scores[i][1].setPosition(190 + scores[i][0].getWidth(), 200
					+ j * 42);
			scores[i][2].setPosition(550, 200 + j * 42);

			// View i starts at x = 60 + 800 * i with zIndex 50 + i; view 0 sits at (60, 120) with
			// base layer 50.
			view[i] = new View(i, 50 + i, buttonX + 800 * i, buttonY,
					highScore.getHighScore(i), bScreen);
			j++;
		}

		// The back button sits at the top-left corner with id 100 and no attached Medal.
		back = new TiledButton(100,
				0,
				0,
				CRes.getTiledTextureRegion(CRes.BACK), null);

	}

	/**
	 * Loads the looping music and the click sound; onUnloadAudio releases the same two.
	 */
	@Override
	public void onLoadAudio() {
		CSound.loadSound(screenManager.getBaseScene(),CSound.CHIEN_THANG);
		CSound.loadSound(screenManager.getBaseScene(),CSound.NHAN);
	}

	@Override
	public void onLoadTexture() {
		ScenceManager.getcRes().loadArrayTexture(CRes.highScoreArray);
	}

	@Override
	public void onUnloadAudio() {
		CSound.releaseSound(CSound.CHIEN_THANG);
		CSound.releaseSound(CSound.NHAN);
	}

	/**
	 * Clears the back flag the timer keeps setting, before the textures loaded in onLoadTexture
	 * are unloaded.
	 */
	@Override
	public void onUnloadTexture() {
		screenManager.getBaseScene().setBack(false);
		ScenceManager.getcRes().unloadArrayTexture(CRes.highScoreArray);
	}

	/**
	 * Pause and resume touch the music only when sound is on, matching onCreate, which starts it
	 * only under the same check.
	 */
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

	public Sprite getBg() {
		return bg;
	}

	public void setBg(Sprite bg) {
		this.bg = bg;
	}

	public Sprite getTitle() {
		return title;
	}

	public void setTitle(Sprite title) {
		this.title = title;
	}

	public QText[][] getScores() {
		return scores;
	}

	public void setScores(QText[][] scores) {
		this.scores = scores;
	}

	/**
	 * Static, so these reach the single popup state shared across instances of the screen.
	 */
	public static Medal getCurrentHh() {
		return currentHh;
	}

	public static void setCurrentHh(Medal currentHh) {
		HighScore.currentHh = currentHh;
	}

	public View[] getView() {
		return view;
	}

	public void setView(View[] view) {
		this.view = view;
	}

	public float getReleaseX() {
		return releaseX;
	}

	public void setReleaseX(float releaseX) {
		this.releaseX = releaseX;
	}

	public float getReleaseY() {
		return releaseY;
	}

	public void setReleaseY(float releaseY) {
		this.releaseY = releaseY;
	}

	/**
	 * Reads and writes the shared static flag; setting it nonzero starts a slide on the next timer
	 * tick and blocks touches until the slide ends.
	 */
	public int getIsMoving() {
		return isMoving;
	}

	public void setIsMoving(int isMoving) {
		HighScore.isMoving = isMoving;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * Starts CHIEN_THANG with true as the second argument, where the click sound elsewhere passes
	 * false; onPause and onResume manage it afterwards.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		if (BaseScene.ON) {
			CSound.playSound(CSound.CHIEN_THANG, true);
		}
	}

}
