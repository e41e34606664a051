/*
 * Keeps a static table of every game image and loads or releases their textures on demand for an
 * AndEngine scene. Each integer ID is taken from a running counter in declaration order and
 * doubles as the index into resImage, whose Image entries carry the asset path, texture size,
 * frame grid and, once loaded, the Texture and either a plain or a tiled region. Screens name the
 * images they need through the int arrays, and a CRes instance built with a BaseScene passes those
 * arrays to loadArrayTexture or unloadArrayTexture, which go image by image through the scene's
 * TextureManager. A null texture marks an image as not loaded, so loading skips images already
 * present, unloading clears them for every list that shares them, and the static getters return
 * null until an image is loaded.
 */
package com.ps.game.redridinghood.object.resource.helper;

import android.content.Context;

import com.ps.game.redridinghood.BaseScene;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Static state (the ID constants, the image table, the screen lists and the region getters) sits
 * beside instance methods that need a scene; because the table is static, every CRes instance
 * loads into and unloads from the same Image objects, so a texture loaded through one instance
 * counts as present for all of them.
 */
public class CRes {

	/**
	 * The scene whose engine supplies the TextureManager for every load and unload, and whose base
	 * context opens assets in loadImg; the constructor is the only place it is set.
	 */
	private BaseScene gameView;
	
	public CRes(BaseScene gameView) {
		this.gameView = gameView;
	}
	
	/**
	 * One entry of the image table: fixed asset and layout data set once by the constructor, plus
	 * the loaded texture and region, which load fills and unload clears. The grid decides the
	 * region kind: exactly 1 column and 1 row gives a plain TextureRegion, anything else a
	 * TiledTextureRegion.
	 */
	public static class Image {
		/**
		 * Asset path passed unchanged to TextureRegionFactory, for example resx/play/nhim.png.
		 */
		public String imgName;
		/**
		 * Size of the Texture built to hold the image; the image is placed at 0,0, so it has to
		 * fit inside wT by hT. Every size in the table is a power of two, from 32 up to 2048.
		 */
		public int wT, hT;
		/**
		 * Frame grid for tiled images, together with numRow; 1 and 1 means a single frame. For
		 * example bong_bay.png uses 8 columns and 1 row, giving 8 frames side by side, while the
		 * 1-column, 2-row buttons give 2 frames stacked vertically.
		 */
		public int numColumn;
		public int numRow;
		/**
		 * Passed to the Texture constructor; every entry in the table uses TextureOptions.DEFAULT.
		 */
		public TextureOptions tOptions;
		/**
		 * Null means not loaded; both load and CRes.loadImg test this field to decide whether to
		 * build a texture.
		 */
		public Texture texture;
		/**
		 * Set only for 1 by 1 entries; stays null for tiled ones even after loading.
		 */
		public TextureRegion ttRegion;
		/**
		 * Set only when the grid has more than one cell; stays null for 1 by 1 entries.
		 */
		public TiledTextureRegion tiledTTRegion;
		Context context;

		/**
		 * Stores layout only; no texture is created here, so building the static table at class
		 * initialization touches neither assets nor OpenGL.
		 */
		public Image(String imageName, int wT, int hT,
				int numColumn, int numRow, TextureOptions tOptions) {
			this.imgName = imageName;
			this.wT = wT;
			this.hT = hT;
			this.numColumn = numColumn;
			this.numRow = numRow;
			this.tOptions = tOptions;
			// Explicit nulls put the entry in the not-loaded state that load and loadImg test for.
			texture = null;
			ttRegion = null;
			tiledTTRegion = null;
		}

		/**
		 * Builds the texture and its region from the asset and does nothing when a texture already
		 * exists, so a second call before unload keeps the first texture. It only creates the
		 * objects; handing the texture to the engine's TextureManager is left to the caller, as
		 * loadImg and loadAllImages do right after calling it.
		 */
		public void load(Context context) {
			if (texture == null) {
				// A fresh Texture is made on every load that follows an unload; the old object is
				// not reused.
				texture = new Texture(wT, hT, tOptions);
				// Only an exact 1 by 1 grid takes the plain path; 4 by 1 (banh.png) or 1 by 2
				// (newgame1.png) take the tiled path.
				if (numColumn == 1 && numRow == 1) {
					// Since load runs only when texture is null and unload clears all three fields
					// together, the region is normally null here as well; the check keeps an
					// existing region from being replaced.
					if (ttRegion == null)
						ttRegion = TextureRegionFactory.createFromAsset(
								texture, context, imgName, 0, 0);
				} else {
					// createTiledFromAsset splits the image into numColumn by numRow equal frames;
					// with nhim.png's 4 by 1 grid the four frames lie side by side.
					if (tiledTTRegion == null)
						tiledTTRegion = TextureRegionFactory
								.createTiledFromAsset(texture, context,
										imgName, 0, 0, numColumn, numRow);
				}
			}
		}

		/**
		 * Drops the Java references only; releasing the texture from the TextureManager is done by
		 * CRes.unloadImg before it calls this, so calling unload on its own leaves the texture
		 * registered with the engine.
		 */
		public void unload() {
			texture = null;
			ttRegion = null;
			tiledTTRegion = null;
		}
	}
	/**
	 * The static lookups index the table by ID directly: an ID outside 0 to resImage.length - 1
	 * throws ArrayIndexOutOfBoundsException, and an image that is not loaded gives null.
	 */
	public static Texture getTexture(int id) {
		return resImage[id].texture;
	}

	/**
	 * Returns null for any tiled entry, even after loading; for example getTextureRegion(NHIM) is
	 * null because nhim.png has 4 columns.
	 */
	public static TextureRegion getTextureRegion(int id) {
		return resImage[id].ttRegion;
	}

	/**
	 * Counterpart for grids other than 1 by 1; returns null for single-frame entries such as
	 * SPLASH.
	 */
	public static TiledTextureRegion getTiledTextureRegion(int id) {
		return resImage[id].tiledTTRegion;
	}

	/** All Id image load first */	
	public static int IMG_COUNT = 0;	
	/**
	 * Each ID takes the counter's current value and then bumps it, so IDs run 0, 1, 2 in
	 * declaration order: SPLASH is 0, SPL 1, MENU_BACKGROUND 2. Because IMG_COUNT is not final,
	 * these constants are set at class initialization in textual order rather than inlined, and an
	 * ID's value is the position of its entry in resImage; adding an ID in the middle shifts every
	 * later ID by one, so its Image must go in at the same position in the table.
	 */
	public static final int SPLASH  = IMG_COUNT++;
	// Loading game
	public static final int SPL = IMG_COUNT++;

	// Menu reso
	public static final int MENU_BACKGROUND = IMG_COUNT++;
	public static final int RESUME = IMG_COUNT++;
	public static final int NEW_GAME = IMG_COUNT++;
	/**
	 * ABOUT is 5; its entry button_gioi_thieu.png has 1 column and 2 rows, so it is read through
	 * getTiledTextureRegion, and it is loaded with the setting list.
	 */
	public static final int ABOUT = IMG_COUNT++;
	public static final int SETTING = IMG_COUNT++;
	public static final int GUIDE = IMG_COUNT++;
	public static final int HIGHSCORE = IMG_COUNT++;
	public static final int DSETTING = IMG_COUNT++;
	public static final int MENU = IMG_COUNT++;
	/**
	 * SOUND_ON_OF is 11 and REFRESH 12; both are 512x256 entries with a 1 by 2 grid, and both
	 * belong to the setting list.
	 */
	public static final int SOUND_ON_OF = IMG_COUNT++;
	public static final int REFRESH = IMG_COUNT++;
	// reso play game
	
	public static final int CHUONG_BO = IMG_COUNT++;
	/**
	 * Between the two big load lists, CANH_DONG and CHUONG_BO appear only in loadArrays2, while
	 * NEN_RUNG, RUNG_SAU, CAY1 and CAY2 appear only in loadArrays1.
	 */
	public static final int CANH_DONG = IMG_COUNT++;
	public static final int MAY = IMG_COUNT++;
	
