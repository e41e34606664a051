/*
 * Stand-in for the engine's shape modifier type (AndEngine is not available), written from the
 * project's calls. Nothing is called on it.
 */
package org.anddev.andengine.entity.shape;

public interface IShapeModifier {
}
