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
import com.ps.game.redridinghood.object.resource.helper.MathHelper;
import com.ps.game.redridinghood.object.resource.helper.QChangeableText;
import com.ps.game.redridinghood.object.resource.helper.QText;
import com.ps.game.redridinghood.util.BgItem;
import com.ps.game.redridinghood.util.TiledButton;

import java.util.ArrayList;
import java.util.HashSet;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;

public class Game extends BaseScreen implements IObjectConstant{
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
	
	public static boolean isVictory = false;

	public static boolean isGameOver = false;
	public static boolean isPause = false;
	public static Wolf wolf;
	public static Player player;
	private static Baby baby;
	
	private static int level = 1;
	private static int street = 411; // Chieu dai duong hien thi tren viewport
	private static float longStreet = 1000; // Duong chay that
	/**
	 * Set from longStreet's initial 1000 when the class loads. initLevel overwrites both with the
	 * level's values.
	 */
	private static float currentPosition = longStreet;
	private static int runTimerCount = 0;
	
	private static int preGameState = PLAY;

	private static int blood = 3;
	
	private static Sprite roadBar;
	private static Sprite position;
	public static Sprite white;
	public static Sprite black;
	public static Sprite bgLoad;
	public static Sprite load;
	private static Sprite coinIcon;
	private static Sprite ballIcon;
	private static Sprite clockIcon;
	private static Sprite cakeIcon;
	public static Sprite khurung;
	
	private static float currentRatio = 1;
	private static int maxMoneyPerLevel = 0;
	private static int attackCounter = 0;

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
	private static HashSet<Money> moneyListTemp;
	
	private static HashSet<Cake> lostList;
	
	private static HashSet<Boom> boomList;
	private static HashSet<Boom> boomListTemp;
	
	private static HashSet<Hole> holeList;
	private static HashSet<Bush> bushList;
	private static HashSet<Grow> growList;
	private static HashSet<Dummy> dummyList;
	
	private static int coin = 0;
	private static int ball = 0;
	private static int cake = 0;
	private static int score = 0;
	private static long currentMissionClock = 0;
	private static long startMissionClock = 0;
	
	public static int coinValue = 0;
	public static int timeValue = 0;
	public static int currentGoal = -1;
	
	private static QChangeableText coinText;
	private static QChangeableText ballText;
	private static QChangeableText clockText;
	private static QChangeableText cakeText;
	private static QChangeableText scoreText;
	
	private static TiledButton pause;
	
	private static float bgVeloc;
	
	private static int cakeTimer = 0;
	private static int cakeCounter = 0;
	
	private static int counter = 0;
	
	public static AnimatedBaseObject minXObject;
	public static AnimatedBaseObject maxXObject;
	
	private static int preDirection = 11;
	
	public static ArrayList<BgItem> list;
	public static ArrayList<AnimatedBaseObject> forwardListObject;
	public static ArrayList<AnimatedBaseObject> backListObject;
	
	public static float wolfY;
	private static float babyY;
	
	private static int clock = 0;
	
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
	public static QText touchMessg;
	public static QText tranformMessg;
	
	public static String upText = "    Touch here to jump.";
	public static String downText = "    Touch here to slide.";
	public static String banhText = "Bread to make a larger.";
	public static String cayText = "Avoid the obstacles on the way.\nWhen collide you lose cake.";
	public static String houseText = " \n Run away from the city. Note your time.";
	public static String bongText = "Rescue the balloons on the way.";
	public static String tienText = "Collect money to upgrade the backend utensils \nescape..";
	public static String thaydoiText = "When you larger Little Red. She will fear you. Catch Little Red running in the forest.";
	public static int tutorialTimer = 0;
	
	public static boolean firstTouch = false;
	public static boolean firstCake = false;
	public static boolean firstTree = false;
	public static boolean firstThanhPho = false;
	public static boolean firstBall = false;
	public static boolean firstMoney = false;
	public static boolean firstTranform = false;
	
	private static int gameState;
	
	public static boolean isDoneMisson = false;
	
	private static Medal[] medal;
	
	public static int avaibleLevel;
	public static int goalCounter;
	public static int goalCurrentFrame;
	
	public static int map;
	public static int mapCounter = 50;
	
	private UIHandler uiHandler;
	/**
	 * runCounter times 0.0417 gives 15 * 0.0417 = 0.6255, the factor used in every dRun formula.
	 */
	float runCounter = 15.0f;
	private float dRun = 10.0f;
	final int goalMax;
	float wx;
	float currentCameraX;
	int percent;
	private boolean isUping;
	private boolean isDowning;
	StringBuffer str;
	
	/**
	 * Medal icon that stays hidden while state is 1. While state is 2 it drops 15 px per update,
	 * then hides and resets to 1 once it reaches y 480.
	 */
	private static class Medal {
		AnimatedSprite icon;
		// 1 = hidden, 2 = falling down the screen
		int state = 1;
		
		public Medal(int type) {
			// Starts at (90, 4). From y 4 it takes 32 updates to reach 480: 4 + 15 * 32 = 484.
			icon = new AnimatedSprite(730-640, 480-476, CRes.getTiledTextureRegion(type));
			icon.setVisible(false);
		}

		public void update() {
			if (state==2) {
				icon.setVisible(true);
				icon.setPosition(icon.getX(), icon.getY()+15);
				if(icon.getY()>=480) {
					state = 1;
					icon.setVisible(false);
				}
			}
		}
	}
	