	/**
	 * TROI is 16 and sits in both loadArrays1 and loadArrays2; loadImg skips it on the second list
	 * while it is still loaded, so loading both lists in turn builds its texture once.
	 */
	public static final int TROI = IMG_COUNT++;
	public static final int NEN_RUNG = IMG_COUNT++;
	public static final int LANG = IMG_COUNT++;
	public static final int RUNG_SAU = IMG_COUNT++;
	public static final int CAY1 = IMG_COUNT++;
	public static final int CAY2 = IMG_COUNT++;
	public static final int DUONG_DI = IMG_COUNT++;
	public static final int VI_TRI = IMG_COUNT++;
	public static final int BANH = IMG_COUNT++;
	public static final int BANH_AN = IMG_COUNT++;
	public static final int TIEN = IMG_COUNT++;
	public static final int TIEN_BI_AN = IMG_COUNT++;
	public static final int TIEN_BAY = IMG_COUNT++;
	public static final int HO = IMG_COUNT++;
	public static final int HO_ROI = IMG_COUNT++;
	
	
	/**
	 * NHIM is 31: resImage[31] is nhim.png, 512x128, with 4 columns and 1 row, so only
	 * getTiledTextureRegion(NHIM) returns a region. The NHIM_PHAI group below uses the same 4 by 1
	 * layout.
	 */
	public static final int NHIM = IMG_COUNT++;
	public static final int NHIM_DAU = IMG_COUNT++;
	public static final int NHIM_LAN = IMG_COUNT++;
	

	public static final int NHIM_PHAI = IMG_COUNT++;	
	public static final int NHIM_PHAI_DAU = IMG_COUNT++;
	public static final int NHIM_PHAI_LAN = IMG_COUNT++;
	
	/**
	 * BONG (37) and BONG_BAY (38) differ in layout: a 512x512 texture with 4 frames against a
	 * 1024x256 texture with 8 frames.
	 */
	public static final int BONG = IMG_COUNT++;
	public static final int BONG_BAY = IMG_COUNT++;
	
	public static final int BUI = IMG_COUNT++;
	public static final int BUI_VA_CHAM = IMG_COUNT++;
	public static final int CHIM = IMG_COUNT++;
	public static final int CHIM_DAU = IMG_COUNT++;
	public static final int CHIM_PHAI = IMG_COUNT++;
	public static final int CHIM_PHAI_DAU = IMG_COUNT++;
	public static final int GIAP = IMG_COUNT++;
	public static final int GIAP_AN = IMG_COUNT++;
	public static final int DONG_HO = IMG_COUNT++;
	public static final int DONG_HO_AN = IMG_COUNT++;
	public static final int AO_SIEU_NHAN = IMG_COUNT++;
	public static final int AO_SIEU_NHAN_AN = IMG_COUNT++;
	
	
	/**
	 * The THO_SAN group is four 512x128 entries of 4 frames each; only THO_SAN and
	 * THO_SAN_TAN_CONG are named in the load lists.
	 */
	public static final int THO_SAN = IMG_COUNT++;
	public static final int THO_SAN_TAN_CONG = IMG_COUNT++;
	public static final int THO_SAN_PHAI = IMG_COUNT++;
	public static final int THO_SAN_PHAI_TAN_CONG = IMG_COUNT++;
	public static final int BU_NHIN = IMG_COUNT++;
	public static final int BU_NHIN_DAU = IMG_COUNT++;
	public static final int ROM = IMG_COUNT++;
	public static final int ROM_VA_CHAM = IMG_COUNT++;
	/**
	 * SOI_CHAY_1 is 59. The SOI_ IDs here come in numbered sets of three, each set sharing one
	 * layout: the three SOI_CHAY entries are 1024x128 with 8 frames and the three SOI_NGA entries
	 * 1024x128 with 5, while SOI_BIEN_HINH has only two members.
	 */
	public static final int SOI_CHAY_1 = IMG_COUNT++;
	public static final int SOI_CHAY_2 = IMG_COUNT++;
	public static final int SOI_CHAY_3 = IMG_COUNT++;
	public static final int SOI_BAY_1 = IMG_COUNT++;
	public static final int SOI_BAY_2 = IMG_COUNT++;
	public static final int SOI_BAY_3 = IMG_COUNT++;
	public static final int SOI_NHAY_1 = IMG_COUNT++;
	public static final int SOI_NHAY_2 = IMG_COUNT++;
	public static final int SOI_NHAY_3 = IMG_COUNT++;
	public static final int SOI_NGA_1 = IMG_COUNT++;
	public static final int SOI_NGA_2 = IMG_COUNT++;
	public static final int SOI_NGA_3 = IMG_COUNT++;
	public static final int SOI_CUI_1 = IMG_COUNT++;
	public static final int SOI_CUI_2 = IMG_COUNT++;
	public static final int SOI_CUI_3 = IMG_COUNT++;
	public static final int SOI_BIEN_HINH_1 = IMG_COUNT++;
	public static final int SOI_BIEN_HINH_2 = IMG_COUNT++;
	public static final int SAO_1 = IMG_COUNT++;
	public static final int SAO_2 = IMG_COUNT++;
	public static final int SAO_3 = IMG_COUNT++;
	public static final int VONG_1 = IMG_COUNT++;
	public static final int VONG_2 = IMG_COUNT++;
	public static final int VONG_3 = IMG_COUNT++;
	public static final int SOI_ROI_HO1 = IMG_COUNT++;
	public static final int SOI_ROI_HO2 = IMG_COUNT++;
	public static final int SOI_ROI_HO3 = IMG_COUNT++;
	/**
	 * The SOI_NHAY_CAO IDs interleave plain and PHAI members, so table order is 1, PHAI1, 2,
	 * PHAI2, 3; the first two use 1024x128 textures and the last three 2048x128, all with 10
	 * frames.
	 */
	public static final int SOI_NHAY_CAO1 = IMG_COUNT++;	
	public static final int SOI_NHAY_CAO_PHAI1 = IMG_COUNT++;
	public static final int SOI_NHAY_CAO2 = IMG_COUNT++;
	public static final int SOI_NHAY_CAO_PHAI2 = IMG_COUNT++;
	public static final int SOI_NHAY_CAO3 = IMG_COUNT++;
	/**
	 * NHAY (90) and TRUOT (91) are 128x128 with a 1 by 2 grid and are named by both big load
	 * lists.
	 */
	public static final int NHAY = IMG_COUNT++;
	public static final int TRUOT = IMG_COUNT++;

	// Screen view
	public static final int MENU_BOARD = IMG_COUNT++;
	/**
	 * This run of IDs maps to single-frame 512x128 images; QUA_MAN appears only in endLevel,
	 * THANG_CUOC only in victoryArray and THUA_CUOC only in gameOverArray.
	 */
	public static final int QUA_MAN = IMG_COUNT++;
	public static final int TAM_DUNG = IMG_COUNT++;
	public static final int THANG_CUOC = IMG_COUNT++;
	public static final int THUA_CUOC = IMG_COUNT++;
	public static final int THIET_LAP = IMG_COUNT++;	
	public static final int KY_LUC = IMG_COUNT++;
	public static final int HUONG_DAN = IMG_COUNT++;
	public static final int GIOI_THIEU = IMG_COUNT++;
		
	
	/**
	 * PAUSE maps to play/tam_dung.png as one 64x64 frame, while PAUSE_ further down maps to
	 * play/pause.png with a 1 by 2 grid; the load lists use PAUSE_.
	 */
	public static final int PAUSE = IMG_COUNT++;
	public static final int VAT_PHAM = IMG_COUNT++;
	public static final int VAT_CAN = IMG_COUNT++;
	public static final int DIEU_KHIEN = IMG_COUNT++;
	public static final int BAN = IMG_COUNT++;
	/**
	 * CHOI_TIEP, MENU_ and CHOI_LAI are 256x128 two-frame entries; MENU_ reads the same
	 * menu/menu.png asset as MENU but as a 1 by 2 grid, and each of the two IDs builds its own
	 * texture.
	 */
	public static final int CHOI_TIEP = IMG_COUNT++;
	public static final int MENU_ = IMG_COUNT++;
	public static final int CHOI_LAI = IMG_COUNT++;
	/**
	 * QUIT_ICON is named by both highScoreArray and menuArrayImages.
	 */
	public static final int QUIT_ICON = IMG_COUNT++;
	// MENU High SCore
	public static final int TEXTBOX = IMG_COUNT++;
	// MENU Popup
	public static final int XEM_THONG_TIN_SP = IMG_COUNT++;
	/**
	 * From XEM_THONG_TIN_SP to KHOA_NHIEM_VU each ID maps to a 128x256 entry with a 1 by 2 grid
	 * under resx/menu/hs; all of them but KHOA_NHIEM_VU also open both big load lists.
	 */
	public static final int THOAT_KHOI_RUNG = IMG_COUNT++;
	public static final int THOAT_KHOI_CANH_DONG = IMG_COUNT++;
	public static final int AN_200_BANH = IMG_COUNT++;
	public static final int AN_500_BANH = IMG_COUNT++;
	public static final int AN_1000_BANH = IMG_COUNT++;
	public static final int CUU_50_BONG = IMG_COUNT++;
	public static final int CUU_100_BONG = IMG_COUNT++;
	public static final int CUU_150_BONG = IMG_COUNT++;
	public static final int KHOA_NHIEM_VU = IMG_COUNT++;
	/**
	 * HIDEN_POP maps to the full 1024x512 hs/man_che.png and POPUP to the 512x512 hs/popup.png;
	 * POPUP is shared by endLevel, highScoreArray, gameOverArray, victoryArray and shop.
	 */
	public static final int HIDEN_POP = IMG_COUNT++;
	public static final int POPUP = IMG_COUNT++;
	/**
	 * The nine TITLE_ IDs map to single 512x64 images and are loaded only through highScoreArray.
	 */
	public static final int TITLE_XEM_THONG_TIN = IMG_COUNT++;
	public static final int TITLE_THOAT_KHOI_RUNG = IMG_COUNT++;
	public static final int TITLE_THOAT_KHOI_CANH_DONG = IMG_COUNT++;
	public static final int TITLE_AN_200_BANH = IMG_COUNT++;
	public static final int TITLE_AN_500_BANH = IMG_COUNT++;
	public static final int TITLE_AN_1000_BANH = IMG_COUNT++;
	public static final int TITLE_CUU_50_BONG = IMG_COUNT++;
	public static final int TITLE_CUU_100_BONG = IMG_COUNT++;
	public static final int TITLE_CUU_150_BONG = IMG_COUNT++;

