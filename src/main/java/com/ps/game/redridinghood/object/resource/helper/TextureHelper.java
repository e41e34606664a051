/*
 * Keeps a fixed table of game images keyed by small integer ids, each naming an asset file, and
 * tracks which of them have been placed as regions into shared texture wrappers. A TextureHelper
 * must be constructed first, since every static method and nested-image constructor reads the
 * scene it stores. Callers place images into a TextureWrapper with loadImageIntoTexture, push the
 * wrapper's texture to the engine's texture manager, and later fetch cloned regions by id.
 * Unloading a wrapper empties every buffer slot it recorded, and the shared imageBuffer array is
 * where all of these methods look to see which ids are currently placed.
 */
package com.ps.game.redridinghood.object.resource.helper;

import com.ps.game.redridinghood.BaseScene;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureHelper {
	/**
	 * Type tags kept in BaseNestedImage.type; loadImageIntoTexture switches on them to pick which
	 * region kind to build, and unloadImageOutOfTexture switches on them to choose the cast before
	 * clearing the region.
	 */
	public static final int TILED_TEXTURE_REGION = 0;
	public static final int TEXTURE_REGION = 1;

	/**
	 * Common record for one placed image: its id, the wrapper whose texture holds it, and which
	 * region kind the subclass built.
	 */
	public static class BaseNestedImage {
		public int imageId;
		public int type;
		public TextureWrapper texture;

		/**
		 * Only the id, wrapper and type tag are stored; the tile counts and position are accepted
		 * but not kept, because each subclass passes its own copies straight to the region
		 * factory.
		 */
		public BaseNestedImage(int id, TextureWrapper pTexture, int nTiledRows,
				int nTiledCols, int xPosition, int yPosition, int type) {
			this.type = type;
			this.imageId = id;
			this.texture = pTexture;
		}

		public int getImageId() {
			return imageId;
		}

		public void setImageId(int imageId) {
			this.imageId = imageId;
		}

		public TextureWrapper getTexture() {
			return texture;
		}

		public void setTexture(TextureWrapper texture) {
			this.texture = texture;
		}
	}

	public static class TextureNestedImage extends BaseNestedImage {
		public TextureRegion textureRegion;

		public TextureNestedImage(int id, TextureWrapper pTexture,
				int xPosition, int yPosition) {
			super(id, pTexture, 1, 1, xPosition, yPosition,
					TextureHelper.TEXTURE_REGION);

			// Runs after super, so imageId is already set. The asset imageNames[imageId] is read
			// through the scene's context, relative to the base path from setAssetTexturePath, and
			// drawn into the wrapper's texture at the given pixel position.
			textureRegion = TextureRegionFactory.createFromAsset(pTexture
					.getTexture(), scene.getBaseContext(),
					TextureHelper.imageNames[imageId], xPosition, yPosition);
		}

		/**
		 * Same as the other constructor, with the image placed at the texture's top-left corner
		 * (0, 0).
		 */
		public TextureNestedImage(int id, TextureWrapper pTexture) {
			super(id, pTexture, 1, 1, 0, 0, TextureHelper.TEXTURE_REGION);

			textureRegion = TextureRegionFactory.createFromAsset(pTexture
					.getTexture(), scene.getBaseContext(),
					TextureHelper.imageNames[imageId], 0, 0);
		}

		public TextureRegion getTextureRegion() {
			return textureRegion;
		}

		public void setTextureRegion(TextureRegion textureRegion) {
			this.textureRegion = textureRegion;
		}

	}

	public static class TiledTextureNestedImage extends BaseNestedImage {
		public TiledTextureRegion tiledTextureRegion;

		public TiledTextureNestedImage(int id, TextureWrapper pTexture,
				int nTiledRows, int nTiledCols, int xPosition, int yPosition) {
			super(id, pTexture, nTiledRows, nTiledCols, xPosition, yPosition,
					TextureHelper.TILED_TEXTURE_REGION);

			// The factory takes columns before rows, so the last two arguments are in the opposite
			// order to this constructor's parameters; for example 1 row and 4 columns cuts the
			// image into four frames side by side.
			tiledTextureRegion = TextureRegionFactory
					.createTiledFromAsset(pTexture.getTexture(), scene
							.getBaseContext(), TextureHelper.imageNames[id],
							xPosition, yPosition, nTiledCols, nTiledRows);
		}

		/**
		 * Builds a wrapper of its own, sized textureWidth by textureHeight, instead of sharing a
		 * caller's, and places the image at its origin.
		 */
		public TiledTextureNestedImage(int id, int textureWidth,
				int textureHeight, TextureOptions pTextureOptions,
				int nTiledRows, int nTiledCols) {
			// super receives textureWidth in the id position and a null wrapper; both fields are
			// replaced below, so once construction ends imageId holds id and texture holds the new
			// wrapper.
			super(textureWidth, null, nTiledRows, nTiledCols, 0, 0,
					TextureHelper.TILED_TEXTURE_REGION);

			texture = new TextureWrapper(textureWidth, textureHeight,
					pTextureOptions);
			tiledTextureRegion = TextureRegionFactory.createTiledFromAsset(
					texture.getTexture(), scene.getBaseContext(),
					TextureHelper.imageNames[id], 0, 0, nTiledCols, nTiledRows);
			imageId = id;
		}

		public TiledTextureRegion getTiledTextureRegion() {
			return tiledTextureRegion;
		}

		public void setTiledTextureRegion(
				TiledTextureRegion tiledTextureRegion) {
			this.tiledTextureRegion = tiledTextureRegion;
		}

	}

	/**
	 * Shared by every static method and every nested-image constructor, which all dereference it,
	 * so a TextureHelper must be created before any of them run.
	 */
	private static BaseScene scene;
	
	/**
	 * Each construction replaces the scene for all static methods, so the most recently created
	 * instance is the one used.
	 */
	public TextureHelper(BaseScene baseScene) {
		TextureHelper.scene = baseScene;
	}

	/**
	 * Hands the wrapper's texture to the engine's texture manager and marks it loaded. Ready is
	 * cleared as well, so after a later unload loadImageIntoMemory skips this wrapper until
	 * something sets ready again.
	 */
	public static void loadTextureIntoMemory(TextureWrapper pTexture) {
		scene.getEngine().getTextureManager().loadTexture(pTexture.getTexture());

		pTexture.setLoaded(true);
		pTexture.setReady(false);
	}

	/**
	 * Unloads the texture, then empties every imageBuffer slot whose id the wrapper recorded, so
	 * the getters return null for those ids afterward. The recorded list is cleared too, leaving
	 * the wrapper with no placed images.
	 */
	public static void unLoadTextureOutOfMemory(TextureWrapper pTexture) {
		scene.getEngine().getTextureManager().unloadTexture(
				pTexture.getTexture());

		int n = pTexture.getTiledTextureRegionID().size();
		for (int i = 0; i < n; i++) {
			int value = pTexture.getTiledTextureRegionID().get(i)
					.intValue();

			imageBuffer[value] = null;
		}
		pTexture.getTiledTextureRegionID().clear();

		pTexture.setLoaded(false);
		pTexture.setReady(false);
		pTexture.setTexture(null);
		System.out.println("unloaded");
	}

	/**
	 * Places one image only if its slot is empty; a repeat call for the same id just logs. The id
	 * is added to the wrapper's list for plain regions as well as tiled ones, so
	 * unLoadTextureOutOfMemory can clear it. Placement does not load the texture into the engine;
	 * that is done by loadTextureIntoMemory or loadImageIntoMemory. An unknown type leaves the
	 * slot null.
	 */
	public static void loadImageIntoTexture(int imageId,
			TextureWrapper pTexture, int nTiledRows, int nTiledCols,
			int xPosition, int yPosition, int type) {
		if (imageBuffer[imageId] == null) {
			switch (type) {
			case TextureHelper.TILED_TEXTURE_REGION:
				imageBuffer[imageId] = new TextureHelper.TiledTextureNestedImage(
						imageId, pTexture, nTiledRows, nTiledCols, xPosition,
						yPosition);

				pTexture.getTiledTextureRegionID()
						.add(new Integer(imageId));

				System.out.println("LOADED " + imageNames[imageId]);
				break;

			case TextureHelper.TEXTURE_REGION:
				imageBuffer[imageId] = new TextureHelper.TextureNestedImage(
						imageId, pTexture, xPosition, yPosition);

				pTexture.getTiledTextureRegionID()
						.add(new Integer(imageId));

				System.out.println("LOADED " + imageNames[imageId]);
				break;

			default:
				System.out.println("OH SHIT");
				System.out.println("FUCK " + imageNames[imageId]);
			}
		} else {
			System.out.println("FUCK " + imageNames[imageId]);
		}
	}

	/**
	 * Clears the region and the slot, but leaves the wrapper's texture loaded and the id in the
	 * wrapper's list; when the wrapper is later unloaded, nulling this slot again has no further
	 * effect.
	 */
	public static void unloadImageOutOfTexture(int imageId) {
		if (imageBuffer[imageId] != null) {
			switch (imageBuffer[imageId].type) {
			case TextureHelper.TILED_TEXTURE_REGION:
				((TextureHelper.TiledTextureNestedImage) imageBuffer[imageId])
						.setTiledTextureRegion(null);
				break;

			case TextureHelper.TEXTURE_REGION:
				((TextureHelper.TextureNestedImage) imageBuffer[imageId])
						.setTextureRegion(null);
				break;
			}

			imageBuffer[imageId] = null;
		}
	}

	/**
	 * Loads the whole texture the image sits in, not just this image, and only when the wrapper is
	 * ready but not yet loaded. Nothing in this class sets ready to true, so this does nothing
	 * until other code has set it.
	 */
	public static void loadImageIntoMemory(int imageId) {
		if (imageBuffer[imageId] != null) {

			System.out
					.println("loadImageIntoMemory() at TextureHelper.java "
							+ imageBuffer[imageId].getTexture().isLoaded());

			System.out
					.println("loadImageIntoMemory() at TextureHelper.java "
							+ imageBuffer[imageId].getTexture().isReady());

			if (!imageBuffer[imageId].getTexture().isLoaded()
					&& imageBuffer[imageId].getTexture().isReady()) {
				scene
						.getEngine()
						.getTextureManager()
						.loadTexture(
								imageBuffer[imageId].getTexture().getTexture());
				imageBuffer[imageId].getTexture().setLoaded(true);
			}
		}
	}

	/**
	 * Unloads the entire shared texture if it is loaded, yet empties only this id's slot; other
	 * images placed in the same wrapper keep their slots, and this id stays in the wrapper's list.
	 */
	public static void unloadImageFromMemory(int imageId) {
		if (imageBuffer[imageId] != null) {
			if (imageBuffer[imageId].getTexture().isLoaded()) {
				scene
						.getEngine()
						.getTextureManager()
						.unloadTexture(
								imageBuffer[imageId].getTexture().getTexture());
				imageBuffer[imageId].getTexture().setLoaded(false);
				imageBuffer[imageId].getTexture().setReady(false);
			}

			imageBuffer[imageId] = null;
		}
	}

	/**
	 * Returns null, after logging, when the id has no image or holds a plain region. Otherwise it
	 * returns a clone, so each call gets a new region object, and a sprite that changes its copy,
	 * such as its current tile, leaves the buffered region untouched.
	 */
	public static TiledTextureRegion getTiledTextureRegionImage(int imageId) {
		TiledTextureRegion tmp = null;

		if (imageBuffer[imageId] == null) {
			System.out.println("in getTiledTextureRegionImage() method"
					+ " at TextureHelper.java : " + imageNames[imageId]
					+ " imageId isn't loaded. Return null !!!");
		} else {

			if (!(imageBuffer[imageId] instanceof TextureHelper.TiledTextureNestedImage)) {
				System.out.println("in getTiledTextureRegionImage() "
						+ "method at TextureHelper.java : wrong type cast");
			} else {
				tmp = ((TextureHelper.TiledTextureNestedImage) imageBuffer[imageId])
						.getTiledTextureRegion().clone();
			}
		}

		return tmp;
	}

	/**
	 * Mirror of getTiledTextureRegionImage for plain regions: null when the id is empty or tiled,
	 * otherwise a fresh clone of the buffered region.
	 */
	public static TextureRegion getTextureRegionImage(int imageId) {
		TextureRegion tmp = null;

		if (imageBuffer[imageId] == null) {
			System.out.println("in getTextureRegionImage() method"
					+ " at TextureHelper.java : " + imageNames[imageId]
					+ " imageId isn't loaded. Return null !!!");
		} else {

			if (!(imageBuffer[imageId] instanceof TextureHelper.TextureNestedImage))

			{
				System.out.println("in getTextureRegionImage() method"
						+ " at TextureHelper.java : wrong type cast");
			} else {
				System.out.println("get " + imageNames[imageId]);
				tmp = ((TextureHelper.TextureNestedImage) imageBuffer[imageId])
						.getTextureRegion().clone();
			}
		}

		return tmp;
	}

	/**
	 * Sets the base path the region factory puts in front of each imageNames entry; call it before
	 * placing images, because each nested-image constructor reads its asset immediately.
	 */
	public static void setAssetTexturePath(String path) {
		TextureRegionFactory.setAssetBasePath(path);
	}

	// Running counter that hands out consecutive image ids below
	public static int IMG_COUNT = 0;

	/**
	 * IMG_COUNT++ yields the old value and then increments, so in declaration order SPL is 0,
	 * MENU_BACKGROUND is 1, and so on up to CHOI_LAI at 92, leaving IMG_COUNT at 93. Each id is
	 * also the index of its file name in imageNames, so inserting an id here needs a name at the
	 * same position there.
	 */
	public static final int SPL = IMG_COUNT++;
	public static final int MENU_BACKGROUND = IMG_COUNT++;
	public static final int RESUME = IMG_COUNT++;
	public static final int NEW_GAME = IMG_COUNT++;
	public static final int ABOUT = IMG_COUNT++;
	public static final int SETTING = IMG_COUNT++;
	public static final int GUIDE = IMG_COUNT++;
	public static final int HIGHSCORE = IMG_COUNT++;
	public static final int DSETTING = IMG_COUNT++;
	public static final int MENU = IMG_COUNT++;
	public static final int MAP_BACKGROUND = IMG_COUNT++;
	public static final int MAP1 = IMG_COUNT++;
	public static final int MAP2 = IMG_COUNT++;
	public static final int MAP3 = IMG_COUNT++;
	public static final int MAP4 = IMG_COUNT++;
	public static final int MAP5 = IMG_COUNT++;
	public static final int NUMBER1 = IMG_COUNT++;
	public static final int NUMBER2 = IMG_COUNT++;
	public static final int NUMBER3 = IMG_COUNT++;
	public static final int NUMBER4 = IMG_COUNT++;
	public static final int NUMBER5 = IMG_COUNT++;
	public static final int LOCK = IMG_COUNT++;
	public static final int SPLASH = IMG_COUNT++;
	public static final int NHA1 = IMG_COUNT++;
	public static final int NHA2 = IMG_COUNT++;
	public static final int NHA3 = IMG_COUNT++;
	public static final int NHA4 = IMG_COUNT++;
	public static final int NHA5 = IMG_COUNT++;
	public static final int NHA6 = IMG_COUNT++;
	public static final int NHA_SAU1 = IMG_COUNT++;
	public static final int NHA_SAU2 = IMG_COUNT++;
	public static final int VIA_HE1 = IMG_COUNT++;
	public static final int VIA_HE2 = IMG_COUNT++;
	public static final int VIA_HE3 = IMG_COUNT++;
	public static final int VIA_HE4 = IMG_COUNT++;
	public static final int VIA_HE5 = IMG_COUNT++;
	public static final int CAY1 = IMG_COUNT++;
	public static final int CAY2 = IMG_COUNT++;
	public static final int CAY3 = IMG_COUNT++;
	public static final int CAY4 = IMG_COUNT++;
	public static final int CAY5 = IMG_COUNT++;
	public static final int DUONG = IMG_COUNT++;
	public static final int THUNG1 = IMG_COUNT++;
	public static final int THUNG2 = IMG_COUNT++;
	public static final int VOI_NUOC = IMG_COUNT++;
	public static final int NV_DI_THANG = IMG_COUNT++;
	public static final int NV_DI_LEN = IMG_COUNT++;
	public static final int NV_DI_XUONG = IMG_COUNT++;
	public static final int NV_THANH_CONG = IMG_COUNT++;
	public static final int NV_THAT_BAI = IMG_COUNT++;
	public static final int NV_HIEU_UNG_DAU = IMG_COUNT++;
	public static final int NV_HIEU_UNG_VA_CHAM = IMG_COUNT++;
	public static final int TIEN_BINH_THUONG = IMG_COUNT++;
	public static final int TIEN_AN = IMG_COUNT++;
	public static final int DOI_QUA = IMG_COUNT++;
	public static final int NHAN_QUA = IMG_COUNT++;
	public static final int CHUYEN_THANH_CONG = IMG_COUNT++;
	public static final int QUA = IMG_COUNT++;
	public static final int BUN_DUONG = IMG_COUNT++;
	public static final int BUN_MAN_HINH = IMG_COUNT++;
	public static final int HO_GA = IMG_COUNT++;
	public static final int VO_CHUOI = IMG_COUNT++;
	public static final int JOYSTICK_OUTSIDE = IMG_COUNT++;
	public static final int JOYSTICK_INSIDE = IMG_COUNT++;
	public static final int MENU_BAR = IMG_COUNT++;
	public static final int INIT_TIME = IMG_COUNT++;
	public static final int CURRENT_TIME = IMG_COUNT++;
	public static final int KHACH_NAM_DUNG = IMG_COUNT++;
	public static final int KHACH_NU_DUNG = IMG_COUNT++;
	public static final int KHACH_GIA_DUNG = IMG_COUNT++;
	public static final int KHACH_NAM_OTO = IMG_COUNT++;
	public static final int KHACH_NU_OTO = IMG_COUNT++;
	public static final int KHACH_GIA_OTO = IMG_COUNT++;
	public static final int OTO_HONG = IMG_COUNT++;
	public static final int OTO_XANH = IMG_COUNT++;
	public static final int OTO_VANG = IMG_COUNT++;
	public static final int MENU_BOARD = IMG_COUNT++;
	public static final int QUA_MAN = IMG_COUNT++;
	public static final int TAM_DUNG = IMG_COUNT++;
	public static final int THANG_CUOC = IMG_COUNT++;
	public static final int THUA_CUOC = IMG_COUNT++;
	public static final int THIET_LAP = IMG_COUNT++;
	public static final int KY_LUC = IMG_COUNT++;
	public static final int HUONG_DAN = IMG_COUNT++;
	public static final int GIOI_THIEU = IMG_COUNT++;
	public static final int PAUSE = IMG_COUNT++;
	public static final int VAT_PHAM = IMG_COUNT++;
	public static final int VAT_CAN = IMG_COUNT++;
	public static final int DIEU_KHIEN = IMG_COUNT++;
	public static final int BAN = IMG_COUNT++;
	public static final int CHOI_TIEP = IMG_COUNT++;
	public static final int MENU_ = IMG_COUNT++;
	public static final int CHOI_LAI = IMG_COUNT++;

	// Asset file names, indexed by the image ids above
	public static final String[] imageNames = { "spl.png", "menubackground.png",
			"resume1.png", "newgame1.png", "about1.png", "setting1.png",
			"guide1.png", "highscore1.png", "setting2.png", "menu.png",
			"map.png", "m1.png", "m2.png", "m3.png", "m4.png", "m5.png",
			"1.png", "2.png", "3.png", "4.png", "5.png", "khoa.png",
			"splash.png", "nha1.png", "nha2.png", "nha3.png", "nha4.png",
			"nha5.png", "nha6.png", "nha_sau1.png", "nha_sau2.png",
			"via_he1.png", "via_he2.png", "via_he3.png", "via_he4.png",
			"via_he5.png", "cay1.png", "cay2.png", "cay3.png", "cay4.png",
			"cay5.png", "duong.png", "thung_rac1.png", "thung_rac2.png",
			"voi_nuoc.png", "di_thang.png", "di_len.png", "di_xuong.png",
			"thanh_cong.png", "that_bai.png", "pain_effect.png", "dam_xe.png",
			"tien.png", "tien_an.png", "doi_qua.png", "nhan_duoc_qua.png",
			"chuyen_duoc_qua.png", "qua.png", "bun1.png", "bun2.png",
			"ho_ga.png", "vo_chuoi.png", "nut1.png", "nut2.png", "bar.png",
			"mau_nen.png", "mau.png", "nv_dung1.png", "nv_dung2.png",
			"nv_dung3.png", "nv_oto1.png", "nv_oto2.png", "nv_oto3.png",
			"oto_hong.png", "oto_xanh.png", "oto_vang.png", "board.png",
			"qua_man.png", "tam_dung.png", "thang_cuoc.png", "thua_cuoc.png",
			"thiet_lap.png", "ky_luc.png", "huong_dan.png", "gioi_thieu.png",
			"tam_dung.png", "vat_pham.png", "van_can.png", "nut1.png",
			"nut2.png", "choi_tiep.png", "menu_.png", "choi_lai.png" };

	/**
	 * Sized from IMG_COUNT as it stands at this point of static initialisation, after every id
	 * above, which gives one slot per id (93). A new id must therefore be declared above this
	 * line, or its slot index would fall outside the array. A null slot means the image is not
	 * placed.
	 */
	public static final BaseNestedImage imageBuffer[] = new BaseNestedImage[TextureHelper.IMG_COUNT];
}
