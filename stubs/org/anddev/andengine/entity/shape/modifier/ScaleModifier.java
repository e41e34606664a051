/*
 * Stand-in for the engine's ScaleModifier (AndEngine is not available), written from the project's
 * calls. It only keeps its values; nothing animates.
 */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShapeModifier;

public class ScaleModifier implements IShapeModifier {
    private final float mDuration;
    private final float mFromScale;
    private final float mToScale;

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
        this.mDuration = pDuration;
        this.mFromScale = pFromScale;
        this.mToScale = pToScale;
    }
}
