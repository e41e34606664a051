/*
 * Stand-in for the engine's Sound (AndEngine is not available), written from the project's calls.
 * It keeps its state as BaseAudioEntity does, and its loop count; nothing is heard.
 */
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
    private int mLoopCount;

    Sound() {
    }

    public void setLoopCount(final int pLoopCount) {
        this.mLoopCount = pLoopCount;
    }
}
