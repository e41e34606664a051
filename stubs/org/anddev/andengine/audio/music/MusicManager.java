/*
 * Stand-in for the engine's music manager (AndEngine is not available), written from the project's
 * calls. Nothing is called on it.
 */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
