package com.ps.game.redridinghood.screen;
import com.ps.game.redridinghood.object.Baby;
import com.ps.game.redridinghood.object.Bird;
import com.ps.game.redridinghood.object.Boom;
import com.ps.game.redridinghood.object.Buble;
import com.ps.game.redridinghood.object.Bush;
import com.ps.game.redridinghood.object.Cake;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.Hole;
import com.ps.game.redridinghood.object.Hunter;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Item;
import com.ps.game.redridinghood.object.Money;
import com.ps.game.redridinghood.object.Porcupine;
import com.ps.game.redridinghood.object.Wolf;
import com.ps.game.redridinghood.object.base.Player;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.MathHelper;
import com.ps.game.redridinghood.object.resource.helper.QChangeableText;
import com.ps.game.redridinghood.util.BgItem;
import com.ps.game.redridinghood.util.TiledButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

/**
 * All game state is static, so score, level, pause flag and spawn sets are shared by every
 * instance of this screen.
 */
public class Game extends BaseScreen implements IObjectConstant {
	private static int score;
	private static QChangeableText scoreText;
	/**
	 * Levels are counted from 1.
	 */
	private static int level = 1;
	public static Wolf wolf;
	public static ArrayList<BgItem> list;
	private static Sprite roadBar;
	private static Sprite position;
	private static Baby baby;
	private static int gameState;
	public static Player player;
	private static HashSet<Money> moneyList;
	private static HashSet<Cake> cakeList;
	private static HashSet<Boom> boomList;
	private static HashSet<Item> itemList;
	private static HashSet<Bush> bushList;
	private static HashSet<Bird> birdList;
	private static HashSet<Buble> bubList;
	private static HashSet<Hole> holeList;
	private static HashSet<Grow> growList;
	private static HashSet<Porcupine> porList;
	private static HashSet<Hunter> hunterList;
	private static float bgVeloc;
	private static QChangeableText coinText;
	private static Sprite coinIcon;
	private static QChangeableText cakeText;
	private static Sprite cakeIcon;
	private static QChangeableText ballText;
	private static Sprite ballIcon;
	private static QChangeableText clockText;
	private static Sprite clockIcon;
	private static Medal[] medal;
	private static TiledButton pause;
	public static boolean isPause = false;

	@Override
	public void release() {
		bScreen.getTopLayer().removeEntity(pause);
		wolf.release(screenManager.getBaseScene(),bScreen);
		baby.release(screenManager.getBaseScene(),bScreen);
		bScreen.getTopLayer().removeEntity(roadBar);
		bScreen.getTopLayer().removeEntity(position);
		bScreen.getTopLayer().removeEntity(scoreText);
		bScreen.getTopLayer().removeEntity(coinText);
		bScreen.getTopLayer().removeEntity(coinIcon);
		bScreen.getTopLayer().removeEntity(cakeText);
		bScreen.getTopLayer().removeEntity(cakeIcon);
		bScreen.getTopLayer().removeEntity(ballText);
		bScreen.getTopLayer().removeEntity(ballIcon);
		bScreen.getTopLayer().removeEntity(clockText);
		bScreen.getTopLayer().removeEntity(clockIcon);
		for (int i = 0; i < list.size(); i++) {
			list.get(i).release(bScreen);
		}
		// The loop bound is fixed at 9, so medal must hold at least nine entries.
		for (int i = 0; i < 9; i++) {
			bScreen.getTopLayer().removeEntity(medal[i].icon);
		}
		// Each object in every set is released one by one; the sets themselves are left unchanged.
		for (Boom b : boomList)
			b.release(screenManager.getBaseScene(),bScreen);
		for (Money m : moneyList)
			m.release(screenManager.getBaseScene(),bScreen);
		for (Cake c : cakeList)
			c.release(screenManager.getBaseScene(),bScreen);
		for (Item i : itemList)
			i.release(screenManager.getBaseScene(),bScreen);
		for (Bird b : birdList)
			b.release(screenManager.getBaseScene(),bScreen);
		for (Buble b : bubList)
			b.release(screenManager.getBaseScene(),bScreen);
		for (Bush b : bushList)
			b.release(screenManager.getBaseScene(),bScreen);
		for (Grow g : growList)
			g.release(screenManager.getBaseScene(),bScreen);
		for (Hole h : holeList)
			h.release(screenManager.getBaseScene(),bScreen);
		for (Porcupine p : porList)
			p.release(screenManager.getBaseScene(),bScreen);
		for (Hunter h : hunterList)
			h.release(screenManager.getBaseScene(),bScreen);
	}

