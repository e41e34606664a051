/*
 * Defines the common base for game screens. Each screen owns one Scene and a reference to the
 * shared ScenceManager, plus an optional timer. onCreate and onDestroy fix the order of the
 * resource hooks that subclasses fill in. Callers then build entities with onInitGameProperty and
 * add them with flush.
 */
package com.ps.game.redridinghood.screen;

import android.view.KeyEvent;

import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Iface.IScenceResolution;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class BaseScreen implements IScenceResolution {
	protected Scene bScreen;
	protected ScenceManager screenManager;
	protected TimerHandler timer;

	public BaseScreen(ScenceManager screenManager) {
		// A one-layer scene; subclasses such as About add everything to its top layer.
		bScreen = new Scene(1);
		this.screenManager = screenManager;
	}

	public BaseScreen(ScenceManager screenManager, int pLayerCount) {
		bScreen = new Scene(pLayerCount);
		this.screenManager = screenManager;
	}

	public Scene getbScreen() {
		return bScreen;
	}

	public void setbScreen(Scene bScreen) {
		this.bScreen = bScreen;
	}

	public TimerHandler getTimer() {
		return timer;
	}

	public void setTimer(TimerHandler timer) {
		this.timer = timer;
	}

	public ScenceManager getScreenManager() {
		return screenManager;
	}

	public void setScreenManager(ScenceManager screenManager) {
		this.screenManager = screenManager;
	}

	/**
	 * Loads textures before audio, and starts the timer last, once both are loaded.
	 */
	public void onCreate() {
		onLoadTexture();
		onLoadAudio();
		onCreateTimer();
	}

	/**
	 * Unloads in the same order as onCreate loads, stopping the timer last. Screens call it before
	 * onDestroyGameProperty when they leave.
	 */
	public void onDestroy() {
		onUnloadTexture();
		onUnloadAudio();
		onDestroyTimer();
	}

	public abstract void onCreateTimer();

	public abstract void onDestroyTimer();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onInitGameProperty();

	public abstract void onLoadTexture();

	public abstract void onUnloadTexture();

	public abstract void onLoadAudio();

	public abstract void onUnloadAudio();

	public abstract void flush();

	public abstract void keyEvent(int keyCode, KeyEvent event);

	public abstract void pointerEvent(TouchEvent event);

	public abstract void onDestroyGameProperty();

	/**
	 * Frees what a screen keeps beyond its scene. Only Game has any, so the default does nothing.
	 */
	public void release() {
	}

	/**
	 * Unloads a screen's own resources before it is left. Only Game has any, so the default does
	 * nothing.
	 */
	public void unLoad() {
	}
}
