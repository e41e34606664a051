/*
 * Stand-in for the engine's touch controller type (AndEngine is not available), written from the
 * project's calls. Nothing is called on it.
 */
package org.anddev.andengine.input.touch.controller;

public interface ITouchController {
}
