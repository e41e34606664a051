/*
 * Runs a settings screen with three horizontally centred buttons (sound, reset, about) and a back
 * button at the origin, drawn over a board background. Touch input follows a press-then-release
 * pattern: ACTION_DOWN marks the button under the finger and plays the NHAN click when
 * BaseScene.ON is set, ACTION_MOVE unmarks it once the finger leaves, and ACTION_UP performs that
 * button's action. About and back tear this screen down and build the next one through onCreate,
 * onInitGameProperty and flush before passing it to the ScenceManager. Sound flips the shared
 * BaseScene.ON flag and the menu music. Reset zeroes progress statics on BaseScene and writes each
 * one through the high-score object.
 */
package com.ps.game.redridinghood.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.util.TiledButton;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Setting extends BaseScreen {
    private Sprite bg;
    /**
     * Each button keeps a touched flag between events; pointerEvent sets it on press and reads it
     * on release, so a button acts only if the press started on it.
     */
    private TiledButton aboutButton, soundButton, resetButton, backButton;

    public Setting(ScenceManager screenManager) {
        super(screenManager);

    }

    @Override
    public void pointerEvent(TouchEvent pSceneTouchEvent) {

        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();

        // Because the button checks are else-if chains, each event affects at most one button, and
        // ACTION_DOWN marks only the first hit in the order about, sound, reset, back.
        switch (pSceneTouchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (aboutButton.contains(x, y)) {
                    aboutButton.setTouched(true);
                    if (BaseScene.ON)
                        CSound.playSound(CSound.NHAN, false);
                } else if (soundButton.contains(x, y)) {
                    soundButton.touched = true;
                    if (BaseScene.ON)
                        CSound.playSound(CSound.NHAN, false);
                    // toggle the on/off tile immediately on press
                    if (soundButton.getCurrentTileIndex() == 0) {
                        soundButton.setCurrentTileIndex(1);
                    } else {
                        soundButton.setCurrentTileIndex(0);
                    }
                } else if (resetButton.contains(x, y)) {
                    if (BaseScene.ON) {
                        CSound.playSound(CSound.NHAN, false);
                    }
                    resetButton.setTouched(true);
                } else if (backButton.contains(x, y)) {
                    backButton.setTouched(true);
                    if (BaseScene.ON) {
                        CSound.playSound(CSound.NHAN, false);
                    }
                }
                break;
            // Release acts on whichever button is still marked, even if the finger is no longer
            // over it, because an ACTION_MOVE that left the button would already have cleared the
            // flag.
            case MotionEvent.ACTION_UP:
                if (aboutButton.isTouched()) {
                    aboutButton.setTouched(false);
                    // chuyen man
                    onDestroy();
                    onDestroyGameProperty();

                    About about = new About(screenManager);
                    // The order matters: flush adds the sprites that onInitGameProperty creates,
                    // so calling flush first would add unset entities.
                    about.onCreate();
                    about.onInitGameProperty();
                    about.flush();
                    screenManager.swithToScence(about);
                } else if (soundButton.isTouched()) {
                    soundButton.touched = false;
                    // The tile was already flipped on press, so release only changes the flag and
                    // the music; for example ON true and tile 0 becomes tile 1 on press, then ON
                    // false and NHAC_MENU stopped here, which matches flush's mapping.
                    if (!BaseScene.ON) {
                        BaseScene.ON = true;
                        CSound.playSound(CSound.NHAC_MENU, true);
                    } else {
                        BaseScene.ON = false;
                        CSound.stopSound(CSound.NHAC_MENU);
                    }
                } else if (resetButton.isTouched()) {
                    resetButton.setTouched(false);

                    // Reset does not leave the screen; each static is assigned first and then its
                    // matching put call on the high-score object is made, one pair at a time.
                    BaseScene.clockLevel = 0;
                    ScenceManager.getHighScore().putClockLevel();

                    //Xoa cac hieu ung va enu
                    //an 1000 banh
                    BaseScene.CAKE_1000 = false;
                    ScenceManager.getHighScore().putAN1000BANH();
                    //an 500 banh
                    BaseScene.CAKE_500 = false;
                    ScenceManager.getHighScore().putAN500BANH();
                    //an 200 banh
                    BaseScene.CAKE_200 = false;
                    ScenceManager.getHighScore().putAN200BANH();
                    //cuu 150 bong
                    BaseScene.BALL_150 = false;
                    ScenceManager.getHighScore().putCUU150BONG();
                    //cuu 100 bong
                    BaseScene.BALL_100 = false;
                    ScenceManager.getHighScore().putCUU100BONG();
                    //cuu 50 bong
                    BaseScene.BALL_50 = false;
                    ScenceManager.getHighScore().putCUU50BONG();

                    BaseScene.clockLevel = 0;
                    ScenceManager.getHighScore().putClockLevel();
                    //thong tin san pham
                    BaseScene.INFO_PRODUCT = false;
                    ScenceManager.getHighScore().putXEMTHONGTINSP();
                    //thoat khoi canh dong
                    BaseScene.FIELD_EXIT = false;
                    ScenceManager.getHighScore().putTHOATKHOICANHDONG();
                    //thoat khoi rung
                    BaseScene.FOREST_EXIT = false;
                    ScenceManager.getHighScore().putTHOATKHOIRUNG();
                    // The level field is reset to 2, not 0, unlike the other values in this block.
                    BaseScene.avaibleLevl = 2;
                    ScenceManager.getHighScore().putAvaibleLevel();
                    // The ten per-level scores s1 to s10 are each zeroed and written separately; a
                    // new level score needs its own pair of lines here.
                    BaseScene.s1 = 0;
                    ScenceManager.getHighScore().putScoreLevel1();
                    BaseScene.s2 = 0;
                    ScenceManager.getHighScore().putScoreLevel2();
                    BaseScene.s3 = 0;
                    ScenceManager.getHighScore().putScoreLevel3();
                    BaseScene.s4 = 0;
                    ScenceManager.getHighScore().putScoreLevel4();
                    BaseScene.s5 = 0;
                    ScenceManager.getHighScore().putScoreLevel5();
                    BaseScene.s6 = 0;
                    ScenceManager.getHighScore().putScoreLevel6();
                    BaseScene.s7 = 0;
                    ScenceManager.getHighScore().putScoreLevel7();
                    BaseScene.s8 = 0;
                    ScenceManager.getHighScore().putScoreLevel8();
                    BaseScene.s9 = 0;
                    ScenceManager.getHighScore().putScoreLevel9();
                    BaseScene.s10 = 0;
                    ScenceManager.getHighScore().putScoreLevel10();

                } else if (backButton.isTouched()) {
                    backButton.setTouched(false);
                    onDestroy();
                    onDestroyGameProperty();
                    Menu menu = new Menu(screenManager);
                    menu.onCreate();
                    menu.onInitGameProperty();
                    menu.flush();
                    screenManager.swithToScence(menu);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving off a button only clears its flag, so lifting the finger afterwards does
                // nothing; only the sound button also reverts its visual state.
                if (aboutButton.isTouched() && !aboutButton.contains(x, y)) {
                    aboutButton.setTouched(false);
                } else if (soundButton.isTouched() && !soundButton.contains(x, y)) {
                    soundButton.touched = false;
                    // dragging off the button reverts the tile toggled on press
                    if (soundButton.getCurrentTileIndex() == 0) {
                        soundButton.setCurrentTileIndex(1);
                    } else {
                        soundButton.setCurrentTileIndex(0);
                    }
                } else if (resetButton.isTouched() && !resetButton.contains(x, y)) {
                    resetButton.setTouched(false);
                } else if (backButton.isTouched() && !backButton.contains(x, y)) {
                    backButton.setTouched(false);
                }
                break;
        }

    }

    /**
     * Entities are added background first, so the buttons are drawn on top of the board.
     */
    @Override
    public void flush() {
        bScreen.getTopLayer().addEntity(bg);
        bScreen.getTopLayer().addEntity(soundButton);
        // Tile 0 shows sound on and tile 1 sound off, as the press in pointerEvent toggles them.
        soundButton.setCurrentTileIndex(BaseScene.ON ? 0 : 1);
        bScreen.getTopLayer().addEntity(resetButton);
        bScreen.getTopLayer().addEntity(aboutButton);
        bScreen.getTopLayer().addEntity(backButton);
    }

    /**
     * The timer has no reset call, so unlike the splash timer its callback is not re-armed; it
     * sets the back flag that onUnloadTexture clears again.
     */
    @Override
    public void onCreateTimer() {
        this.timer = new TimerHandler(0.04f, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                screenManager.getBaseScene().setBack(true);
            }
        });
        bScreen.registerUpdateHandler(this.timer);
    }

    /**
     * Entities are taken off the layer before their buffers are unloaded and the buttons released,
     * so nothing still attached to the scene points at freed data.
     */
    @Override
    public void onDestroyGameProperty() {
        bScreen.getTopLayer().removeEntity(this.soundButton);
        bScreen.getTopLayer().removeEntity(this.resetButton);
        bScreen.getTopLayer().removeEntity(this.backButton);
        bScreen.getTopLayer().removeEntity(this.aboutButton);
        bScreen.getTopLayer().removeEntity(bg);

        BufferObjectManager.getActiveInstance().unloadBufferObject(bg.getVertexBuffer());

        this.soundButton.release();
        this.resetButton.release();
        this.backButton.release();
        this.aboutButton.release();

    }

    /**
     * Update handlers are cleared at once, while clearing touch areas is queued onto the engine
     * update thread through runOnUpdateThread.
     */
    @Override
    public void onDestroyTimer() {
        bScreen.clearUpdateHandlers();
        screenManager.getBaseScene().runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                bScreen.clearTouchAreas();
            }
        });
    }

    /**
     * The sound, reset and about buttons are centred horizontally at y 120, 240 and 360; for
     * example, a 480-wide camera and a 200-wide tile give x = (480 - 200) / 2 = 140.
     */
    @Override
    public void onInitGameProperty() {
        soundButton = new TiledButton(0, (CAMERA_WIDTH - CRes
                .getTiledTextureRegion(CRes.SOUND_ON_OF).getTileWidth()) / 2.0f,
                120.0f, CRes.getTiledTextureRegion(CRes.SOUND_ON_OF), null);
        // This starting tile is replaced in flush by the one matching BaseScene.ON.
        soundButton.setCurrentTileIndex(1);
        resetButton = new TiledButton(0, (CAMERA_WIDTH - CRes
                .getTiledTextureRegion(CRes.REFRESH).getTileWidth()) / 2.0f,
                240.0f, CRes.getTiledTextureRegion(CRes.REFRESH), null);
        aboutButton = new TiledButton(0, (CAMERA_WIDTH - CRes
                .getTiledTextureRegion(CRes.ABOUT).getTileWidth()) / 2.0f,
                360.0f, CRes.getTiledTextureRegion(CRes.ABOUT), null);
        backButton = new TiledButton(0, 0, 0, CRes.getTiledTextureRegion(CRes.BACK), null);
        bg = new Sprite(0, 0, CRes.getTextureRegion(CRes.MENU_BOARD));
    }

    /**
     * Both sounds loaded here are released in onUnloadAudio, so the two lists must stay in step.
     */
    @Override
    public void onLoadAudio() {
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAC_MENU);
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
    }

    @Override
    public void onLoadTexture() {
        // The same CRes.setting array is unloaded in onUnloadTexture.
        ScenceManager.getcRes().loadArrayTexture(CRes.setting);
    }

    @Override
    public void onUnloadAudio() {
        CSound.releaseSound(CSound.NHAC_MENU);
        CSound.releaseSound(CSound.NHAN);
    }

    @Override
    public void onUnloadTexture() {
        ScenceManager.getcRes().unloadArrayTexture(CRes.setting);
        screenManager.getBaseScene().setBack(false);
    }

    @Override
    public void keyEvent(int pKeyCode, KeyEvent pEvent) {
    }

    /**
     * Music is paused only while sound is on, and onResume applies the same check, so a screen
     * with sound off never starts music on resume.
     */
    @Override
    public void onPause() {
        if (BaseScene.ON) {
            CSound.pauseSound(CSound.NHAC_MENU);
        }
    }

    @Override
    public void onResume() {
        if (BaseScene.ON)
            CSound.resumeSound(CSound.NHAC_MENU);
    }

    /**
     * The menu music is started as a loop only when sound is on; the sound button later starts or
     * stops it as the flag changes.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (BaseScene.ON)
            CSound.playSound(CSound.NHAC_MENU, true);
    }
}