	/**
	 * BACK is a 128x256 two-frame entry named by setting, aboutArray, guideArray, highScoreArray,
	 * selectLevels and shop.
	 */
	public static final int BACK = IMG_COUNT++;	
	
	// Khan do	
	public static final int KHAN_DO_TRAI_1 = IMG_COUNT++;	
	/**
	 * The KHAN_DO IDs alternate TRAI and PHAI; all four are 512x128 with 4 frames, and the big
	 * load lists name only the TRAI ones.
	 */
	public static final int KHAN_DO_PHAI_1 = IMG_COUNT++;
	public static final int KHAN_DO_TRAI_2 = IMG_COUNT++;
	public static final int KHAN_DO_PHAI_2 = IMG_COUNT++;

	/**
	 * CAKE_ICON, BALL_ICON and COIN_ICON are single 64x64 frames; COIN_ICON is also named by the
	 * shop list.
	 */
	public static final int CAKE_ICON = IMG_COUNT++;
	public static final int BALL_ICON = IMG_COUNT++;
	public static final int COIN_ICON = IMG_COUNT++;
	public static final int PAUSE_ = IMG_COUNT++;
	/**
	 * This run holds PHAI members of the SOI_ sets plus SOI_CHAY_TRAI3, whose entry uses a
	 * 1024x256 texture where SOI_CHAY_PHAI1 and SOI_CHAY_PHAI2 use 1024x128, all three with 8
	 * frames.
	 */
	public static final int SOI_CHAY_TRAI3 = IMG_COUNT++;
	public static final int SOI_CHAY_PHAI1 = IMG_COUNT++;
	public static final int SOI_CHAY_PHAI2 = IMG_COUNT++;
	public static final int SOI_BAY_PHAI1 = IMG_COUNT++;
	public static final int SOI_BAY_PHAI2 = IMG_COUNT++;
	public static final int SOI_NHAY_PHAI1 = IMG_COUNT++;	
	public static final int SOI_NHAY_PHAI2 = IMG_COUNT++;
	public static final int SOI_CUI_PHAI1 = IMG_COUNT++;
	public static final int SOI_CUI_PHAI2 = IMG_COUNT++;	
	public static final int SOI_ROI_HO_PHAI1 = IMG_COUNT++;
	public static final int SOI_ROI_HO_PHAI2 = IMG_COUNT++;
	
	/**
	 * The KHAN_DO_NHAY_CAO entries are 1024x256 with 8 frames and the KHAN_DO_CUI entries below
	 * 512x256 with 2; the load lists name only KHAN_DO_NHAY_CAO1, KHAN_DO_NHAY_CAO2,
	 * KHAN_DO_CUI_TRAI1 and KHAN_DO_CUI_TRAI2.
	 */
	public static final int KHAN_DO_NHAY_CAO1 = IMG_COUNT++;
	public static final int KHAN_DO_NHAY_CAO_PHAI1 = IMG_COUNT++;
	public static final int KHAN_DO_NHAY_CAO2 = IMG_COUNT++;
	public static final int KHAN_DO_NHAY_CAO_PHAI2 = IMG_COUNT++;
	
	public static final int KHAN_DO_CUI_TRAI1 = IMG_COUNT++;
	public static final int KHAN_DO_CUI_PHAI1 = IMG_COUNT++;
	public static final int KHAN_DO_CUI_TRAI2 = IMG_COUNT++;
	public static final int KHAN_DO_CUI_PHAI2 = IMG_COUNT++;
	
	/**
	 * NGUOI1 is a 256x256 entry with 2 frames and TAY1_1 to TAY1_4 are single 64x64 frames; the
	 * NGUOI2 set reads files of the same names from the nem2 folder, so the two sets are distinct
	 * assets.
	 */
	public static final int NGUOI1 = IMG_COUNT++;
	public static final int TAY1_1 = IMG_COUNT++;
	public static final int TAY1_2 = IMG_COUNT++;
	public static final int TAY1_3 = IMG_COUNT++;
	public static final int TAY1_4 = IMG_COUNT++;
	
	public static final int NGUOI2 = IMG_COUNT++;
	public static final int TAY2_1 = IMG_COUNT++;
	public static final int TAY2_2 = IMG_COUNT++;
	public static final int TAY2_3 = IMG_COUNT++;
	public static final int TAY2_4 = IMG_COUNT++;

	/**
	 * MAT_MAU is a single 512x64 frame, and TIME and MANG single 64x64 frames; loadArrays1 names
	 * TIME and MANG, loadArrays2 only TIME.
	 */
	public static final int MAT_MAU = IMG_COUNT++;
	public static final int TIME = IMG_COUNT++;
	public static final int MANG = IMG_COUNT++;
		
	public static final int SOI_BIEN_HINH_PHAI_1 = IMG_COUNT++;
	public static final int SOI_BIEN_HINH_PHAI_2 = IMG_COUNT++;
	
	/**
	 * BO_QUA through MAN_CHE are exactly the eight IDs of the intro list: two 1 by 2 buttons, five
	 * 1024x512 SENCE images and a 1024x128 strip.
	 */
	public static final int BO_QUA = IMG_COUNT++;
	public static final int TIEP_TUC = IMG_COUNT++;
	public static final int SENCE1 = IMG_COUNT++;
	public static final int SENCE2 = IMG_COUNT++;
	public static final int SENCE3 = IMG_COUNT++;
	public static final int SENCE4 = IMG_COUNT++;
	public static final int SENCE5 = IMG_COUNT++;
	public static final int MAN_CHE = IMG_COUNT++;

	/**
	 * BG_ICON, LOCK_ICON and their 2 variants are 128x256 two-frame entries named by selectLevels.
	 */
	public static final int BG_ICON = IMG_COUNT++;	
	public static final int LOCK_ICON = IMG_COUNT++;	
	public static final int BG_ICON2 = IMG_COUNT++;	
	public static final int LOCK_ICON2 = IMG_COUNT++;	
	
