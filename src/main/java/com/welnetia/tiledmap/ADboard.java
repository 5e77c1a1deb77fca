/*
 * Provides an exit dialog with an ad strip, built on a HUD: a backdrop, a board with a yes button
 * that ends the process, and a randomly chosen ad image that opens a market page. The owner calls
 * init once with the HUD, which packs every texture into one atlas and creates the sprites; show
 * then toggles everything in or out using the static isexitmenushowed flag. The rectangle itself
 * is transparent and only carries the ad image, sliding it with the same one-second eased moves
 * the board uses.
 */
package com.welnetia.tiledmap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.welnetia.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Board that move in or move out of the screen after click button.
 */
public class ADboard extends Rectangle
{
    //-------------------------------------
    // VARIABLES
    //-------------------------------------

    private HUD hud;
    private int index;
    private Intent intent;
    private int PADDING = 16;
    private ITextureRegion mExitBoardMenu;
    private ITextureRegion mYesMenu;
    private ITextureRegion mNoMenu;
    private ITextureRegion mBKMenu;
    private ITextureRegion mADRegion,mStoreRegion;
    private VertexBufferObjectManager mVertexBufferObjectManager;
    private BuildableBitmapTextureAtlas GamesTextureAtlas;
    private Sprite menuBoardSprite;
    private Sprite menuBKSprite;
    private Sprite menuYesSprite;
    private Sprite menuNoSprite;
    private Random mRandom;


    //-------------------------------------
    // CONSTRUCTORS
    //-------------------------------------

