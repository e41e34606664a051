package com.ps.game.redridinghood.screen;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Baby;
import com.ps.game.redridinghood.object.Bird;
import com.ps.game.redridinghood.object.Boom;
import com.ps.game.redridinghood.object.Buble;
import com.ps.game.redridinghood.object.Bush;
import com.ps.game.redridinghood.object.Cake;
import com.ps.game.redridinghood.object.Dummy;
import com.ps.game.redridinghood.object.Hunter;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Item;
import com.ps.game.redridinghood.object.Money;
import com.ps.game.redridinghood.object.Porcupine;
import com.ps.game.redridinghood.object.Wolf;
import com.ps.game.redridinghood.object.base.Player;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.object.resource.helper.QChangeableText;
import java.util.HashSet;
import java.util.Iterator;
import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Screen-wide game state is static, so it outlives any one instance. Each active set has a
 * matching pool ("Temp" set, or Forward/Back by direction). Finished objects are hidden and moved
 * into the pool, and later taken out again and reset instead of being created anew.
 */
public class Game extends BaseScreen implements IObjectConstant {

	private static Sprite clockIcon;
	private static int blood = 3, coin = 0, cake = 0, ball = 0, score = 0;
	public static int avaibleLevel;

	private static float bgVeloc;
	public static Player player;
	public static Wolf wolf;
	private static Baby baby;
	private static HashSet<Porcupine> porList, porListTempForward,
			porListTempBack;
	private static HashSet<Hunter> hunterList, hunterListTempForward,
			hunterListTempBack;
	private static HashSet<Buble> bubList, bubListTemp;
	private static HashSet<Cake> cakeList, cakeListTemp;
	private static HashSet<Money> moneyList, moneyListTemp;
	private static HashSet<Bird> birdList, birdListTempForward,
			birdListTempBack;
	private static HashSet<Item> itemList, itemListTemp;
	private static HashSet<Boom> boomListTemp;
	private static HashSet<Dummy> dummyList;
	private static HashSet<Bush> bushList;
	private static HashSet<Cake> lostList;

	private static int gameState;
	private static int level = 1;
	private static QChangeableText coinText, cakeText, ballText, scoreText;
	private static float currentRatio = 1;

	private static int clock;
	private static int cakeCounter = 0;
	private static int counter = 0;

