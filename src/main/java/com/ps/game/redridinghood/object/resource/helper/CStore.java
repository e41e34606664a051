/*
 * Stores game progress in the activity's private SharedPreferences. Getters read one key each and
 * fall back to a default. Each put method copies the current value of a static BaseScene field
 * into its key and commits at once, so that field must be set before the call. The constructor
 * also builds an in-memory high-score table of HIGHSCORE_SIZE Player entries, sorted by descending
 * score. PutHighScore inserts into that table and writes the whole table back.
 */
package com.ps.game.redridinghood.object.resource.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.base.Player;

import java.util.Vector;

/**
 * Saves and loads game data in the shared preferences
 */
public class CStore implements IObjectConstant {

	/**
	 * The high-score table uses the score, player and level keys as prefixes with the rank
	 * appended, such as "score0". The other keys hold single values.
	 */
	private final static String KEY_COIN = "coin";
	private final static String KEY_SCORE = "score";
	private final static String KEY_PLAYER = "player";
	private final static String KEY_LEVEL = "level";
	/**
	 * Per-level score keys, read by getScoreLevel1..10 and written from BaseScene.s1..s10.
	 */
	private final static String L1 = "l1";
	private final static String L2 = "l2";
	private final static String L3 = "l3";
	private final static String L4 = "l4";
	private final static String L5 = "l5";
	private final static String L6 = "l6";
	private final static String L7 = "l7";
	private final static String L8 = "l8";
	private final static String L9 = "l9";
	private final static String L10 = "l10";
	private final static String AVL = "avl";
	private final static String CLOCK = "clock";
	private final static String AMOUR = "amour";
	private final static String SHIRT = "shirt";
	private final static String SUPER = "super";
	/**
	 * Boolean flag keys. Each is read with a default of false and written from the BaseScene field
	 * of the same meaning.
	 */
	private final static String XEM_THONG_TIN_SP = "xem";
	private final static String THOAT_KHOI_RUNG = "thoat_rung";
	private final static String THOAT_KHOI_CANH_DONG = "thoat_dong";
	private final static String CUU_100_BONG = "100bong";
	private final static String CUU_150_BONG = "150bong";
	private final static String CUU_50_BONG = "50bong";
	private final static String AN_1000_BANH = "100banh";
	private final static String AN_200_BANH = "200banh";
	private final static String AN_500_BANH = "500banh";
	
	/**
	 * Vector to track high scores
	 */
	private Vector<Player> highScores;

	/**
	 * Methods to access preference settings
	 */
	SharedPreferences prefs;

	/**
	 * Editor to write settings
	 */
	private SharedPreferences.Editor editor;

	/**
	 * One editor is created here and reused by every write. The table is loaded before the
	 * constructor returns, so the high-score methods can rely on it.
	 */
	public CStore(BaseScene activity) {
		prefs = activity.getPreferences(Context.MODE_PRIVATE);
		editor = prefs.edit();

		/* Load our saved data */
		LoadData();

	}

	/**
	 * Load our game data
	 */
	private void LoadData() {

		/* Load the high score data */
		LoadHighScore();
	}

	public int getCoin() {
		return prefs.getInt(KEY_COIN, 0);
	}

	public int getScoreLevel1() {
		return prefs.getInt(L1, 0);
	}
	public int getScoreLevel2() {
		return prefs.getInt(L2, 0);
	}
	public int getScoreLevel3() {
		return prefs.getInt(L3, 0);
	}
	public int getScoreLevel4() {
		return prefs.getInt(L4, 0);
	}
	public int getScoreLevel5() {
		return prefs.getInt(L5, 0);
	}
	public int getScoreLevel6() {
		return prefs.getInt(L6, 0);
	}
	public int getScoreLevel7() {
		return prefs.getInt(L7, 0);
	}
	public int getScoreLevel8() {
		return prefs.getInt(L8, 0);
	}
	public int getScoreLevel9() {
		return prefs.getInt(L9, 0);
	}
	public int getScoreLevel10() {
		return prefs.getInt(L10, 0);
	}

	/**
	 * With no stored value this returns 2, not 0.
	 */
	public int getAvaibleLevel() {
		return prefs.getInt(AVL, 2);
	}
	public boolean hasAmourMagnet() {
		return prefs.getBoolean(AMOUR, false);
	}
	public boolean hasShirtMagnet() {
		return prefs.getBoolean(SHIRT, false);
	}
	public boolean hasSuperMagnet() {
		return prefs.getBoolean(SUPER, false);
	}
	public int getClockLevel() {
		
		return prefs.getInt(CLOCK, 0);
	}
	
