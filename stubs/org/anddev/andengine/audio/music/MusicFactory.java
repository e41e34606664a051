/*
 * Stand-in for the engine's MusicFactory (AndEngine is not available), written from the project's
 * calls. It opens the asset (an IOException when it is missing) and gives a Music that keeps its
 * state; no audio device is driven.
 */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
    private MusicFactory() {
    }

    public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext,
            final String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        return new Music();
    }
}
