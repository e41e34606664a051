/*
 * Stand-in for the engine's buffer object type (AndEngine is not available), written from the
 * project's calls. Nothing goes to a GPU.
 */
package org.anddev.andengine.opengl.buffer;

public class BufferObject {
}