	public boolean getXEMTHONGTINSP() {
		return prefs.getBoolean(XEM_THONG_TIN_SP, false);
	}
	public boolean getTHOATKHOIRUNG(){
		return prefs.getBoolean(THOAT_KHOI_RUNG, false);
	}
	public boolean getTHOATKHOICANHDONG(){
		return prefs.getBoolean(THOAT_KHOI_CANH_DONG, false);		
	}
	public boolean getAN1000BANH(){
		return prefs.getBoolean(AN_1000_BANH, false);		
	}
	public boolean getAN500BANH(){
		return prefs.getBoolean(AN_500_BANH, false);		
	}
	public boolean getAN200BANH(){
		return prefs.getBoolean(AN_200_BANH, false);		
	}
	public boolean getCUU150BONG(){
		return prefs.getBoolean(CUU_150_BONG, false);		
	}
	public boolean getCUU100BONG(){
		return prefs.getBoolean(CUU_100_BONG, false);		
	}
	public boolean getCUU50BONG(){
		return prefs.getBoolean(CUU_50_BONG, false);		
	}
	/**
	 * Load our current high score
	 */
	private void LoadHighScore() {

		// Instantiate our high score list
		highScores = new Vector<Player>();
		// Initialize data from the Shared Preferences. If values cannot be
		// found (such as with the first run of the game), set default values
		// for each
		// of the high scores.
		for (int i = 0; i < HIGHSCORE_SIZE; i++) {
			// For example, with three ranks on a first run the defaults are 500, 1000 and 1500.
			// The sort below then reorders them as 1500, 1000, 500.
			int score = prefs.getInt(KEY_SCORE + i, ((i + 1) * 500)); // Default
																		// high-score
																		// of
																		// 500
																		// times
																		// the
																		// rank
			String name = prefs.getString(KEY_PLAYER + i, "Player " + (i + 1)); // Default
																				// player's
																				// name
																				// :
																				// Player
																				// and
																				// rank
			int level = prefs.getInt(KEY_LEVEL + i, 0);

			// Each stored rank becomes a Player built from its name, score and level, and is
			// appended in key order.
			Player highScore = new Player(name, score, level);
			highScores.add(highScore);
		}

		// Here is a simple bubble sort for the high scores.
		for (int i = 0; i < highScores.size() - 1; i++) {
			// Compares position i with every later position and swaps whenever the later score is
			// larger, so after each inner pass position i holds the largest remaining score. Equal
			// scores are not swapped and keep their relative order.
			for (int j = i + 1; j < highScores.size(); j++) {
				Player pI = highScores.get(i);
				Player pJ = highScores.get(j);
				if (pI.getScore() < pJ.getScore()) {
					highScores.set(j, pI);
					highScores.set(i, pJ);
				}
			}
		}
	}

	/**
	 * Writes back exactly HIGHSCORE_SIZE entries under the same indexed keys and commits once. The
	 * table never changes size, so every get(i) here stays in range.
	 */
	private void Save() {

		// Simply put the high scores into the storage.
		for (int i = 0; i < HIGHSCORE_SIZE; i++) {
			editor.putInt(KEY_SCORE + i, highScores.get(i).getScore());
			editor.putString(KEY_PLAYER + i, highScores.get(i).getName());
			editor.putInt(KEY_LEVEL + i, highScores.get(i).getLevel());
		}
		editor.commit();
	}

	/**
	 * Each put method writes one key and commits on its own; commit writes synchronously and
	 * returns whether it succeeded, a result these methods drop.
	 */
	public void putXEMTHONGTINSP() {

		editor.putBoolean(XEM_THONG_TIN_SP,
				BaseScene.INFO_PRODUCT);
		editor.commit();
	}
	public void putTHOATKHOIRUNG() {

		editor.putBoolean(THOAT_KHOI_RUNG,
				BaseScene.FOREST_EXIT);
		editor.commit();
	}
	public void putTHOATKHOICANHDONG() {

		editor.putBoolean(THOAT_KHOI_CANH_DONG,
				BaseScene.FIELD_EXIT);
		editor.commit();
	}
	public void putAN1000BANH() {

		editor.putBoolean(AN_1000_BANH,
				BaseScene.CAKE_1000);
		editor.commit();
	}
	public void putAN500BANH() {

		editor.putBoolean(AN_500_BANH,
				BaseScene.CAKE_500);
		editor.commit();
	}
	public void putAN200BANH() {

		editor.putBoolean(AN_200_BANH,
				BaseScene.CAKE_200);
		editor.commit();
	}
	public void putCUU150BONG() {

		editor.putBoolean(CUU_150_BONG,
				BaseScene.BALL_150);
		editor.commit();
	}
	public void putCUU100BONG() {

		editor.putBoolean(CUU_100_BONG,
				BaseScene.BALL_100);
		editor.commit();
	}
	public void putCUU50BONG() {

		editor.putBoolean(CUU_50_BONG,
				BaseScene.BALL_50);
		editor.commit();
	}
	
