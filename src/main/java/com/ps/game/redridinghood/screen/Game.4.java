package com.ps.game.redridinghood.screen;

import android.os.HandlerThread;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.object.Bird;
import com.ps.game.redridinghood.object.Boom;
import com.ps.game.redridinghood.object.Buble;
import com.ps.game.redridinghood.object.Bush;
import com.ps.game.redridinghood.object.Cake;
import com.ps.game.redridinghood.object.Dummy;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.Hole;
import com.ps.game.redridinghood.object.Hunter;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Item;
import com.ps.game.redridinghood.object.Money;
import com.ps.game.redridinghood.object.Porcupine;
import com.ps.game.redridinghood.object.base.AnimatedBaseObject;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.QChangeableText;
import com.ps.game.redridinghood.object.resource.helper.QText;
import com.ps.game.redridinghood.util.BgItem;
import com.ps.game.redridinghood.util.TiledButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

/**
 * Game screen. All of its state is static, so it is shared by every instance and outlives a single
 * run. init() resets flags and counters, empties every pool and rebuilds the HUD for the current
 * level.
 */
public class Game extends BaseScreen implements IObjectConstant {
	/* Muc tieu so luong banh tao ra */
	public static int goalCounter = 0;
	/**
	 * Reset to 0 together with goalCounter on every init().
	 */
	public static int goalCurrentFrame = 0;
	/* Thanh duong di */
	private static Sprite roadBar;
	/* vi tri hien tai cua nhan vat tren thanh hien thi duong di */
	private static Sprite position;
	/**
	 * up and down are built inside blocks that swallow NullPointerException. If building one
	 * throws, the field keeps its earlier button, or null on the first run.
	 */
	private static TiledButton up, down, pause;
	/* Trang thai chien thang va game over */
	public static boolean isDoneMisson = false;
	public static boolean isVictory = false;
	public static boolean isGameOver = false;
	public static boolean isPause = false;

	/**
	 * Set to 10 in init(). Background layers scroll at fractions of it: 10/3 ≈ 3.33, 10/2 = 5, or
	 * the full 10.
	 */
	private static float bgVeloc;
	/*add background*/
	public static ArrayList<BgItem> list;
	
	/**
	 * Holds Cake objects, like cakeList. It is emptied the same way on init().
	 */
	private static HashSet<Cake> lostList;
	private static HashSet<Hole> holeList;
	private static HashSet<Porcupine> porList;
	private static HashSet<Money> moneyList;
	private static HashSet<Cake> cakeList;
	private static HashSet<Bird> birdList;
	private static HashSet<Boom> boomList;
	private static HashSet<Grow> growList;
	private static HashSet<Hunter> hunterList;
	private static HashSet<Dummy> dummyList;
	private static HashSet<Bush> bushList;
	private static HashSet<Buble> bubList;
	private static HashSet<Item> itemList;

	// this list will be used as new resource
	private static HashSet<Money> moneyListTemp;
	/**
	 * The Back pools are filled with a third constructor argument of 11 and the Forward pools with
	 * 8. Money and Cake mix both values in one set.
	 */
	private static HashSet<Cake> cakeListTemp;
	private static HashSet<Bird> birdListTempBack;
	private static HashSet<Bird> birdListTempForward;
	private static HashSet<Porcupine> porListTempBack;
	private static HashSet<Porcupine> porListTempForward;
	private static HashSet<Hunter> hunterListTempBack;
	private static HashSet<Hunter> hunterListTempForward;
	private static HashSet<Boom> boomListTemp;
	private static HashSet<Buble> bubListTemp;
	private static HashSet<Item> itemListTemp;

	
	/**
	 * On re-init both lists are emptied from the front. Only Dummy, Grow, Bush and Hole entries
	 * get their three vertex buffers unloaded; other types are just dropped from the list.
	 */
	public static ArrayList<AnimatedBaseObject> backListObject;
	public static ArrayList<AnimatedBaseObject> forwardListObject;
	
