/*
 * Stand-in for the engine's MultiTouchException (AndEngine is not available), written from the
 * project's calls. The stand-in never throws it.
 */
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends Exception {
    private static final long serialVersionUID = 1L;
}