	@Override
	public void unLoad() {
		pause.release();
		wolf.unLoad();
		baby.unLoad();
		BufferObjectManager.getActiveInstance().unloadBufferObject(roadBar.getVertexBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(position.getVertexBuffer());

		// Text objects hold a text texture buffer besides their vertex buffer, so both are
		// unloaded; the sprites only unload their vertex buffer here.
		BufferObjectManager.getActiveInstance().unloadBufferObject(scoreText.getmTextTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(scoreText.getVertexBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(coinText.getmTextTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(coinText.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(coinIcon.getVertexBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(cakeText.getmTextTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(cakeText.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(cakeIcon.getVertexBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(ballText.getmTextTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(ballText.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(ballIcon.getVertexBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(clockText.getmTextTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(clockText.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(clockIcon.getVertexBuffer());
		for (int i = 0; i < list.size(); i++) {
			list.get(i).unLoad();
		}
		// Same fixed bound of nine medals as in release.
		for (int i = 0; i < 9; i++) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(medal[i].icon.getVertexBuffer());
		}
		for (Boom b : boomList)
			b.unLoad();
		for (Money m : moneyList)
			m.unLoad();
		for (Cake c : cakeList)
			c.unLoad();
		for (Item i : itemList)
			i.unLoad();
		for (Bird b : birdList)
			b.unLoad();
		for (Buble b : bubList)
			b.unLoad();
		for (Bush b : bushList)
			b.unLoad();
		for (Grow g : growList)
			g.unLoad();
		for (Hole h : holeList)
			h.unLoad();
		for (Porcupine p : porList)
			p.unLoad();
		for (Hunter h : hunterList)
			h.unLoad();
	}

	public static boolean isPause() {
		return isPause;
	}

	public static void setPause(boolean isPause) {
		Game.isPause = isPause;
	}

	public static Player getPlayer() {
		return player;
	}

	public static void setPlayer(Player player) {
		Game.player = player;
	}

	public static int getLevel() {
		return level;
	}

	public static void setLevel(int level) {
		Game.level = level;
	}

	public static int getGameState() {
		return gameState;
	}

	public static void setGameState(int gameState) {
		Game.gameState = gameState;
	}

	public static int getScore() {
		return score;
	}

	public static void setScore(int score) {
		Game.score = score;
	}

	/**
	 * Fills the set passed in, which shadows the static field of the same name. Every coin spawned
	 * is made visible and given the current bgVeloc.
	 */
	public void genMoneyList(HashSet<Money> moneyList) {
		int ran = MathHelper.random(1, 5);
		float w = CRes.getTiledTextureRegion(CRes.TIEN).getTileWidth();
		float h = CRes.getTiledTextureRegion(CRes.TIEN).getTileHeight();
		float yMin = wolf.getNormalHigh();
		float yMax = wolf.getMaxHigh();
		Money m;
		// When the roll is a multiple of 3, five coins form a stack of two rows of two with one on
		// top; otherwise five coins run in a single row at ground height.
		if (ran % 3 == 0) {
			// Only directions 8 and 11 spawn anything: 8 spawns from x 900 onward, 11 from x -300.
			// Any other direction adds nothing.
			switch (wolf.getDirection()) {
			case 8:
				for (int i = 0; i < 2; i++) {
					// A null result means no pooled coin for this direction can be reused, so a
					// new one is built and added to the scene at layer 10; a reused coin is only
					// reset.
					m = getFirstMoney(8);
					if (m == null) {
						// Rows sit 7 + h apart starting at yMax; with h = 30 the rows are at yMax,
						// yMax + 37 and yMax + 74. Each pair in row i is pulled 10 * i toward the
						// middle, so the upper row is narrower.
						m = new Money(900 + i * 10, i * (7 + h) + yMax, 8);
						m.addToScene(bScreen,10);
						System.out.println("money new");
					}
					else {
						m.reset(900 + i * 10, i * (7 + h) + yMax, 8);
						System.out.println("reuse money");
					}
					// Pickups take the background speed so they scroll along with the scenery.
					m.setVx(bgVeloc);
					m.setVisible(true);
					moneyList.add(m);
					m = getFirstMoney(8);
					if (m == null) {
						// The right coin of each pair starts 2.5 tile widths after the left one;
						// with w = 40 that is x = 1000 in row 0 and 990 in row 1.
						m = new Money(900 + 2.5f * w - i * 10, i * (7 + h) + yMax, 8);
						m.addToScene(bScreen,10);
						System.out.println("money new");
					}
					else {
						m.reset(900 + 2.5f * w - i * 10, i * (7 + h) + yMax, 8);
						System.out.println("reuse money");
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					moneyList.add(m);
				}
				m = getFirstMoney(8);
				if (m == null) {
					// At 1.3 tile widths the top coin sits roughly over the middle of the pairs;
					// with w = 40 it lands at x = 952.
					m = new Money(900 + 1.3f * w, 2 * (7 + h) + yMax, 8);
					m.addToScene(bScreen,10);
					System.out.println("new money");
				}
				else {
					m.reset(900 + 1.3f * w, 2 * (7 + h) + yMax, 8);
					System.out.println("reuse money");
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				moneyList.add(m);
				break;
			case 11:
				for (int i = 0; i < 2; i++) {
					m = getFirstMoney(11);
					if (m == null) {
						m = new Money(-300 + i * 10, i * (7 + h) + yMax, 11);
						m.addToScene(bScreen,10);
						System.out.println("new money");
					}
					else {
						m.reset(-300 + i * 10, i * (7 + h) + yMax, 11);
						System.out.println("resuse money");
					}
					m.setVx(bgVeloc);
					moneyList.add(m);
					m.setVisible(true);
					m = getFirstMoney(11);
					if (m == null) {
						m = new Money(-300 + 2.5f * w - i * 10, i * (7 + h) + yMax, wolf.getDirection());
						m.addToScene(bScreen,10);
						System.out.println("new money");
					}
					else {
						m.reset(-300 + 2.5f * w - i * 10, i * (7 + h) + yMax, 11);
						System.out.println("reuse money");
					}
					m.setVx(bgVeloc);
					moneyList.add(m);
					m.setVisible(true);
				}
				m = getFirstMoney(11);
				if (m == null) {
					m = new Money(-300 + 1.3f * w, 2 * (7 + h) + yMax, 11);
					m.addToScene(bScreen,10);
					System.out.println("new money");
				}
				else {
					m.reset(-300 + 1.3f * w, 2 * (7 + h) + yMax, 11);
					System.out.println("reuse money");
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				moneyList.add(m);
				break;
			}
		}
		else {
			switch (wolf.getDirection()) {
			case 8:
				for (int i = 0; i < 5; i++) {
					m = getFirstMoney(8);
					if (m == null) {
						// Coins are spaced one tile width plus 15 apart; with w = 40 they start at
						// 900, 955, 1010, 1065 and 1120.
						m = new Money(900 + i * (w + 15), yMin, wolf.getDirection());
						m.addToScene(bScreen,10);
						System.out.println("money new");
					}
					else {
						m.reset(900 + i * (w + 15), yMin, wolf.getDirection());
						System.out.println("reuse money");
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					moneyList.add(m);
				}
				break;
			case 11:
				for (int i = 0; i < 5; i++) {
					m = getFirstMoney(11);
					if (m == null) {
						m = new Money(-300 + i * (w + 15), yMin, wolf.getDirection());
						m.addToScene(bScreen,10);
						System.out.println("money new");
					}
					else {
						m.reset(-300 + i * (w + 15), yMin, wolf.getDirection());
						System.out.println("reuse money");
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					moneyList.add(m);
				}
				break;
			}
		}
	}

	public void genCakeList(HashSet<Cake> cakeList) {
		// Same layouts and coordinates as genMoneyList, but the roll is drawn from 1 to 10, so the
		// chance of the stacked layout differs.
		int ran = MathHelper.random(1, 10);
		float w = CRes.getTiledTextureRegion(CRes.BANH).getTileWidth();
		float h = CRes.getTiledTextureRegion(CRes.BANH).getTileHeight();
		float yMin = wolf.getNormalHigh();
		float yMax = wolf.getMaxHigh();
		Cake m;
		if (ran % 3 == 0) {
			switch (wolf.getDirection()) {
			case 8:
				for (int i = 0; i < 2; i++) {
					m = getFirstCake(8);
					if (m == null) {
						m = new Cake(900 + i * 10, i * (7 + h) + yMax, 8);
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(900 + i * 10, i * (7 + h) + yMax, 8);
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					cakeList.add(m);
					m = getFirstCake(8);
					if (m == null) {
						m = new Cake(900 + 2.5f * w - i * 10, i * (7 + h) + yMax, 8);
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(900 + 2.5f * w - i * 10, i * (7 + h) + yMax, 8);
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					cakeList.add(m);
				}
				m = getFirstCake(8);
				if (m == null) {
					m = new Cake(900 + 1.3f * w, 2 * (7 + h) + yMax, 8);
					m.addToScene(bScreen,10);
				}
				else {
					m.reset(900 + 1.3f * w, 2 * (7 + h) + yMax, 8);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				cakeList.add(m);
				break;
			case 11:
				for (int i = 0; i < 2; i++) {
					m = getFirstCake(11);
					if (m == null) {
						m = new Cake(-300 + i * 10, i * (7 + h) + yMax, 11);
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(-300 + i * 10, i * (7 + h) + yMax, 11);
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					cakeList.add(m);
					m = getFirstCake(11);
					if (m == null) {
						m = new Cake(-300 + 2.5f * w - i * 10, i * (7 + h) + yMax, 11);
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(-300 + 2.5f * w - i * 10, i * (7 + h) + yMax, 11);
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					cakeList.add(m);
				}
				m = getFirstCake(11);
				if (m == null) {
					m = new Cake(-300 + 1.3f * w, 2 * (7 + h) + yMax, 11);
					m.addToScene(bScreen,10);
				}
				else {
					m.reset(-300 + 1.3f * w, 2 * (7 + h) + yMax, 11);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				cakeList.add(m);
				break;
			}
		}
		else {
			switch (wolf.getDirection()) {
			case 8:
				for (int i = 0; i < 5; i++) {
					m = getFirstCake(8);
					if (m == null) {
						m = new Cake(900 + i * (w + 15), yMin, wolf.getDirection());
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(900 + i * (w + 15), yMin, wolf.getDirection());
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					cakeList.add(m);
				}
				break;
			case 11:
				for (int i = 0; i < 5; i++) {
					m = getFirstCake(11);
					if (m == null) {
						m = new Cake(-300 + i * (w + 15), yMin, 11);
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(-300 + i * (w + 15), yMin, 11);
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					cakeList.add(m);
				}
				break;
			}
		}
	}

	/**
	 * Spawns exactly one bird per call, and only for direction 8 or 11.
	 */
	public void genBirdList(HashSet<Bird> birdList) {
		Bird m;
		float w = CRes.getTiledTextureRegion(CRes.CHIM).getTileWidth();
		// Birds spawn one wolf height plus 15 away from the wolf's current y.
		float yMin = wolf.getGlobalY() - wolf.getHeight() - 15;
		switch (wolf.getDirection()) {
		case 8:
				m = getFirstBird(8);
				if (m == null) {
					m = new Bird(w + 15 + 900, yMin, wolf.getDirection());
				}
				else {
					m.reset(w + 15 + 900, yMin, 8);
				}
				m.setVx(bgVeloc);
				m.addToScene(bScreen,13);
				m.setVisible(true);
				birdList.add(m);
			break;
		case 11:
				m = getFirstBird(11);
				if (m == null) {
					m = new Bird(w + 15 + -300, yMin, wolf.getDirection());
					m.addToScene(bScreen,10);
				}
				else {
					m.reset(w + 15 + -300, yMin, 11);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				birdList.add(m);
			break;
		}
	}

	public void genItemList(HashSet<Item> itemList, int type) {
		Item m;
		float h = 0;
		float yMax = wolf.getMaxHigh();
		// Types 1 to 3 each pick a texture height for the spawn offset; any other type leaves h at
		// 0, so the item spawns at yMax + 7.
		switch (type) {
		case 1:
			h = CRes.getTiledTextureRegion(CRes.GIAP).getTileHeight();
			break;
		case 2:
			h = CRes.getTiledTextureRegion(CRes.DONG_HO).getTileHeight();
			break;
		case 3:
			h = CRes.getTiledTextureRegion(CRes.AO_SIEU_NHAN).getTileHeight();
			break;
		}
		switch (wolf.getDirection()) {
		case 8:
				m = getFirstItem(8, type);
				if (m == null) {
					m = new Item(1000, h + 7 + yMax, type, 8);
					m.addToScene(bScreen, 10);
				}
				else {
					// reset takes no type; a reused item keeps the type it was looked up by in
					// getFirstItem.
					m.reset(1000, h + 7 + yMax, 8);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				itemList.add(m);
			break;
		case 11:
				m = getFirstItem(11, type);
				if (m == null) {
					m = new Item(-300, h + 7 + yMax, type, 11);
					m.addToScene(bScreen, 10);
				}
				else {
					m.reset(-300, h + 7 + yMax, 11);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				itemList.add(m);
			break;
		}
	}

	/**
	 * Spawns a single bubble per call, reusing a pooled one when getFirstBuble returns one.
	 */
	public void genBubbleList(HashSet<Buble> bubList) {
		Buble buble = null;
		float yMax = wolf.getMaxHigh();
		float yMin = wolf.getNormalHigh();
		float rH;
		// An even roll puts the bubble in the high lane at yMax + 10, an odd roll in the low lane
		// at yMin + 5.
		if (MathHelper.random(1, 18) % 2 == 0)
			rH = yMax + 10;
		else
			rH = yMin + 5;
		// Direction must be 8 or 11 here; with any other value buble is still null when setVisible
		// is called below.
		switch (wolf.getDirection()) {
		case 8:
				buble = getFirstBuble();
				if (buble == null) {
					buble = new Buble(900, rH, wolf.getDirection());
					buble.addToScene(bScreen,10);
				}
				else {
					buble.reset(900, rH, 8);
				}
				buble.setVx(bgVeloc);
			break;
		case 11:
				buble = getFirstBuble();
				if (buble == null) {
					buble = new Buble(-300, rH, wolf.getDirection());
					buble.addToScene(bScreen,10);
				}
				else {
					buble.reset(-300, rH, 11);
				}
				buble.setVx(bgVeloc);
			break;
		}
		buble.setVisible(true);
		bubList.add(buble);
	}

}
