/*
 * Decorates a menu item so it grows when selected and shrinks back when unselected or reset. Each
 * change clears running modifiers and starts a ScaleModifier from the current scale to the target
 * over mDuration. The unselected colour and scale are applied once in the constructor, so the item
 * starts at rest.
 */
package com.ps.game.redridinghood.util;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.BaseMenuItemDecorator;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;

/*
 * This class is base on ScaleMenuItemDecorator  
 * for scaling a MenuItem when touched; the unselected color is applied once on creation
 */
public class DColorScaleMenuItemDecorator extends BaseMenuItemDecorator {

	/**
	 * mDuration is the length given to every ScaleModifier this decorator starts.
	 */
	private float mSelectedScale,mUnselectedScale,mDuration;	
	
	private float  mSelectedRed, mSelectedGreen, mSelectedBlue,
			 mUnselectedRed, mUnselectedGreen, mUnselectedBlue;

	// ===========================================================
	// Constructors
	// ===========================================================
	public DColorScaleMenuItemDecorator(final IMenuItem pMenuItem,
			final float pSelectedScale, 
			final float pUnselectedScale,
			final float pDurtion,
			final float pSelectedRed, final float pSelectedGreen,
			final float pSelectedBlue, final float pUnselectedRed,
			final float pUnselectedGreen, final float pUnselectedBlue) {

		super(pMenuItem);
		this.mSelectedScale = pSelectedScale;
		this.mUnselectedScale = pUnselectedScale;
		this.mDuration = pDurtion;
		this.mSelectedRed = pSelectedRed;
		this.mSelectedGreen = pSelectedGreen;
		this.mSelectedBlue = pSelectedBlue;
		this.mUnselectedRed = pUnselectedRed;
		this.mUnselectedGreen = pUnselectedGreen;
		this.mUnselectedBlue = pUnselectedBlue;	
		// Starting at mUnselectedScale makes the first selection animate from the rest size.
		pMenuItem.setColor(mUnselectedRed, mUnselectedGreen, mUnselectedBlue);
		pMenuItem.setScale(mUnselectedScale);

	}

	@Override
	protected void onMenuItemReset(final IMenuItem pMenuItem) {
		// Clearing first stops a half-finished selection animation, so no two modifiers drive the
		// scale at once.
		this.clearShapeModifiers();

		// When the item already sits at its rest scale, for example right after construction, no
		// animation is added.
		if(this.getScaleX() != this.mUnselectedScale) {
			this.addShapeModifier(new ScaleModifier(this.mDuration, this.getScaleX(), this.mUnselectedScale));
		}		
	}

	@Override
	protected void onMenuItemSelected(final IMenuItem pMenuItem) {
		this.clearShapeModifiers();
		// The animation starts from getScaleX rather than a fixed value, so an interrupted change
		// carries on smoothly. For instance, a 1.0 to 1.5 animation stopped at 1.25 leaves the
		// next unselect running from 1.25 back to 1.0.
		this.addShapeModifier(new ScaleModifier(this.mDuration, this.getScaleX(), this.mSelectedScale));
	}

	@Override
	protected void onMenuItemUnselected(final IMenuItem pMenuItem) {
		this.clearShapeModifiers();
		this.addShapeModifier(new ScaleModifier(this.mDuration, this.getScaleX(), this.mUnselectedScale));
	}

	/**
	 * The scale and duration setters only affect animations started after the call. Modifiers
	 * already running keep their old targets.
	 */
	public float getmSelectedScale() {
		return mSelectedScale;
	}

	public void setmSelectedScale(float mSelectedScale) {
		this.mSelectedScale = mSelectedScale;
	}

	public float getmUnselectedScale() {
		return mUnselectedScale;
	}

	public void setmUnselectedScale(float mUnselectedScale) {
		this.mUnselectedScale = mUnselectedScale;
	}

	public float getmDuration() {
		return mDuration;
	}

	public void setmDuration(float mDuration) {
		this.mDuration = mDuration;
	}

	public float getmSelectedRed() {
		return mSelectedRed;
	}

	public void setmSelectedRed(float mSelectedRed) {
		this.mSelectedRed = mSelectedRed;
	}

	public float getmSelectedGreen() {
		return mSelectedGreen;
	}

	public void setmSelectedGreen(float mSelectedGreen) {
		this.mSelectedGreen = mSelectedGreen;
	}

	public float getmSelectedBlue() {
		return mSelectedBlue;
	}

	public void setmSelectedBlue(float mSelectedBlue) {
		this.mSelectedBlue = mSelectedBlue;
	}

	public float getmUnselectedRed() {
		return mUnselectedRed;
	}

	public void setmUnselectedRed(float mUnselectedRed) {
		this.mUnselectedRed = mUnselectedRed;
	}

	public float getmUnselectedGreen() {
		return mUnselectedGreen;
	}

	public void setmUnselectedGreen(float mUnselectedGreen) {
		this.mUnselectedGreen = mUnselectedGreen;
	}

	public float getmUnselectedBlue() {
		return mUnselectedBlue;
	}

	public void setmUnselectedBlue(float mUnselectedBlue) {
		this.mUnselectedBlue = mUnselectedBlue;
	}

	
}
