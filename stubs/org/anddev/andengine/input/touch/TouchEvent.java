/*
 * Stand-in for the engine's TouchEvent (AndEngine is not available), written from the project's
 * calls. Coordinates are in camera units; the actions equal MotionEvent's.
 */
package org.anddev.andengine.input.touch;

public class TouchEvent {
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_MOVE = 2;

    private final int mAction;
    private final float mX;
    private final float mY;

    public TouchEvent(final int pAction, final float pX, final float pY) {
        this.mAction = pAction;
        this.mX = pX;
        this.mY = pY;
    }

    public int getAction() {
        return mAction;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
