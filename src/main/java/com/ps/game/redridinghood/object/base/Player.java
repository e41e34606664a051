/*
 * Plain holder for one high-score entry: the name, score and level are set in the constructor, and
 * only the name and score can be changed afterward.
 */
package com.ps.game.redridinghood.object.base;

/**
 * One high-score entry: the player's name, score and level.
 */
public class Player {
	private String name;
	private int score;
	private int level;

	public Player(String name, int score, int level) {
		this.name = name;
		this.score = score;
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}
}
