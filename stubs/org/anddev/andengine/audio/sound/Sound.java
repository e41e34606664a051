/*
 * Stand-in for the engine's Sound (AndEngine is not available), written from the project's calls.
 * It keeps its playing, paused and looping state; nothing is heard, and a sound that was played
 * counts as playing until it is stopped, paused or released.
 */
package org.anddev.andengine.audio.sound;

public class Sound {
    private boolean mPlaying;
    private boolean mPaused;
    private boolean mLooping;
    private int mLoopCount;

    Sound() {
    }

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

    public void setLoopCount(final int pLoopCount) {
        this.mLoopCount = pLoopCount;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isLooping() {
        return mLooping;
    }
}
