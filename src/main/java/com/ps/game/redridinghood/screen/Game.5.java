package com.ps.game.redridinghood.screen;

import android.view.KeyEvent;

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
import com.ps.game.redridinghood.object.Hole;
import com.ps.game.redridinghood.object.Hunter;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Item;
import com.ps.game.redridinghood.object.Money;
import com.ps.game.redridinghood.object.Porcupine;
import com.ps.game.redridinghood.object.Wolf;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.object.resource.helper.MathHelper;
import com.ps.game.redridinghood.object.resource.helper.QChangeableText;
import com.ps.game.redridinghood.object.resource.helper.QText;
import com.ps.game.redridinghood.util.BgItem;
import com.ps.game.redridinghood.util.TiledButton;

import java.util.ArrayList;
import java.util.HashSet;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Screen for the running game. Nearly all of its state is static, so it is shared by every Game
 * instance and survives from one instance to the next.
 */
public class Game extends BaseScreen implements IObjectConstant {

    public static ArrayList<BgItem> list;
    public static Wolf wolf;
    private static Baby baby;
    /**
     * The state restored when a tutorial tap dismisses the overlays. It starts at 2, so the first
     * dismissal returns to play.
     */
    private static int preGameState = 2;
    private static int level = 1;
    private static Sprite roadBar, position, cakeIcon, coinIcon, ballIcon, clockIcon;
    private static QChangeableText scoreText, coinText, cakeText, ballText, clockText;
    private static TiledButton pause, up, down;
    private static HashSet<Bush> bushList;
    private static HashSet<Grow> growList;
    private static HashSet<Hole> holeList;
    private static HashSet<Item> itemList;
    private static HashSet<Item> itemListTemp;
    private static HashSet<Money> moneyList;
    private static HashSet<Money> moneyListTemp;
    private static HashSet<Cake> cakeList;
    private static HashSet<Cake> cakeListTemp;
    private static HashSet<Cake> lostList;
    private static HashSet<Bird> birdList;
    private static HashSet<Bird> birdListTempBack;
    private static HashSet<Bird> birdListTempForward;
    private static HashSet<Porcupine> porList;
    private static HashSet<Porcupine> porListTempBack;
    private static HashSet<Porcupine> porListTempForward;
    private static HashSet<Buble> bubList;
    private static HashSet<Buble> bubListTemp;
    private static HashSet<Hunter> hunterList;
    private static HashSet<Hunter> hunterListTempBack;
    private static HashSet<Hunter> hunterListTempForward;
    private static HashSet<Boom> boomList;
    private static HashSet<Boom> boomListTemp;
    private static HashSet<Dummy> dummyList;
    private static Medal medal[];
    /**
     * These flags are true while the up or down button is held with the wolf in state 9. Release
     * or sliding off the button clears them.
     */
    private boolean isUping, isDowning;
    public static Sprite bgLoad, load, bgTutorial, black, white, cay,
            thanhpho, bong, tien, banh, khurung, dongHo;
    public static QText touchMessg, cayMessg, tpMessg, bongMessg, tienMessg, banhMessg, downMessg, tranformMessg;

    // 1: tutorial; 2: game play.
    private static int gameState;
    /**
     * Reset to 0 whenever a tap dismisses the tutorial overlays.
     */
    public static int tutorialTimer = 0;

