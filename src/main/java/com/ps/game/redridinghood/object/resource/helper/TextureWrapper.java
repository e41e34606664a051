package com.ps.game.redridinghood.object.resource.helper;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * One texture with its state: loaded into the engine's TextureManager, ready to be loaded, and
 * the ids of the images placed on it.
 */
public class TextureWrapper {
	private Texture texture;
	private boolean loaded = false;
	private boolean ready = false;
	private List<Integer> tiledTextureRegionID;

	public TextureWrapper(int width, int height, TextureOptions options) {
		texture = new Texture(width, height, options);
		tiledTextureRegionID = new ArrayList<Integer>();
	}

	public Texture getTexture() {
		return texture;
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public List<Integer> getTiledTextureRegionID() {
		return tiledTextureRegionID;
	}
}
