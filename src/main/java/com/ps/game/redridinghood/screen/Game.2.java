package com.ps.game.redridinghood.screen;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Baby;
import com.ps.game.redridinghood.object.Bird;
import com.ps.game.redridinghood.object.Boom;
import com.ps.game.redridinghood.object.Buble;
import com.ps.game.redridinghood.object.Bush;
import com.ps.game.redridinghood.object.Cake;
import com.ps.game.redridinghood.object.Dummy;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.Hunter;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Item;
import com.ps.game.redridinghood.object.Money;
import com.ps.game.redridinghood.object.Porcupine;
import com.ps.game.redridinghood.object.Wolf;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.object.resource.helper.MathHelper;
import com.ps.game.redridinghood.object.resource.helper.QText;
import com.ps.game.redridinghood.util.BgItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class Game extends BaseScreen implements IObjectConstant {
	public static ArrayList<BgItem> list;
	private static HashSet<Money> moneyList;
	private static HashSet<Cake> cakeList;
	private static HashSet<Cake> lostList;
	private static HashSet<Item> itemList;
	private static HashSet<Buble> bubList;
	private static HashSet<Hunter> hunterList;
	private static HashSet<Dummy> dummyList;
	private static HashSet<Bush> bushList;
	private static HashSet<Grow> growList;
	private static HashSet<Porcupine> porList;
	private static HashSet<Boom> boomList;
	private static HashSet<Bird> birdList;

	private static int gameState;
	private static int clock = 0;
	
	public static Sprite bong, tien, banh, load, bgLoad;

	public static Sprite cay, khurung, thanhpho;
	public static Sprite white, black;
	public static QText touchMessg, downMessg, bongMessg, tienMessg, tpMessg, cayMessg, banhMessg, tranformMessg;
		
	public static int tutorialTimer = 0;
	private static int preGameState = 2;
	public static Sprite bgTutorial;
	public static Sprite dongHo;
	
	public static Wolf wolf;
	private static Baby baby;
	private static Medal[] medal;
	
	private static int attackCounter = 0;
	
	private static int level = 1;
	private static long currentMissionClock;
	private static long startMissionClock;
	
	private static int cakeTimer = 0;
	private static int cakeCounter = 0;
	private static int counter = 0;
	
	private static int preDirection = 11;
	private static float bgVeloc;

	float wx;
	float currentCameraX;
	int percent;
	private boolean isUping;
	private boolean isDowning;

	@Override
	public void onCreateTimer(){
		// Create and register timer handler
		timer = new TimerHandler(0.025f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The handler is reset first so it fires again after another 0.025 s, about 40
				// ticks per second.
				timer.reset();
				screenManager.getBaseScene().setBack(true);
				bScreen.getTopLayer().sortEntities();
				
				if(gameState == 12){
					// Load one resource per tick while the progress bar grows
					switch(level){
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
							// Each loading tick loads at most one image, indexed by percent. Once
							// the array is used up, the remaining ticks up to 200 only grow the
							// bar. The bar is percent*3 wide, so it reaches 600 at the end.
							if(percent < CRes.loadArrays1.length)
								ScenceManager.getcRes().loadImg(CRes.loadArrays1[percent]);
							break;
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
							if(percent < CRes.loadArrays2.length)
								ScenceManager.getcRes().loadImg(CRes.loadArrays2[percent]);
							break;
					}
					percent += 1;
					load.setWidth(percent*3);
					// At 0.025 s per tick, 200 ticks take about five seconds at least, however few
					// images the level needs.
					if(percent == 200){
						bScreen.getTopLayer().removeEntity(bgLoad);
						bScreen.getTopLayer().removeEntity(load);
						// Unloading the vertex buffers as well as removing the entities frees the
						// loading bar's GPU buffers, because neither sprite is shown again after
						// loading ends.
						BufferObjectManager.getActiveInstance().unloadBufferObject(bgLoad.getVertexBuffer());
						BufferObjectManager.getActiveInstance().unloadBufferObject(load.getVertexBuffer());
						
						if(BaseScene.ON)
							CSound.playSound(CSound.NHAC_GAME_PLAY, true);
						// The state leaves the loading value before init and initLevel run, so
						// this block runs once even though percent is never reset here.
						gameState = 0;
						init();
						initLevel(level);
						onFlush();
					}
				}
				else{	
					checkGoal();
					
					switch (level) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
					case 8:
					case 9:
						
						
						// The background scrolls during the intro (state 0) too, but spawning,
						// object updates and the tutorial run only in play and transform states.
						if(gameState == 2 || gameState == 0 || gameState == 5 || gameState == 4){
							for(int i = 0, n = list.size(); i < n; i++)
								list.get(i).update();
							if(gameState == 2 || gameState == 5 || gameState == 4){
								//Generate...
								generateMap();
								tutorial();
								if(level == 1 || level == 2){
									cakeCounter += 1;
									if(cakeCounter >= cakeTimer){
										cakeCounter = 0;
										int t = MathHelper.random(1, 11);
										switch(t){
											case 1:
											case 2:
											case 4:
											case 8:
											case 9:
											case 10:
												// Each kind is generated only when its set is empty,
												// so a draw with a batch still on screen spawns
												// nothing.
												if(cakeList.isEmpty())
													genCakeList(cakeList);
												break;
											case 3:
											case 7:
											case 11:
												// These are two separate draws, so a bubble comes up
												// when either one matches. A bubble appears only if
												// none is already present; otherwise money is
												// spawned.
												if(MathHelper.random(1, 8) == 5 || MathHelper.random(1, 8) == 2){
													if(bubList.isEmpty())
														genBubbleList(bubList);
												}
												else
													genMoneyList(moneyList);
												break;
										}
									}
								}
								else
								if(level == 3){
									counter += 1;
									// At 0.025 s per tick, 150 ticks make an enemy attempt about
									// every 3.75 s.
									if(counter >= 150){
										counter = 0;
										if(porList.isEmpty())
											genPorcupineList(porList);
									}
									
									cakeCounter += 1;
									if(cakeCounter >= cakeTimer){
										cakeCounter = 0;
										int t = MathHelper.random(1, 11);
										switch(t){
											case 1:
											case 2:
											case 8:
											case 9:
											case 10:
												if(cakeList.isEmpty())
													genCakeList(cakeList);
												break;
											case 3:
											case 4:
												if(itemList.isEmpty())
													genItemList(itemList, 1);
												break;
											case 7:
											case 11:
												if(MathHelper.random(1, 8) == 5 || MathHelper.random(1, 8) == 2){
													if(bubList.isEmpty())
														genBubbleList(bubList);
												}
												else
													genMoneyList(moneyList);
												break;
										}
									}
								}
								else
								if(level == 4){
									counter += 1;
									if(counter >= 150){
										counter = 0;
										if(porList.isEmpty())
											genPorcupineList(porList);
									}
									
									cakeCounter += 1;
									if(cakeCounter >= cakeTimer){
										cakeCounter = 0;
										int t = MathHelper.random(1, 11);
										switch(t){
											case 1:
											case 2:
											case 8:
											case 9:
											case 10:
												if(cakeList.isEmpty())
													genCakeList(cakeList);
												break;
											case 3:
											case 4:
												if(itemList.isEmpty())
													genItemList(itemList, 2);
												break;
											case 7:
											case 11:
												if(MathHelper.random(1, 8) == 5 || MathHelper.random(1, 8) == 2){
													if(bubList.isEmpty())
														genBubbleList(bubList);
												}
												else
													genMoneyList(moneyList);
												break;
										}
									}
								}
								else
								if(level == 6){
									counter += 1;
									if(counter >= 150){
										counter = 0;
										if(hunterList.isEmpty())
											genHunterList(hunterList);
									}
									
									cakeCounter += 1;
									if(cakeCounter >= cakeTimer){
										cakeCounter = 0;
										int t = MathHelper.random(1, 11);
										switch(t){
											case 1:
											case 2:
											case 8:
											case 9:
											case 10:
												if(cakeList.isEmpty())
													genCakeList(cakeList);
												break;
											case 3:
											case 4:
												if(itemList.isEmpty())
													genItemList(itemList, 1);
												break;
											case 7:
											case 11:
												if(MathHelper.random(1, 8) == 5 || MathHelper.random(1, 8) == 2){
													if(bubList.isEmpty())
														genBubbleList(bubList);
												}
												else
													genMoneyList(moneyList);
												break;
										}
									}
								}
								else
								if(level == 7 || level == 8 || level == 9){
									counter += 1;
									if(counter >= 150){
										counter = 0;
										int r = MathHelper.random(1, 10);
										// An even draw tries a hunter and an odd one a bird.
										// Either is skipped while one of its kind is still
										// present.
										if(r%2 ==0){
											if(hunterList.isEmpty())
												genHunterList(hunterList);
										}
										else{
											if(birdList.isEmpty())
												genBirdList(birdList);
										}
									}
									
									cakeCounter += 1;
									if(cakeCounter >= cakeTimer){
										cakeCounter = 0;
										int t = MathHelper.random(1, 15);
										switch(t){
											case 1:
											case 2:
											case 8:
											case 9:
											case 10:
											case 12:
											case 13:
											case 14:
												if(cakeList.isEmpty())
													genCakeList(cakeList);
												break;
											case 3:
												if(itemList.isEmpty())
													genItemList(itemList, 1);
												break;
											case 4:
												if(itemList.isEmpty())
													genItemList(itemList, 2);
												break;
											case 5:
												if(itemList.isEmpty())
													genItemList(itemList, 3);
												break;
											case 7:
											case 11:
												if(MathHelper.random(1, 8) == 5 || MathHelper.random(1, 8) == 2){
													if(bubList.isEmpty())
														genBubbleList(bubList);
												}
												else
													genMoneyList(moneyList);
												break;
										}
									}
								}
								
								updateMoneyList();
								updateCakeList();
								updateItemList();
								updateBubbleList();
								// This fixed count requires the medal array to hold at least 9
								// entries.
								for(int i = 0; i < 9; i++)
									medal[i].update();
								updateDummyList();
								updateBushList();
								updateGrowList();
								updateHoleList();
								updateHunterList();
								updateLostList();
								updateBirdList();
								updatePorList();
							}
							
							updatePosition();
						}
						
						baby.updateFrame();
						wolf.updateFrame();
						
						switch(gameState){
							case 1:
								tutorialTimer++;
								// The tutorial overlay is hidden after 100 ticks, about 2.5 s, and
								// the state returns to preGameState.
								if(tutorialTimer >= 100){
									tutorialTimer = 0;
									bgTutorial.setVisible(false);
									touchMessg.setVisible(false);
									thanhpho.setVisible(false);
									banhMessg.setVisible(false);
									khurung.setVisible(false);
									cayMessg.setVisible(false);
									cay.setVisible(false);
									tpMessg.setVisible(false);
									thanhpho.setVisible(false);
									bongMessg.setVisible(false);
									bong.setVisible(false);
									tienMessg.setVisible(false);
									tien.setVisible(false);
									banh.setVisible(false);
									black.setVisible(false);
									white.setVisible(false);									
									downMessg.setVisible(false);
									tranformMessg.setVisible(false);
									dongHo.setVisible(false);
									gameState = preGameState;
								}
								break;
							case 0:
								if(baby.getDirection() == 8 && baby.getState() == 1){
									baby.move(-10, 0);
									wolf.move(-10, 0);
									
									// Baby and wolf walk in together 10 px per tick. Play starts
									// once the wolf reaches x 400, and the mission clock starts
									// from that moment.
									if(wolf.getMainShowingSprite().getX() <= 400){
										baby.setDirection(11);
										gameState = 2;
										startMissionClock = System.currentTimeMillis();
									}
									// The baby turns to direction 11 at x 720, ahead of the wolf
									// reaching 400, so in the following ticks only the wolf keeps
									// moving.
									if(baby.getMainShowingSprite().getX() <= 720 && baby.getDirection() == 8)
										baby.setDirection(11);
									
									break;
								}
								else
									if(baby.getDirection() == 11 && baby.getState() == 1){
										wolf.move(-10, 0);
										
										if(wolf.getMainShowingSprite().getX() <= 400){
											gameState = 2;
											startMissionClock = System.currentTimeMillis();
										}
									}
								
								break;
							case 2:
									currentMissionClock = System.currentTimeMillis();
									// The clock ticks on wall time, not on tick count. The next
									// second starts from now, so a late tick pushes later seconds
									// back rather than catching up. Level 1 never counts down, and
									// the clock never goes below 0.
									if(currentMissionClock - startMissionClock >= 1000){
										startMissionClock = currentMissionClock;
										if(level != 1)
											clock -= 1;
										if(clock < 0)
											clock = 0;
										calculateTime();
									}
									
									currentCameraX += bgVeloc;
									if(wolf.getState() == 5 || wolf.getState() == 18 || wolf.getState() == 22 || 
											wolf.getState() == 24 || wolf.getState() == 30)
										wolf.move(0, -15);
									else
										if(wolf.getState() == 11){
											wolf.move(0, -15);
										}
										else
											if(wolf.getState() == 19){
												// In state 19 the wolf moves with the scroll speed,
												// and the baby is carried 10 px per tick.
												wolf.move(bgVeloc, 0);
											}
											else{
												if(isUping && wolf.getState() == 9){
													wolf.move(0, -15);
													if(wolf.getMainShowingSprite().getY() < 0){
														// This clamps the wolf at the top edge. If a 15 px
														// rise leaves y at -7, it is moved back down by 7 so
														// y is 0.
														float dy = -wolf.getMainShowingSprite().getY()+0;
														wolf.move(0, dy);
													}
												}
												else
													if(isDowning && wolf.getState() == 9){
														float maxY = wolf.getGlobalY() - wolf.getMainShowingSprite().getTextureRegion().getTileHeight();
														wolf.move(0, 15);
														if(wolf.getMainShowingSprite().getY() > maxY){	
															float dy = wolf.getMainShowingSprite().getY() - maxY;
															wolf.move(0, dy);
														}
													}
											}
									
									if(baby.getState()==9)
										baby.move(0, -15);
									else
										if(wolf.getState() == 19){
											baby.move(10, 0);
										}
									checkAttract();
									checkGameOver1();
									break;
							case 4:
								
									if(!wolf.isTransforming()){
										// The wolf is put back at wx, so a transform animation
										// with a different width or offset does not shift it
										// sideways.
										float rx = wolf.getMainShowingSprite().getX();
										float dx = wx - rx;
										wolf.move(dx, 0);
										gameState = 2;
										// The scroll is reversed only when the direction recorded
										// before the transform was 11. Negating bgVeloc and every
										// background speed, then giving each live object the new
										// direction and bgVeloc, keeps everything moving together
										// after the turn.
										if(preDirection == 11){
											bgVeloc *= -1;
											for (int i = 0, n = list.size(); i < n; i++)
										        list.get(i).setVx(list.get(i).getVx() * -1);
											
											Money m;
											for (Iterator<Money> set = moneyList.iterator(); set.hasNext(); ) {
												m = set.next();
												m.setDirection(wolf.getDirection());
												m.setVx(bgVeloc);
												}
																			 
											Cake c;
											for (Iterator<Cake> set = cakeList.iterator(); set.hasNext(); ) {
												c = set.next();
												c.setDirection(wolf.getDirection());
												c.setVx(bgVeloc);
												}
											
											Item item;
											for (Iterator<Item> set = itemList.iterator(); set.hasNext(); ) {
												item = set.next();
												item.setDirection(wolf.getDirection());
												item.setVx(bgVeloc);
												}
											
											Buble b;
											for (Iterator<Buble> set = bubList.iterator(); set.hasNext(); ) {
												b = set.next();
												b.setDirection(wolf.getDirection());
												b.setVx(bgVeloc);
												}
											
											Dummy d;
											for (Iterator<Dummy> set = dummyList.iterator(); set.hasNext(); ) {
												d = set.next();
												d.setDirection(wolf.getDirection());
												d.setVx(bgVeloc);
												}
											
											Bush bs;
											for (Iterator<Bush> set = bushList.iterator(); set.hasNext(); ) {
												bs = set.next();
												bs.setDirection(wolf.getDirection());
												bs.setVx(bgVeloc);
												}
											
											Grow g;
											for (Iterator<Grow> set = growList.iterator(); set.hasNext(); ) {
												g = set.next();
												g.setDirection(wolf.getDirection());
												g.setVx(bgVeloc);
												}
										}
										
										Dummy dum;
										for (Iterator<Dummy> set = dummyList.iterator(); set.hasNext(); ) {
											dum = set.next();
											// Dummies are snapped vertically to 75 above the
											// wolf's lowest height, so each one follows the wolf's
											// new form. For example, a lowest height of 400 puts
											// each dummy at y 325.
											float ry = wolf.getLowestHigh() - 75;
											float dy = ry - dum.getMainShowingSprite().getY();
											dum.move(0, dy);
										}
										
										// The spawn counters restart, so nothing is generated in
										// the same tick the scroll reverses.
										counter = 0;
										cakeCounter = 0;
										// This must be recorded after the reversal check. The next
										// transform compares against it to decide whether to flip
										// the scroll again.
										preDirection = wolf.getDirection();
										baby.setState(11);
									}
									break;
								
							case 5:
									if(!wolf.isTransforming()){
										float rx = wolf.getMainShowingSprite().getX();
										float dx = wx - rx;
										wolf.move(dx, 0);
										gameState = 2;
										// This mirrors the transform ending above, but reverses
										// the scroll only when the previous direction was 8.
										if(preDirection == 8){
											bgVeloc *= -1;
											for (int i = 0, n = list.size(); i < n; i++)
										        list.get(i).setVx(list.get(i).getVx() * -1);

											Money m;
											for (Iterator<Money> set = moneyList.iterator(); set.hasNext(); ) {
												m = set.next();
												m.setDirection(wolf.getDirection());
												m.setVx(bgVeloc);
												}
																			 
											Cake c;
											for (Iterator<Cake> set = cakeList.iterator(); set.hasNext(); ) {
												c = set.next();
												c.setDirection(wolf.getDirection());
												c.setVx(bgVeloc);
												}
											
											Item item;
											for (Iterator<Item> set = itemList.iterator(); set.hasNext(); ) {
												item = set.next();
												item.setDirection(wolf.getDirection());
												item.setVx(bgVeloc);
												}
											Buble b;
											for (Iterator<Buble> set = bubList.iterator(); set.hasNext(); ) {
												b = set.next();
												b.setDirection(wolf.getDirection());
												b.setVx(bgVeloc);
												}
											
											Dummy d;
											for (Iterator<Dummy> set = dummyList.iterator(); set.hasNext(); ) {
												d = set.next();
												d.setDirection(wolf.getDirection());
												d.setVx(bgVeloc);
												}
											
											Bush bs;
											for (Iterator<Bush> set = bushList.iterator(); set.hasNext(); ) {
												bs = set.next();
												bs.setDirection(wolf.getDirection());
												bs.setVx(bgVeloc);
												}
											
											Grow g;
											for (Iterator<Grow> set = growList.iterator(); set.hasNext(); ) {
												g = set.next();
												g.setDirection(wolf.getDirection());
												g.setVx(bgVeloc);
												}
										}
										
										Dummy dum;
										for (Iterator<Dummy> set = dummyList.iterator(); set.hasNext(); ) {
											dum = set.next();
											float ry = wolf.getLowestHigh() - 75;
											float dy = ry - dum.getMainShowingSprite().getY();
											dum.move(0, dy);
										}
										preDirection = wolf.getDirection();
										baby.setState(1);
										counter = 0;
										cakeCounter = 0;
									}
									break;
						}
						break;
					case 5:
					case 10:
						baby.updateFrame();
						
						switch (gameState) {
						case 0:
							for(int i = 0, n = list.size(); i < n; i++)
								list.get(i).update();
							
							wolf.updateFrame();
							
							if(baby.getDirection() == 8 && (baby.getState() == 1 || baby.getState() == 27)){
									// The wolf walks in alone until its x is under 400. After that
									// the baby is also pulled left, until the baby reaches 700 and
									// play begins.
									if(wolf.getMainShowingSprite().getX() >= 400)
										wolf.move(-15, 0);
									else{
										wolf.move(-15, 0);
										baby.move(-15, 0);
									}
									
									if(baby.getMainShowingSprite().getX() <= 700){
										// The x is taken before setDirection and setState, which
										// can change the showing sprite. The wolf is then moved
										// back by the difference, so the switch does not make it
										// jump.
										float tx = wolf.getMainShowingSprite().getX();
										wolf.setDirection(8);
										wolf.setState(1);
										float dx = tx - wolf.getMainShowingSprite().getX();
										wolf.move(dx, 0);
										gameState = 2;
									}
							}
							break;
						case 2:								
								if(wolf.getState() != 1)
									wolf.updateFrame();
								else{
									// While the wolf is in state 1, its frame is held at tile 6
									// instead of animating. The baby is also frozen on tile 3
									// unless it is in one of its throwing states 5, 28 or 29.
									wolf.getMainShowingSprite().setCurrentTileIndex(6);
									if(baby.getState() != 5 && baby.getState() != 29 && baby.getState() != 28)
										baby.getMainShowingSprite().setCurrentTileIndex(3);
								}
							
								currentMissionClock = System.currentTimeMillis();
								if(currentMissionClock - startMissionClock >= 1000){
									startMissionClock = currentMissionClock;
									clock -= 1;
									if(clock < 0)
										clock = 0;
									calculateTime();
								}
								
								counter ++;
								if(counter >= 60){
									counter = 0;
									int ran = MathHelper.random(1, 10);
									switch (ran) {
									case 1:
									case 2:
									case 7:
										// A bird or porcupine spawns only when no bird, boom or
										// porcupine is on screen, so at most one such hazard is
										// present at a time.
										if(birdList.isEmpty() && boomList.size() == 0 && porList.isEmpty()){
											float w = CRes.getTiledTextureRegion(CRes.CHIM).getTileWidth();
											float yMin = wolf.getGlobalY() - wolf.getHeight() - 15f;
											// The bird starts just past x 900 by its own width
											// plus 15. A 60 px tile gives 975. Its y sits 15 above
											// the wolf's top.
											Bird m = new Bird(900f + (15f + w), yMin, wolf.getDirection());
											m.setVx(-10);
											m.addToScene(bScreen, 13);
											birdList.add(m);
										}
										break;
									case 3:
									case 5:
									case 6:
										if(birdList.isEmpty() && boomList.size() == 0 && porList.isEmpty()){
											// The porcupine's y is the wolf's ground line minus
											// the porcupine tile height, so its bottom rests where
											// the wolf stands.
											Porcupine por = new Porcupine(900f, wolf.getGlobalY() - CRes.getTiledTextureRegion(CRes.NHIM).getTileHeight(), 8);
											por.setVx(-10);
											por.addToScene(bScreen, 10);
											porList.add(por);
										}
									default:
										break;
								}
								}
								
								if(wolf.getState() == 5 || wolf.getState() == 18 || wolf.getState() == 22 || wolf.getState() == 24)
									wolf.move(0, -15);
								else{
									if(wolf.getState() == 11){
										wolf.move(0, -15);
									}
									else
										if(wolf.getState() == 19){
											wolf.move(bgVeloc, 0);
										}
										else{
											if(isUping && wolf.getState() == 9){
												wolf.move(0, -15);
												if(wolf.getMainShowingSprite().getY() < 0){
													float dy = -wolf.getMainShowingSprite().getY()+0;
													wolf.move(0, dy);
												}
											}
										}
								}
								
								attackCounter += 1;
								if(attackCounter >= 20){
									attackCounter = 0;
									int r = MathHelper.random(1, 10);
									switch (r) {
									case 1:
									case 3:
										// The baby starts a throw only from its idle state 27 with
										// no hazard on screen, so throws never overlap the birds
										// or porcupines.
										if(baby.getState() == 27 && birdList.isEmpty() && porList.isEmpty() && boomList.isEmpty())
											baby.setState(5);
										break;
									case 2:
									case 4:
										if(baby.getState() == 27 && birdList.isEmpty() && porList.isEmpty() && boomList.isEmpty())
											baby.setState(28);
										break;
									case 7:
									case 9:
										if(baby.getState() == 27 && birdList.isEmpty() && porList.isEmpty() && boomList.isEmpty())
											baby.setState(29);
										break;
									default:
										break;
									}
								}
								
								Boom b;
								if(baby.getState() == 5){
									
									// A boom is made only after the throw animation has passed its
									// last frame at least once. Setting state 27 right after means
									// each throw makes exactly one boom.
									if(baby.getMainShowingSprite().getNumberThroughLastFrame() >= 1){
										int r = MathHelper.random(1, 3);
										switch (r) {
											case 1:	
													// The third Boom argument is the random type 0 to 2.
													// The fourth is fixed per throw state: 1 here, 0 for
													// state 28 and 2 for state 29. The x offsets differ
													// by type only in this state.
													b = new Boom(baby.getMainShowingSprite().getX() - 30, baby.getMainShowingSprite().getY() + 10, 0, 1);
													b.addToScene(bScreen, 12);
													boomList.add(b);												
												break;	
											case 2:	
													b = new Boom(baby.getMainShowingSprite().getX() - 40, baby.getMainShowingSprite().getY() + 10, 1, 1);
													b.addToScene(bScreen, 12);
													boomList.add(b);												
												break;		
											case 3:
													b = new Boom(baby.getMainShowingSprite().getX() - 25, baby.getMainShowingSprite().getY() + 10, 2, 1);
													b.addToScene(bScreen, 12);
													boomList.add(b);	
												break;
										}
										baby.setState(27);
									}
								}
								else
									if(baby.getState() == 28){
										if(baby.getMainShowingSprite().getNumberThroughLastFrame() >= 1){
											int r = MathHelper.random(1, 3); 
											switch (r) {
											case 1:	
													b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 0, 0);
													b.addToScene(bScreen, 12);
													boomList.add(b);												
												break;	
											case 2:	
													b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 1, 0);
													b.addToScene(bScreen, 12);
													boomList.add(b);												
												break;		
											case 3:
													b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 2, 0);
													b.addToScene(bScreen, 12);
													boomList.add(b);	
												break;
											}
											baby.setState(27);
										}
									}
									else
										if(baby.getState() == 29){
											if(baby.getMainShowingSprite().getNumberThroughLastFrame() >= 1){
												int r = MathHelper.random(1, 3); 
												switch (r) {
												case 1:	
														b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 0, 2);
														b.addToScene(bScreen, 12);
														boomList.add(b);												
													break;	
												case 2:	
														b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 1, 2);
														b.addToScene(bScreen, 12);
														boomList.add(b);												
													break;		
												case 3:
														b = new Boom(baby.getMainShowingSprite().getX(), baby.getMainShowingSprite().getY(), 2, 2);
														b.addToScene(bScreen, 12);
														boomList.add(b);	
													break;
												}
												baby.setState(27);
											}
										}
								
								updateBoomList();
								updatePorList();
								updateBirdList();
								
								Cake c;
								// Lost cakes are released and removed through the iterator.
								// Removing them from the set directly would break the iteration.
								for (Iterator<Cake> set = lostList.iterator(); set.hasNext(); ) {
									c = set.next();
									c.unLoad();
									c.release(screenManager.getBaseScene(), bScreen);
									set.remove();
									}
								
								checkGameOver2();
								// The layer is sorted again after new birds, porcupines and booms
								// were added this tick, so their drawing order is right before the
								// next frame.
								bScreen.getTopLayer().sortEntities();
								break;
						}
						break;
				}
				}
			}
		});
        this.bScreen.registerUpdateHandler(this.timer);
	}
	
}