	/**
	 * init() sets this to 1, so the 3 only holds before the first init().
	 */
	private static int blood = 3;
	private static QChangeableText scoreText, coinText, cakeText, ballText, clockText;
	private static Sprite coinIcon, cakeIcon, ballIcon, clockIcon;
	/**
	 * These texts and the sprites below are built only when level is 1.
	 */
	public static String upText="    Touch here to jump.";
	public static String downText="    Touch here to slide.";
	public static String banhText="Bread to make a larger.";
	public static String cayText="Avoid the obstacles on the way.\nWhen collide you lose cake.";
	public static String houseText=" \n Run away from the city. Note your time.";
	public static String bongText="Rescue the balloons on the way.";
	public static String tienText="Collect money to upgrade the backend utensils \nescape..";
	public static String thaydoiText="When you larger Little Red. She will fear you. Catch Little Red running in the forest.";
	public static QText touchMessg,downMessg,banhMessg,cayMessg,tpMessg,bongMessg,tienMessg,tranformMessg;
	public static Sprite bgTutorial,black,white,khurung,cay,thanhpho,bong,tien,banh,dongHo;
	public static int tutorialTimer = 0;
	/**
	 * Set to 150 in init() before calculateTime() runs.
	 */
	private static int clock;//Dodai man choi
	