	/**
	 * Only wolf directions 8 and 11 place a porcupine. Direction 8 spawns at x = 900, off the
	 * right edge of the 800-wide field, and 11 spawns at x = -100, off the left edge. Subtracting
	 * the tile height puts the porcupine's bottom on the wolf's global Y.
	 */
	public void genPorcupineList(HashSet<Porcupine> porSet) {
		Porcupine por = null;
		// reuse a pooled porcupine when one is free, otherwise create one
		switch (wolf.getDirection()) {
			case 8 :
				por = this.getFirstPorcupine(8);
				if (por == null) {
					por = new Porcupine(900, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.NHIM)
									.getTileHeight(), 8);
					// Only a newly created porcupine is attached to the scene, on layer 10. A
					// pooled one is already attached and only needs reset.
					por.addToScene(bScreen, 10);
				} else {
					por.reset(900, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.NHIM)
									.getTileHeight(), 8);

				}
				por.setVx(bgVeloc);
				break;
			case 11 :
				por = this.getFirstPorcupine(11);
				if (por == null) {
					por = new Porcupine(-100, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.NHIM)
									.getTileHeight(), 11);
					por.addToScene(bScreen, 10);
				} else {
					por.reset(-100, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.NHIM)
									.getTileHeight(), 11);
				}
				por.setVx(bgVeloc);
				break;
			default :
				break;
		}
		por.setVisible(true);
		porSet.add(por);
	}

	/**
	 * Same spawn rule as porcupines, but hunters start at -300 on the left and sit 10 pixels lower
	 * than the wolf's global Y minus their tile height.
	 */
	public void genHunterList(HashSet<Hunter> hunterSet) {
		Hunter h = null;
		// reuse a pooled hunter when one is free, otherwise create one
		switch (wolf.getDirection()) {
			case 8 :
				h = this.getFirstHunter(8);
				if (h == null) {
					h = new Hunter(900, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.THO_SAN)
									.getTileHeight()
							+ 10, 8);
					h.addToScene(bScreen, 11);
				} else {
					h.reset(900, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.THO_SAN)
									.getTileHeight()
							+ 10, 8);

				}
				h.setVx(bgVeloc);
				break;
			case 11 :
				h = this.getFirstHunter(11);
				if (h == null) {
					h = new Hunter(-300, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.THO_SAN)
									.getTileHeight()
							+ 10, 11);
					h.addToScene(bScreen, 11);
				} else {
					h.reset(-300, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.THO_SAN)
									.getTileHeight()
							+ 10, 11);
				}
				h.setVx(bgVeloc);
				break;
			default :
				break;
		}
		h.setVisible(true);
		hunterSet.add(h);
	}

	/**
	 * The state argument is ignored. This returns any pooled coin, since a HashSet has no order,
	 * and removes it so it cannot be handed out twice. Returns null when the pool is empty.
	 */
	public Money getFirstMoney(int state) {
		Money m = null;
		if (!moneyListTemp.isEmpty()) {
			Iterator<Money> set = moneyListTemp.iterator();
			if (set.hasNext()) {
				m = set.next();
				set.remove();
			}
		}
		return m;
	}

	public Cake getFirstCake(int state) {
		Cake c = null;
		if (!cakeListTemp.isEmpty()) {
			Iterator<Cake> set = cakeListTemp.iterator();
			if (set.hasNext()) {
				c = set.next();
				set.remove();
			}
		}
		return c;
	}

	public Boom getFirstBoom(int state) {
		Boom b = null;
		if (!boomListTemp.isEmpty()) {
			Iterator<Boom> set = boomListTemp.iterator();
			if (set.hasNext()) {
				b = set.next();
				set.remove();
			}
		}
		return b;
	}

	/**
	 * Returns the first pooled item of the given type, or null if none matches. The null reset on
	 * a mismatch stops a non-matching last element from being returned.
	 */
	public Item getFirstItem(int state, int type) {
		Item i = null;
		if (!itemListTemp.isEmpty()) {
			Iterator<Item> set = itemListTemp.iterator();
			while (set.hasNext()) {
				i = set.next();
				if (i.getType() == type) {
					set.remove();
					break;
				} else {
					i = null;
				}
			}
		}
		return i;
	}

	/**
	 * Porcupines are pooled per direction (8 forward, 11 back), so a spawn only reuses one from
	 * the same side. Any other state returns null.
	 */
	public Porcupine getFirstPorcupine(int state) {
		Porcupine p = null;
		switch (state) {
			case 8 :
				if (!porListTempForward.isEmpty()) {
					Iterator<Porcupine> set = porListTempForward
							.iterator();
					if (set.hasNext()) {
						p = set.next();
						set.remove();
					}
				}
				break;
			case 11 :
				if (!porListTempBack.isEmpty()) {
					Iterator<Porcupine> set = porListTempBack
							.iterator();
					if (set.hasNext()) {
						p = set.next();
						set.remove();
					}
				}
				break;

			default :
				break;
		}
		return p;

	}

	public Bird getFirstBird(int state) {
		Bird b = null;
		switch (state) {
			case 8 :
				if (!birdListTempForward.isEmpty()) {
					Iterator<Bird> set = birdListTempForward.iterator();
					if (set.hasNext()) {
						b = set.next();
						set.remove();
					}
				}
				break;
			case 11 :
				if (!birdListTempBack.isEmpty()) {
					Iterator<Bird> set = birdListTempBack.iterator();
					if (set.hasNext()) {
						b = set.next();
						set.remove();
					}
				}
				break;

			default :
				break;
		}
		return b;

	}

	public Hunter getFirstHunter(int state) {
		Hunter b = null;
		switch (state) {
			case 8 :
				if (!hunterListTempForward.isEmpty()) {
					Iterator<Hunter> set = hunterListTempForward
							.iterator();
					if (set.hasNext()) {
						b = set.next();
						set.remove();
					}
				}
				break;
			case 11 :
				if (!hunterListTempBack.isEmpty()) {
					Iterator<Hunter> set = hunterListTempBack
							.iterator();
					if (set.hasNext()) {
						b = set.next();
						set.remove();
					}
				}
				break;
			default :
				break;
		}
		return b;

	}

	public Buble getFirstBuble() {
		Buble b = null;

		if (!bubListTemp.isEmpty()) {
			Iterator<Buble> set = bubListTemp.iterator();
			if (set.hasNext()) {
				b = set.next();
				set.remove();
			}
		}
		return b;
	}

	public static int getAvaibleLevel() {
		return avaibleLevel;
	}

	public static void setAvaibleLevel(int avaibleLevel) {
		Game.avaibleLevel = avaibleLevel;
	}

	/**
	 * State 17 marks a finished coin. It is pooled and removed through the iterator, because
	 * removing from the set directly while iterating would throw.
	 */
	private void updateMoneyList() {
		Iterator<Money> set = moneyList.iterator();
		while (set.hasNext()) {
			Money m = set.next();
			if (m.getState() == 17) {
				moneyListTemp.add(m);
				m.setVisible(false);
				set.remove();
			} else {
				if (m.getState() == 6) {
					// State 6 is the magnet state, where the coin homes in on the wolf instead of
					// scrolling.
					m.move(wolf);
				} else {
					m.move(m.getVx(), 0);
				}
				if (m.collidedBody(wolf)) {
					// Switching to state 2 ensures a coin still overlapping the wolf on later
					// frames is counted only once. Nothing is collected unless gameState is 2.
					if ((m.getState() == 1 || m.getState() == 6)
							&& gameState == 2) {
						m.setState(2);
						if (BaseScene.ON) {
							CSound.playSound(CSound.AN_TIEN, false);
						}
						coin++;
						BaseScene.coin++;
						coinText.setText(String.valueOf(coin));
					}
				}
				// update state
				m.updateFrame();

				switch (m.getDirection()) {
					case 8 :
						// A coin leaving the screen is marked 17 here and is pooled on the next
						// update.
						if (m.getX() <= -m.getMainShowingSprite().getWidth()) {
							m.setState(17);
						}
						break;
					case 11 :
						if (m.getX() >= 800) {
							m.setState(17);
						}
						break;
					default :
						break;
				}
			}
		}
	}

	/**
	 * Only the first owned magnet upgrade applies. Super magnet pulls during armour or wolf state
	 * 9, the shirt magnet only in state 9, and the armour magnet only during armour. Only
	 * uncollected coins (state 1) are switched to 6.
	 */
	private void checkAttract() {
		if (ScenceManager.getHighScore().hasSuperMagnet()) {
			if (wolf.isHasAmour() || wolf.getState() == 9) {
				Iterator<Money> set = moneyList.iterator();
				while (set.hasNext()) {
					Money m = set.next();
					if (m.getState() == 1) {
						m.setState(6);
					}
				}
			}
		} else if (ScenceManager.getHighScore().hasShirtMagnet()) {
			if (wolf.getState() == 9) {
				Iterator<Money> set = moneyList.iterator();
				while (set.hasNext()) {
					Money m = set.next();
					if (m.getState() == 1) {
						m.setState(6);
					}
				}
			}
		} else if (ScenceManager.getHighScore().hasAmourMagnet()) {
			if (wolf.isHasAmour()) {
				Iterator<Money> set = moneyList.iterator();
				while (set.hasNext()) {
					Money m = set.next();
					if (m.getState() == 1) {
						m.setState(6);
					}
				}
			}
		}
	}

	private void updateCakeList() {
		Iterator<Cake> cakeIt = cakeList.iterator();
		while (cakeIt.hasNext()) {
			Cake cakeItem = cakeIt.next();
			if (cakeItem.getState() == 17) {
				cakeItem.setVisible(false);
				cakeListTemp.add(cakeItem);
				cakeIt.remove();
			} else {
				if (cakeItem.getState() == 1) {
					cakeItem.move(cakeItem.getVx(), 0);
				} else if (cakeItem.getState() == 2) {
					cakeItem.moveTo(scoreText.getX(), scoreText.getY());
				}
				if (cakeItem.collidedBody(wolf)) {
					if (cakeItem.getState() == 1
							&& gameState == 2) {
						cakeItem.setState(2);
						if (BaseScene.ON) {
							CSound.playSound(CSound.AN_BANH, false);
						}
						cake++;
						// The compound assignment adds the float product and truncates the sum
						// back to int. With ratio 1.25 and score 0, the result is 12, not 12.5.
						score += 10 * currentRatio;
						// textural update
						cakeText.setText(String.valueOf(cake));
						scoreText.setText(String.valueOf(score));
						// player score
						player.setScore(score);
						// no transform on levels 5 and 10
						if (level != 5 && level != 10) {
							// check if need transforming
							if (updateTransform(false)) {
								counter = 0;
								cakeCounter = 0;
							}
						}
					}
				}
				// update state
				cakeItem.updateFrame();

				switch (cakeItem.getDirection()) {
					case 8 :
						if (cakeItem.getX() <= -cakeItem.getMainShowingSprite()
								.getWidth()) {
							cakeItem.setState(17);
						}
						// A cake whose sprite Y has reached the score text's Y is finished and
						// hidden at once.
						if (cakeItem.getMainShowingSprite().getY() >= scoreText
								.getY()) {
							cakeItem.setState(17);
							cakeItem.setVisible(false);
						}
						break;
					case 11 :
						if (cakeItem.getX() >= 800) {
							cakeItem.setState(17);
						}
						if (cakeItem.getMainShowingSprite().getY() >= scoreText
								.getY()) {
							cakeItem.setState(17);
							cakeItem.setVisible(false);
						}
						break;
					default :
						break;
				}

			}
		}
	}

	private void updateBirdList() {
		boolean isLoop = false;
		Iterator<Bird> birdIt = birdList.iterator();
		while (birdIt.hasNext()) {
			Bird bird = birdIt.next();
			// Finished birds are pooled by direction. A bird with any other direction leaves the
			// active set without being pooled. The continue skips collision for a removed bird.
			if (bird.getState() == 17) {
				switch (bird.getDirection()) {
					case 8 :
						birdListTempForward.add(bird);
						break;
					case 11 :
						birdListTempBack.add(bird);
						break;
					default :
						break;
				}

				bird.setVisible(false);
				birdIt.remove();
				continue;
			} else {
				switch (bird.getState()) {
					case 1 :
					case 12 :
						// States 1 and 12 fly at twice the scroll speed. State 2, set after a hit,
						// climbs 15 pixels per frame.
						bird.move(bird.getVx() * 2, 0);
						break;
					case 2 :
						bird.move(bird.getVx(), -15);
						break;
					default :
						break;
				}
			}
			if (bird.collidedBody(wolf)) {
				if (bird.getState() == 1 && gameState == 2) {
					bird.setState(2);
					// if have cake in hand make lose cake
					if (cake > 0 && !wolf.isHasAmour()
							&& wolf.getState() != 4
							&& wolf.getState() != 19) {
						// make cake drop when cake>0
						Cake c = new Cake(wolf.getMainShowingSprite().getX()
								+ (wolf.getMainShowingSprite().getWidth()),
								wolf.getMainShowingSprite().getY(),
								9);
						lostList.add(c);
						c.addToScene(bScreen, 20);
						cake--;
						cakeText.setText(String.valueOf(cake));

						if (level != 5 && level != 10) {

							// check if need transforming
							if (updateTransform(true)) {
								// isLoop limits the counter reset to once per update, even when
								// several birds hit in the same frame.
								if (!isLoop) {
									counter = 0;
									isLoop = true;
								}
							}
						}
					}
					// The wolf is hit even with armour. States 1, 5, 9, 10 and 18 map to 20, 22,
					// 21, 23 and 24, and any other state is left unchanged.
					switch (wolf.getState()) {
						case 1 :
							wolf.setState(20);
							break;
						case 5 :
							wolf.setState(22);
							break;
						case 9 :
							wolf.setState(21);
							break;
						case 10 :
							wolf.setState(23);
							break;
						case 18 :
							wolf.setState(24);
							break;
						default :
							break;
					}
					if (BaseScene.ON) {
						CSound.playSound(CSound.VA_DONG_VAT, false);
					}
					// On levels 5 and 10 a single bird hit sets blood to 0.
					if (level == 5 || level == 10) {
						blood = 0;
					}

				}
			}
			bird.updateFrame();
			// check collide between bird to baby
			baby.checkDistance(bird);
			switch (bird.getDirection()) {
				case 8 :
					if (bird.getX() <= -bird.getMainShowingSprite().getWidth()) {
						bird.setState(17);
					}
					break;
				case 11 :
					if (bird.getX() >= 800) {
						bird.setState(17);
					}
					break;
				default :
					break;
			}

		}
	}

	private void updateItemList() {
		Iterator<Item> set = itemList.iterator();
		while (set.hasNext()) {
			Item item = set.next();
			if (item.getState() == 17) {
				item.setVisible(false);
				itemListTemp.add(item);
				set.remove();
			} else {

				if (item.getType() == 2) {
					if (item.getState() == 2) {
						// After pickup, only clock items (type 2) fly to the clock icon. Other
						// types keep scrolling until they leave the screen.
						item.moveTo(clockIcon.getX(), clockIcon.getY());
					} else {
						item.move(item.getVx(), 0);
					}
				} else {
					item.move(item.getVx(), 0);
				}

				if (item.collidedBody(wolf)) {
					if (item.getState() == 1 && gameState == 2) {
						item.setState(2);
						switch (item.getType()) {
							case 1 :
								wolf.setHasAmour(true);
								// Start and current armour clocks begin equal, so the armour's
								// elapsed time starts at zero.
								wolf.setAmourStartClock(System
										.currentTimeMillis());
								wolf.setAmourCurrentClock(wolf
										.getAmourStartClock());
								wolf.getCurrentSize().getRing()
										.setVisible(true);

								if (BaseScene.ON) {
									CSound.playSound(CSound.AN_KHIEN, false);
								}
								break;
							case 2 :
								if (BaseScene.ON) {
									CSound.playSound(CSound.AN_DONG_HO, false);
								}
								// Clock upgrade levels 0 to 3 add 2, 4, 10 or 15 to the clock. Any
								// other level adds nothing.
								switch (ScenceManager.getHighScore()
										.getClockLevel()) {
									case 0 :
										clock += 2;
										break;
									case 1 :
										clock += 4;
										break;
									case 2 :
										clock += 10;
										break;
									case 3 :
										clock += 15;
										break;
									default :
										break;
								}

								break;

							case 3 :
								// Wolf state 9 is the state the shirt and super magnets react to
								// in checkAttract.
								wolf.setState(9);
								if (BaseScene.ON) {
									CSound.playSound(CSound.AN_AO, false);
								}
								break;
							default :
								break;
						}
					}
				}
				item.updateFrame();
				switch (item.getDirection()) {
					case 8 :
						if (item.getX() <= -item.getMainShowingSprite()
								.getWidth()) {
							item.setState(17);
						}
						if (item.getMainShowingSprite().getY() >= clockIcon
								.getY()) {
							item.setState(17);
						}
						break;
					case 11 :
						if (item.getX() >= 800) {
							item.setState(17);
						}
						if (item.getMainShowingSprite().getY() >= clockIcon
								.getY()) {
							item.setState(17);
						}
						break;
					default :
						break;
				}
			}
		}
	}

	private void updateBubbleList() {
		Iterator<Buble> set = bubList.iterator();
		while (set.hasNext()) {
			Buble b = set.next();
			if (b.getState() == 17) {
				b.setVisible(false);
				bubListTemp.add(b);
				set.remove();
				continue;
			} else {
				switch (b.getState()) {
					case 1 :
						b.move(b.getVx(), 0);
						break;
					case 2 :
						// A collected bubble rises 20 pixels per frame and is finished once its
						// sprite is 50 pixels above the top.
						b.move(0, -20);
						if (b.getMainShowingSprite().getY() <= -50) {
							b.setState(17);
						}
						break;
					default :
						break;
				}
			}
			if (b.collidedBody(wolf)) {
				if (b.getState() == 1 && gameState == 2) {
					if (BaseScene.ON) {
						CSound.playSound(CSound.AN_BONG, false);
					}
					b.setState(2);
					ball++;
					score += 10 * currentRatio;
					// textural update
					ballText.setText(String.valueOf(ball));
					scoreText.setText(String.valueOf(score));
					// player score
					player.setScore(score);
				}
			}
			b.updateFrame();

			switch (b.getDirection()) {
				case 8 :
					if (b.getX() <= -b.getMainShowingSprite().getWidth()) {
						b.setState(17);
					}
					break;
				case 11 :
					if (b.getX() >= 800) {
						b.setState(17);
					}
					break;
				default :
					break;
			}
		}
	}

	/**
	 * Dummies are not pooled. At state 17 they are released from the scene and unloaded.
	 */
	public void updateDummyList() {
		boolean isLoop = false;
		Iterator<Dummy> dummyIt = dummyList.iterator();
		while (dummyIt.hasNext()) {
			Dummy dm = dummyIt.next();
			if (dm.getState() == 17) {

				dm.release(screenManager.getBaseScene(), bScreen);
				dm.unLoad();
				dummyIt.remove();
				continue;
			} else {
				dm.move(bgVeloc, 0);
			}
			baby.checkDistance(dm);
			if (dm.collidedBody(wolf)) {
				if (dm.getState() == 1 && gameState == 2) {
					dm.setState(2);
					if (cake > 0 && !wolf.isHasAmour()
							&& wolf.getState() != 4
							&& wolf.getState() != 19) {
						// make cake drop when cake>0
						Cake c = new Cake(wolf.getMainShowingSprite().getX()
								+ (wolf.getMainShowingSprite().getWidth()),
								wolf.getMainShowingSprite().getY(),
								9);
						lostList.add(c);
						c.addToScene(bScreen, 20);
						cake--;
						cakeText.setText(String.valueOf(cake));
						if (level != 5 && level != 10) {

							// check if need transforming
							if (updateTransform(true)) {
								if (!isLoop) {
									counter = 0;
									isLoop = true;
								}
							}
						}
					}
					switch (wolf.getState()) {
						case 1 :
							wolf.setState(20);
							break;
						case 5 :
							wolf.setState(22);
							break;
						case 9 :
							wolf.setState(21);
							break;
						case 10 :
							wolf.setState(23);
							break;
						case 18 :
							wolf.setState(24);
							break;
						default :
							break;
					}
					if (BaseScene.ON) {
						CSound.playSound(CSound.VA_CHUONG_NGAI, false);
					}

				}
			}
			dm.updateFrame();
			switch (dm.getDirection()) {
				case 8 :
					// Leaving the screen sets state 1, not 17, so this does not finish the dummy
					// and it can collide again.
					if (dm.getX() <= -dm.getMainShowingSprite().getWidth()) {
						dm.setState(1);
					}
					break;
				case 11 :
					if (dm.getX() >= 800) {
						dm.setState(1);
					}
					break;
				default :
					break;
			}
		}
	}

	/**
	 * Bushes follow the dummy rules. Unlike birds, they reset counter on every transform without
	 * the isLoop guard, and never zero blood on levels 5 and 10.
	 */
	public void updateBushList() {
		Iterator<Bush> set = bushList.iterator();
		while (set.hasNext()) {
			Bush b = set.next();
			if (b.getState() == 17) {

				b.release(screenManager.getBaseScene(), bScreen);
				b.unLoad();
				set.remove();
				continue;
			} else {
				b.move(bgVeloc, 0);
			}
			baby.checkDistance(b);
			if (b.collidedBody(wolf)) {
				if (b.getState() == 1 && gameState == 2) {
					b.setState(2);
					if (cake > 0 && !wolf.isHasAmour()
							&& wolf.getState() != 4
							&& wolf.getState() != 19) {
						// make cake drop when cake>0
						Cake c = new Cake(wolf.getMainShowingSprite().getX()
								+ (wolf.getMainShowingSprite().getWidth()),
								wolf.getMainShowingSprite().getY(),
								9);
						lostList.add(c);
						c.addToScene(bScreen, 20);
						cake--;
						cakeText.setText(String.valueOf(cake));

						if (level != 5 && level != 10) {

							// check if need transforming
							if (updateTransform(true)) {
								counter = 0;
							}
						}
					}
					switch (wolf.getState()) {
						case 1 :
							wolf.setState(20);
							break;
						case 5 :
							wolf.setState(22);
							break;
						case 9 :
							wolf.setState(21);
							break;
						case 10 :
							wolf.setState(23);
							break;
						case 18 :
							wolf.setState(24);
							break;
						default :
							break;
					}
					if (BaseScene.ON) {
						CSound.playSound(CSound.VA_CHUONG_NGAI, false);
					}

				}
			}
			b.updateFrame();
			switch (b.getDirection()) {
				case 8 :
					if (b.getX() <= -b.getMainShowingSprite().getWidth()) {
						b.setState(1);
					}
					break;
				case 11 :
					if (b.getX() >= 800) {
						b.setState(1);
					}
					break;
				default :
					break;
			}
		}
	}

}
