package com.ps.game.redridinghood.screen;
import com.ps.game.redridinghood.object.Buble;
import com.ps.game.redridinghood.object.Cake;
import com.ps.game.redridinghood.object.Grow;
import com.ps.game.redridinghood.object.Iface.IObjectConstant;
import com.ps.game.redridinghood.object.Money;
import com.ps.game.redridinghood.object.resource.helper.CRes;
import com.ps.game.redridinghood.object.resource.helper.QText;
import java.util.HashSet;
import java.util.Iterator;
import org.anddev.andengine.entity.sprite.Sprite;

public class Game extends BaseScreen implements IObjectConstant {

    /**
     * Game state
     */
    private static int preGameState = 2;
    private static int gameState;

    /**
     * game level variable
     */
    private static int level = 1;

    /**
     * Border
     */
    private static Sprite roadBar;

    /**
     * Sprite
     */
    public static Sprite white, black, load, dongHo, cay, banh, khurung, bong, tien, thanhpho;

    public static Sprite bgTutorial, bgLoad;

    /**
     * Message
     */
    public static QText touchMessg, downMessg, cayMessg, banhMessg, bongMessg, tienMessg, tpMessg;

    private static Sprite clockIcon;

    /**
     * Set
     */
    private static HashSet<Grow> growList;
    private static HashSet<Cake> cakeList;
    private static HashSet<Buble> bubList;
    private static HashSet<Money> moneyList;

    /**
     * game flow variable
     */
    public static boolean firstTouch = false, firstCake = false, firstTree = false, firstThanhPho = false, firstBall = false, firstMoney = false;

