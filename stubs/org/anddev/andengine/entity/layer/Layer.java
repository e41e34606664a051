/*
 * Stand-in for the engine's layer (AndEngine is not available), written from the project's calls.
 * Entities keep their add order until sortEntities(), which sorts them stably by z index. Callers
 * use it from several threads, so every method holds the layer's lock.
 */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public class Layer implements ILayer {
    private final List<IEntity> mEntities = new ArrayList<IEntity>();

    @Override
    public synchronized void addEntity(final IEntity pEntity) {
        mEntities.add(pEntity);
    }

    /** An entity that is not in the layer is ignored. */
    @Override
    public synchronized void removeEntity(final IEntity pEntity) {
        mEntities.remove(pEntity);
    }

    /** Insertion sort on the z indexes read once at the start: stable, equal z keep their order. */
    @Override
    public synchronized void sortEntities() {
        final int count = mEntities.size();
        final int[] zIndexes = new int[count];
        for (int i = 0; i < count; i++) {
            zIndexes[i] = mEntities.get(i).getZIndex();
        }
        for (int i = 1; i < count; i++) {
            final IEntity entity = mEntities.get(i);
            final int zIndex = zIndexes[i];
            int j = i - 1;
            while (j >= 0 && zIndexes[j] > zIndex) {
                zIndexes[j + 1] = zIndexes[j];
                mEntities.set(j + 1, mEntities.get(j));
                j--;
            }
            zIndexes[j + 1] = zIndex;
            mEntities.set(j + 1, entity);
        }
    }

    /** Nothing is ever registered as a touch area. */
    @Override
    public void unregisterTouchArea(final Scene.ITouchArea pTouchArea) {
    }

    @Override
    public synchronized int getEntityCount() {
        return mEntities.size();
    }

    @Override
    public synchronized IEntity getEntity(final int pIndex) {
        return mEntities.get(pIndex);
    }
}
