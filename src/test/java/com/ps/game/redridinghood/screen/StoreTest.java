/*
 * Plays the shop through touches from level select and checks coins, upgrades and purchases
 * against the shown text, the toasts and the saved preferences. Each test begins with start or
 * shop, which save a balance and clock level and then launch the game. press taps a row's buy
 * button and returns the dialog it opens, and answer clicks one of that dialog's buttons. Both
 * work through the looper of the shop's uiHandler, where dialogs are shown; queued work there runs
 * at idleShop. balance and stars read the outcome from the first text line and from the clock
 * row's star sprites.
 */
package com.ps.game.redridinghood.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.ps.game.redridinghood.BaseScene;
import com.ps.game.redridinghood.Play;
import com.ps.game.redridinghood.object.Money;
import com.ps.game.redridinghood.object.base.Body;
import com.ps.game.redridinghood.util.TiledButton;

import java.util.HashSet;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop (jobs 13-18) and the coins that are kept (F1), played from level select by touches;
 * the shop's dialogs are answered by their own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * These are row indices into the shop's itemList on its first page.
     */
    private static final int CLOCK = 0, SHIRT = 1, ARMOUR = 2, SUPER = 3;

    @Test
    public void theShopShowsTheSavedBalanceAndKeepsIt() {
        Play play = shop(1200, 0);
        assertEquals("1200", balance(play));
        assertEquals(1200, play.prefs().getInt("coin", -1));
        // Just opening the shop must both show the saved 1200 and leave it unchanged in
        // preferences.
        assertTrue(play.shownText().contains("Upgrade clock : "));
    }

    @Test
    public void thePageButtonSwitchesToTheCoinPacksAndBack() {
        Play play = shop(1200, 0);
        String upgrades = play.shownText();
        assertTrue(upgrades.contains("Upgrade clock : ") && upgrades.contains("Shirt magnets :  ")
                && upgrades.contains("Magnet armor ") && upgrades.contains("Super Magnet "));
        TiledButton change = Play.field(play.screen(), "change");
        // The page button is tapped 10 units inside its left edge at y 10. A second tap must give
        // back exactly the first page's text.
        play.tap(change.getX() + 10, 10);
        String packs = play.shownText();
        assertTrue(packs.contains("3000 VN\u0110 = 5000 coin.") && packs.contains("5000 VN\u0110 = 10000 coin.")
                && packs.contains("10000 VN\u0110 = 25000 coin."));
        assertFalse(packs.contains("Upgrade clock : "));
        play.tap(change.getX() + 10, 10);
        assertEquals(upgrades, play.shownText());
    }

    @Test
    public void theClockUpgradeTakes300AndLightsAStar() {
        Play play = shop(1200, 0);
        // Cancelling the first dialog changes nothing. The second dialog is then accepted: 1200 -
        // 300 = 900 is shown and saved, with clock 1 and one star.
        answer(play, press(play, CLOCK), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, stars(play));
        assertEquals(1200, play.prefs().getInt("coin", -1));
        AlertDialog dialog = press(play, CLOCK);
        assertEquals("Upgrade : 300 coin.", shadowOf(dialog).getTitle());
        answer(play, dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Upgrade Sucessful.", ShadowToast.getTextOfLatestToast());
        assertEquals("900", balance(play));
        assertEquals(1, stars(play));
        assertEquals(900, play.prefs().getInt("coin", -1));
        assertEquals(1, play.prefs().getInt("clock", -1));
    }

    @Test
    public void theClockStopsAtLevelThreeAndTakesNothingWithoutEnoughCoins() {
        Play play = shop(1000, 2);
        // Both presses are accepted, starting from clock 2 with 1000 coins. The end state is 700
        // coins and clock 3: one upgrade of 300 went through, and the other ended with the maximum
        // toast and took nothing.
        answer(play, press(play, CLOCK), DialogInterface.BUTTON_POSITIVE);
        answer(play, press(play, CLOCK), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Upgrade Maximum.", ShadowToast.getTextOfLatestToast());
        assertEquals("700", balance(play));
        assertEquals(3, stars(play));
        assertEquals(700, play.prefs().getInt("coin", -1));
        assertEquals(3, play.prefs().getInt("clock", -1));

        // Two quick presses open two dialogs: the second upgrade finds 200 coins left.
        play.controller.pause();
        play = shop(500, 0);
        AlertDialog first = press(play, CLOCK);
        AlertDialog second = press(play, CLOCK);
        // Each upgrade checks the balance when it is answered, not when its dialog opened. The
        // first takes 500 - 300 = 200, which is below the 300 the second needs, so the second only
        // toasts.
        answer(play, first, DialogInterface.BUTTON_POSITIVE);
        answer(play, second, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Not Enough Coin", ShadowToast.getTextOfLatestToast());
        assertEquals("200", balance(play));
        assertEquals(1, stars(play));
        assertEquals(200, play.prefs().getInt("coin", -1));
        assertEquals(1, play.prefs().getInt("clock", -1));
    }

    @Test
    public void theShirtMagnetTakes500() {
        assertBought(SHIRT, "You need 500 coin ", "Buy Sucessfull", "shirt", 700);
    }

    @Test
    public void theArmourMagnetTakes500() {
        assertBought(ARMOUR, "Magnet : 500 coin", "Buy Sucessfull!!!", "amour", 700);
    }

    @Test
    public void theSuperMagnetTakes1000() {
        assertBought(SUPER, "Super Magnet : 1000 coin", "Buy Sucessfull", "super", 200);
    }

    @Test
    public void aMagnetIsNotSoldForTooFewCoins() {
        // With 999 coins, tapping the super magnet's button opens no dialog. getLatestDialog is
        // null because Robolectric clears it between tests.
        Play play = shop(999, 0);
        TiledButton superBuy = Play.field(item(play, SUPER), "button");
        play.tap(superBuy.getX() + 10, superBuy.getY() + 10);
        idleShop(play);
        assertEquals(null, ShadowAlertDialog.getLatestDialog());

        AlertDialog shirt = press(play, SHIRT);
        AlertDialog armour = press(play, ARMOUR);
        // The shirt is accepted first, leaving 999 - 500 = 499. The armour then finds 499 < 500
        // and is refused, so only the shirt key is saved.
        answer(play, shirt, DialogInterface.BUTTON_POSITIVE);
        answer(play, armour, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Not Enough Coin!", ShadowToast.getTextOfLatestToast());
        assertEquals("499", balance(play));
        assertEquals(499, play.prefs().getInt("coin", -1));
        assertTrue(play.prefs().getBoolean("shirt", false));
        assertFalse(play.prefs().getBoolean("amour", false));
        assertFalse(play.prefs().getBoolean("super", false));
    }

    @Test
    public void coinsCollectedInARunAreKept() {
        Play play = start(1200, 0);
        play.toLevelSelect();
        // This is the level-2 point that SelectMapTest also taps. The loop gives the run up to 15
        // s to reach state 2.
        play.tap(224 + 10, 120 + 10);
        Game game = play.waitFor(Game.class, 1);
        for (int i = 0; i < 150 && Game.getGameState() != 2; i++) {
            play.run(0.1);
        }
        // A coin of the game's pool is set down on the wolf; the game's update collects it.
        Body wolf = Game.wolf.getBody();
        Money coin = game.getFirstMoney(8);
        coin.reset(wolf.getX(), wolf.getY(), 8);
        coin.setVisible(true);
        Play.<HashSet<Money>>field(Game.class, "moneyList").add(coin);
        play.run(0.1);
        // The one collected coin is both counted for the run and saved at once: 1200 + 1 = 1201 in
        // preferences, before the run ends.
        assertEquals(1, (int) Play.<Integer>field(Game.class, "coin"));
        assertEquals(1201, play.prefs().getInt("coin", -1));

        play.tap(10, 10);
        // The pause menu's third button leaves for level select. Starting the level again and
        // waiting out state 12 checks that the static total still holds 1201.
        TiledButton exit = Play.<TiledButton[]>field(play.waitFor(Pause.class, 1), "pause")[2];
        play.tap(exit.getX() + 10, exit.getY() + 10);
        play.waitFor(SelectMap.class, 1);
        play.tap(224 + 10, 120 + 10);
        for (int i = 0; i < 150 && Game.getGameState() == 12; i++) {
            play.run(0.1);
        }
        assertEquals(1201, BaseScene.coin);

        // A restart: a new process, whose statics start anew.
        play.controller.pause();
        // Clearing the static total before the new launch means the shop's 1201 can only come from
        // preferences.
        BaseScene.coin = 0;
        play = openShop(Play.toMenu());
        assertEquals("1201", balance(play));
        assertEquals(1201, play.prefs().getInt("coin", -1));
    }

    /**
     * row is the item index and title the dialog's expected title. toast is the message after
     * accepting, key the boolean that must be saved, and left the coins remaining from 1200 (for
     * example 1200 - 500 = 700).
     */
    private static void assertBought(int row, String title, String toast, String key, int left) {
        Play play = shop(1200, 0);
        AlertDialog dialog = press(play, row);
        assertEquals(title, shadowOf(dialog).getTitle());
        answer(play, dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(left + "", balance(play));
        assertEquals(left, play.prefs().getInt("coin", -1));
        assertTrue(play.prefs().getBoolean(key, false));
    }

    /** Saves a balance and a clock level as the game does, then launches it in a new process. */
    private static Play start(int coin, int clock) {
        // Zeroing the static total first keeps an earlier test's coins out of this launch.
        BaseScene.coin = 0;
        RuntimeEnvironment.getApplication().getSharedPreferences("BaseScene", Context.MODE_PRIVATE).edit()
                .putInt("coin", coin).putInt("clock", clock).commit();
        return Play.toMenu();
    }

    private static Play shop(int coin, int clock) {
        return openShop(start(coin, clock));
    }

    /** Menu to level select, then its shop button. */
    private static Play openShop(Play play) {
        play.toLevelSelect();
        // This is level select's shop button; each tap lands 10 units inside a button's corner.
        play.tap(520 + 10, 415 + 10);
        play.waitFor(Store.class, 1);
        return play;
    }

    private static Object item(Play play, int row) {
        return Play.<Object[]>field(play.screen(), "itemList")[row];
    }

    /** Presses a page-1 row's buy button and returns the dialog that it opens. */
    private static AlertDialog press(Play play, int row) {
        TiledButton buy = Play.field(item(play, row), "button");
        play.tap(buy.getX() + 10, buy.getY() + 10);
        idleShop(play);
        // If the press opened nothing, this returns whichever dialog was shown last in the test,
        // which may be an earlier one.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Clicks a dialog button on the shop's UI thread, where the dialog was shown. */
    private static void answer(Play play, AlertDialog dialog, int which) {
        // The click is posted to the looper the dialog was shown on and runs at idleShop. The
        // dialog must be dismissed afterwards.
        new Handler(shopLooper(play)).post(() -> dialog.getButton(which).performClick());
        idleShop(play);
        assertFalse(dialog.isShowing());
    }

    private static void idleShop(Play play) {
        // Runs the tasks queued on the shop's UI looper, so dialogs and posted clicks take effect
        // before the next check.
        shadowOf(shopLooper(play)).idle();
    }

    private static Looper shopLooper(Play play) {
        return Play.<Handler>field(play.screen(), "uiHandler").getLooper();
    }

    /** The balance is the shop's first text. */
    private static String balance(Play play) {
        // For example, shown text "900\n..." gives "900".
        return play.shownText().split("\n")[0];
    }

    private static int stars(Play play) {
        int lit = 0;
        // The visible star sprites are counted, so a clock at level n shows n: 1 after one upgrade
        // and 3 at the maximum.
        for (Sprite star : Play.<Sprite[]>field(item(play, CLOCK), "levelStar")) {
            lit += star.isVisible() ? 1 : 0;
        }
        return lit;
    }
}
