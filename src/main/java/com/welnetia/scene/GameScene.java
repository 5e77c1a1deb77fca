package com.welnetia.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ObjectPool;
import com.welnetia.tiledmap.Shell;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Holds one toy session from createScene until disposeScene; the toy methods use the sprites,
 * emitters and particle systems that createScene builds, so createScene must run before any touch
 * or update reaches them.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {

    //Physics

    public FixedStepPhysicsWorld mPhysicsWorld;

    /**
     * Collision category bit for static geometry, kept separate from OBJECT so a filter can tell
     * the two apart.
     */
    private static final short WALL = 0x0001;

    /**
     * Collision category bit for moving objects.
     */
    private static final short OBJECT = 0x0002;

    /**
     * Bitwise OR of both categories, 0x0003, used as the mask of the two filtered fixture
     * definitions so walls and objects collide with each other and with their own kind.
     */
    private static final short MASK = WALL | OBJECT; //0x0001 | 0x0002

    /**
     * Arguments are density 10, elasticity 0.4, friction 0.3, not a sensor, category WALL, mask of
     * both categories, and group 0, so the group index never overrides the mask test.
     */
    public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10.0f, 0.4f, 0.3f, false, WALL, MASK, (short) 0);

    /**
     * Density 2 with the same bounce and friction as the static fixture, category OBJECT and the
     * shared mask.
     */
    public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(2.0f, 0.4f, 0.3f, false, OBJECT, MASK, (short) 0);

    /**
     * Density 1, elasticity 0.4, friction 0.5 with the library's default filter; given to the two
     * larger debris pieces of each blast (mA1, mA2 and the first two pooled shells).
     */
    public static final FixtureDef OBJECT_BODYBIG_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.4f, 0.5f);

    /**
     * Density 8 for the four smaller debris pieces; at equal size such a piece has eight times the
     * mass of a big piece, so the same launchBomb impulse changes its velocity by an eighth as
     * much.
     */
    public static final FixtureDef OBJECT_BODYSMALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(8f, 0.4f, 0.5f);

    /**
     * Receives Box2D contact callbacks for mPhysicsWorld; created and installed in createScene
     * right after the world.
     */
    private ContactListener mContactListener;

    /**
     * Seeded from the clock in init; drives the shrinkers' left or right choice, the random spin
     * in launchBomb and the firework ball's color.
     */
    private Random mRandom;
    /**
     * Wall-clock timestamp of the last shrinker burst; createScene sets it and the update handler
     * compares against it to space bursts at least 300 ms apart.
     */
    private long mTime;

    /**
     * Camera center captured in createScene; exitGameScene puts the camera back here before
     * handing over to the menu.
     */
    private float camcenterX;
    /**
     * Paired with camcenterX; both are read only by exitGameScene.
     */
    private float camcenterY;
    //Hud & Menu
    private HUD hud;
    /**
     * Top-left button attached to the scene itself rather than the HUD; tapping it toggles the
     * pause board the same way the back key does.
     */
    public Sprite exitbutton;

    /**
     * The board lives on the HUD and carries the exit and restart buttons as children, so they
     * move with it when showMenu or hideMenu slides it.
     */
    private Sprite boardMenu, exitMenu, restartMenu;
    /**
     * True while the board is shown and the scene ignores updates; both the back key and
     * exitbutton read it to choose between showing and hiding.
     */
    private Boolean ismenushowed = false;

    //background

    private ParallaxBackground2d mBackground;
    /**
     * Flash sprite placed at (300, 500) in the first layer and hidden at start; showFireFlash
     * blinks it for 0.2 s and showFireFlashMore pulses its alpha until fireFirework turns it off.
     */
    private Sprite mFireFlashSprite;

    /**
     * Body of the type 1 cracker; its visibility is the guard that lets a tap fire it, so bombbang
     * hides it and showOneCracker shows it again.
     */
    private Sprite mCrackdownSprite;
    /**
     * Fuse animation stacked on top of the cracker; animate plays its frames once while the fuse
     * burns and showOneCracker rewinds it to frame 0.
     */
    private AnimatedSprite mCrackerupAnimatedSprite;

    /**
     * Six debris sprites for the single cracker, parked at (-1000, -1000) and reused on every
     * blast; after a blast the cracker stays hidden, and taps are ignored, until mA6's cleanup
     * timer re-arms it.
     */
    private Sprite mA1, mA2, mA3, mA4, mA5, mA6;

    /**
     * Fuse on the type 2 pack, flipped vertically; fireCrackers plays its frames and stopCrackers
     * rewinds them.
     */
    private AnimatedSprite mFuseAnimatedSprite;
    /**
     * Pack of crackers for type 2; its center is the reference point for every shrinker burst,
     * which lands 100 px below and 100 px to one side.
     */
    private Sprite mCracksSprite;
    /**
     * Fountain handle for type 3; the smoke and spark systems are its children, so they emit from
     * its top center wherever it is placed.
     */
    private Sprite mFireworkHandleSprite;
    /**
     * Ball shot from the type 4 launcher; it is placed only by its MoveModifier and tinted with
     * rr, gg, bb on each shot.
     */
    private Sprite mFireworkBallSprite;
    /**
     * Launcher for type 4; fireOneFireworkBall reads its position and height to compute where the
     * ball's flight starts and ends.
     */
    private Sprite mFireworkHandle2Sprite;
    /**
     * Halo shown where a ball bursts; showBigBall tints it and scales it from 1 to 4 before hiding
     * it.
     */
    private Sprite mBigballSprite;

    // firework ball color
    private int rr, gg, bb;

    //particle
    private SpriteParticleSystem bombparticleSystem;
    /**
     * Smaller burst for the shrinkers; like bombparticleSystem it is attached to the last layer,
     * which draws over the first layer's toy and debris sprites.
     */
    private SpriteParticleSystem bombsmallparticleSystem;
    /**
     * Emitter of bombparticleSystem cast to BaseParticleEmitter so bombbang can move its center to
     * each blast; the cast holds because ExplosionBuild builds a CircleParticleEmitter.
     */
    private BaseParticleEmitter bombparticleemitter;
    /**
     * Same cast for the small system, recentered by bombCrackers at each shrinker burst.
     */
    private BaseParticleEmitter bombsmallparticleemitter;
    /**
     * Invisible 20x20 marker (alpha 0) on the shrinker fuse; the dot spark system rides on it, and
     * its MoveModifier both carries the sparks along the fuse and times the first bang.
     */
    private Rectangle mFuseRectangle;
    /**
     * Invisible marker on the single cracker's fuse carrying its smoke and sparks; its move down
     * the fuse is the countdown that ends in bombbang.
     */
    private Rectangle mCrackupRectangle;

    /**
     * Smoke from the single cracker's fuse; spawning is switched on in fireOneCracker and off when
     * the fuse marker finishes its move.
     */
    public SpriteParticleSystem crackersmokeparticleSystem;
    /**
     * Circle emitter of radius 1 at the marker's center, so smoke leaves from a single point.
     */
    public IParticleEmitter crackersmokeppe;

    /**
     * Sparks from the single cracker's fuse, switched on and off together with the smoke.
     */
    public SpriteParticleSystem crackerstarparticleSystem;
    /**
     * 20x20 rectangle emitter centered on the fuse marker.
     */
    public IParticleEmitter crackerstarppe;

    /**
     * Dot sparks on the shrinker fuse; they keep spawning through the whole burst sequence until
     * stopCrackers turns them off.
     */
    public SpriteParticleSystem crackermorestarparticleSystem;
    /**
     * 20x20 rectangle emitter centered on the shrinker fuse marker.
     */
    public IParticleEmitter crackermorestarppe;

    /**
     * isfirework2playing is the shrinkers' state: false while idle or while the fuse is still
     * burning, true from the first bang until the next tap; isfirework3playing is the on/off state
     * of the type 3 fountain.
     */
    private boolean isfirework2playing, isfirework3playing;

    /**
     * Rising smoke of the type 3 fountain, attached to the handle and toggled by fireFirework and
     * stopFirework.
     */
    public SpriteParticleSystem fireworksmokeparticleSystem;
    /**
     * Radius-1 circle emitter at the handle's top center.
     */
    public IParticleEmitter fireworksmokeppe;

    /**
     * Fast sparks of the type 3 fountain, toggled together with the smoke.
     */
    public SpriteParticleSystem fireworkstarparticleSystem;
    /**
     * 20x20 rectangle emitter at the handle's top center.
     */
    public IParticleEmitter fireworkstarppe;

    /**
     * Burst of the type 4 ball, attached to the last layer so its emitter center is given in scene
     * coordinates; switched on per burst and shut off by its own timer after five ticks.
     */
    public SpriteParticleSystem fireworkBallparticleSystem;
    /**
     * Typed as BaseParticleEmitter so each burst can be recentered with setCenter;
     * initFireworkBallBomb assigns a RectangleParticleEmitter.
     */
    public BaseParticleEmitter fireworkBallppe;

    //pool
    private static ObjectPool BODYA1_POOL;
    /**
     * Static pools of debris shells, one per texture region, recreated by init on every
     * createScene and each given the scene instance that created it.
     */
    private static ObjectPool BODYA2_POOL;
    private static ObjectPool BODYA3_POOL;
    private static ObjectPool BODYA4_POOL;
    private static ObjectPool BODYA5_POOL;
    private static ObjectPool BODYA6_POOL;

    //counter
    private int BombTime, FireworkBombTime;
    /**
     * Two empty container entities that createScene attaches before anything else; the init and
     * build methods place sprites with getFirstChild and getLastChild, which relies on firstlayer
     * being the first child and lastlayer the last while those methods run. Because lastlayer
     * comes after firstlayer, everything on it draws over the toy sprites.
     */
    private Entity firstlayer, lastlayer;

    /**
     * Resets per-session state at the start of createScene: the burst counters start at 4 and 5
     * ticks of 0.05 s, that is 0.2 s and 0.25 s of spawning, both toy flags start false and all
     * six pools are rebuilt. Pools 1 and 2 use the mB1Region and mB2Region textures, while pools 3
     * to 6 use the same regions as the single cracker's mA3 to mA6 sprites.
     */
    private void init() {
        BombTime = 4;
        FireworkBombTime = 5;
        // Seeded from the clock so spins and colors differ between sessions.
        mRandom = new Random(System.currentTimeMillis());
        isfirework2playing = false;
        isfirework3playing = false;

        BODYA1_POOL = new ObjectPool(ResourcesManager.getInstance().mB1Region, ResourcesManager.getInstance().activity,
                this);
        BODYA2_POOL = new ObjectPool(ResourcesManager.getInstance().mB2Region, ResourcesManager.getInstance().activity,
                this);
        BODYA3_POOL = new ObjectPool(ResourcesManager.getInstance().mA3Region, ResourcesManager.getInstance().activity,
                this);
        BODYA4_POOL = new ObjectPool(ResourcesManager.getInstance().mA4Region, ResourcesManager.getInstance().activity,
                this);
        BODYA5_POOL = new ObjectPool(ResourcesManager.getInstance().mA5Region, ResourcesManager.getInstance().activity,
                this);
        BODYA6_POOL = new ObjectPool(ResourcesManager.getInstance().mA6Region, ResourcesManager.getInstance().activity,
                this);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    /**
     * Tears down in dependency order: the physics world is unregistered from both the engine and
     * the scene first so no step runs on a disposed world, its connectors are cleared so no sprite
     * keeps following a dead body, and only then are children, modifiers, handlers and touch areas
     * dropped and the scene disposed.
     */
    @Override
    public void disposeScene() {
        if (mPhysicsWorld != null) {
            resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
            unregisterUpdateHandler(mPhysicsWorld);

            mPhysicsWorld.clearPhysicsConnectors();
            mPhysicsWorld.dispose();
            // Nulled so the guard above skips this block if disposeScene runs again.
            mPhysicsWorld = null;
        }
        detachChildren();
        clearEntityModifiers();
        clearUpdateHandlers();
        clearTouchAreas();
        dispose();
        System.gc();
    }

    /**
     * The back key toggles the pause board exactly as exitbutton does, keyed on ismenushowed.
     */
    @Override
    public void onBackKeyPressed() {
        if (ismenushowed)
            hideMenu();
        else
            showMenu();
    }

    /**
     * Leaves for the menu: saves preferences, moves the HUD to (-1000, -1000) since it stays set
     * on the camera, stops any camera chase and restores the center saved in createScene, then
     * clears every engine update handler, which also drops any debris cleanup timers still
     * pending, before SceneManager builds the menu.
     */
    private void exitGameScene() {
        ResourcesManager.getInstance().activity.savePreferences();
        hud.setPosition(-1000, -1000);
        resourcesManager.camera.setChaseEntity(null);
        resourcesManager.camera.setCenter(camcenterX, camcenterY);
        ResourcesManager.getInstance().engine.clearUpdateHandlers();
        SceneManager.getInstance().createMenuFromGameScene(engine);
    }

    /**
     * Builds the pause board on a new HUD with the exit and restart buttons as children, adds
     * exitbutton to the scene, and installs the HUD on the camera. The board starts centered at y
     * = -height/2, so its top edge sits at the bottom of the screen and it stays out of sight
     * until showMenu slides it up.
     */
    private void createHUD() {
        hud = new HUD();
        boardMenu = new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu, vbom);
        boardMenu.setPosition(300, -boardMenu.getHeight() * 0.5f);
        hud.attachChild(boardMenu);

        exitMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Acts on release only; the press just enlarges the button to 1.1 as feedback, and
                // the release restores scale 1 before acting.
                if (pSceneTouchEvent.isActionUp()) {
                    // Types 2 and 3 have sounds that otherwise stop only through their own toy's
                    // stop path, so leaving stops them here; types 1 and 4 need nothing.
                    switch (GameData.getInstance().type) {
                        // shrinkers toy game
                        case 2:
                            SFXManager.stopsBangMoreSound(1, 1);
                            break;

                        // fireworks toy game
                        case 3:
                            SFXManager.stopsFuseSound(1, 1);
                            break;
                    }
                    this.setScale(1f);
                    // hideMenu runs first so the banner is hidden and the scene resumes updates
                    // before the switch.
                    hideMenu();
                    exitGameScene();
                }
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                // Returning true claims the touch for this button whether it was a press, a
                // release or a move.
                return true;
            }
        };
        // Children are positioned in the board's local space: 25% and 75% of its width, 60% of its
        // height.
        exitMenu.setPosition(boardMenu.getWidth() * 0.25f, boardMenu.getHeight() * 0.6f);
        hud.registerTouchArea(exitMenu);
        boardMenu.attachChild(exitMenu);

        restartMenu = new Sprite(0, 0, ResourcesManager.getInstance().mRestartMenu, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1f);
                    // The banner shown by showMenu is hidden here because resetGame leaves without
                    // calling hideMenu.
                    ResourcesManager.getInstance().activity.hideBannerAds();
                    resetGame();
                }
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                return true;
            }
        };
        restartMenu.setPosition(boardMenu.getWidth() * 0.75f, boardMenu.getHeight() * 0.6f);
        hud.registerTouchArea(restartMenu);
        boardMenu.attachChild(restartMenu);

        // exit button
        exitbutton = new Sprite(0, 0, ResourcesManager.getInstance().mExitButtonRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    if (ismenushowed)
                        hideMenu();
                    else
                        showMenu();
                }
                return true;
            }
        };
        // Top-left corner: half the button's width and height in from the left and top edges,
        // since positions are sprite centers and y grows upward.
        exitbutton.setPosition(exitbutton.getWidth() * 0.5f, ResourcesManager.CAMERA_HEIGHT - exitbutton.getHeight() * 0.5f);
        exitbutton.setZIndex(9);
        // Registered on the scene rather than the HUD, so it receives touches only while this
        // scene is the active one.
        registerTouchArea(exitbutton);
        attachChild(exitbutton);
        resourcesManager.camera.setHUD(hud);
    }

    /**
     * Builds everything in a fixed order: the layers first so getFirstChild and getLastChild
     * resolve to them, the physics world before any body can be made, every toy's sprites and
     * particle systems, then only the current type's toy is shown, and the HUD last, whose
     * exitbutton is attached after both layers and so draws above them.
     */
    @Override
    public void createScene() {
        init();
        firstlayer = new Entity();
        attachChild(firstlayer);
        lastlayer = new Entity();
        attachChild(lastlayer);

        // Saved before any camera shake or move so exitGameScene can restore it.
        camcenterX = resourcesManager.camera.getCenterX();
        camcenterY = resourcesManager.camera.getCenterY();
        createBackground();

        // 60 fixed steps per second, gravity (0, -19.6133) m/s², twice standard gravity pointing
        // down because y grows upward, bodies never allowed to sleep, 8 velocity and 3 position
        // iterations.
        mPhysicsWorld = new FixedStepPhysicsWorld(60,
                new Vector2(0, -19.6133f), false, 8, 3);
        mContactListener = new WorldContact(resourcesManager.activity);
        mPhysicsWorld.setContactListener(mContactListener);

        // Standard alpha blending lets the AlphaModifier pulse in showFireFlashMore fade the flash
        // in and out.
        mFireFlashSprite = new Sprite(300, 500, ResourcesManager.getInstance().mFireFlashRegion, vbom);
        mFireFlashSprite.setVisible(false);
        mFireFlashSprite.setBlendFunction(GL10.GL_SRC_ALPHA,
                GL10.GL_ONE_MINUS_SRC_ALPHA);
        getFirstChild().attachChild(mFireFlashSprite);

        //cracker
        initCracker();
        //firework handle1
        initFirework();
        //firework 2
        initFirework2();
        // cracks
        initCracks();

        // Both explosion systems go on the last layer so they draw over the debris and toy sprites
        // of the first layer.
        bombparticleSystem = ExplosionBuild();
        getLastChild().attachChild(bombparticleSystem);
        bombparticleemitter = (BaseParticleEmitter) bombparticleSystem
                .getParticleEmitter();

        bombsmallparticleSystem = ExplosionSmallBuild();
        getLastChild().attachChild(bombsmallparticleSystem);
        bombsmallparticleemitter = (BaseParticleEmitter) bombsmallparticleSystem
                .getParticleEmitter();

        // Only one toy is brought on screen; the others stay parked at (-1000, -1000) for the
        // whole session, and any other type value leaves all of them there.
        switch (GameData.getInstance().type) {

            //cracker game
            case 1:
                showOneCracker();
                break;

            // shrinkers game
            case 2:
                showCracks();
                break;

            // fireworks game
            case 3:
                showFireworkHandle();
                break;
            // firework ball game
            case 4:
                showFireworkHandle2();
                break;
        }

        createHUD();

        setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);

        //box2d
        registerUpdateHandler(mPhysicsWorld);

        // When the activity's DEBUG flag is set, fixture outlines are drawn over the scene.
        if (resourcesManager.activity.DEBUG) {
            final DebugRenderer debugdraw = new DebugRenderer(
                    mPhysicsWorld, vbom);
            attachChild(debugdraw);
        }
        // By the time the 1.4 s fuse has burnt, more than 300 ms have passed since this stamp, so
        // the first shrinker burst follows the first bang on the next frame.
        mTime = System.currentTimeMillis();
        registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {

                // shrInkers toy game
                if (GameData.getInstance().type == 2) {
                    //only after firework burst
                    if (isfirework2playing) {

                        // every 300ms
                        if (System.currentTimeMillis() - mTime >= 300) {
                            // A coin flip puts the burst 100 px left or right of the pack and 100
                            // px below its center; with the pack at x 300 that is x 200 or 400.
                            if (mRandom.nextBoolean())
                                bombCrackers(mCracksSprite.getX() - 100,
                                        mCracksSprite.getY() - 100);
                            else
                                bombCrackers(mCracksSprite.getX() + 100,
                                        mCracksSprite.getY() - 100);
                            // Stamped after the burst so the next 300 ms is measured from here.
                            mTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        });
    }

    /**
     * The scene-level area listener claims no area touch; the buttons' own onAreaTouched overrides
     * do their handling.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                 ITouchArea pTouchArea, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        return false;
    }

    /**
     * Every toy fires on finger release. Types 1 to 3 check their toy's visibility first; the
     * cracker stays hidden from its blast until it is re-armed, so taps in between do nothing.
     * Type 4 has no such check, so each release shoots a new ball. Returning true consumes every
     * scene touch.
     */
    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        if (touchEvent.isActionUp()) {
            switch (GameData.getInstance().type) {

                //cracker game
                case 1:
                    if (mCrackdownSprite.isVisible()) {
                        // With 1.4 s the fuse animation runs 200 ms per frame and the marker takes
                        // 1.4 s to reach the bang.
                        fireOneCracker(1.4f);
                    }
                    break;

                // shrinkers game
                case 2:
                    if (mCracksSprite.isVisible()) {
                        // Same 1.4 s burn for the shrinker fuse before the bursts start.
                        fireCrackers(1.4f);
                    }
                    break;

                // fireworks game
                case 3:
                    if (mFireworkHandleSprite.isVisible()) {
                        fireFirework();
                    }
                    break;
                // firework ball game
                case 4:
                    fireOneFireworkBall();
                    break;
            }
        }
        return true;
    }

    /**
     * Uses a parallax background holding one sprite of the game background region centered at
     * (300, 700).
     */
    private void createBackground() {
        mBackground = new ParallaxBackground2d(0, 0, 0.f);
        mBackground
                .attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
                        0.0f,
                        -0.28f,
                        new Sprite(300, 700,
                                resourcesManager.mGameBackgroundRegion, vbom),
                        false, false, true));
        setBackground(mBackground);
    }

    public void GameOver() {
        resourcesManager.activity.savePreferences();
    }

    /**
     * Restarts by saving, clearing the engine's update handlers, which drops pending debris
     * timers, and asking SceneManager to load a fresh game scene.
     */
    public void resetGame() {
        resourcesManager.activity.savePreferences();
        resourcesManager.engine.clearUpdateHandlers();
        SceneManager.getInstance().loadGameScene(engine);
    }

    /**
     * Pauses the scene with setIgnoreUpdate, which stops the physics, particles, modifiers and
     * shrinker handler registered on it, while the board, living on the HUD, still animates: it
     * drops from its hidden spot to y 500 over 1 s with a bounce. Timers registered on the engine,
     * such as debris cleanup, keep counting.
     */
    private void showMenu() {
        ResourcesManager.getInstance().activity.showBannerAds();
        ismenushowed = true;
        setIgnoreUpdate(true);
        // Clearing first keeps a quick second toggle from stacking two moves on the board.
        boardMenu.clearEntityModifiers();
        boardMenu.registerEntityModifier(new MoveModifier(1, boardMenu.getX(),
                -boardMenu.getHeight() * 0.5f, boardMenu.getX(), 500,
                EaseBounceOut.getInstance()));
    }

    /**
     * Reverses showMenu: hides the banner, resumes scene updates, and slides the board from y 500
     * back to its hidden spot with a strong ease-out, starting from 500 wherever the board
     * currently is.
     */
    private void hideMenu() {
        ResourcesManager.getInstance().activity.hideBannerAds();
        ismenushowed = false;
        setIgnoreUpdate(false);
        boardMenu.clearEntityModifiers();
        boardMenu.registerEntityModifier(new MoveModifier(1, boardMenu.getX(),
                500, boardMenu.getX(), -boardMenu.getHeight() * 0.5f,
                EaseStrongOut.getInstance()));
    }

    // cracker (1st game) initialization
    private void initCracker() {
        // Builds the type 1 cracker offscreen: the body, the fuse animation stacked on its top
        // edge, an invisible marker at the fuse tip carrying smoke and sparks, and the six debris
        // sprites in the first layer.
        mCrackdownSprite = new Sprite(-1000, -1000,
                ResourcesManager.getInstance().mCrackerdownRegion, vbom);
        getFirstChild().attachChild(mCrackdownSprite);
        mCrackdownSprite.setCullingEnabled(true);

        mCrackerupAnimatedSprite = new AnimatedSprite(
                mCrackdownSprite.getWidth() * 0.5f, 0,
                ResourcesManager.getInstance().mCrackerupRegion, vbom);

        // The fuse sits centered on the body's top edge, raised by half its own height and sunk 12
        // px into the body: in parent-local coordinates y = body height + fuse height/2 - 12.
        mCrackerupAnimatedSprite.setPosition(
                mCrackdownSprite.getWidth() * 0.5f,
                mCrackdownSprite.getHeight()
                        + mCrackerupAnimatedSprite.getHeight() * 0.5f - 12);
        mCrackdownSprite.attachChild(mCrackerupAnimatedSprite);
        mCrackerupAnimatedSprite.setCurrentTileIndex(0);
        mCrackerupAnimatedSprite.setCullingEnabled(true);

        // The marker starts at the fuse's top center (width/2, height), the spark point;
        // fireOneCracker moves it 60 px down from there.
        mCrackupRectangle = new Rectangle(
                mCrackerupAnimatedSprite.getWidth() * 0.5f,
                mCrackerupAnimatedSprite.getHeight(), 20, 20, vbom);
        // Alpha 0 keeps the marker itself unseen; it exists as a moving anchor for its particle
        // children.
        mCrackupRectangle.setAlpha(0f);
        mCrackerupAnimatedSprite.attachChild(mCrackupRectangle);

        // particle algorithm
        initCrackerSmoke(mCrackupRectangle.getWidth() * 0.5f,
                mCrackupRectangle.getHeight() * 0.5f);
        // Both emitters sit at the marker's local center (10, 10), so smoke and sparks leave from
        // the fuse tip.
        initCrackerStar(mCrackupRectangle.getWidth() * 0.5f,
                mCrackupRectangle.getHeight() * 0.5f);

        // The debris sprites start offscreen and only get bodies and real positions inside
        // addExplodeObjectCracker.
        mA1 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA1Region,
                vbom);
        mA1.setCullingEnabled(true);
        getFirstChild().attachChild(mA1);

        mA2 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA2Region,
                vbom);
        mA2.setCullingEnabled(true);
        getFirstChild().attachChild(mA2);

        mA3 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA3Region,
                vbom);
        mA3.setCullingEnabled(true);
        getFirstChild().attachChild(mA3);

        mA4 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA4Region,
                vbom);
        mA4.setCullingEnabled(true);
        getFirstChild().attachChild(mA4);

        mA5 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA5Region,
                vbom);
        mA5.setCullingEnabled(true);
        getFirstChild().attachChild(mA5);

        mA6 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA6Region,
                vbom);
        mA6.setCullingEnabled(true);
        getFirstChild().attachChild(mA6);

    }


    // firework handle (3rd game) initialization
    private void initFirework() {
        // The handle starts offscreen; its smoke and spark emitters sit at its top center
        // (width/2, height) in local space, so they follow the handle when showFireworkHandle
        // moves it.
        mFireworkHandleSprite = new Sprite(-1000, -1000,
                ResourcesManager.getInstance().mFireworkHandleRegion, vbom);
        getFirstChild().attachChild(mFireworkHandleSprite);
        initFireworkSmoke(
                mFireworkHandleSprite.getWidth() * 0.5f,
                mFireworkHandleSprite.getHeight());

        initFireworkStar(
                mFireworkHandleSprite.getWidth() * 0.5f,
                mFireworkHandleSprite.getHeight());
    }

    // game 3 launcher
    private void showFireworkHandle() {
        // Center at 40% of the handle's height above the screen bottom, so the lower 10% of it is
        // below the edge.
        mFireworkHandleSprite.setVisible(true);
        mFireworkHandleSprite.setPosition(300, mFireworkHandleSprite.getHeight() * 0.4f);
    }

    // firework handle ball (4th game) initialization
    private void initFirework2() {
        // Builds the type 4 parts offscreen: the ball, the launcher, the burst system (whose
        // emitter waits at (-1000, -1000) until a ball bursts) and the halo sprite.
        mFireworkBallSprite = new Sprite(-1000, -1000, ResourcesManager
                .getInstance().mParticleBallRegion, vbom);
        getFirstChild().attachChild(mFireworkBallSprite);

        mFireworkHandle2Sprite = new Sprite(-1000, -1000, ResourcesManager
                .getInstance().mFireworkHandle2Region, vbom);
        getFirstChild().attachChild(mFireworkHandle2Sprite);

        initFireworkBallBomb(-1000, -1000);

        mBigballSprite = new Sprite(-1000, -1000, ResourcesManager
                .getInstance().mBigballRegion, vbom);
        getFirstChild().attachChild(mBigballSprite);
    }

    // game 4 launcher
    private void showFireworkHandle2() {
        // Center at 30% of the launcher's height, leaving its bottom 20% below the screen edge.
        mFireworkHandle2Sprite.setVisible(true);
        mFireworkHandle2Sprite.setPosition(300, mFireworkHandle2Sprite.getHeight() * 0.3f);
    }

    // cracks (2nd game) initialization
    private void initCracks() {
        // Builds the type 2 pack offscreen with its fuse centered 13 px above the pack's local
        // bottom, flipped vertically, and an invisible marker at the fuse's local y 0 carrying the
        // dot sparks.
        mCracksSprite = new Sprite(-1000, -1000,
                ResourcesManager.getInstance().mCrackersRegion, vbom);
        getFirstChild().attachChild(mCracksSprite);
        mFuseAnimatedSprite = new AnimatedSprite(
                mCracksSprite.getWidth() * 0.5f, 0,
                ResourcesManager.getInstance().mCrackerupRegion, vbom);

        mFuseAnimatedSprite.setPosition(mCracksSprite.getWidth() * 0.5f, 13);
        mCracksSprite.attachChild(mFuseAnimatedSprite);
        mFuseAnimatedSprite.setCurrentTileIndex(0);
        mFuseAnimatedSprite.setCullingEnabled(true);
        mFuseAnimatedSprite.setFlippedVertical(true);

        // The marker starts at y 0 of the fuse; fireCrackers moves it to the fuse's full height
        // over the burn time.
        mFuseRectangle = new Rectangle(mFuseAnimatedSprite.getWidth() * 0.5f,
                0, 20, 20, vbom);
        mFuseRectangle.setAlpha(0f);
        mFuseAnimatedSprite.attachChild(mFuseRectangle);

        initCrackerMoreStar(mFuseRectangle.getWidth() * 0.5f,
                mFuseRectangle.getHeight() * 0.5f);

    }

    // game 2 launcher
    private void showCracks() {
        // The pack hangs from the top: its center is camera height minus half its height, so its
        // top edge touches the top of the screen.
        mCracksSprite.setVisible(true);
        mCracksSprite.setPosition(300,
                ResourcesManager.CAMERA_HEIGHT - mCracksSprite.getHeight() * 0.5f);
    }

    // firing shrinkers
    private void fireCrackers(float duration) {
        // Each tap toggles: while idle, the fuse burns for duration seconds and its end starts the
        // repeated bursts; once bursting, the tap stops everything. A tap while the fuse is still
        // burning sees the flag still false and restarts the burn, because the marker's modifier
        // is cleared and replaced.
        if (!isfirework2playing) {

            crackermorestarparticleSystem.setParticlesSpawnEnabled(true);

            SFXManager.playsFuseShortSound(1,1);
            // Frame time is duration*1000/7 ms, so with 1.4 s each frame lasts 200 ms and seven
            // frames span the burn; the cast truncates, so 1.5 s would give 214 ms.
            mFuseAnimatedSprite.animate((int) (duration * 1000 / 7), false);

            IEntityModifier.IEntityModifierListener fireListener = new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(
                        IModifier<IEntity> pModifier, IEntity pItem) {
                }

                @Override
                public void onModifierFinished(
                        IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                    SFXManager.playsBangMoreSound(1,1);
                    // Setting the flag is what lets the update handler in createScene start
                    // calling bombCrackers every 300 ms.
                    isfirework2playing = true;
                }

            };
            mFuseRectangle.clearEntityModifiers();
            // The marker moves straight up the fuse from (width/2, 0) to (width/2, height); its
            // particle child follows it and the listener fires on arrival.
            mFuseRectangle.registerEntityModifier(new MoveModifier(duration,
                    mFuseAnimatedSprite.getWidth() * 0.5f, 0f,
                    0.5f * mFuseAnimatedSprite.getWidth(), mFuseAnimatedSprite
                    .getHeight(), fireListener));
        } else
            stopCrackers();
    }

    /**
     * Returns type 2 to idle: the flag goes off so the update handler stops bursting, the bang
     * sound is stopped, the fuse is rewound to its first frame and the dot sparks are switched
     * off; pieces already thrown keep falling until their own timers remove them.
     */
    private void stopCrackers() {

        isfirework2playing = false;
        SFXManager.stopsBangMoreSound(1,1);
        mFuseAnimatedSprite.setCurrentTileIndex(0);
        crackermorestarparticleSystem.setParticlesSpawnEnabled(false);
    }

    // starting or stopping the firework handle
    private void fireFirework() {
        // Toggles the fountain: the first tap sets the flag, starts the fuse sound, pulses the
        // flash and turns on smoke and sparks; the next tap clears the flash loop, hides the flash
        // and calls stopFirework.
        if (!isfirework3playing) {
            isfirework3playing = true;
            SFXManager.playsFuseSound(1,1);
            showFireFlashMore();
            fireworksmokeparticleSystem.setParticlesSpawnEnabled(true);
            fireworkstarparticleSystem.setParticlesSpawnEnabled(true);

        } else {
            isfirework3playing = false;
            mFireFlashSprite.clearEntityModifiers();
            mFireFlashSprite.setVisible(false);
            stopFirework();
        }
    }

    /**
     * Stops only the sound and the two spawns; particles already alive finish their lifetimes, and
     * the flash is left to the caller.
     */
    private void stopFirework() {
        SFXManager.stopsFuseSound(1,1);
        fireworksmokeparticleSystem.setParticlesSpawnEnabled(false);
        fireworkstarparticleSystem.setParticlesSpawnEnabled(false);
    }

    // fireworks ball launcher
    private void fireOneFireworkBall() {
        // nextInt(255) gives 0 to 254 per channel, so each tint channel runs from 0 to 254/255;
        // for example rr 127 gives red 0.498. The same three values later tint the halo and the
        // flash, so one shot shows one color.
        rr = (mRandom.nextInt(255));
        gg = (mRandom.nextInt(255));
        bb = (mRandom.nextInt(255));
        mFireworkBallSprite.setColor(rr / 255f, gg / 255f, bb / 255f);
        mFireworkBallSprite.setVisible(true);

        // When the flight ends the ball hides, and at its last position the halo grows, the burst
        // system is recentered and switched on, the camera shakes for 0.2 s, and the flash blinks
        // in the ball's color.
        IEntityModifier.IEntityModifierListener fireListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(
                    IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(
                    IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                mFireworkBallSprite.setVisible(false);
                showBigBall(mFireworkBallSprite.getX(),
                        mFireworkBallSprite.getY());
                SFXManager.playsBangSound(1,1);
                fireworkBallppe.setCenter(mFireworkBallSprite.getX(),
                        mFireworkBallSprite.getY());
                fireworkBallparticleSystem.setParticlesSpawnEnabled(true);
                ResourcesManager.getInstance().camera.shake(0.2f, 2);
                mFireFlashSprite.setColor(rr / 255f, gg / 255f, bb / 255f);
                showFireFlash();
            }
        };
        // Clearing restarts the flight on every tap; a previous ball still in the air never
        // bursts, because its listener is discarded with its modifier.
        mFireworkBallSprite.clearEntityModifiers();
        // The flight goes straight up from 40 px below the launcher's top edge (center y +
        // height/2 - 40) to 400 px above it in 0.8 s, accelerating under exponential ease-in.
        mFireworkBallSprite.registerEntityModifier(new MoveModifier(0.8f,
                mFireworkHandle2Sprite.getX(), mFireworkHandle2Sprite.getY()
                + mFireworkHandle2Sprite.getHeight() * 0.5f - 40,
                mFireworkHandle2Sprite.getX(), mFireworkHandle2Sprite.getY()
                + mFireworkHandle2Sprite.getHeight() * 0.5f + 400, fireListener,
                EaseExponentialIn.getInstance()));
        SFXManager.playsShootSound(1,1);
    }

    /**
     * Shows the halo at the burst point in the ball's tint, scales it from 1 to 4 in 0.4 s and
     * lets the listener hide it; clearing first restarts it cleanly if another ball bursts within
     * those 0.4 s.
     */
    private void showBigBall(float x, float y) {
        mBigballSprite.setColor(rr / 255f, gg / 255f, bb / 255f);
        mBigballSprite.setPosition(x, y);
        mBigballSprite.setVisible(true);

        IEntityModifier.IEntityModifierListener fireListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(
                    IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(
                    IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                mBigballSprite.setVisible(false);
            }
        };
        mBigballSprite.clearEntityModifiers();
        mBigballSprite.registerEntityModifier(new ScaleModifier(0.4f, 1, 4,
                fireListener));
    }


    //showing one cracker (1st game)
    private void showOneCracker() {
        // Re-arms type 1: visible again at (300, 500) with the fuse rewound to its first frame;
        // called from createScene and from the sixth debris piece's cleanup timer.
        mCrackdownSprite.setVisible(true);
        mCrackdownSprite.setPosition(300, 500);
        mCrackerupAnimatedSprite.setCurrentTileIndex(0);

    }

    /**
     * Lights the cracker: smoke and sparks on, the short fuse sound, fuse frames at
     * duration*1000/7 ms each, and the invisible marker moving 60 px down the fuse over duration
     * seconds; the marker's listener stops both particle systems and explodes the cracker at the
     * body's position.
     */
    private void fireOneCracker(float duration) {

        crackersmokeparticleSystem.setParticlesSpawnEnabled(true);
        crackerstarparticleSystem.setParticlesSpawnEnabled(true);

        SFXManager.playsFuseShortSound(1,1);
        mCrackerupAnimatedSprite.animate((int) (duration * 1000 / 7), false);

        IEntityModifier.IEntityModifierListener fireListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(
                    IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(
                    IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                crackersmokeparticleSystem.setParticlesSpawnEnabled(false);
                crackerstarparticleSystem.setParticlesSpawnEnabled(false);
                bombbang(mCrackdownSprite.getX(), mCrackdownSprite.getY());
            }

        };
        //the cracker explodes once the fuse has burnt down
        mCrackupRectangle.clearEntityModifiers();
        // From (width/2, height) to (width/2, height - 60) in the fuse's local space.
        mCrackupRectangle.registerEntityModifier(new MoveModifier(duration,
                mCrackerupAnimatedSprite.getWidth() * 0.5f, mCrackerupAnimatedSprite.getHeight(),
                0.5f * mCrackerupAnimatedSprite.getWidth(), mCrackerupAnimatedSprite.getHeight() - 60, fireListener));
    }

    //short single flash
    private void showFireFlash() {
        // Single blink: visible now and hidden when a 0.2 s DelayModifier ends. Clearing modifiers
        // first also ends any running showFireFlashMore pulse.
        mFireFlashSprite.setVisible(true);
        IEntityModifier.IEntityModifierListener fireListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(
                    IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(
                    IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                mFireFlashSprite.setVisible(false);
            }
        };
        mFireFlashSprite.clearEntityModifiers();
        mFireFlashSprite.registerEntityModifier(new DelayModifier(0.2f,
                fireListener));
    }

    //firework fire cool flash effect
    private void showFireFlashMore() {
        // Endless pulse: a LoopEntityModifier with count -1 repeats alpha 1 to 0.4 and back, 0.8 s
        // each way, until fireFirework clears it.
        mFireFlashSprite.setVisible(true);
        mFireFlashSprite.clearEntityModifiers();
        mFireFlashSprite
                .registerEntityModifier(
                        new LoopEntityModifier(null, -1, null,
                                new SequenceEntityModifier(
                                        new AlphaModifier(0.8f, 1f, 0.4f),
                                        new AlphaModifier(0.8f, 0.4f, 1f))));
    }

    //bomb explosion particle
    private SpriteParticleSystem ExplosionBuild() {
        // Big blast particles: a radius-60 circle emitter parked offscreen until bombbang
        // recenters it, 200 to 250 particles per second capped at 500, additive blending
        // (SRC_ALPHA, ONE) so overlapping particles brighten, a slow drift of ±20 px/s, and a life
        // of 0.3 to 0.5 s in which each particle fades from alpha 1 to 0.1, grows from scale 8 to
        // 35 and darkens through two color stages.
        final IParticleEmitter emitter = new CircleParticleEmitter(-1000, -1000,
                60);
        float slifetime = 0.3f;
        float lifetime = 0.5f;

        final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
                emitter, 200, 250, 500, ResourcesManager.getInstance().mParticleBombRegion,
                vbom);
        particleSystem
                .addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
                        GL10.GL_SRC_ALPHA, GL10.GL_ONE));
        particleSystem
                .addParticleInitializer(new VelocityParticleInitializer<Sprite>(
                        -20, 20, -20, 20));
        particleSystem
                .addParticleInitializer(new ExpireParticleInitializer<Sprite>(
                        slifetime, lifetime));

        particleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(
                        0, lifetime, 1.0f, 0.1f));
        particleSystem
                .addParticleModifier(new ScaleParticleModifier<Sprite>(0,
                        lifetime, 8, 35));
        // Color arguments are from/to pairs per channel: red 240/255 to 128/255, green 224/255 to
        // 100/255, blue 151/255 to 26/255 over the first 0.25 s; the second modifier carries on
        // down to 50, 44 and 6 out of 255 by 0.5 s.
        particleSystem
                .addParticleModifier(new ColorParticleModifier<Sprite>(
                        0, lifetime / 2, 240f / 255f, 128f / 255f,
                        224f / 255f, 100f / 255f, 151f / 255f, 26f / 255f));
        particleSystem
                .addParticleModifier(new ColorParticleModifier<Sprite>(
                        lifetime / 2, lifetime, 128f / 255f, 50f / 255f,
                        100f / 255f, 44f / 255f, 26f / 255f, 6f / 255f));

        particleSystem
                .setParticlesSpawnEnabled(false);
        // Shut-off timer: every 0.05 s while spawning, BombTime counts down; at 0 spawning stops
        // and the counter resets to 4, so a blast spawns for about 0.2 s, roughly 40 to 50
        // particles at 200 to 250 per second.
        particleSystem.registerUpdateHandler(new TimerHandler(.05f, true,
                new ITimerCallback() {

                    @Override
                    public void onTimePassed(
                            final TimerHandler pTimerHandler) {
                        if (particleSystem.isParticlesSpawnEnabled()) {
                            BombTime--;
                            if (BombTime == 0) {
                                particleSystem
                                        .setParticlesSpawnEnabled(false);
                                BombTime = 4;
                            }
                        }
                    }
                }));
        return particleSystem;
    }

    // bombs particle after launch
    private SpriteParticleSystem ExplosionSmallBuild() {
        // Smaller burst for the shrinkers: the same radius-60 circle emitter parked offscreen, 50
        // to 100 particles per second capped at 200, drift of ±14 px/s, life 0.1 to 0.3 s, scale 4
        // to 15, and a first color stage from white (1, 1, 1) down to 128, 100 and 26 out of 255.
        final IParticleEmitter emitter = new CircleParticleEmitter(-1000, -1000,
                60);
        float slifetime = 0.1f;
        float lifetime = 0.3f;

        final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
                emitter, 50, 100, 200, ResourcesManager.getInstance().mParticleBombRegion,
                vbom);
        particleSystem
                .addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
                        GL10.GL_SRC_ALPHA, GL10.GL_ONE));
        particleSystem
                .addParticleInitializer(new VelocityParticleInitializer<Sprite>(
                        -14, 14, -14, 14));
        particleSystem
                .addParticleInitializer(new ExpireParticleInitializer<Sprite>(
                        slifetime, lifetime));

        particleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(
                        0, lifetime, 1.0f, 0.1f));
        particleSystem
                .addParticleModifier(new ScaleParticleModifier<Sprite>(0,
                        lifetime, 4, 15));

        particleSystem
                .addParticleModifier(new ColorParticleModifier<Sprite>(0,
                        lifetime / 2, 1, 128f / 255f, 1, 100f / 255f, 1,
                        26f / 255f));

        particleSystem
                .addParticleModifier(new ColorParticleModifier<Sprite>(
                        lifetime / 2, lifetime, 128f / 255f, 50f / 255f,
                        100f / 255f, 44f / 255f, 26f / 255f, 6f / 255f));

        particleSystem
                .setParticlesSpawnEnabled(false);
        // Uses the same BombTime counter and four-tick limit as ExplosionBuild; at 50 to 100
        // particles per second that is about 10 to 20 particles per burst, and with bursts every
        // 300 ms each one has ended before the next starts.
        particleSystem.registerUpdateHandler(new TimerHandler(.05f, true,
                new ITimerCallback() {

                    @Override
                    public void onTimePassed(
                            final TimerHandler pTimerHandler) {
                        if (particleSystem.isParticlesSpawnEnabled()) {
                            BombTime--;
                            if (BombTime == 0) {
                                particleSystem
                                        .setParticlesSpawnEnabled(false);
                                BombTime = 4;
                            }
                        }
                    }
                }));
        return particleSystem;
    }

    /**
     * Smoke for the single cracker's fuse, emitted from a radius-1 circle at (pX, pY) in the
     * marker's space: 10 to 20 per second capped at 100, normal alpha blending, drift of ±45 px/s
     * sideways and 20 to 60 px/s upward, starting at alpha 0.7 and living 0.5 to 2 s.
     */
    private void initCrackerSmoke(float pX, float pY) {
        crackersmokeppe = new CircleParticleEmitter(pX, pY, 1.0f);
        crackersmokeparticleSystem = new SpriteParticleSystem(
                crackersmokeppe, 10, 20, 100,
                ResourcesManager.getInstance().mParticleSmokeRegion, vbom);
        crackersmokeparticleSystem
                .addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
                        GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA));
        crackersmokeparticleSystem
                .addParticleInitializer(new VelocityParticleInitializer<Sprite>(
                        -45, 45, 20, 60));
        crackersmokeparticleSystem
                .addParticleInitializer(new AlphaParticleInitializer<Sprite>(
                        0.7f));

        // Shrinks from scale 1 to 0.6 over the first 2 s, and between 1 s and 2 s fades alpha from
        // 1 to 0.5.
        crackersmokeparticleSystem
                .addParticleModifier(new ScaleParticleModifier<Sprite>(0, 2,
                        1, 0.6f));
        crackersmokeparticleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(1, 2,
                        1, 0.5f));

        crackersmokeparticleSystem
                .addParticleInitializer(new ExpireParticleInitializer<Sprite>(
                        0.5f, 2));

        // Color pairs: red stays 1, green rises from 1/255 to 1 and blue from 7/255 to 1 over 0.7
        // s, so each particle starts almost pure red and ends white.
        crackersmokeparticleSystem
                .addParticleModifier(new ColorParticleModifier<Sprite>(0,
                        0.7f, 1, 1, 1f / 255f, 1, 7f / 255f, 1));

        crackersmokeparticleSystem
                .setParticlesSpawnEnabled(false);

        // Attaching to the marker makes the emitter follow it down the fuse.
        mCrackupRectangle.attachChild(crackersmokeparticleSystem);

    }

    /**
     * Sparks at the fuse tip: a 20x20 rectangle emitter, 60 to 100 per second capped at 200,
     * additive blending, launched ±40 px/s sideways and 30 to 60 px/s up, pulled down at 100
     * px/s², with a random starting rotation of 0 to 360 degrees and a life of 1.5 to 2.8 s.
     */
    private void initCrackerStar(float pX, float pY) {
        crackerstarppe = new RectangleParticleEmitter(pX, pY, 20, 20);
        crackerstarparticleSystem = new SpriteParticleSystem(crackerstarppe,
                60, 100, 200, ResourcesManager.getInstance().mParticleStarRegion,
                vbom);
        crackerstarparticleSystem
                .addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
                        GL10.GL_SRC_ALPHA, GL10.GL_ONE));
        crackerstarparticleSystem
                .addParticleInitializer(new VelocityParticleInitializer<Sprite>(
                        -40, 40, 30, 60));
        // With 60 px/s upward and -100 px/s² a spark peaks after 0.6 s, 18 px above where it
        // started, then falls.
        crackerstarparticleSystem
                .addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
                        0, -100));
        crackerstarparticleSystem
                .addParticleInitializer(new RotationParticleInitializer<Sprite>(
                        0.0f, 360.0f));
        crackerstarparticleSystem
                .addParticleInitializer(new AlphaParticleInitializer<Sprite>(
                        0.6f));

        // Two alpha ramps are registered, 1 to 0.6 between 0.7 s and 1 s and 0.7 to 0 across the
        // first 2 s, while scale shrinks from 1.4 to 0.2 over 2 s.
        crackerstarparticleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(0.7f,
                        1, 1, 0.6f));
        crackerstarparticleSystem
                .addParticleModifier(new ScaleParticleModifier<Sprite>(0, 2,
                        1.4f, 0.2f));
        crackerstarparticleSystem
                .addParticleInitializer(new ExpireParticleInitializer<Sprite>(
                        1.5f, 2.8f));
        crackerstarparticleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(0, 2,
                        0.7f, 0));
        crackerstarparticleSystem
                .addParticleModifier(new ColorParticleModifier<Sprite>(0,
                        0.7f, 1, 1, 1f / 255f, 1, 7f / 255f, 1));
        crackerstarparticleSystem
                .setParticlesSpawnEnabled(false);
        // Same parent as the smoke, so both travel together with the marker.
        mCrackupRectangle.attachChild(crackerstarparticleSystem);

    }

    /**
     * Fountain smoke at the handle's top center: the big smoke texture, 50 to 90 per second capped
     * at 300, ±45 px/s sideways and 180 to 260 px/s up with no acceleration initializer, so
     * velocity stays constant and a particle living the full 3 s climbs up to 780 px; life 1.2 to
     * 3 s.
     */
    private void initFireworkSmoke(float pX, float pY) {
        fireworksmokeppe = new CircleParticleEmitter(pX, pY, 1.0f);
        fireworksmokeparticleSystem = new SpriteParticleSystem(
                fireworksmokeppe, 50, 90, 300, ResourcesManager.getInstance().mParticleSmokeBigRegion,
                vbom);
        fireworksmokeparticleSystem
                .addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
                        GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA));
        fireworksmokeparticleSystem
                .addParticleInitializer(new VelocityParticleInitializer<Sprite>(
                        -45, 45, 180, 260));
        fireworksmokeparticleSystem
                .addParticleInitializer(new AlphaParticleInitializer<Sprite>(
                        0.7f));

        fireworksmokeparticleSystem
                .addParticleModifier(new ScaleParticleModifier<Sprite>(0, 2,
                        1, 0.6f));
        fireworksmokeparticleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(1, 2,
                        1, 0.5f));

        fireworksmokeparticleSystem
                .addParticleInitializer(new ExpireParticleInitializer<Sprite>(
                        1.2f, 3));

        fireworksmokeparticleSystem
                .addParticleModifier(new ColorParticleModifier<Sprite>(0,
                        0.7f, 1, 1, 1f / 255f, 1, 7f / 255f, 1));

        fireworksmokeparticleSystem
                .setParticlesSpawnEnabled(false);

        // Attached to the handle, so the emitter coordinates are handle-local.
        mFireworkHandleSprite.attachChild(fireworksmokeparticleSystem);

    }

    /**
     * Fountain sparks: 100 to 200 per second capped at 500, additive blending, ±48 px/s sideways
     * and 250 to 560 px/s up against a 100 px/s² pull down, so the fastest spark would peak only
     * after 5.6 s, beyond its longest 3.8 s life; at 3.8 s it is about 1406 px above the handle.
     */
    private void initFireworkStar(float pX, float pY) {
        fireworkstarppe = new RectangleParticleEmitter(pX, pY, 20, 20);
        fireworkstarparticleSystem = new SpriteParticleSystem(fireworkstarppe,
                100, 200, 500, ResourcesManager.getInstance().mParticleStarBigRegion,
                vbom);
        fireworkstarparticleSystem
                .addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
                        GL10.GL_SRC_ALPHA, GL10.GL_ONE));
        fireworkstarparticleSystem
                .addParticleInitializer(new VelocityParticleInitializer<Sprite>(
                        -48, 48, 250, 560));
        fireworkstarparticleSystem
                .addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
                        0, -100));
        fireworkstarparticleSystem
                .addParticleInitializer(new RotationParticleInitializer<Sprite>(
                        0.0f, 360.0f));
        fireworkstarparticleSystem
                .addParticleInitializer(new AlphaParticleInitializer<Sprite>(
                        0.6f));

        fireworkstarparticleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(0.7f,
                        1, 1, 0.6f));
        fireworkstarparticleSystem
                .addParticleModifier(new ScaleParticleModifier<Sprite>(0, 2,
                        1.4f, 0.2f));
        fireworkstarparticleSystem
                .addParticleInitializer(new ExpireParticleInitializer<Sprite>(
                        1.5f, 3.8f));
        fireworkstarparticleSystem
                .addParticleModifier(new ColorParticleModifier<Sprite>(0,
                        0.7f, 1, 1, 1f / 255f, 1, 7f / 255f, 1));
        fireworkstarparticleSystem
                .setParticlesSpawnEnabled(false);
        mFireworkHandleSprite.attachChild(fireworkstarparticleSystem);

    }

    /**
     * Dot sparks for the shrinker fuse, built with the same velocity, acceleration, rotation,
     * alpha, scale, lifetime and color settings as initCrackerStar's sparks but with the dot
     * texture and 20 to 50 per second capped at 100.
     */
    private void initCrackerMoreStar(float pX, float pY) {
        crackermorestarppe = new RectangleParticleEmitter(pX, pY, 20, 20);
        crackermorestarparticleSystem = new SpriteParticleSystem(
                crackermorestarppe, 20, 50, 100,
                ResourcesManager.getInstance().mParticleDotRegion, vbom);
        crackermorestarparticleSystem
                .addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
                        GL10.GL_SRC_ALPHA, GL10.GL_ONE));
        crackermorestarparticleSystem
                .addParticleInitializer(new VelocityParticleInitializer<Sprite>(
                        -40, 40, 30, 60));
        crackermorestarparticleSystem
                .addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
                        0, -100));
        crackermorestarparticleSystem
                .addParticleInitializer(new RotationParticleInitializer<Sprite>(
                        0.0f, 360.0f));
        crackermorestarparticleSystem
                .addParticleInitializer(new AlphaParticleInitializer<Sprite>(
                        0.6f));

        crackermorestarparticleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(0.7f,
                        1, 1, 0.6f));
        crackermorestarparticleSystem
                .addParticleModifier(new ScaleParticleModifier<Sprite>(0, 2,
                        1.4f, 0.2f));
        crackermorestarparticleSystem
                .addParticleInitializer(new ExpireParticleInitializer<Sprite>(
                        1.5f, 2.8f));
        crackermorestarparticleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(0, 2,
                        0.7f, 0));
        crackermorestarparticleSystem
                .addParticleModifier(new ColorParticleModifier<Sprite>(0,
                        0.7f, 1, 1, 1f / 255f, 1, 7f / 255f, 1));
        crackermorestarparticleSystem
                .setParticlesSpawnEnabled(false);

        // Child of the fuse marker, so the sparks travel up the fuse with it.
        mFuseRectangle.attachChild(crackermorestarparticleSystem);
    }

    /**
     * Ball burst: a 40x40 rectangle emitter, 200 to 280 per second capped at 700, additive
     * blending, velocities anywhere within ±300 px/s on both axes plus a random acceleration of
     * -60 to 60 px/s² sideways and -60 to 80 px/s² vertically, so particles scatter in every
     * direction and drift rather than fall; life 1.5 to 3.8 s.
     */
    private void initFireworkBallBomb(float pX, float pY) {
        fireworkBallppe = new RectangleParticleEmitter(pX, pY, 40, 40);
        fireworkBallparticleSystem = new SpriteParticleSystem(fireworkBallppe,
                200, 280, 700, ResourcesManager.getInstance().mParticleStarBigRegion,
                vbom);
        fireworkBallparticleSystem
                .addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
                        GL10.GL_SRC_ALPHA, GL10.GL_ONE));
        fireworkBallparticleSystem
                .addParticleInitializer(new VelocityParticleInitializer<Sprite>(
                        -300, 300, -300, 300));
        fireworkBallparticleSystem
                .addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
                        -60, 60, -60, 80));
        fireworkBallparticleSystem
                .addParticleInitializer(new RotationParticleInitializer<Sprite>(
                        0.0f, 360.0f));
        fireworkBallparticleSystem
                .addParticleInitializer(new AlphaParticleInitializer<Sprite>(
                        0.6f));

        fireworkBallparticleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(0.7f,
                        1, 1, 0.6f));
        fireworkBallparticleSystem
                .addParticleModifier(new ScaleParticleModifier<Sprite>(0, 2,
                        1.4f, 0.2f));
        fireworkBallparticleSystem
                .addParticleInitializer(new ExpireParticleInitializer<Sprite>(
                        1.5f, 3.8f));

        // The color ramp lasts only 0.2 s, from almost pure red to white, faster than the 0.7 s of
        // the other spark systems.
        fireworkBallparticleSystem
                .addParticleModifier(new ColorParticleModifier<Sprite>(0,
                        0.2f, 1, 1, 1f / 255f, 1, 7f / 255f, 1));
        fireworkBallparticleSystem
                .setParticlesSpawnEnabled(false);

        // On the last layer so setCenter takes scene coordinates, matching the ball position that
        // fireOneFireworkBall passes.
        getLastChild().attachChild(fireworkBallparticleSystem);

        // A counter separate from BombTime: five 0.05 s ticks, about 0.25 s of spawning or 50 to
        // 70 particles per burst, then reset to 5 for the next ball.
        fireworkBallparticleSystem.registerUpdateHandler(new TimerHandler(.05f,
                true, new ITimerCallback() {

            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {

                if (fireworkBallparticleSystem.isParticlesSpawnEnabled()) {
                    FireworkBombTime--;
                    if (FireworkBombTime == 0) {
                        fireworkBallparticleSystem
                                .setParticlesSpawnEnabled(false);
                        FireworkBombTime = 5;
                    }
                }
            }
        }));
    }

    /**
     * Explodes the type 1 cracker at its center (x, y): the body is hidden and parked offscreen so
     * taps do nothing until the debris cleanup re-arms it, six debris bodies are placed around the
     * spot, launchBomb pushes from 120 px below the center, then the bang sound, the flash, the
     * big particle burst centered 20 px above and a 0.2 s camera shake follow.
     */
    private void bombbang(float x, float y) {
        mCrackdownSprite.setVisible(false);
        mCrackdownSprite.setPosition(-1000, -1000);
        // The debris bodies must exist before launchBomb runs, because launchBomb pushes only
        // bodies already in the world.
        addExplodeObjectCracker(x, y);
        // Pushing from 120 px, 3.75 m, below the center sends the pieces mainly upward; launchBomb
        // traces the numbers.
        launchBomb(x, y - 120, 66, 80);
        SFXManager.playsBangSound(1,1);
        showFireFlash();
        bombparticleemitter.setCenter(x, 20 + y);
        bombparticleSystem.setParticlesSpawnEnabled(true);
        ResourcesManager.getInstance().camera.shake(0.2f, 2);

    }

    /**
     * One shrinker burst: six pooled pieces around (x, y), a weaker and shorter-range push from 20
     * px below (force 35, range 30 m), the flash, the small particle burst and a camera shake. It
     * runs every 300 ms while bursting and pieces live 3 s, so about ten bursts' worth, sixty
     * bodies, can be alive at once.
     */
    private void bombCrackers(float x, float y) {
        addExplodeObjectCrackerMore(x, y);
        launchBomb(x, y - 20, 35, 30);
        showFireFlash();
        bombsmallparticleemitter.setCenter(x, y);
        bombsmallparticleSystem.setParticlesSpawnEnabled(true);
        ResourcesManager.getInstance().camera.shake(0.2f, 2);
    }

    /**
     * Euclidean distance; launchBomb passes both points in meters.
     */
    private float getDistance(Vector2 src, Vector2 des) {
        return (float) Math.sqrt(((des.x - src.x) * (des.x - src.x))
                + ((des.y - src.y) * (des.y - src.y)));
    }

    /**
     * Gives every body in the world an impulse away from (x, y), given in pixels: the point is
     * divided by 32 into meters, strength falls linearly from 1 at the point toward 0 at
     * maxDistance meters, and the impulse is maxForce times strength with its vertical part
     * boosted 1.5 times, plus a random spin. Example: (300, 380) is (9.375, 11.875) m; a body at
     * (9.375, 17.1875) m is 5.3125 m away, so with 80 and 66 the strength is 0.934 and the impulse
     * about 92.4 straight up.
     */
    public void launchBomb(float x, float y, float maxForce, float maxDistance) {
        boolean doSuction = true;
        Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
        while (allMyBodies.hasNext()) {
            Body b = allMyBodies.next();
            // Dividing by 32 converts pixels to Box2D meters, the same factor PhysicsFactory uses
            // by default, so the point matches the body positions read below.
            Vector2 b2TouchPosition = new Vector2(x / 32, y / 32);
            Vector2 b2BodyPosition = new Vector2(b.getPosition().x,
                    b.getPosition().y);
            if (doSuction) {
                float distance = getDistance(b2BodyPosition, b2TouchPosition);
                // Bodies beyond maxDistance still get a push: their distance is clamped to
                // maxDistance - 0.01, giving strength 0.01/maxDistance, for example 0.000125 with
                // 80, so they barely move.
                if (distance > maxDistance)
                    distance = (float) (maxDistance - 0.01);
                float strength = (maxDistance - distance) / maxDistance;
                float force = strength * maxForce;
                // atan2 of point minus body gives the angle from the body toward the point;
                // dividing the cosine and sine terms by -1 below turns the impulse to point away
                // from it.
                float angle = (float) Math.atan2(
                        (b2TouchPosition.y - b2BodyPosition.y),
                        (b2TouchPosition.x - b2BodyPosition.x));
                // nextInt(40) - 10 gives an angular impulse from -10 to 29, so positive spins, 29
                // of the 40 values, are more likely than negative ones.
                b.applyAngularImpulse(mRandom.nextInt(40) - 10, true);
                // Applied at the body's own position, its center, so the push itself adds no
                // torque beyond the separate spin.
                b.applyLinearImpulse(
                        new Vector2((float) Math.cos(angle) * force / -1,
                                (float) Math.sin(angle) * force * 1.5f / -1),
                        b.getPosition(), true);
            } else {
                float distance = getDistance(b2BodyPosition, b2TouchPosition);
                if (distance > maxDistance)
                    distance = (float) (maxDistance - 0.01);
                float strength = (maxDistance - distance) / maxDistance;
                float force = strength * maxForce;
                float angle = (float) Math.atan2(
                        (b2BodyPosition.y - b2TouchPosition.y),
                        (b2BodyPosition.x - b2TouchPosition.x));

                b.applyLinearImpulse(
                        new Vector2((float) Math.cos(angle) * force / -1,
                                (float) Math.sin(angle) * force), b.getPosition(), true);
            }
        }
    }

    // throws the cracker pieces around and removes them after a while
    private void addExplodeObjectCracker(float pX, float pY) {
        // Turns the six fixed sprites into dynamic box bodies around (pX, pY): mA1 50 px above,
        // mA2 50 px below, mA3 and mA4 36 px left and right at 20 px up, mA5 and mA6 the same at
        // 20 px down. Pieces 1 and 2 use the density 1 fixture and the rest density 8. Each gets
        // an engine timer that after 3 s unhooks its connector, destroys its body and parks the
        // sprite offscreen again.
        float dx = 36, dy = 50;
        float pieceLifetime = 3.0f;
        // One map instance is shared by all six bodies and tags each with type bodyobject.
        HashMap<String, String> userData = new HashMap<String, String>();
        userData.put("type", "bodyobject");

        // The sprite is placed before createBoxBody, which builds the body at the sprite's current
        // position and size.
        mA1.setPosition(pX, pY + dy);
        final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA1,
                BodyType.DynamicBody, OBJECT_BODYBIG_FIXTURE_DEF);
        body1.setUserData(userData);
        // The connector copies the body's position and rotation onto the sprite on each physics
        // step, both flags being true.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA1,
                body1, true, true));

        // Registered on the engine rather than the scene, so the 3 s countdown keeps running while
        // the pause board has frozen the scene.
        ResourcesManager
                .getInstance()
                .engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        mA1);
                        // The lookup returns null once the connector is gone, for example after
                        // disposeScene cleared all connectors, and the timer then does nothing.
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body1);
                            mA1.setPosition(-1000,
                                    -1000);
                            // Removes this timer from the engine's handler list once its piece is
                            // cleaned up.
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));

        mA2.setPosition(pX, pY - dy);
        final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA2,
                BodyType.DynamicBody, OBJECT_BODYBIG_FIXTURE_DEF);
        body2.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA2,
                body2, true, true));

        ResourcesManager
                .getInstance()
                .engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        mA2);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body2);
                            mA2.setPosition(-1000,
                                    -1000);
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));

        mA3.setPosition(pX - dx, 20 + pY);
        final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA3,
                BodyType.DynamicBody, OBJECT_BODYSMALL_FIXTURE_DEF);
        body3.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA3,
                body3, true, true));

        ResourcesManager
                .getInstance()
                .engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        mA3);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body3);
                            mA3.setPosition(-1000,
                                    -1000);
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));

        mA4.setPosition(pX + dx, 20 + pY);
        final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA4,
                BodyType.DynamicBody, OBJECT_BODYSMALL_FIXTURE_DEF);
        body4.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA4,
                body4, true, true));

        ResourcesManager
                .getInstance()
                .engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        mA4);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body4);
                            mA4.setPosition(-1000,
                                    -1000);
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));

        mA5.setPosition(pX - dx, pY - 20);
        final Body body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA5,
                BodyType.DynamicBody, OBJECT_BODYSMALL_FIXTURE_DEF);
        body5.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA5,
                body5, true, true));

        ResourcesManager
                .getInstance()
                .engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        mA5);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body5);
                            mA5.setPosition(-1000,
                                    -1000);
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));

        mA6.setPosition(pX + dx, pY - 20);
        final Body body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA6,
                BodyType.DynamicBody, OBJECT_BODYSMALL_FIXTURE_DEF);
        body6.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA6,
                body6, true, true));

        ResourcesManager
                .getInstance()
                .engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        mA6);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body6);
                            mA6.setPosition(-1000,
                                    -1000);
                            // Only the sixth piece's timer re-arms the cracker; the six timers
                            // share the same 3 s delay and this one was registered last.
                            showOneCracker();
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));
    }

    // add Explode object shrinkers
    private void addExplodeObjectCrackerMore(float x, float y) {
        // Same debris pattern with pooled shells: pieces 1 and 2 50 px left and right of (x, y)
        // with density 1, pieces 3 to 6 20 px left or right and 36 px above or below with density
        // 8. Each body is destroyed after 3 s and its shell handed back to the pool it came from,
        // so shells are reused across the many bursts.
        float dx = 50, dy = 36;
        float pieceLifetime = 3.0f;
        HashMap<String, String> userData = new HashMap<String, String>();
        userData.put("type", "bodyobject");

        // obtainShell receives the spawn point; the shell has to be positioned before
        // createBoxBody reads its position and size.
        final Shell face1 = BODYA1_POOL.obtainShell(x - dx, y);
        final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, face1,
                BodyType.DynamicBody, OBJECT_BODYBIG_FIXTURE_DEF);

        body1.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1,
                body1, true, true));

        ResourcesManager.getInstance().engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        face1);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body1);
                            // The shell goes back to the pool only after its connector is
                            // unregistered and its body destroyed, so no step moves a shell that
                            // is back in the pool.
                            BODYA1_POOL.recyclePoolItem(face1);
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));
        // Second big piece, 50 px right; each piece keeps its own final shell and body references
        // for its own timer.
        final Shell face2 = BODYA2_POOL.obtainShell(x + dx, y);
        final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, face2,
                BodyType.DynamicBody, OBJECT_BODYBIG_FIXTURE_DEF);
        face2.setScale(1f);
        body2.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2,
                body2, true, true));

        ResourcesManager.getInstance().engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        face2);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body2);
                            BODYA2_POOL.recyclePoolItem(face2);
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));

        final Shell face3 = BODYA3_POOL.obtainShell(x - 20,
                y + dy);
        final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, face3,
                BodyType.DynamicBody, OBJECT_BODYSMALL_FIXTURE_DEF);
        body3.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3,
                body3, true, true));

        ResourcesManager.getInstance().engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        face3);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body3);
                            BODYA3_POOL.recyclePoolItem(face3);
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));

        final Shell face4 = BODYA4_POOL.obtainShell(20 + x,
                y + dy);
        final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, face4,
                BodyType.DynamicBody, OBJECT_BODYSMALL_FIXTURE_DEF);
        body4.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4,
                body4, true, true));

        ResourcesManager.getInstance().engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        face4);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body4);
                            BODYA4_POOL.recyclePoolItem(face4);
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));

        final Shell face5 = BODYA5_POOL.obtainShell(x - 20,
                y - dy);
        final Body body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, face5,
                BodyType.DynamicBody, OBJECT_BODYSMALL_FIXTURE_DEF);
        body5.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5,
                body5, true, true));

        ResourcesManager.getInstance().engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        face5);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body5);
                            BODYA5_POOL.recyclePoolItem(face5);
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));

        final Shell face6 = BODYA6_POOL.obtainShell(20 + x,
                y - dy);
        final Body body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, face6,
                BodyType.DynamicBody, OBJECT_BODYSMALL_FIXTURE_DEF);
        body6.setUserData(userData);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6,
                body6, true, true));

        ResourcesManager.getInstance().engine
                .registerUpdateHandler(new TimerHandler(
                        pieceLifetime, new ITimerCallback() {
                    @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        face6);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(body6);
                            BODYA6_POOL.recyclePoolItem(face6);
                            ResourcesManager.getInstance().engine
                                    .unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));
    }
}
