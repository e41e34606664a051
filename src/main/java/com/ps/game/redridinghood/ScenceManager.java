/*
 * Gives screens static access to the running BaseScene activity, its MediaHelper, CStore and CRes,
 * and carries out scene switches and texture, font and sound loading on that activity's engine.
 * The constructor writes these shared statics, so whichever ScenceManager was built last decides
 * what every static getter returns.
 */
package com.ps.game.redridinghood;

import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CStore;
import com.ps.game.redridinghood.object.resource.helper.MediaHelper;
import com.ps.game.redridinghood.object.resource.helper.TextureWrapper;
import com.ps.game.redridinghood.screen.BaseScreen;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class ScenceManager {
	private static BaseScene baseScene;
	private static MediaHelper mediaHelper;
	private static CStore highScore;
	
	public static CRes cRes;
	
	public  ScenceManager(BaseScene base, MediaHelper mediaHelper, CStore highscore, CRes cRes){
		baseScene = base;
		setMediaHelper(mediaHelper);
		setHighScore(highscore);
		ScenceManager.cRes = cRes;
		
	}
	
	public BaseScene getBaseScene(){
		return baseScene;
	}
	public void setBaseScene(BaseScene scence){
		baseScene = scence;
	}
	
	/**
	 * Switch to scence 
	 * 
	 * @param scence
	 */
	public void swithToScence(final BaseScreen scence){
		// Clears the scene field first, then points currentScreen, the touch listener, the
		// activity's scene and the engine's scene at the new screen; the final engine call changes
		// what is drawn.
		baseScene.setScene(null);
		baseScene.setDisplay(scence);
	
		Scene mScene = scence.getbScreen();
		mScene.setOnSceneTouchListener(baseScene);
		
		baseScene.setScene(mScene);
		baseScene.getEngine().setScene(mScene);
		
	}
	
	/**
	 * Unload the textureBuffer
	 * 
	 * @param textureBuffer
	 */
	public void unloadTextures(final TextureWrapper textureBuffer) {
	
		
		baseScene.getEngine().getTextureManager().unloadTexture(textureBuffer.getTexture());
		// After unloading, the wrapper is marked both not loaded and not ready.
		textureBuffer.setLoaded(false);
		textureBuffer.setReady(false);
		
		
	}
	
	/**
	 * load the textureBuffer
	 * 
	 * @param textureBuffer
	 */
	
	public void loadTextures(final TextureWrapper textureBuffer) {
		baseScene.getEngine().getTextureManager().loadTexture(
				textureBuffer.getTexture());
		// Loading marks the wrapper loaded but still not ready; ready is left for other code to
		// set.
		textureBuffer.setLoaded(true);
		textureBuffer.setReady(false);
		
		
		
	}
	
	public void loadFont(Font font){
		baseScene.getEngine().getFontManager().loadFont(font);
	}
	
	

	public void unloadSound() {
		// Sounds are released only when the engine options requested music, which
		// BaseScene.onLoadEngine does.
		if (baseScene.getEngine().getEngineOptions().needsMusic()) {
			baseScene.getEngine().getSoundManager().releaseAll();
			
		}// if
	}
	
	public void setAssetTexturePath(String pAssetBasePath){
		
		// The base path is static on TextureRegionFactory, so it applies to every later asset
		// texture load.
		TextureRegionFactory.setAssetBasePath(pAssetBasePath);
	}

	public static void setMediaHelper(MediaHelper mediaHelper) {
		ScenceManager.mediaHelper = mediaHelper;
	}

	public static MediaHelper getMediaHelper() {
		return mediaHelper;
	}

	

	/**
	 * @param highScore the highScore to set
	 */
	public static void setHighScore(CStore highScore) {
		ScenceManager.highScore = highScore;
	}

	/**
	 * @return the highScore
	 */
	public static CStore getHighScore() {
		return highScore;
	}

	/**
	 * @param cRes the cRes to set
	 */
	public static void setcRes(CRes cRes) {
		ScenceManager.cRes = cRes;
	}

	/**
	 * @return the cRes
	 */
	public static CRes getcRes() {
		return cRes;
	}

	
}//ScenceManager
