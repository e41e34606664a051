package com.ps.game.redridinghood.object.resource.helper;

import com.ps.game.redridinghood.BaseScene;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

/**
 * Id-indexed media buffer. setSoundManager or the constructor must run before any load, because
 * loading uses the static scene.
 */
public class MediaHelper {
	/**
	 * @description sound type
	 */
	public static final int EFFECT = 0;
	public static final int BACKGROUND = 1;
	/**
	 * @description here list all song
	 */
	public static int SOUND_COUNT = 0;
	/**
	 * mediaBuffer is sized from SOUND_COUNT during static init. Every id must therefore be
	 * declared above it, and each id must match its index in soundNames.
	 */
	public static final int MENU_SOUND = SOUND_COUNT++;
	
	public static final String[] soundNames = { 
		"menu.mid", 
	};
	/**
	 * @description class to encapsulate media file
	 * can be play, pause, resume, stop, loop song
	 */
	public static abstract class BaseNestedMedia
	{
		/**
		 * Index into both soundNames and mediaBuffer.
		 */
		protected int mediaID;
		public BaseNestedMedia(int soundID)
		{
			mediaID = soundID;
		}
		
		public abstract void load();
		public abstract void unLoad();
		public abstract void play(int pLoop);
		public abstract void pause();
		public abstract void resume();
		public abstract void stop();
	}
	/**
	 * @description media buffer
	 * although media didn't have much content, but it will be convenient
	 */
	public static final BaseNestedMedia[] mediaBuffer = new BaseNestedMedia[SOUND_COUNT];
	/**
	 * @description get media from buffer
	 * it is useful if you want to get media directly
	 * @param mediaID unique identify each sound. user can change all song here
	 */
	public static BaseNestedMedia getMedia(int mediaID)
	{
		return mediaBuffer[mediaID];
	}
	/**
	 * @description load media 
	 * @param mediaID unique identify each sound. user can change all song here
	 * @param type effect or background sound
	 */
	public static void loadMedia(int mediaID, int type)
	{
		// An unknown type leaves the slot unchanged. A known type unloads whatever the slot held
		// and replaces it with a newly loaded entry, or leaves it empty if the load fails.
		switch(type)
		{
		case EFFECT:
			unLoadMedia(mediaID);
			mediaBuffer[mediaID] = new NestedEffectMedia(mediaID);
			mediaBuffer[mediaID].load();
			break;
		case BACKGROUND:
			unLoadMedia(mediaID);
			mediaBuffer[mediaID] = new NestedBackgroundMedia(mediaID);
			mediaBuffer[mediaID].load();
			break;
		}
	}
	/**
	 * @description unload media 
	 * @param mediaID unique identify each sound. user can change all song here
	 */
	public static void unLoadMedia(int mediaID)
	{
		// unLoad releases the media and the slot is cleared, so play, pause and resume on this id
		// become no-ops until it is loaded again.
		if(mediaBuffer[mediaID]!=null){
			mediaBuffer[mediaID].unLoad();
			mediaBuffer[mediaID] = null;
		}
	}
	/**
	 * @description play sound
	 * @param mediaID unique identify each sound. user can change all song here
	 * @param pLoop -1 for loop, 0 for no loop, more than 1, number of times will loop
	 */
	public static void play(int mediaID, int pLoop)
	{
		// Does nothing when the id was never loaded or has been unloaded.
		if(mediaBuffer[mediaID]!=null)mediaBuffer[mediaID].play(pLoop);
	}
	/**
	 * @description pause sound
	 * @param mediaID unique identify each sound. user can change all song here
	 */
	public static void pause(int mediaID)
	{
		if(mediaBuffer[mediaID]!=null)mediaBuffer[mediaID].pause();
	}
	/**
	 * @description resume sound
	 * @param mediaID unique identify each sound. user can change all song here
	 */
	public static void resume(int mediaID)
	{
		if(mediaBuffer[mediaID]!=null)mediaBuffer[mediaID].resume();
	}
	/**
	 * Sets only SoundFactory's base path. Files loaded through MusicFactory do not pick it up.
	 */
	public static void setAssetSoundPath(String path)
	{
		SoundFactory.setAssetBasePath(path);
	}
	/**
	 * helper need use this constructor
	 * @param baseScene
	 */
	public MediaHelper(BaseScene baseScene)
	{
		setSoundManager(baseScene);
	}
	private static BaseScene scence;
	/**
	 * A single static scene is shared by all media. Setting it again affects later loads only.
	 */
	public static void setSoundManager(BaseScene baseScene)
	{
		scence = baseScene;
	}
	public static BaseScene getSoundManager()
	{
		return scence;
	}
	/**
	 * @description encapsulate background Music
	 */
	public static class NestedBackgroundMedia extends BaseNestedMedia
	{
		protected Music media;
		
		public NestedBackgroundMedia(int soundID) {
			super(soundID);
		}

		@Override
		public void load() {
			try {
				// On failure the stack trace is printed and the slot is cleared, so the id counts
				// as not loaded.
				media = MusicFactory.createMusicFromAsset(scence
						.getEngine().getMusicManager(), scence
						.getBaseContext(), soundNames[mediaID]);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
				mediaBuffer[mediaID] = null;
			} catch (final IOException e) {
				e.printStackTrace();
				mediaBuffer[mediaID] = null;
			}
		}
		
		@Override
		public void pause() {
			media.pause();
		}

		@Override
		public void play(int pLoop) {
			// -1 loops forever. Any other value plays once, because music has no repeat count.
			switch(pLoop)
			{
			case -1:
				media.setLooping(true);
				break;
			default:
				media.setLooping(false);
				break;
			}
			media.play();
		}

		@Override
		public void unLoad() 
		{
			// Stops before releasing, then drops the reference.
			media.stop();
			media.release();
			media = null;
		}

		@Override
		public void resume() 
		{
			media.resume();
		}

		@Override
		public void stop() 
		{
			media.stop();
		}
	}
	/**
	 * @description encapsulate effect sound 
	 */
	public static class NestedEffectMedia extends BaseNestedMedia
	{
		protected Sound media;
		
		public NestedEffectMedia(int soundID) {
			super(soundID);
		}

		@Override
		public void load() {
			try {
				media = SoundFactory.createSoundFromAsset(
						scence.getEngine().getSoundManager(),
						scence.getBaseContext(), soundNames[mediaID]);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
				mediaBuffer[mediaID] = null;
			}
			catch (final IOException e) {
				e.printStackTrace();
				mediaBuffer[mediaID] = null;
			}
		}
		
		@Override
		public void pause() {
			media.pause();
		}

		@Override
		public void play(int pLoop) {
			switch(pLoop)
			{
			case -1:
				media.setLooping(true);
				break;
			default:
				// Values other than -1 go to setLoopCount as a repeat count.
				media.setLoopCount(pLoop);
				break;
			}
			media.play();
		}

		@Override
		public void unLoad() 
		{
			media.stop();
			media.release();
			media = null;
		}

		@Override
		public void resume() 
		{
			media.resume();
		}

		@Override
		public void stop() 
		{
			media.stop();
		}
	}
}
