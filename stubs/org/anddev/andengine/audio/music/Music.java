/*
 * Stand-in for the engine's Music (AndEngine is not available), written from the project's calls.
 * It keeps its state as BaseAudioEntity does; nothing is heard.
 */
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {

    Music() {
    }
}
