/*
 * Groups int constants: state and action codes from 0 to 30, then a few numeric settings, all
 * usable unqualified by implementing classes.
 */
package com.ps.game.redridinghood.object.Iface;

public interface IObjectConstant {

	// Constants
	public static final int STAND = 0;
	/**
	 * Each code in this group must stay distinct from the others, or two states would compare
	 * equal.
	 */
	public static final int MOVE = 1;
	public static final int PAIN = 2;
	public static final int REMOVE = 3;
	public static final int WAIT = 4;
	public static final int ATTACK = 5;
	public static final int SUCCESS = 6;
	public static final int FAIL = 7;
	public static final int FORWARD = 8;
	public static final int UP = 9;
	public static final int DOWN = 10;
	public static final int BACK = 11;
	public static final int COLLIDE = 12;
	public static final int BACK_DOWN = 13;
	public static final int BACK_UP = 14;
	public static final int FORWARD_DOWN = 15;
	public static final int FORWARD_UP = 16;
	public static final int DELETE = 17;
	

	public static final int DOUBLE = 18;
	public static final int HURT = 19;
	public static final int MOVE_PAIN = 20;
	public static final int UP_PAIN = 21;
	public static final int ATTACK_PAIN = 22;
	public static final int DOWN_PAIN = 23;
	public static final int DOUBLE_PAIN = 24;
	
	/**
	 * READY and AMOUR are listed out of numeric order and 25 is not assigned; only distinctness
	 * matters when comparing.
	 */
	public static final int READY = 27;
	public static final int AMOUR = 26;
	
	public static final int HIGH_ATTACK = 28;
	public static final int LOW_ATTACK = 29;
	public static final int PRE_DOWN = 30;
	

	// For highscore
	public static final int HIGHSCORE_SIZE = 1;

	/**
	 * These values are settings rather than codes, so they are not part of the distinct-value set
	 * above.
	 */
	public static final int HEIGH_JUMP = 130;
	public static final int DOUBLE_HEIGH_JUMP = 210;
	
	public static final boolean LOCKED = false;
	
	public static final long TIME_DURATION = 400;

}
