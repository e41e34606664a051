/*
 * Stand-in for the engine's sound manager (AndEngine is not available), written from the project's
 * calls. It keeps the sounds made for it, so that releaseAll releases them.
 */
package org.anddev.andengine.audio.sound;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoundManager {
    private final List<Sound> mSounds = new CopyOnWriteArrayList<Sound>();

    void add(final Sound pSound) {
        mSounds.add(pSound);
    }

    public void releaseAll() {
        for (Sound sound : mSounds) {
            sound.release();
        }
        mSounds.clear();
    }
}