	/**
	 * Both are set to the same System.currentTimeMillis() value in init(), so the elapsed mission
	 * time starts at 0.
	 */
	private static long startMissionClock, currentMissionClock;
	/**
	 * Chooses the background set in init(): 1–4, 5, 6–9 or 10. Any other value adds no layers.
	 * Level 1 also builds the tutorial sprites.
	 */
	private static int level = 1;
	/**
	 * state 1 means hidden and idle. In state 2 the icon is shown and drops 15 px per update().
	 * Once y reaches 480 it returns to state 1 and is hidden again. Starting at y 4, that takes 32
	 * updates (4 + 32·15 = 484).
	 */
	private static class Medal {
		int state = 1;
		AnimatedSprite icon;
		public Medal(int type){
			icon = new AnimatedSprite(90, 4, CRes.getTiledTextureRegion(type));
			icon.setVisible(false);
		}
		public void update(){
			if(state == 2){
				icon.setVisible(true);
				icon.setPosition(icon.getX(), icon.getY() + 15);
				if(icon.getY() >= 480){
					state = 1;
					icon.setVisible(false);
				}
			}
		}
	}
	/**
	 * Nine medals whose tiled regions are consecutive CRes ids.
	 */
	private static Medal[] medal;
	// Resets the game state, recycles the object pools and builds the scene for the current level.
	public void init() {
		isDoneMisson = false;
		isPause = false;
		isGameOver = false;
		isVictory = false;
		bgVeloc = 10;
		medal = new Medal[9];
		// Medal i uses region id CRes.XEM_THONG_TIN_SP + i, so the nine ids after it must all be
		// tiled regions.
		for(int i = 0, type = CRes.XEM_THONG_TIN_SP; i < 9; i++, type++){
			medal[i] = new Medal(type);
		}
		goalCounter = 0;
		goalCurrentFrame = 0;
		try{
			up = new TiledButton(0, 0, 0, CRes.getTiledTextureRegion(CRes.NHAY), 260, 480);
		}catch(NullPointerException ex){
			
		}
		try{
			down = new TiledButton(1, 530, 0, CRes.getTiledTextureRegion(CRes.TRUOT), 260, 480);
		}catch(NullPointerException ex){
			
		}
		// Not wrapped like up and down, so a failure here leaves init().
		pause = new TiledButton(2, 0, 0.0f, CRes.getTiledTextureRegion(CRes.PAUSE_),null);
		if(list == null)
			list = new ArrayList<BgItem>();
		else{
			// removing index 0 each time empties the whole list
			for(int i = 0; i < list.size();){
				BgItem b = list.remove(i);
				b.release(bScreen);
				b.unLoad();
			}
		}
		switch(level){
		case 1:
		case 2:
		case 3:
		case 4:{
			// Forest levels. Sky and ground move at 10/3, the CAY1 trees at 10 and the CAY2 trees
			// at 5.
			BgItem troi = new BgItem(-800, 0, CRes.getTextureRegion(CRes.TROI), bgVeloc/3, 0);
			BgItem nenRung = new BgItem(-800, 132, CRes.getTextureRegion(CRes.NEN_RUNG), bgVeloc/3, 1);
			BgItem cay1 = new BgItem(-800, 0, CRes.getTextureRegion(CRes.CAY1), bgVeloc, 3);
			BgItem cay2 = new BgItem(-800, 0, CRes.getTextureRegion(CRes.CAY2), bgVeloc/2, 2);
			list.add(troi);
			list.add(nenRung);
			list.add(cay1);
			list.add(cay2);
		}break;
		case 5:{
			BgItem troi = new BgItem(-800, 0, CRes.getTextureRegion(CRes.TROI), bgVeloc/3, 0);
			BgItem nenRung = new BgItem(-800, 132, CRes.getTextureRegion(CRes.NEN_RUNG), bgVeloc/2, 1);
			// Unlike the other layers, this one starts at x 0 instead of -800.
			BgItem rungSau = new BgItem(0, 0, CRes.getTextureRegion(CRes.RUNG_SAU), bgVeloc, 2);
			BgItem may = new BgItem(-800, 100, CRes.getTextureRegion(CRes.CAY1), bgVeloc/3, 1);
			list.add(troi);
			list.add(nenRung);
			list.add(may);
			list.add(rungSau);
		}break;
		case 6:
		case 7:
		case 8:
		case 9:{
			BgItem troi = new BgItem(-800, 0, CRes.getTextureRegion(CRes.TROI), bgVeloc/3, 0);
			BgItem canhDong = new BgItem(-800, 0, CRes.getTextureRegion(CRes.CANH_DONG), bgVeloc, 0);
			BgItem may = new BgItem(-800, 0, CRes.getTextureRegion(CRes.MAY), bgVeloc/2, 3);
			list.add(troi);
			list.add(canhDong);
			list.add(may);
		}break;
		case 10:{
			// Level 10: sky, CHUONG_BO and field are given speed 0. Only the MAY layer moves, at
			// 5.
			BgItem troi = new BgItem(-800, 0, CRes.getTextureRegion(CRes.TROI), 0, 0);
			BgItem chuongBo = new BgItem(-800, 0, CRes.getTextureRegion(CRes.CHUONG_BO), 0, 2);
			BgItem canhDong = new BgItem(-800, 132, CRes.getTextureRegion(CRes.CANH_DONG), 0, 1);
			BgItem may = new BgItem(-800, 0, CRes.getTextureRegion(CRes.MAY), bgVeloc/2, 1);
			list.add(troi);
			list.add(chuongBo);
			list.add(canhDong);
			list.add(may);
		}break;
		}
		// Centred on an 800 px width and bottom-aligned to 480 with 5 px hanging below. With a
		// 600×40 region: x = (800 − 600) / 2 = 100, y = 480 − 40 + 5 = 445.
		roadBar = new Sprite((800.0f - CRes.getTextureRegion(CRes.DUONG_DI).getWidth()) / 2.0f,
				480.0f - CRes.getTextureRegion(CRes.DUONG_DI).getHeight() + 5.0f, CRes.getTextureRegion(CRes.DUONG_DI));
		// The marker's right edge sits 31 + 411 = 442 px right of the bar's left edge, and its top
		// is 23 px below the bar's top.
		position = new Sprite(roadBar.getX() + 31 + 411 - CRes.getTextureRegion(CRes.VI_TRI).getWidth(), roadBar.getY() + 23, CRes.getTextureRegion(CRes.VI_TRI));
		
		// Pool pattern used below: create the set on the first init(). On later ones, unload each
		// object, release it from the scene and drop it through the iterator. Removing through the
		// iterator keeps the loop from throwing ConcurrentModificationException.
		if(moneyList == null){
			moneyList = new HashSet<Money>();
		}else{
			Iterator<Money> set = moneyList.iterator();
			while(set.hasNext()){
				Money m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(cakeList == null){
			cakeList = new HashSet<Cake>();
		}else{
			Iterator<Cake> set = cakeList.iterator();
			while(set.hasNext()){
				Cake m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(birdList == null){
			birdList = new HashSet<Bird>();
		}else{
			Iterator<Bird> set = birdList.iterator();
			while(set.hasNext()){
				Bird m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(dummyList == null){
			dummyList = new HashSet<Dummy>();
		}else{
			Iterator<Dummy> set = dummyList.iterator();
			while(set.hasNext()){
				Dummy m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(holeList == null){
			holeList = new HashSet<Hole>();
		}else{
			Iterator<Hole> set = holeList.iterator();
			while(set.hasNext()){
				Hole m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(itemList == null){
			itemList = new HashSet<Item>();
		}else{
			Iterator<Item> set = itemList.iterator();
			while(set.hasNext()){
				Item m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(porList == null){
			porList = new HashSet<Porcupine>();
		}else{
			Iterator<Porcupine> set = porList.iterator();
			while(set.hasNext()){
				Porcupine m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(bubList == null){
			bubList = new HashSet<Buble>();
		}else{
			Iterator<Buble> set = bubList.iterator();
			while(set.hasNext()){
				Buble m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(hunterList == null){
			hunterList = new HashSet<Hunter>();
		}else{
			Iterator<Hunter> set = hunterList.iterator();
			while(set.hasNext()){
				Hunter m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(bushList == null){
			bushList = new HashSet<Bush>();
		}else{
			Iterator<Bush> set = bushList.iterator();
			while(set.hasNext()){
				Bush m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(growList == null){
			growList = new HashSet<Grow>();
		}else{
			Iterator<Grow> set = growList.iterator();
			while(set.hasNext()){
				Grow m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(lostList == null){
			lostList = new HashSet<Cake>();
		}else{
			Iterator<Cake> set = lostList.iterator();
			while(set.hasNext()){
				Cake m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(boomList == null){
			boomList = new HashSet<Boom>();
		}else{
			Iterator<Boom> set = boomList.iterator();
			while(set.hasNext()){
				Boom m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(moneyListTemp == null){
			moneyListTemp = new HashSet<Money>();
		}else{
			Iterator<Money> set = moneyListTemp.iterator();
			while(set.hasNext()){
				Money m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		// The set was just created or emptied, so this adds 20 hidden coins at z 10: ten with
		// argument 11 and ten with 8.
		if(moneyListTemp.size() < 15){
			for(int i = 0; i < 10; i++){
				Money m = new Money(0, 0, 11);
				m.addToScene(bScreen, 10);
				m.setVisible(false);
				moneyListTemp.add(m);
				
				m = new Money(0, 0, 8);
				m.addToScene(bScreen, 10);
				moneyListTemp.add(m);
				m.setVisible(false);
			}
		}
		if(cakeListTemp == null){
			cakeListTemp = new HashSet<Cake>();
		}else{
			Iterator<Cake> set = cakeListTemp.iterator();
			while(set.hasNext()){
				Cake m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		// Same fill as the coins: 20 hidden cakes, ten of each argument.
		if(cakeListTemp.size() < 15){
			for(int i = 0; i < 10; i++){
				Cake c = new Cake(0, 0, 11);
				c.addToScene(bScreen, 10);
				cakeListTemp.add(c);
				c.setVisible(false);
				
				c = new Cake(0, 0, 8);
				c.addToScene(bScreen, 10);
				cakeListTemp.add(c);
				c.setVisible(false);
			}
		}
		if(birdListTempBack == null){
			birdListTempBack = new HashSet<Bird>();
		}else{
			Iterator<Bird> set = birdListTempBack.iterator();
			while(set.hasNext()){
				Bird m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		// Fills 10 hidden back birds.
		if(birdListTempBack.size() < 3){
			for(int i = 0; i < 10; i++){
				Bird m = new Bird(0, 0, 11);
				m.addToScene(bScreen, 10);
				birdListTempBack.add(m);
				m.setVisible(false);
			}
		}
		if(birdListTempForward == null){
			birdListTempForward = new HashSet<Bird>();
		}else{
			Iterator<Bird> set = birdListTempForward.iterator();
			while(set.hasNext()){
				Bird m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		// Fills 10 hidden forward birds.
		if(birdListTempForward.size() < 3){
			for(int i = 0; i < 10; i++){
				Bird b = new Bird(0, 0, 8);
				birdListTempForward.add(b);
				b.addToScene(bScreen, 10);
				b.setVisible(false);
			}
		}
		if(itemListTemp == null){
			itemListTemp = new HashSet<Item>();
		}else{
			Iterator<Item> set = itemListTemp.iterator();
			while(set.hasNext()){
				Item m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		// Eight rounds of three kinds (1, 3, 2) give 24 hidden items, all with argument 11.
		if(itemListTemp.size() < 9){
			for(int i = 0; i < 8; i++){
				Item it = new Item(0, 0, 1, 11);
				itemListTemp.add(it);
				it.setVisible(false);
				it.addToScene(bScreen, 10);
				
				it = new Item(0, 0, 3, 11);
				itemListTemp.add(it);
				it.addToScene(bScreen, 10);
				it.setVisible(false);
				
				it = new Item(0, 0, 2, 11);
				itemListTemp.add(it);
				it.addToScene(bScreen, 10);
				it.setVisible(false);
			}
		}
		if(porListTempBack == null){
			porListTempBack = new HashSet<Porcupine>();
		}else{
			Iterator<Porcupine> set = porListTempBack.iterator();
			while(set.hasNext()){
				Porcupine m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		// 10 hidden porcupines per direction, here and below.
		if(porListTempBack.size() < 4){
			for(int i = 0; i < 10; i++){
				Porcupine p = new Porcupine(0, 0, 11);
				porListTempBack.add(p);
				p.addToScene(bScreen, 10);
				p.setVisible(false);
			}
		}
		if(porListTempForward == null){
			porListTempForward = new HashSet<Porcupine>();
		}else{
			Iterator<Porcupine> set = porListTempForward.iterator();
			while(set.hasNext()){
				Porcupine m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(porListTempForward.size() < 4){
			for(int i = 0; i < 10; i++){
				Porcupine p = new Porcupine(0, 0, 8);
				porListTempForward.add(p);
				p.addToScene(bScreen, 10);
				p.setVisible(false);
			}
		}
		if(hunterListTempBack == null){
			hunterListTempBack = new HashSet<Hunter>();
		}else{
			Iterator<Hunter> set = hunterListTempBack.iterator();
			while(set.hasNext()){
				Hunter m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		// 10 hidden hunters per direction, here and below.
		if(hunterListTempBack.size() < 4){
			for(int i = 0; i < 10; i++){
				Hunter t = new Hunter(0, 0, 11);
				hunterListTempBack.add(t);
				t.addToScene(bScreen, 10);
				t.setVisible(false);
			}
		}
		if(hunterListTempForward == null){
			hunterListTempForward = new HashSet<Hunter>();
		}else{
			Iterator<Hunter> set = hunterListTempForward.iterator();
			while(set.hasNext()){
				Hunter m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(hunterListTempForward.size() < 4){
			for(int i = 0; i < 10; i++){
				Hunter t = new Hunter(0, 0, 8);
				hunterListTempForward.add(t);
				t.addToScene(bScreen, 10);
				t.setVisible(false);
			}
		}
		// The Boom pool is only emptied here. Nothing is pre-created for it.
		if(boomListTemp == null){
			boomListTemp = new HashSet<Boom>();
		}else{
			Iterator<Boom> set = boomListTemp.iterator();
			while(set.hasNext()){
				Boom m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		if(bubListTemp == null){
			bubListTemp = new HashSet<Buble>();
		}else{
			Iterator<Buble> set = bubListTemp.iterator();
			while(set.hasNext()){
				Buble m = set.next();
				m.unLoad();
				m.release(screenManager.getBaseScene(), bScreen);
				set.remove();
			}
		}
		// Fills 10 hidden bubbles.
		if(bubListTemp.size() < 5){
			for(int i = 0; i < 10; i++){
				Buble b = new Buble(0, 0, 11);
				bubListTemp.add(b);
				b.addToScene(bScreen, 10);
				b.setVisible(false);
			}
		}
		if(backListObject == null){
			backListObject = new ArrayList<AnimatedBaseObject>();
		}else{
			// Removing index 0 until the list is empty clears it whatever its size.
			while(!backListObject.isEmpty()){
				AnimatedBaseObject obj = backListObject.remove(0);
				if(obj instanceof Dummy){
					Dummy d = (Dummy)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getNormalAnimated().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getRotatedAnimated().getVertexBuffer());
				}else if(obj instanceof Grow){
					Grow g = (Grow)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getNormalAnimatedSpriteExtend().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getPainAnimatedSpriteExtend().getVertexBuffer());
				}else if(obj instanceof Bush){
					Bush b = (Bush)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getNormalAnimatedSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getCollideAnimatedSprite().getVertexBuffer());
				}else if(obj instanceof Hole){
					Hole h = (Hole)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getNormalAnimatedSpriteExtend().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getPainAnimatedSpriteExtend().getVertexBuffer());
				}
			}
		}
		if(forwardListObject == null){
			forwardListObject = new ArrayList<AnimatedBaseObject>();
		}else{
			while(!forwardListObject.isEmpty()){
				AnimatedBaseObject obj = forwardListObject.remove(0);
				if(obj instanceof Dummy){
					Dummy d = (Dummy)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getNormalAnimated().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(d.getRotatedAnimated().getVertexBuffer());
				}else if(obj instanceof Grow){
					Grow g = (Grow)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getNormalAnimatedSpriteExtend().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(g.getPainAnimatedSpriteExtend().getVertexBuffer());
				}else if(obj instanceof Bush){
					Bush b = (Bush)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getNormalAnimatedSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(b.getCollideAnimatedSprite().getVertexBuffer());
				}else if(obj instanceof Hole){
					Hole h = (Hole)obj;
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getMainShowingSprite().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getNormalAnimatedSpriteExtend().getVertexBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(h.getPainAnimatedSpriteExtend().getVertexBuffer());
				}
			}
		}
	
		// Each placeholder is padded with spaces: five characters for the counters and eight for
		// the clock. This sets the starting length of each text.
		scoreText = new QChangeableText(40, 10, BaseScene.gameStrokeFont, "0    ");
		cakeText = new QChangeableText(100, 10, BaseScene.gameStrokeFont, "0    ");
		ballText = new QChangeableText(200, 10, BaseScene.gameStrokeFont, "0    ");
		coinText = new QChangeableText(300, 10, BaseScene.gameStrokeFont, "0    ");
		clockText = new QChangeableText(10, 10, BaseScene.gameStrokeFont, "        ");
		blood = 1;
		coinIcon = new Sprite(100, 2, CRes.getTextureRegion(CRes.COIN_ICON));
		cakeIcon = new Sprite(300, 2, CRes.getTextureRegion(CRes.CAKE_ICON));
		ballIcon = new Sprite(200, 2, CRes.getTextureRegion(CRes.BALL_ICON));
		clockIcon = new Sprite(50, 2, CRes.getTextureRegion(CRes.TIME));
		startMissionClock = System.currentTimeMillis();
		currentMissionClock = startMissionClock;
		// The level length starts at 150 each run.
		clock = 150;
		calculateTime();
		// Each init() starts a new thread named UIHandler. Its looper backs uiHandler.
		HandlerThread uiThread = new HandlerThread("UIHandler");
		uiThread.start();
		uiHandler = new UIHandler(uiThread.getLooper());
		// At levels other than 1 the tutorial fields keep their earlier values, or null if level 1
		// never ran.
		tutorialTimer = 0;
		if(level == 1){
			bgTutorial=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_POPUP));
			black=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_POPUPDEN));
			white=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_POPUPTRANG));
			touchMessg=new QText(0,0, BaseScene.introStrokeFont, upText);
			downMessg=new QText(0,0, BaseScene.introStrokeBlackFont, downText);
			banhMessg=new QText(0,0, BaseScene.introStrokeFont, banhText);
			khurung=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_FOREST));
			cayMessg=new QText(0,0, BaseScene.introStrokeFont, cayText);
			cay=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_TREE));
			tpMessg=new QText(0,0, BaseScene.introStrokeFont, houseText);
			thanhpho=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_HOUSE));
			bongMessg=new QText(0,0, BaseScene.introStrokeFont, bongText);
			bong=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_BALL));
			tienMessg=new QText(0,0, BaseScene.introStrokeFont, tienText);
			tien=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_MONEY));
			banh=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_CAKE));
			dongHo=new Sprite(0, 0, CRes.getTextureRegion(CRes.T_DONGHO));
			tranformMessg=new QText(0, 0, BaseScene.introStrokeFont, thaydoiText);
		}
	}

	/**
	 * The only instance field. A new handler is set up on every init().
	 */
	private UIHandler uiHandler;
}
