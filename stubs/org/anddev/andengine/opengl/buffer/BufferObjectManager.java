/*
 * Stand-in for the engine's BufferObjectManager (AndEngine is not available), written from the
 * project's calls. No buffer is ever on a GPU, so unloading, even twice, does nothing.
 */
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
    private static final BufferObjectManager ACTIVE_INSTANCE = new BufferObjectManager();

    private BufferObjectManager() {
    }

    public static BufferObjectManager getActiveInstance() {
        return ACTIVE_INSTANCE;
    }

    public void unloadBufferObject(final BufferObject pBufferObject) {
    }
}
