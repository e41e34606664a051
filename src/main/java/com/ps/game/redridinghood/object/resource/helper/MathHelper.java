package com.ps.game.redridinghood.object.resource.helper;

import java.util.Random;

public class MathHelper {
	
	private static Random random = new Random();
	/**
	 * Return a random whole-number float from start up to end
	 * @param start
	 * @param end
	 */
	public static float random(float start, float end){
		// The +1 makes end reachable and truncation keeps the result whole. For example, start 2
		// and end 5 give range 4 and results 2 to 5.
		float range = Math.abs(end - start + 1);
		long fraction = (long)(range * random.nextDouble());
		return fraction + start;
	}
	
	
	public static int random(int start, int end){
		int range = Math.abs(end - start + 1);
		// nextInt throws IllegalArgumentException when range is 0, which happens when end equals
		// start - 1.
		int fraction = (random.nextInt(range));
		return fraction + start;
	}
	
}
