/*
 * Stand-in for the engine's menu item type (AndEngine is not available), written from the
 * project's calls.
 */
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
    void setScale(float pScale);

    void setColor(float pRed, float pGreen, float pBlue);
}
