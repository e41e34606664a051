/*
 * Runs the in-game screen of a side-scrolling runner. A timer that fires every 0.025 s first loads
 * level images, one per tick, behind a progress bar; then it calls init(), initLevel(level) and
 * onFlush() to build the scene. From then on each tick moves the background, the wolf, the baby
 * and every spawned pickup, obstacle and enemy, tests them for collisions with the wolf, and
 * checks whether the run has ended. Nearly all state is static and is shared by the timer
 * callback, the touch handler pointerEvent and the update methods, and gameState picks which
 * branch of the tick runs. Each object kind lives in a HashSet of active objects, and most kinds
 * also have hidden pool sets: gen methods take from a pool and update methods return objects in
 * the DELETE state to it. A run ends by switching to Gameover, EndLevel or Victory, or, on a new
 * high score, by posting a name dialog to a HandlerThread that makes the switch after saving.
 */
package com.ps.game.redridinghood.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Baby;
import com.ps.game.redridinghood.object.Bird;
import com.ps.game.redridinghood.object.Boom;
import com.ps.game.redridinghood.object.Buble;
import com.ps.game.redridinghood.object.Bush;
import com.ps.game.redridinghood.object.Cake;
import com.ps.game.redridinghood.object.Dummy;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.Hole;
import com.ps.game.redridinghood.object.Hunter;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Item;
import com.ps.game.redridinghood.object.Money;
import com.ps.game.redridinghood.object.Porcupine;
import com.ps.game.redridinghood.object.Wolf;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.base.Player;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.object.resource.helper.MathHelper;
import com.ps.game.redridinghood.object.resource.helper.QChangeableText;
import com.ps.game.redridinghood.object.resource.helper.QText;
import com.ps.game.redridinghood.util.BgItem;
import com.ps.game.redridinghood.util.TiledButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Game extends BaseScreen implements IObjectConstant{
	/**
	 * Values of gameState. LOADING runs the progress bar, START runs the run-in before play, PLAY
	 * is the main loop, TUTORIAL holds the level-1 hint popups, FORWORD_TRANSFORM and
	 * BACK_TRANSFORM wait for the wolf's size change to finish, and DONE is set when the run ends
	 * so that no update branch matches any more.
	 */
	static final int PLAY = 2;
	static final int START = 0;
	static final int TUTORIAL = 1;
	static final int TRANSFORM = 3;
	static final int FORWORD_TRANSFORM = 4;
	static final int BACK_TRANSFORM = 5;
	static final int FORWARDED = 6;
	static final int BACKED = 7;
	static final int SLOW = 8;
	static final int POPUP = 9;
	static final int CATCHED = 10;
	static final int DONE = 11;
	static final int LOADING = 12;
	
	/**
	 * isGameOver and isVictory tell the high-score dialog which screen to open once the name is
	 * saved. askHighScoreName sets exactly one of them and the dialog's save button clears it
	 * again. isPause is raised while that dialog waits and is lowered on save.
	 */
	public static boolean isVictory = false;

	public static boolean isGameOver = false;
	public static boolean isPause = false;
	/**
	 * The wolf is the character that the up and down buttons act on. Every gen method places
	 * spawns relative to its heights and direction, and every update method tests collisions
	 * against it, so initLevel must have created it before any PLAY tick. player is only assigned
	 * through setPlayer and receives the run's score.
	 */
	public static Wolf wolf;
	public static Player player;
	/**
	 * Created by initLevel next to the wolf. Its size decides whether a transform turns the wolf
	 * forward or back, and the update methods pass each obstacle and enemy to its checkDistance.
	 */
	private static Baby baby;
	
    /**
     * game level variable
     */
	private static int level = 1;
	/**
	 * Pixel length of the marker track on roadBar. The marker sits at roadBar.x + 31 - markerWidth
	 * + street * currentPosition / longStreet, so with currentPosition 5000 out of a longStreet of
	 * 10000 it is 205.5 px along the track.
	 */
	private static int street = 411; // Chieu dai duong hien thi tren viewport
	/**
	 * Road length in position units, and the wolf's place on it. initLevel starts every level at
	 * half of longStreet; reaching longStreet finishes the level, and falling to 500 or below
	 * costs blood in checkGameOver1.
	 */
	private static float longStreet = 1000; // Duong chay that
	private static float currentPosition = longStreet;
	/**
	 * Ticks since the last road step; updatePosition moves currentPosition once this count reaches
	 * runCounter.
	 */
	private static int runTimerCount = 0;
	
    /**
     * Game state
     */
	private static int preGameState = PLAY;

	
	/**
	 * Remaining lives. init sets this to 1, so the first loss of blood ends the run;
	 * checkGameOver1 treats any value at or below 0 as the end of the run.
	 */
	private static int blood = 3;
	
    /**
     * Border
     */
	/* Thanh duong di */
	private static Sprite roadBar;
	/* vi tri hien tai cua nhan vat tren thanh hien thi duong di */
	private static Sprite position;
    /**
     * Sprite
     */
	public static Sprite white;
	/**
	 * black, white and the other tutorial sprites further down are built in init only when the
	 * level is 1 and are made visible by tutorial().
	 */
	public static Sprite black;
	/**
	 * Loading-screen background and progress bar. They are created in onInitGameProperty and added
	 * by flush; once percent reaches 200 they are removed and their vertex buffers are unloaded.
	 */
	public static Sprite bgLoad;
	public static Sprite load;
	/**
	 * HUD icons, placed next to their texts in onFlush. clockIcon also marks the spot that
	 * collected clock items fly to and the height at which items are deleted.
	 */
	private static Sprite coinIcon;
	private static Sprite ballIcon;
	private static Sprite clockIcon;
	private static Sprite cakeIcon;
	public static Sprite khurung;
	
	/**
	 * Score multiplier for cakes, balloons and good booms. checkGoal raises it to 1.5 at 10
	 * balloons and to 2.0 at 15. Because score is an int, score += 10 * ratio truncates: at ratio
	 * 1.5 a pickup adds 15. init and initLevel leave it unchanged.
	 */
	private static float currentRatio = 1;
	/**
	 * Set to 100 by every initLevel case; otherwise it is only exposed through its getter and
	 * setter.
	 */
	private static int maxMoneyPerLevel = 0;
	/**
	 * Ticks since the last attack roll on levels 5 and 10; a roll happens every 20 ticks, which is
	 * half a second.
	 */
	private static int attackCounter = 0;

	/**
	 * Each object kind has an active set that is updated every tick and, for most kinds, pool sets
	 * of hidden objects that are already attached to the scene. gen methods take from a pool, or
	 * construct a new object when the pool is empty. update methods move DELETE-state objects back
	 * into the pool for their direction. Birds, hunters and porcupines have separate forward and
	 * back pools.
	 */
	private static HashSet<Bird> birdList;
	private static HashSet<Bird> birdListTempForward;
	private static HashSet<Bird> birdListTempBack;
	
	private static HashSet<Hunter> hunterList;
	private static HashSet<Hunter> hunterListTempForward;
	private static HashSet<Hunter> hunterListTempBack;
	
	private static HashSet<Porcupine> porList;
	private static HashSet<Porcupine> porListTempForward;
	private static HashSet<Porcupine> porListTempBack;
	
	private static HashSet<Buble> bubList;
	private static HashSet<Buble> bubListTemp;
	
	private static HashSet<Item> itemList;
	private static HashSet<Item> itemListTemp;
	
	private static HashSet<Cake> cakeList;
	private static HashSet<Cake> cakeListTemp;
	
	private static HashSet<Money> moneyList;
	// this list will be used as new resource
	private static HashSet<Money> moneyListTemp;
	
	
	/**
	 * Cakes knocked out of the wolf by a hit. In the scrolling levels, updateLostList lets each
	 * one rise until it is above the screen and then moves it into cakeListTemp. On levels 5 and
	 * 10 they are discarded on the same tick.
	 */
	private static HashSet<Cake> lostList;
	
	/**
	 * Projectiles spawned by the baby's attacks on levels 5 and 10; spent ones are released and
	 * collected in boomListTemp.
	 */
	private static HashSet<Boom> boomList;
	private static HashSet<Boom> boomListTemp;
	
	/**
	 * Obstacles taken from the generateMap queues. Unlike the pooled kinds, an obstacle in the
	 * DELETE state is released and unloaded instead of being reused.
	 */
	private static HashSet<Hole> holeList;
	private static HashSet<Bush> bushList;
    /**
     * Set
     */
	private static HashSet<Grow> growList;
	private static HashSet<Dummy> dummyList;
	
	/**
	 * Counters for this run. cake drives the wolf's size through updateTransform, ball drives the
	 * score ratio through checkGoal, and each coin is also added to the saved total in
	 * BaseScene.coin.
	 */
	private static int coin = 0;
	private static int ball = 0;
	private static int cake = 0;
	private static int score = 0;
	/**
	 * Wall-clock milliseconds used to count down clock. Once the gap reaches 1000, one second is
	 * taken off and startMissionClock jumps to the current time, so a 1040 ms gap counts as one
	 * second and the extra 40 ms is dropped.
	 */
	private static long currentMissionClock = 0;
	
	private static long startMissionClock = 0;
	
	/**
	 * currentGoal holds the index of the medal most recently awarded by checkGoal, and is -1
	 * before any medal.
	 */
	public static int coinValue = 0;
	public static int timeValue = 0;
	public static int currentGoal = -1;
	
	/**
	 * HUD texts, rebuilt by init for each run and placed by onFlush. The cake, ball and score
	 * texts change on pickups; clockText changes through calculateTime.
	 */
	private static QChangeableText coinText;
	private static QChangeableText ballText;
	private static QChangeableText clockText;
	private static QChangeableText cakeText;
	private static QChangeableText scoreText;
	
	/**
	 * Pause button. A touch that goes down on it and is released while still on it leaves the game
	 * for the Pause screen.
	 */
	private static TiledButton pause;
	
	/**
	 * Horizontal step per tick, shared by the background layers and the vx of every spawned
	 * object; it also pushes the wolf while the wolf is hurt. Its sign flips when a transform
	 * turns the wolf around. initLevel sets it to 0 on levels 5 and 10.
	 */
	private static float bgVeloc;
	
	/**
	 * A pickup roll happens each time cakeCounter reaches cakeTimer. At 80 ticks of 0.025 s, that
	 * is every 2 seconds. Both counters restart after a transform.
	 */
	private static int cakeTimer = 0;
	private static int cakeCounter = 0;
	
	/**
	 * Tick counter for enemy spawns: 150 ticks (3.75 s) in the scrolling levels that have enemies,
	 * and 60 ticks (1.5 s) on levels 5 and 10. It is also reset when a hit or a cake starts a
	 * transform.
	 */
	private static int counter = 0;
	
	/**
	 * Leftmost and rightmost obstacles known to generateMap. initLevel seeds them with a pair at x
	 * -100 and x 805. generateMap requests no new batch while the wolf is within 100 px of the
	 * span between them, and widens the span when a queued obstacle lies outside it.
	 */
	public static AnimatedBaseObject minXObject;
	public static AnimatedBaseObject maxXObject;
	
	/**
	 * Wolf direction from before the most recent transform. When the transform finishes, it is
	 * compared with the new direction to decide whether scrolling and every object's speed must be
	 * reversed.
	 */
	private static int preDirection = BACK;
	
	/*add background*/
	public static ArrayList<BgItem> list;
	/**
	 * Queues filled by Combination.generateObject, one per direction. generateMap removes one
	 * object from the front of the queue that matches the wolf's direction and attaches it to the
	 * scene.
	 */
	public static ArrayList<AnimatedBaseObject> forwardListObject;
	
	public static ArrayList<AnimatedBaseObject> backListObject;
	
	/**
	 * Top edges of the wolf and the baby as created in initLevel, each computed as y minus height.
	 */
	public static float wolfY;
	private static float babyY;
	
	/**
	 * Set to 150 in init() before calculateTime() runs.
	 */
	//Dodai man choi
	// Giờ chơi
	private static int clock = 0;
	
	/**
	 * dongHo and the sprites and texts below make up the level-1 tutorial overlay. They are built
	 * in init only when the level is 1, added hidden at z-index 500 and 501 by onFlush, and shown
	 * by tutorial() and updateTransform.
	 */
	public static Sprite dongHo;
	
	public static Sprite bgTutorial;
	
	public static Sprite cay;
	public static QText cayMessg;
	public static Sprite banh;
	public static QText banhMessg;
	public static Sprite thanhpho;
	public static Sprite bong;
	public static QText bongMessg;
	public static Sprite tien;
	public static QText tienMessg;
	private static TiledButton down;
	public static QText downMessg;
	private static TiledButton up;
	public static QText tpMessg;
    /**
     * Message
     */
	public static QText touchMessg;
	public static QText tranformMessg;
	
	/**
	 * Hint texts, drawn by the tutorial QText objects that init creates.
	 */
	public static String upText = "    Touch here to jump.";
	public static String downText = "    Touch here to slide.";
	public static String banhText = "Bread to make a larger.";
	public static String cayText = "Avoid the obstacles on the way.\nWhen collide you lose cake.";
	public static String houseText = " \n Run away from the city. Note your time.";
	public static String bongText = "Rescue the balloons on the way.";
	public static String tienText = "Collect money to upgrade the backend utensils \nescape..";
	public static String thaydoiText = "When you larger Little Red. She will fear you. Catch Little Red running in the forest.";
	/**
	 * Ticks a tutorial popup has been open. At 100 ticks, which is 2.5 seconds, the timer closes
	 * it the same way a touch would.
	 */
	public static int tutorialTimer = 0;
	
    /**
     * game flow variable
     */
	public static boolean firstTouch = false;
	public static boolean firstCake = false;
	public static boolean firstTree = false;
	public static boolean firstThanhPho = false;
	public static boolean firstBall = false;
	public static boolean firstMoney = false;
	public static boolean firstTranform = false;
	
    // 1: tutorial; 2: game play.
	private static int gameState;
	
	/* Trang thai chien thang va game over */
	public static boolean isDoneMisson = false;
	
	/**
	 * Nine falling medal icons; checkGoal sets a medal's state to 2, using the goal number as the
	 * array index.
	 */
	private static Medal[] medal;
	
	/**
	 * Highest unlocked level. Finishing a level at or above it raises it by one; level 5 instead
	 * sets it to 6, and only when the saved high score reports getAN500BANH.
	 */
	public static int avaibleLevel;
	/* Muc tieu so luong banh tao ra */
	public static int goalCounter;
	public static int goalCurrentFrame;
	
	// Sinh map chỉ trong một vùng mà thôi
	public static int map;
	public static int mapCounter = 50;
	
	/**
	 * The only instance field. A new handler is set up on every onFlush().
	 */
	private UIHandler uiHandler;
	/**
	 * Ticks between road steps: 15 ticks is 0.375 s. The same number scales dRun, where 0.0417
	 * approximates 1/24.
	 */
	float runCounter = 15.0f;
	/**
	 * Distance per road step. Level 1 uses longStreet / 150 * 15 * 0.0417; the other levels use
	 * longStreet / clock * 15 * 0.0417 + 8, so a level's road length, clock and step size are all
	 * linked.
	 */
	private static float dRun = 10.0f;
	final int goalMax;
	/**
	 * Wolf x saved when a transform starts. When the transform ends, the wolf is moved back to it,
	 * so the new size's sprite keeps the same left edge.
	 */
	float wx;
	/**
	 * Starts at 800 and grows by bgVeloc on every PLAY tick of the scrolling levels.
	 */
	float currentCameraX;
	/**
	 * Loading progress. One resource is loaded per tick; loading is finished at 200, when the bar
	 * is 600 px wide, since each step adds 3 px.
	 */
	int percent;
	/**
	 * Held-button flags, set on touch-down and cleared on release or when the finger slides off.
	 * While the wolf is in state 9 they move it 15 px up or down per tick, clamped to the screen
	 * top and to the ground.
	 */
	private boolean isUping;
	private boolean isDowning;
	// clock mm:ss
	StringBuffer str;
	
	/**
	 * Medal icon that stays hidden until its state is set to 2. From then on, each update drops it
	 * 15 px, and it is hidden again and returned to state 1 once it passes the bottom of the
	 * screen.
	 */
	private static class Medal {
		AnimatedSprite icon;
		// 1 = hidden, 2 = falling down the screen
		int state = 1;
		
		public Medal(int type) {
			// Starts at (90, 4), the results of 730 - 640 and 480 - 476.
			icon = new AnimatedSprite(730-640, 480-476, CRes.getTiledTextureRegion(type));
			icon.setVisible(false);
		}

		public void update() {
			// Only state 2 moves the icon. With a CAMERA_HEIGHT of 480, a drop from y 4 would last
			// about (480 - 4) / 15 ≈ 32 ticks, under a second.
			if (state==2) {
				icon.setVisible(true);
				icon.setPosition(icon.getX(), icon.getY()+15);
				if(icon.getY()>=CAMERA_HEIGHT) {
					state = 1;
					icon.setVisible(false);
				}
			}
		}
	}
	
	static int initMapCounter;
	
	/**
	 * Only sets instance fields. Scene objects are built later by init and initLevel, once loading
	 * has finished.
	 */
	public Game(ScenceManager screenManager) {
		super(screenManager);
		goalMax = 20;
		wx = 0;
		currentCameraX = 800;
		percent = 0;
		isUping = false;
		isDowning = false;
		str = new StringBuffer(" ");
	}
	
	/**
	 * Sets up the chosen level after init has built the scene objects: it needs position, roadBar
	 * and the obstacle sets to exist. It resets the counters, replaces the wolf and the baby, and
	 * sets the road length with the start at half of it, the clock, the scroll speed and dRun. It
	 * places the road marker and spawns a pair of matching obstacles as the first generateMap
	 * bounds. All ten cases repeat the same steps with different numbers.
	 */
	public void initLevel(int stage) {
		
		counter = 0;
		// gameState starts as START, so the timer plays the run-in before PLAY begins.
		gameState = START;
		cake = 0;
		ball = 0;
		coin = 0;
		// Loads the saved coin total, so coins collected in this run add onto it.
		BaseScene.coin = ScenceManager.getHighScore().getCoin();
		// Runs once per level start, before generateMap consults Combination's TH counters.
		Combination.reset();
		switch (stage) {
		case 1:
			firstBall = false;
			firstCake = false;
			firstMoney = false;
			firstThanhPho = false;
			firstTouch = false;
			firstTree = false;
			firstTranform = false;
			
			clock = 0;
			
			bgVeloc = 10;
			
			// The previous run's wolf and baby are taken out of the scene and unloaded before new
			// ones replace them; on the first run both are null and this is skipped.
			if (wolf != null) {
				wolf.release(screenManager.getBaseScene(), bScreen);
				wolf.unLoad();
				wolf = null;
			}
			if (baby != null) {
				baby.release(screenManager.getBaseScene(), bScreen);
				baby.unLoad();
				baby = null;
			}

			maxMoneyPerLevel = 100;
			longStreet = 10000;
			// Starting in the middle leaves 5000 units to the finish and 4500 units before the
			// 500-unit danger zone checked in checkGameOver1.
			currentPosition = 5000;
			
			// Both characters start off to the right, at x 900 and 1000, and the START branch of
			// the timer slides them into view.
			wolf = new Wolf(900, 415, 1);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			babyY = baby.getY()-baby.getHeight();
			
			// Worked value: 10000 / 150 * (15 * 0.0417) = 66.7 * 0.6255 ≈ 41.7 per step. Covering
			// the 5000 units to the finish takes 120 steps of 15 ticks, about 45 seconds of
			// forward running.
			dRun = longStreet/150 * (runCounter*0.0417f); // 0.0417 = 1/24
			cakeTimer = 80;
			preDirection = wolf.getDirection();
			
			// Places the marker at the starting ratio: 5000 / 10000 = 0.5, which is 205.5 px along
			// the 411 px track.
			float realRatio = currentPosition / longStreet;
			float positionInGameRatio = street * realRatio;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio, position.getY());
			
			break;

		case 2:
			// Levels 2 to 4 and 6 to 9 repeat the level-1 steps with their own clock and road
			// length. Their dRun divides by clock and adds 8.
			clock = 120;
			bgVeloc = 10;
			
			if (wolf != null) {
				wolf.release(screenManager.getBaseScene(), bScreen);
				wolf.unLoad();
				wolf = null;
			}
			if (baby != null) {
				baby.release(screenManager.getBaseScene(), bScreen);
				baby.unLoad();
				baby = null;
			}

			maxMoneyPerLevel = 100;
			longStreet = 24000;
			currentPosition = 12000;
			
			wolf = new Wolf(900, 415, 1);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			babyY = baby.getY()-baby.getHeight();
			
			// Worked value: 24000 / 120 * 0.6255 + 8 = 125.1 + 8 = 133.1 per step, so the 12000
			// units to the finish need 91 steps, about 34 seconds of forward running.
			dRun = longStreet/clock * (runCounter*0.0417f) + 8; // 0.0417 = 1/24
			cakeTimer = 80;
			preDirection = wolf.getDirection();
			
			
			float realRatio2 = currentPosition / longStreet;
			float positionInGameRatio2 = street * realRatio2;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio2, position.getY());
			
			break;
		case 3:
			clock = 150;
			bgVeloc = 10;
			
			if (wolf != null) {
				wolf.release(screenManager.getBaseScene(), bScreen);
				wolf.unLoad();
				wolf = null;
			}
			if (baby != null) {
				baby.release(screenManager.getBaseScene(), bScreen);
				baby.unLoad();
				baby = null;
			}

			maxMoneyPerLevel = 100;
			longStreet = 20000;
			currentPosition = 10000;
			
			wolf = new Wolf(900, 415, 1);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			babyY = baby.getY()-baby.getHeight();
			
			dRun = longStreet/clock * (runCounter*0.0417f) + 8; // 0.0417 = 1/24
			cakeTimer = 80;
			preDirection = wolf.getDirection();
			
			float realRatio3 = currentPosition / longStreet;
			float positionInGameRatio3 = street * realRatio3;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio3, position.getY());
			
			break;
		case 4:
			clock = 150;
			bgVeloc = 10;
			
			if (wolf != null) {
				wolf.release(screenManager.getBaseScene(), bScreen);
				wolf.unLoad();
				wolf = null;
			}
			if (baby != null) {
				baby.release(screenManager.getBaseScene(), bScreen);
				baby.unLoad();
				baby = null;
			}

			maxMoneyPerLevel = 100;
			longStreet = 20000;
			currentPosition = 10000;
			
			wolf = new Wolf(900, 415, 1);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			babyY = baby.getY()-baby.getHeight();
			
			dRun = longStreet/clock * (runCounter*0.0417f) + 8; // 0.0417 = 1/24
			cakeTimer = 80;
			preDirection = wolf.getDirection();
			
			float realRatio4 = currentPosition / longStreet;
			float positionInGameRatio4 = street * realRatio4;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio4, position.getY());
			
			break;
		
		// Levels 5 and 10 run the other timer branch. The view does not scroll, updatePosition is
		// never called, and the run ends on clock or blood through checkGameOver2, so the road
		// values set here stay as they are.
		case 5:
			clock = 60;
			bgVeloc = 0;
			
			if (wolf != null) {
				wolf.release(screenManager.getBaseScene(), bScreen);
				wolf.unLoad();
				wolf = null;
			}
			if (baby != null) {
				baby.release(screenManager.getBaseScene(), bScreen);
				baby.unLoad();
				baby = null;
			}

			maxMoneyPerLevel = 100;
			longStreet = 20000;
			currentPosition = 10000;
			
			// On levels 5 and 10 the wolf is constructed with 3 as its last argument, and the baby
			// starts in state 27, the only state from which the attack rolls fire.
			wolf = new Wolf(900, 415, 3);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			baby.setState(27);
			babyY = baby.getY()-baby.getHeight();
			
			dRun = longStreet/clock * (runCounter*0.0417f) + 8; // 0.0417 = 1/24
			cakeTimer = 80;
			preDirection = wolf.getDirection();
			
			float realRatio5 = currentPosition / longStreet;
			float positionInGameRatio5 = street * realRatio5;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio5, position.getY());
			
			break;
		
		case 6:
			clock = 180;
			bgVeloc = 10;
			
			if (wolf != null) {
				wolf.release(screenManager.getBaseScene(), bScreen);
				wolf.unLoad();
				wolf = null;
			}
			if (baby != null) {
				baby.release(screenManager.getBaseScene(), bScreen);
				baby.unLoad();
				baby = null;
			}

			maxMoneyPerLevel = 100;
			longStreet = 20000;
			currentPosition = 10000;
			
			wolf = new Wolf(900, 415, 1);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			babyY = baby.getY()-baby.getHeight();
			
			dRun = longStreet/clock * (runCounter*0.0417f) + 8; // 0.0417 = 1/24
			cakeTimer = 80;
			preDirection = wolf.getDirection();
			
			float realRatio6 = currentPosition / longStreet;
			float positionInGameRatio6 = street * realRatio6;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio6, position.getY());
			
			break;
		
		case 7:
			clock = 180;
			bgVeloc = 10;
			
			if (wolf != null) {
				wolf.release(screenManager.getBaseScene(), bScreen);
				wolf.unLoad();
				wolf = null;
			}
			if (baby != null) {
				baby.release(screenManager.getBaseScene(), bScreen);
				baby.unLoad();
				baby = null;
			}

			maxMoneyPerLevel = 100;
			longStreet = 20000;
			currentPosition = 10000;
			
			wolf = new Wolf(900, 415, 1);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			babyY = baby.getY()-baby.getHeight();
			
			dRun = longStreet/clock * (runCounter*0.0417f) + 8; // 0.0417 = 1/24
			cakeTimer = 80;
			preDirection = wolf.getDirection();
			
			float realRatio7 = currentPosition / longStreet;
			float positionInGameRatio7 = street * realRatio7;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio7, position.getY());
			
			break;

		case 8:
			clock = 210;
			bgVeloc = 10;
			
			if (wolf != null) {
				wolf.release(screenManager.getBaseScene(), bScreen);
				wolf.unLoad();
				wolf = null;
			}
			if (baby != null) {
				baby.release(screenManager.getBaseScene(), bScreen);
				baby.unLoad();
				baby = null;
			}

			maxMoneyPerLevel = 100;
			longStreet = 20000;
			currentPosition = 10000;
			
			wolf = new Wolf(900, 415, 1);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			babyY = baby.getY()-baby.getHeight();
			
			dRun = longStreet/clock * (runCounter*0.0417f) + 8; // 0.0417 = 1/24
			cakeTimer = 80;
			preDirection = wolf.getDirection();
			
			float realRatio8 = currentPosition / longStreet;
			float positionInGameRatio8 = street * realRatio8;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio8, position.getY());
			
			break;
			
		case 9:
			clock = 210;
			bgVeloc = 10;
			
			if (wolf != null) {
				wolf.release(screenManager.getBaseScene(), bScreen);
				wolf.unLoad();
				wolf = null;
			}
			if (baby != null) {
				baby.release(screenManager.getBaseScene(), bScreen);
				baby.unLoad();
				baby = null;
			}

			maxMoneyPerLevel = 100;
			longStreet = 20000;
			currentPosition = 10000;
			
			wolf = new Wolf(900, 415, 1);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			babyY = baby.getY()-baby.getHeight();
			
			dRun = longStreet/clock * (runCounter*0.0417f) + 8; // 0.0417 = 1/24
			cakeTimer = 80;
			preDirection = wolf.getDirection();
			
			float realRatio9 = currentPosition / longStreet;
			float positionInGameRatio9 = street * realRatio9;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio9, position.getY());
			
			break;
			
		case 10:
			clock = 60;
			bgVeloc = 0;
			
			if (wolf != null) {
				wolf.release(screenManager.getBaseScene(), bScreen);
				wolf.unLoad();
				wolf = null;
			}
			if (baby != null) {
				baby.release(screenManager.getBaseScene(), bScreen);
				baby.unLoad();
				baby = null;
			}

			maxMoneyPerLevel = 100;
			longStreet = 20000;
			currentPosition = 10000;
			
			wolf = new Wolf(900, 415, 3);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			baby.setState(27);
			babyY = baby.getY()-baby.getHeight();
			
			dRun = longStreet/clock * (runCounter*0.0417f) + 8; // 0.0417 = 1/24
			cakeTimer = 30;
			preDirection = wolf.getDirection();
			
			float realRatio10 = currentPosition / longStreet;
			float positionInGameRatio10 = street * realRatio10;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio10, position.getY());
			
			break;
		}
		
		// Places one kind of obstacle at x -100 and x 805 and makes the pair the first minXObject
		// and maxXObject, so generateMap has bounds from the start. Each kind gets its own height
		// relative to the wolf's lowest or ground line and its own z-index.
		switch (MathHelper.random(1, 4)) {
		case 1:
			float y = wolf.getLowestHigh() - 75;
			minXObject = new Dummy(-100, y, wolf.getDirection());
			maxXObject = new Dummy(805, y, wolf.getDirection());
			minXObject.addToScene(bScreen, 11);
			maxXObject.addToScene(bScreen, 11);
			dummyList.add((Dummy)minXObject);
			dummyList.add((Dummy)maxXObject);
			break;
		case 2:
			float yGrow = wolf.getGlobalY()- CRes.getTiledTextureRegion(CRes.ROM).getTileHeight()+10;
			minXObject = new Grow(-100, yGrow, wolf.getDirection());
			maxXObject = new Grow(805, yGrow, wolf.getDirection());
			minXObject.addToScene(bScreen, 12);
			maxXObject.addToScene(bScreen, 12);
			growList.add((Grow)minXObject);
			growList.add((Grow)maxXObject);
			break;
		case 3:
			float yBush = wolf.getGlobalY()- CRes.getTiledTextureRegion(CRes.BUI).getTileHeight()+20;
			minXObject = new Bush(-100, yBush, wolf.getDirection());
			maxXObject = new Bush(805, yBush, wolf.getDirection());
			minXObject.addToScene(bScreen, 12);
			maxXObject.addToScene(bScreen, 12);
			bushList.add((Bush)minXObject);
			bushList.add((Bush)maxXObject);
			break;
		case 4:
			float y4 = wolf.getGlobalY() + 8;
			minXObject = new Hole(-100, y4, wolf.getDirection());
			maxXObject = new Hole(805, y4, wolf.getDirection());
			minXObject.addToScene(bScreen, 9);
			maxXObject.addToScene(bScreen, 9);
			holeList.add((Hole)minXObject);
			holeList.add((Hole)maxXObject);
			break;
		}
		
		// Writes the level's starting clock into clockText; level 1 shows 0 : 0.
		calculateTime();
		
		// Asks for a garbage collection after the old wolf and baby have been dropped.
		System.gc();
	}


	/**
	 * One callback does all per-tick work every 0.025 s, 40 ticks a second, and every tick count
	 * in this class is in these units. It resets itself each time so that it repeats until
	 * onDestroyTimer clears the handlers.
	 */
	@Override
	public void onCreateTimer(){
		// Create and register timer handler
		timer = new TimerHandler(0.025f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				timer.reset();
				screenManager.getBaseScene().setBack(true);
				// Sorting every tick applies the z-indexes of objects attached during the previous
				// tick.
				bScreen.getTopLayer().sortEntities();
				
				if(gameState == LOADING){
					// Load one resource per tick while the progress bar grows
					switch(level){
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
							if(percent < CRes.loadArrays1.length)
								ScenceManager.getcRes().loadImg(CRes.loadArrays1[percent]);
							break;
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
							if(percent < CRes.loadArrays2.length)
								ScenceManager.getcRes().loadImg(CRes.loadArrays2[percent]);
							break;
					}
					percent += 1;
					load.setWidth(percent*3);
					// At 200, the loading sprites leave the scene and the game is built in order.
					// init creates the sets and sprites, initLevel needs them to place the
					// characters and the marker, and onFlush attaches everything to the scene.
					if(percent == 200){
						bScreen.getTopLayer().removeEntity(bgLoad);
						bScreen.getTopLayer().removeEntity(load);
						BufferObjectManager.getActiveInstance().unloadBufferObject(bgLoad.getVertexBuffer());
						BufferObjectManager.getActiveInstance().unloadBufferObject(load.getVertexBuffer());
						
						if(BaseScene.ON)
							CSound.playSound(CSound.NHAC_GAME_PLAY, true);
						gameState = START;
						init();
						initLevel(level);
						onFlush();
					}
				}
				else{	
					// Runs on every tick after loading, whatever the state, so medals can be
					// awarded during popups and transforms too.
					checkGoal();
					
					// Scrolling levels. Levels 5 and 10 use the stationary branch further down.
					switch (level) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
					case 8:
					case 9:
						
						
						// The background scrolls in PLAY, START and both transform states.
						// Spawning, object updates and tutorial checks only run outside START.
						if(gameState == PLAY || gameState == START || gameState == BACK_TRANSFORM || gameState == FORWORD_TRANSFORM){
							for(int i = 0, n = list.size(); i < n; i++)
								list.get(i).update();
							if(gameState == PLAY || gameState == BACK_TRANSFORM || gameState == FORWORD_TRANSFORM){
								//Generate...
								generateMap();
								tutorial();
								// Levels 1 and 2 roll t from 1 to 11 every cakeTimer ticks. Six
								// values try cakes, spawning only when none are on screen; 3, 7
								// and 11 go to balloons or money; 5 and 6 spawn nothing.
								if(level == 1 || level == 2){
									cakeCounter += 1;
									if(cakeCounter >= cakeTimer){
										cakeCounter = 0;
										int t = MathHelper.random(1, 11);
										switch(t){
											case 1:
											case 2:
											case 4:
											case 8:
											case 9:
											case 10:
												if(cakeList.isEmpty())
													genCakeList(cakeList);
												break;
											case 3:
											case 7:
											case 11:
												// Two independent draws from 1 to 8: the balloon
												// path is taken if the first draw is 5 or the second
												// is 2, which for even draws is 1 - (7/8)² = 15/64,
												// about 23%. Otherwise money spawns, even when coins
												// are already on screen.
												if(MathHelper.random(1, 8) == 5 || MathHelper.random(1, 8) == 2){
													if(bubList.isEmpty())
														genBubbleList(bubList);
												}
												else
													genMoneyList(moneyList);
												break;
										}
									}
								}
								else
								if(level == 3){
									counter += 1;
									if(counter >= 150){
										counter = 0;
										if(porList.isEmpty())
											genPorcupineList(porList);
									}
									
									cakeCounter += 1;
									if(cakeCounter >= cakeTimer){
										cakeCounter = 0;
										int t = MathHelper.random(1, 11);
										switch(t){
											case 1:
											case 2:
											case 8:
											case 9:
											case 10:
												if(cakeList.isEmpty())
													genCakeList(cakeList);
												break;
											// Values 3 and 4 give an item, but only when no item
											// is on screen; levels 3 and 6 give armour and level 4
											// gives the clock.
											case 3:
											case 4:
												if(itemList.isEmpty())
													genItemList(itemList, Item.ARMOUR);
												break;
											case 7:
											case 11:
												if(MathHelper.random(1, 8) == 5 || MathHelper.random(1, 8) == 2){
													if(bubList.isEmpty())
														genBubbleList(bubList);
												}
												else
													genMoneyList(moneyList);
												break;
										}
									}
								}
								else
								if(level == 4){
									counter += 1;
									if(counter >= 150){
										counter = 0;
										if(porList.isEmpty())
											genPorcupineList(porList);
									}
									
									cakeCounter += 1;
									if(cakeCounter >= cakeTimer){
										cakeCounter = 0;
										int t = MathHelper.random(1, 11);
										switch(t){
											case 1:
											case 2:
											case 8:
											case 9:
											case 10:
												if(cakeList.isEmpty())
													genCakeList(cakeList);
												break;
											case 3:
											case 4:
												if(itemList.isEmpty())
													genItemList(itemList, Item.CLOCK);
												break;
											case 7:
											case 11:
												if(MathHelper.random(1, 8) == 5 || MathHelper.random(1, 8) == 2){
													if(bubList.isEmpty())
														genBubbleList(bubList);
												}
												else
													genMoneyList(moneyList);
												break;
										}
									}
								}
								else
								if(level == 6){
									counter += 1;
									if(counter >= 150){
										counter = 0;
										if(hunterList.isEmpty())
											genHunterList(hunterList);
									}
									
									cakeCounter += 1;
									if(cakeCounter >= cakeTimer){
										cakeCounter = 0;
										int t = MathHelper.random(1, 11);
										switch(t){
											case 1:
											case 2:
											case 8:
											case 9:
											case 10:
												if(cakeList.isEmpty())
													genCakeList(cakeList);
												break;
											case 3:
											case 4:
												if(itemList.isEmpty())
													genItemList(itemList, Item.ARMOUR);
												break;
											case 7:
											case 11:
												if(MathHelper.random(1, 8) == 5 || MathHelper.random(1, 8) == 2){
													if(bubList.isEmpty())
														genBubbleList(bubList);
												}
												else
													genMoneyList(moneyList);
												break;
										}
									}
								}
								else
								if(level == 7 || level == 8 || level == 9){
									counter += 1;
									if(counter >= 150){
										counter = 0;
										int r = MathHelper.random(1, 10);
										if(r%2 ==0){
											if(hunterList.isEmpty())
												genHunterList(hunterList);
										}
										else{
											if(birdList.isEmpty())
												genBirdList(birdList);
										}
									}
									
									cakeCounter += 1;
									if(cakeCounter >= cakeTimer){
										cakeCounter = 0;
										// A wider roll from 1 to 15: eight values try cakes, 3, 4
										// and 5 give armour, clock or shirt, 7 and 11 go to
										// balloons or money, and 6 and 15 spawn nothing.
										int t = MathHelper.random(1, 15);
										switch(t){
											case 1:
											case 2:
											case 8:
											case 9:
											case 10:
											case 12:
											case 13:
											case 14:
												if(cakeList.isEmpty())
													genCakeList(cakeList);
												break;
											case 3:
												if(itemList.isEmpty())
													genItemList(itemList, Item.ARMOUR);
												break;
											case 4:
												if(itemList.isEmpty())
													genItemList(itemList, Item.CLOCK);
												break;
											case 5:
												if(itemList.isEmpty())
													genItemList(itemList, Item.SHIRT);
												break;
											case 7:
											case 11:
												if(MathHelper.random(1, 8) == 5 || MathHelper.random(1, 8) == 2){
													if(bubList.isEmpty())
														genBubbleList(bubList);
												}
												else
													genMoneyList(moneyList);
												break;
										}
									}
								}
								
								// Pickups are updated before obstacles and enemies. A transform
								// started by a cake therefore already holds gameState outside PLAY
								// when the obstacles are tested, and none of them count a hit that
								// tick.
								updateMoneyList();
								updateCakeList();
								updateItemList();
								updateBubbleList();
								// Steps all nine medals; a medal only moves while its state is 2.
								for(int i = 0; i < 9; i++)
									medal[i].update();
								updateDummyList();
								updateBushList();
								updateGrowList();
								updateHoleList();
								updateHunterList();
								updateLostList();
								updateBirdList();
								updatePorList();
							}
							
							// Runs in START too, but only advances the road position while
							// gameState is PLAY.
							updatePosition();
						}
						
						// Frame animation keeps running in every state, including tutorial popups
						// and DONE.
						baby.updateFrame();
						wolf.updateFrame();
						
						switch(gameState){
							// A popup closes by itself after 100 ticks, hiding the same sprites
							// that a touch hides in pointerEvent.
							case TUTORIAL:
								tutorialTimer++;
								if(tutorialTimer >= 100){
									tutorialTimer = 0;
									bgTutorial.setVisible(false);
									touchMessg.setVisible(false);
									thanhpho.setVisible(false);
									banhMessg.setVisible(false);
									khurung.setVisible(false);
									cayMessg.setVisible(false);
									cay.setVisible(false);
									tpMessg.setVisible(false);
									thanhpho.setVisible(false);
									bongMessg.setVisible(false);
									bong.setVisible(false);
									tienMessg.setVisible(false);
									tien.setVisible(false);
									banh.setVisible(false);
									black.setVisible(false);
									white.setVisible(false);									
									downMessg.setVisible(false);
									tranformMessg.setVisible(false);
									dongHo.setVisible(false);
									gameState = preGameState;
								}
								break;
							// Run-in: the baby and the wolf slide left 10 px per tick. Once the
							// wolf reaches x 400, play begins and the baby turns back; the baby
							// turns back earlier if it reaches x 720 first.
							case START:
								if(baby.getDirection() == FORWARD && baby.getState() == MOVE){
									baby.move(-10, 0);
									wolf.move(-10, 0);
									
									if(wolf.getMainShowingSprite().getX() <= 400){
										baby.setDirection(BACK);
										gameState = PLAY;
										// The second count starts from here, so the run-in time
										// does not come off the clock.
										startMissionClock = System.currentTimeMillis();
									}
									if(baby.getMainShowingSprite().getX() <= 720 && baby.getDirection() == FORWARD)
										baby.setDirection(BACK);
									
									break;
								}
								else
									if(baby.getDirection() == BACK && baby.getState() == MOVE){
										wolf.move(-10, 0);
										
										if(wolf.getMainShowingSprite().getX() <= 400){
											gameState = PLAY;
											startMissionClock = System.currentTimeMillis();
										}
									}
								
								break;
							// When a full second has passed, the clock loses one second, except on
							// level 1, and never goes below 0.
							case PLAY:
									currentMissionClock = System.currentTimeMillis();
									if(currentMissionClock - startMissionClock >= 1000){
										startMissionClock = currentMissionClock;
										if(level != 1)
											clock -= 1;
										if(clock < 0)
											clock = 0;
										calculateTime();
									}
									
									currentCameraX += bgVeloc;
									// Wolf states 5, DOUBLE, 22, 24, 30 and 11 rise 15 px per
									// tick. In HURT the wolf is carried by bgVeloc like the
									// scenery. In state 9, the held up or down flag moves it 15 px
									// per tick.
									if(wolf.getState() == 5 || wolf.getState() == DOUBLE || wolf.getState() == 22 || 
											wolf.getState() == 24 || wolf.getState() == 30)
										wolf.move(0, -15);
									else
										if(wolf.getState() == 11){
											wolf.move(0, -15);
										}
										else
											if(wolf.getState() == HURT){
												wolf.move(bgVeloc, 0);
											}
											else{
												if(isUping && wolf.getState() == 9){
													wolf.move(0, -15);
													if(wolf.getMainShowingSprite().getY() < 0){
														// Clamp at the top: a y of -6 moves the wolf down by
														// 6, so its sprite stays at y 0.
														float dy = -wolf.getMainShowingSprite().getY()+0;
														wolf.move(0, dy);
													}
												}
												else
													if(isDowning && wolf.getState() == 9){
														// maxY is the ground line minus the tile height, the
														// lowest top edge the wolf may have; any overshoot
														// past it is moved back up.
														float maxY = wolf.getGlobalY() - wolf.getMainShowingSprite().getTextureRegion().getTileHeight();
														wolf.move(0, 15);
														if(wolf.getMainShowingSprite().getY() > maxY){	
															float dy = wolf.getMainShowingSprite().getY() - maxY;
															wolf.move(0, -dy);
														}
													}
											}
									
									// The baby rises in its UP state and drifts right 10 px per
									// tick while the wolf is hurt.
									if(baby.getState()==UP)
										baby.move(0, -15);
									else
										if(wolf.getState() == HURT){
											baby.move(10, 0);
										}
									// Magnets mark coins before the game-over check, which may
									// switch scenes and so runs last.
									checkAttract();
									checkGameOver1();
									break;
							// Waits until the wolf's transform animation ends, then restores its
							// saved x. If the wolf faced BACK before the transform, the scroll
							// reverses: bgVeloc and every background vx are negated, and money,
							// cakes, items, balloons and the obstacle kinds take the wolf's new
							// direction and speed.
							case FORWORD_TRANSFORM:
								
									if(!wolf.isTransforming()){
										float rx = wolf.getMainShowingSprite().getX();
										float dx = wx - rx;
										wolf.move(dx, 0);
										gameState = PLAY;
										if(preDirection == BACK){
											bgVeloc *= -1;
											for (int i = 0, n = list.size(); i < n; i++)
										        list.get(i).setVx(list.get(i).getVx() * -1);
											
											Money m;
											for (Iterator<Money> set = moneyList.iterator(); set.hasNext(); ) {
												m = set.next();
												m.setDirection(wolf.getDirection());
												m.setVx(bgVeloc);
												}
																			 
											Cake c;
											for (Iterator<Cake> set = cakeList.iterator(); set.hasNext(); ) {
												c = set.next();
												c.setDirection(wolf.getDirection());
												c.setVx(bgVeloc);
												}
											
											Item item;
											for (Iterator<Item> set = itemList.iterator(); set.hasNext(); ) {
												item = set.next();
												item.setDirection(wolf.getDirection());
												item.setVx(bgVeloc);
												}
											
											Buble b;
											for (Iterator<Buble> set = bubList.iterator(); set.hasNext(); ) {
												b = set.next();
												b.setDirection(wolf.getDirection());
												b.setVx(bgVeloc);
												}
											
											Dummy d;
											for (Iterator<Dummy> set = dummyList.iterator(); set.hasNext(); ) {
												d = set.next();
												d.setDirection(wolf.getDirection());
												d.setVx(bgVeloc);
												}
											
											Bush bs;
											for (Iterator<Bush> set = bushList.iterator(); set.hasNext(); ) {
												bs = set.next();
												bs.setDirection(wolf.getDirection());
												bs.setVx(bgVeloc);
												}
											
											Grow g;
											for (Iterator<Grow> set = growList.iterator(); set.hasNext(); ) {
												g = set.next();
												g.setDirection(wolf.getDirection());
												g.setVx(bgVeloc);
												}
										}
										
										// The wolf's size has changed, so every dummy is moved
										// vertically to 75 px above the wolf's new lowest height.
										Dummy dum;
										for (Iterator<Dummy> set = dummyList.iterator(); set.hasNext(); ) {
											dum = set.next();
											float ry = wolf.getLowestHigh() - 75;
											float dy = ry - dum.getMainShowingSprite().getY();
											dum.move(0, dy);
										}
										
										// Restarting both counters makes the next enemy and pickup
										// rolls wait a full interval after the transform.
										counter = 0;
										cakeCounter = 0;
										preDirection = wolf.getDirection();
										baby.setState(BACK);
									}
									break;
								
							// Mirror of the forward case: the scroll reverses only if the wolf
							// faced FORWARD before the transform.
							case BACK_TRANSFORM:
									if(!wolf.isTransforming()){
										float rx = wolf.getMainShowingSprite().getX();
										float dx = wx - rx;
										wolf.move(dx, 0);
										gameState = PLAY;
										if(preDirection == FORWARD){
											bgVeloc *= -1;
											for (int i = 0, n = list.size(); i < n; i++)
										        list.get(i).setVx(list.get(i).getVx() * -1);

											Money m;
											for (Iterator<Money> set = moneyList.iterator(); set.hasNext(); ) {
												m = set.next();
												m.setDirection(wolf.getDirection());
												m.setVx(bgVeloc);
												}
																			 
											Cake c;
											for (Iterator<Cake> set = cakeList.iterator(); set.hasNext(); ) {
												c = set.next();
												c.setDirection(wolf.getDirection());
												c.setVx(bgVeloc);
												}
											
											Item item;
											for (Iterator<Item> set = itemList.iterator(); set.hasNext(); ) {
												item = set.next();
												item.setDirection(wolf.getDirection());
												item.setVx(bgVeloc);
												}
											Buble b;
											for (Iterator<Buble> set = bubList.iterator(); set.hasNext(); ) {
												b = set.next();
												b.setDirection(wolf.getDirection());
												b.setVx(bgVeloc);
												}
											
											Dummy d;
											for (Iterator<Dummy> set = dummyList.iterator(); set.hasNext(); ) {
												d = set.next();
												d.setDirection(wolf.getDirection());
												d.setVx(bgVeloc);
												}
											
											Bush bs;
											for (Iterator<Bush> set = bushList.iterator(); set.hasNext(); ) {
												bs = set.next();
												bs.setDirection(wolf.getDirection());
												bs.setVx(bgVeloc);
												}
											
											Grow g;
											for (Iterator<Grow> set = growList.iterator(); set.hasNext(); ) {
												g = set.next();
												g.setDirection(wolf.getDirection());
												g.setVx(bgVeloc);
												}
										}
										
										Dummy dum;
										for (Iterator<Dummy> set = dummyList.iterator(); set.hasNext(); ) {
											dum = set.next();
											float ry = wolf.getLowestHigh() - 75;
											float dy = ry - dum.getMainShowingSprite().getY();
											dum.move(0, dy);
										}
										preDirection = wolf.getDirection();
										baby.setState(MOVE);
										counter = 0;
										cakeCounter = 0;
									}
									break;
						}
						break;
					// Levels 5 and 10 use a stationary arena. The background only moves during the
					// run-in, and the enemies come from the baby's attacks and from timed spawns
					// at x 900.
					case 5:
					case 10:
						baby.updateFrame();
						
						switch (gameState) {
						case START:
							for(int i = 0, n = list.size(); i < n; i++)
								list.get(i).update();
							
							wolf.updateFrame();
							
							// Run-in: the wolf slides left 15 px per tick on its own until it
							// passes x 400, then the baby moves with it. Once the baby reaches x
							// 700, play begins.
							if(baby.getDirection() == FORWARD && (baby.getState() == MOVE || baby.getState() == 27)){
									if(wolf.getMainShowingSprite().getX() >= 400)
										wolf.move(-15, 0);
									else{
										wolf.move(-15, 0);
										baby.move(-15, 0);
									}
									
									if(baby.getMainShowingSprite().getX() <= 700){
										float tx = wolf.getMainShowingSprite().getX();
										wolf.setDirection(FORWARD);
										wolf.setState(MOVE);
										// Switching the wolf's state can change which sprite is
										// shown. The x is read before and after the switch and the
										// difference is moved back, so the wolf does not jump.
										float dx = tx - wolf.getMainShowingSprite().getX();
										wolf.move(dx, 0);
										gameState = PLAY;
									}
							}
							break;
						// In MOVE, the wolf is held on tile 6 and the baby on tile 3 instead of
						// animating, unless the baby is in one of its attack states.
						case PLAY:								
								if(wolf.getState() != MOVE)
									wolf.updateFrame();
								else{
									wolf.getMainShowingSprite().setCurrentTileIndex(6);
									if(baby.getState() != ATTACK && baby.getState() != LOW_ATTACK && baby.getState() != HIGH_ATTACK)
										baby.getMainShowingSprite().setCurrentTileIndex(3);
								}
							
								// Unlike the scrolling levels, every level that uses this branch
								// counts the clock down.
								currentMissionClock = System.currentTimeMillis();
								if(currentMissionClock - startMissionClock >= 1000){
									startMissionClock = currentMissionClock;
									clock -= 1;
									if(clock < 0)
										clock = 0;
									calculateTime();
								}
								
								// Every 60 ticks, a roll from 1 to 10: values 1, 2 and 7 send a
								// bird and 3, 5 and 6 send a porcupine from x 900 moving at -10
								// px. Either spawns only when no bird, boom or porcupine is
								// active.
								counter ++;
								if(counter >= 60){
									counter = 0;
									int ran = MathHelper.random(1, 10);
									switch (ran) {
									case 1:
									case 2:
									case 7:
										if(birdList.isEmpty() && boomList.size() == 0 && porList.isEmpty()){
											float w = CRes.getTiledTextureRegion(CRes.CHIM).getTileWidth();
											float yMin = wolf.getGlobalY() - wolf.getHeight() - 15f;
											Bird m = new Bird(900f + (15f + w), yMin, wolf.getDirection());
											m.setVx(-10);
											m.addToScene(bScreen, 13);
											birdList.add(m);
										}
										break;
									case 3:
									case 5:
									case 6:
										if(birdList.isEmpty() && boomList.size() == 0 && porList.isEmpty()){
											Porcupine por = new Porcupine(900f, wolf.getGlobalY() - CRes.getTiledTextureRegion(CRes.NHIM).getTileHeight(), FORWARD);
											por.setVx(-10);
											por.addToScene(bScreen, 10);
											porList.add(por);
										}
									default:
										break;
								}
								}
								
								// The same vertical rules as the scrolling levels, except that
								// state 30 is not lifted and state 9 can only move up.
								if(wolf.getState() == 5 || wolf.getState() == DOUBLE || wolf.getState() == 22 || wolf.getState() == 24)
									wolf.move(0, -15);
								else{
									if(wolf.getState() == 11){
										wolf.move(0, -15);
									}
									else
										if(wolf.getState() == HURT){
											wolf.move(bgVeloc, 0);
										}
										else{
											if(isUping && wolf.getState() == 9){
												wolf.move(0, -15);
												if(wolf.getMainShowingSprite().getY() < 0){
													float dy = -wolf.getMainShowingSprite().getY()+0;
													wolf.move(0, dy);
												}
											}
										}
								}
								
								// Every 20 ticks, a roll from 1 to 10 picks ATTACK (1, 3),
								// HIGH_ATTACK (2, 4) or LOW_ATTACK (7, 9). The roll fires only
								// from state 27 with no bird, porcupine or boom active, so the
								// attacks leave at most one boom on screen.
								attackCounter += 1;
								if(attackCounter >= 20){
									attackCounter = 0;
									int r = MathHelper.random(1, 10);
									switch (r) {
									case 1:
									case 3:
										if(baby.getState() == 27 && birdList.isEmpty() && porList.isEmpty() && boomList.isEmpty())
											baby.setState(ATTACK);
										break;
									case 2:
									case 4:
										if(baby.getState() == 27 && birdList.isEmpty() && porList.isEmpty() && boomList.isEmpty())
											baby.setState(HIGH_ATTACK);
										break;
									case 7:
									case 9:
										if(baby.getState() == 27 && birdList.isEmpty() && porList.isEmpty() && boomList.isEmpty())
											baby.setState(LOW_ATTACK);
										break;
									default:
										break;
									}
								}
								
								// Once the attack animation has played through at least once, one
								// boom is spawned: a roll picks its third constructor argument
								// from 0 to 2, and the attack kind fixes the fourth. The baby then
								// returns to state 27 for the next roll.
								Boom b;
								if(baby.getState() == ATTACK){
									
									if(baby.getMainShowingSprite().getNumberThroughLastFrame() >= 1){
										int r = MathHelper.random(1, 3);
										switch (r) {
											case 1:	
													b = new Boom(baby.getMainShowingSprite().getX() - 30, baby.getMainShowingSprite().getY() + 10, 0, 1);
													b.addToScene(bScreen, 12);
													boomList.add(b);												
												break;	
											case 2:	
													b = new Boom(baby.getMainShowingSprite().getX() - 40, baby.getMainShowingSprite().getY() + 10, 1, 1);
													b.addToScene(bScreen, 12);
													boomList.add(b);												
												break;		
											case 3:
													b = new Boom(baby.getMainShowingSprite().getX() - 25, baby.getMainShowingSprite().getY() + 10, 2, 1);
													b.addToScene(bScreen, 12);
													boomList.add(b);	
												break;
										}
										baby.setState(27);
									}
								}
								else
									if(baby.getState() == HIGH_ATTACK){
										if(baby.getMainShowingSprite().getNumberThroughLastFrame() >= 1){
											int r = MathHelper.random(1, 3); 
											switch (r) {
											case 1:	
													b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 0, 0);
													b.addToScene(bScreen, 12);
													boomList.add(b);												
												break;	
											case 2:	
													b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 1, 0);
													b.addToScene(bScreen, 12);
													boomList.add(b);												
												break;		
											case 3:
													b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 2, 0);
													b.addToScene(bScreen, 12);
													boomList.add(b);	
												break;
											}
											baby.setState(27);
										}
									}
									else
										if(baby.getState() == LOW_ATTACK){
											if(baby.getMainShowingSprite().getNumberThroughLastFrame() >= 1){
												int r = MathHelper.random(1, 3); 
												switch (r) {
												case 1:	
														b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 0, 2);
														b.addToScene(bScreen, 12);
														boomList.add(b);												
													break;	
												case 2:	
														b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 1, 2);
														b.addToScene(bScreen, 12);
														boomList.add(b);												
													break;		
												case 3:
														b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 2, 2);
														b.addToScene(bScreen, 12);
														boomList.add(b);	
													break;
												}
												baby.setState(27);
											}
										}
								
								// On these levels cakes come only from booms, so cake pickups are
								// never updated here.
								updateBoomList();
								updatePorList();
								updateBirdList();
								
								// Cakes knocked out by a hit are unloaded and released at once in
								// this branch, instead of rising through updateLostList.
								Cake c;
								for (Iterator<Cake> set = lostList.iterator(); set.hasNext(); ) {
									c = set.next();
									c.unLoad();
									c.release(screenManager.getBaseScene(), bScreen);
									set.remove();
									}
								
								// The game-over check may end the run and leave the scene, so it
								// comes after every update of the tick.
								checkGameOver2();
								bScreen.getTopLayer().sortEntities();
								break;
						}
						break;
				}
				}
			}
		});
        this.bScreen.registerUpdateHandler(this.timer);
	}


    /**
     * Level-1 hints. Each one pauses play by switching gameState to TUTORIAL and showing its
     * sprite and text until a touch or 100 ticks pass. The first three hints are chained; the
     * cake, balloon and money hints are independent of them and of each other.
     */
    protected void tutorial() {
        if (level == 1) {
            // 1.1 ---------------------------------------------------------------------------------
            if (!firstTouch) {
                // The first call, on the first PLAY tick of level 1, opens the two-button hint.
                // black covers the screen from x 0 and white from x 400, each with its label 100
                // px in.
                gameState = TUTORIAL;
                preGameState = PLAY;
                firstTouch = true;

                bgTutorial.setPosition((CAMERA_WIDTH - bgTutorial.getTextureRegion().getWidth()) / 2.0F, (CAMERA_HEIGHT - bgTutorial.getTextureRegion().getHeight()) / 2.0F);
                black.setPosition(0, 0);
                white.setPosition(400, 0);

                touchMessg.setPosition(black.getX() + 100, bgTutorial.getY() + 20);
                downMessg.setPosition(white.getX() + 100, bgTutorial.getY() + 20);

                black.setVisible(true);
                white.setVisible(true);
                touchMessg.setVisible(true);
                downMessg.setVisible(true);

            } else {
                // 1.2 ---------------------------------------------------------------------------
                if (!firstThanhPho) {
                    // Shown on the next call after the first hint closes; preGameState is still
                    // PLAY from that hint.
                    firstThanhPho = true;

                    gameState = TUTORIAL;

                    thanhpho.setPosition(roadBar.getX() - 5, roadBar.getY() + 5);
                    thanhpho.setVisible(true);

                    bgTutorial.setVisible(true);
                    tpMessg.setPosition(bgTutorial.getX() + 5, bgTutorial.getY() + 5);
                    tpMessg.setVisible(true);

                    dongHo.setPosition(clockIcon.getX() - 10, clockIcon.getY() - 5);
                    dongHo.setVisible(true);

                } else {
                    // 1.3 -----------------------------------------------------------------------------
                    if (!firstTree) {
                        // The tree hint waits for a Grow obstacle to enter the window 200 < x <
                        // 266.67.
                        if (!growList.isEmpty()) {
                            for (Grow c : growList) {
                                if (c.getMainShowingSprite().getX() > 200) {
                                    // The window is about 67 px wide. At 10 px per tick an object
                                    // stays inside it for about 7 calls, so it cannot slip past
                                    // between checks.
                                    if (c.getMainShowingSprite().getX() < 266.66666F) {
                                        gameState = TUTORIAL;
                                        preGameState = PLAY;
                                        firstTree = true;
                                        bgTutorial.setVisible(true);
                                        cayMessg.setPosition(bgTutorial.getX() + 10, bgTutorial.getY() + 10);
                                        cayMessg.setVisible(true);
                                        cay.setVisible(true);
                                        cay.setPosition(c.getMainShowingSprite().getX() - 5, c.getMainShowingSprite().getY() + 13);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
            }

            // 1.4 ---------------------------------------------------------------------------------
            if (!firstCake) {
                // The cake, balloon and money hints are checked on every call, so one call can
                // open several popups at once, and they all close together.
                if (!cakeList.isEmpty()) {
                    for (Cake c : cakeList) {
                        if (c.getMainShowingSprite().getX() > 200) {
                            if (c.getMainShowingSprite().getX() < 266.66666F) {
                                gameState = TUTORIAL;
                                preGameState = PLAY;
                                firstCake = true;
                                bgTutorial.setVisible(true);
                                banhMessg.setPosition(bgTutorial.getX() + 10, bgTutorial.getY() + 10);
                                banhMessg.setVisible(true);
                                banh.setVisible(true);
                                banh.setPosition(c.getMainShowingSprite().getX() + 7, c.getMainShowingSprite().getY() - 5);

                                khurung.setVisible(true);
                                // khurung is drawn over the road bar along with the cake hint.
                                khurung.setPosition(roadBar.getX(), roadBar.getY());

                                break;
                            }
                        }
                    }

                }
            }

            // 1.5 -------------------------------------------------------------------------------
            if (!firstBall) {
                if (!bubList.isEmpty()) {
                    for (Buble c : bubList) {
                        if (c.getMainShowingSprite().getX() > 200) {
                            if (c.getMainShowingSprite().getX() < 266.66666F) {
                                gameState = TUTORIAL;
                                preGameState = PLAY;
                                firstBall = true;
                                bgTutorial.setVisible(true);
                                bongMessg.setPosition(bgTutorial.getX() + 10, bgTutorial.getY() + 10);
                                bongMessg.setVisible(true);
                                bong.setVisible(true);
                                // Centers bong horizontally over the balloon's tile, 10 px further
                                // right and 5 px higher.
                                bong.setPosition(
                                        c.getMainShowingSprite().getX() + (c.getMainShowingSprite().getTextureRegion().getTileWidth() - bong.getWidth()) / 2
                                                + 10, c.getMainShowingSprite().getY() - 5);
                                break;
                            }
                        }
                    }

                }
            }

            // 1.6
            // ---------------------------------------------------------------------------------
            if (!firstMoney) {
                if (!moneyList.isEmpty()) {
                    for (Money c : moneyList) {
                        if (c.getMainShowingSprite().getX() > 200) {
                            if (c.getMainShowingSprite().getX() < 266.66666F) {
                                gameState = TUTORIAL;
                                preGameState = PLAY;
                                firstMoney = true;
                                bgTutorial.setVisible(true);
                                tienMessg.setPosition(bgTutorial.getX() + 10, bgTutorial.getY() + 10);
                                tienMessg.setVisible(true);
                                tien.setVisible(true);
                                tien.setPosition(c.getMainShowingSprite().getX() + 10, c.getMainShowingSprite().getY() - 3);
                                break;
                            }
                        }
                    }

                }
            }
        }
    }


    @Override
    public void onDestroyTimer() {
        // Removing all update handlers stops the tick. The Runnable posted afterwards does
        // nothing.
        bScreen.clearUpdateHandlers();

        screenManager.getBaseScene().runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

            }
        });
    }


    @Override
    public void onInitGameProperty() {
        // Only the loading sprites are created here. Everything used during play is built by init
        // after loading finishes.
        bgLoad = new Sprite(0, 0, CRes.getTextureRegion(CRes.BGLOAD));
        load = new Sprite(99, 384, CRes.getTextureRegion(CRes.LOAD));
    }

	// Resets the game state, recycles the object pools and builds the scene for the current level.
	public void init() {
		// Reset for every run. The bgVeloc of 10 set here is the speed the background layers below
		// are built with, before initLevel sets the level's own speed.
		isDoneMisson = false;
		isPause = false;
		isGameOver = false;
		isVictory = false;
		bgVeloc = 10;
		medal = new Medal[9];
		// medal[i] uses texture id XEM_THONG_TIN_SP + i, so the nine medal textures must have
		// consecutive ids in CRes.
		for(int i = 0, type = CRes.XEM_THONG_TIN_SP; i < 9; i++, type++){
			medal[i] = new Medal(type);
		}
		goalCounter = 0;
		goalCurrentFrame = 0;
		// If building a button throws NullPointerException, the field keeps its earlier value.
		// pointerEvent calls up.contains and down.contains in PLAY, so both need a value by then.
		try{
			up = new TiledButton(0, 0, 0, CRes.getTiledTextureRegion(CRes.NHAY), 260, CAMERA_HEIGHT);
		}catch(NullPointerException ex){
			
		}
		try{
			down = new TiledButton(1, 530, 0, CRes.getTiledTextureRegion(CRes.TRUOT), 260, CAMERA_HEIGHT);
		}catch(NullPointerException ex){
			
		}
		// The pause button covers the top-left corner.
		pause = new TiledButton(2, 0, 0.0f, CRes.getTiledTextureRegion(CRes.PAUSE_),null);
		if(list == null)
			list = new ArrayList<BgItem>();
		else{
			// removing index 0 each time empties the whole list
			for(int i = 0; i < list.size();){
				BgItem b = list.remove(i);
				b.release(bScreen);
				b.unLoad();
			}
		}
		// Background layers per level group. Each speed is a fraction of bgVeloc, so with 10 the
		// layers move 3.3, 5 or 10 px per tick, and a divisor of 3 gives the slowest layer.
		switch(level){
		case 1:
		case 2:
		case 3:
		case 4:{
			BgItem troi = new BgItem(-800, 0, CRes.getTextureRegion(CRes.TROI), bgVeloc/3, 0);
			BgItem nenRung = new BgItem(-800, 132, CRes.getTextureRegion(CRes.NEN_RUNG), bgVeloc/3, 1);
			BgItem cay1 = new BgItem(-800, 0, CRes.getTextureRegion(CRes.CAY1), bgVeloc, 3);
			BgItem cay2 = new BgItem(-800, 0, CRes.getTextureRegion(CRes.CAY2), bgVeloc/2, 2);
			list.add(troi);
			list.add(nenRung);
			list.add(cay1);
			list.add(cay2);
		}break;
		case 5:{
			BgItem troi = new BgItem(-800, 0, CRes.getTextureRegion(CRes.TROI), bgVeloc/3, 0);
			BgItem nenRung = new BgItem(-800, 132, CRes.getTextureRegion(CRes.NEN_RUNG), bgVeloc/2, 1);
			BgItem rungSau = new BgItem(0, 0, CRes.getTextureRegion(CRes.RUNG_SAU), bgVeloc, 2);
			BgItem may = new BgItem(-800, 100, CRes.getTextureRegion(CRes.CAY1), bgVeloc/3, 1);
			list.add(troi);
			list.add(nenRung);
			list.add(may);
			list.add(rungSau);
		}break;
		case 6:
		case 7:
		case 8:
		case 9:{
			BgItem troi = new BgItem(-800, 0, CRes.getTextureRegion(CRes.TROI), bgVeloc/3, 0);
			BgItem canhDong = new BgItem(-800, 0, CRes.getTextureRegion(CRes.CANH_DONG), bgVeloc, 0);
			BgItem may = new BgItem(-800, 0, CRes.getTextureRegion(CRes.MAY), bgVeloc/2, 3);
			list.add(troi);
			list.add(canhDong);
			list.add(may);
		}break;
		case 10:{
			// Level 10's layers are built still, except the last, which moves at bgVeloc / 2 = 5.
			BgItem troi = new BgItem(-800, 0, CRes.getTextureRegion(CRes.TROI), 0, 0);
			BgItem chuongBo = new BgItem(-800, 0, CRes.getTextureRegion(CRes.CHUONG_BO), 0, 2);
			BgItem canhDong = new BgItem(-800, 132, CRes.getTextureRegion(CRes.CANH_DONG), 0, 1);
			BgItem may = new BgItem(-800, 0, CRes.getTextureRegion(CRes.MAY), bgVeloc/2, 1);
			list.add(troi);
			list.add(chuongBo);
			list.add(canhDong);
			list.add(may);
		}break;
		}
		// The road bar is centered horizontally at the bottom of the screen, reaching 5 px below
		// it.
		roadBar = new Sprite((CAMERA_WIDTH - CRes.getTextureRegion(CRes.DUONG_DI).getWidth()) / 2.0f,
				CAMERA_HEIGHT - CRes.getTextureRegion(CRes.DUONG_DI).getHeight() + 5.0f, CRes.getTextureRegion(CRes.DUONG_DI));
		// The marker starts at the right end of the track, 31 + 411 px in, which is a ratio of 1;
		// initLevel moves it to the level's start.
		position = new Sprite(roadBar.getX() + 31 + 411 - CRes.getTextureRegion(CRes.VI_TRI).getWidth(), roadBar.getY() + 23, CRes.getTextureRegion(CRes.VI_TRI));
		
		// Each set is created on the first run. On later runs, the objects left in it are unloaded
		// and released before it is emptied.
		if(moneyList == null){
			moneyList = new HashSet<Money>();
		}else{
			Iterator<Money> set = moneyList.iterator();
			while(set.hasNext()){
				Money m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(cakeList == null){
			cakeList = new HashSet<Cake>();
		}else{
			Iterator<Cake> set = cakeList.iterator();
			while(set.hasNext()){
				Cake m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(birdList == null){
			birdList = new HashSet<Bird>();
		}else{
			Iterator<Bird> set = birdList.iterator();
			while(set.hasNext()){
				Bird m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(dummyList == null){
			dummyList = new HashSet<Dummy>();
		}else{
			Iterator<Dummy> set = dummyList.iterator();
			while(set.hasNext()){
				Dummy m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(holeList == null){
			holeList = new HashSet<Hole>();
		}else{
			Iterator<Hole> set = holeList.iterator();
			while(set.hasNext()){
				Hole m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(itemList == null){
			itemList = new HashSet<Item>();
		}else{
			Iterator<Item> set = itemList.iterator();
			while(set.hasNext()){
				Item m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(porList == null){
			porList = new HashSet<Porcupine>();
		}else{
			Iterator<Porcupine> set = porList.iterator();
			while(set.hasNext()){
				Porcupine m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(bubList == null){
			bubList = new HashSet<Buble>();
		}else{
			Iterator<Buble> set = bubList.iterator();
			while(set.hasNext()){
				Buble m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(hunterList == null){
			hunterList = new HashSet<Hunter>();
		}else{
			Iterator<Hunter> set = hunterList.iterator();
			while(set.hasNext()){
				Hunter m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(bushList == null){
			bushList = new HashSet<Bush>();
		}else{
			Iterator<Bush> set = bushList.iterator();
			while(set.hasNext()){
				Bush m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(growList == null){
			growList = new HashSet<Grow>();
		}else{
			Iterator<Grow> set = growList.iterator();
			while(set.hasNext()){
				Grow m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(lostList == null){
			lostList = new HashSet<Cake>();
		}else{
			Iterator<Cake> set = lostList.iterator();
			while(set.hasNext()){
				Cake m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(boomList == null){
			boomList = new HashSet<Boom>();
		}else{
			Iterator<Boom> set = boomList.iterator();
			while(set.hasNext()){
				Boom m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(moneyListTemp == null){
			moneyListTemp = new HashSet<Money>();
		}else{
			Iterator<Money> set = moneyListTemp.iterator();
			while(set.hasNext()){
				Money m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		// Right after clearing, the pool is empty, so this check always passes and 20 coins are
		// built, 10 for each direction argument.
		if(moneyListTemp.size() < 15){
			for(int i = 0; i < 10; i++){
				Money m = new Money(0, 0, BACK);
				m.addToScene(bScreen, 10);
				m.setVisible(false);
				moneyListTemp.add(m);
				
				m = new Money(0, 0, FORWARD);
				m.addToScene(bScreen, 10);
				moneyListTemp.add(m);
				m.setVisible(false);
			}
		}
		if(cakeListTemp == null){
			cakeListTemp = new HashSet<Cake>();
		}else{
			Iterator<Cake> set = cakeListTemp.iterator();
			while(set.hasNext()){
				Cake m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(cakeListTemp.size() < 15){
			for(int i = 0; i < 10; i++){
				Cake c = new Cake(0, 0, BACK);
				c.addToScene(bScreen, 10);
				cakeListTemp.add(c);
				c.setVisible(false);
				
				c = new Cake(0, 0, FORWARD);
				c.addToScene(bScreen, 10);
				cakeListTemp.add(c);
				c.setVisible(false);
			}
		}
		if(birdListTempBack == null){
			birdListTempBack = new HashSet<Bird>();
		}else{
			Iterator<Bird> set = birdListTempBack.iterator();
			while(set.hasNext()){
				Bird m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		// Each bird pool gets 10. The item pool below gets 24 (8 each of types 1, 3 and 2), and
		// each porcupine and hunter pool and the balloon pool get 10.
		if(birdListTempBack.size() < 3){
			for(int i = 0; i < 10; i++){
				Bird m = new Bird(0, 0, BACK);
				m.addToScene(bScreen, 10);
				birdListTempBack.add(m);
				m.setVisible(false);
			}
		}
		if(birdListTempForward == null){
			birdListTempForward = new HashSet<Bird>();
		}else{
			Iterator<Bird> set = birdListTempForward.iterator();
			while(set.hasNext()){
				Bird m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(birdListTempForward.size() < 3){
			for(int i = 0; i < 10; i++){
				Bird b = new Bird(0, 0, FORWARD);
				birdListTempForward.add(b);
				b.addToScene(bScreen, 10);
				b.setVisible(false);
			}
		}
		if(itemListTemp == null){
			itemListTemp = new HashSet<Item>();
		}else{
			Iterator<Item> set = itemListTemp.iterator();
			while(set.hasNext()){
				Item m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(itemListTemp.size() < 9){
			for(int i = 0; i < 8; i++){
				Item it = new Item(0, 0, 1, BACK);
				itemListTemp.add(it);
				it.setVisible(false);
				it.addToScene(bScreen, 10);
				
				it = new Item(0, 0, 3, BACK);
				itemListTemp.add(it);
				it.addToScene(bScreen, 10);
				it.setVisible(false);
				
				it = new Item(0, 0, 2, BACK);
				itemListTemp.add(it);
				it.addToScene(bScreen, 10);
				it.setVisible(false);
			}
		}
		if(porListTempBack == null){
			porListTempBack = new HashSet<Porcupine>();
		}else{
			Iterator<Porcupine> set = porListTempBack.iterator();
			while(set.hasNext()){
				Porcupine m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(porListTempBack.size() < 4){
			for(int i = 0; i < 10; i++){
				Porcupine p = new Porcupine(0, 0, BACK);
				porListTempBack.add(p);
				p.addToScene(bScreen, 10);
				p.setVisible(false);
			}
		}
		if(porListTempForward == null){
			porListTempForward = new HashSet<Porcupine>();
		}else{
			Iterator<Porcupine> set = porListTempForward.iterator();
			while(set.hasNext()){
				Porcupine m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(porListTempForward.size() < 4){
			for(int i = 0; i < 10; i++){
				Porcupine p = new Porcupine(0, 0, FORWARD);
				porListTempForward.add(p);
				p.addToScene(bScreen, 10);
				p.setVisible(false);
			}
		}
		if(hunterListTempBack == null){
			hunterListTempBack = new HashSet<Hunter>();
		}else{
			Iterator<Hunter> set = hunterListTempBack.iterator();
			while(set.hasNext()){
				Hunter m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(hunterListTempBack.size() < 4){
			for(int i = 0; i < 10; i++){
				Hunter t = new Hunter(0, 0, BACK);
				hunterListTempBack.add(t);
				t.addToScene(bScreen, 10);
				t.setVisible(false);
			}
		}
		if(hunterListTempForward == null){
			hunterListTempForward = new HashSet<Hunter>();
		}else{
			Iterator<Hunter> set = hunterListTempForward.iterator();
			while(set.hasNext()){
				Hunter m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(hunterListTempForward.size() < 4){
			for(int i = 0; i < 10; i++){
				Hunter t = new Hunter(0, 0, FORWARD);
				hunterListTempForward.add(t);
				t.addToScene(bScreen, 10);
				t.setVisible(false);
			}
		}
		// The boom pool starts empty; the attack code always constructs new booms.
		if(boomListTemp == null){
			boomListTemp = new HashSet<Boom>();
		}else{
			Iterator<Boom> set = boomListTemp.iterator();
			while(set.hasNext()){
				Boom m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(bubListTemp == null){
			bubListTemp = new HashSet<Buble>();
		}else{
			Iterator<Buble> set = bubListTemp.iterator();
			while(set.hasNext()){
				Buble m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(bubListTemp.size() < 5){
			for(int i = 0; i < 10; i++){
				Buble b = new Buble(0, 0, BACK);
				bubListTemp.add(b);
				b.addToScene(bScreen, 10);
				b.setVisible(false);
			}
		}
		// Queued obstacles are drained from the front. For each one, only the vertex buffers of
		// its main, normal and alternate sprites are unloaded.
		if(backListObject == null){
			backListObject = new ArrayList<AnimatedBaseObject>();
		}else{
			while(!backListObject.isEmpty()){
				AnimatedBaseObject obj = backListObject.remove(0);
				if(obj instanceof Dummy){
					Dummy d = (Dummy)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getNormalAnimated().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getRotatedAnimated().getVertexBuffer());
				}else if(obj instanceof Grow){
					Grow g = (Grow)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getNormalAnimatedSpriteExtend().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getPainAnimatedSpriteExtend().getVertexBuffer());
				}else if(obj instanceof Bush){
					Bush b = (Bush)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getNormalAnimatedSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getCollideAnimatedSprite().getVertexBuffer());
				}else if(obj instanceof Hole){
					Hole h = (Hole)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getNormalAnimatedSpriteExtend().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getPainAnimatedSpriteExtend().getVertexBuffer());
				}
			}
		}
		if(forwardListObject == null){
			forwardListObject = new ArrayList<AnimatedBaseObject>();
		}else{
			while(!forwardListObject.isEmpty()){
				AnimatedBaseObject obj = forwardListObject.remove(0);
				if(obj instanceof Dummy){
					Dummy d = (Dummy)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getNormalAnimated().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getRotatedAnimated().getVertexBuffer());
				}else if(obj instanceof Grow){
					Grow g = (Grow)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getNormalAnimatedSpriteExtend().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getPainAnimatedSpriteExtend().getVertexBuffer());
				}else if(obj instanceof Bush){
					Bush b = (Bush)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getNormalAnimatedSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getCollideAnimatedSprite().getVertexBuffer());
				}else if(obj instanceof Hole){
					Hole h = (Hole)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getNormalAnimatedSpriteExtend().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getPainAnimatedSpriteExtend().getVertexBuffer());
				}
			}
		}
	
		// The trailing spaces give each text its starting length before the first setText.
		scoreText = new QChangeableText(40, 10, BaseScene.gameStrokeFont, "0    ");
		cakeText = new QChangeableText(100, 10, BaseScene.gameStrokeFont, "0    ");
		ballText = new QChangeableText(200, 10, BaseScene.gameStrokeFont, "0    ");
		coinText = new QChangeableText(300, 10, BaseScene.gameStrokeFont, "0    ");
		clockText = new QChangeableText(10, 10, BaseScene.gameStrokeFont, "        ");
		// One life per run.
		blood = 1;
		coinIcon = new Sprite(100, 2, CRes.getTextureRegion(CRes.COIN_ICON));
		cakeIcon = new Sprite(300, 2, CRes.getTextureRegion(CRes.CAKE_ICON));
		ballIcon = new Sprite(200, 2, CRes.getTextureRegion(CRes.BALL_ICON));
		clockIcon = new Sprite(50, 2, CRes.getTextureRegion(CRes.TIME));
		// Resets the second count to the current time. clock 150 is a placeholder until initLevel
		// sets the level's value.
		startMissionClock = System.currentTimeMillis();
		currentMissionClock = startMissionClock;
		clock = 150;
		calculateTime();
		tutorialTimer = 0;
		// Only level 1 can enter TUTORIAL, so only level 1 builds the overlay.
		if(level == 1){
			bgTutorial=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_POPUP));
			black=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_POPUPDEN));
			white=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_POPUPTRANG));
			touchMessg=new QText(0,0, BaseScene.introStrokeFont, upText);
			downMessg=new QText(0,0, BaseScene.introStrokeBlackFont, downText);
			banhMessg=new QText(0,0, BaseScene.introStrokeFont, banhText);
			khurung=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_FOREST));
			cayMessg=new QText(0,0, BaseScene.introStrokeFont, cayText);
			cay=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_TREE));
			tpMessg=new QText(0,0, BaseScene.introStrokeFont, houseText);
			thanhpho=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_HOUSE));
			bongMessg=new QText(0,0, BaseScene.introStrokeFont, bongText);
			bong=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_BALL));
			tienMessg=new QText(0,0, BaseScene.introStrokeFont, tienText);
			tien=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_MONEY));
			banh=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_CAKE));
			dongHo=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_DONGHO));
			tranformMessg=new QText(0, 0, BaseScene.introStrokeFont, thaydoiText);
		}
	}


    /***
     * Create Sound
     */
    @Override
    public void onLoadAudio() {
        // Loads every sound the game plays; onUnloadAudio releases the same list.
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAC_GAME_PLAY);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_TIEN);
        CSound.loadSound(screenManager.getBaseScene(), CSound.VA_DONG_VAT);
        CSound.loadSound(screenManager.getBaseScene(), CSound.VA_CHUONG_NGAI);
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAY1);
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAY2);
        CSound.loadSound(screenManager.getBaseScene(), CSound.SOI_DAU);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_BANH);
        CSound.loadSound(screenManager.getBaseScene(), CSound.XUONG_HO);
        CSound.loadSound(screenManager.getBaseScene(), CSound.TRUOT);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_DONG_HO);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_KHIEN);
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_BONG);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_AO);
    }


    /***
     * Load the game textures.
     */
    @Override
    public void onLoadTexture() {
        // Textures used during play; onUnloadTexture unloads the same array.
        ScenceManager.getcRes().loadArrayTexture(CRes.gameArrays);
    }


    /***
     * Load the loading screen textures.
     */
    public void onLoadGameTexture() {
        ScenceManager.getcRes().loadArrayTexture(CRes.loadArrays1);
    }


    /***
     * Add the loading screen sprites.
     */
    @Override
    public void flush() {
        // The progress bar gets z-index 1 so that it draws above the loading background.
        bScreen.getTopLayer().addEntity(bgLoad);
        bScreen.getTopLayer().addEntity(load);
        load.setZIndex(1);
        bScreen.getTopLayer().sortEntities();
    }


    /***
     * Add the game entities to the scene.
     */
    public void onFlush() {
        // Attaches every scene object, including pooled objects, which stay hidden. Z-index
        // layers: characters 8 to 10, objects 9 to 13, HUD 20 and 50, road bar 100 and 101, medals
        // 300, tutorial 500 and 501. It also starts the thread behind the high-score dialog.
        int i;
        // Each onFlush() starts a new thread named UIHandler. Its looper backs uiHandler. A game
        // resumed from Pause skips init(), so the handler is not set up there.
        HandlerThread uiThread = new HandlerThread("UIHandler");
        uiThread.start();
        // uiHandler runs on the new thread's looper, so handleMessage builds the dialog on that
        // thread and not in the game tick.
        uiHandler = new UIHandler(uiThread.getLooper());
        // Add pause sprite
        pause.setZIndex(100);
        bScreen.getTopLayer().addEntity(pause);

        // Add list block
        int n = list.size();
        // Background layers attach themselves through BgItem.attachToScene.
        for (i = 0; i < n; i++)
            list.get(i).attachToScene(bScreen);

        // Add wolf
        wolf.addToScene(bScreen, 10);
        baby.addToScene(bScreen, 8);

        // Add roadBar and position
        roadBar.setZIndex(100);
        bScreen.getTopLayer().addEntity(roadBar);
        position.setZIndex(101);
        bScreen.getTopLayer().addEntity(position);

        // Add text show score to screen
        bScreen.getTopLayer().addEntity(scoreText);
        // Texts sit 5 px right of their icons; the score sits at the bottom left and the clock at
        // the bottom right.
        scoreText.setPosition(10 + 10, 450);
        scoreText.setZIndex(50);
        bScreen.getTopLayer().addEntity(coinText);
        coinText.setZIndex(50);
        coinIcon.setPosition(100, 1);
        coinText.setPosition(100 + 5 + coinIcon.getWidth(), 5);

        // Add text show cake to screen
        bScreen.getTopLayer().addEntity(cakeText);
        cakeIcon.setPosition(300, 1);
        cakeText.setPosition(300 + 5 + cakeIcon.getWidth(), 5);
        cakeText.setZIndex(50);
        bScreen.getTopLayer().addEntity(ballText);
        ballIcon.setPosition(200, 1);
        ballText.setPosition(200 + 5 + ballIcon.getWidth(), 5);
        ballText.setZIndex(50);
        bScreen.getTopLayer().addEntity(clockText);
        clockIcon.setPosition(655, 445);
        clockText.setPosition(655 + clockIcon.getWidth() + 10, 450);
        clockText.setZIndex(50);
        bScreen.getTopLayer().addEntity(cakeIcon);
        bScreen.getTopLayer().addEntity(coinIcon);
        bScreen.getTopLayer().addEntity(ballIcon);
        bScreen.getTopLayer().addEntity(clockIcon);
        cakeIcon.setZIndex(20);
        ballIcon.setZIndex(20);
        coinIcon.setZIndex(20);
        clockIcon.setZIndex(20);

        // Medals get the highest z-index outside the tutorial, so a falling medal draws over
        // everything else.
        for (i = 0; i < 9; i++) {
            // Show medal icon
            medal[i].icon.setZIndex(300);
            bScreen.getTopLayer().addEntity(medal[i].icon);
        }

        // Add list money
        for (Money t : moneyList) {
            t.setVisible(true);
            t.addToScene(bScreen, 11);
        }
        // Add list cake
        for (Cake t : cakeList) {
            t.setVisible(true);
            t.addToScene(bScreen, 11);
        }
        // Add list item
        for (Item t : itemList) {
            t.setVisible(true);
            t.addToScene(bScreen, 12);
        }
        // Add list bird
        for (Bird t : birdList) {
            t.setVisible(true);
            t.addToScene(bScreen, 13);
        }
        // Add bubble list
        for (Buble t : bubList) {
            t.setVisible(true);
            t.addToScene(bScreen, 11);
        }

        // Add bushes list
        for (Bush t : bushList) {
            t.setVisible(true);
            t.addToScene(bScreen, 10);
        }

        // Add grow list
        for (Grow t : growList) {
            t.setVisible(true);
            t.addToScene(bScreen, 10);
        }

        // Add hole list
        for (Hole t : holeList) {
            t.setVisible(true);
            t.addToScene(bScreen, 10);
        }

        // Add list porcupine
        for (Porcupine t : porList) {
            t.setVisible(true);
            t.addToScene(bScreen, 11);
        }

        // Add list hunter
        for (Hunter t : hunterList) {
            t.setVisible(true);
            t.addToScene(bScreen, 12);
        }
        // Add lost list
        for (Cake t : lostList) {
            t.setVisible(true);
            t.addToScene(bScreen, 12);
        }
        // Add boom list
        for (Boom t : boomList) {
            t.setVisible(true);
            t.addToScene(bScreen, 12);
        }

        // Add dummy list
        for (Dummy t : dummyList) {
            t.setVisible(true);
            t.addToScene(bScreen, 10);
        }


        // Add items temp
        for (Money t : moneyListTemp) {
            t.addToScene(bScreen, 10);
        }
        for (Cake t : cakeListTemp) {
            t.addToScene(bScreen, 10);
        }
        for (Bird t : birdListTempBack) {
            t.addToScene(bScreen, 12);
        }
        for (Bird t : birdListTempForward) {
            t.addToScene(bScreen, 12);
        }
        for (Item t : itemListTemp) {
            t.addToScene(bScreen, 10);
        }
        for (Porcupine t : porListTempBack) {
            t.addToScene(bScreen, 12);
        }
        for (Porcupine t : porListTempForward) {
            t.addToScene(bScreen, 12);
        }
        for (Hunter t : hunterListTempBack) {
            t.addToScene(bScreen, 11);
        }
        for (Hunter t : hunterListTempForward) {
            t.addToScene(bScreen, 11);
        }
        for (Boom t : boomListTemp) {
            t.addToScene(bScreen, 10);
        }
        for (Buble t : bubListTemp) {
            t.addToScene(bScreen, 10);
        }

        // Show tutorial board
        if (level == 1) {
            bScreen.getTopLayer().addEntity(bgTutorial);
            bgTutorial.setZIndex(500);
            bgTutorial.setVisible(false);

            // Add black
            bScreen.getTopLayer().addEntity(black);
            black.setZIndex(500);
            black.setVisible(false);

            // Add white
            bScreen.getTopLayer().addEntity(white);
            white.setZIndex(500);
            white.setVisible(false);

            bScreen.getTopLayer().addEntity(touchMessg);
            touchMessg.setZIndex(501);
            touchMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(downMessg);
            downMessg.setZIndex(501);
            downMessg.setVisible(false);


            bScreen.getTopLayer().addEntity(banhMessg);
            banhMessg.setZIndex(501);
            banhMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(khurung);
            khurung.setZIndex(501);
            khurung.setVisible(false);

            // Add cay message
            bScreen.getTopLayer().addEntity(cayMessg);
            cayMessg.setZIndex(501);
            cayMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(cay);
            cay.setZIndex(501);
            cay.setVisible(false);

            // Add tp message
            bScreen.getTopLayer().addEntity(tpMessg);
            tpMessg.setZIndex(501);
            tpMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(thanhpho);
            thanhpho.setZIndex(501);
            thanhpho.setVisible(false);

            // Add bong message
            bScreen.getTopLayer().addEntity(bongMessg);
            bongMessg.setZIndex(501);
            bongMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(bong);
            bong.setZIndex(501);
            bong.setVisible(false);

            // Add tien message
            bScreen.getTopLayer().addEntity(tienMessg);
            tienMessg.setZIndex(501);
            tienMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(tien);
            tien.setZIndex(501);
            tien.setVisible(false);

            // Add banh
            banh.setVisible(false);
            banh.setZIndex(501);
            bScreen.getTopLayer().addEntity(banh);

            bScreen.getTopLayer().addEntity(dongHo);
            dongHo.setZIndex(501);
            dongHo.setVisible(false);

            bScreen.getTopLayer().addEntity(tranformMessg);
            tranformMessg.setZIndex(501);
            tranformMessg.setVisible(false);
        }
        //Sort Entities
        bScreen.getTopLayer().sortEntities();

    }


    /***
     * Release audio.
     */
    @Override
    public void onUnloadAudio() {
        // Releases the sounds loaded in onLoadAudio; it also runs when leaving for the Pause
        // screen.
        CSound.releaseSound(CSound.NHAC_GAME_PLAY);
        CSound.releaseSound(CSound.AN_TIEN);
        CSound.releaseSound(CSound.VA_DONG_VAT);
        CSound.releaseSound(CSound.VA_CHUONG_NGAI);
        CSound.releaseSound(CSound.NHAY1);
        CSound.releaseSound(CSound.NHAY2);
        CSound.releaseSound(CSound.SOI_DAU);
        CSound.releaseSound(CSound.AN_BANH);
        CSound.releaseSound(CSound.XUONG_HO);
        CSound.releaseSound(CSound.TRUOT);
        CSound.releaseSound(CSound.AN_DONG_HO);
        CSound.releaseSound(CSound.AN_KHIEN);
        CSound.releaseSound(CSound.NHAN);
        CSound.releaseSound(CSound.AN_BONG);
        CSound.releaseSound(CSound.AN_AO);
    }


    /***
     * Release texture
     */
    @Override
    public void onUnloadTexture() {
        // Unloads the textures from onLoadTexture.
        screenManager.getBaseScene().setBack(false);
        ScenceManager.getcRes().unloadArrayTexture(CRes.gameArrays);
    }


    public void onUnloadGameTexture() {
        ScenceManager.getcRes().unloadArrayTexture(CRes.loadArrays1);
    }


    @Override
    public void onDestroyGameProperty() {
        // Runs release() on AndEngine's update thread instead of the caller's thread.
        screenManager.getBaseScene().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                Game.this.release();
            }
        });
    }


    @Override
    public void keyEvent(int keyCode, KeyEvent event) {

    }


    // ====================================================
    // Pointer Event
    // ====================================================
    @Override
    public void pointerEvent(TouchEvent event) {
        // Touches are ignored outside PLAY and TUTORIAL, so the run-in, transforms and the end of
        // a run take no input.
        if (gameState == PLAY || gameState == TUTORIAL) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case TouchEvent.ACTION_DOWN: {
                    switch (gameState) {
                        // Any touch-down closes the open popup and restores preGameState.
                        case TUTORIAL: {
                            tutorialTimer = 0;
                            bgTutorial.setVisible(false);
                            touchMessg.setVisible(false);
                            thanhpho.setVisible(false);
                            banhMessg.setVisible(false);
                            khurung.setVisible(false);
                            cayMessg.setVisible(false);
                            cay.setVisible(false);
                            tpMessg.setVisible(false);
                            thanhpho.setVisible(false);

                            bongMessg.setVisible(false);
                            bong.setVisible(false);

                            tienMessg.setVisible(false);
                            tien.setVisible(false);

                            banh.setVisible(false);

                            black.setVisible(false);
                            white.setVisible(false);
                            downMessg.setVisible(false);
                            tranformMessg.setVisible(false);
                            dongHo.setVisible(false);
                            gameState = preGameState;
                            break;
                        }
                        case PLAY: {
                            // Pause is tested first, so a touch on pause never reaches the
                            // movement buttons.
                            if (pause.contains(x, y)) {
                                pause.setTouched(true);
                                break;
                            }
                            // Up press: MOVE goes to state 5, state 5 goes to DOUBLE, and state 9
                            // sets the held-up flag; other states ignore the press.
                            if (up.contains(x, y)) {
                                if (wolf.getState() == MOVE) {
                                    up.setTouched(true);
                                    wolf.setState(5);
                                    // Picks one of two sounds; for even draws of 1 to 10, half the
                                    // values are even.
                                    if (MathHelper.random(1, 10) % 2 == 0) {
                                        if (BaseScene.ON)
                                            CSound.playSound(CSound.NHAY1, false);
                                    } else {
                                        if (BaseScene.ON)
                                            CSound.playSound(CSound.NHAY2, false);
                                    }
                                    break;
                                }
                                if (wolf.getState() == 5) {
                                    up.setTouched(true);
                                    wolf.setState(DOUBLE);
                                    if (MathHelper.random(1, 10) % 2 == 0) {
                                        if (BaseScene.ON)
                                            CSound.playSound(CSound.NHAY1, false);
                                    } else {
                                        if (BaseScene.ON)
                                            CSound.playSound(CSound.NHAY2, false);
                                    }
                                    break;
                                }
                                if (wolf.getState() == 9) {
                                    up.setTouched(true);
                                    isUping = true;
                                }
                                break;
                            }
                            // Down press: MOVE goes to DOWN with a looping-free sound, and state 9
                            // sets the held-down flag.
                            if (down.contains(x, y)) {
                                if (wolf.getState() == MOVE) {
                                    down.setTouched(true);
                                    wolf.setState(DOWN);
                                    if (BaseScene.ON)
                                        CSound.playSound(CSound.TRUOT, false);
                                } else if (wolf.getState() == 9) {
                                    down.setTouched(true);
                                    isDowning = true;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
                case TouchEvent.ACTION_UP: {
                    // Releasing on pause stops audio and the timer, releases the scene objects and
                    // opens a Pause screen. The static game state is left as it is.
                    if (pause.isTouched()) {
                        pause.setTouched(false);
                        onUnloadAudio();
                        onDestroyTimer();
                        onDestroyGameProperty();
                        Pause pausemenu = new Pause(screenManager);
                        pausemenu.onCreate();
                        pausemenu.onInitGameProperty();
                        pausemenu.flush();
                        screenManager.swithToScence(pausemenu);
                        break;
                    }
                    // Releasing up ends the held-up movement.
                    if (up.isTouched()) {
                        up.setTouched(false);
                        isUping = false;
                        break;
                    }
                    if (down.isTouched()) {
                        if (BaseScene.ON)
                            CSound.stopSound(CSound.TRUOT);
                        down.setTouched(false);
                        // Leaving DOWN or state 23 for MOVE keeps the wolf's x, as in the run-in.
                        if (wolf.getState() == DOWN || wolf.getState() == 23) {
                            // Keep the wolf's x position while switching state
                            float tx = wolf.getMainShowingSprite().getX();
                            wolf.setState(MOVE);
                            float dx = tx - wolf.getMainShowingSprite().getX();
                            wolf.move(dx, 0);
                        }
                        isDowning = false;
                    }
                    break;
                }
                case TouchEvent.ACTION_MOVE: {
                    // Sliding off a button cancels it like a release, except that state 23 stays
                    // until the finger lifts.
                    if (pause.isTouched() && !pause.contains(x, y)) {
                        pause.setTouched(false);
                        break;
                    }
                    if (up.isTouched() && !up.contains(x, y)) {
                        up.setTouched(false);
                        isUping = false;
                        break;
                    }
                    if (down.isTouched() && !down.contains(x, y)) {
                        if (wolf.getState() == 9) {
                            down.setTouched(false);
                            isDowning = false;
                            break;
                        }
                        if (wolf.getState() == DOWN) {
                            if (BaseScene.ON)
                                CSound.stopSound(CSound.TRUOT);
                            down.setTouched(false);
                            float tx = wolf.getMainShowingSprite().getX();
                            wolf.setState(MOVE);
                            float dx = tx - wolf.getMainShowingSprite().getX();
                            wolf.move(dx, 0);
                        }
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void onPause() {

        // Pauses and resumes the game music only when sound is on.
        if (BaseScene.ON)
            CSound.pauseSound(CSound.NHAC_GAME_PLAY);

    }


    @Override
    public void onResume() {

        if (BaseScene.ON)
            CSound.resumeSound(CSound.NHAC_GAME_PLAY);

    }


    @Override
    public void onCreate() {

        super.onCreate();
    }


	@Override
	public void release() {
		// Detaches the scene's entities from the scene; unLoad frees their buffers separately.
		// Pool sets are not touched.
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
		for (int i = 0; i < 9; i++) {
			bScreen.getTopLayer().removeEntity(medal[i].icon);
		}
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
		// Frees the GL buffers of the objects that release() detached; the two are called together
		// when a run ends.
		pause.release();
		wolf.unLoad();
		baby.unLoad();
		BufferObjectManager.getActiveInstance().unloadBufferObject(roadBar.getVertexBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(position.getVertexBuffer());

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
	 * Spawns coins just off-screen on the wolf's side: x 900 forward, x -300 back. A roll from 1
	 * to 5 gives a triangle only on 3, 1 in 5; otherwise five coins in a row at normal height, w +
	 * 15 px apart. Coins come from the pool when possible and all take the current bgVeloc.
	 */
	public void genMoneyList(HashSet<Money> moneyList) {
		int ran = MathHelper.random(1, 5);
		float w = CRes.getTiledTextureRegion(CRes.TIEN).getTileWidth();
		float h = CRes.getTiledTextureRegion(CRes.TIEN).getTileHeight();
		float yMin = wolf.getNormalHigh();
		float yMax = wolf.getMaxHigh();
		Money m;
		if (ran % 3 == 0) {
			switch (wolf.getDirection()) {
			case FORWARD:
				// Triangle: rows of two, two and one, each row 7 + h lower. With a tile width of
				// 40: x 900 and 1000 in the first row, 910 and 990 in the second, and 952 for the
				// last coin.
				for (int i = 0; i < 2; i++) {
					m = getFirstMoney(FORWARD);
					if (m == null) {
						m = new Money(900 + i * 10, i * (7 + h) + yMax, FORWARD);
						m.addToScene(bScreen,10);
						System.out.println("money new");
					}
					else {
						m.reset(900 + i * 10, i * (7 + h) + yMax, FORWARD);
						System.out.println("reuse money");
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					moneyList.add(m);
					m = getFirstMoney(FORWARD);
					if (m == null) {
						m = new Money(900 + 2.5f * w - i * 10, i * (7 + h) + yMax, FORWARD);
						m.addToScene(bScreen,10);
						System.out.println("money new");
					}
					else {
						m.reset(900 + 2.5f * w - i * 10, i * (7 + h) + yMax, FORWARD);
						System.out.println("reuse money");
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					moneyList.add(m);
				}
				m = getFirstMoney(FORWARD);
				if (m == null) {
					m = new Money(900 + 1.3f * w, 2 * (7 + h) + yMax, FORWARD);
					m.addToScene(bScreen,10);
					System.out.println("new money");
				}
				else {
					m.reset(900 + 1.3f * w, 2 * (7 + h) + yMax, FORWARD);
					System.out.println("reuse money");
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				moneyList.add(m);
				break;
			case BACK:
				for (int i = 0; i < 2; i++) {
					m = getFirstMoney(BACK);
					if (m == null) {
						m = new Money(-300 + i * 10, i * (7 + h) + yMax, BACK);
						m.addToScene(bScreen,10);
						System.out.println("new money");
					}
					else {
						m.reset(-300 + i * 10, i * (7 + h) + yMax, BACK);
						System.out.println("resuse money");
					}
					m.setVx(bgVeloc);
					moneyList.add(m);
					m.setVisible(true);
					m = getFirstMoney(BACK);
					if (m == null) {
						m = new Money(-300 + 2.5f * w - i * 10, i * (7 + h) + yMax, wolf.getDirection());
						m.addToScene(bScreen,10);
						System.out.println("new money");
					}
					else {
						m.reset(-300 + 2.5f * w - i * 10, i * (7 + h) + yMax, BACK);
						System.out.println("reuse money");
					}
					m.setVx(bgVeloc);
					moneyList.add(m);
					m.setVisible(true);
				}
				m = getFirstMoney(BACK);
				if (m == null) {
					m = new Money(-300 + 1.3f * w, 2 * (7 + h) + yMax, BACK);
					m.addToScene(bScreen,10);
					System.out.println("new money");
				}
				else {
					m.reset(-300 + 1.3f * w, 2 * (7 + h) + yMax, BACK);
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
			case FORWARD:
				for (int i = 0; i < 5; i++) {
					m = getFirstMoney(FORWARD);
					if (m == null) {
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
			case BACK:
				for (int i = 0; i < 5; i++) {
					m = getFirstMoney(BACK);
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


	/**
	 * Same layouts as genMoneyList with cakes, but the roll runs from 1 to 10, so the triangle
	 * comes up on 3, 6 and 9, 3 in 10.
	 */
	public void genCakeList(HashSet<Cake> cakeList) {
		int ran = MathHelper.random(1, 10);
		float w = CRes.getTiledTextureRegion(CRes.BANH).getTileWidth();
		float h = CRes.getTiledTextureRegion(CRes.BANH).getTileHeight();
		float yMin = wolf.getNormalHigh();
		float yMax = wolf.getMaxHigh();
		Cake m;
		if (ran % 3 == 0) {
			switch (wolf.getDirection()) {
			case FORWARD:
				for (int i = 0; i < 2; i++) {
					m = getFirstCake(FORWARD);
					if (m == null) {
						m = new Cake(900 + i * 10, i * (7 + h) + yMax, FORWARD);
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(900 + i * 10, i * (7 + h) + yMax, FORWARD);
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					cakeList.add(m);
					m = getFirstCake(FORWARD);
					if (m == null) {
						m = new Cake(900 + 2.5f * w - i * 10, i * (7 + h) + yMax, FORWARD);
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(900 + 2.5f * w - i * 10, i * (7 + h) + yMax, FORWARD);
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					cakeList.add(m);
				}
				m = getFirstCake(FORWARD);
				if (m == null) {
					m = new Cake(900 + 1.3f * w, 2 * (7 + h) + yMax, FORWARD);
					m.addToScene(bScreen,10);
				}
				else {
					m.reset(900 + 1.3f * w, 2 * (7 + h) + yMax, FORWARD);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				cakeList.add(m);
				break;
			case BACK:
				for (int i = 0; i < 2; i++) {
					m = getFirstCake(BACK);
					if (m == null) {
						m = new Cake(-300 + i * 10, i * (7 + h) + yMax, BACK);
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(-300 + i * 10, i * (7 + h) + yMax, BACK);
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					cakeList.add(m);
					m = getFirstCake(BACK);
					if (m == null) {
						m = new Cake(-300 + 2.5f * w - i * 10, i * (7 + h) + yMax, BACK);
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(-300 + 2.5f * w - i * 10, i * (7 + h) + yMax, BACK);
					}
					m.setVx(bgVeloc);
					m.setVisible(true);
					cakeList.add(m);
				}
				m = getFirstCake(BACK);
				if (m == null) {
					m = new Cake(-300 + 1.3f * w, 2 * (7 + h) + yMax, BACK);
					m.addToScene(bScreen,10);
				}
				else {
					m.reset(-300 + 1.3f * w, 2 * (7 + h) + yMax, BACK);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				cakeList.add(m);
				break;
			}
		}
		else {
			switch (wolf.getDirection()) {
			case FORWARD:
				for (int i = 0; i < 5; i++) {
					m = getFirstCake(FORWARD);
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
			case BACK:
				for (int i = 0; i < 5; i++) {
					m = getFirstCake(BACK);
					if (m == null) {
						m = new Cake(-300 + i * (w + 15), yMin, BACK);
						m.addToScene(bScreen,10);
					}
					else {
						m.reset(-300 + i * (w + 15), yMin, BACK);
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
	 * One bird just off-screen, w + 15 px beyond x 900 or x -300, flying 15 px above the wolf's
	 * top.
	 */
	public void genBirdList(HashSet<Bird> birdList) {
		Bird m;
		float w = CRes.getTiledTextureRegion(CRes.CHIM).getTileWidth();
		float yMin = wolf.getGlobalY() - wolf.getHeight() - 15;
		switch (wolf.getDirection()) {
		case FORWARD:
				m = getFirstBird(FORWARD);
				if (m == null) {
					m = new Bird(w + 15 + 900, yMin, wolf.getDirection());
					m.addToScene(bScreen,13);
				}
				else {
					m.reset(w + 15 + 900, yMin, FORWARD);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				birdList.add(m);
			break;
		case BACK:
				m = getFirstBird(BACK);
				if (m == null) {
					m = new Bird(w + 15 + -300, yMin, wolf.getDirection());
					m.addToScene(bScreen,10);
				}
				else {
					m.reset(w + 15 + -300, yMin, BACK);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				birdList.add(m);
			break;
		}
	}


	/**
	 * The item's tile height sets how far below the wolf's maximum height it floats: h + 7. It
	 * appears at x 1000 forward or x -300 back, reusing a pooled item of the same type when there
	 * is one.
	 */
	public void genItemList(HashSet<Item> itemList, int type) {
		Item m;
		float h = 0;
		float yMax = wolf.getMaxHigh();
		switch (type) {
		case Item.ARMOUR:
			h = CRes.getTiledTextureRegion(CRes.GIAP).getTileHeight();
			break;
		case Item.CLOCK:
			h = CRes.getTiledTextureRegion(CRes.DONG_HO).getTileHeight();
			break;
		case Item.SHIRT:
			h = CRes.getTiledTextureRegion(CRes.AO_SIEU_NHAN).getTileHeight();
			break;
		}
		switch (wolf.getDirection()) {
		case FORWARD:
				m = getFirstItem(FORWARD, type);
				if (m == null) {
					m = new Item(1000, h + 7 + yMax, type, FORWARD);
					m.addToScene(bScreen, 10);
				}
				else {
					m.reset(1000, h + 7 + yMax, FORWARD);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				itemList.add(m);
			break;
		case BACK:
				m = getFirstItem(BACK, type);
				if (m == null) {
					m = new Item(-300, h + 7 + yMax, type, BACK);
					m.addToScene(bScreen, 10);
				}
				else {
					m.reset(-300, h + 7 + yMax, BACK);
				}
				m.setVx(bgVeloc);
				m.setVisible(true);
				itemList.add(m);
			break;
		}
	}


	/**
	 * One balloon off-screen at x 900 or -300. Even draws from 1 to 18 put it 10 px below the
	 * maximum height, odd draws 5 px below the normal height.
	 */
	public void genBubbleList(HashSet<Buble> bubList) {
		Buble buble = null;
		float yMax = wolf.getMaxHigh();
		float yMin = wolf.getNormalHigh();
		float rH;
		if (MathHelper.random(1, 18) % 2 == 0)
			rH = yMax + 10;
		else
			rH = yMin + 5;
		switch (wolf.getDirection()) {
		case FORWARD:
				buble = getFirstBuble();
				if (buble == null) {
					buble = new Buble(900, rH, wolf.getDirection());
					buble.addToScene(bScreen,10);
				}
				else {
					buble.reset(900, rH, FORWARD);
				}
				buble.setVx(bgVeloc);
			break;
		case BACK:
				buble = getFirstBuble();
				if (buble == null) {
					buble = new Buble(-300, rH, wolf.getDirection());
					buble.addToScene(bScreen,10);
				}
				else {
					buble.reset(-300, rH, BACK);
				}
				buble.setVx(bgVeloc);
			break;
		}
		// Runs for both directions. The wolf's direction is expected to be FORWARD or BACK here,
		// since any other value leaves buble null.
		buble.setVisible(true);
		bubList.add(buble);
	}


	/**
	 * One porcupine at ground level, at x 900 forward or x -100 back, taken from the pool for that
	 * direction when possible.
	 */
	public void genPorcupineList(HashSet<Porcupine> porSet) {
		Porcupine por = null;
		// reuse a pooled porcupine when one is free, otherwise create one
		switch (wolf.getDirection()) {
			case FORWARD :
				por = this.getFirstPorcupine(FORWARD);
				if (por == null) {
					por = new Porcupine(900, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.NHIM)
									.getTileHeight(), FORWARD);
					por.addToScene(bScreen, 10);
				} else {
					por.reset(900, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.NHIM)
									.getTileHeight(), FORWARD);

				}
				por.setVx(bgVeloc);
				break;
			case BACK :
				por = this.getFirstPorcupine(BACK);
				if (por == null) {
					por = new Porcupine(-100, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.NHIM)
									.getTileHeight(), BACK);
					por.addToScene(bScreen, 10);
				} else {
					por.reset(-100, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.NHIM)
									.getTileHeight(), BACK);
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
	 * One hunter 10 px below the ground-level top of its tile, at x 900 or x -300, taken from the
	 * pool for that direction when possible.
	 */
	public void genHunterList(HashSet<Hunter> hunterSet) {
		Hunter h = null;
		// reuse a pooled hunter when one is free, otherwise create one
		switch (wolf.getDirection()) {
			case FORWARD :
				h = this.getFirstHunter(FORWARD);
				if (h == null) {
					h = new Hunter(900, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.THO_SAN)
									.getTileHeight()
							+ 10, FORWARD);
					h.addToScene(bScreen, 11);
				} else {
					h.reset(900, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.THO_SAN)
									.getTileHeight()
							+ 10, FORWARD);

				}
				h.setVx(bgVeloc);
				break;
			case BACK :
				h = this.getFirstHunter(BACK);
				if (h == null) {
					h = new Hunter(-300, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.THO_SAN)
									.getTileHeight()
							+ 10, BACK);
					h.addToScene(bScreen, 11);
				} else {
					h.reset(-300, wolf.getGlobalY()
							- CRes.getTiledTextureRegion(CRes.THO_SAN)
									.getTileHeight()
							+ 10, BACK);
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
	 * The direction argument is ignored. This returns any pooled coin, since a HashSet has no order,
	 * and removes it so it cannot be handed out twice. Returns null when the pool is empty.
	 */
	public Money getFirstMoney(int direction) {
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


	/**
	 * Takes any pooled cake, whatever the direction, removing it so it is not handed out twice;
	 * returns null when the pool is empty.
	 */
	public Cake getFirstCake(int direction) {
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


	/**
	 * Same pattern for booms; the direction-free pool means the state argument plays no part.
	 */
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
	 * Scans the pool for the first item of the requested type and removes it. i is reset to null
	 * after each mismatch, so null comes back when no item of that type is free.
	 */
	public Item getFirstItem(int direction, int type) {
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
	 * the same side. Any other direction returns null.
	 */
	public Porcupine getFirstPorcupine(int direction) {
		Porcupine p = null;
		switch (direction) {
			case FORWARD :
				if (!porListTempForward.isEmpty()) {
					Iterator<Porcupine> set = porListTempForward
							.iterator();
					if (set.hasNext()) {
						p = set.next();
						set.remove();
					}
				}
				break;
			case BACK :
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


	/**
	 * Birds have forward and back pools, so a spawn reuses a bird from its own side;
	 * updateBirdList returns each bird to the pool matching its direction.
	 */
	public Bird getFirstBird(int direction) {
		Bird b = null;
		switch (direction) {
			case FORWARD :
				if (!birdListTempForward.isEmpty()) {
					Iterator<Bird> set = birdListTempForward.iterator();
					if (set.hasNext()) {
						b = set.next();
						set.remove();
					}
				}
				break;
			case BACK :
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


	/**
	 * Same per-direction pooling for hunters; any other direction returns null.
	 */
	public Hunter getFirstHunter(int direction) {
		Hunter b = null;
		switch (direction) {
			case FORWARD :
				if (!hunterListTempForward.isEmpty()) {
					Iterator<Hunter> set = hunterListTempForward
							.iterator();
					if (set.hasNext()) {
						b = set.next();
						set.remove();
					}
				}
				break;
			case BACK :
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


	/**
	 * A single pool serves balloons for both sides; genBubbleList resets the position and
	 * direction.
	 */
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
	 * Coins in DELETE are hidden and moved to the pool; the rest either fly toward the wolf (state
	 * 6) or travel at their vx. A coin touched in MOVE or state 6 during PLAY goes to state 2 and
	 * is counted once. Leaving the screen on the far side sets DELETE, so the coin is recycled on
	 * the next tick.
	 */
	private void updateMoneyList() {
		Iterator<Money> set = moneyList.iterator();
		while (set.hasNext()) {
			Money m = set.next();
			if (m.getState() == DELETE) {
				moneyListTemp.add(m);
				m.setVisible(false);
				set.remove();
			} else {
				if (m.getState() == 6) {
					m.move(wolf);
				} else {
					m.move(m.getVx(), 0);
				}
				if (m.collidedBody(wolf)) {
					if ((m.getState() == MOVE || m.getState() == 6)
							&& gameState == PLAY) {
						m.setState(2);
						if (BaseScene.ON) {
							CSound.playSound(CSound.AN_TIEN, false);
						}
						// Each coin increments both the run count and the saved total, and is
						// written to the high-score store at once.
						coin++;
						BaseScene.coin++;
						ScenceManager.getHighScore().putCoin();
						coinText.setText(String.valueOf(coin));
					}
				}
				// update state
				m.updateFrame();

				switch (m.getDirection()) {
					case FORWARD :
						if (m.getX() <= -m.getMainShowingSprite().getWidth()) {
							m.setState(DELETE);
						}
						break;
					case BACK :
						if (m.getX() >= CAMERA_WIDTH) {
							m.setState(DELETE);
						}
						break;
					default :
						break;
				}
			}
		}
	}


	/**
	 * Magnet upgrades are checked in priority order. The super magnet pulls coins while the wolf
	 * has armour or is in state 9, the shirt magnet only in state 9, the armour magnet only with
	 * armour. Pulled coins switch from MOVE to state 6, which updateMoneyList steers toward the
	 * wolf.
	 */
	private void checkAttract() {
		if (ScenceManager.getHighScore().hasSuperMagnet()) {
			if (wolf.isHasAmour() || wolf.getState() == 9) {
				Iterator<Money> set = moneyList.iterator();
				while (set.hasNext()) {
					Money m = set.next();
					if (m.getState() == MOVE) {
						m.setState(6);
					}
				}
			}
		} else if (ScenceManager.getHighScore().hasShirtMagnet()) {
			if (wolf.getState() == 9) {
				Iterator<Money> set = moneyList.iterator();
				while (set.hasNext()) {
					Money m = set.next();
					if (m.getState() == MOVE) {
						m.setState(6);
					}
				}
			}
		} else if (ScenceManager.getHighScore().hasAmourMagnet()) {
			if (wolf.isHasAmour()) {
				Iterator<Money> set = moneyList.iterator();
				while (set.hasNext()) {
					Money m = set.next();
					if (m.getState() == MOVE) {
						m.setState(6);
					}
				}
			}
		}
	}


	/**
	 * Cakes in DELETE are hidden and pooled. A collected cake (state 2) flies to the score text
	 * and is deleted once it reaches its y. Each pickup adds 10 times currentRatio to the score
	 * and may start a transform, which restarts the spawn counters.
	 */
	private void updateCakeList() {
		Iterator<Cake> cakeIt = cakeList.iterator();
		while (cakeIt.hasNext()) {
			Cake cakeItem = cakeIt.next();
			if (cakeItem.getState() == DELETE) {
				cakeItem.setVisible(false);
				cakeListTemp.add(cakeItem);
				cakeIt.remove();
			} else {
				if (cakeItem.getState() == MOVE) {
					cakeItem.move(cakeItem.getVx(), 0);
				} else if (cakeItem.getState() == 2) {
					cakeItem.moveTo(scoreText.getX(), scoreText.getY());
				}
				if (cakeItem.collidedBody(wolf)) {
					if (cakeItem.getState() == MOVE
							&& gameState == PLAY) {
						cakeItem.setState(2);
						if (BaseScene.ON) {
							CSound.playSound(CSound.AN_BANH, false);
						}
						cake++;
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
					case FORWARD :
						if (cakeItem.getX() <= -cakeItem.getMainShowingSprite()
								.getWidth()) {
							cakeItem.setState(DELETE);
						}
						// Collected cakes are removed on arrival at the score text's height.
						// Uncollected ones are removed after leaving the screen on the side they
						// travel toward.
						if (cakeItem.getMainShowingSprite().getY() >= scoreText
								.getY()) {
							cakeItem.setState(DELETE);
							cakeItem.setVisible(false);
						}
						break;
					case BACK :
						if (cakeItem.getX() >= CAMERA_WIDTH) {
							cakeItem.setState(DELETE);
						}
						if (cakeItem.getMainShowingSprite().getY() >= scoreText
								.getY()) {
							cakeItem.setState(DELETE);
							cakeItem.setVisible(false);
						}
						break;
					default :
						break;
				}

			}
		}
	}


	/**
	 * Birds in MOVE or COLLIDE fly at twice their vx, and state 2 flies up 15 px per tick. The
	 * first touch in MOVE during PLAY sets state 2, so a bird hits only once. The hit costs a cake
	 * unless the wolf has armour, is in state 4 or is HURT, and it moves the wolf into its hit
	 * state.
	 */
	private void updateBirdList() {
		boolean isLoop = false;
		Iterator<Bird> birdIt = birdList.iterator();
		while (birdIt.hasNext()) {
			Bird bird = birdIt.next();
			if (bird.getState() == DELETE) {
				switch (bird.getDirection()) {
					case FORWARD :
						birdListTempForward.add(bird);
						break;
					case BACK :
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
					case MOVE :
					case COLLIDE :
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
				if (bird.getState() == MOVE && gameState == PLAY) {
					bird.setState(2);
					// if have cake in hand make lose cake
					if (cake > 0 && !wolf.isHasAmour()
							&& wolf.getState() != 4
							&& wolf.getState() != HURT) {
						// make cake drop when cake>0
						Cake c = new Cake(wolf.getMainShowingSprite().getX()
								+ (wolf.getMainShowingSprite().getWidth()),
								wolf.getMainShowingSprite().getY(),
								9);
						// The dropped cake starts at the wolf's right edge with 9 as its last
						// constructor argument, and flies in lostList rather than in the pooled
						// cake set.
						lostList.add(c);
						c.addToScene(bScreen, 20);
						cake--;
						cakeText.setText(String.valueOf(cake));

						if (level != 5 && level != 10) {

							// check if need transforming
							if (updateTransform(true)) {
								// isLoop makes only the first transform in one pass over the set
								// reset counter.
								if (!isLoop) {
									counter = 0;
									isLoop = true;
								}
							}
						}
					}
					// Hit states: MOVE goes to 20, 5 to 22, 9 to 21, DOWN to 23 and DOUBLE to 24;
					// other states are left alone.
					switch (wolf.getState()) {
						case MOVE :
							wolf.setState(20);
							break;
						case 5 :
							wolf.setState(22);
							break;
						case 9 :
							wolf.setState(21);
							break;
						case DOWN :
							wolf.setState(23);
							break;
						case DOUBLE :
							wolf.setState(24);
							break;
						default :
							break;
					}
					if (BaseScene.ON) {
						CSound.playSound(CSound.VA_DONG_VAT, false);
					}
					// On levels 5 and 10 a bird hit is fatal: blood 0 ends the run in
					// checkGameOver2.
					if (level == 5 || level == 10) {
						blood = 0;
					}

				}
			}
			bird.updateFrame();
			// check collide between bird to baby
			baby.checkDistance(bird);
			switch (bird.getDirection()) {
				case FORWARD :
					if (bird.getX() <= -bird.getMainShowingSprite().getWidth()) {
						bird.setState(DELETE);
					}
					break;
				case BACK :
					if (bird.getX() >= CAMERA_WIDTH) {
						bird.setState(DELETE);
					}
					break;
				default :
					break;
			}

		}
	}


	/**
	 * Items in DELETE are hidden and pooled. Clock items fly to the clock icon once collected;
	 * other items keep their vx. On touch in PLAY, armour starts its timed shield and ring, the
	 * clock adds time by upgrade level, and the shirt puts the wolf in state 9.
	 */
	private void updateItemList() {
		Iterator<Item> set = itemList.iterator();
		while (set.hasNext()) {
			Item item = set.next();
			if (item.getState() == DELETE) {
				item.setVisible(false);
				itemListTemp.add(item);
				set.remove();
			} else {

				if (item.getType() == Item.CLOCK) {
					if (item.getState() == 2) {
						item.moveTo(clockIcon.getX(), clockIcon.getY());
					} else {
						item.move(item.getVx(), 0);
					}
				} else {
					item.move(item.getVx(), 0);
				}

				if (item.collidedBody(wolf)) {
					if (item.getState() == MOVE && gameState == PLAY) {
						item.setState(2);
						switch (item.getType()) {
							case Item.ARMOUR :
								wolf.setHasAmour(true);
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
							case Item.CLOCK :
								if (BaseScene.ON) {
									CSound.playSound(CSound.AN_DONG_HO, false);
								}
								// Seconds added per clock upgrade level: 0 gives 2, 1 gives 4, 2
								// gives 10, 3 gives 15; any other level adds nothing.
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

							case Item.SHIRT :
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
					case FORWARD :
						if (item.getX() <= -item.getMainShowingSprite()
								.getWidth()) {
							item.setState(DELETE);
						}
						// An item is also deleted when it reaches the clock icon's height; for the
						// clock, that is where its flight ends.
						if (item.getMainShowingSprite().getY() >= clockIcon
								.getY()) {
							item.setState(DELETE);
						}
						break;
					case BACK :
						if (item.getX() >= CAMERA_WIDTH) {
							item.setState(DELETE);
						}
						if (item.getMainShowingSprite().getY() >= clockIcon
								.getY()) {
							item.setState(DELETE);
						}
						break;
					default :
						break;
				}
			}
		}
	}


	/**
	 * Balloons travel at their vx until touched in PLAY. Then they rise 20 px per tick and are
	 * deleted above y -50, counting one ball and 10 times currentRatio in score.
	 */
	private void updateBubbleList() {
		Iterator<Buble> set = bubList.iterator();
		while (set.hasNext()) {
			Buble b = set.next();
			if (b.getState() == DELETE) {
				b.setVisible(false);
				bubListTemp.add(b);
				set.remove();
				continue;
			} else {
				switch (b.getState()) {
					case MOVE :
						b.move(b.getVx(), 0);
						break;
					case 2 :
						b.move(0, -20);
						if (b.getMainShowingSprite().getY() <= -50) {
							b.setState(DELETE);
						}
						break;
					default :
						break;
				}
			}
			if (b.collidedBody(wolf)) {
				if (b.getState() == MOVE && gameState == PLAY) {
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
				case FORWARD :
					if (b.getX() <= -b.getMainShowingSprite().getWidth()) {
						b.setState(DELETE);
					}
					break;
				case BACK :
					if (b.getX() >= CAMERA_WIDTH) {
						b.setState(DELETE);
					}
					break;
				default :
					break;
			}
		}
	}


	/**
	 * Dummies move with bgVeloc each tick and cost a cake and a hit state on the first touch in
	 * MOVE during PLAY. Leaving the screen sets the obstacle back to MOVE instead of DELETE, and
	 * only a DELETE set by other code removes it, releasing and unloading it rather than pooling
	 * it.
	 */
	public void updateDummyList() {
		boolean isLoop = false;
		Iterator<Dummy> dummyIt = dummyList.iterator();
		while (dummyIt.hasNext()) {
			Dummy dm = dummyIt.next();
			if (dm.getState() == DELETE) {

				dm.release(screenManager.getBaseScene(), bScreen);
				dm.unLoad();
				dummyIt.remove();
				continue;
			} else {
				dm.move(bgVeloc, 0);
			}
			baby.checkDistance(dm);
			if (dm.collidedBody(wolf)) {
				if (dm.getState() == MOVE && gameState == PLAY) {
					dm.setState(2);
					if (cake > 0 && !wolf.isHasAmour()
							&& wolf.getState() != 4
							&& wolf.getState() != HURT) {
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
						case MOVE :
							wolf.setState(20);
							break;
						case 5 :
							wolf.setState(22);
							break;
						case 9 :
							wolf.setState(21);
							break;
						case DOWN :
							wolf.setState(23);
							break;
						case DOUBLE :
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
				case FORWARD :
					if (dm.getX() <= -dm.getMainShowingSprite().getWidth()) {
						dm.setState(MOVE);
					}
					break;
				case BACK :
					if (dm.getX() >= CAMERA_WIDTH) {
						dm.setState(MOVE);
					}
					break;
				default :
					break;
			}
		}
	}


	/**
	 * Same rules as updateDummyList for bushes, except that any transform the hit starts resets
	 * counter.
	 */
	public void updateBushList() {
		Iterator<Bush> set = bushList.iterator();
		while (set.hasNext()) {
			Bush b = set.next();
			if (b.getState() == DELETE) {

				b.release(screenManager.getBaseScene(), bScreen);
				b.unLoad();
				set.remove();
				continue;
			} else {
				b.move(bgVeloc, 0);
			}
			baby.checkDistance(b);
			if (b.collidedBody(wolf)) {
				if (b.getState() == MOVE && gameState == PLAY) {
					b.setState(2);
					if (cake > 0 && !wolf.isHasAmour()
							&& wolf.getState() != 4
							&& wolf.getState() != HURT) {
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
						case MOVE :
							wolf.setState(20);
							break;
						case 5 :
							wolf.setState(22);
							break;
						case 9 :
							wolf.setState(21);
							break;
						case DOWN :
							wolf.setState(23);
							break;
						case DOUBLE :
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
				case FORWARD :
					if (b.getX() <= -b.getMainShowingSprite().getWidth()) {
						b.setState(MOVE);
					}
					break;
				case BACK :
					if (b.getX() >= CAMERA_WIDTH) {
						b.setState(MOVE);
					}
					break;
				default :
					break;
			}
		}
	}


    /**
     * Same rules for grow obstacles, including the isLoop guard on the counter reset.
     */
    public void updateGrowList() {
        boolean isLoop = false;
        Iterator<Grow> set_ = growList.iterator();
        Grow g;
        while (set_.hasNext()) {
            g = set_.next();
            if (g.getState() == DELETE) {
                g.release(screenManager.getBaseScene(), bScreen);
                g.unLoad();
                set_.remove();
                continue;
            }
            g.move(bgVeloc, 0.0f);
            baby.checkDistance(g);
            if (g.collidedBody(wolf)) {
                if (g.getState() == MOVE && gameState == PLAY) {
                    g.setState(2);
                    if (cake > 0) {
                        if (!wolf.isHasAmour() && wolf.getState() != 4 && wolf.getState() != HURT) {
                            Cake c = new Cake(wolf.getMainShowingSprite().getX() + wolf.getMainShowingSprite().getWidth(), wolf.getMainShowingSprite().getY(), 9);
                            lostList.add(c);
                            c.addToScene(bScreen, 20);
                            cake--;
                            cakeText.setText("" + cake);
                            if (level != 5 && level != 10) {
                                if (updateTransform(true) && !isLoop) {
                                    counter = 0;
                                    isLoop = true;
                                }
                            }
                        }
                    }
                    switch (wolf.getState()) {
                        case MOVE:
                            wolf.setState(20);
                            break;
                        case 5:
                            wolf.setState(22);
                            break;
                        case 9:
                            wolf.setState(21);
                            break;
                        case DOWN:
                            wolf.setState(23);
                            break;
                        case DOUBLE:
                            wolf.setState(24);
                            break;
                    }
                    if (BaseScene.ON) {
                        CSound.playSound(CSound.VA_CHUONG_NGAI, false);
                    }
                }
            }
            g.updateFrame();
            switch (g.getDirection()) {
                case FORWARD:
                    if (g.getX() <= -g.getMainShowingSprite().getWidth()) {
                        g.setState(MOVE);
                    }
                    break;
                case BACK:
                    if (g.getX() >= CAMERA_WIDTH) {
                        g.setState(MOVE);
                    }
                    break;
            }
        }
    }


    /**
     * Holes always take the current bgVeloc and wolf direction, except on levels 5 and 10. A hole
     * touched in MOVE while the wolf is not hurt, during PLAY, puts the wolf in HURT and snaps it
     * onto the hole. Leaving the screen resets the hole to MOVE.
     */
    public void updateHoleList() {
        Iterator<Hole> set = holeList.iterator();
        Hole h;
        while (set.hasNext()) {
            h = set.next();
            if (h.getState() == DELETE) {
                h.release(screenManager.getBaseScene(), bScreen);
                h.unLoad();
                set.remove();
                continue;
            } else {
                if (level != 5 && level != 10) {
                    h.setVx(bgVeloc);
                    h.setDirection(wolf.getDirection());
                }

            }
            h.move(bgVeloc, 0.0f);
            if (h.collidedBody(wolf)) {
                if (h.getState() == MOVE && wolf.getState() != HURT && gameState == PLAY) {
                    h.setState(2);
                    wolf.setState(HURT);
                    if (BaseScene.ON) {
                        CSound.playSound(CSound.XUONG_HO, false);
                    }
                    // Moves the wolf to h.x + (hurtWidth - holeWidth) / 2. With a 120 px hurt tile
                    // and an 80 px hole, the wolf's x becomes the hole's x plus 20.
                    float hx = -wolf.getX() + h.getX() + (wolf.getCurrentSize().getHurtLeft().getTextureRegion().getTileWidth() - CRes.getTiledTextureRegion(CRes.HO).getTileWidth()) / 2;
                    wolf.move(hx, 0);
                }
            }
            h.updateFrame();
            switch (h.getDirection()) {
                case FORWARD:
                    if (h.getX() <= -h.getMainShowingSprite().getWidth()) {
                        h.setState(MOVE);
                        continue;
                    }
                    break;
                case BACK:
                    if (h.getX() >= CAMERA_WIDTH) {
                        h.setState(MOVE);
                    }
                    break;
            }
        }
    }


    /**
     * Porcupines move at twice their vx in MOVE and at twice their vx reversed in ATTACK. A touch
     * in MOVE during PLAY costs a cake and sets the hit state; on levels 5 and 10 it is fatal.
     * Pooled porcupines return to the pool for their direction.
     */
    public void updatePorList() {
        boolean isLoop = false;
        Iterator<Porcupine> set_ = porList.iterator();
        Porcupine p;
        while (set_.hasNext()) {
            p = set_.next();
            if (p.getState() == DELETE) {
                p.setVisible(false);
                switch (p.getDirection()) {
                    case BACK:
                        porListTempBack.add(p);
                        break;
                    case FORWARD:
                        porListTempForward.add(p);
                        break;
                }
                set_.remove();
                continue;
            }
            if (p.getState() == ATTACK) {
                p.move(-2 * p.getVx(), 0);
            } else if (p.getState() == MOVE) {
                p.move(2 * p.getVx(), 0);
            }
            if (p.collidedBody(wolf)) {
                if (p.getState() == MOVE && gameState == PLAY) {
                    p.setState(2);
                    if (cake > 0) {
                        if (!wolf.isHasAmour() && wolf.getState() != 4) {
                            Cake c = new Cake(wolf.getMainShowingSprite().getX() + wolf.getMainShowingSprite().getWidth(), wolf.getMainShowingSprite().getY(), 9);
                            lostList.add(c);
                            c.addToScene(bScreen, 20);
                            cake--;
                            cakeText.setText("" + cake);
                            if (level != 5 && level != 10) {
                                if (updateTransform(true) && !isLoop) {
                                    counter = 0;
                                    isLoop = true;
                                }
                            }
                        }
                    }
                    switch (wolf.getState()) {
                        case MOVE:
                            wolf.setState(20);
                            break;
                        case 5:
                            wolf.setState(22);
                            break;
                        case 9:
                            wolf.setState(21);
                            break;
                        case DOWN:
                            wolf.setState(23);
                            break;
                        case DOUBLE:
                            wolf.setState(24);
                            break;
                    }
                    if (BaseScene.ON) {
                        CSound.playSound(CSound.VA_DONG_VAT, false);
                    }
                    if (level == 5 || level == 10) {
                        blood = 0;
                    }
                }
            }
            baby.checkDistance(p);
            p.updateFrame();
            // The exit side depends on the state: an attacking porcupine runs back out the side it
            // came from, so the check flips.
            switch (p.getDirection()) {
                case FORWARD:
                    if (p.getState() == ATTACK) {
                        if (p.getX() >= CAMERA_WIDTH) {
                            p.setState(DELETE);
                        }
                    } else {
                        if (p.getX() <= -p.getMainShowingSprite().getWidth()) {
                            p.setState(DELETE);
                        }
                    }
                    break;
                case BACK:
                    if (p.getState() == ATTACK) {
                        if (p.getX() <= -p.getMainShowingSprite().getWidth()) {
                            p.setState(DELETE);
                        }
                    } else {
                        if (p.getX() >= CAMERA_WIDTH) {
                            p.setState(DELETE);
                        }
                    }

                    break;
            }
        }
    }


    /**
     * Hunters in MOVE check whether to attack the wolf. Once attacking, a touch during PLAY counts
     * only while the wolf is in MOVE, so a wolf in any other state passes safely. Hunters leaving
     * the screen go back to the pool for their direction.
     */
    public void updateHunterList() {
        boolean isLoop = false;
        Iterator<Hunter> set_ = hunterList.iterator();
        Hunter h;
        while (set_.hasNext()) {
            h = set_.next();
            if (h.getState() == DELETE) {
                h.setVisible(false);
                switch (h.getDirection()) {
                    case BACK:
                        hunterListTempBack.add(h);
                        break;
                    case FORWARD:
                        hunterListTempForward.add(h);
                        break;
                }
                set_.remove();
                continue;
            }
            // Adds 5 px in the direction of travel: a vx of 10 moves 15 px and a vx of -10 moves
            // -15 px.
            h.move(h.getVx() + 5 * (h.getVx() / Math.abs(h.getVx())), 0.0f);
            if (h.getState() == MOVE) {
                h.checkAttack(wolf);
            } else {
                if (h.collidedBody(wolf)) {
                    if (h.getState() == ATTACK && gameState == PLAY) {
                        if (wolf.getState() == MOVE) {
                            if (cake > 0) {
                                if (!wolf.isHasAmour() && wolf.getState() != 4) {
                                    Cake c = new Cake(wolf.getMainShowingSprite().getX() + wolf.getMainShowingSprite().getWidth(), wolf.getMainShowingSprite().getY(), 9);
                                    lostList.add(c);
                                    c.addToScene(bScreen, 20);
                                    cake--;
                                    cakeText.setText("" + cake);
                                    if (level != 5 && level != 10) {
                                        if (updateTransform(true) && !isLoop) {
                                            counter = 0;
                                            isLoop = true;
                                        }
                                    }

                                }
                            }
                            switch (wolf.getState()) {
                                case MOVE:
                                    wolf.setState(20);
                                    break;
                                case 5:
                                    wolf.setState(22);
                                    break;
                                case 9:
                                    wolf.setState(21);
                                    break;
                                case DOWN:
                                    wolf.setState(23);
                                    break;
                                case DOUBLE:
                                    wolf.setState(24);
                                    break;
                            }
                            if (BaseScene.ON) {
                                CSound.playSound(CSound.VA_DONG_VAT, false);
                            }

                        }
                    }
                }
            }

            h.updateFrame();
            baby.checkDistance(h);

            switch (h.getDirection()) {
                case FORWARD:
                    if (h.getX() <= -h.getMainShowingSprite().getWidth()) {
                        h.setState(DELETE);
                    }
                    break;
                case BACK:
                    if (h.getX() >= CAMERA_WIDTH) {
                        h.setState(DELETE);
                    }
                    break;
            }
        }
    }


    /**
     * Lost cakes rise through lost() until they are above the screen top. They are then marked
     * DELETE and on the next pass released and moved into the cake pool.
     */
    public void updateLostList() {
        Iterator<Cake> set = lostList.iterator();
        Cake c;
        while (set.hasNext()) {
            c = set.next();
            if (c.getState() != DELETE && c.getY() < -c.getMainShowingSprite().getHeight()) {
                c.setState(DELETE);
            } else {
                if (c.getState() == DELETE) {
                    c.release(screenManager.getBaseScene(), bScreen);
                    cakeListTemp.add(c);
                    set.remove();
                    continue;
                }
                c.lost();
            }
        }
    }


    /**
     * Every runCounter ticks in PLAY, steps currentPosition by dRun: up when the wolf faces
     * FORWARD, down when it faces BACK. The value is clamped to 0 and longStreet, and the marker
     * is redrawn from the new ratio.
     */
    private void updatePosition() {
        if (gameState == PLAY) {
            ++runTimerCount;
            if (runTimerCount >= runCounter && currentPosition >= 0) {
                runTimerCount = 0;
                switch (wolf.getDirection()) {
                    case FORWARD:
                        //tang position
                        currentPosition += dRun;
                        if (currentPosition >= longStreet) {
                            currentPosition = longStreet;
                        }
                        break;
                    case BACK:
                        //giam position
                        currentPosition -= dRun;
                        if (currentPosition < 0) {
                            currentPosition = 0;
                        }
                        break;
                }
                float realRatio = currentPosition / longStreet;
                float positionInGameRatio = street * realRatio;
                position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio, position.getY());
            }
        }
    }


    /**
     * Booms move left 20 px per tick, drifting 1.5 px up for lane 0 or down for lane 2, and are
     * deleted past x -60. Types 0 and 1 end the run on contact by setting blood to 0; type 2 gives
     * a cake and score.
     */
    private void updateBoomList() {
        Iterator<Boom> set = boomList.iterator();
        Boom b;
        while (set.hasNext()) {
            b = set.next();

            if (b.getState() == DELETE) {
                b.release(screenManager.getBaseScene(), bScreen);
                boomListTemp.add(b);
                set.remove();
                continue;
            } else {
                b.updateFrame();
                switch (b.getHigh()) {
                    case 0:
                        b.move(-20, -1.5f);
                        break;
                    case 1:
                        b.move(-20, 0);
                        break;
                    case 2:
                        b.move(-20, 1.5f);
                        break;
                }

            }
            if (b.collidedBody(wolf)) {
                if (b.getState() == MOVE) {
                    b.setState(DELETE);
                    switch (b.getType()) {
                        case 0:
                        case 1:
                            blood = 0;
                            switch (wolf.getState()) {
                                case 5:
                                    wolf.setState(22);
                                    break;
                                case DOWN:
                                    wolf.setState(23);
                                    break;
                                case DOUBLE:
                                    wolf.setState(24);
                                    break;
                            }

                            if (BaseScene.ON) {
                                CSound.playSound(CSound.VA_CHUONG_NGAI, false);
                            }
                            break;
                        case 2:
                            cake += 1;
                            score += 10 * currentRatio;
                            cakeText.setText("" + cake);
                            scoreText.setText("" + score);
                            player.setScore(score);
                            if (BaseScene.ON) {
                                CSound.playSound(CSound.AN_BANH, false);
                            }

                            break;
                    }
                }
            }
            if (b.getMainShowingSprite().getX() <= -60) {
                b.setState(DELETE);
            }
        }

    }


    /**
     * Changes the wolf's size from the cake count. Size 1 grows at 5 cakes, size 2 grows at 10 or
     * shrinks below 5, and size 3 shrinks below 10 only on a hit (isPain). The baby's size picks
     * the direction: turn FORWARD if the baby is no bigger than the size limit, else BACK.
     * setTransType gets 2 for upward changes and 1 for downward ones.
     */
    public boolean updateTransform(boolean isPain) {
        boolean result = false;
        if (gameState == PLAY) {
            final int SIZE_TWO = 5;
            final int SIZE_THREE = 10;
            switch (wolf.getCurrentSize().getSize()) {
                case 1:
                    // Example: the fifth cake at size 1 with a baby of size 2 starts
                    // FORWORD_TRANSFORM, turns the wolf FORWARD, puts it in state 4 and returns
                    // true.
                    if (cake >= SIZE_TWO) {
                        if (baby.getSize() <= 2) {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = FORWORD_TRANSFORM;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(FORWARD);
                            wolf.setTransType((byte) 2);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;
                            // the first transformation on level 1 pauses the game to show the tutorial message
                            if (!firstTranform && level == 1) {
                                preGameState = gameState;
                                gameState = TUTORIAL;
                                firstTranform = true;
                                tranformMessg.setPosition(bgTutorial.getX() + 10, bgTutorial.getY() + 10);
                                bgTutorial.setVisible(true);
                                tranformMessg.setVisible(true);
                            }

                        } else {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = BACK_TRANSFORM;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(BACK);
                            wolf.setTransType((byte) 2);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;
                        }

                    }
                    break;
                case 2:
                    if (cake >= SIZE_THREE) {
                        if (baby.getSize() <= 3) {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = FORWORD_TRANSFORM;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(FORWARD);
                            wolf.setTransType((byte) 2);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;

                        } else {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = BACK_TRANSFORM;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(BACK);
                            wolf.setTransType((byte) 2);
                            wolf.setPreState(wolf.getState());
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = false;
                        }
                    } else if (cake < SIZE_TWO) {
                        if (baby.getSize() <= 1) {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = FORWORD_TRANSFORM;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(FORWARD);
                            wolf.setTransType((byte) 1);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;

                        } else {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = BACK_TRANSFORM;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(BACK);
                            wolf.setTransType((byte) 1);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;
                        }
                    }
                    break;
                case 3:
                    if (cake < SIZE_THREE && isPain) {
                        if (baby.getSize() <= 2) {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = FORWORD_TRANSFORM;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(FORWARD);
                            wolf.setTransType((byte) 1);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;

                        } else {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = BACK_TRANSFORM;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(BACK);
                            wolf.setTransType((byte) 1);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;
                        }
                    }
                    break;
            }

        }
        return result;

    }


    /**
     * Checked every PLAY tick of the scrolling levels, in this order. Time running out (except on
     * level 1) and no blood each end in Gameover, unless a new high score opens the name dialog,
     * which makes the switch itself. Otherwise the road position is checked for danger, the
     * finish, and a hurt wolf pushed off the screen.
     */
    public void checkGameOver1() {
        if (clock <= 0 && level != 1) {
            clock = 0;
            gameState = DONE;
            if (askHighScoreName(false)) {
                return;
            }

            onDestroy();
            onDestroyGameProperty();
            unLoad();
            Gameover o = new Gameover(screenManager);
            o.onCreate();
            o.onInitGameProperty();
            o.flush();
            screenManager.swithToScence(o);

        } else if (blood <= 0) {
            blood = 0;
            gameState = DONE;
            if (askHighScoreName(false)) {
                return;
            }
            onDestroy();
            onDestroyGameProperty();
            unLoad();
            Gameover o = new Gameover(screenManager);
            o.onCreate();
            o.onInitGameProperty();
            o.flush();
            screenManager.swithToScence(o);
        } else {
            // Within 500 units of the start, each tick takes a life. With the one life from init,
            // blood reaches 0 and the next tick ends the run.
            if (currentPosition <= 500) {
                blood--;
                if (blood < 0) {
                    blood = 0;
                }
            } else {
                // Reaching the end of the road finishes the level: level 10 or above wins the game
                // with a 1000-point bonus, and any other level goes to EndLevel with its rating
                // stored.
                if (currentPosition >= longStreet) {
                    if (level >= 10) {
                        gameState = DONE;
                        BaseScene.FIELD_EXIT = true;
                        ScenceManager.getHighScore().putTHOATKHOICANHDONG();
                        score += 1000;
                        player.setScore(score);
                        onDestroy();
                        onDestroyGameProperty();
                        unLoad();
                        Victory v = new Victory(screenManager);
                        v.onCreate();
                        v.onInitGameProperty();
                        v.flush();
                        screenManager.swithToScence(v);
                    } else {
                        onDestroy();
                        onDestroyGameProperty();
                        unLoad();
                        EndLevel e = new EndLevel(screenManager);
                        e.onCreate();
                        e.onInitGameProperty();
                        e.flush();
                        screenManager.swithToScence(e);
                        // Level 5 sets the forest-exit flag and unlocks level 6 only through
                        // getAN500BANH. Other levels unlock the next one only when finishing the
                        // highest unlocked level.
                        if (level == 5) {
                            BaseScene.FOREST_EXIT = true;
                            ScenceManager.getHighScore().putTHOATKHOIRUNG();
                            if (ScenceManager.getHighScore().getAN500BANH()) {
                                avaibleLevel = 6;
                            }
                        } else {
                            if (level >= avaibleLevel) {
                                avaibleLevel += 1;
                                BaseScene.avaibleLevl += 1;
                                ScenceManager.getHighScore().putAvaibleLevel();
                            }
                        }
                        // Each level stores its rating in its own BaseScene field, saves it and
                        // shows it on the EndLevel screen.
                        switch (level) {
                            case 1:
                                BaseScene.s1 = rate();
                                ScenceManager.getHighScore().putScoreLevel1();
                                e.setRate(BaseScene.s1);
                                break;
                            case 2:
                                BaseScene.s2 = rate();
                                ScenceManager.getHighScore().putScoreLevel2();
                                e.setRate(BaseScene.s2);
                                break;
                            case 3:
                                BaseScene.s3 = rate();
                                ScenceManager.getHighScore().putScoreLevel3();
                                e.setRate(BaseScene.s3);
                                break;
                            case 4:
                                BaseScene.s4 = rate();
                                ScenceManager.getHighScore().putScoreLevel4();
                                e.setRate(BaseScene.s4);
                                break;
                            case 5:
                                BaseScene.s5 = rate();
                                ScenceManager.getHighScore().putScoreLevel5();
                                e.setRate(BaseScene.s5);
                                break;
                            case 6:
                                BaseScene.s6 = rate();
                                ScenceManager.getHighScore().putScoreLevel6();
                                e.setRate(BaseScene.s6);
                                break;
                            case 7:
                                BaseScene.s7 = rate();
                                ScenceManager.getHighScore().putScoreLevel7();
                                e.setRate(BaseScene.s7);
                                break;
                            case 8:
                                BaseScene.s8 = rate();
                                ScenceManager.getHighScore().putScoreLevel8();
                                e.setRate(BaseScene.s8);
                                break;
                            case 9:
                                BaseScene.s9 = rate();
                                ScenceManager.getHighScore().putScoreLevel9();
                                e.setRate(BaseScene.s9);
                                break;
                            case 10:
                                BaseScene.s10 = rate();
                                ScenceManager.getHighScore().putScoreLevel10();
                                e.setRate(BaseScene.s10);
                                break;
                        }
                    }

                } else {
                    // A wolf carried by a hole past the edge it is running from loses a life per
                    // tick.
                    if (wolf.getState() == HURT) {
                        switch (wolf.getDirection()) {
                            case FORWARD:
                                if (wolf.getMainShowingSprite().getX() <= 0) {
                                    blood--;
                                    if (blood < 0) {
                                        blood = 0;
                                    }
                                }
                                break;
                            case BACK:
                                if (wolf.getMainShowingSprite().getX() >= CAMERA_WIDTH) {
                                    blood--;
                                    if (blood < 0) {
                                        blood = 0;
                                    }
                                }
                                break;
                        }
                    }

                }

            }
        }
    }


    /**
     * Running out of clock is not a loss here: level 5 goes to EndLevel and level 10 to Victory,
     * each storing its rating and exit medal as checkGameOver1 does for the end of the road.
     * blood must be exactly 0 to end the game.
     */
    public void checkGameOver2() {
        // Checked every PLAY tick of levels 5 and 10. Losing all blood ends in Gameover, unless a
        // high score opens the name dialog first.
        if (blood == 0) {
            blood = 0;
            gameState = DONE;
            if (askHighScoreName(false)) {
                return;
            }
            onDestroy();
            onDestroyGameProperty();
            unLoad();
            Gameover o = new Gameover(screenManager);
            o.onCreate();
            o.onInitGameProperty();
            o.flush();
            screenManager.swithToScence(o);
        } else {
            if (clock <= 0) {
                clock = 0;
                gameState = DONE;
                if (level == 10) {
                    // Leaving the field adds 1000 to the score before it is rated.
                    BaseScene.FIELD_EXIT = true;
                    ScenceManager.getHighScore().putTHOATKHOICANHDONG();
                    score += 1000;
                    player.setScore(score);
                    BaseScene.s10 = rate();
                    ScenceManager.getHighScore().putScoreLevel10();
                    if (askHighScoreName(true)) {
                        return;
                    }
                }
                onDestroy();
                onDestroyGameProperty();
                unLoad();
                // The level-5 ending rates the run, saves it, marks the forest exit and may unlock
                // level 6.
                if (level == 5) {
                    EndLevel e = new EndLevel(screenManager);
                    e.onCreate();
                    e.onInitGameProperty();
                    e.flush();
                    screenManager.swithToScence(e);
                    BaseScene.s5 = rate();
                    ScenceManager.getHighScore().putScoreLevel5();
                    e.setRate(BaseScene.s5);
                    // Level 5 marks the forest exit and unlocks level 6 only if getAN500BANH is
                    // true.
                    BaseScene.FOREST_EXIT = true;
                    ScenceManager.getHighScore().putTHOATKHOIRUNG();
                    if (level >= avaibleLevel && ScenceManager.getHighScore().getAN500BANH()) {
                        avaibleLevel = 6;
                        BaseScene.avaibleLevl = 6;
                        ScenceManager.getHighScore().putAvaibleLevel();
                    }
                } else if (level == 10) {
                    Victory v = new Victory(screenManager);
                    v.onCreate();
                    v.onInitGameProperty();
                    v.flush();
                    screenManager.swithToScence(v);
                    v.setRate(BaseScene.s10);
                }
            }
        }
    }


	/**
	 * Awards at most one cake medal and one balloon medal per tick, each flag only once since the
	 * BaseScene flags are never cleared here. Cake goals are tested as 50, then 20, then 40.
	 * Reaching 20 gives medal 3 and 500 points, 40 gives medal 4, and 50 gives medal 5 and 500
	 * points.
	 */
	public void checkGoal() {
		if (!BaseScene.CAKE_1000 && cake >= 50) {
			BaseScene.CAKE_1000 = true;
			// KHEN THUONG //
			ScenceManager.getHighScore().putAN1000BANH();
			currentGoal = 5;
			score += 500;
			medal[5].state = 2;
		} else if (!BaseScene.CAKE_200 && cake >= 20) {
			BaseScene.CAKE_200 = true;
			// KHEN THUONG //
			ScenceManager.getHighScore().putAN200BANH();
			currentGoal = 3;
			score += 500;
			medal[3].state = 2;
		} else if (!BaseScene.CAKE_500 && cake >= 40) {
			BaseScene.CAKE_500 = true;
			// KHEN THUONG //
			ScenceManager.getHighScore().putAN500BANH();
			currentGoal = 4;
			medal[4].state = 2;
		}

		// Balloon goals are tested highest first. Reaching 10 gives medal 6 with a ratio of 1.5,
		// 15 gives medal 7 with 2.0, and 20 gives medal 8 with 1000 points.
		if (!BaseScene.BALL_150 && ball >= 20) {

			BaseScene.BALL_150 = true;
			// KHEN THUONG //
			ScenceManager.getHighScore().putCUU150BONG();
			currentGoal = 8;
			score += 1000;
			medal[8].state = 2;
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
			currentGoal = 6;
			medal[6].state = 2;
			currentRatio = 1.5f;
		}
	}


	/**
	 * Formats clock as minutes : seconds without zero padding: 150 shows "2 : 30" and 65 shows "1
	 * : 5".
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
		// avar is the score when no time is left, otherwise (score + 2 * clock) / 3 with integer
		// division. Score 3000 with 30 s left gives (3000 + 60) / 3 = 1020, which rates 2; at 1200
		// or more the rating is 3, below 800 it is 1.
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
		// Feeds obstacles from the two queues. When backListObject is empty, every mapCounter
		// calls it asks Combination for a batch chosen by level and releases one object from the
		// queue for the wolf's direction. When the queue has objects, it releases one every 30
		// calls. Released objects join the matching set at their z-index.
		int random = 0;
		int type = 0;
		int[] combination = null;
		map++;
		if (backListObject.isEmpty()) {
			if (map >= mapCounter) {

				map = 0;
				// No new batch while the wolf is within 100 px of the span of known obstacles; the
				// call count still resets, so the next try is another 50 calls away.
				if ((wolf.getMainShowingSprite().getX() > minXObject.getX() - 100)
						&& wolf.getMainShowingSprite().getX() < maxXObject
								.getX() + 100)
					return;

				switch (level) {
				case 1:
					// Each level draws combination ids from fixed ranges: 57 to 59 on level 1, 57
					// to 60 on level 2, and mixed ranges from 1 to 60 on later levels.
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
						// The TH counters cap how often a range appears per level. On level 3, ids
						// 11 to 15 come at most 3 times; after that the roll places nothing.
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
					random = MathHelper.random(1, 4);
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
						// Level 7 can also place combination 41 directly.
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
				// Takes the next object for the wolf's direction and widens minXObject or
				// maxXObject if it lies outside them. Only one bound can change per object,
				// because of the else-if.
				AnimatedBaseObject nextObject = null;
				// 8 and 11 are the wolf's two walking directions
				switch (wolf.getDirection()) {
				case FORWARD:
					if (!forwardListObject.isEmpty()) {
						nextObject = forwardListObject.remove(0);
						if (minXObject.getMainShowingSprite().getX() > nextObject
								.getMainShowingSprite().getX())
							minXObject = nextObject;
						else if (maxXObject.getMainShowingSprite().getX() < nextObject
								.getMainShowingSprite().getX())
							maxXObject = nextObject;
					}
					break;
				case BACK:
					if (!backListObject.isEmpty()) {
						nextObject = backListObject.remove(0);
						if (minXObject.getMainShowingSprite().getX() > nextObject
								.getMainShowingSprite().getX())
							minXObject = nextObject;
						else if (maxXObject.getMainShowingSprite().getX() < nextObject
								.getMainShowingSprite().getX())
							maxXObject = nextObject;
					}
					break;
				}

				// Each obstacle kind joins its set at its usual z-index: dummies 11, grow and bush
				// 12, holes 9.
				if (nextObject != null) {
					if (nextObject instanceof Dummy) {
						Dummy temp = (Dummy) nextObject;
						temp.addToScene(bScreen, 11);
						dummyList.add(temp);
					} else if (nextObject instanceof Grow) {
						Grow temp = (Grow) nextObject;
						temp.addToScene(bScreen, 12);
						growList.add(temp);
					} else if (nextObject instanceof Bush) {
						Bush temp = (Bush) nextObject;
						temp.addToScene(bScreen, 12);

						bushList.add(temp);
					} else if (nextObject instanceof Hole) {
						Hole temp = (Hole) nextObject;
						nextObject.addToScene(bScreen, 9);
						holeList.add(temp);
					}

				}
			}

		} else {
			// While objects are queued, one is released every 30 calls, 0.75 s, using the same
			// bound and attach steps as above.
			if (map >= 30) {
				map = 0;
				if ((wolf.getMainShowingSprite().getX() < minXObject.getX())
						&& wolf.getMainShowingSprite().getX() > maxXObject
								.getX())
					return;

				AnimatedBaseObject nextObject = null;
				switch (wolf.getDirection()) {
				case FORWARD:
					if (!forwardListObject.isEmpty()) {
						nextObject = forwardListObject.remove(0);
						if (minXObject.getMainShowingSprite().getX() > nextObject
								.getMainShowingSprite().getX())
							minXObject = nextObject;
						else if (maxXObject.getMainShowingSprite().getX() < nextObject
								.getMainShowingSprite().getX())
							maxXObject = nextObject;
					}
					break;
				case BACK:
					if (!backListObject.isEmpty()) {
						nextObject = backListObject.remove(0);
						if (minXObject.getMainShowingSprite().getX() > nextObject
								.getMainShowingSprite().getX())
							minXObject = nextObject;
						else if (maxXObject.getMainShowingSprite().getX() < nextObject
								.getMainShowingSprite().getX())
							maxXObject = nextObject;
					}
					break;
				}

				if (nextObject != null) {
					if (nextObject instanceof Dummy) {
						Dummy temp = (Dummy) nextObject;
						temp.addToScene(bScreen, 11);
						dummyList.add(temp);
					} else if (nextObject instanceof Grow) {
						Grow temp = (Grow) nextObject;
						temp.addToScene(bScreen, 12);
						growList.add(temp);
					} else if (nextObject instanceof Bush) {
						Bush temp = (Bush) nextObject;
						temp.addToScene(bScreen, 12);
						bushList.add(temp);
					} else if (nextObject instanceof Hole) {
						Hole temp = (Hole) nextObject;
						nextObject.addToScene(bScreen, 9);
						holeList.add(temp);
					}
				}
			}

		}

	}


	/**
	 * When the run's score beats the saved record, stops the run and asks for the player's name;
	 * the dialog then goes on to Gameover or Victory. Returns false, and does nothing, otherwise.
	 */
	private boolean askHighScoreName(boolean victory) {
		// Leaves the run as it is and returns true only for a new record. The caller then returns,
		// gameState stays DONE, and the dialog performs the scene switch after saving.
		if (!ScenceManager.getHighScore().isHighScore(player.getScore())) {
			return false;
		}
		isPause = true;
		isGameOver = !victory;
		isVictory = victory;
		handleUIRequest(String.valueOf(player.getScore()));
		return true;
	}

	/**
	 * Hien thi hop thoai ghi diem an ky luc
	 */
	protected void handleUIRequest(String text) {
		// Needs uiHandler, which only exists once onFlush has run.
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


	/**
	 * Handler bound to the looper of the thread started in onFlush; its single message shows the
	 * high-score name dialog.
	 */
	private final class UIHandler extends Handler {
		public final static int DISPLAY_UI_DIALOG = 1;

		public UIHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(final Message msg) {
			// The title shows the player's score; the dialog is built with the base scene as its
			// context.
			final AlertDialog.Builder alert = new AlertDialog.Builder(
					screenManager.getBaseScene());

			alert
					.setTitle("Bạn là nhà vô địch với số điểm : "
							+ Game.getPlayer().getScore());

			// Set an EditText view to get user input
			final EditText input = new EditText(screenManager.getBaseScene());
			// The name is one line and at most 10 characters long.
			input.setSingleLine(true);
			InputFilter maxLength = new InputFilter.LengthFilter(10);
			input.setFilters(new InputFilter[] { maxLength });
			alert.setView(input);

			// Saving stores the name and the high score, then opens Gameover or Victory according
			// to the flag askHighScoreName set; Victory shows the level-10 rating.
			alert.setPositiveButton("Lưu", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					isPause = false;
					player.setName(new String(input.getText().toString()));
					ScenceManager.getHighScore().PutHighScore(player);
					if (isGameOver) {
						isGameOver = false;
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
						victory.setRate(BaseScene.s10);
					}
				}
			});
			// The dialog cannot be dismissed, so the save button is its only way out.
			alert.setCancelable(false);
			alert.show();
		}
	}
}