    /**
     * Runs only on level 1. Steps 1.1 to 1.3 form an else-chain, so at most one of them fires per
     * call and each needs the one before it done. Steps 1.4 to 1.6 are checked on every call and
     * can all fire in the same call.
     */
    protected void tutorial() {
        if (level == 1) {
            // 1.1 ---------------------------------------------------------------------------------
            if (!firstTouch) {
                gameState = 1;
                preGameState = 2;
                firstTouch = true;

                // Centres the panel on an 800x480 screen from its texture size. For example, a
                // 600x300 region lands at (100, 90).
                bgTutorial.setPosition((800.0F - bgTutorial.getTextureRegion().getWidth()) / 2.0F, (480.0F - bgTutorial.getTextureRegion().getHeight()) / 2.0F);
                black.setPosition(0, 0);
                // Splits the 800 px width into two halves, and each message is then placed 100 px
                // into its half.
                white.setPosition(400, 0);

                touchMessg.setPosition(black.getX() + 100, bgTutorial.getY() + 20);
                downMessg.setPosition(white.getX() + 100, bgTutorial.getY() + 20);

                black.setVisible(true);
                white.setVisible(true);
                touchMessg.setVisible(true);
                downMessg.setVisible(true);

            } else {
                // 1.2 ---------------------------------------------------------------------------
                if (!firstThanhPho) {
                    firstThanhPho = true;

                    // Unlike the other steps, this one leaves preGameState unchanged.
                    gameState = 1;

                    // Depends on roadBar and clockIcon already being positioned. Every sprite and
                    // message used in tutorial() is dereferenced without null checks.
                    thanhpho.setPosition(roadBar.getX() - 5, roadBar.getY() + 5);
                    thanhpho.setVisible(true);

                    bgTutorial.setVisible(true);
                    tpMessg.setPosition(bgTutorial.getX() + 5, bgTutorial.getY() + 5);
                    tpMessg.setVisible(true);

                    dongHo.setPosition(clockIcon.getX() - 10, clockIcon.getY() - 5);
                    dongHo.setVisible(true);

                } else {
                    // 1.3 -----------------------------------------------------------------------------
                    if (!firstTree) {
                        if (!growList.isEmpty()) {
                            for (Grow c : growList) {
                                // The trigger window is strictly between 200 and 266.66666, about
                                // 66.7 px wide. A sprite sitting exactly on either bound does not
                                // trigger the tip.
                                if (c.getMainShowingSprite().getX() > 200) {
                                    if (c.getMainShowingSprite().getX() < 266.66666F) {
                                        gameState = 1;
                                        preGameState = 2;
                                        firstTree = true;
                                        bgTutorial.setVisible(true);
                                        cayMessg.setPosition(bgTutorial.getX() + 10, bgTutorial.getY() + 10);
                                        cayMessg.setVisible(true);
                                        cay.setVisible(true);
                                        cay.setPosition(c.getMainShowingSprite().getX() - 5, c.getMainShowingSprite().getY() + 13);
                                        // Stops at the first match, so each tip is shown once and
                                        // points at a single item. HashSet order is unspecified,
                                        // so if several items are in the window, which one gets
                                        // marked is arbitrary.
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
            }

            // 1.4 ---------------------------------------------------------------------------------
            if (!firstCake) {
                if (!cakeList.isEmpty()) {
                    for (Cake c : cakeList) {
                        if (c.getMainShowingSprite().getX() > 200) {
                            if (c.getMainShowingSprite().getX() < 266.66666F) {
                                gameState = 1;
                                preGameState = 2;
                                firstCake = true;
                                bgTutorial.setVisible(true);
                                banhMessg.setPosition(bgTutorial.getX() + 10, bgTutorial.getY() + 10);
                                banhMessg.setVisible(true);
                                banh.setVisible(true);
                                banh.setPosition(c.getMainShowingSprite().getX() + 7, c.getMainShowingSprite().getY() - 5);

                                khurung.setVisible(true);
                                khurung.setPosition(roadBar.getX(), roadBar.getY());

                                break;
                            }
                        }
                    }

                }
            }

            // 1.5 -------------------------------------------------------------------------------
            if (!firstBall) {
                if (!bubList.isEmpty()) {
                    for (Buble c : bubList) {
                        if (c.getMainShowingSprite().getX() > 200) {
                            if (c.getMainShowingSprite().getX() < 266.66666F) {
                                gameState = 1;
                                preGameState = 2;
                                firstBall = true;
                                bgTutorial.setVisible(true);
                                bongMessg.setPosition(bgTutorial.getX() + 10, bgTutorial.getY() + 10);
                                bongMessg.setVisible(true);
                                bong.setVisible(true);
                                // Centres bong over the bubble's tile and then shifts it 10 px
                                // right. For example, with a tile of 60, bong 40 wide and the
                                // bubble at x=220, this gives 220 + 10 + 10 = 240.
                                bong.setPosition(
                                        c.getMainShowingSprite().getX() + (c.getMainShowingSprite().getTextureRegion().getTileWidth() - bong.getWidth()) / 2
                                                + 10, c.getMainShowingSprite().getY() - 5);
                                break;
                            }
                        }
                    }

                }
            }

            // 1.6
            // ---------------------------------------------------------------------------------
            if (!firstMoney) {
                if (!moneyList.isEmpty()) {
                    for (Money c : moneyList) {
                        if (c.getMainShowingSprite().getX() > 200) {
                            if (c.getMainShowingSprite().getX() < 266.66666F) {
                                gameState = 1;
                                preGameState = 2;
                                firstMoney = true;
                                bgTutorial.setVisible(true);
                                tienMessg.setPosition(bgTutorial.getX() + 10, bgTutorial.getY() + 10);
                                tienMessg.setVisible(true);
                                tien.setVisible(true);
                                tien.setPosition(c.getMainShowingSprite().getX() + 10, c.getMainShowingSprite().getY() - 3);
                                break;
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onDestroyTimer() {
        bScreen.clearUpdateHandlers();

        screenManager.getBaseScene().runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onInitGameProperty() {
        // Only the loading sprites are created here.
        bgLoad = new Sprite(0, 0, CRes.getTextureRegion(CRes.BGLOAD));
        load = new Sprite(99, 384, CRes.getTextureRegion(CRes.LOAD));
    }
}
