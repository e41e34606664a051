/*
 * Stand-in for the engine's Engine (AndEngine is not available), written from the project's calls.
 * It draws nothing. Updates run on the main looper at a fixed period; touches on the engine's view
 * reach the current scene in camera units, on the same thread.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {
    /** Milliseconds between two updates; each update passes this period, in seconds, to the handlers. */
    private static final long UPDATE_PERIOD = 10;
    /**
     * Every update passes this fixed 0.01 s, however long the looper took. The library's engine
     * passes the time that really elapsed since the last update.
     */
    private static final float SECONDS_PER_UPDATE = UPDATE_PERIOD / 1000f;

    private final EngineOptions mEngineOptions;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
    private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    /**
     * In this stub, updates are posted to the main looper. The library's engine runs them on its
     * own update thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                onUpdate();
                mHandler.postDelayed(this, UPDATE_PERIOD);
            }
        }
    };
    private volatile Scene mScene;
    private volatile boolean mRunning;
    private ITouchController mTouchController;

    public Engine(final EngineOptions pEngineOptions) {
        this.mEngineOptions = pEngineOptions;
    }

    public synchronized void start() {
        if (!mRunning) {
            mRunning = true;
            mHandler.postDelayed(mUpdateRunnable, UPDATE_PERIOD);
        }
    }

    public synchronized void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mUpdateRunnable);
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        synchronized (mUpdateThreadRunnables) {
            mUpdateThreadRunnables.add(pRunnable);
        }
    }

    private void onUpdate() {
        final Runnable[] runnables;
        synchronized (mUpdateThreadRunnables) {
            runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
            mUpdateThreadRunnables.clear();
        }
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        for (IUpdateHandler updateHandler : mUpdateHandlers) {
            updateHandler.onUpdate(SECONDS_PER_UPDATE);
        }
        final Scene scene = mScene;
        if (scene != null) {
            scene.onUpdate(SECONDS_PER_UPDATE);
        }
    }

    @Override
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        final int action;
        switch (pMotionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                action = TouchEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_UP:
                action = TouchEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                action = TouchEvent.ACTION_MOVE;
                break;
            default:
                return true;
        }
        float x = pMotionEvent.getX();
        float y = pMotionEvent.getY();
        if (pView.getWidth() > 0 && pView.getHeight() > 0) {
            final Camera camera = mEngineOptions.getCamera();
            x = x * camera.getWidth() / pView.getWidth();
            y = y * camera.getHeight() / pView.getHeight();
        }
        final Scene scene = mScene;
        if (scene != null) {
            scene.onSceneTouchEvent(new TouchEvent(action, x, y));
        }
        return true;
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public Scene getScene() {
        return mScene;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void setTouchController(final ITouchController pTouchController) {
        this.mTouchController = pTouchController;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public EngineOptions getEngineOptions() {
        return mEngineOptions;
    }
}
