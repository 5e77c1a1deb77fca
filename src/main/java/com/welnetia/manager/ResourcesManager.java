/*
 * Singleton that owns the game's textures, texture regions and font, loading them from assets into
 * AndEngine atlases. prepareManager must run first, because every load method reads activity for
 * its texture manager, font manager and assets. Each graphics loader points the shared region
 * factory at one asset folder, creates regions that register their source images in an atlas, then
 * builds the atlas (packing the images) and loads it to the GPU. Scenes then read the public
 * region fields directly, and the unload methods release atlases when a scene no longer needs
 * them. The splash screen uses a fixed-position atlas instead of a packed one.
 */
package com.welnetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.newyearbang.activity.GameActivity;
import com.newyearbang.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {

	// ===========================================================
	// Constants
	// ===========================================================
	public static final int CAMERA_WIDTH = 600;
	public static final int CAMERA_HEIGHT = 1000;

	// ===========================================================
	// Fields
	// ===========================================================

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Set only by prepareManager and null until then; every load method dereferences activity.
	 */
	public Engine engine;
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;
	public Context context;
	
	// Graphics
	public ITextureRegion splash_region;
	public ITextureRegion mGameBackgroundRegion;
	
	// menu
	public ITextureRegion menu_background_region;
	public ITextureRegion logo_region;

	// main texture
	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public BuildableBitmapTextureAtlas EffectsTextureAtlas;
	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
	public BuildableBitmapTextureAtlas ToysTextureAtlas;
	
	// menu
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITiledTextureRegion soundMenuRegion;

	public ITextureRegion mMenu1Region;
	public ITextureRegion mMenu2Region;
	public ITextureRegion mMenu3Region;
	public ITextureRegion mMenu4Region;
	
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;
	public ITextureRegion mBottomRegion;

	public ITextureRegion mExitButtonRegion;
	
	private BuildableBitmapTextureAtlas menuOtherAtlas;
	// splash
	private BitmapTextureAtlas splashTextureAtlas;

	public Font font;
	
	public ITiledTextureRegion mCrackerupRegion;
	public ITextureRegion mCrackerdownRegion;
	public ITextureRegion mBoardMenu;
	public ITextureRegion mA1Region;
	public ITextureRegion mA2Region;
	public ITextureRegion mA3Region;
	public ITextureRegion mA4Region;
	public ITextureRegion mA5Region;
	public ITextureRegion mA6Region;
	public ITextureRegion mCrackersRegion;
	public ITextureRegion mB1Region;
	public ITextureRegion mB2Region;
	public ITextureRegion mFireFlashRegion;
	public ITextureRegion mFireworkHandle2Region;
	public ITextureRegion mBigballRegion;
	
	public ITextureRegion mParticleStarRegion;
	public ITextureRegion mParticleSmokeRegion;
	public ITextureRegion mParticleBombRegion;
	public ITextureRegion mParticleStarBigRegion;
	public ITextureRegion mParticleSmokeBigRegion;
	public ITextureRegion mParticleDotRegion;
	public ITextureRegion mParticleBallRegion;
	public ITextureRegion mFireworkHandleRegion;
	
	// ===========================================================
	// Methods
	// ===========================================================

	
	//load menu resources
	public void loadMenuResources() {
		// Graphics and fonts each set their own asset base path, so neither loader depends on the
		// other having run.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}
	//load game resources
	public void loadGameResources() {
		loadNewGameGraphics();
		loadGameFonts();
	}
	
	
	private void loadMenuGraphics() {
		// setAssetBasePath is static and shared, so every load method resets it before creating
		// regions; without this the file names below would resolve under whichever folder was set
		// last, e.g. gfx/main/ after a game load.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

		// 1024x1024 atlas with premultiplied-alpha bilinear filtering; createFromAsset only
		// records each source here, and the actual placement happens in build().
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
		
		menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		logo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
		
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");

		// Split into 2 columns by 1 row, giving two tiles (index 0 and 1), each half the image
		// width.
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity,
				"menu_sound.png", 2, 1);
		
		mMenu1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "menu1.png");
		mMenu2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "menu2.png");
		mMenu3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "menu3.png");
		mMenu4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "menu4.png");
		try {

			// The black-pawn builder packs all registered sources; the first two arguments are
			// border and spacing, and the last gives one pixel of padding per source. If a
			// TextureAtlasBuilderException is thrown, for example when the images do not fit in
			// 1024x1024, it is only logged, and every step after the throwing call is skipped.
			menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			menuTextureAtlas.load();
			menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			menuOtherAtlas.load();

		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadMenuAudio() {

	}
	
	private void loadMenuFonts() {
		FontFactory.setAssetBasePath("font/");
		// Separate 1024x1024 texture that receives the rendered glyphs.
		ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 48, antialiased, white fill with a 2-pixel black stroke; font.load() then uploads
		// the glyph texture.
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(), 
				mainFontTexture, activity.getAssets(), "font.ttf", 48, true, Color.WHITE, 2, Color.BLACK);
		font.load();
	}
	
	private void loadNewGameGraphics() {
		// Switches the shared base path to gfx/main/ for all four game atlases below.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");

		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");
		
		EffectsTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFireFlashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EffectsTextureAtlas, activity, "fireflash.png");
		mParticleStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EffectsTextureAtlas, activity, "particle_star.png");
		mParticleSmokeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EffectsTextureAtlas, activity, "particle_smoke.png");
		mParticleBombRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EffectsTextureAtlas, activity, "particle_bomb.png");
		mParticleStarBigRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EffectsTextureAtlas, activity, "particle_starbig.png");
		mParticleSmokeBigRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EffectsTextureAtlas, activity, "particle_smokebig.png");
		mParticleDotRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EffectsTextureAtlas, activity, "particle_dot.png");
		mParticleBallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EffectsTextureAtlas, activity, "particle_ball.png");
		mFireworkHandleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EffectsTextureAtlas, activity, "fireworkhandle.png");

		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboard.png");
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_reset.png");
		mBottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "bottom.png");
		
		ToysTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mCrackerdownRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "crackerdown.png");
		// Seven frames side by side (7 columns, 1 row), so each tile is one seventh of the image
		// width.
		mCrackerupRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ToysTextureAtlas, activity, "crackerup.png",7, 1);
		mA1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "a1.png");
		mA2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "a2.png");
		mA3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "a3.png");
		mA4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "a4.png");
		mA5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "a5.png");
		mA6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "a6.png");
		mCrackersRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "crackers.png");
		mB1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "b1.png");
		mB2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "b2.png");
		mFireworkHandle2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "fireworkhandle2.png");
		mBigballRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToysTextureAtlas, activity, "bigball.png");

		try {

			// The background atlas is packed with zero padding and the other three with one pixel.
			// All four are built before any of them is loaded, so a packing failure in any one
			// leaves all four unloaded, because the catch skips the remaining steps.
			GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			EffectsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			ToysTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));

			GameBackgroundTextureAtlas.load();
			EffectsTextureAtlas.load();
			GameMenuTextureAtlas.load();
			ToysTextureAtlas.load();

		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadGameFonts() {
		
	}
	
	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Plain, non-buildable 256x256 atlas with straight bilinear filtering; the splash image is
		// placed explicitly at 0,0, so no build step is needed.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		// The region is nulled after unloading, so the splash must not be drawn again unless
		// loadSplashScreen runs first.
		splash_region = null;
	}
	public void unloadGameTextures() {
		// Releases the GPU textures of all four game atlases while the region fields still point
		// into them, so the atlases must be loaded again, e.g. through loadGameResources, before
		// those regions are drawn.
		GameBackgroundTextureAtlas.unload();
		EffectsTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		ToysTextureAtlas.unload();

		// Only a hint to the JVM; it does not force a collection.
		System.gc();
	}
	public void unloadMenuTextures() {
		// These two methods unload and reload only the menu background atlas; menuOtherAtlas and
		// the font stay loaded.
		menuTextureAtlas.unload();
	}

	public void loadMenuTextures() {
		menuTextureAtlas.load();
	}

	
	/**
	 * Must be called before any load method and before SFXManager is first used, since both read
	 * these fields.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera , Context context , VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

}
