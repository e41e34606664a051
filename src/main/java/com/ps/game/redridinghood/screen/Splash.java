/*
 * Shows a full-screen splash image, then switches to the menu after a fixed number of timer ticks.
 * A repeating 0.2 s timer counts ticks in time_counter; on the tenth it tears this screen down and
 * builds a Menu through onCreate, onInitGameProperty and flush before handing it to the
 * ScenceManager.
 */
package com.ps.game.redridinghood.screen;

import android.view.KeyEvent;

import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Splash extends BaseScreen {
    /**
     * Number of 0.2 s ticks before leaving: 10 ticks give about 2 seconds on screen.
     */
    private final int TIMER_LOOP = 10;

    private Sprite backgroundSprite;
    private int time_counter = 0;

    public Splash(ScenceManager screenManager) {
        super(screenManager);

    }

    @Override
    public void pointerEvent(TouchEvent pSceneTouchEvent) {
    }

    @Override
    public void flush() {
        bScreen.getTopLayer().addEntity(backgroundSprite);
    }

    @Override
    public void onCreateTimer() {
        this.timer = new TimerHandler(0.2f, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Resetting at the start of each callback re-arms the timer, so it fires every 0.2
                // s; for example the counter reaches 10 at about 2.0 s and the menu switch runs.
                timer.reset();
                screenManager.getBaseScene().setBack(true);
                time_counter++;
                if (time_counter >= TIMER_LOOP) {
                    onDestroy();
                    onDestroyGameProperty();
                    Menu menu = new Menu(screenManager);
                    menu.onCreate();
                    menu.onInitGameProperty();
                    menu.flush();
                    screenManager.swithToScence(menu);
                }
            }
        });
        bScreen.registerUpdateHandler(this.timer);
    }

    @Override
    public void onDestroyGameProperty() {
        bScreen.getTopLayer().removeEntity(backgroundSprite);
    }

    /**
     * Unlike the settings screen, touch areas are cleared directly here rather than queued onto
     * the update thread.
     */
    @Override
    public void onDestroyTimer() {
        bScreen.clearUpdateHandlers();
        bScreen.clearTouchAreas();
    }

    @Override
    public void onInitGameProperty() {
        backgroundSprite = new Sprite(0.0f, 0.0f, CRes
                .getTextureRegion(CRes.SPLASH));
    }

    @Override
    public void onLoadAudio() {
    }

    @Override
    public void onLoadTexture() {
        ScenceManager.cRes.loadArrayTexture(CRes.splashArrayImages);
    }

    @Override
    public void onUnloadAudio() {
    }

    @Override
    public void onUnloadTexture() {
        // Clears the back flag that every timer tick sets to true.
        screenManager.getBaseScene().setBack(false);
        ScenceManager.getcRes().unloadArrayTexture(CRes.splashArrayImages);
    }

    @Override
    public void keyEvent(int pKeyCode, KeyEvent pEvent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {

    }

}
