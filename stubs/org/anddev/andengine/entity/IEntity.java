/*
 * Stand-in for the engine's entity type (AndEngine is not available), written from the project's
 * calls: what a layer holds, shows or hides, and sorts.
 */
package org.anddev.andengine.entity;

public interface IEntity {
    void setVisible(boolean pVisible);

    boolean isVisible();

    void setZIndex(int pZIndex);

    int getZIndex();
}
