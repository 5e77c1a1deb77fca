package com.newyearbang.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.robolectric.Robolectric;

/** Starts the game as Android does, and plays it: the clock, taps on the 600 x 1000 screen, the back key. */
final class Play {
    private Play() {
    }

    /** Launches GameActivity in a fresh process state and runs it past the splash. */
    static GameActivity start() {
        // Static state outlives an activity within one test run, so it is reset as a new process
        // would have it.
        GameData.gamePreferences = null;
        ADboard.isexitmenushowed = false;
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Three seconds takes the game past the splash, which ends by 2.5.
        idle(3);
        return activity;
    }

    static void idle(double seconds) {
        // The main looper is paused under Robolectric: this moves its clock on and runs what falls
        // due; fractions of a millisecond are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    static <T> T current() {
        // Unchecked: a scene of another type throws ClassCastException where the caller assigns
        // it.
        return (T) SceneManager.getInstance().getCurrentScene();
    }

    /** A finger down and up at camera coordinates (y up), through the activity's window. */
    static void tap(GameActivity activity, float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        float px = x / ResourcesManager.CAMERA_WIDTH * view.getWidth();
        // Camera y is up, view y down: y 200 of 1000 lands 0.8 of the way down the view.
        float py = (1 - y / ResourcesManager.CAMERA_HEIGHT) * view.getHeight();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            // Down and up share one timestamp, so the tap has no duration.
            MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A tap on the centre of an entity of the HUD, or of the scene while the camera stands still. */
    static void tap(GameActivity activity, Entity entity) {
        float[] center = entity.convertLocalToSceneCoordinates(entity.getWidth() * 0.5f, entity.getHeight() * 0.5f);
        tap(activity, center[0], center[1]);
    }

    static void back(GameActivity activity) {
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    }

    static int banner(GameActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                return content.getChildAt(i).getVisibility();
            }
        }
        // A layout without an AdView child fails the test.
        throw new AssertionError("no banner");
    }

    /** One of SFXManager's sounds, stopped so that what plays next can be seen. */
    static Sound sound(String name) {
        Sound sound = field(SFXManager.class, null, name);
        // Stopped first so that isPlaying afterwards shows only what the game played since.
        sound.stop();
        return sound;
    }

    static <T> T field(Object owner, String name) {
        return field(owner.getClass(), owner, name);
    }

    static <T> T field(Class<?> type, Object owner, String name) {
        // getDeclaredField sees one class only, so superclasses are searched too; the nearest
        // match wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        // Unlike field, this looks only in the owner's own class.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
