package com.ps.game.redridinghood.screen;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.ScenceManager;
import com.ps.game.redridinghood.object.Baby;
import com.ps.game.redridinghood.object.Boom;
import com.ps.game.redridinghood.object.Cake;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.Hole;
import com.ps.game.redridinghood.object.Hunter;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Porcupine;
import com.ps.game.redridinghood.object.Wolf;
import com.ps.game.redridinghood.object.base.Player;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.CSound;
import com.ps.game.redridinghood.object.resource.helper.QChangeableText;
import com.ps.game.redridinghood.object.resource.helper.QText;
import java.util.HashSet;
import java.util.Iterator;
import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Main play screen. All game state sits in static fields, so it is shared by every Game instance
 * and kept from one instance to the next.
 */
public class Game extends BaseScreen implements IObjectConstant {

    private static int clock;
    private static int street = 411;
    private static float longStreet = 1000;
    private static float bgVeloc;
    public static Player player;
    private static HashSet<Grow> growList;
    private static HashSet<Boom> boomList;
    private static HashSet<Hole> holeList;
    private static HashSet<Cake> lostList;
    private static HashSet<Cake> cakeListTemp;
    private static HashSet<Boom> boomListTemp;
    private static HashSet<Porcupine> porList;
    private static HashSet<Hunter> hunterList;
    private static Baby baby;
    private static int score, cake;
    private static QChangeableText scoreText, cakeText;
    private static int runTimerCount = 0;
    private static int preGameState = 2;
    private static int blood = 3;
    public static Wolf wolf;
    private static float currentRatio = 1;
    public static boolean firstTranform = false;
    private static HashSet<Porcupine> porListTempForward, porListTempBack;
    private static HashSet<Hunter> hunterListTempForward, hunterListTempBack;
    float runCounter = 15;
    private float dRun = 10;
    public static Sprite bgTutorial;
    public static QText tranformMessg;
    private static int gameState;
    public static int avaibleLevel;
    private static int preDirection = 11;
    float wx;

    private static int level = 1;

    /**
     * Moves, collides and retires the entries of growList once per frame. Entries in state 17 are
     * released and unloaded before anything else touches them.
     */
    public void updateGrowList() {
        boolean isLoop = false;
        Iterator<Grow> set_ = growList.iterator();
        Grow g;
        while (set_.hasNext()) {
            g = set_.next();
            if (g.getState() == 17) {
                g.release(screenManager.getBaseScene(), bScreen);
                g.unLoad();
                set_.remove();
                continue;
            }
            g.move(bgVeloc, 0.0f);
            baby.checkDistance(g);
            if (g.collidedBody(wolf)) {
                // Only an obstacle in state 1 can hit, and only while gameState is 2. Setting it
                // to 2 makes each obstacle count once per pass.
                if (g.getState() == 1 && gameState == 2) {
                    g.setState(2);
                    // A hit costs one cake, dropped at the wolf's right edge into lostList, unless
                    // the wolf has armour or is in state 4 or 19. With 0 cakes nothing is dropped.
                    if (cake > 0) {
                        if (!wolf.isHasAmour() && wolf.getState() != 4 && wolf.getState() != 19) {
                            Cake c = new Cake(wolf.getMainShowingSprite().getX() + wolf.getMainShowingSprite().getWidth(), wolf.getMainShowingSprite().getY(), 9);
                            lostList.add(c);
                            c.addToScene(bScreen, 20);
                            cake--;
                            cakeText.setText("" + cake);
                            if (level != 5 && level != 10) {
                                // isLoop stops counter from being reset more than once per call
                                // when several hits start transformations. On levels 5 and 10,
                                // hits never change the wolf's size.
                                if (updateTransform(true) && !isLoop) {
                                    counter = 0;
                                    isLoop = true;
                                }
                            }
                        }
                    }
                    // Hit reactions are 1→20, 5→22, 9→21, 10→23 and 18→24; any other wolf state is
                    // kept. When updateTransform above has just set state 4, no case matches and
                    // the wolf stays in its transformation.
                    switch (wolf.getState()) {
                        case 1:
                            wolf.setState(20);
                            break;
                        case 5:
                            wolf.setState(22);
                            break;
                        case 9:
                            wolf.setState(21);
                            break;
                        case 10:
                            wolf.setState(23);
                            break;
                        case 18:
                            wolf.setState(24);
                            break;
                    }
                    if (BaseScene.ON) {
                        CSound.playSound(CSound.VA_CHUONG_NGAI, false);
                    }
                }
            }
            g.updateFrame();
            switch (g.getDirection()) {
                case 8:
                    // Off-screen obstacles go back to state 1 rather than being removed; only
                    // state 17 removes them.
                    if (g.getX() <= -g.getMainShowingSprite().getWidth()) {
                        g.setState(1);
                    }
                    break;
                case 11:
                    if (g.getX() >= 800) {
                        g.setState(1);
                    }
                    break;
            }
        }
    }

