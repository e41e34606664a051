/*
 * Stand-in for the engine's FPSCounter (AndEngine is not available), written from the project's
 * calls. Nothing reads its values, so it counts nothing.
 */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
    @Override
    public void onUpdate(final float pSecondsElapsed) {
    }
}