	/**
	 * L1 to L10 are single 128x128 frames; selectLevels lists them in order right after BG_ICON.
	 */
	public static final int L1 = IMG_COUNT++;	
	public static final int L2 = IMG_COUNT++;	
	public static final int L3 = IMG_COUNT++;	
	public static final int L4 = IMG_COUNT++;	
	public static final int L5 = IMG_COUNT++;	
	public static final int L6 = IMG_COUNT++;	
	public static final int L7 = IMG_COUNT++;	
	public static final int L8 = IMG_COUNT++;		
	public static final int L9 = IMG_COUNT++;	
	public static final int L10 = IMG_COUNT++;	
	public static final int TITLE_CHON_MAN = IMG_COUNT++;
	/**
	 * BUTTON_TIEPTUC, BUTTON_HUONGDAN and BUTTON_MENU are 512x256 two-frame entries loaded by
	 * pauseArray.
	 */
	public static final int BUTTON_TIEPTUC = IMG_COUNT++;
	public static final int BUTTON_HUONGDAN = IMG_COUNT++;	
	public static final int BUTTON_MENU = IMG_COUNT++;
	/**
	 * BMENU, BCHOI_TIEP and BTIEPTUC are also 512x256 with 1 by 2 grids; BCHOI_TIEP reads
	 * menu/tiep_tuc.png, a different asset from the intro TIEP_TUC.
	 */
	public static final int BMENU=IMG_COUNT++;
	public static final int BCHOI_TIEP=IMG_COUNT++;
	public static final int BTIEPTUC=IMG_COUNT++;
	/**
	 * I_BANH is 512x128 with 4 frames, I_BOM and I_DAO 512x128 with 8; all three are in both big
	 * load lists.
	 */
	public static final int I_BANH=IMG_COUNT++;
	public static final int I_BOM=IMG_COUNT++;
	public static final int I_DAO=IMG_COUNT++;
	public static final int BTHANH_TICH=IMG_COUNT++;
	public static final int BCUA_HANG=IMG_COUNT++;
	/**
	 * Shop IDs are mostly 128x128 with a 1 by 2 grid; SHOP_THOAT uses 256x128 with two frames and
	 * SHOP_TITLE is a single 256x128 frame.
	 */
	public static final int SHOP_DONGHO=IMG_COUNT++;
	public static final int SHOP_NAMCHAMAO=IMG_COUNT++;
	public static final int SHOP_NAMCHAMKHIEN=IMG_COUNT++;
	public static final int SHOP_SIEUNAMCHAM=IMG_COUNT++;
	public static final int SHOP_TIEN=IMG_COUNT++;
	/**
	 * SHOP_3K, SHOP_5K, SHOP_10K and SHOP_BG all read shop/bg.png with the same layout, yet each
	 * ID has its own Image, so loading the shop list builds four separate textures from that one
	 * asset.
	 */
	public static final int SHOP_3K=IMG_COUNT++;
	public static final int SHOP_5K=IMG_COUNT++;
	public static final int SHOP_10K=IMG_COUNT++;
	public static final int SHOP_MUA=IMG_COUNT++;
	public static final int SHOP_THOAT=IMG_COUNT++;
	public static final int SHOP_BG=IMG_COUNT++;
	public static final int SHOP_TITLE=IMG_COUNT++;
	/**
	 * EFF_NAMCHAM is 1024x256 with 6 frames and is named by both big load lists.
	 */
	public static final int EFF_NAMCHAM = IMG_COUNT++;
	public static final int SHOP_STAR = IMG_COUNT++;
	public static final int BG_CHIENTHANG = IMG_COUNT++;
	public static final int SHOP_KO_MUA = IMG_COUNT++;
	/**
	 * SHOP_SAO reads menu/level/sao.png as 2 frames in a 64x64 texture and is named by
	 * selectLevels and shop; it is a different entry from SAO further down.
	 */
	public static final int SHOP_SAO = IMG_COUNT++;
	
	/**
	 * All ten T_ IDs are loaded only through loadArrays1; loadArrays2 names none of them.
	 */
	public static final int T_POPUP = IMG_COUNT++;
	public static final int T_CAKE = IMG_COUNT++;
	public static final int T_TREE = IMG_COUNT++;
	public static final int T_HOUSE = IMG_COUNT++;
	public static final int T_FOREST = IMG_COUNT++;
	public static final int T_BALL = IMG_COUNT++;
	public static final int T_MONEY = IMG_COUNT++;
	public static final int T_POPUPDEN = IMG_COUNT++;
	public static final int T_POPUPTRANG = IMG_COUNT++;
	public static final int T_DONGHO = IMG_COUNT++;

	/**
	 * guideArray names all four H_CANH IDs; H_CANH1 and H_CANH2 are 512x512, H_CANH3 and H_CANH4
	 * 1024x512, all single frames.
	 */
	public static final int H_CANH1 = IMG_COUNT++;
	public static final int H_CANH2 = IMG_COUNT++;
	public static final int H_CANH3 = IMG_COUNT++;
	public static final int H_CANH4 = IMG_COUNT++;
	
	/**
	 * SAO reads menu/sao.png as 2 frames in a 128x128 texture and is shared by endLevel,
	 * gameOverArray and victoryArray.
	 */
	public static final int SAO = IMG_COUNT++;
	