    public void updateHoleList() {
        Iterator<Hole> set = holeList.iterator();
        Hole h;
        while (set.hasNext()) {
            h = set.next();
            if (h.getState() == 17) {
                h.release(screenManager.getBaseScene(), bScreen);
                h.unLoad();
                set.remove();
                continue;
            } else {
                // Outside levels 5 and 10, holes scroll with the background and take the wolf's
                // direction every frame.
                if (level != 5 && level != 10) {
                    h.setVx(bgVeloc);
                    h.setDirection(wolf.getDirection());
                }

            }
            h.move(bgVeloc, 0.0f);
            if (h.collidedBody(wolf)) {
                // Checking for state 19 stops a wolf already in a hole from being snapped to
                // another one.
                if (h.getState() == 1 && wolf.getState() != 19 && gameState == 2) {
                    h.setState(2);
                    wolf.setState(19);
                    if (BaseScene.ON) {
                        CSound.playSound(CSound.XUONG_HO, false);
                    }
                    // Shift that puts the wolf's x at the hole's x plus half the width difference
                    // between the wolf's hurt tile and the hole tile. Example: wolf at 300, hole
                    // at 340, hurt tile 120 wide, hole tile 80 wide gives hx = -300 + 340 + 20 =
                    // 60, so the wolf ends at 360.
                    float hx = -wolf.getX() + h.getX() + (wolf.getCurrentSize().getHurtLeft().getTextureRegion().getTileWidth() - CRes.getTiledTextureRegion(CRes.HO).getTileWidth()) / 2;
                    wolf.move(hx, 0);
                }
            }
            h.updateFrame();
            switch (h.getDirection()) {
                case 8:
                    if (h.getX() <= -h.getMainShowingSprite().getWidth()) {
                        h.setState(1);
                        continue;
                    }
                    break;
                case 11:
                    if (h.getX() >= 800) {
                        h.setState(1);
                    }
                    break;
            }
        }
    }

    public void updatePorList() {
        boolean isLoop = false;
        Iterator<Porcupine> set_ = porList.iterator();
        Porcupine p;
        while (set_.hasNext()) {
            p = set_.next();
            // Retired porcupines are hidden rather than released, and go to a temp set by
            // direction (11 to porListTempBack, 8 to porListTempForward) so they can be reused.
            // One with any other direction is dropped. Removing through the iterator keeps the
            // loop from throwing ConcurrentModificationException.
            if (p.getState() == 17) {
                p.setVisible(false);
                switch (p.getDirection()) {
                    case 11:
                        porListTempBack.add(p);
                        break;
                    case 8:
                        porListTempForward.add(p);
                        break;
                }
                set_.remove();
                continue;
            }
            // State 5 runs against vx and state 1 runs with it, both at twice vx per frame.
            if (p.getState() == 5) {
                p.move(-2 * p.getVx(), 0);
            } else if (p.getState() == 1) {
                p.move(2 * p.getVx(), 0);
            }
            if (p.collidedBody(wolf)) {
                if (p.getState() == 1 && gameState == 2) {
                    p.setState(2);
                    if (cake > 0) {
                        if (!wolf.isHasAmour() && wolf.getState() != 4) {
                            Cake c = new Cake(wolf.getMainShowingSprite().getX() + wolf.getMainShowingSprite().getWidth(), wolf.getMainShowingSprite().getY(), 9);
                            lostList.add(c);
                            c.addToScene(bScreen, 20);
                            cake--;
                            cakeText.setText("" + cake);
                            if (level != 5 && level != 10) {
                                if (updateTransform(true) && !isLoop) {
                                    counter = 0;
                                    isLoop = true;
                                }
                            }
                        }
                    }
                    switch (wolf.getState()) {
                        case 1:
                            wolf.setState(20);
                            break;
                        case 5:
                            wolf.setState(22);
                            break;
                        case 9:
                            wolf.setState(21);
                            break;
                        case 10:
                            wolf.setState(23);
                            break;
                        case 18:
                            wolf.setState(24);
                            break;
                    }
                    if (BaseScene.ON) {
                        CSound.playSound(CSound.VA_DONG_VAT, false);
                    }
                    // On levels 5 and 10 a single porcupine hit sets blood to 0.
                    if (level == 5 || level == 10) {
                        blood = 0;
                    }
                }
            }
            baby.checkDistance(p);
            p.updateFrame();
            // The exit edge depends on state. A state 5 porcupine moves opposite to its direction,
            // so the edge it checks flips.
            switch (p.getDirection()) {
                case 8:
                    if (p.getState() == 5) {
                        if (p.getX() >= 800) {
                            p.setState(17);
                        }
                    } else {
                        if (p.getX() <= -p.getMainShowingSprite().getWidth()) {
                            p.setState(17);
                        }
                    }
                    break;
                case 11:
                    if (p.getState() == 5) {
                        if (p.getX() <= -p.getMainShowingSprite().getWidth()) {
                            p.setState(17);
                        }
                    } else {
                        if (p.getX() >= 800) {
                            p.setState(17);
                        }
                    }

                    break;
            }
        }
    }

