/*
 * Stand-in for the engine's BaseSprite (AndEngine is not available), written from the project's
 * calls: the common base of Sprite and AnimatedSprite, with its (never uploaded) vertex buffer.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public abstract class BaseSprite extends Shape {
    private final RectangleVertexBuffer mVertexBuffer;

    public BaseSprite(final float pX, final float pY, final float pWidth, final float pHeight,
            final RectangleVertexBuffer pVertexBuffer) {
        super(pX, pY, pWidth, pHeight);
        this.mVertexBuffer = pVertexBuffer;
    }

    public RectangleVertexBuffer getVertexBuffer() {
        return mVertexBuffer;
    }
}
