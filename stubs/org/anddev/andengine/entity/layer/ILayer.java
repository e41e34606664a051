/*
 * Stand-in for the engine's layer type (AndEngine is not available), written from the project's
 * calls. getEntityCount and getEntity read back the draw order.
 */
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public interface ILayer {
    void addEntity(IEntity pEntity);

    void removeEntity(IEntity pEntity);

    void sortEntities();

    void unregisterTouchArea(Scene.ITouchArea pTouchArea);

    int getEntityCount();

    IEntity getEntity(int pIndex);
}
