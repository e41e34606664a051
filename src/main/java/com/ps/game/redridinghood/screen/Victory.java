/*
 * Shows the level-won popup with a score, three stars and two buttons, menu and continue. A
 * repeating 0.037 s timer lights the earned stars one at a time, one step every 30 ticks, up to
 * the count passed in through setRate, and plays the SAO sound for each. Touch input uses the
 * press-then-release pattern: ACTION_DOWN marks a button, ACTION_MOVE unmarks it when the finger
 * leaves, and ACTION_UP leaves for Menu or SelectMap. Teardown of entities and buffers is queued
 * onto the engine update thread.
 */
package com.ps.game.redridinghood.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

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

public class Victory extends BaseScreen {
    private Sprite bg, popUp, title;
    public boolean menuTouch = false;
    private TiledButton conti, menu;
    /**
     * Tile 1 is the unlit look and tile 0 the lit one; every star starts at tile 1 and the timer
     * switches earned ones to 0.
     */
    private AnimatedSprite[] star = new AnimatedSprite[3];
    private QText score;
    /**
     * Stars 0 to rate-1 are lit. Game sets it once the level is rated.
     */
    private int rate;
    /**
     * Ticks since the last star step; the timer callback increments it and wraps it to 0 at 30.
     */
    private int counter = 0;

    public Victory(ScenceManager screenManager) {
        super(screenManager);
    }

    @Override
    public void flush() {
        bScreen.getTopLayer().addEntity(bg);
        bScreen.getTopLayer().addEntity(popUp);
        bScreen.getTopLayer().addEntity(title);
        bScreen.getTopLayer().addEntity(menu);
        bScreen.getTopLayer().addEntity(conti);
        for (int i = 0; i < 3; i++) {
            bScreen.getTopLayer().addEntity(star[i]);
        }
        bScreen.getTopLayer().addEntity(score);

    }

    @Override
    public void keyEvent(int pKeyCode, KeyEvent pEvent) {
    }

