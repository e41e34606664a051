/*
 * Stand-in for the engine's FPSLogger (AndEngine is not available), written from the project's
 * calls. Nothing reads its values, so it logs nothing.
 */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
    @Override
    public void onUpdate(final float pSecondsElapsed) {
    }
}