    public void updateHunterList() {
        boolean isLoop = false;
        Iterator<Hunter> set_ = hunterList.iterator();
        Hunter h;
        while (set_.hasNext()) {
            h = set_.next();
            if (h.getState() == 17) {
                h.setVisible(false);
                switch (h.getDirection()) {
                    case 11:
                        hunterListTempBack.add(h);
                        break;
                    case 8:
                        hunterListTempForward.add(h);
                        break;
                }
                set_.remove();
                continue;
            }
            // Speed is boosted by 5 in the direction of travel: vx = -3 moves -3 + 5 * (-1) = -8,
            // and vx = 4 moves 9. vx must be nonzero, since the sign comes from dividing by its
            // own absolute value.
            h.move(h.getVx() + 5 * (h.getVx() / Math.abs(h.getVx())), 0.0f);
            if (h.getState() == 1) {
                h.checkAttack(wolf);
            } else {
                // A hunter in state 1 only checks for an attack. The body collision applies in
                // state 5, and only while the wolf is in state 1.
                if (h.collidedBody(wolf)) {
                    if (h.getState() == 5 && gameState == 2) {
                        if (wolf.getState() == 1) {
                            if (cake > 0) {
                                if (!wolf.isHasAmour() && wolf.getState() != 4) {
                                    Cake c = new Cake(wolf.getMainShowingSprite().getX() + wolf.getMainShowingSprite().getWidth(), wolf.getMainShowingSprite().getY(), 9);
                                    lostList.add(c);
                                    c.addToScene(bScreen, 20);
                                    cake--;
                                    cakeText.setText("" + cake);
                                    if (level != 5 && level != 10) {
                                        if (updateTransform(true) && !isLoop) {
                                            counter = 0;
                                            isLoop = true;
                                        }
                                    }

                                }
                            }
                            switch (wolf.getState()) {
                                case 1:
                                    wolf.setState(20);
                                    break;
                                case 5:
                                    wolf.setState(22);
                                    break;
                                case 9:
                                    wolf.setState(21);
                                    break;
                                case 10:
                                    wolf.setState(23);
                                    break;
                                case 18:
                                    wolf.setState(24);
                                    break;
                            }
                            if (BaseScene.ON) {
                                CSound.playSound(CSound.VA_DONG_VAT, false);
                            }

                        }
                    }
                }
            }

            h.updateFrame();
            baby.checkDistance(h);

            switch (h.getDirection()) {
                case 8:
                    if (h.getX() <= -h.getMainShowingSprite().getWidth()) {
                        h.setState(17);
                    }
                    break;
                case 11:
                    if (h.getX() >= 800) {
                        h.setState(17);
                    }
                    break;
            }
        }
    }

    /**
     * Cakes that have risen above the top edge are marked 17, then released into cakeListTemp on
     * the next frame. The rest keep playing their lost movement.
     */
    public void updateLostList() {
        Iterator<Cake> set = lostList.iterator();
        Cake c;
        while (set.hasNext()) {
            c = set.next();
            if (c.getY() < -c.getMainShowingSprite().getHeight()) {
                c.setState(17);
            } else {
                if (c.getState() == 17) {
                    c.release(screenManager.getBaseScene(), bScreen);
                    cakeListTemp.add(c);
                    set.remove();
                    continue;
                }
                c.lost();
            }
        }
    }

