/*
 * Holds the obstacle patterns for a run and spawns obstacles. getCombination turns a pattern id
 * from 1 to 60 into a sequence of obstacle codes. generateObject turns one code into a Dummy,
 * Grow, Bush or Hole. Each object is placed just off screen on the side the static Game.wolf is
 * moving towards. Game.wolf must be set before generateObject is called. reset zeroes the static
 * counters.
 */
package com.ps.game.redridinghood.screen;

import com.ps.game.redridinghood.object.Bush;
import com.ps.game.redridinghood.object.Dummy;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.Hole;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Iface.IScenceResolution;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.resource.helper.CRes;

import java.util.ArrayList;

public class Combination implements IObjectConstant, IScenceResolution {
	static int TH0107, TH1115, TH2124, TH3138, TH4100, TH4145, TH5156;
	/**
	 * Obstacle codes: BN spawns a Dummy, ROM a Grow, CAY a Bush and HO a Hole.
	 */
	static final int BN = 1, CAY = 3, HO = 4, ROM = 2;// Set_Up object
	static int[] TH1 = { ROM, BN, CAY }, TH2 = { ROM, BN, HO },
			TH3 = { ROM, ROM, BN }, TH4 = { BN, ROM, BN },
			TH5 = { BN, CAY, BN }, TH6 = { BN, BN, ROM }, TH7 = { BN, BN, CAY },
			TH11 = { HO, BN, CAY }, TH12 = { ROM, HO, BN },
			TH13 = { HO, CAY, BN }, TH14 = { BN, HO, BN }, TH15 = { BN, BN, HO },
			TH21 = { ROM, ROM, BN, CAY }, TH22 = { BN, BN, ROM, BN },
			TH23 = { BN, BN, CAY, BN }, TH24 = { BN, ROM, CAY, BN },
			TH31 = { ROM, BN, HO, BN }, TH32 = { HO, BN, ROM, BN },
			TH33 = { CAY, BN, HO, BN }, TH34 = { CAY, HO, BN, ROM },
			TH35 = { ROM, CAY, BN, HO }, TH36 = { BN, BN, HO, BN },
			TH37 = { BN, HO, ROM, BN }, TH38 = { BN, CAY, HO, BN },
			TH41 = { ROM, HO, BN, CAY, BN }, TH42 = { ROM, ROM, BN, CAY, BN },
			TH43 = { ROM, ROM, BN, HO, BN }, TH44 = { BN, ROM, HO, BN, ROM },
			TH45 = { CAY, BN, BN, ROM, BN }, TH51 = { ROM, BN, HO, BN, BN },
			TH52 = { HO, BN, CAY, BN, BN }, TH53 = { BN, BN, ROM, HO, BN },
			TH54 = { BN, BN, HO, CAY, BN }, TH55 = { BN, HO, CAY, BN, HO },
			TH56 = { ROM, BN, BN, HO, BN }, THBN = { BN }, THROM = { ROM },
			THCAY = { CAY }, THHO = { HO };
	public static ArrayList<Integer> keyCombination = new ArrayList<Integer>();

	// ******************Detail COmbination
	public static int[] getCombination(int i) {
		int[] tList = null;
		switch (i) {
		case 1:
			tList = TH1;
			break;
		case 2:
			tList = TH2;
			break;
		case 3:
			tList = TH3;
			break;
		case 4:
			tList = TH4;
			break;
		case 5:
			tList = TH5;
			break;
		case 6:
		case 7:
		case 8:
			tList = TH6;
			break;
		case 9:
		case 10:
		case 11:
			tList = TH11;
			break;
		case 12:
			tList = TH12;
			break;
		case 13:
			tList = TH13;
			break;
		case 14:
			tList = TH14;
			break;
		case 15:
		case 16:
		case 17:
			tList = TH15;
			break;
		case 18:
		case 19:
		case 20:
		case 21:
			tList = TH21;
			break;
		case 22:
			tList = TH22;
			break;
		case 23:
			tList = TH23;
			break;
		case 24:
		case 25:
		case 26:
		case 27:
			tList = TH24;
			break;
		case 28:
		case 29:
		case 30:
		case 31:
			tList = TH31;
			break;
		case 32:
			tList = TH32;
			break;
		case 33:
			tList = TH33;
			break;
		case 34:
			tList = TH34;
			break;
		case 35:
			tList = TH35;
			break;
		case 36:
			tList = TH36;
			break;
		case 37:
			tList = TH37;
			break;
		case 38:
			tList = TH38;
			break;
		case 39:
		case 40:
		case 41:
			tList = TH41;
			break;
		case 42:
			tList = TH42;
			break;
		case 43:
			tList = TH43;
			break;
		case 44:
			tList = TH44;
			break;
		case 45:
		case 46:
		case 47:
			tList = TH45;
			break;
		case 48:
		case 49:
		case 50:
		case 51:
			tList = TH51;
			break;
		case 52:
			tList = TH52;
			break;
		case 53:
			tList = TH53;
			break;
		case 54:
			tList = TH54;
			break;
		case 55:
			tList = TH55;
			break;
		case 56:
			tList = TH56;
			break;
		case 57:
			tList = THBN;
			break;
		case 58:
			tList = THROM;
			break;
		case 59:
			tList = THCAY;
			break;
		case 60:
			tList = THHO;
			break;
		}
		return tList;
	}

