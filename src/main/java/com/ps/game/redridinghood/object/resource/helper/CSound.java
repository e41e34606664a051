/*
 * Keeps one shared static table of audio assets and loads, plays, pauses, stops and releases them
 * by index. Each entry carries an asset path and a type code, and holds either an engine Music
 * object (BG_MUSIC) or a Sound object (EFFECT_MUSIC). loadSound builds that object through the
 * factories, using the engine managers and context of the BaseScene it is given. playSound with a
 * scene loads the entry on demand, while pause, stop, resume and the boolean playSound act only on
 * entries that are already loaded. releaseSound clears the entry so the next scene-based playSound
 * loads it again.
 */
package com.ps.game.redridinghood.object.resource.helper;

import com.ps.game.redridinghood.BaseScene;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class CSound {
	
	
	/**
	 * Type codes checked by every method to decide whether an entry's music field or its sound
	 * field is used; an entry with any other code is ignored by all of them.
	 */
	public static final int BG_MUSIC = 0;
	public static final int EFFECT_MUSIC = 1;
	
	/**
	 * One table row: the asset path, its type code, and the engine object created for it, which
	 * stays null until loadSound succeeds.
	 */
	public static class SoundRes{
		public String path;
		public int type;
		public Sound sound;
		public Music music;

		public SoundRes(String path, int type) {
			super();
			this.path = path;
			this.type = type;
			this.sound = null;
			this.music = null;
		}
	}
	
	/**
	 * khai bao item de sau nay de dang lam viec
	 */
	private static int sCount = 0;
	/**
	 * Each constant takes the current counter value and then bumps it, so the constants run 0, 1,
	 * 2 and so on in declaration order (AN_TIEN is 0, AN_BONG is 18). They index soundsArray
	 * directly, so a new constant must be declared at the same position as its SoundRes row, and
	 * sCount must be declared above them for the static initializers to see it.
	 */
	public static final int AN_TIEN = sCount++;
	public static final int NHAC_GAME_PLAY = sCount++;
	public static final int NHAY1 = sCount++;
	public static final int SOI_DAU = sCount++;
	public static final int AN_BANH = sCount++;
	public static final int VA_DONG_VAT = sCount++;
	public static final int CHIEN_THANG = sCount++;
	public static final int NHAC_MENU = sCount++;
	public static final int XUONG_HO = sCount++;
	public static final int TRUOT = sCount++;
	public static final int THUA_CUOC = sCount++;
	public static final int NHAY2 = sCount++;
	public static final int AN_KHIEN = sCount++;
	public static final int AN_DONG_HO = sCount++;
	public static final int NHAN = sCount++;
	public static final int SAO = sCount++;
	public static final int VA_CHUONG_NGAI = sCount++;
	public static final int AN_AO = sCount++;
	public static final int AN_BONG = sCount++;

	/*
	 * khai bao tat ca sound
	 */

	public static SoundRes[] soundsArray = new SoundRes[]{
		new SoundRes("musx/an_tien.ogg", EFFECT_MUSIC),
		new SoundRes("musx/nhac_game_play.ogg", BG_MUSIC),
		new SoundRes("musx/nhay1.ogg", EFFECT_MUSIC),
		new SoundRes("musx/soi_tru.ogg", EFFECT_MUSIC),
		new SoundRes("musx/an_banh.ogg", EFFECT_MUSIC),
		new SoundRes("musx/va_cham.ogg", EFFECT_MUSIC),
		new SoundRes("musx/chien_thang.ogg", BG_MUSIC),
		new SoundRes("musx/nhac_menu.ogg", BG_MUSIC),
		new SoundRes("musx/roi_xuong_ho.ogg", EFFECT_MUSIC),
		new SoundRes("musx/truot.ogg", EFFECT_MUSIC),
		new SoundRes("musx/thua_cuoc.ogg", BG_MUSIC),
		new SoundRes("musx/nhay2.ogg", EFFECT_MUSIC),
		new SoundRes("musx/an_khien.ogg", EFFECT_MUSIC),
		new SoundRes("musx/an_dong_ho.ogg", EFFECT_MUSIC),
		new SoundRes("musx/button.mp3", EFFECT_MUSIC),
		new SoundRes("musx/sao.ogg", EFFECT_MUSIC),
		new SoundRes("musx/va_chuong_ngai_vat.ogg", EFFECT_MUSIC),
		new SoundRes("musx/an_ao.ogg", EFFECT_MUSIC),
		new SoundRes("musx/an_bong.ogg", EFFECT_MUSIC)
	};


	/**
	 * Every member is static, so an instance carries no state.
	 */
	public CSound() {
	}

	
	/**
	 * Creates the engine object for one entry and stores it in the field that matches its type. If
	 * the factory throws IllegalStateException or IOException, the stack trace is printed and the
	 * field keeps its previous value.
	 */
	public static void loadSound(BaseScene gameView, int index) {
		if (soundsArray[index].type == BG_MUSIC) {
			try {
				soundsArray[index].music = MusicFactory.createMusicFromAsset(
						gameView.getEngine()
						.getMusicManager(), gameView.getBaseContext(), soundsArray[index].path);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		} else if (soundsArray[index].type == EFFECT_MUSIC) {
			try {
				soundsArray[index].sound = SoundFactory.createSoundFromAsset(
						gameView.getEngine()
						.getSoundManager(), gameView.getBaseContext(), soundsArray[index].path);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			}

			catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 
	 * @param gameView
	 * @param index
	 * @param pLoop -1 for loop, 0 for no loop, more than 1, number of times will loop
	 */
	public static void playSound(BaseScene gameView, int index, int pLoop){
		// Both branches follow the same order: load if needed, set looping, then play.
		if(soundsArray[index].type == BG_MUSIC){
			if(soundsArray[index].music == null){
				loadSound(gameView, index);
			}
			// Music only distinguishes -1 from everything else. For example, pLoop 2 plays a
			// background track once with looping off.
			if(pLoop == -1){
				soundsArray[index].music.setLooping(true);
			}else
			soundsArray[index].music.setLooping(false);
			soundsArray[index].music.play();
			
		}else if(soundsArray[index].type == EFFECT_MUSIC){
			// The effect branch passes any value other than -1 to setLoopCount. For example, pLoop
			// 2 gives setLoopCount(2), and pLoop 0 gives a loop count of 0.
			if(soundsArray[index].sound == null){
				loadSound(gameView, index);
			}
			if(pLoop == -1){
				soundsArray[index].sound.setLooping(true);
			}else
				soundsArray[index].sound.setLoopCount(pLoop);
			soundsArray[index].sound.play();
		}
	}
	
	
	/**
	 * Pause, stop and resume do nothing for an index whose object has not been loaded yet or has
	 * been released.
	 */
	public static void pauseSound(int index){
		if(soundsArray[index].type == BG_MUSIC){
			if(soundsArray[index].music != null)
			soundsArray[index].music.pause();
			
		}else if(soundsArray[index].type == EFFECT_MUSIC){
			if(soundsArray[index].sound != null)
			soundsArray[index].sound.pause();
		}
	}
	
	public static void stopSound(int index){
		if(soundsArray[index].type == BG_MUSIC){
			if(soundsArray[index].music != null)
			soundsArray[index].music.stop();
			
		}else if(soundsArray[index].type == EFFECT_MUSIC){
			if(soundsArray[index].sound != null)
			soundsArray[index].sound.stop();
		}
	}
	
	public static void resumeSound(int index){
		if(soundsArray[index].type == BG_MUSIC){
			if(soundsArray[index].music != null)
			soundsArray[index].music.resume();
			
		}else if(soundsArray[index].type == EFFECT_MUSIC){
			if(soundsArray[index].sound != null)
			soundsArray[index].sound.resume();
		}
	}
	
	/**
	 * Stops the object before releasing it, then nulls the field. That null is what makes the
	 * scene-based playSound reload the asset on its next call.
	 */
	public static void releaseSound(int index){
		if(soundsArray[index].type == BG_MUSIC){
			if(soundsArray[index].music != null){
				soundsArray[index].music.stop();
				soundsArray[index].music.release();
				soundsArray[index].music = null;
			}
			
		}else if(soundsArray[index].type == EFFECT_MUSIC){
			if(soundsArray[index].sound != null){
				soundsArray[index].sound.stop();
				soundsArray[index].sound.release();
				soundsArray[index].sound = null;
			}
		}
	}
	/**
	 * Unlike the scene-based overload, this one never loads. It plays only entries already in
	 * memory, and both types map isLoop straight to setLooping.
	 */
	public static void playSound(int sound, boolean isLoop){
		if(soundsArray[sound].type == BG_MUSIC){
			if(soundsArray[sound].music != null){
				soundsArray[sound].music.setLooping(isLoop);
				soundsArray[sound].music.play();
			}
			
		}else if(soundsArray[sound].type == EFFECT_MUSIC){
			if(soundsArray[sound].sound != null){
				soundsArray[sound].sound.setLooping(isLoop);
				soundsArray[sound].sound.play();
			}
		}
	}
	

	}