    private static Sprite position;
    private static Sprite roadBar;

    private void updatePosition() {
        if (gameState == 2) {
            ++runTimerCount;
            // The marker moves only once every runCounter frames (15), by dRun (10) units, so
            // crossing the full 1000-unit street takes 100 steps, or 1500 frames in gameState 2.
            if (runTimerCount >= runCounter && currentPosition >= 0) {
                runTimerCount = 0;
                // Direction 8 moves toward longStreet and 11 toward 0, and both ends are clamped.
                // Any other direction leaves the position unchanged but still redraws the marker.
                switch (wolf.getDirection()) {
                    case 8:
                        //tang position
                        currentPosition += dRun;
                        if (currentPosition >= longStreet) {
                            currentPosition = longStreet;
                        }
                        break;
                    case 11:
                        //giam position
                        currentPosition -= dRun;
                        if (currentPosition < 0) {
                            currentPosition = 0;
                        }
                        break;
                }
                // Maps street progress onto the road bar, street pixels long. Position 500 of 1000
                // gives a ratio of 0.5, which is 205.5 pixels along from the bar's start offset.
                float realRatio = currentPosition / longStreet;
                float positionInGameRatio = street * realRatio;
                position.setPosition(roadBar.getX() + 31 - position.getTextureRegion().getWidth() + positionInGameRatio, position.getY());
            }
        }
    }
    /**
     * Starts at the far end of the street. longStreet must stay declared above this field, since
     * Java rejects a forward reference in a static initializer.
     */
    private static float currentPosition = longStreet;

    private void updateBoomList() {
        Iterator<Boom> set = boomList.iterator();
        Boom b;
        while (set.hasNext()) {
            b = set.next();

            // A boom marked 17 in one frame, by a hit or by passing x = -60, is released and
            // parked in boomListTemp on the next frame. It skips the collision check below.
            if (b.getState() == 17) {
                b.release(screenManager.getBaseScene(), bScreen);
                boomListTemp.add(b);
                set.remove();
                continue;
            } else {
                b.updateFrame();
                // Every boom travels 20 pixels left per frame. High 0 rises 1.5, high 1 stays
                // level and high 2 sinks 1.5; any other value leaves it where it is.
                switch (b.getHigh()) {
                    case 0:
                        b.move(-20, -1.5f);
                        break;
                    case 1:
                        b.move(-20, 0);
                        break;
                    case 2:
                        b.move(-20, 1.5f);
                        break;
                }

            }
            if (b.collidedBody(wolf)) {
                if (b.getState() == 1) {
                    b.setState(17);
                    // Types 0 and 1 set blood to 0, which checkGameOver1 and checkGameOver2 turn
                    // into Gameover. Type 2 adds a cake and score. Any other type only disappears.
                    switch (b.getType()) {
                        case 0:
                        case 1:
                            blood = 0;
                            switch (wolf.getState()) {
                                case 5:
                                    wolf.setState(22);
                                    break;
                                case 10:
                                    wolf.setState(23);
                                    break;
                                case 18:
                                    wolf.setState(24);
                                    break;
                            }

                            if (BaseScene.ON) {
                                CSound.playSound(CSound.VA_CHUONG_NGAI, false);
                            }
                            break;
                        case 2:
                            cake += 1;
                            // Compound assignment casts back to int and truncates: with
                            // currentRatio 1.5 a cake adds 15, and with 1.25 it adds 12.
                            score += 10 * currentRatio;
                            cakeText.setText("" + cake);
                            scoreText.setText("" + score);
                            player.setScore(score);
                            if (BaseScene.ON) {
                                CSound.playSound(CSound.AN_BANH, false);
                            }

                            break;
                    }
                }
            }
            if (b.getMainShowingSprite().getX() <= -60) {
                b.setState(17);
            }
        }

    }
    private static int counter = 0;