	/**
	 * In the FORWARD direction, an object starts at x = 800 plus its tile width and goes into
	 * listObjectAhead. In the BACK direction, it starts at minus its tile width and goes into
	 * listObjectBack. Any other direction, or an id that is not one of the four codes, adds
	 * nothing.
	 */
	public static void generateObject(int id,
			ArrayList<AnimatedBaseObject> listObjectBack,
			ArrayList<AnimatedBaseObject> listObjectAhead) {
		switch (id) {
		case BN:
			// A Dummy is placed by the wolf's lowest height rather than its current y: it starts
			// 75 pixels above that value.
			float buNhinY = Game.wolf.getLowestHigh() - 75;
			switch (Game.wolf.getDirection()) {
			case FORWARD:// hướng mà sói đi chuyển tới
				listObjectAhead.add(new Dummy(
						800
								+ CRes.getTiledTextureRegion(CRes.BU_NHIN)
										.getTileWidth(), buNhinY,
						FORWARD));
				break;
			case BACK:
				listObjectBack.add(new Dummy(-CRes
						.getTiledTextureRegion(CRes.BU_NHIN).getTileWidth(),
						buNhinY, BACK));
				break;
			}
			break;
		case ROM:
			float romY = Game.wolf.getGlobalY();
			// The Grow is raised by its tile height less 10 above the wolf's y. For example, with
			// wolf y 300 and a 60-pixel tile, romY = 300 - 50 = 250.
			float tileHeight = CRes
					.getTiledTextureRegion(CRes.ROM)
					.getTileHeight()
					- 10;
			romY = romY - tileHeight;
			switch (Game.wolf.getDirection()) {
			case FORWARD:// hướng mà sói đi chuyển tới
				listObjectAhead.add(new Grow(
						800
								+ CRes.getTiledTextureRegion(CRes.ROM)
										.getTileWidth(),// Chiều rộng
						romY, FORWARD));
				break;
			case BACK:
				listObjectBack.add(new Grow(-CRes
						.getTiledTextureRegion(CRes.ROM)
						.getTileWidth(), romY, BACK));
				break;
			}
			break;
		case CAY:
			float buiY = Game.wolf.getGlobalY(); // GLOBAL YCỦA SOI
			// The Bush uses a 20-pixel allowance rather than 10, so it sits 10 pixels lower
			// relative to its own height than a Grow does.
			float tileHeight1 = CRes
					.getTiledTextureRegion(CRes.BUI)
					.getTileHeight()
					- 20;
			buiY = buiY - tileHeight1;
			switch (Game.wolf.getDirection()) {
			case FORWARD:// hướng mà sói đi chuyển tới
				listObjectAhead.add(new Bush(
						800
								+ CRes.getTiledTextureRegion(CRes.BUI)
										.getTileWidth(),
						buiY, FORWARD));
				break;
			case BACK:
				listObjectBack.add(new Bush(-CRes
						.getTiledTextureRegion(CRes.BUI)
						.getTileWidth(), buiY, BACK));
				break;
			}
			break;
		case HO:
			// The Hole is placed 8 pixels below the wolf's y rather than above it.
			float hoY = Game.wolf.getGlobalY() + 8;
			switch (Game.wolf.getDirection()) {
			case FORWARD:// hướng mà sói đi chuyển tới
				listObjectAhead.add(new Hole(
						800
								+ CRes.getTiledTextureRegion(CRes.HO)
										.getTileWidth(), hoY,
						FORWARD));
				break;
			case BACK:
				listObjectBack.add(new Hole(-CRes
						.getTiledTextureRegion(CRes.HO)
						.getTileWidth(), hoY, BACK));
				break;
			}
			break;
		}

	}

	/**
	 * Clears only the seven counters; keyCombination and the pattern arrays are left as they are.
	 */
	public static void reset() {
		Combination.TH0107 = 0;
		Combination.TH1115 = 0;
		Combination.TH2124 = 0;
		Combination.TH3138 = 0;
		Combination.TH4100 = 0;
		Combination.TH4145 = 0;
		Combination.TH5156 = 0;
	}
}