    @Override
    public void onCreateTimer() {
        // With reset on every tick, 30 ticks of 0.037 s make one step of about 1.11 s; with rate
        // 2, stars 0 and 1 light at about 1.11 s and 2.22 s, and later steps light nothing.
        this.timer = new TimerHandler(0.037f, new ITimerCallback() {
            int k = 0;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                screenManager.getBaseScene().setBack(true);
                timer.reset();
                counter++;
                // every 30 ticks light up the next earned star
                if (counter >= 30) {
                    counter = 0;
                    // The step index k is advanced even when nothing lights, so only star indices
                    // below rate are ever switched on; with three stars, rate values 0 to 3 give a
                    // star for each index the timer lights.
                    if (k < rate && star[k].getCurrentTileIndex() != 0) {
                        star[k].setCurrentTileIndex(0);
                        if (BaseScene.ON)
                            CSound.playSound(CSound.SAO, false);
                    }
                    k++;
                }
            }
        });
        bScreen.registerUpdateHandler(this.timer);
    }

    @Override
    public void onDestroyGameProperty() {
        // All removal and buffer unloading runs later on the engine update thread, not during the
        // touch handler that calls this method.
        screenManager.getBaseScene().runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                bScreen.getTopLayer().removeEntity(bg);

                bScreen.getTopLayer().removeEntity(title);
                bScreen.getTopLayer().removeEntity(menu);
                bScreen.getTopLayer().removeEntity(conti);

                BufferObjectManager.getActiveInstance().unloadBufferObject(bg.getVertexBuffer());
                BufferObjectManager.getActiveInstance().unloadBufferObject(title.getVertexBuffer());
                bScreen.getTopLayer().removeEntity(menu);
                conti.release();
                menu.release();
                bScreen.getTopLayer().removeEntity(popUp);
                BufferObjectManager.getActiveInstance().unloadBufferObject(popUp.getVertexBuffer());
                for (int i = 0; i < 3; i++) {
                    bScreen.getTopLayer().removeEntity(star[i]);
                    BufferObjectManager.getActiveInstance().unloadBufferObject(star[i].getVertexBuffer());
                }
                bScreen.getTopLayer().removeEntity(score);
                BufferObjectManager.getActiveInstance().unloadBufferObject(score.getVertexBuffer());
                BufferObjectManager.getActiveInstance().unloadBufferObject(score.getmTextTextureBuffer());
            }
        });

    }

    @Override
    public void onDestroyTimer() {
        // Only this screen's own timer is unregistered; other update handlers on the scene stay
        // registered.
        bScreen.unregisterUpdateHandler(timer);
    }

    @Override
    public void onInitGameProperty() {
        bg = new Sprite(0, 0, CRes.getTextureRegion(CRes.MENU_BOARD));
        // The title is centred horizontally at y 115; the popup is centred on both axes, and the
        // buttons are placed relative to it.
        title = new Sprite((CAMERA_WIDTH - CRes.getTextureRegion(CRes.THANG_CUOC).getWidth()) / 2.0f, 115, CRes.getTextureRegion(CRes.THANG_CUOC));
        //popup
        float posX = (CAMERA_WIDTH - CRes.getTextureRegion(CRes.POPUP).getWidth()) / 2.0f;
        float posY = (CAMERA_HEIGHT - CRes.getTextureRegion(CRes.POPUP).getHeight()) / 2.0f;
        popUp = new Sprite(posX, posY, CRes.getTextureRegion(CRes.POPUP));
        //menu
        float bY = posY + CRes.getTextureRegion(CRes.POPUP).getHeight() - CRes.getTiledTextureRegion(CRes.CHOI_LAI).getTileHeight();
        menu = new TiledButton(1, posX + 10.0f, bY - 7.0f, CRes.getTiledTextureRegion(CRes.MENU_), null);
        // Continue is right-aligned inside the popup with a 10 px margin, mirroring the menu
        // button's 10 px offset from the left edge.
        conti = new TiledButton(2, posX + CRes.getTextureRegion(CRes.POPUP).getWidth() - CRes.getTiledTextureRegion(CRes.CHOI_LAI).getTileWidth() - 10.0f,
                bY - 10.0f, CRes.getTiledTextureRegion(CRes.CHOI_LAI), null);
        //stars
        float sW = CRes.getTiledTextureRegion(CRes.SAO).getTileWidth() + 3;
        float sH = CRes.getTiledTextureRegion(CRes.SAO).getTileHeight();
        float sX = ((CAMERA_WIDTH - 3 * sW) / 2.0f);
        float sY = ((CAMERA_HEIGHT - sH) / 2.0f);
        // The text is built at the origin first because its width and height are only known once
        // the score string has been laid out.
        score = new QText(0, 0, BaseScene.endLevelStrokeFont, Game.player.getScore() + "");
        // The text is centred using its width and placed 30 px below the screen centre.
        score.setPosition((CAMERA_WIDTH - score.getWidth()) / 2.0f, ((CAMERA_HEIGHT - score.getHeight()) / 2.0f) + 30.0f);
        for (int i = 0; i < 3; i++) {
            // Each star gets its own clone of the tiled region because in AndEngine a tiled
            // sprite's current tile index lives in its region, so shared regions would light all
            // stars together.
            star[i] = new AnimatedSprite(sX + i * sW, sY - 20.0f, CRes.getTiledTextureRegion(CRes.SAO).clone());
            star[i].setCurrentTileIndex(1);
        }
    }

    @Override
    public void onLoadAudio() {
        CSound.loadSound(screenManager.getBaseScene(), CSound.CHIEN_THANG);
        CSound.loadSound(screenManager.getBaseScene(), CSound.SAO);
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
    }

    @Override
    public void onLoadTexture() {
        ScenceManager.getcRes().loadArrayTexture(CRes.victoryArray);
    }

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

    @Override
    public void onUnloadAudio() {
        CSound.releaseSound(CSound.CHIEN_THANG);
        CSound.releaseSound(CSound.SAO);
        CSound.releaseSound(CSound.NHAN);
    }

    @Override
    public void onUnloadTexture() {
        screenManager.getBaseScene().setBack(false);
        ScenceManager.getcRes().unloadArrayTexture(CRes.victoryArray);
    }

    @Override
    public void pointerEvent(TouchEvent pSceneTouchEvent) {

        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();

        // Only one button is marked per ACTION_DOWN, menu checked before continue.
        switch (pSceneTouchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (menu.contains(x, y)) {
                    menu.setTouched(true);
                    if (BaseScene.ON) {
                        CSound.playSound(CSound.NHAN, false);
                    }
                } else if (conti.contains(x, y)) {
                    conti.setTouched(true);
                    if (BaseScene.ON) {
                        CSound.playSound(CSound.NHAN, false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (menu.isTouched()) {
                    onDestroy();
                    onDestroyGameProperty();
                    menu.setTouched(false);
                    // This local Menu shadows the button field of the same name for the rest of
                    // this block.
                    Menu menu = new Menu(screenManager);
                    menu.onCreate();
                    menu.onInitGameProperty();
                    menu.flush();
                    screenManager.swithToScence(menu);
                } else if (conti.isTouched()) {
                    conti.setTouched(false);
                    onDestroy();
                    onDestroyGameProperty();
                    menu.setTouched(false);
                    // Continue leads to map selection, built in the same order as the menu screen.
                    SelectMap selectMap = new SelectMap(screenManager);
                    selectMap.onCreate();
                    selectMap.onInitGameProperty();
                    selectMap.flush();
                    screenManager.swithToScence(selectMap);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (menu.isTouched() && !menu.contains(x, y)) {
                    menu.setTouched(false);
                } else if (conti.isTouched() && !conti.contains(x, y)) {
                    conti.setTouched(false);
                }
                break;
        }

    }

    /**
     * The timer reads rate at every step, so it must be set before the first step, about 1.11 s
     * after the timer starts, for star 0 to light.
     */
    public void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    public void onCreate() {
        // The CHIEN_THANG music loops only when sound is on; onPause and onResume apply the same
        // check.
        super.onCreate();
        if (BaseScene.ON) {
            CSound.playSound(CSound.CHIEN_THANG, true);
        }
    }
}
