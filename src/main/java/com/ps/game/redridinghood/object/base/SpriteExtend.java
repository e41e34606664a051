package com.ps.game.redridinghood.object.base;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The Sprite counterpart of AnimatedSpriteExtend, for objects shown by one untiled image.
 */
public class SpriteExtend extends Sprite {

	public SpriteExtend(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