    /**
     * Starts a size change based on the cake count, only while gameState is 2. The thresholds are
     * 5 and 10 cakes: size 1 grows at 5 or more, size 2 grows at 10 or more and shrinks below 5,
     * and size 3 shrinks below 10 only when isPain. If the baby's size is within the limit for
     * that case, the wolf faces 8 and gameState becomes 4. Otherwise it faces 11 and gameState
     * becomes 5. wx, preDirection and the wolf's pre-state are saved first.
     */
    public boolean updateTransform(boolean isPain) {
        boolean result = false;
        if (gameState == 2) {
            final int SIZE_TWO = 5;
            final int SIZE_THREE = 10;
            switch (wolf.getCurrentSize().getSize()) {
                case 1:
                    if (cake >= SIZE_TWO) {
                        if (baby.getSize() <= 2) {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = 4;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(8);
                            wolf.setTransType((byte) 2);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;
                            // the first transformation on level 1 pauses the game to show the tutorial message
                            if (!firstTranform && level == 1) {
                                // gameState is already 4 here, so the tutorial pause stores 4 and
                                // resumes into the transformation rather than into normal play.
                                preGameState = gameState;
                                gameState = 1;
                                firstTranform = true;
                                tranformMessg.setPosition(bgTutorial.getX() + 10, bgTutorial.getY() + 10);
                                bgTutorial.setVisible(true);
                                tranformMessg.setVisible(true);
                            }

                        } else {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = 5;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(11);
                            wolf.setTransType((byte) 2);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;
                        }

                    }
                    break;
                case 2:
                    if (cake >= SIZE_THREE) {
                        if (baby.getSize() <= 3) {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = 4;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(8);
                            wolf.setTransType((byte) 2);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;

                        } else {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = 5;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(11);
                            wolf.setTransType((byte) 2);
                            wolf.setPreState(wolf.getState());
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = false;
                        }
                    } else if (cake < SIZE_TWO) {
                        if (baby.getSize() <= 1) {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = 4;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(8);
                            wolf.setTransType((byte) 1);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;

                        } else {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = 5;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(11);
                            wolf.setTransType((byte) 1);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;
                        }
                    }
                    break;
                case 3:
                    if (cake < SIZE_THREE && isPain) {
                        if (baby.getSize() <= 2) {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = 4;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(8);
                            wolf.setTransType((byte) 1);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;

                        } else {
                            wx = wolf.getMainShowingSprite().getX();
                            gameState = 5;
                            preDirection = wolf.getDirection();
                            wolf.setDirection(11);
                            wolf.setTransType((byte) 1);
                            wolf.setPreState(wolf.getState());
                            wolf.setState(4);
                            result = true;
                        }
                    }
                    break;
            }

        }
        return result;

    }