    /***
     * Create Sound
     */
    @Override
    public void onLoadAudio() {
        // Every sound loaded here is released in onUnloadAudio. Both lists must be kept in step.
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAC_GAME_PLAY);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_TIEN);
        CSound.loadSound(screenManager.getBaseScene(), CSound.VA_DONG_VAT);
        CSound.loadSound(screenManager.getBaseScene(), CSound.VA_CHUONG_NGAI);
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAY1);
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAY2);
        CSound.loadSound(screenManager.getBaseScene(), CSound.SOI_DAU);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_BANH);
        CSound.loadSound(screenManager.getBaseScene(), CSound.XUONG_HO);
        CSound.loadSound(screenManager.getBaseScene(), CSound.TRUOT);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_DONG_HO);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_KHIEN);
        CSound.loadSound(screenManager.getBaseScene(), CSound.NHAN);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_BONG);
        CSound.loadSound(screenManager.getBaseScene(), CSound.AN_AO);
    }

    /***
     * Load the game textures.
     */
    @Override
    public void onLoadTexture() {
        ScenceManager.getcRes().loadArrayTexture(CRes.gameArrays);
    }

    /***
     * Load the loading screen textures.
     */
    public void onLoadGameTexture() {
        ScenceManager.getcRes().loadArrayTexture(CRes.loadArrays1);
    }

    /***
     * Add the loading screen sprites.
     */
    @Override
    public void flush() {
        bScreen.getTopLayer().addEntity(bgLoad);
        bScreen.getTopLayer().addEntity(load);
        // This puts the loading sprite above its background. Z-index only takes effect after
        // sortEntities.
        load.setZIndex(1);
        bScreen.getTopLayer().sortEntities();
    }

    /***
     * Add the game entities to the scene.
     */
    public void onFlush() {
        int i;
        // Add pause sprite
        pause.setZIndex(100);
        bScreen.getTopLayer().addEntity(pause);

        // Add list block
        int n = list.size();
        for (i = 0; i < n; i++)
            list.get(i).attachToScene(bScreen);

        // Add wolf
        wolf.addToScene(bScreen, 10);
        baby.addToScene(bScreen, 8);

        // Add roadBar and position
        roadBar.setZIndex(100);
        bScreen.getTopLayer().addEntity(roadBar);
        position.setZIndex(101);
        bScreen.getTopLayer().addEntity(position);

        // Add text show score to screen
        bScreen.getTopLayer().addEntity(scoreText);
        // The game layers use the numbers passed to addToScene: birds 13, items, hunters, lost
        // cakes and booms 12, and lower values for scenery.
        scoreText.setPosition(10 + 10, 450);
        scoreText.setZIndex(50);
        bScreen.getTopLayer().addEntity(coinText);
        coinText.setZIndex(50);
        coinIcon.setPosition(100, 1);
        // Each counter text sits 5 pixels right of its icon. For example, a 30-pixel-wide coin
        // icon puts coinText at x 135.
        coinText.setPosition(100 + 5 + coinIcon.getWidth(), 5);

        // Add text show cake to screen
        bScreen.getTopLayer().addEntity(cakeText);
        cakeIcon.setPosition(300, 1);
        cakeText.setPosition(300 + 5 + cakeIcon.getWidth(), 5);
        cakeText.setZIndex(50);
        bScreen.getTopLayer().addEntity(ballText);
        ballIcon.setPosition(200, 1);
        ballText.setPosition(200 + 5 + ballIcon.getWidth(), 5);
        ballText.setZIndex(50);
        bScreen.getTopLayer().addEntity(clockText);
        clockIcon.setPosition(655, 445);
        // The clock text gets a 10-pixel gap instead of 5 and sits near the bottom edge, level
        // with the score.
        clockText.setPosition(655 + clockIcon.getWidth() + 10, 450);
        clockText.setZIndex(50);
        bScreen.getTopLayer().addEntity(cakeIcon);
        bScreen.getTopLayer().addEntity(coinIcon);
        bScreen.getTopLayer().addEntity(ballIcon);
        bScreen.getTopLayer().addEntity(clockIcon);
        cakeIcon.setZIndex(20);
        ballIcon.setZIndex(20);
        coinIcon.setZIndex(20);
        clockIcon.setZIndex(20);

        // This assumes medal holds at least 9 entries. A shorter array throws here.
        for (i = 0; i < 9; i++) {
            // Show medal icon
            medal[i].icon.setZIndex(300);
            bScreen.getTopLayer().addEntity(medal[i].icon);
        }

        // Add list money
        for (Money t : moneyList) {
            t.setVisible(true);
            t.addToScene(bScreen, 11);
        }
        // Add list cake
        for (Cake t : cakeList) {
            t.setVisible(true);
            t.addToScene(bScreen, 11);
        }
        // Add list item
        for (Item t : itemList) {
            t.setVisible(true);
            t.addToScene(bScreen, 12);
        }
        // Add list bird
        for (Bird t : birdList) {
            t.setVisible(true);
            t.addToScene(bScreen, 13);
        }
        // Add bubble list
        for (Buble t : bubList) {
            t.setVisible(true);
            t.addToScene(bScreen, 11);
        }

        // Add bushes list
        for (Bush t : bushList) {
            t.setVisible(true);
            t.addToScene(bScreen, 10);
        }

        // Add grow list
        for (Grow t : growList) {
            t.setVisible(true);
            t.addToScene(bScreen, 10);
        }

        // Add hole list
        for (Hole t : holeList) {
            t.setVisible(true);
            t.addToScene(bScreen, 10);
        }

        // Add list porcupine
        for (Porcupine t : porList) {
            t.setVisible(true);
            t.addToScene(bScreen, 11);
        }

        // Add list hunter
        for (Hunter t : hunterList) {
            t.setVisible(true);
            t.addToScene(bScreen, 12);
        }
        // Add lost list
        for (Cake t : lostList) {
            t.setVisible(true);
            t.addToScene(bScreen, 12);
        }
        // Add boom list
        for (Boom t : boomList) {
            t.setVisible(true);
            t.addToScene(bScreen, 12);
        }

        // Add dummy list
        for (Dummy t : dummyList) {
            t.setVisible(true);
            t.addToScene(bScreen, 10);
        }


        // Add items temp
        for (Money t : moneyListTemp) {
            t.addToScene(bScreen, 10);
        }
        for (Cake t : cakeListTemp) {
            t.addToScene(bScreen, 10);
        }
        for (Bird t : birdListTempBack) {
            t.addToScene(bScreen, 12);
        }
        for (Bird t : birdListTempForward) {
            t.addToScene(bScreen, 12);
        }
        for (Item t : itemListTemp) {
            t.addToScene(bScreen, 10);
        }
        for (Porcupine t : porListTempBack) {
            t.addToScene(bScreen, 12);
        }
        for (Porcupine t : porListTempForward) {
            t.addToScene(bScreen, 12);
        }
        for (Hunter t : hunterListTempBack) {
            t.addToScene(bScreen, 11);
        }
        for (Hunter t : hunterListTempForward) {
            t.addToScene(bScreen, 11);
        }
        for (Boom t : boomListTemp) {
            t.addToScene(bScreen, 10);
        }
        for (Buble t : bubListTemp) {
            t.addToScene(bScreen, 10);
        }

        // Show tutorial board
        if (level == 1) {
            bScreen.getTopLayer().addEntity(bgTutorial);
            bgTutorial.setZIndex(500);
            bgTutorial.setVisible(false);

            // Add black
            bScreen.getTopLayer().addEntity(black);
            black.setZIndex(500);
            black.setVisible(false);

            // Add white
            bScreen.getTopLayer().addEntity(white);
            white.setZIndex(500);
            white.setVisible(false);

            bScreen.getTopLayer().addEntity(touchMessg);
            touchMessg.setZIndex(501);
            touchMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(downMessg);
            downMessg.setZIndex(501);
            downMessg.setVisible(false);


            bScreen.getTopLayer().addEntity(banhMessg);
            banhMessg.setZIndex(501);
            banhMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(khurung);
            khurung.setZIndex(501);
            khurung.setVisible(false);

            // Add cay message
            bScreen.getTopLayer().addEntity(cayMessg);
            cayMessg.setZIndex(501);
            cayMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(cay);
            cay.setZIndex(501);
            cay.setVisible(false);

            // Add tp message
            bScreen.getTopLayer().addEntity(tpMessg);
            tpMessg.setZIndex(501);
            tpMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(thanhpho);
            thanhpho.setZIndex(501);
            thanhpho.setVisible(false);

            // Add bong message
            bScreen.getTopLayer().addEntity(bongMessg);
            bongMessg.setZIndex(501);
            bongMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(bong);
            bong.setZIndex(501);
            bong.setVisible(false);

            // Add tien message
            bScreen.getTopLayer().addEntity(tienMessg);
            tienMessg.setZIndex(501);
            tienMessg.setVisible(false);

            bScreen.getTopLayer().addEntity(tien);
            tien.setZIndex(501);
            tien.setVisible(false);

            // Add banh
            banh.setVisible(false);
            banh.setZIndex(501);
            bScreen.getTopLayer().addEntity(banh);

            bScreen.getTopLayer().addEntity(dongHo);
            dongHo.setZIndex(501);
            dongHo.setVisible(false);

            bScreen.getTopLayer().addEntity(tranformMessg);
            tranformMessg.setZIndex(501);
            tranformMessg.setVisible(false);
        }
        //Sort Entities
        bScreen.getTopLayer().sortEntities();

    }

    /***
     * Release audio.
     */
    @Override
    public void onUnloadAudio() {
        // This must release the same set loaded in onLoadAudio. It also runs when opening the
        // pause menu, not only on exit.
        CSound.releaseSound(CSound.NHAC_GAME_PLAY);
        CSound.releaseSound(CSound.AN_TIEN);
        CSound.releaseSound(CSound.VA_DONG_VAT);
        CSound.releaseSound(CSound.VA_CHUONG_NGAI);
        CSound.releaseSound(CSound.NHAY1);
        CSound.releaseSound(CSound.NHAY2);
        CSound.releaseSound(CSound.SOI_DAU);
        CSound.releaseSound(CSound.AN_BANH);
        CSound.releaseSound(CSound.XUONG_HO);
        CSound.releaseSound(CSound.TRUOT);
        CSound.releaseSound(CSound.AN_DONG_HO);
        CSound.releaseSound(CSound.AN_KHIEN);
        CSound.releaseSound(CSound.NHAN);
        CSound.releaseSound(CSound.AN_BONG);
        CSound.releaseSound(CSound.AN_AO);
    }

    /***
     * Release texture
     */
    @Override
    public void onUnloadTexture() {
        // The back flag is cleared before the game textures are unloaded.
        screenManager.getBaseScene().setBack(false);
        ScenceManager.getcRes().unloadArrayTexture(CRes.gameArrays);
    }

    /**
     * Unloads the loading-screen textures loaded by onLoadGameTexture.
     */
    public void onUnloadGameTexture() {
        ScenceManager.getcRes().unloadArrayTexture(CRes.loadArrays1);
    }

    @Override
    public void onDestroyGameProperty() {
        // Release is posted to the update thread, so entities are not removed in the middle of an
        // engine update.
        screenManager.getBaseScene().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                Game.this.release();
            }
        });
    }

    /**
     * Hardware keys are ignored on this screen.
     */
    @Override
    public void keyEvent(int keyCode, KeyEvent event) {

    }

    // ====================================================
    // Pointer Event
    // ====================================================
    @Override
    public void pointerEvent(TouchEvent event) {
        // Touches are handled only in tutorial (1) or play (2). In any other state they are
        // dropped.
        if (gameState == 2 || gameState == 1) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case TouchEvent.ACTION_DOWN: {
                    switch (gameState) {
                        // Any tap in tutorial mode hides every overlay, wherever it lands, and
                        // returns to the saved state. The tap does nothing else.
                        case 1: {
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
                            break;
                        }
                        case 2: {
                            // The checks run in order: pause first, then up, then down. A touch
                            // inside two of them only acts on the first.
                            if (pause.contains(x, y)) {
                                pause.setTouched(true);
                                break;
                            }
                            if (up.contains(x, y)) {
                                // Up moves the wolf from state 1 to 5, and from 5 to 18. Each step
                                // picks one of the two jump sounds at random. In any other state
                                // except 9, the up touch is ignored and the button is not marked
                                // as touched.
                                if (wolf.getState() == 1) {
                                    up.setTouched(true);
                                    wolf.setState(5);
                                    if (MathHelper.random(1, 10) % 2 == 0) {
                                        if (BaseScene.ON)
                                            CSound.playSound(CSound.NHAY1, false);
                                    } else {
                                        if (BaseScene.ON)
                                            CSound.playSound(CSound.NHAY2, false);
                                    }
                                    break;
                                }
                                if (wolf.getState() == 5) {
                                    up.setTouched(true);
                                    wolf.setState(18);
                                    if (MathHelper.random(1, 10) % 2 == 0) {
                                        if (BaseScene.ON)
                                            CSound.playSound(CSound.NHAY1, false);
                                    } else {
                                        if (BaseScene.ON)
                                            CSound.playSound(CSound.NHAY2, false);
                                    }
                                    break;
                                }
                                // In state 9, up does not change the wolf's state. It only sets
                                // the held flag.
                                if (wolf.getState() == 9) {
                                    up.setTouched(true);
                                    isUping = true;
                                }
                                break;
                            }
                            if (down.contains(x, y)) {
                                // Down moves state 1 to 10 and starts the looping-free TRUOT
                                // sound. The sound is stopped on release. In state 9, down only
                                // sets the held flag.
                                if (wolf.getState() == 1) {
                                    down.setTouched(true);
                                    wolf.setState(10);
                                    if (BaseScene.ON)
                                        CSound.playSound(CSound.TRUOT, false);
                                } else if (wolf.getState() == 9) {
                                    down.setTouched(true);
                                    isDowning = true;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
                // Release is not gated by game state. Only buttons marked as touched during play
                // react here.
                case TouchEvent.ACTION_UP: {
                    if (pause.isTouched()) {
                        pause.setTouched(false);
                        // Leaving for the pause menu tears this screen down first. Audio is
                        // released, the timer destroyed, and entity release is posted to the
                        // update thread. Only then is the pause scene built and switched in.
                        onUnloadAudio();
                        onDestroyTimer();
                        onDestroyGameProperty();
                        Pause pausemenu = new Pause(screenManager);
                        pausemenu.onCreate();
                        pausemenu.onInitGameProperty();
                        pausemenu.flush();
                        screenManager.swithToScence(pausemenu);
                        break;
                    }
                    if (up.isTouched()) {
                        up.setTouched(false);
                        isUping = false;
                        break;
                    }
                    if (down.isTouched()) {
                        if (BaseScene.ON)
                            CSound.stopSound(CSound.TRUOT);
                        down.setTouched(false);
                        // The wolf's sprite can change with its state. The x is read before
                        // setState and the difference is moved back afterwards, so the wolf does
                        // not jump sideways. For example, x 200 before and 180 after gives dx 20,
                        // which puts it back at 200.
                        if (wolf.getState() == 10 || wolf.getState() == 23) {
                            // Keep the wolf's x position while switching state
                            float tx = wolf.getMainShowingSprite().getX();
                            wolf.setState(1);
                            float dx = tx - wolf.getMainShowingSprite().getX();
                            wolf.move(dx, 0);
                        }
                        isDowning = false;
                    }
                    break;
                }
                case TouchEvent.ACTION_MOVE: {
                    // Sliding the finger off a held button cancels it as if it were released. For
                    // pause, this means the menu does not open.
                    if (pause.isTouched() && !pause.contains(x, y)) {
                        pause.setTouched(false);
                        break;
                    }
                    if (up.isTouched() && !up.contains(x, y)) {
                        up.setTouched(false);
                        isUping = false;
                        break;
                    }
                    if (down.isTouched() && !down.contains(x, y)) {
                        // In state 9, sliding off down only clears the held flag. In state 10 the
                        // wolf returns to state 1, keeping its x as on release.
                        if (wolf.getState() == 9) {
                            down.setTouched(false);
                            isDowning = false;
                            break;
                        }
                        if (wolf.getState() == 10) {
                            down.setTouched(false);
                            float tx = wolf.getMainShowingSprite().getX();
                            wolf.setState(1);
                            float dx = tx - wolf.getMainShowingSprite().getX();
                            wolf.move(dx, 0);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onPause() {

        // Only the background music is paused here. It is skipped when sound is off.
        if (BaseScene.ON)
            CSound.pauseSound(CSound.NHAC_GAME_PLAY);

    }

    @Override
    public void onResume() {

        // Resumes only the background music, and only when sound is on.
        if (BaseScene.ON)
            CSound.resumeSound(CSound.NHAC_GAME_PLAY);

    }

    @Override
    public void onCreate() {

        super.onCreate();
    }
}
