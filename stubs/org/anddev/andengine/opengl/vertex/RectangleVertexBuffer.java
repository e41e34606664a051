/*
 * Stand-in for the engine's RectangleVertexBuffer (AndEngine is not available), written from the
 * project's calls: a sprite's vertex buffer. It holds nothing.
 */
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer extends VertexBuffer {
}
