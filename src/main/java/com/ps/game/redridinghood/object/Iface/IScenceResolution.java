/*
 * Fixed camera size, 800 by 480, kept as floats.
 */
package com.ps.game.redridinghood.object.Iface;

public interface IScenceResolution {
	
	public static final float CAMERA_WIDTH = 800;
	public static final float CAMERA_HEIGHT = 480;
}
