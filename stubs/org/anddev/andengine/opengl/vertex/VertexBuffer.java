/*
 * Stand-in for the engine's vertex buffer type (AndEngine is not available), written from the
 * project's calls. It holds nothing.
 */
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.buffer.BufferObject;

public class VertexBuffer extends BufferObject {
}
