/*
 * Robolectric tests that drive GameActivity through the Play helpers. Each test picks a toy type
 * from 1 to 4 on the menu, taps the 600 x 1000 screen, advances the main looper with idle, and
 * reads scene fields by reflection to check sounds, particle systems, sprites, physics bodies and
 * the camera. Each sound is stopped when fetched, so isPlaying shows only what played after that
 * point. The camera's resting centre is 300, 500, which assertShaken and the camera checks rely
 * on.
 */
package com.newyearbang.activity;

import static com.newyearbang.activity.Play.*;
import static org.junit.Assert.*;

import android.view.View;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.ADboard;
import com.welnetia.tiledmap.Entities;
import com.welnetia.tiledmap.ObjectPool;
import com.welnetia.tiledmap.Shell;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {

    /**
     * Type 1 to 4 picks menu1 to menu4 through index type - 1; any other type throws
     * ArrayIndexOutOfBoundsException.
     */
    private static GameActivity startGame(int type) {
        GameActivity activity = start();
        MainMenuScene menu = current();
        tap(activity, new Sprite[] { menu.menu1, menu.menu2, menu.menu3, menu.menu4 }[type - 1]);
        return activity;
    }

    @Test
    public void crackerBangsAfterItsFuseFlingsItsPiecesAndStandsAgain() {
        GameActivity activity = startGame(1);
        GameScene game = current();
        Sprite cracker = field(game, "mCrackdownSprite");
        Sound fuse = sound("sFuseShortSound");
        Sound bang = sound("sBangSound");
        tap(activity, 300, 200);
        assertTrue(fuse.isPlaying());
        assertTrue(game.crackersmokeparticleSystem.isParticlesSpawnEnabled());
        assertTrue(game.crackerstarparticleSystem.isParticlesSpawnEnabled());
        idle(1.3);
        assertTrue(cracker.isVisible());
        assertFalse(bang.isPlaying());

        idle(0.2);
        assertFalse(cracker.isVisible());
        assertTrue(bang.isPlaying());
        assertTrue(((Sprite) field(game, "mFireFlashSprite")).isVisible());
        assertTrue(((SpriteParticleSystem) field(game, "bombparticleSystem")).isParticlesSpawnEnabled());
        assertShaken(activity.getEngine().getCamera());
        // Exactly six physics connectors, one for each flung piece, exist right after the bang.
        assertEquals(6, game.mPhysicsWorld.getPhysicsConnectorManager().size());
        // Adding the absolute x velocities shows that at least one piece moves sideways; a sum of
        // zero would mean every piece falls straight down.
        float sidewaysSpeed = 0;
        for (PhysicsConnector piece : game.mPhysicsWorld.getPhysicsConnectorManager()) {
            sidewaysSpeed += Math.abs(piece.getBody().getLinearVelocity().x);
        }
        assertTrue(sidewaysSpeed > 0);

        idle(3);
        // Both connectors and bodies are checked, so the pieces must be taken out of the world and
        // not just detached from their sprites.
        assertEquals(0, game.mPhysicsWorld.getPhysicsConnectorManager().size());
        assertFalse(game.mPhysicsWorld.getBodies().hasNext());
        // The sprite in mA6 is expected to have been moved to x -1000 by the end.
        assertEquals(-1000, ((Sprite) field(game, "mA6")).getX(), 0);
        assertTrue(cracker.isVisible());
        assertEquals(500, cracker.getY(), 0);
        // The shake has ended and the camera's centre y is back at its resting 500.
        assertEquals(500, activity.getEngine().getCamera().getCenterY(), 0);
    }

    @Test
    public void shrinkersBurstPooledPiecesUntilTheNextTap() {
        GameActivity activity = startGame(2);
        GameScene game = current();
        Sound bangMore = sound("sBangMoreSound");
        tap(activity, 300, 200);
        assertTrue(game.crackermorestarparticleSystem.isParticlesSpawnEnabled());
        idle(1.5);
        assertTrue(bangMore.isPlaying());
        assertTrue(bangMore.isLooping());

        idle(1);
        int pieces = game.mPhysicsWorld.getPhysicsConnectorManager().size();
        assertTrue(pieces >= 18 && pieces % 6 == 0);

        tap(activity, 300, 200);
        assertFalse(bangMore.isPlaying());
        assertFalse(game.crackermorestarparticleSystem.isParticlesSpawnEnabled());
        idle(3.1);
        assertEquals(0, game.mPhysicsWorld.getPhysicsConnectorManager().size());
        Entity layer = game.getFirstChild();
        int shells = 0;
        for (int i = 0; i < layer.getChildCount(); i++) {
            if (layer.getChildByIndex(i) instanceof Shell) {
                shells++;
                assertFalse(layer.getChildByIndex(i).isVisible());
            }
        }
        assertEquals(pieces, shells);
    }

    @Test
    public void shellPoolReusesRecycledShellsAndRefusesNoRegion() {
        GameActivity activity = startGame(2);
        GameScene game = current();
        ObjectPool pool = new ObjectPool(ResourcesManager.getInstance().mB1Region, activity, game);
        Shell shell = pool.obtainShell(100, 200);
        assertSame(game.getFirstChild(), shell.getParent());
        pool.recyclePoolItem(shell);
        assertFalse(shell.isVisible());
        assertTrue(shell.isIgnoreUpdate());

        assertSame(shell, pool.obtainShell(50, 60));
        assertTrue(shell.isVisible());
        assertFalse(shell.isIgnoreUpdate());
        assertEquals(60, shell.getY(), 0);
        assertNotSame(shell, pool.obtainShell(50, 60));
        try {
            new ObjectPool(null, activity, game);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void fireworkHandleSparksUntilTheNextTap() {
        GameActivity activity = startGame(3);
        GameScene game = current();
        Sprite flash = field(game, "mFireFlashSprite");
        Sound fuse = sound("sFuseSound");
        tap(activity, 300, 600);
        assertTrue(fuse.isPlaying());
        assertTrue(fuse.isLooping());
        assertTrue(game.fireworksmokeparticleSystem.isParticlesSpawnEnabled());
        assertTrue(game.fireworkstarparticleSystem.isParticlesSpawnEnabled());
        idle(0.5);
        assertTrue(flash.isVisible());
        assertTrue(flash.getAlpha() < 1);

        tap(activity, 300, 600);
        assertFalse(fuse.isPlaying());
        assertFalse(flash.isVisible());
        assertFalse(game.fireworksmokeparticleSystem.isParticlesSpawnEnabled());
        assertFalse(game.fireworkstarparticleSystem.isParticlesSpawnEnabled());
    }

    @Test
    public void fireworkBallFliesUpAndBurstsInItsColour() {
        GameActivity activity = startGame(4);
        GameScene game = current();
        Sprite ball = field(game, "mFireworkBallSprite");
        Sprite bigBall = field(game, "mBigballSprite");
        Sprite flash = field(game, "mFireFlashSprite");
        Sound shoot = sound("sShootSound");
        Sound bang = sound("sBangSound");
        tap(activity, 300, 600);
        assertTrue(shoot.isPlaying());
        assertTrue(ball.isVisible());
        float red = ball.getRed();
        assertTrue(red < 1);
        idle(0.4);
        float y = ball.getY();
        idle(0.5);

        assertFalse(ball.isVisible());
        assertTrue(ball.getY() > y);
        assertTrue(bigBall.isVisible());
        assertEquals(ball.getY(), bigBall.getY(), 0);
        assertEquals(red, bigBall.getRed(), 0);
        assertTrue(bang.isPlaying());
        assertTrue(game.fireworkBallparticleSystem.isParticlesSpawnEnabled());
        assertEquals(ball.getY(), game.fireworkBallppe.getCenterY(), 0);
        assertTrue(flash.isVisible());
        assertEquals(red, flash.getRed(), 0);
        assertShaken(activity.getEngine().getCamera());

        idle(0.5);
        assertFalse(bigBall.isVisible());
        assertEquals(300, activity.getEngine().getCamera().getCenterX(), 0);
        assertEquals(500, activity.getEngine().getCamera().getCenterY(), 0);
    }

    @Test
    public void inGameMenuPausesTheGameAndItsExitStopsTheSoundForAWorkingMenu() {
        GameActivity activity = startGame(3);
        GameScene game = current();
        Sprite board = field(game, "boardMenu");
        Sound fuse = sound("sFuseSound");
        tap(activity, 300, 600);
        tap(activity, game.exitbutton);
        idle(1.1);
        assertEquals(500, board.getY(), 0.01);
        assertTrue(game.isIgnoreUpdate());
        assertEquals(View.VISIBLE, banner(activity));

        back(activity);
        idle(1.1);
        assertEquals(-board.getHeight() * 0.5f, board.getY(), 0.01);
        assertFalse(game.isIgnoreUpdate());
        assertEquals(View.GONE, banner(activity));

        back(activity);
        idle(1.1);
        tap(activity, (Entity) field(game, "exitMenu"));
        assertFalse(fuse.isPlaying());
        assertTrue(game.isDisposed());
        MainMenuScene menu = current();
        assertSame(menu, activity.getEngine().getScene());
        assertEquals(View.VISIBLE, banner(activity));

        ADboard exitBoard = field(menu, "mADboard");
        tap(activity, menu.exitbutton);
        idle(1.1);
        assertEquals(850, exitBoard.getY(), 0.01);
        back(activity);
        idle(1.1);
        assertEquals(0, exitBoard.getY(), 0.01);
        tap(activity, menu.menu1);
        assertTrue(current() instanceof GameScene);
        assertEquals(1, GameData.getInstance().type);
    }

    @Test
    public void restartOpensAFreshGameOfTheSameToy() {
        GameActivity activity = startGame(2);
        GameScene game = current();
        tap(activity, game.exitbutton);
        idle(1.1);
        tap(activity, (Entity) field(game, "restartMenu"));

        GameScene fresh = current();
        assertNotSame(game, fresh);
        assertSame(fresh, activity.getEngine().getScene());
        assertTrue(game.isDisposed());
        assertEquals(2, GameData.getInstance().type);
        assertEquals(View.GONE, banner(activity));
        tap(activity, 300, 200);
        assertTrue(fresh.crackermorestarparticleSystem.isParticlesSpawnEnabled());
    }

    @Test
    public void wallMapObjectIsAnInvisibleStaticBodyAndAnEmptyTypeAddsNothing() {
        GameActivity activity = startGame(1);
        GameScene game = current();
        Entity layer = game.getFirstChild();
        int children = layer.getChildCount();
        Entities.addEntity(activity, game, 100, 800, 200, 40, "", 600f, 1000f, new HashMap<String, String>());
        assertFalse(game.mPhysicsWorld.getBodies().hasNext());
        assertEquals(children, layer.getChildCount());

        Entities.addEntity(activity, game, 100, 800, 200, 40, "wall", 600f, 1000f, new HashMap<String, String>());
        Iterator<Body> bodies = game.mPhysicsWorld.getBodies();
        Body wall = bodies.next();
        assertFalse(bodies.hasNext());
        assertEquals(BodyType.StaticBody, wall.getType());
        assertEquals("wall", ((Map<?, ?>) wall.getUserData()).get("type"));
        assertEquals(200 / 32f, wall.getPosition().x, 1e-4);
        assertEquals(180 / 32f, wall.getPosition().y, 1e-4);
        Entity rectangle = layer.getLastChild();
        assertEquals(children + 1, layer.getChildCount());
        assertFalse(rectangle.isVisible());
        assertEquals(180, rectangle.getY(), 0);

        Entities.addEntity(activity, game, 100, 600, 200, 40, "wall", 600f, 800f, new HashMap<String, String>());
        assertEquals(180, layer.getLastChild().getY(), 0);
    }

    @Test
    public void aBoxTouchingAWallClicksAndNothingElseDoes() {
        GameActivity activity = startGame(1);
        GameScene game = current();
        Entities.addEntity(activity, game, 0, 900, 600, 100, "wall", 600f, 1000f, new HashMap<String, String>());
        Sound click = sound("mClick");
        drop(game, "bodyobject", 200);
        idle(1.5);
        assertFalse(click.isPlaying());

        drop(game, "box", 400);
        idle(1.5);
        assertTrue(click.isPlaying());
    }

    /**
     * Builds only a 40 x 40 dynamic body at (x, 300) with the game's object fixture; no sprite is
     * attached. The Rectangle built with a null buffer manager only supplies the shape. The user
     * data is a map with a "type" key, like the one Entities gives a wall.
     */
    private static void drop(GameScene game, String type, float x) {
        Body body = PhysicsFactory.createBoxBody(game.mPhysicsWorld, new Rectangle(x, 300, 40, 40, null),
                BodyType.DynamicBody, GameScene.OBJECT_FIXTURE_DEF);
        HashMap<String, String> userData = new HashMap<String, String>();
        userData.put("type", type);
        body.setUserData(userData);
    }

    /**
     * Passes if the centre has left 300, 500 on either axis, so a random offset of exactly zero on
     * both axes would fail it.
     */
    private static void assertShaken(Camera camera) {
        assertTrue(camera.getCenterX() != 300 || camera.getCenterY() != 500);
    }
}
