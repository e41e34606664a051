package com.ps.game.redridinghood.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Bush;
import com.ps.game.redridinghood.object.Dummy;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.Hole;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Wolf;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.base.Player;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.MathHelper;
import com.ps.game.redridinghood.object.resource.helper.QChangeableText;

import java.util.ArrayList;
import java.util.HashSet;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Game extends BaseScreen implements IObjectConstant {
	/**
	 * These are sets, so adding the same object twice keeps only one entry.
	 */
	private static HashSet<Dummy> dummyList;
	private static HashSet<Bush> bushList;
	private static HashSet<Grow> growList;
	private static HashSet<Hole> holeList;

	public static Player player;
	public static Wolf wolf;

	private static int ball;
	private static int cake;
	private static int score;
	// Giờ chơi
	private static int clock;
	private static QChangeableText clockText;
	StringBuffer str; // clock mm:ss

	private static int maxMoneyPerLevel = 0;
	public static boolean isGameOver = false;

	public static int currentGoal = -1;

	private static float babyY;
	public static boolean isVictory = false;
	public static boolean isPause = false;

	private static int level = 1;
	private static float currentRatio = 1;
	private static Medal[] medal;

	private static class Medal {
		int state = 1; // 1 : unvisible , 2 : rot-len
		AnimatedSprite icon;

		public Medal(int indexRes) {
			icon = new AnimatedSprite(90, 4, CRes
					.getTiledTextureRegion(indexRes));
			icon.setVisible(false);
		}

		/**
		 * A shown medal falls 15 px per update and hides again once y reaches 480. From its start
		 * y of 4 that takes 32 updates, since 4 + 32 * 15 = 484.
		 */
		public void update() {
			if (state == 2) {
				icon.setVisible(true);
				icon.setPosition(icon.getX(), icon.getY() + 15);
				if (icon.getY() >= 480) {
					state = 1;
					icon.setVisible(false);
				}
			}
		}
	}

	public static int map; // Sinh map chỉ trong một vùng mà thôi

	public static int mapCounter = 50;
	public static AnimatedBaseObject minXObject;
	public static AnimatedBaseObject maxXObject;

	public static ArrayList<AnimatedBaseObject> backListObject;
	public static ArrayList<AnimatedBaseObject> forwardListObject;

	private UIHandler uiHandler;

	/**
	 * Each chain is if / else-if, so one call grants at most one cake medal and one ball medal.
	 * Any other medal still reached is granted on a later call. The BaseScene flags make each
	 * medal fire only once.
	 */
	public void checkGoal() {
		// The cake checks run in the order 50, 20, 40. If cake jumps straight to 50 or more, the
		// first medal goes out on this call and the other two on the next calls.
		if (!BaseScene.CAKE_1000 && cake >= 50) {
			BaseScene.CAKE_1000 = true;
			// KHEN THUONG //
			ScenceManager.getHighScore().putAN1000BANH();
			currentGoal = 3;
			score += 500;
			medal[3].state = 2;
		} else if (!BaseScene.CAKE_200 && cake >= 20) {
			BaseScene.CAKE_200 = true;
			// KHEN THUONG //
			ScenceManager.getHighScore().putAN200BANH();
			currentGoal = 5;
			score += 500;
			medal[5].state = 2;
		} else if (!BaseScene.CAKE_500 && cake >= 40) {
			BaseScene.CAKE_500 = true;
			// KHEN THUONG //
			ScenceManager.getHighScore().putAN500BANH();
			currentGoal = 4;
			medal[4].state = 2;
		}

		// Ball medals also raise currentRatio, to 2.0 at 15 and 1.5 at 10. Whichever of these two
		// is granted last sets the final value.
		if (!BaseScene.BALL_150 && ball >= 20) {

			BaseScene.BALL_150 = true;
			// KHEN THUONG //
			ScenceManager.getHighScore().putCUU150BONG();
			currentGoal = 6;
			score += 1000;
			medal[6].state = 2;
		} else if (!BaseScene.BALL_100 && ball >= 15) {

			BaseScene.BALL_100 = true;
			// KHEN THUONG //
			ScenceManager.getHighScore().putCUU100BONG();
			currentGoal = 7;
			medal[7].state = 2;
			currentRatio = 2.0f;
		} else if (!BaseScene.BALL_50 && ball >= 10) {

			BaseScene.BALL_50 = true;
			// KHEN THUONG //
			ScenceManager.getHighScore().putCUU50BONG();
			currentGoal = 8;
			medal[8].state = 2;
			currentRatio = 1.5f;
		}
	}

	/**
	 * Splits the clock seconds into minutes and seconds, for example 125 gives "2 : 5". Seconds
	 * are not zero-padded. The shared buffer is cleared first so each call replaces the text
	 * instead of appending to it.
	 */
	public void calculateTime() {
		int minute = clock / 60;
		int second = clock - minute * 60;

		str.delete(0, str.length());
		str.append(minute).append(" : ").append(second);
		clockText.setText(str.toString());
	}

	/**
	 * Danh gia xep hang
	 */
	public int rate() { // Xếp hạng người chơi
		// Without clock time the rank uses the raw score. Otherwise it uses the integer average
		// (score + clock * 2) / 3: score 1000 with clock 300 gives 1600 / 3 = 533, which is rank
		// 1. A value of 800 or more is rank 2 and 1200 or more is rank 3.
		int avar = player.getScore();
		if (clock != 0)
			avar = (player.getScore() + clock * 2) / 3;
		System.out.println("rate : " + avar);
		if (avar >= 1200)
			return 3;

		if (avar >= 800)
			return 2;
		return 1;
	}

	/**
	 * Phuong thuc sinh map
	 */
	public void generateMap() {
		int random = 0;
		int type = 0;
		int[] combination = null;
		map++;
		if (backListObject.isEmpty()) {
			if (map >= mapCounter) {

				map = 0;
				// The counter has already been reset here, so skipping a generation while the wolf
				// is within 100 px of the span from minXObject to maxXObject delays the next try
				// by a full mapCounter calls.
				if ((wolf.getMainShowingSprite().getX() > minXObject.getX() - 100)
						&& wolf.getMainShowingSprite().getX() < maxXObject
								.getX() + 100)
					return;

				// There is no case for level 5, so at that level this call adds nothing to the
				// lists.
				switch (level) {
				case 1:
					type = MathHelper.random(57, 59);
					combination = Combination.getCombination(type);
					if (combination != null) {
						for (int i = 0; i < combination.length; ++i) {
							Combination.generateObject(combination[i],
									backListObject, forwardListObject);
						}
					}
					break;
				case 2:
					type = MathHelper.random(57, 60);
					combination = Combination.getCombination(type);
					if (combination != null) {
						for (int i = 0; i < combination.length; ++i) {
							Combination.generateObject(combination[i],
									backListObject, forwardListObject);
						}
					}
					break;
				case 3:
					random = MathHelper.random(1, 3);
					switch (random) {
					case 1:
						type = MathHelper.random(57, 60);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					case 2:
						type = MathHelper.random(1, 7);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					case 3:
						// The TH counters cap how many times a group can be picked. They are only
						// incremented here, so the cap holds across calls until something else
						// resets them.
						if (Combination.TH1115 < 3) {
							Combination.TH1115++;
							type = MathHelper.random(11, 15);
							combination = Combination.getCombination(type);
							if (combination != null) {
								for (int i = 0; i < combination.length; ++i) {
									Combination.generateObject(combination[i],
											backListObject, forwardListObject);
								}
							}
						}
						break;
					}
					break;
				case 4:
					random = MathHelper.random(1, 3);
					switch (random) {
					case 1:
						if (Combination.TH0107 < 3) {
							Combination.TH0107++;
							type = MathHelper.random(1, 7);
							combination = Combination.getCombination(type);
							if (combination != null) {
								for (int i = 0; i < combination.length; ++i) {
									Combination.generateObject(combination[i],
											backListObject, forwardListObject);
								}
							}
						}
						break;
					case 2:
						type = MathHelper.random(11, 15);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					case 3:
						type = MathHelper.random(57, 60);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					}
					break;
				case 6:
					random = MathHelper.random(1, 4);
					switch (random) {
					case 1:
						type = MathHelper.random(11, 15);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					case 2:
						if (Combination.TH2124 < 3) {
							Combination.TH2124++;
							type = MathHelper.random(21, 24);
							combination = Combination.getCombination(type);
							if (combination != null) {
								for (int i = 0; i < combination.length; ++i) {
									Combination.generateObject(combination[i],
											backListObject, forwardListObject);
								}
							}
						}
						break;

					case 3:
						if (Combination.TH3138 < 2) {
							Combination.TH3138++;
							type = MathHelper.random(31, 38);
							combination = Combination.getCombination(type);
							if (combination != null) {
								for (int i = 0; i < combination.length; ++i) {
									Combination.generateObject(combination[i],
											backListObject, forwardListObject);
								}
							}
						}
						break;

					case 4:
						type = MathHelper.random(57, 60);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					}
					break;
				case 7:
					random = MathHelper.random(21, 24);
					switch (random) {
					case 1:
						type = MathHelper.random(21, 24);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					case 2:
						type = MathHelper.random(31, 38);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					case 3:
						combination = Combination.getCombination(41);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					case 4:
						type = MathHelper.random(57, 60);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					}
					break;
				case 8:
					random = MathHelper.random(1, 4);
					switch (random) {
					case 1:
						type = MathHelper.random(31, 38);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					case 2:
						if (Combination.TH3138 < 5) {
							Combination.TH3138++;
							type = MathHelper.random(31, 38);
							combination = Combination.getCombination(type);
							if (combination != null) {
								for (int i = 0; i < combination.length; ++i) {
									Combination.generateObject(combination[i],
											backListObject, forwardListObject);
								}
							}
						}
						break;
					case 3:
						if (Combination.TH4145 < 2) {
							Combination.TH4145++;
							type = MathHelper.random(41, 45);
							combination = Combination.getCombination(type);
							if (combination != null) {
								for (int i = 0; i < combination.length; ++i) {
									Combination.generateObject(combination[i],
											backListObject, forwardListObject);
								}
							}
						}
						break;
					case 4:
						type = MathHelper.random(57, 60);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					}
					break;
				case 9:
					random = MathHelper.random(1, 5);
					switch (random) {
					case 1:
						type = MathHelper.random(21, 24);
						combination = Combination.getCombination(type);
						if (combination != null) {
							for (int i = 0; i < combination.length; ++i) {
								Combination.generateObject(combination[i],
										backListObject, forwardListObject);
							}
						}
						break;
					case 2:
						if (Combination.TH3138 < 5) {

							type = MathHelper.random(31, 38);
							combination = Combination.getCombination(type);
							if (combination != null) {
								for (int i = 0; i < combination.length; ++i) {
									Combination.generateObject(combination[i],
											backListObject, forwardListObject);
								}
							}
						}
						break;
					case 3:
						if (Combination.TH4145 < 2) {
							Combination.TH4145++;
							type = MathHelper.random(41, 45);
							combination = Combination.getCombination(type);
							if (combination != null) {
								for (int i = 0; i < combination.length; ++i) {
									Combination.generateObject(combination[i],
											backListObject, forwardListObject);
								}
							}
						}
						break;
					case 4:
						if (Combination.TH5156 < 2) {
							Combination.TH5156++;
							type = MathHelper.random(51, 56);
							combination = Combination.getCombination(type);
							if (combination != null) {
								for (int i = 0; i < combination.length; ++i) {
									Combination.generateObject(combination[i],
											backListObject, forwardListObject);
								}
							}
						}
						break;
					}
					break;
				}
				// Inside this block, map is this local object and not the static int counter
				// above.
				AnimatedBaseObject map = null;
				// 8 and 11 are the wolf's two walking directions
				switch (wolf.getDirection()) {
				case 8:
					if (!forwardListObject.isEmpty()) {
						map = forwardListObject.remove(0);
						// Because this is else-if, an object is checked against maxXObject only
						// when it did not become the new minXObject.
						if (minXObject.getMainShowingSprite().getX() > map
								.getMainShowingSprite().getX())
							minXObject = map;
						else if (maxXObject.getMainShowingSprite().getX() < map
								.getMainShowingSprite().getX())
							maxXObject = map;
					}
					break;
				case 11:
					if (!backListObject.isEmpty()) {
						map = backListObject.remove(0);
						if (minXObject.getMainShowingSprite().getX() > map
								.getMainShowingSprite().getX())
							minXObject = map;
						else if (maxXObject.getMainShowingSprite().getX() < map
								.getMainShowingSprite().getX())
							maxXObject = map;
					}
					break;
				}

				// The draw layer depends on the type: Hole is on 9, below Dummy on 11 and Grow and
				// Bush on 12. Each object is also kept in its typed set so later updates can find
				// it.
				if (map != null) {
					if (map instanceof Dummy) {
						Dummy temp = (Dummy) map;
						temp.addToScene(bScreen, 11);
						dummyList.add(temp);
					} else if (map instanceof Grow) {
						Grow temp = (Grow) map;
						temp.addToScene(bScreen, 12);
						growList.add(temp);
					} else if (map instanceof Bush) {
						Bush temp = (Bush) map;
						temp.addToScene(bScreen, 12);

						bushList.add(temp);
					} else if (map instanceof Hole) {
						Hole temp = (Hole) map;
						map.addToScene(bScreen, 9);
						holeList.add(temp);
					}

				}
			}

		} else {
			// While objects are still pending, one is released every 30 calls instead of waiting
			// for mapCounter.
			if (map >= 30) {
				map = 0;
				if ((wolf.getMainShowingSprite().getX() < minXObject.getX())
						&& wolf.getMainShowingSprite().getX() > maxXObject
								.getX())
					return;

				// As above, map here is the local object and not the counter.
				AnimatedBaseObject map = null;
				switch (wolf.getDirection()) {
				case 8:
					if (!forwardListObject.isEmpty()) {
						map = forwardListObject.remove(0);
						if (minXObject.getMainShowingSprite().getX() > map
								.getMainShowingSprite().getX())
							minXObject = map;
						else if (maxXObject.getMainShowingSprite().getX() < map
								.getMainShowingSprite().getX())
							maxXObject = map;
					}
					break;
				case 11:
					if (!backListObject.isEmpty()) {
						map = backListObject.remove(0);
						if (minXObject.getMainShowingSprite().getX() > map
								.getMainShowingSprite().getX())
							minXObject = map;
						else if (maxXObject.getMainShowingSprite().getX() < map
								.getMainShowingSprite().getX())
							maxXObject = map;
					}
					break;
				}

				if (map != null) {
					if (map instanceof Dummy) {
						Dummy temp = (Dummy) map;
						temp.addToScene(bScreen, 11);
						dummyList.add(temp);
					} else if (map instanceof Grow) {
						Grow temp = (Grow) map;
						temp.addToScene(bScreen, 12);
						growList.add(temp);
					} else if (map instanceof Bush) {
						Bush temp = (Bush) map;
						temp.addToScene(bScreen, 12);
						bushList.add(temp);
					} else if (map instanceof Hole) {
						Hole temp = (Hole) map;
						map.addToScene(bScreen, 9);
						holeList.add(temp);
					}
				}
			}

		}

	}

	/**
	 * Hien thi hop thoai ghi diem an ky luc
	 */
	protected void handleUIRequest(String text) {
		// The dialog is built in UIHandler, on the thread of the Looper it was created with, not
		// on the caller's thread.
		Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_DIALOG);

		msg.obj = text;
		uiHandler.sendMessage(msg);
	}

	public static float getBabyY() {
		return babyY;
	}

	public static void setBabyY(float babyY) {
		Game.babyY = babyY;
	}

	public static int getMaxMoneyPerLevel() {
		return maxMoneyPerLevel;
	}

	public static void setMaxMoneyPerLevel(int maxMoneyPerLevel) {
		Game.maxMoneyPerLevel = maxMoneyPerLevel;
	}

	private final class UIHandler extends Handler {
		public final static int DISPLAY_UI_DIALOG = 1;

		public UIHandler(Looper looper) {
			super(looper);
		}

		/**
		 * This dialog cannot be cancelled, so the save button is the only way to close it. The
		 * name is limited to one line of at most 10 characters.
		 */
		public void handleMessage(final Message msg) {
			final AlertDialog.Builder alert = new AlertDialog.Builder(
					screenManager.getBaseScene());

			alert
					.setTitle("Bạn là nhà vô địch với số điểm : "
							+ Game.getPlayer().getScore());

			// Set an EditText view to get user input
			final EditText input = new EditText(screenManager.getBaseScene());
			input.setSingleLine(true);
			InputFilter maxLength = new InputFilter.LengthFilter(10);
			input.setFilters(new InputFilter[] { maxLength });
			alert.setView(input);

			alert.setPositiveButton("Lưu", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The score is saved before the scene changes. isGameOver is checked before
					// isVictory, and each flag is cleared before switching so the next dialog does
					// not repeat the switch. If neither flag is set, the game only unpauses.
					isPause = false;
					player.setName(new String(input.getText().toString()));
					ScenceManager.getHighScore().PutHighScore(player);
					if (isGameOver) {
						isGameOver = false;
						// This screen is torn down before the next one is created. The next screen
						// is fully built and flushed before it becomes the active scene.
						onDestroy();
						onDestroyGameProperty();
						Gameover gameover = new Gameover(screenManager);
						gameover.onCreate();
						gameover.onInitGameProperty();
						gameover.flush();
						screenManager.swithToScence(gameover);
					}else if(isVictory){
						isVictory = false;
						onDestroy();
						onDestroyGameProperty();
						Victory victory = new Victory(screenManager);
						victory.onCreate();
						victory.onInitGameProperty();
						victory.flush();
						screenManager.swithToScence(victory);
					}
				}
			});
			alert.setCancelable(false);
			alert.show();
		}
	}
}
