/*
 * Stand-in for the engine's ITimerCallback (AndEngine is not available), written from the project's
 * calls.
 */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