	/**
	 * With LOAD declared last, IMG_COUNT ends one above LOAD's value; MAX_IMG_MENU takes
	 * resImage.length instead, so the two counts agree only while every ID has exactly one table
	 * entry.
	 */
	public static final int BGLOAD = IMG_COUNT++;
	public static final int LOAD = IMG_COUNT++;
	
	
	/** The resources process */
	public static final Image resImage[] = {
		// Loading
		new Image("resx/splash.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//Splash
		new Image("resx/spl.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//Spl
		// Menu reso	
		new Image("resx/menu/menubackground.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//Menu Mainmenu_background
		new Image("resx/menu/resume1.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//resume
		new Image("resx/menu/newgame1.png", 256, 256, 1, 2,TextureOptions.DEFAULT),//newgame
		new Image("resx/menu/button_gioi_thieu.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//about
		new Image("resx/menu/setting1.png", 64, 128, 1, 2,TextureOptions.DEFAULT),//setting
		new Image("resx/menu/guide1.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//guide
		new Image("resx/menu/highscore1.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//highscore
		new Image("resx/menu/setting2.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//setting
		new Image("resx/menu/menu.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//menu
		new Image("resx/menu/button_am_thanh.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//sound
		new Image("resx/menu/button_lam_moi.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//refresh
		// Play reso
		new Image("resx/play/chuong_bo.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//chuong_bo
		new Image("resx/play/canh_dong.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//canh_dong
		new Image("resx/play/may.png", 1024, 128, 1, 1,TextureOptions.DEFAULT),//may
	
		
		new Image("resx/play/troi.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//Troi
		new Image("resx/play/nen_rung.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//Nen rung
		new Image("resx/play/lang.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//Lang
		new Image("resx/play/rung_sau.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//Rung sau
		new Image("resx/play/cay1.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//Cay
		new Image("resx/play/cay2.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//cay
		new Image("resx/play/duong_di.png", 512, 64, 1, 1,TextureOptions.DEFAULT),// Duong di
		new Image("resx/play/vi_tri.png", 32, 32, 1, 1,TextureOptions.DEFAULT),// Vi tri
		new Image("resx/play/banh.png", 256, 64, 4, 1,TextureOptions.DEFAULT),// Banh
		new Image("resx/play/banh_an.png", 512, 64, 4, 1,TextureOptions.DEFAULT),// Banh an
		new Image("resx/play/xu.png", 256, 64, 4, 1,TextureOptions.DEFAULT),// Xu
		new Image("resx/play/xu_an.png", 512, 64, 6, 1,TextureOptions.DEFAULT),// Xu an		
		new Image("resx/play/xu_bien_mat.png", 512, 64, 6, 1,TextureOptions.DEFAULT),//Xu di		
		new Image("resx/play/ho.png", 256, 32, 2, 1,TextureOptions.DEFAULT),// Ho
		new Image("resx/play/ho_dau.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// Ho dau
		new Image("resx/play/nhim.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// Nhim
		new Image("resx/play/nhim_dau.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// Nhim dau
		new Image("resx/play/nhim_lan.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// nhim lan trai

		new Image("resx/play/nhim_phai.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// Nhim phai
		new Image("resx/play/nhim_phai_dau.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// Nhim phai dau
		new Image("resx/play/nhim_phai_lan.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// nhim lan phai
		
		new Image("resx/play/bong.png", 512, 512, 4, 1,TextureOptions.DEFAULT),// Bong 
		new Image("resx/play/bong_bay.png", 1024, 256, 8, 1,TextureOptions.DEFAULT),// Bong va cham
		new Image("resx/play/bui.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// Bui
		new Image("resx/play/bui2.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// Bui va cham
		new Image("resx/play/chim.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// chim
		
		new Image("resx/play/chim_dau.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//chim dau
		new Image("resx/play/chim_phai.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//chim phai hinh ảnh ngước lại
		new Image("resx/play/chim_phai_dau.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//chim phai dau
		
		new Image("resx/play/giap.png", 512, 64, 8, 1,TextureOptions.DEFAULT),//giáp
		new Image("resx/play/giap_an.png", 256, 64, 4, 1,TextureOptions.DEFAULT),//giáp ăn
		new Image("resx/play/dong_ho.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//Dong ho
		new Image("resx/play/dong_ho_an.png", 512, 128, 6, 1,TextureOptions.DEFAULT),//Dong ho an
		new Image("resx/play/ao.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//Ao sieu nhan
		new Image("resx/play/ao_an.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//Ao sieu nhan an
		new Image("resx/play/tho_san.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//tho san
		new Image("resx/play/tho_san_tan_cong.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//tho san tan cong
		new Image("resx/play/tho_san_phai.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//tho san phai
		new Image("resx/play/tho_san_phai_tan_cong.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//tho san phai tan cong
		
		new Image("resx/play/bu_nhin.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//Bu_nhin
		new Image("resx/play/bu_nhin_an.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//Bu_nhin an
		new Image("resx/play/rom.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//Rom
		new Image("resx/play/rom_an.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//rom an
		
		// Tieu dieu
		new Image("resx/play/soichay1.png", 1024, 128, 8, 1,TextureOptions.DEFAULT),// Soi chay 1
		new Image("resx/play/soichay2.png", 1024, 128, 8, 1,TextureOptions.DEFAULT),// Soi chay 2
		new Image("resx/play/soichay3.png", 1024, 128, 8, 1,TextureOptions.DEFAULT),// Soi chay 3
		new Image("resx/play/soibay1.png", 512, 128, 3, 1,TextureOptions.DEFAULT),// Soi bay 1
		new Image("resx/play/soibay2.png", 512, 128, 3, 1,TextureOptions.DEFAULT),// Soi bay 2
		new Image("resx/play/soibay3.png", 512, 128, 3, 1,TextureOptions.DEFAULT),// Soi bay 3
		new Image("resx/play/soinhay1.png", 1024, 128, 4, 1,TextureOptions.DEFAULT),// Soi nhay 1
		new Image("resx/play/soinhay2.png", 1024, 128, 4, 1,TextureOptions.DEFAULT),// Soi nhay 2
		new Image("resx/play/soinhay3.png", 1024, 128, 4, 1,TextureOptions.DEFAULT),// Soi nhay 3
		new Image("resx/play/soinga1.png", 1024, 128, 5, 1,TextureOptions.DEFAULT),// Soi nga 1
		new Image("resx/play/soinga2.png", 1024, 128, 5, 1,TextureOptions.DEFAULT),// Soi nga 2
		new Image("resx/play/soinga3.png", 1024, 128, 5, 1,TextureOptions.DEFAULT),// Soi nga 3
		new Image("resx/play/soicuixuong1.png", 512, 128, 2, 1,TextureOptions.DEFAULT),// Soi cui 1
		new Image("resx/play/soicuixuong2.png", 512, 128, 2, 1,TextureOptions.DEFAULT),// Soi cui 2
		new Image("resx/play/soicuixuong3.png", 512, 128, 2, 1,TextureOptions.DEFAULT),// Soi cui 3
		new Image("resx/play/soibienhinh1.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// Soi bien hinh 1
		new Image("resx/play/soibienhinh2.png", 512, 128, 4, 1,TextureOptions.DEFAULT),// Soi bien hinh 2
		new Image("resx/play/sao1.png", 512, 64, 4, 1,TextureOptions.DEFAULT),// Sao 1
		new Image("resx/play/sao2.png", 512, 64, 4, 1,TextureOptions.DEFAULT),// Sao 2
		new Image("resx/play/sao3.png", 512, 64, 4, 1,TextureOptions.DEFAULT),// Sao 3
		new Image("resx/play/vong1.png", 256, 256, 1, 1,TextureOptions.DEFAULT),// Vong 1 
		new Image("resx/play/vong2.png", 256, 256, 1, 1,TextureOptions.DEFAULT),// Vong 2 
		new Image("resx/play/vong3.png", 256, 256, 1, 1,TextureOptions.DEFAULT),// Vong 3 
		new Image("resx/play/soi_roi_ho1.png", 1024, 128, 6, 1,TextureOptions.DEFAULT),// Soi roi ho 1 
		new Image("resx/play/soi_roi_ho2.png", 1024, 128, 6, 1,TextureOptions.DEFAULT),// Soi roi ho 2
		new Image("resx/play/soi_roi_ho3.png", 1024, 128, 6, 1,TextureOptions.DEFAULT),// Soi roi ho 3
		new Image("resx/play/soinhaycao1.png", 1024, 128, 10, 1,TextureOptions.DEFAULT),// Soi nhay cao 1
		new Image("resx/play/soinhaycaophai1.png", 1024, 128, 10, 1,TextureOptions.DEFAULT),// Soi nhay cao phai 1
		new Image("resx/play/soinhaycao2.png", 2048, 128, 10, 1,TextureOptions.DEFAULT),// Soi nhay cao 2
		new Image("resx/play/soinhaycaophai2.png", 2048, 128, 10, 1,TextureOptions.DEFAULT),// Soi nhay cao phai 2
		new Image("resx/play/soinhaycao3.png", 2048, 128, 10, 1,TextureOptions.DEFAULT),// Soi nhay cao 3
		new Image("resx/play/nhay.png", 128, 128, 1, 2,TextureOptions.DEFAULT),// Nhay
		new Image("resx/play/truot.png", 128, 128, 1, 2,TextureOptions.DEFAULT),// Truot

		// Screen view
		new Image("resx/menu/board.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//board
		new Image("resx/menu/qua_man.png", 512, 128, 1, 1,TextureOptions.DEFAULT),//qua_man
		new Image("resx/menu/tam_dung.png", 512, 128, 1, 1,TextureOptions.DEFAULT),//tam_dung (pause text)
		new Image("resx/menu/thang_cuoc.png", 512, 128, 1, 1,TextureOptions.DEFAULT),//thang cuoc
		new Image("resx/menu/thua_cuoc.png", 512, 128, 1, 1,TextureOptions.DEFAULT),//thua_cuoc
		new Image("resx/menu/thiet_lap.png", 512, 128, 1, 1,TextureOptions.DEFAULT),//thiet lap
		new Image("resx/menu/ky_luc.png", 512, 128, 1, 1,TextureOptions.DEFAULT),//ki luc (highscore text)		
		new Image("resx/guide/huong_dan.png", 512, 128, 1, 1,TextureOptions.DEFAULT),//huong dan
		new Image("resx/menu/gioi_thieu.png", 512, 128, 1, 1,TextureOptions.DEFAULT),//gioi thieu
		new Image("resx/play/tam_dung.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//tam dung
		
		new Image("resx/menu/vat_pham.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//vatpham
		new Image("resx/menu/van_can.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//van can
		new Image("resx/menu/nut1.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//nut1
		new Image("resx/menu/nut2.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//nut2
		
		new Image("resx/menu/choi_tiep.png", 256, 128, 1, 2,TextureOptions.DEFAULT),//choi_tiep
		new Image("resx/menu/menu.png", 256, 128, 1, 2,TextureOptions.DEFAULT),//menu_
		new Image("resx/menu/choi_lai.png", 256, 128, 1, 2,TextureOptions.DEFAULT),//choi_lai
		
		new Image("resx/menu/exit.png", 64, 128, 1, 2,TextureOptions.DEFAULT),//quit icon

		new Image("resx/menu/hs/textbox.png", 1024, 64, 1, 1,TextureOptions.DEFAULT),//textbox
	
		new Image("resx/menu/hs/ham_hoc.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//hamhoc
		new Image("resx/menu/hs/dao_tau.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//daotau
		new Image("resx/menu/hs/sieu_dao_tau.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//sieudaotau
		new Image("resx/menu/hs/dau_bep_dong.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//daubepdong
		new Image("resx/menu/hs/dau_bep_bac.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//daubepbac
		new Image("resx/menu/hs/dau_bep_vang.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//daubepvang
		new Image("resx/menu/hs/hiep_si_dong.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//hiepsidong
		new Image("resx/menu/hs/hiep_si_bac.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//hiepsibac
		new Image("resx/menu/hs/hiep_si_vang.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//hiepsivang

		new Image("resx/menu/hs/khoa_nhiem_vu.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//khoa_nhiem_vu

		new Image("resx/menu/hs/man_che.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//man_che
		new Image("resx/menu/hs/popup.png", 512, 512, 1, 1,TextureOptions.DEFAULT),//popup
		
		new Image("resx/menu/hs/hamhochoi.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//ham hoc
		new Image("resx/menu/hs/daotau.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//dao tau
		new Image("resx/menu/hs/sieudaotau.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//sieu dao tau
		new Image("resx/menu/hs/daubepdong.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//dau bep dong
		new Image("resx/menu/hs/daubepbac.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//dau bep bac
		new Image("resx/menu/hs/daubepvang.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//dau bep vang
		new Image("resx/menu/hs/hiepsidong.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//hiep si dong
		new Image("resx/menu/hs/hiepsibac.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//hiep si bac
		new Image("resx/menu/hs/hiepsivang.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//hiep si vang

		new Image("resx/menu/back.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//BACK
		
		// Khan do
		new Image("resx/play/khando/khan_do_1_trai.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//khan_do_1_trai
		new Image("resx/play/khando/khan_do_1_phai.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//khan_do_1_phai
		new Image("resx/play/khando/khan_do_2_trai.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//khan_do_2_trai
		new Image("resx/play/khando/khan_do_2_phai.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//khan_do_2_phai
		
		new Image("resx/play/cake_icon.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//cake_icon
		new Image("resx/play/ball_icon.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//ball_icon
		new Image("resx/play/coin_icon.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//coin_icon
		new Image("resx/play/pause.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//PAUSE
		
		new Image("resx/play/soichaytrai3.png", 1024, 256, 8, 1,TextureOptions.DEFAULT),//soi chay trai 3
		new Image("resx/play/soichayphai1.png", 1024, 128, 8, 1,TextureOptions.DEFAULT),//soi chay phai 1
		new Image("resx/play/soichayphai2.png", 1024, 128, 8, 1,TextureOptions.DEFAULT),//soi chay phai 2
		new Image("resx/play/soibayphai1.png", 512, 128, 3, 1,TextureOptions.DEFAULT),//soibayphai1
		new Image("resx/play/soibayphai2.png", 512, 128, 3, 1,TextureOptions.DEFAULT),//soibayphai2
		new Image("resx/play/soinhayphai1.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//soinhay phai 1
		new Image("resx/play/soinhayphai2.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//soi nhay phai 2
		new Image("resx/play/soicuiphai1.png", 256, 128, 2, 1,TextureOptions.DEFAULT),//soi cui phai 1
		new Image("resx/play/soicuiphai2.png", 256, 128, 2, 1,TextureOptions.DEFAULT),//soi cui phai 2
		new Image("resx/play/soi_roi_ho_phai1.png", 1024, 64, 6, 1,TextureOptions.DEFAULT),//soirohophai1
		new Image("resx/play/soi_roi_ho_phai2.png", 1024, 64, 6, 1,TextureOptions.DEFAULT),//soiroho phai 2
		//---khando-------
		new Image("resx/play/khando/khandonhay1.png", 1024, 256, 8, 1,TextureOptions.DEFAULT),//khandonhay 1 trai
		new Image("resx/play/khando/khandonhayphai1.png", 1024, 256, 8, 1,TextureOptions.DEFAULT),//khan do nhay_phai 1
		new Image("resx/play/khando/khandonhay2.png", 1024, 256, 8, 1,TextureOptions.DEFAULT),//khan do nhay 2
		new Image("resx/play/khando/khandonhayphai2.png", 1024, 256, 8, 1,TextureOptions.DEFAULT),//khan do nhay phai 2
		new Image("resx/play/khando/khandocuitrai1.png", 512, 256, 2, 1,TextureOptions.DEFAULT),//khan do cui trai 1
		new Image("resx/play/khando/khandocuiphai1.png", 512, 256, 2, 1,TextureOptions.DEFAULT),//khan do cui phai 1
		new Image("resx/play/khando/khandocuitrai2.png", 512, 256, 2, 1,TextureOptions.DEFAULT),//khan do cui trai 2
		new Image("resx/play/khando/khandocuiphai2.png", 512, 256, 2, 1,TextureOptions.DEFAULT),//khan do cui phai 2		
		
		//---nem 1	
		new Image("resx/play/khando/nem1/nguoi.png", 256, 256, 2, 1,TextureOptions.DEFAULT),//nguoi1
		new Image("resx/play/khando/nem1/tay1.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//tay11
		new Image("resx/play/khando/nem1/tay2.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//tay12
		new Image("resx/play/khando/nem1/tay3.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//tay13
		new Image("resx/play/khando/nem1/tay4.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//tay14
		//---nem2
		new Image("resx/play/khando/nem2/nguoi.png", 256, 256, 2, 1,TextureOptions.DEFAULT),//nguoi2
		new Image("resx/play/khando/nem2/tay1.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//tay21
		new Image("resx/play/khando/nem2/tay2.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//tay22
		new Image("resx/play/khando/nem2/tay3.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//tay23
		new Image("resx/play/khando/nem2/tay4.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//tay24
		new Image("resx/menu/mat_mau.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//mau
		new Image("resx/play/time.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//thoi gian
		new Image("resx/play/mang.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//mang
		
		new Image("resx/play/soibienhinhphai1.png", 1024, 128, 4, 1,TextureOptions.DEFAULT),//soi bien hinh phai 1
		new Image("resx/play/soibienhinhphai2.png", 1024, 128, 4, 1,TextureOptions.DEFAULT),//soi bien hinh phai 2

		new Image("resx/play/intro/bo_qua.png", 128, 256, 1, 2,TextureOptions.DEFAULT),// Boqua
		new Image("resx/play/intro/tiep_tuc.png", 128, 256, 1, 2,TextureOptions.DEFAULT),// Tieptuc
		new Image("resx/play/intro/s1.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),// Sence1
		new Image("resx/play/intro/s2.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),// Sence2
		new Image("resx/play/intro/s3.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),// Sence3
		new Image("resx/play/intro/s4.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),// Sence4
		new Image("resx/play/intro/s5.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),// Sence5
		new Image("resx/play/intro/man_che.png", 1024, 128, 1, 1,TextureOptions.DEFAULT),// Mancheintro

		// Chọn màn
		
		new Image("resx/menu/level/button_khoa_man.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//bgicon
		new Image("resx/menu/level/khoa_man.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//lockicon
		new Image("resx/menu/level/button_khoa_man2.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//bgicon2
		new Image("resx/menu/level/khoa_man2.png", 128, 256, 1, 2,TextureOptions.DEFAULT),//lockicon2
		
		new Image("resx/menu/level/l1.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//l1
		new Image("resx/menu/level/l2.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//l2
		new Image("resx/menu/level/l3.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//l3
		new Image("resx/menu/level/l4.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//l4
		new Image("resx/menu/level/l5.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//l5
		new Image("resx/menu/level/l6.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//l6
		new Image("resx/menu/level/l7.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//l7
		new Image("resx/menu/level/l8.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//l8
		new Image("resx/menu/level/l9.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//l9
		new Image("resx/menu/level/l10.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//l10
		new Image("resx/menu/level/chon_man.png", 256, 128, 1, 1,TextureOptions.DEFAULT),//bgtext
		new Image("resx/menu/button_tieptuc.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//button tiep tuc
		new Image("resx/menu/button_huongdan.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//button huong dan
		new Image("resx/menu/button_menu.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//button menu
		new Image("resx/menu/bMenu.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//bm
		new Image("resx/menu/tiep_tuc.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//bct
		new Image("resx/menu/bTieptuc.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//bct
		new Image("resx/play/item/banh.png", 512, 128, 4, 1,TextureOptions.DEFAULT),//banh
		new Image("resx/play/item/bom.png", 512, 128, 8, 1,TextureOptions.DEFAULT),//bom
		new Image("resx/play/item/dao.png", 512, 128, 8, 1,TextureOptions.DEFAULT),//dao
		new Image("resx/menu/bthanh_tich.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//bth
		new Image("resx/menu/bcua_hang.png", 512, 256, 1, 2,TextureOptions.DEFAULT),//bch
		new Image("resx/play/shop/dongho.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//shop
		new Image("resx/play/shop/namcham_aochoang.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//Nam Cham Ao Choang
		new Image("resx/play/shop/namcham_khien.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//Nam Cham Khien
		new Image("resx/play/shop/sieunamcham.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//Siue Nam Cham
		new Image("resx/play/shop/tien.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//tien
		new Image("resx/play/shop/bg.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//3k
		new Image("resx/play/shop/bg.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//5k
		new Image("resx/play/shop/bg.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//10k
		new Image("resx/play/shop/mua.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//mua
		new Image("resx/play/shop/thoat.png", 256, 128, 1, 2,TextureOptions.DEFAULT),//thoat
		new Image("resx/play/shop/bg.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//bg
		new Image("resx/play/shop/title.png", 256, 128, 1, 1,TextureOptions.DEFAULT),//title
		new Image("resx/play/eff_namcham.png", 1024, 256, 6, 1,TextureOptions.DEFAULT),//effnamcham
		new Image("resx/play/shop/level.png", 32, 32, 1, 1,TextureOptions.DEFAULT),//shopstar
		new Image("resx/play/thang.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//chien thang cuoc
		new Image("resx/play/shop/disable.png", 128, 128, 1, 2,TextureOptions.DEFAULT),//disable
		new Image("resx/menu/level/sao.png", 64, 64, 2, 1,TextureOptions.DEFAULT),//star
		
		// Tutorial
		new Image("resx/tutorial/popup.png", 512, 512, 1, 1,TextureOptions.DEFAULT),//popup
		new Image("resx/tutorial/banh.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//banh
		new Image("resx/tutorial/buicay.png", 128, 128, 1, 1,TextureOptions.DEFAULT),//bui cay
		new Image("resx/tutorial/thanhpho.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//thanh pho
		new Image("resx/tutorial/khurung.png", 512, 64, 1, 1,TextureOptions.DEFAULT),//khu rung
		new Image("resx/tutorial/bong.png", 64, 256, 1, 1,TextureOptions.DEFAULT),//bong
		new Image("resx/tutorial/tien.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//Tien
		new Image("resx/tutorial/popupden.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//popup den
		new Image("resx/tutorial/popuptrang.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//popup trang
		new Image("resx/tutorial/dongho.png", 64, 64, 1, 1,TextureOptions.DEFAULT),//dong ho
		
		// Guide
		new Image("resx/guide/canh1.png", 512, 512, 1, 1,TextureOptions.DEFAULT),//canh1
		new Image("resx/guide/canh2.png", 512, 512, 1, 1,TextureOptions.DEFAULT),//canh2
		new Image("resx/guide/canh3.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//canh3
		new Image("resx/guide/canh4.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//canh4
		new Image("resx/menu/sao.png", 128, 128, 2, 1,TextureOptions.DEFAULT),//sao
		new Image("resx/bgload.png", 1024, 512, 1, 1,TextureOptions.DEFAULT),//load
		new Image("resx/load.png", 1024, 64, 1, 1,TextureOptions.DEFAULT),//load
	};
	/** All not used texture on memory when loading at first time */
	public static int[] splashArrayImages = new int[] {
		SPLASH,
	};
	// loading
	public static int[] loadArrays1 = new int[] {	
		XEM_THONG_TIN_SP,
		THOAT_KHOI_CANH_DONG,
		THOAT_KHOI_RUNG,	
		AN_1000_BANH,
		AN_500_BANH,
		AN_200_BANH,
		CUU_100_BONG,
		CUU_150_BONG,
		CUU_50_BONG,
		
		TROI,
		RUNG_SAU,	
		NEN_RUNG,
		CAY1,
		CAY2,
		SOI_BAY_1,
		SOI_BAY_2,
		SOI_BAY_3,
		SOI_CHAY_1,
		SOI_CHAY_2,
		SOI_CHAY_3,
		SOI_CUI_1,
		SOI_CUI_2,
		SOI_CUI_3,
		SOI_NGA_1,
		SOI_NGA_2,
		SOI_NGA_3,
		SOI_NHAY_1,
		SOI_NHAY_2,
		SOI_NHAY_3,
		SAO_1,
		SAO_2,
		SAO_3,
		VONG_1,
		VONG_2,
		VONG_3,
		SOI_BIEN_HINH_1,
		SOI_BIEN_HINH_2,
			
		// Nhom menu 1
		HO,
		TIEN,
		TIEN_BAY,
		TIEN_BI_AN,
		BUI,
		BUI_VA_CHAM,
		NHAY,
		TRUOT,
		BANH,
		BANH_AN,
		AO_SIEU_NHAN,
		AO_SIEU_NHAN_AN,
		GIAP,
		GIAP_AN,
		DONG_HO,
		DONG_HO_AN,
		CHIM,
		CHIM_DAU,
		BONG,
		BONG_BAY,
		BU_NHIN,
		BU_NHIN_DAU,
		ROM,
		ROM_VA_CHAM,
		
		// Nhom menu 2
		HO_ROI,
		NHIM_DAU,
		NHIM,
		NHIM_LAN,
		THO_SAN,
		THO_SAN_TAN_CONG,
		SOI_ROI_HO1,
		SOI_ROI_HO2,
		SOI_ROI_HO3,
		
		// Nhom menu 3
		DUONG_DI,
		VI_TRI,
		KHAN_DO_TRAI_1,		
		KHAN_DO_TRAI_2,	
		CAKE_ICON,
		BALL_ICON,	
		COIN_ICON,
		PAUSE_,
		KHAN_DO_CUI_TRAI1,
		KHAN_DO_CUI_TRAI2,
		TIME,
		MANG,
		NGUOI1,
		NGUOI2,
		TAY1_1,
		TAY1_2,
		TAY1_3,
		TAY1_4,
		TAY2_1,
		TAY2_2,
		TAY2_3,
		TAY2_4,	
		// Tutorial
		I_BANH,
		I_BOM,
		I_DAO,
		SOI_NHAY_CAO1,
		SOI_NHAY_CAO2,
		SOI_NHAY_CAO3,
		KHAN_DO_NHAY_CAO1,	
		KHAN_DO_NHAY_CAO2,
		EFF_NAMCHAM,
		T_BALL,
		T_CAKE,
		T_FOREST,
		T_HOUSE,
		T_MONEY,
		T_POPUP,
		T_TREE,
		T_POPUPDEN,
		T_POPUPTRANG,
		T_DONGHO,
		MAY,
	};
	//menu
	public static int[] loadArrays2 = new int[] {
		XEM_THONG_TIN_SP,
		THOAT_KHOI_CANH_DONG,
		THOAT_KHOI_RUNG,	
		AN_1000_BANH,
		AN_500_BANH,
		AN_200_BANH,
		CUU_100_BONG,
		CUU_150_BONG,
		CUU_50_BONG,
		SOI_BAY_1,
		SOI_BAY_2,
		SOI_BAY_3,
		SOI_CHAY_1,
		SOI_CHAY_2,
		SOI_CHAY_3,
		SOI_CUI_1,
		SOI_CUI_2,
		SOI_CUI_3,
		SOI_NGA_1,
		SOI_NGA_2,
		SOI_NGA_3,
		SOI_NHAY_1,
		SOI_NHAY_2,
		SOI_NHAY_3,
		SAO_1,
		SAO_2,
		SAO_3,
		VONG_1,
		VONG_2,
		VONG_3,
		SOI_BIEN_HINH_1,
		SOI_BIEN_HINH_2,
			
		// Nhom menu 1
		HO,
		TIEN,
		TIEN_BAY,
		TIEN_BI_AN,
		BUI,
		BUI_VA_CHAM,
		NHAY,
		TRUOT,
		BANH,
		BANH_AN,
		AO_SIEU_NHAN,
		AO_SIEU_NHAN_AN,
		GIAP,
		GIAP_AN,
		DONG_HO,
		DONG_HO_AN,
		CHIM,
		CHIM_DAU,
		BONG,
		BONG_BAY,
		BU_NHIN,
		BU_NHIN_DAU,
		ROM,
		ROM_VA_CHAM,
		
		// Nhom menu 2
		HO_ROI,
		NHIM_DAU,
		NHIM,
		NHIM_LAN,
		THO_SAN,
		THO_SAN_TAN_CONG,
		SOI_ROI_HO1,
		SOI_ROI_HO2,
		SOI_ROI_HO3,
		
		// Nhom menu 3
		DUONG_DI,
		VI_TRI,
		KHAN_DO_TRAI_1,	
		KHAN_DO_TRAI_2,
		CAKE_ICON,
		BALL_ICON,
		COIN_ICON,
		PAUSE_,
		KHAN_DO_CUI_TRAI1,
		KHAN_DO_CUI_TRAI2,
		TIME,
		TROI,
		CANH_DONG,
		MAY,
		CHUONG_BO,
		NGUOI1,
		NGUOI2,
		TAY1_1,
		TAY1_2,
		TAY1_3,
		TAY1_4,
		TAY2_1,
		TAY2_2,
		TAY2_3,
		TAY2_4,
		// Tutorial
		I_BANH,
		I_BOM,
		I_DAO,
		SOI_NHAY_CAO1,
		SOI_NHAY_CAO2,
		SOI_NHAY_CAO3,
		KHAN_DO_NHAY_CAO1,	
		KHAN_DO_NHAY_CAO2,
		EFF_NAMCHAM,
	};
	/**
	 * An empty list: loadArrayTexture and unloadArrayTexture loop zero times over it, so passing
	 * it loads and unloads nothing.
	 */
	public static int[] gameArrays = new int[] {

	};
	/**
	 * MENU_BOARD is named here and by endLevel, pauseArray, aboutArray, guideArray,
	 * highScoreArray, selectLevels, gameOverArray, victoryArray and shop, so unloading any one of
	 * these lists also drops it for the others until a later loadImg rebuilds it.
	 */
	public static int[] setting = new int[] {
		REFRESH,		
		ABOUT,
		SOUND_ON_OF,
		MENU_BOARD,		
		BACK,
	};
	/**
	 * Also empty, with the same zero-iteration result as gameArrays.
	 */
	public static int[] gameArray2 = new int[] {

	};
	/**
	 * endLevel, gameOverArray and victoryArray share MENU_BOARD, MENU_, POPUP and SAO; they differ
	 * by QUA_MAN with CHOI_TIEP here, THUA_CUOC with CHOI_LAI in gameOverArray, and THANG_CUOC
	 * with CHOI_LAI in victoryArray. Order within a list only sets the order in which textures are
	 * built.
	 */
	public static int[] endLevel=new int[] {
			MENU_BOARD,
			QUA_MAN,
			CHOI_TIEP,
			MENU_,
			POPUP,
			SAO,
	};
	/**
	 * Only TAM_DUNG and the three BUTTON_ IDs are unique to this list; MENU_BOARD may already be
	 * loaded by another screen list and is then skipped.
	 */
	public static int[] pauseArray = new int[] {
		MENU_BOARD,
		TAM_DUNG,
		BUTTON_HUONGDAN,
		BUTTON_TIEPTUC,
		BUTTON_MENU,
	};
	//giới thiệu
	public static int[] aboutArray = new int[] {
		MENU_BOARD,
		GIOI_THIEU,
		BACK,
	};
	//hướng dẫn
	public static int[] guideArray = new int[] {
		MENU_BOARD,
		HUONG_DAN,
		BACK,
		H_CANH1,H_CANH2,H_CANH3,H_CANH4,
	};
	//kỉ lục
	public static int[] highScoreArray = new int[] {
		BACK,
		MENU_BOARD,
		KY_LUC,
		TEXTBOX,
		
		XEM_THONG_TIN_SP,
		THOAT_KHOI_CANH_DONG,
		THOAT_KHOI_RUNG,
		AN_1000_BANH,
		AN_500_BANH,
		AN_200_BANH,
		CUU_100_BONG,
		CUU_150_BONG,
		CUU_50_BONG,		
		KHOA_NHIEM_VU,
		
		HIDEN_POP,
		POPUP,
		
		TITLE_AN_1000_BANH,
		TITLE_AN_200_BANH,
		TITLE_AN_500_BANH,
		TITLE_CUU_100_BONG,
		TITLE_CUU_150_BONG,
		TITLE_CUU_50_BONG,
		TITLE_THOAT_KHOI_CANH_DONG,
		TITLE_THOAT_KHOI_RUNG,
		TITLE_XEM_THONG_TIN,
		
		QUIT_ICON,		
	};
	//selecting level
	public static int[] selectLevels = new int[] {
		BG_ICON,
		L1,
		L2,
		L3,
		L4,
		L5,
		L6,
		L7,
		L8,
		L9,
		L10,
		LOCK_ICON,
		MENU_BOARD,
		BACK,
		TITLE_CHON_MAN,
		BTHANH_TICH,
		BCUA_HANG,
		BG_ICON2,
		LOCK_ICON2,
		SHOP_SAO,		
	};
	//menu
	public static int[] menuArrayImages = new int[] {	
		MENU_BACKGROUND,
		QUIT_ICON,
		SETTING,
		NEW_GAME,
		HIGHSCORE,
	};
	public static int[] gameOverArray = new int[] {	
	
		MENU_BOARD,
		CHOI_LAI,
		POPUP,
		THUA_CUOC,
		MENU_,
		SAO,
	};
	public static int[] victoryArray = new int[] {
		THANG_CUOC,
		CHOI_LAI,
		MENU_BOARD,
		MENU_,
		SAO,
		POPUP,
	};
	/**
	 * Holds SPL (1); SPLASH (0) is in splashArrayImages instead.
	 */
	public static int[] splashArray = new int[] {		
		SPL,			
	};
	/**
	 * TIEP_TUC is also named by the shop list, so unloading intro drops it for the shop too.
	 */
	public static int[] intro = new int[] {		
		BO_QUA,
		TIEP_TUC,
		SENCE1,
		SENCE2,
		SENCE3,
		SENCE4,
		SENCE5,	
		MAN_CHE,
	};
	//shop
		public static int[] shop = new int[] {		
			POPUP,	
			MENU_BOARD,
			SHOP_BG, //bg cac loai vat pham
			SHOP_DONGHO, //icon dong ho
			SHOP_MUA, //icon mua
			SHOP_NAMCHAMAO ,//icon nc banh
			SHOP_NAMCHAMKHIEN, //icon nam cham
			SHOP_SIEUNAMCHAM,//icon sieu nam cham
			SHOP_TIEN, //mua tien
			BACK, //nut thoat
			SHOP_TITLE, //tittle
			SHOP_3K, //3k
			SHOP_5K, //5k
			SHOP_10K, //10k
			HIDEN_POP,
			SHOP_STAR,
			COIN_ICON,
			SHOP_KO_MUA,
			TIEP_TUC,
			SHOP_SAO,
			};
	
	
	/** The total image for menu */
	public static final int MAX_IMG_MENU = resImage.length;

	/** Load all images first */
	public void loadAllImages(Context context) {
		// Walks the whole table in ID order, 0 up to resImage.length - 1, using the caller's
		// context for assets rather than the scene's base context that loadImg uses.
		for (int i = 0; i < resImage.length; i++) {
			// A no-op for entries already loaded, since load checks its own texture first.
			resImage[i].load(context);
			// Unlike loadImg, this runs for every entry, including ones that were already loaded,
			// so an existing texture is passed to the TextureManager again.
			gameView.getEngine().getTextureManager()
					.loadTexture(resImage[i].texture);
		}
	}
	/** Load an array is images */
	public void loadArrayTexture(int[] listImg) {
		// IDs are loaded in list order; an ID repeated in the list or already loaded by an earlier
		// list costs only the null check in loadImg.
		for (int i = 0; i < listImg.length; i++) {
			loadImg(listImg[i]);
		}
	}
	/** Load only a image on the memory */
	public void loadImg(int idImage) {
		// The null texture is the only loaded flag, so an image loaded here or by loadAllImages is
		// skipped. For example after endLevel is loaded, loading pauseArray skips MENU_BOARD and
		// builds only TAM_DUNG and the three BUTTON_ entries.
		if (resImage[idImage].texture == null) {
			// Builds the Texture and its region with the scene's base context as the asset source.
			resImage[idImage].load(gameView.getBaseContext());
			// The region refers to this texture, so it only becomes drawable once the engine's
			// TextureManager has been handed the texture to load.
			gameView.getEngine().getTextureManager()
					.loadTexture(resImage[idImage].texture);
		}
	}
	/** Unload an array is images */
	public void unloadArrayTexture(int[] listImg) {
		// Every ID in the list is dropped, including ones another list still names; for example
		// unloading setting also drops MENU_BOARD and BACK for aboutArray, and their next loadImg
		// rebuilds them from the asset.
		for (int i = 0; i < listImg.length; i++) {
			unloadImg(listImg[i]);
		}
	}
	/** Unload only a image on the memory */
	public void unloadImg(int idImage) {
		// Passes the current texture to the TextureManager first, while the field still holds it;
		// clearing the fields before this call would hand the manager null instead.
		gameView.getEngine().getTextureManager()
				.unloadTexture(resImage[idImage].texture);
		// Clearing the fields resets the not-loaded flag, so the getters return null and the next
		// loadImg for this ID builds a new Texture.
		resImage[idImage].unload();
	}
}
