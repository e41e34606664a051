/*
 * Stand-in for the engine's EngineOptions (AndEngine is not available), written from the project's
 * calls. It keeps what it is given.
 */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final RatioResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final TouchOptions mTouchOptions = new TouchOptions();
    private final RenderOptions mRenderOptions = new RenderOptions();
    private boolean mNeedsMusic;
    private boolean mNeedsSound;

    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
            final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
        this.mFullscreen = pFullscreen;
        this.mScreenOrientation = pScreenOrientation;
        this.mResolutionPolicy = pResolutionPolicy;
        this.mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public TouchOptions getTouchOptions() {
        return mTouchOptions;
    }

    public RenderOptions getRenderOptions() {
        return mRenderOptions;
    }

    public void setNeedsMusic(final boolean pNeedsMusic) {
        this.mNeedsMusic = pNeedsMusic;
    }

    public void setNeedsSound(final boolean pNeedsSound) {
        this.mNeedsSound = pNeedsSound;
    }

    public boolean needsMusic() {
        return mNeedsMusic;
    }

    /**
     * This stub's enum has only LANDSCAPE, unlike the engine's ScreenOrientation, which also has
     * PORTRAIT.
     */
    public enum ScreenOrientation {
        LANDSCAPE
    }
}
