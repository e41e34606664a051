/*
 * Stand-in for the engine's render options (AndEngine is not available), written from the project's
 * calls. Nothing is rendered; the flag is only kept.
 */
package org.anddev.andengine.engine.options;

public class RenderOptions {
    private boolean mDisableExtensionVertexBufferObjects;

    public void disableExtensionVertexBufferObjects() {
        this.mDisableExtensionVertexBufferObjects = true;
    }
}
