/*
 * Stand-in for the engine's BaseMenuItemDecorator (AndEngine is not available), written from the
 * project's calls. It forwards to the item it wraps and keeps its scale and modifiers; nothing is
 * drawn or animated.
 */
package org.anddev.andengine.entity.scene.menu.item.decorator;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.IShapeModifier;

public abstract class BaseMenuItemDecorator implements IMenuItem {
    private final IMenuItem mMenuItem;
    private final List<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();
    private float mScaleX = 1;

    public BaseMenuItemDecorator(final IMenuItem pMenuItem) {
        this.mMenuItem = pMenuItem;
    }

    protected abstract void onMenuItemSelected(IMenuItem pMenuItem);

    protected abstract void onMenuItemUnselected(IMenuItem pMenuItem);

    protected abstract void onMenuItemReset(IMenuItem pMenuItem);

    @Override
    public void setScale(final float pScale) {
        this.mScaleX = pScale;
        mMenuItem.setScale(pScale);
    }

    @Override
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mMenuItem.setColor(pRed, pGreen, pBlue);
    }

    public float getScaleX() {
        return mScaleX;
    }

    public void clearShapeModifiers() {
        mShapeModifiers.clear();
    }

    public void addShapeModifier(final IShapeModifier pShapeModifier) {
        mShapeModifiers.add(pShapeModifier);
    }
}