    /**
     * Ends the level or drains blood, depending on the clock, blood and street position. Level 1
     * has no time limit. Every ending path tears this screen down with onDestroy,
     * onDestroyGameProperty and unLoad before it builds and switches to the next screen.
     */
    public void checkGameOver1() {
        if (clock <= 0 && level != 1) {
            clock = 0;
            gameState = 11;

            onDestroy();
            onDestroyGameProperty();
            unLoad();
            Gameover o = new Gameover(screenManager);
            o.onCreate();
            o.onInitGameProperty();
            o.flush();
            screenManager.swithToScence(o);

        } else if (blood <= 0) {
            blood = 0;
            gameState = 11;
            onDestroy();
            onDestroyGameProperty();
            unLoad();
            Gameover o = new Gameover(screenManager);
            o.onCreate();
            o.onInitGameProperty();
            o.flush();
            screenManager.swithToScence(o);
        } else {
            // At or below position 500, each call costs one blood, clamped at 0. Later calls end
            // the game once blood is 0.
            if (currentPosition <= 500) {
                blood--;
                if (blood < 0) {
                    blood = 0;
                }
            } else {
                if (currentPosition >= longStreet) {
                    // Reaching the end on level 10 or higher sets the field-exit flag and adds
                    // 1000 to the score before switching to Victory.
                    if (level >= 10) {
                        gameState = 11;
                        BaseScene.FIELD_EXIT = true;
                        ScenceManager.getHighScore().putTHOATKHOICANHDONG();
                        score += 1000;
                        player.setScore(score);
                        onDestroy();
                        onDestroyGameProperty();
                        unLoad();
                        Victory v = new Victory(screenManager);
                        v.onCreate();
                        v.onInitGameProperty();
                        v.flush();
                        screenManager.swithToScence(v);
                    } else {
                        onDestroy();
                        onDestroyGameProperty();
                        unLoad();
                        EndLevel e = new EndLevel(screenManager);
                        e.onCreate();
                        e.onInitGameProperty();
                        e.flush();
                        screenManager.swithToScence(e);
                        // Level 5 marks the forest exit and unlocks level 6 only if getAN500BANH
                        // is true. It never takes the normal unlock below.
                        if (level == 5) {
                            BaseScene.FOREST_EXIT = true;
                            ScenceManager.getHighScore().putTHOATKHOIRUNG();
                            if (ScenceManager.getHighScore().getAN500BANH()) {
                                avaibleLevel = 6;
                            }
                        } else {
                            // Unlocks the next level only when the highest unlocked level is
                            // finished, so replaying an earlier level changes nothing.
                            if (level >= avaibleLevel) {
                                avaibleLevel += 1;
                                BaseScene.avaibleLevl += 1;
                                ScenceManager.getHighScore().putAvaibleLevel();
                            }
                        }
                        // The level's rating is stored and passed to EndLevel after the switch has
                        // already happened.
                        switch (level) {
                            case 1:
                                BaseScene.s1 = rate();
                                ScenceManager.getHighScore().putScoreLevel1();
                                e.setRate(BaseScene.s1);
                                break;
                            case 2:
                                BaseScene.s2 = rate();
                                ScenceManager.getHighScore().putScoreLevel2();
                                e.setRate(BaseScene.s2);
                                break;
                            case 3:
                                BaseScene.s3 = rate();
                                ScenceManager.getHighScore().putScoreLevel3();
                                e.setRate(BaseScene.s3);
                                break;
                            case 4:
                                BaseScene.s4 = rate();
                                ScenceManager.getHighScore().putScoreLevel4();
                                e.setRate(BaseScene.s4);
                                break;
                            case 5:
                                BaseScene.s5 = rate();
                                ScenceManager.getHighScore().putScoreLevel5();
                                e.setRate(BaseScene.s5);
                                break;
                            case 6:
                                BaseScene.s6 = rate();
                                ScenceManager.getHighScore().putScoreLevel6();
                                e.setRate(BaseScene.s6);
                                break;
                            case 7:
                                BaseScene.s7 = rate();
                                ScenceManager.getHighScore().putScoreLevel7();
                                e.setRate(BaseScene.s7);
                                break;
                            case 8:
                                BaseScene.s8 = rate();
                                ScenceManager.getHighScore().putScoreLevel8();
                                e.setRate(BaseScene.s8);
                                break;
                            case 9:
                                BaseScene.s9 = rate();
                                ScenceManager.getHighScore().putScoreLevel9();
                                e.setRate(BaseScene.s9);
                                break;
                            case 10:
                                BaseScene.s10 = rate();
                                ScenceManager.getHighScore().putScoreLevel10();
                                e.setRate(BaseScene.s10);
                                break;
                        }
                    }

                } else {
                    // A wolf in state 19 that has slid off the left edge facing 8, or past x 800
                    // facing 11, loses one blood per call.
                    if (wolf.getState() == 19) {
                        switch (wolf.getDirection()) {
                            case 8:
                                if (wolf.getMainShowingSprite().getX() <= 0) {
                                    blood--;
                                    if (blood < 0) {
                                        blood = 0;
                                    }
                                }
                                break;
                            case 11:
                                if (wolf.getMainShowingSprite().getX() >= 800) {
                                    blood--;
                                    if (blood < 0) {
                                        blood = 0;
                                    }
                                }
                                break;
                        }
                    }

                }

            }
        }
    }

    /**
     * Running out of clock is not a loss here: level 5 goes to EndLevel and level 10 to Victory,
     * each storing its rating. blood must be exactly 0 to end the game.
     */
    public void checkGameOver2() {
        if (blood == 0) {
            blood = 0;
            onDestroy();
            onDestroyGameProperty();
            unLoad();
            Gameover o = new Gameover(screenManager);
            o.onCreate();
            o.onInitGameProperty();
            o.flush();
            screenManager.swithToScence(o);
        } else {
            if (clock <= 0) {
                clock = 0;
                onDestroy();
                onDestroyGameProperty();
                unLoad();
                if (level == 5) {
                    EndLevel e = new EndLevel(screenManager);
                    e.onCreate();
                    e.onInitGameProperty();
                    e.flush();
                    screenManager.swithToScence(e);
                    BaseScene.s5 = rate();
                    ScenceManager.getHighScore().putScoreLevel5();
                } else if (level == 10) {
                    Victory v = new Victory(screenManager);
                    v.onCreate();
                    v.onInitGameProperty();
                    v.flush();
                    screenManager.swithToScence(v);
                    BaseScene.s10 = rate();
                    ScenceManager.getHighScore().putScoreLevel10();
                }
            }
        }
    }

}
