/*
 * Robolectric tests of the front end: the splash giving way to the menu, each toy button opening
 * its game, the sound switch kept in the "GAME" preferences, and the exit board with its store
 * links. Most tests begin with Play.start, which resets static state and runs past the splash. The
 * first test builds the activity itself so that it can watch the splash.
 */
package com.newyearbang.activity;

import static com.newyearbang.activity.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;
import com.welnetia.tiledmap.ADboard;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startShowsTheSplashThenTheMenuWithItsToysSoundExitAndBanner() {
        // Clears the static preferences, as Play.start does, because this test builds the activity
        // without Play.start.
        GameData.gamePreferences = null;
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        SplashScene splash = current();
        assertSame(splash, activity.getEngine().getScene());
        // The splash is still current at 1.5 s and has been replaced and disposed by 2.5 s.
        idle(1.5);
        assertSame(splash, current());

        idle(1);
        MainMenuScene menu = current();
        assertSame(menu, activity.getEngine().getScene());
        assertTrue(splash.isDisposed());
        for (Sprite button : new Sprite[] { menu.menu1, menu.menu2, menu.menu3, menu.menu4, menu.exitbutton, menu.soundMenu }) {
            assertTrue(button.isVisible());
        }
        assertEquals(View.VISIBLE, banner(activity));
    }

    @Test
    public void eachToyOpensItsGameAndHidesTheBanner() {
        // Each loop starts a new activity, so every toy is chosen from a new menu. GameData's type
        // must equal the button's place, from 1 to 4.
        for (int type = 1; type <= 4; type++) {
            GameActivity activity = start();
            MainMenuScene menu = current();
            tap(activity, new Sprite[] { menu.menu1, menu.menu2, menu.menu3, menu.menu4 }[type - 1]);

            assertEquals(type, GameData.getInstance().type);
            assertTrue(current() instanceof GameScene);
            assertSame(current(), activity.getEngine().getScene());
            assertTrue(menu.isDisposed());
            assertEquals(View.GONE, banner(activity));
        }
    }

    @Test
    public void soundButtonMutesEverySoundAndIsShownRightOnTheNextStart() {
        GameActivity activity = start();
        MainMenuScene menu = current();
        assertEquals(0, menu.soundMenu.getCurrentTileIndex());

        tap(activity, menu.soundMenu);
        assertEquals(1, menu.soundMenu.getCurrentTileIndex());
        assertTrue(SFXManager.isSoundMuted());
        assertFalse(activity.getSharedPreferences("GAME", Context.MODE_PRIVATE).getBoolean("soundswitch", true));
        Sound bang = sound("sBangSound");
        SFXManager.playsBangSound(1, 1);
        assertFalse(bang.isPlaying());

        activity = start();
        menu = current();
        assertEquals(1, menu.soundMenu.getCurrentTileIndex());
        tap(activity, menu.soundMenu);
        assertEquals(0, menu.soundMenu.getCurrentTileIndex());
        assertFalse(SFXManager.isSoundMuted());
        assertTrue(activity.getSharedPreferences("GAME", Context.MODE_PRIVATE).getBoolean("soundswitch", false));
        SFXManager.playsBangSound(1.5f, 0.5f);
        assertTrue(bang.isPlaying());
        assertEquals(0.5f, bang.getVolume(), 0);
        assertEquals(1.5f, bang.getRate(), 0);
    }

    @Test
    public void exitBoardSlidesInAndOutAndItsAdOpensTheStorePageOfItsGame() throws Exception {
        GameActivity activity = start();
        MainMenuScene menu = current();
        ADboard board = field(menu, "mADboard");
        Sprite yesBoard = field(board, "menuBoardSprite");
        tap(activity, menu.exitbutton);
        idle(1.1);
        assertEquals(850, board.getY(), 0.01);
        assertEquals(yesBoard.getHeight() * 0.5f, yesBoard.getY(), 0.01);

        Entity ad = board.getFirstChild();
        set(board, "index", 1);
        tap(activity, ad);
        assertStarted(activity, "market://details?id=com.example.otherpromo");
        set(board, "index", 4);
        tap(activity, ad);
        assertStarted(activity, "market://details?id=com.example.promogame");

        back(activity);
        idle(1.1);
        assertEquals(0, board.getY(), 0.01);
        assertEquals(-yesBoard.getHeight() * 0.5f, yesBoard.getY(), 0.01);
        back(activity);
        idle(1.1);
        assertEquals(850, board.getY(), 0.01);
    }

    /**
     * Reads the next intent that Robolectric recorded as started, then checks that it is a view
     * action with the expected data.
     */
    private static void assertStarted(GameActivity activity, String uri) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
