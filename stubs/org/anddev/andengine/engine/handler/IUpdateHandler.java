/*
 * Stand-in for the engine's update handler type (AndEngine is not available), written from the
 * project's calls. The engine calls it on each update with the seconds elapsed.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
}
