/*
 * Stand-in for the engine's Music (AndEngine is not available), written from the project's calls.
 * It keeps its playing, paused and looping state; nothing is heard, and music that was played
 * counts as playing until it is stopped, paused or released.
 */
package org.anddev.andengine.audio.music;

public class Music {
    private boolean mPlaying;
    private boolean mPaused;
    private boolean mLooping;

    Music() {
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

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isLooping() {
        return mLooping;
    }
}
