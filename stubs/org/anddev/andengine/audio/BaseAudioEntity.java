/*
 * Stand-in for the engine's audio entities (AndEngine is not available), written from the
 * project's calls: what Sound and Music share. It keeps the playing, paused and looping state;
 * nothing is heard, and what was played counts as playing until it is stopped, paused or released.
 */
package org.anddev.andengine.audio;

public abstract class BaseAudioEntity {
    private boolean mPlaying;
    private boolean mPaused;
    private boolean mLooping;

    public void play() {
        mPlaying = true;
        mPaused = false;
    }

    public void stop() {
        mPlaying = false;
        mPaused = false;
    }

    public void pause() {
        if (mPlaying) {
            mPlaying = false;
            mPaused = true;
        }
    }

    public void resume() {
        if (mPaused) {
            mPaused = false;
            mPlaying = true;
        }
    }

    public void release() {
        stop();
    }

    public void setLooping(final boolean pLooping) {
        this.mLooping = pLooping;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isLooping() {
        return mLooping;
    }
}
