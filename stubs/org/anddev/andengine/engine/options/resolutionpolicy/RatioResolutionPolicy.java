/*
 * Stand-in for the engine's RatioResolutionPolicy (AndEngine is not available), written from the
 * project's calls. It keeps the ratio it is given; nothing is laid out.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    private final float mRatio;

    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
        this.mRatio = pWidthRatio / pHeightRatio;
    }
}