	/**
	 * Stores the level count that getAvaibleLevel later reads, which falls back to 2 when nothing
	 * has been stored.
	 */
	public void putAvaibleLevel() {

		editor.putInt(AVL,
				BaseScene.avaibleLevl);
		editor.commit();
	}

	public void putHasAmourMagnet() {

		editor.putBoolean(AMOUR,
				BaseScene.hasAmourMagnet);
		editor.commit();
	}

	public void putHasShirtMagnet() {

		editor.putBoolean(SHIRT,
				BaseScene.hasShirtMagnet);
		editor.commit();
	}

	public void putHasSuperMagnet() {

		editor.putBoolean(SUPER,
				BaseScene.hasSuperMagnet);
		editor.commit();
	}

	public void putClockLevel() {

		editor.putInt(CLOCK,
				BaseScene.clockLevel);
		editor.commit();
	}
	
	/**
	 * The ten level-score writers differ only in key and source field. Each overwrites the stored
	 * value even when the new one is lower.
	 */
	public void putScoreLevel1() {

		editor.putInt(L1,
				BaseScene.s1);
		editor.commit();
	}
	public void putScoreLevel2() {

		editor.putInt(L2,
				BaseScene.s2);
		editor.commit();
	}
	public void putScoreLevel3() {

		editor.putInt(L3,
				BaseScene.s3);
		editor.commit();
	}
	public void putScoreLevel4() {

		editor.putInt(L4,
				BaseScene.s4);
		editor.commit();
	}
	public void putScoreLevel5() {

		editor.putInt(L5,
				BaseScene.s5);
		editor.commit();
	}
	public void putScoreLevel6() {

		editor.putInt(L6,
				BaseScene.s6);
		editor.commit();
	}
	public void putScoreLevel7() {

		editor.putInt(L7,
				BaseScene.s7);
		editor.commit();
	}
	public void putScoreLevel8() {

		editor.putInt(L8,
				BaseScene.s8);
		editor.commit();
	}
	public void putScoreLevel9() {

		editor.putInt(L9,
				BaseScene.s9);
		editor.commit();
	}
	public void putScoreLevel10() {

		editor.putInt(L10,
				BaseScene.s10);
		editor.commit();
	}
	/**
	 * The coin total is copied from BaseScene.coin as it stands when this is called.
	 */
	public void putCoin() {

		editor.putInt(KEY_COIN,
				BaseScene.coin);
		editor.commit();
	}

	/**
	 * Put a new high score into the high score table;
	 * 
	 * @param player
	 *            to insert
	 * @return true if score put; false if not
	 */
	public boolean PutHighScore(Player player) {

		// Find a score that this one is bigger than. Make sure to put it
		// into the correct slot and shift the others down.
		for (int i = 0; i < highScores.size(); i++) {
			// The table is sorted in descending order, so the first entry with a strictly lower
			// score is the insertion point. A tie therefore goes below the existing entry. For
			// example, inserting 1200 into 1500, 1000, 500 gives i = 1. The shift then moves 1000
			// into slot 2 and drops 500.
			if (highScores.get(i).getScore() < player.getScore()) {
				for (int j = highScores.size() - 1; j > i; j--) {
					highScores.set(j, highScores.get(j - 1));
				}

				// Stores a new Player built from the argument's values, not the argument itself,
				// then saves the whole table.
				highScores.set(i, new Player(player.getName(), player
						.getScore(), player.getLevel()));

				Save();

				return true;
			}
		}

		// Returned when the score is not greater than any entry. In that case nothing is changed
		// or saved.
		return false;
	}

	/**
	 * Runs the same strictly-lower test as PutHighScore without changing anything. Because the
	 * table is sorted, this is true when the score beats at least the last entry.
	 */
	public boolean isHighScore(int score) {

		for (int i = 0; i < highScores.size(); i++) {
			if (highScores.get(i).getScore() < score)
				return true;
		}

		return false;
	}

	/**
	 * Returns false when the name equals any stored name, matched case-sensitively. Each name it
	 * compares is printed to standard output.
	 */
	public boolean isValidName(String name) {
		int n = highScores.size();
		for (int i = 0; i < n; i++) {
			System.out.println(highScores.get(i).getName());
			if (name.equals(highScores.get(i).getName())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Position 0 is the highest score. Vector.get throws ArrayIndexOutOfBoundsException for any
	 * position outside 0 to size minus 1.
	 */
	public Player getHighScore(int highscorepos) {

		return highScores.get(highscorepos);
	}
}
