/*
 * Stand-in for the engine's touch options (AndEngine is not available), written from the project's
 * calls. The flag is kept; the stand-in engine always delivers touches on its update thread.
 */
package org.anddev.andengine.engine.options;

public class TouchOptions {
    private boolean mRunOnUpdateThread;

    public void setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
        this.mRunOnUpdateThread = pRunOnUpdateThread;
    }
}
