/*
 * Stand-in for the engine's MultiTouchController (AndEngine is not available), written from the
 * project's calls. Its constructor always succeeds here; touches reach the scene through the engine.
 */
package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.controller.ITouchController;

public class MultiTouchController implements ITouchController {
    public MultiTouchController() throws MultiTouchException {
    }
}
