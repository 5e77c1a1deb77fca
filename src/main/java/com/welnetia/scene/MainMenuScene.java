/*
 * Builds the main menu: a background, a swinging logo, four swinging entries that each start the
 * game with a different mode number, a sound toggle and an exit button, plus a HUD that holds the
 * exit and ad board. createScene must run first, because it loads the saved data the sound toggle
 * reads, shows banner ads and creates the board that the exit button and onBackKeyPressed open.
 * Each entry writes GameData.type, asks SceneManager for the game scene and hides the banner, and
 * disposeScene tears the scene down afterwards.
 */
package com.welnetia.scene;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {

    public  Sprite menu1;
    public  Sprite menu2;
    public  Sprite menu3;
    public  Sprite menu4;
    public  Sprite logo;
    public  Sprite exitbutton;
    public  AnimatedSprite soundMenu;
    @Override
    public void createScene() {
        // GameData is initialised before anything reads it, since the sound icon's starting frame
        // below comes from getmSoundSwitch.
        GameData.getInstance().init(ResourcesManager.getInstance().context);
        // Banners show while the menu is up; each game entry hides them again after asking for the
        // game scene.
        ResourcesManager.getInstance().activity.showBannerAds();
        createBackground();
        // Frame 0 stands for sound on and frame 1 for muted; each release flips the frame and the
        // SFXManager mute flag together, so the two stay in step.
        soundMenu = new AnimatedSprite(0,0,ResourcesManager.getInstance().soundMenuRegion,vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp()){
                    if(getCurrentTileIndex() == 0){
                        setCurrentTileIndex(1);
                        SFXManager.setSoundMuted(true);

                    }else {
                        setCurrentTileIndex(0);
                        SFXManager.setSoundMuted(false);

                    }
                }
                // Returning true on every event, not only on release, marks the whole touch as
                // handled by this icon.
                return true;
            }
        };
        // With AndEngine's centre-anchored positions, putting the centre half the sprite's size in
        // from the camera's width and height keeps the whole icon inside that corner.
        soundMenu.setPosition(ResourcesManager.CAMERA_WIDTH - soundMenu.getWidth()*0.5f,ResourcesManager.CAMERA_HEIGHT - soundMenu.getHeight()*0.5f);
        registerTouchArea(soundMenu);
        attachChild(soundMenu);

        // The starting frame mirrors the saved switch: false gives frame 1 (muted), true gives
        // frame 0.
        if(!GameData.getInstance().getmSoundSwitch()){
            soundMenu.setCurrentTileIndex(1);
        }else{
            soundMenu.setCurrentTileIndex(0);
        }

        logo = new Sprite(300,530,ResourcesManager.getInstance().logo_region,vbom);
        // A loop count of -1 repeats forever; each pass turns from -2 to 2 degrees and back, 0.9 s
        // each way, so one full swing takes 1.8 s.
        logo.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(
                new RotationModifier(0.9f,-2,2),
                new RotationModifier(0.9f,2,-2)
        )));
        logo.setZIndex(9);
        attachChild(logo);
        // Sorting happens at this point, so children attached after this call are drawn in attach
        // order unless the scene is sorted again.
        sortChildren();
        menu1 = new Sprite(150,750,ResourcesManager.getInstance().mMenu1Region,vbom){
            public boolean onAreaTouched(TouchEvent pTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.isActionUp()) {
                    // The mode number is stored before loadGameScene is called; the four entries
                    // write 1, 2, 3 and 4.
                    GameData.getInstance().type = 1;
                    SceneManager.getInstance().loadGameScene(engine);
                    ResourcesManager.getInstance().activity.hideBannerAds();
                }
                return true;
            }
        };
        // Same 1.8 s loop as the logo but over ±1.6 degrees; menu2 and menu4 start in the opposite
        // phase, so side-by-side entries swing against each other.
        menu1.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(
                new RotationModifier(0.9f,1.6f,-1.6f),
                new RotationModifier(0.9f,-1.6f,1.6f)
        )));
        registerTouchArea(menu1);
        attachChild(menu1);
        menu2 = new Sprite(450,750,ResourcesManager.getInstance().mMenu2Region,vbom){
            public boolean onAreaTouched(TouchEvent pTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.isActionUp()) {
                    GameData.getInstance().type = 2;
                    SceneManager.getInstance().loadGameScene(engine);
                    ResourcesManager.getInstance().activity.hideBannerAds();
                }
                return true;
            }
        };
        menu2.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(
                new RotationModifier(0.9f,-1.6f,1.6f),
                new RotationModifier(0.9f,1.6f,-1.6f)
        )));
        registerTouchArea(menu2);
        attachChild(menu2);
        //------------------------------------------------------------------------
        menu3 = new Sprite(150,300,ResourcesManager.getInstance().mMenu3Region,vbom){
            public boolean onAreaTouched(TouchEvent pTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.isActionUp()) {
                    GameData.getInstance().type = 3;
                    SceneManager.getInstance().loadGameScene(engine);
                    ResourcesManager.getInstance().activity.hideBannerAds();
                }
                return true;
            }
        };
        menu3.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(
                new RotationModifier(0.9f,1.6f,-1.6f),
                new RotationModifier(0.9f,-1.6f,1.6f)
        )));
        registerTouchArea(menu3);
        attachChild(menu3);
        menu4 = new Sprite(450,300,ResourcesManager.getInstance().mMenu4Region,vbom){
            public boolean onAreaTouched(TouchEvent pTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.isActionUp()) {
                    GameData.getInstance().type = 4;
                    SceneManager.getInstance().loadGameScene(engine);
                    ResourcesManager.getInstance().activity.hideBannerAds();
                }
                return true;
            }
        };
        menu4.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(
                new RotationModifier(0.9f,-1.6f,1.6f),
                new RotationModifier(0.9f,1.6f,-1.6f)
        )));
        registerTouchArea(menu4);
        attachChild(menu4);
        exitbutton = new Sprite(0,0,ResourcesManager.getInstance().mExitButtonRegion,vbom){
            public boolean onAreaTouched(TouchEvent pTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.isActionUp()) {
                    // Opens the same board as the back key; a second tap hides it again, because
                    // show toggles.
                    mADboard.show();
                }
                return true;
            }
        };
        // Centre half the sprite's size in from x 0 and from the camera height, so the button sits
        // fully in that corner.
        exitbutton.setPosition(exitbutton.getWidth()*0.5f,ResourcesManager.CAMERA_HEIGHT - exitbutton.getHeight()*0.5f);
        exitbutton.setZIndex(9);
        registerTouchArea(exitbutton);
        attachChild(exitbutton);

        createHUD(); //创建HUD广告界面
    }
    private HUD hud;
    private ADboard mADboard;

    /**
     * The board gets a HUD of its own so it is drawn above the scene; init must run before show,
     * since it creates the sprites show moves.
     */
    private void createHUD() {
        hud = new HUD();
        mADboard = new ADboard(0,0,ResourcesManager.CAMERA_WIDTH,128,vbom);
        // The strip spans the camera width and is 128 high, so a centre at y -64 leaves it just
        // beyond y 0 until shown.
        mADboard.setPosition(300, -mADboard.getHeight() * 0.5f); //默认隐藏位置
        mADboard.init(hud);
        hud.attachChild(mADboard);
        ResourcesManager.getInstance().camera.setHUD(hud);
    }
    @Override
    public void onBackKeyPressed() {
        // Like the exit button, each press toggles the board between shown and hidden rather than
        // leaving the scene.
        mADboard.show(); //自定义的退出界面
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        // Children, modifiers, update handlers and touch areas are all removed before dispose()
        // releases the scene itself.
        detachChildren();
        clearEntityModifiers();
        clearUpdateHandlers();
        clearTouchAreas();
        dispose();
        System.gc();
    }
    private void createBackground() {
        // Attached first, so the background is drawn beneath everything added later.
        attachChild(new Sprite(300, 500,  resourcesManager.menu_background_region, vbom));
    }
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Returning false reports no scene-wide touch as handled; menu input goes through the
        // registered touch areas instead.
        return false;
    }
}
