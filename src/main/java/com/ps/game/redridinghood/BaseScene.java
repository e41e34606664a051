/*
 * Runs the game's Android activity on AndEngine. It restores saved progress from the CStore into
 * public static fields, builds a landscape engine with a camera of fixed size, preloads the shared
 * stroke fonts and shows the Splash screen first. A ScenceManager created in onCreate holds static
 * references to this activity and its helpers, and other code reaches the engine and the store
 * through it. After onLoadScene, currentScreen receives every touch, every key press while isBack
 * is true, and each pause and resume. ScenceManager.swithToScence replaces that screen and the
 * engine's scene together.
 */
package com.ps.game.redridinghood;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ps.game.redridinghood.object.Iface.IScenceResolution;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CStore;
import com.ps.game.redridinghood.object.resource.helper.MediaHelper;
import com.ps.game.redridinghood.screen.BaseScreen;
import com.ps.game.redridinghood.screen.Splash;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class BaseScene extends BaseGameActivity implements IScenceResolution, Scene.IOnSceneTouchListener {
    public static boolean ON = false;

    public static boolean INFO_PRODUCT = false; // co hay khong

    public static boolean FOREST_EXIT = false; // o level nay co sang level
    // rung ko
    public static boolean FIELD_EXIT = false; // o level nay co sang level
    // đồng ko

    public static boolean CAKE_1000 = false; // xem da mua banh 1000 chua
    public static boolean CAKE_500 = false; // xem da mua banh 500 chua
    public static boolean CAKE_200 = false; // xem da mua banh 200 chua
    public static boolean BALL_150 = false; // xem da mua ball 150 chua
    public static boolean BALL_100 = false; // xem da mua ball 100 chua
    public static boolean BALL_50 = false; // xem da mua ball 50 chua

    /**
     * Coin count read once from CStore.getCoin() in onCreate; being public static, any screen can
     * read or change it without a reference to this activity.
     */
    public static int coin;
    // diem LEVEL_1
    public static int s1;
    // diem LEVEL_2
    public static int s2;
    // diem LEVEL_3
    public static int s3;
    // diem LEVEL_4
    public static int s4;
    // diem LEVEL_5
    public static int s5;
    // diem LEVEL_6
    public static int s6;
    // diem LEVEL_7
    public static int s7;
    // diem LEVEL_8
    public static int s8;
    // diem LEVEL_9
    public static int s9;
    // diem LEVEL_10
    public static int s10;

    /**
     * Read from CStore.getAvaibleLevel() in onCreate, like the s1 to s10 scores above.
     */
    public static int avaibleLevl;

    public static int clockLevel; // nâng cấp cho đồng hồ

    /**
     * Each magnet flag is restored from its own CStore getter in onCreate.
     */
    public static boolean hasAmourMagnet = false;
    public static boolean hasShirtMagnet = false;
    public static boolean hasSuperMagnet = false;

    /**
     * Created in onLoadEngine with the fixed CAMERA_WIDTH by CAMERA_HEIGHT size, so scene
     * coordinates do not depend on the device's pixel size.
     */
    protected Camera camera;
    protected ScenceManager scenceManager;
    /**
     * Screen that receives touch, key and pause/resume calls; null until onLoadScene, then
     * replaced through setDisplay by ScenceManager.swithToScence.
     */
    protected BaseScreen currentScreen;
    /**
     * Mirrors the scene handed to the engine; swithToScence sets it to null and then to the new
     * screen's scene.
     */
    protected Scene scene;
    /**
     * Gates onKeyDown: while false, keys other than volume are not forwarded to currentScreen;
     * changed through setBack.
     */
    protected boolean isBack = false;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        // Must come before onLoadStaticFont and the ScenceManager static getters below, because
        // its constructor stores this activity and the MediaHelper, CStore and CRes in the static
        // fields those calls read.
        scenceManager = new ScenceManager(this, new MediaHelper(this), new CStore(this), new CRes(this));
        // onLoadStaticFont calls getEngine() on this activity, so the engine has to exist by the
        // time it runs here.
        onLoadStaticFont();
        onCreateText();
        // Loads the CRes images under the LOAD and BGLOAD keys up front, before any screen is
        // built.
        ScenceManager.getcRes().loadImg(CRes.LOAD);
        ScenceManager.getcRes().loadImg(CRes.BGLOAD);
        // ===================load high score==================================
        s1 = ScenceManager.getHighScore().getScoreLevel1();
        // Each level's score, s1 to s10, is copied once from the CStore into static fields;
        // nothing in this class writes the fields back to the store.
        s2 = ScenceManager.getHighScore().getScoreLevel2();
        s3 = ScenceManager.getHighScore().getScoreLevel3();
        s4 = ScenceManager.getHighScore().getScoreLevel4();
        s5 = ScenceManager.getHighScore().getScoreLevel5();
        s6 = ScenceManager.getHighScore().getScoreLevel6();
        s7 = ScenceManager.getHighScore().getScoreLevel7();
        s8 = ScenceManager.getHighScore().getScoreLevel8();
        s9 = ScenceManager.getHighScore().getScoreLevel9();
        s10 = ScenceManager.getHighScore().getScoreLevel10();
        // ===================load level==================================
        avaibleLevl = ScenceManager.getHighScore().getAvaibleLevel();
        // ===================load magnet==================================
        hasAmourMagnet = ScenceManager.getHighScore().hasAmourMagnet();
        hasShirtMagnet = ScenceManager.getHighScore().hasShirtMagnet();
        hasSuperMagnet = ScenceManager.getHighScore().hasSuperMagnet();

        clockLevel = ScenceManager.getHighScore().getClockLevel();
        coin = ScenceManager.getHighScore().getCoin();
        // ===================load medal==================================
        INFO_PRODUCT = ScenceManager.getHighScore().getXEMTHONGTINSP();
        // These flags come from CStore getters whose names differ from the field names; the
        // pairing in these assignments is the only link between them.
        FOREST_EXIT = ScenceManager.getHighScore().getTHOATKHOIRUNG();
        FIELD_EXIT = ScenceManager.getHighScore().getTHOATKHOICANHDONG();
        CAKE_1000 = ScenceManager.getHighScore().getAN1000BANH();
        CAKE_500 = ScenceManager.getHighScore().getAN500BANH();
        CAKE_200 = ScenceManager.getHighScore().getAN200BANH();
        BALL_150 = ScenceManager.getHighScore().getCUU150BONG();
        BALL_100 = ScenceManager.getHighScore().getCUU100BONG();
        BALL_50 = ScenceManager.getHighScore().getCUU50BONG();
        // ===================================================================
    }

    /**
     * Builds the engine: the camera keeps a fixed logical size while RatioResolutionPolicy fits
     * the view to the device's landscape aspect ratio, then touch, sound and render options are
     * set and the FPS logger is attached.
     */
    @Override
    public Engine onLoadEngine() {

        Display display = this.getWindowManager().getDefaultDisplay();
        float W = display.getWidth();
        float H = display.getHeight();
        // always use the longer side as width (landscape)
        if (W > H) {
            W = display.getWidth();
            H = display.getHeight();

        } else {
            // For a display reported as 480 x 800 (portrait) this branch gives W = 800 and H =
            // 480, so the policy receives the ratio 800:480; a square display also lands here,
            // where the swap changes nothing.
            W = display.getHeight();
            H = display.getWidth();

        }
        camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // Only the ratio of W to H matters to this policy; the surface is sized to that ratio
        // while drawing still happens in camera coordinates.
        RatioResolutionPolicy resolution = new RatioResolutionPolicy(W, H);
        // true requests full screen, and the orientation is locked to LANDSCAPE to match the
        // swapped W and H above.
        EngineOptions options = new EngineOptions(true,
                EngineOptions.ScreenOrientation.LANDSCAPE, resolution, camera);
        // Touch events are handled on the engine's update thread, so currentScreen.pointerEvent
        // runs in step with game updates rather than on the UI thread.
        options.getTouchOptions().setRunOnUpdateThread(true);
        // ScenceManager.unloadSound reads needsMusic() back from these options before releasing
        // sounds.
        options.setNeedsMusic(true);
        options.setNeedsSound(true);
        // Vertex buffer objects are turned off, so the renderer does not use that extension.
        options.getRenderOptions().disableExtensionVertexBufferObjects();

        Engine engine = new Engine(options);
        // The static FPSLogger is registered as an update handler, so frame rates are logged while
        // the engine runs.
        engine.registerUpdateHandler(log);

        try {
            // When the device cannot do multitouch, the MultiTouchException is caught, a Toast is
            // shown and the engine keeps its default touch controller.
            engine.setTouchController(new MultiTouchController());
        } catch (final MultiTouchException e) {
            Toast.makeText(this, "Not support multitouch", Toast.LENGTH_LONG)
                    .show();
        } // try
        try {
            engine.setTouchController(new MultiTouchController());
        } catch (final MultiTouchException e) {
            Toast.makeText(this, "Not support multitouch", Toast.LENGTH_LONG)
                    .show();
        } // try

        return engine;
    }

    @Override
    public void onLoadResources() {

    }

    /**
     * Splash is prepared in the order onCreate, onInitGameProperty, flush, and only then handed to
     * swithToScence, which sets it on the engine and makes this activity its touch listener; the
     * scene returned is that same Splash scene.
     */
    @Override
    public Scene onLoadScene() {
        final Scene splash;
        // Adds an FPSCounter update handler next to the FPSLogger registered in onLoadEngine.
        this.getEngine().registerUpdateHandler(new FPSCounter());
        currentScreen = new Splash(scenceManager);
        currentScreen.onCreate();
        currentScreen.onInitGameProperty();
        currentScreen.flush();
        scenceManager.swithToScence(currentScreen);

        // Sets the activity's scene field again to the Splash scene that swithToScence already
        // stored, so getScene() below returns it.
        setScene(currentScreen.getbScreen());
        splash = getScene();

        getScene().setOnSceneTouchListener(this);
        return splash;
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Volume keys always go to the superclass handler; every other key is passed to
     * currentScreen.keyEvent and reported as consumed only while isBack is true, otherwise the
     * method returns false without forwarding it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // volume key
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            result = super.onKeyDown(keyCode, event);
        } else {
            if (!isBack) {
                result = false;
            } else {
                currentScreen.keyEvent(keyCode, event);
                result = true;
            }
        }
        return result;
    }

    /**
     * Every scene touch goes to currentScreen.pointerEvent, and returning true marks each one
     * handled whatever the screen does with it.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        currentScreen.pointerEvent(pSceneTouchEvent);
        return true;
    }

    @Override
    protected void onPause() {
        // The screen is told about the pause before super.onPause runs.
        currentScreen.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // currentScreen stays null until onLoadScene assigns it, so this check lets a resume that
        // comes earlier skip the screen call.
        if (currentScreen != null) {
            currentScreen.onResume();
        }
        super.onResume();
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public ScenceManager getScenceManager() {
        return scenceManager;
    }

    public void setScenceManager(ScenceManager scenceManager) {
        this.scenceManager = scenceManager;
    }

    public BaseScreen getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Replaces currentScreen only; swithToScence pairs it with the scene changes, whereas a call
     * on its own sends touches and keys to the new screen while the old scene stays on the engine.
     */
    public void setDisplay(BaseScreen display) {
        this.currentScreen = display;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /**
     * While true, keys other than volume reach currentScreen.keyEvent in onKeyDown.
     */
    public boolean isBack() {
        return isBack;
    }// isBack

    public void setBack(boolean isBack) {
        this.isBack = isBack;
    }// setBack

    /**
     * Created when the class loads, so it already exists when onLoadEngine registers it.
     */
    public static FPSLogger log = new FPSLogger();
    /**
     * static texture for test,about
     */
    public static Texture aboutNormalFontTexture = null;
    public static Texture aboutBoldFontTexture = null;
    public static StrokeFont aboutNormalStrokeFont = null;
    public static StrokeFont aboutBoldStrokeFont = null;
    /**
     * static texture for guide and highscore
     */
    public static Texture guideFontTexture = null;
    /**
     * The guide and high-score fonts share size 20, style and colors, but each has its own
     * texture.
     */
    public static StrokeFont guideStrokeFont = null;
    public static StrokeFont highscoreStrokeFont = null;
    public static Texture highscoreFontTexture = null;
    /**
     * static texture for game
     */
    public static Texture gameFontTexture = null;
    /**
     * gameStrokeFont draws 25 px white text with a blue stroke; gameDoneStrokeFont draws 30 px
     * black text on a separate texture.
     */
    public static StrokeFont gameStrokeFont = null;
    public static Texture gameDoneStrokeTexture = null;
    public static StrokeFont gameDoneStrokeFont = null;

    /**
     * endLevel
     */
    public static Texture endLevelFontTexture = null;
    public static StrokeFont endLevelStrokeFont = null;

    /**
     * intro effect
     */
    public static Texture introFontTexture = null;
    public static StrokeFont introStrokeFont = null;
    public static Texture introFontBlackTexture = null;
    public static StrokeFont introStrokeBlackFont = null;

    public static Texture shopFontTexture = null;
    public static StrokeFont shopStrokeFont = null;
    public static Texture shopMoneyFontTexture = null;
    public static StrokeFont shopMoneyStrokeFont = null;

    /**
     * Creates each shared font on its own 512 x 512 texture from the DroidSans-Bold asset, then
     * loads the texture into the engine's TextureManager and the font into its FontManager. The
     * StrokeFont arguments after the typeface are size, antialiasing, fill color, stroke width 1
     * and stroke color, so endLevelStrokeFont, for example, is 30 px yellow text with a black
     * outline.
     */
    public void onLoadStaticFont() {
        // The assets come from the activity that scenceManager holds, which onCreate set to this
        // same activity.
        Typeface typeFace = Typeface.createFromAsset(scenceManager
                .getBaseScene().getAssets(), "fontx/DroidSans-Bold.ttf");

        aboutBoldFontTexture = new Texture(512, 512, TextureOptions.BILINEAR);
        // A stroke color of 0 equals Color.TRANSPARENT, so this outline does not show;
        // Typeface.BOLD is applied on top of the bold asset file.
        aboutBoldStrokeFont = new StrokeFont(aboutBoldFontTexture,
                Typeface.create(typeFace, Typeface.BOLD), 22, true,
                Color.BLACK, 1, 0);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .loadTexture(aboutBoldFontTexture);
        scenceManager.getBaseScene().getEngine().getFontManager()
                .loadFont(aboutBoldStrokeFont);
        guideFontTexture = new Texture(512, 512, TextureOptions.BILINEAR);
        // The same asset is read again for each font group, so every typeface below comes from
        // that one file.
        typeFace = Typeface.createFromAsset(scenceManager.getBaseScene()
                .getAssets(), "fontx/DroidSans-Bold.ttf");
        guideStrokeFont = new StrokeFont(guideFontTexture,
                Typeface.create(typeFace, Typeface.NORMAL), 20, true,
                Color.BLACK, 1, 0);

        scenceManager.getBaseScene().getEngine().getTextureManager()
                .loadTexture(guideFontTexture);
        scenceManager.getBaseScene().getEngine().getFontManager()
                .loadFont(guideStrokeFont);

        highscoreFontTexture = new Texture(512, 512, TextureOptions.BILINEAR);
        typeFace = Typeface.createFromAsset(scenceManager.getBaseScene()
                .getAssets(), "fontx/DroidSans-Bold.ttf");

        highscoreStrokeFont = new StrokeFont(highscoreFontTexture,
                Typeface.create(typeFace, Typeface.NORMAL), 20, true,
                Color.BLACK, 1, 0);

        scenceManager.getBaseScene().getEngine().getTextureManager()
                .loadTexture(highscoreFontTexture);
        scenceManager.getBaseScene().getEngine().getFontManager()
                .loadFont(highscoreStrokeFont);

        gameFontTexture = new Texture(512, 512, TextureOptions.BILINEAR);
        gameDoneStrokeTexture = new Texture(512, 512, TextureOptions.BILINEAR);
        typeFace = Typeface.createFromAsset(scenceManager.getBaseScene()
                .getAssets(), "fontx/DroidSans-Bold.ttf");
        gameStrokeFont = new StrokeFont(gameFontTexture, Typeface.create(
                typeFace, Typeface.NORMAL), 25, true, Color.WHITE, 1,
                Color.BLUE);
        gameDoneStrokeFont = new StrokeFont(gameDoneStrokeTexture,
                Typeface.create(typeFace, Typeface.NORMAL), 30, true,
                Color.BLACK, 1, 0);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .loadTexture(gameFontTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .loadTexture(gameDoneStrokeTexture);
        scenceManager.getBaseScene().getEngine().getFontManager()
                .loadFont(gameStrokeFont);
        scenceManager.getBaseScene().getEngine().getFontManager()
                .loadFont(gameDoneStrokeFont);

        endLevelFontTexture = new Texture(512, 512, TextureOptions.BILINEAR);
        typeFace = Typeface.createFromAsset(scenceManager.getBaseScene()
                .getAssets(), "fontx/DroidSans-Bold.ttf");
        endLevelStrokeFont = new StrokeFont(endLevelFontTexture, Typeface
                .create(typeFace, Typeface.NORMAL), 30, true, Color.YELLOW, 1,
                Color.BLACK);
        scenceManager.getBaseScene().getEngine().getFontManager()
                .loadFont(endLevelStrokeFont);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .loadTexture(endLevelFontTexture);

        // The intro and shop textures use TextureOptions.DEFAULT instead of the BILINEAR filtering
        // used by the fonts above.
        introFontTexture = new Texture(512, 512, TextureOptions.DEFAULT);
        introFontBlackTexture = new Texture(512, 512, TextureOptions.DEFAULT);
        typeFace = Typeface.createFromAsset(scenceManager.getBaseScene()
                .getAssets(), "fontx/DroidSans-Bold.ttf");
        introStrokeFont = new StrokeFont(introFontTexture, Typeface.create(
                typeFace, Typeface.NORMAL), 20, true, Color.WHITE, 1, 0);

        introStrokeBlackFont = new StrokeFont(introFontBlackTexture, Typeface
                .create(typeFace, Typeface.NORMAL), 20, true, Color.BLACK, 1, 0);
        scenceManager.getBaseScene().getEngine().getFontManager()
                .loadFont(introStrokeFont);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .loadTexture(introFontTexture);
        scenceManager.getBaseScene().getEngine().getFontManager()
                .loadFont(introStrokeBlackFont);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .loadTexture(introFontBlackTexture);

        shopFontTexture = new Texture(512, 512, TextureOptions.DEFAULT);
        typeFace = Typeface.createFromAsset(scenceManager.getBaseScene()
                .getAssets(), "fontx/DroidSans-Bold.ttf");
        shopStrokeFont = new StrokeFont(shopFontTexture, Typeface.create(
                typeFace, Typeface.NORMAL), 20, true, Color.BLACK, 1, 0);
        scenceManager.getBaseScene().getEngine().getFontManager()
                .loadFont(shopStrokeFont);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .loadTexture(shopFontTexture);

        shopMoneyFontTexture = new Texture(512, 512, TextureOptions.DEFAULT);
        typeFace = Typeface.createFromAsset(scenceManager.getBaseScene()
                .getAssets(), "fontx/DroidSans-Bold.ttf");
        // Bold 23 px yellow text with a black stroke; apart from aboutBoldStrokeFont, it is the
        // only font here built with Typeface.BOLD.
        shopMoneyStrokeFont = new StrokeFont(shopMoneyFontTexture,
                Typeface.create(typeFace, Typeface.BOLD), 23, true,
                Color.YELLOW, 1, Color.BLACK);
        scenceManager.getBaseScene().getEngine().getFontManager()
                .loadFont(shopMoneyStrokeFont);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .loadTexture(shopMoneyFontTexture);
    }

    /**
     * Empty hook called from onCreate right after onLoadStaticFont; a subclass can override it to
     * build text once the fonts exist.
     */
    public void onCreateText() {
    }

    /**
     * Unloads the font textures from the TextureManager through scenceManager; the static font
     * fields keep their references and the fonts stay registered with the FontManager.
     */
    public void onUnloadStaticFont() {
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(aboutNormalFontTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(aboutBoldFontTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(guideFontTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(highscoreFontTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(gameFontTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(gameDoneStrokeTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(endLevelFontTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(shopFontTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(introFontTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(introFontBlackTexture);
        scenceManager.getBaseScene().getEngine().getTextureManager()
                .unloadTexture(shopMoneyFontTexture);

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}// BaseScence
