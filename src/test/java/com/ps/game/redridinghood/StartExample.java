package com.ps.game.redridinghood;

import com.ps.game.redridinghood.screen.BaseScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start in its host: BaseScene runs under Robolectric for a few seconds of game time,
 * and each screen that becomes current is printed. Run with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Play play = Play.start();
        BaseScreen shown = null;
        for (int tick = 0; tick < 80; tick++) {
            if (play.screen() != shown) {
                shown = play.screen();
                System.out.println("screen: " + shown.getClass().getSimpleName());
            }
            play.run(0.05);
        }
    }
}