    public ADboard(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vbom)
    {
        super(pX, pY, pWidth, pHeight, vbom);
        // Alpha 0 hides the rectangle's own fill; its children keep their own alpha and stay
        // visible.
        setAlpha(0);
        mVertexBufferObjectManager = vbom;
    }
    /**
     * Must run once before show, because show moves menuBKSprite and menuBoardSprite, which are
     * only created here.
     */
    public void init(HUD phud)
    {
        hud = phud;
        mRandom = new Random(System.currentTimeMillis());
        // nextInt(6) yields 0 to 5, so index is 1 to 6; it picks both the ad image loaded below
        // and the link clickAD opens.
        index = mRandom.nextInt(6) + 1;
        // The base path is set on the shared factory and stays "ads/" for any createFromAsset call
        // made after this one.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ads/");
        GamesTextureAtlas = new BuildableBitmapTextureAtlas(ResourcesManager.getInstance().activity.getTextureManager(),1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mADRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "ad"+index+".png");//ad1 ad6
        mStoreRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "store.png");
        mExitBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuboard.png");
        mYesMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuyes.png");
        mNoMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuno.png");
        mBKMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "menubk.png");
        try {
            // Packing uses no border or spacing and 1 pixel of padding around each image; if
            // packing throws, the error is logged and load is skipped, so the regions get no
            // texture data.
            GamesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
            GamesTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
        menuBKSprite = new Sprite(0, 0, mBKMenu, mVertexBufferObjectManager);
        // Parked at -1000,-1000 so the backdrop stays out of view until show brings it in.
        menuBKSprite.setPosition(-1000,-1000);
        hud.attachChild(menuBKSprite);
        menuBoardSprite = new Sprite(0, 0, mExitBoardMenu, mVertexBufferObjectManager);
        // The board's centre starts at minus half its height, placing the whole board just below y
        // 0.
        menuBoardSprite.setPosition(300 , -menuBoardSprite.getHeight() * 0.5f);
        hud.attachChild(menuBoardSprite);

        menuYesSprite = new Sprite(0, 0, mYesMenu, mVertexBufferObjectManager) {
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Pressing enlarges the button to 110% as feedback; releasing restores it before
                // acting.
                if (pTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    // A release on this button ends the whole process at once.
                    System.exit(0);
                }
                return true;
            }
        };
        // Child positions are local to the board, so half its width and height centre the yes
        // button on it.
        menuYesSprite.setPosition(menuBoardSprite.getWidth() * 0.5f, menuBoardSprite.getHeight() * 0.5f);
        hud.registerTouchArea(menuYesSprite);
        menuBoardSprite.attachChild(menuYesSprite);
        Sprite mAD = new Sprite(0,0,mADRegion,mVertexBufferObjectManager){
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.isActionDown()) {

                    this.setScale(1.1f);
                }
                if (pTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    // Passes the index chosen in init, so each tap opens the link matching the ad
                    // image shown.
                    clickAD(index);
                }
                return true;
            }
        };
        // Horizontally centred on this rectangle and centred half its own height below the
        // rectangle's lower edge, so it hangs under the strip and moves with it.
        mAD.setPosition(getWidth()*0.5f,-mAD.getHeight()*0.5f);
        hud.registerTouchArea(mAD);
        this.attachChild(mAD);

        Sprite mstoreSprite = new Sprite(0,0,mStoreRegion,mVertexBufferObjectManager);
        // Placed inside the ad image, 10 pixels in from its right edge and its lower edge.
        mstoreSprite.setPosition(mAD.getWidth() - mstoreSprite.getWidth()*0.5f - 10, mstoreSprite.getHeight()*0.5f + 10);
        mAD.attachChild(mstoreSprite);
    }

    /**
     * Index 2 to 6 lead to one market page and any other value, in practice 1, to another; each
     * branch opens it with a VIEW intent started on the activity.
     */
    private void clickAD(int index){
        try {
            switch (index){
                case 2:
                    this.intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=com.example.promogame"));
                    ResourcesManager.getInstance().activity.startActivity(intent);
                    break;
                case 3:
                    this.intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=com.example.promogame"));
                    ResourcesManager.getInstance().activity.startActivity(intent);
                    break;
                case 4:
                    this.intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=com.example.promogame"));
                    ResourcesManager.getInstance().activity.startActivity(intent);
                    break;
                case 5:
                    this.intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=com.example.promogame"));
                    ResourcesManager.getInstance().activity.startActivity(intent);
                    break;
                case 6:
                    this.intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=com.example.promogame"));
                    ResourcesManager.getInstance().activity.startActivity(intent);
                    break;
                default:
                    this.intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=com.example.otherpromo"));
                    ResourcesManager.getInstance().activity.startActivity(intent);
                    break;
            }
        } catch (ActivityNotFoundException e) {
            Debug.e(e);
        }
    }



    /**
     * Static, so the shown state is shared by every ADboard and lasts across menu scenes; show
     * reads and flips it.
     */
    public static boolean isexitmenushowed = false;
    private void showADBoard() {
        // Clearing first stops a half-finished slide from fighting the new one; the move always
        // starts at y 0 and ends at y 850 one second later, with a strong ease-out.
        this.clearEntityModifiers();
        this.registerEntityModifier(new MoveModifier(1, getX(), 0, getX(), 850, EaseStrongOut.getInstance()));
    }
    private void hideADBoard() {
        this.clearEntityModifiers();
        // The reverse slide, from y 850 back to 0 over one second.
        this.registerEntityModifier(new MoveModifier(1, getX(), 850, getX(), 0, EaseStrongOut.getInstance()));
    }
    public void show() {
        // Each call flips the state: the first call shows, the next hides, and so on.
        if (!isexitmenushowed) {
            isexitmenushowed = true;
            menuBKSprite.setPosition(300,500);
            // Scales the backdrop to 610 by 1010 pixels whatever its texture size; a 61 by 101
            // image would get factors of 10 and 10.
            menuBKSprite.setScale(610/menuBKSprite.getWidth(), 1010/menuBKSprite.getHeight());
            menuBoardSprite.clearEntityModifiers();
            // Slides the board's centre from minus half its height to plus half, so it rises until
            // its lower edge rests on y 0.
            menuBoardSprite.registerEntityModifier(new MoveModifier(1, menuBoardSprite.getX(), -menuBoardSprite.getHeight() * 0.5f,
                    menuBoardSprite.getX(), menuBoardSprite.getHeight() * 0.5f, EaseStrongOut.getInstance()));
            showADBoard();
        } else {
            // The scale is reset to 1 and the backdrop parked again, undoing both steps of the
            // show branch.
            menuBKSprite.setScale(1.0f);
            menuBKSprite.setPosition(-1000,-1000);
            menuBoardSprite.clearEntityModifiers();
            // Slides the board back from plus to minus half its height, below y 0 again.
            menuBoardSprite.registerEntityModifier(new MoveModifier(1, menuBoardSprite.getX(), menuBoardSprite.getHeight() * 0.5f,
                    menuBoardSprite.getX(), -menuBoardSprite.getHeight() * 0.5f, EaseStrongOut.getInstance()));
            hideADBoard();
            // Cleared only after every hide step has been queued.
            isexitmenushowed = false;
        }
    }
}
