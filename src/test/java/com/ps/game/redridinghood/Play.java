package com.ps.game.redridinghood;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ps.game.redridinghood.screen.BaseScreen;
import com.ps.game.redridinghood.screen.SelectMap;
import com.ps.game.redridinghood.util.TiledButton;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the game in its host as a player does: it starts BaseScene, lets the game's clock run and
 * touches the engine's view at camera coordinates (800x480).
 */
public class Play {
    public final ActivityController<BaseScene> controller;
    public final BaseScene game;

    private Play(ActivityController<BaseScene> controller) {
        this.controller = controller;
        this.game = controller.get();
    }

    /** A new launch: the sound setting is not saved, so it starts off. */
    public static Play start() {
        BaseScene.ON = false;
        return new Play(Robolectric.buildActivity(BaseScene.class).setup());
    }

    /** Starts the game and waits for the Menu. */
    public static Play toMenu() {
        Play play = start();
        play.run(2.5);
        return play;
    }

    /** From the Menu: new game, then the Intro's skip button once its pop-up is up. */
    public void toLevelSelect() {
        tap(415 + 10, 235 + 10);
        run(1.5);
        TiledButton skip = field(screen(), "passButton");
        tap(skip.getX() + 10, skip.getY() + 10);
        waitFor(SelectMap.class, 0);
    }

    public void run(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public BaseScreen screen() {
        return game.getCurrentScreen();
    }

    /** Runs the clock until the current screen is of the given class, for at most maxSeconds. */
    @SuppressWarnings("unchecked")
    public <T extends BaseScreen> T waitFor(Class<T> type, double maxSeconds) {
        for (double t = 0; t < maxSeconds && !type.isInstance(screen()); t += 0.05) {
            run(0.05);
        }
        if (!type.isInstance(screen())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but is " + screen());
        }
        return (T) screen();
    }

    public View view() {
        return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** One touch event on the engine's view, at camera coordinates. */
    public void touch(int action, float x, float y) {
        View view = view();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f,
                y * view.getHeight() / 480f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Press and release at one place, then one update. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        run(0.05);
    }

    public SharedPreferences prefs() {
        return game.getPreferences(Context.MODE_PRIVATE);
    }

    /** The texts that the current screen shows. */
    public String shownText() {
        StringBuilder texts = new StringBuilder();
        ILayer layer = screen().getbScreen().getTopLayer();
        for (int i = 0; i < layer.getEntityCount(); i++) {
            IEntity entity = layer.getEntity(i);
            if (entity instanceof Text && entity.isVisible()) {
                texts.append(((Text) entity).getText()).append('\n');
            }
        }
        return texts.toString();
    }

    /** Reads a field of the game's own code, as the game holds it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        try {
            for (; type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getName().equals(name)) {
                        field.setAccessible(true);
                        return (T) field.get(owner instanceof Class ? null : owner);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no field " + name);
    }
}
