/*
 * Stand-in for the engine's Scene (AndEngine is not available), written from the project's calls.
 * It holds its layers, runs its update handlers when the engine updates it (over a copy, so they
 * may change the list), and hands the engine's touches to its listener.
 */
package org.anddev.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene implements IUpdateHandler {
    private final ILayer[] mLayers;
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
    private volatile IOnSceneTouchListener mOnSceneTouchListener;

    public Scene(final int pLayerCount) {
        mLayers = new ILayer[pLayerCount];
        for (int i = 0; i < pLayerCount; i++) {
            mLayers[i] = new Layer();
        }
    }

    public ILayer getTopLayer() {
        return mLayers[mLayers.length - 1];
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    /** Nothing is ever registered as a touch area. */
    public void clearTouchAreas() {
    }

    /** Nothing is ever registered as a touch area. */
    public void unregisterTouchArea(final ITouchArea pTouchArea) {
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        this.mOnSceneTouchListener = pOnSceneTouchListener;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        for (IUpdateHandler updateHandler : mUpdateHandlers) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
    }

    /** Called by the engine with a touch in camera units. */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final IOnSceneTouchListener listener = mOnSceneTouchListener;
        return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
    }

    public interface ITouchArea {
        boolean contains(float pX, float pY);
    }
}
