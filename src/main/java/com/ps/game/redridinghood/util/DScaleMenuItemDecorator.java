/*
 * Decorates a menu item so it scales to mSelectedScale when selected and back to mUnselectedScale
 * when unselected or reset. Each change clears any running modifier and animates from the current
 * scale over mDuration.
 */
package com.ps.game.redridinghood.util;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.BaseMenuItemDecorator;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;

public class DScaleMenuItemDecorator extends BaseMenuItemDecorator {

	private float mSelectedScale,  mUnselectedScale,  mDuration;

	// ===========================================================
	// Constructors
	// ===========================================================
	public DScaleMenuItemDecorator(final IMenuItem pMenuItem,
			final float pSelectedScale, final float pUnselectedScale,
			final float pDuration) {

		super(pMenuItem);
		this.mSelectedScale = pSelectedScale;
		this.mUnselectedScale = pUnselectedScale;
		this.mDuration = pDuration;
		// The item starts at rest size, so the first selection grows from mUnselectedScale.
		pMenuItem.setScale(mUnselectedScale);

	}

	@Override
	public void onMenuItemReset(IMenuItem pMenuItem) {
		this.clearShapeModifiers();

		// Reset adds nothing when the scale already equals the rest value. The clear above still
		// stops any running animation.
		if (this.getScaleX() != this.mUnselectedScale) {
			this.addShapeModifier(new ScaleModifier(this.mDuration, this
					.getScaleX(), this.mUnselectedScale));
		}

	}

	@Override
	public void onMenuItemSelected(IMenuItem pMenuItem) {
		this.clearShapeModifiers();
		this.addShapeModifier(new ScaleModifier(this.mDuration, this
				.getScaleX(), this.mSelectedScale));

	}

	@Override
	public void onMenuItemUnselected(IMenuItem pMenuItem) {
		this.clearShapeModifiers();
		this.addShapeModifier(new ScaleModifier(this.mDuration, this
				.getScaleX(), this.mUnselectedScale));

	}

}