	static int initMapCounter;
	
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
	 * Resets the per-run counters, builds the wolf and baby for the given stage, then places one
	 * random obstacle pair. Wolf must already be set when the obstacle step runs.
	 */
	public void initLevel(int stage) {
		
		counter = 0;
		gameState = START;
		cake = 0;
		ball = 0;
		coin = 0;
		// The run's coin counter starts at 0, while the scene's coin total is reloaded from the
		// saved high score.
		BaseScene.coin = ScenceManager.getHighScore().getCoin();
		Combination.reset();
		switch (stage) {
		// Only level 1 clears the first-seen tutorial flags, so each hint can show again when
		// level 1 is replayed.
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
			
			// Each level first releases the previous wolf and baby from the scene, then unloads
			// them. Nulling them afterwards keeps a later call from releasing them twice.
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
			currentPosition = 5000;
			
			wolf = new Wolf(900, 415, 1);
			wolf.addToScene(bScreen, 10);
			// wolfY and babyY are y minus height, taken right after creation at y 415, before
			// either has moved.
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			babyY = baby.getY()-baby.getHeight();
			
			// Level 1 has clock 0, so the divisor is a fixed 150 instead of clock. Example: 10000
			// / 150 * (15 * 0.0417) = 66.67 * 0.6255, about 41.7 per step.
			dRun = longStreet/150 * (runCounter*0.0417f); // 0.0417 = 1/24
			cakeTimer = 80;
			preDirection = wolf.getDirection();
			
			// Every level starts at half the street, so this ratio is 0.5.
			float realRatio = currentPosition / longStreet;
			float positionInGameRatio = street * realRatio;
			// The marker's right edge lands 31 px into the bar plus the scaled offset, because the
			// marker's own width is subtracted. With currentPosition at half of longStreet the
			// offset is 411 * 0.5 = 205.5.
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio, position.getY());
			
			break;

		case 2:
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
			
			// From level 2 on, the step spreads the street over the level's clock, plus 8. Example
			// for level 2: 24000 / 120 * 0.6255 + 8, about 133.1. Clock must stay non-zero in
			// these cases.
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
		
		// Levels 5 and 10 use wolf type 3, set the baby to state 27 and keep the background still
		// with bgVeloc 0.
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
			
			wolf = new Wolf(900, 415, 3);
			wolf.addToScene(bScreen, 10);
			wolfY = wolf.getY()-wolf.getHeight();
			
			baby = new Baby(1000, 415, 2);
			baby.addToScene(bScreen, 8);
			// The baby state is set after the baby is added to the scene and before babyY is read.
			baby.setState(27);
			babyY = baby.getY()-baby.getHeight();
			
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
			// Level 10 starts the cake timer at 30 instead of the 80 used by the other levels.
			cakeTimer = 30;
			preDirection = wolf.getDirection();
			
			float realRatio10 = currentPosition / longStreet;
			float positionInGameRatio10 = street * realRatio10;
			position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio10, position.getY());
			
			break;
		}
		
		// One pair of the same obstacle type is chosen per level. It is placed at x -100 and 805,
		// outside the 0..800 range. The pair is stored both as the min/max X objects and in the
		// list for its type, so the cast always matches the type just created.
		switch (MathHelper.random(1, 4)) {
		case 1:
			// Stage must be 1..10, or a wolf must survive from an earlier call, because this block
			// reads wolf.
			float y = wolf.getLowestHigh() - 75;
			// Dummies sit 75 px above the wolf's lowest height.
			minXObject = new Dummy(-100, y, wolf.getDirection());
			maxXObject = new Dummy(805, y, wolf.getDirection());
			minXObject.addToScene(bScreen, 11);
			maxXObject.addToScene(bScreen, 11);
			dummyList.add((Dummy)minXObject);
			dummyList.add((Dummy)maxXObject);
			break;
		case 2:
			float y2 = wolf.getGlobalY();
			// A grow or bush obstacle ends 10 or 20 px below the wolf's global y, because its tile
			// height is subtracted and then this margin is added.
			float yGrow = y2- CRes.getTiledTextureRegion(CRes.ROM).getTileHeight()+10;
			minXObject = new Grow(-100, yGrow, wolf.getDirection());
			maxXObject = new Grow(805, yGrow, wolf.getDirection());
			minXObject.addToScene(bScreen, 12);
			maxXObject.addToScene(bScreen, 12);
			growList.add((Grow)minXObject);
			growList.add((Grow)maxXObject);
			break;
		case 3:
			float y3 = wolf.getGlobalY();
			float yBush = y3- CRes.getTiledTextureRegion(CRes.BUI).getTileHeight()+20;
			minXObject = new Bush(-100, yBush, wolf.getDirection());
			maxXObject = new Bush(805, yBush, wolf.getDirection());
			minXObject.addToScene(bScreen, 12);
			maxXObject.addToScene(bScreen, 12);
			bushList.add((Bush)minXObject);
			bushList.add((Bush)maxXObject);
			break;
		case 4:
			// Holes sit 8 px below the wolf's global y.
			float y4 = wolf.getGlobalY() + 8;
			minXObject = new Hole(-100, y4, wolf.getDirection());
			maxXObject = new Hole(805, y4, wolf.getDirection());
			minXObject.addToScene(bScreen, 9);
			maxXObject.addToScene(bScreen, 9);
			holeList.add((Hole)minXObject);
			holeList.add((Hole)maxXObject);
			break;
		}
		
		calculateTime();
		
		// Run after the old wolf and baby have been unloaded, so the collector can reclaim them
		// before play starts.
		System.gc();
	}
	
}
