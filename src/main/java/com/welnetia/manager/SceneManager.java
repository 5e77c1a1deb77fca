/*
 * Keeps one shared instance that owns the splash, menu and game scenes, switches the engine
 * between them, and loads or unloads the matching ResourcesManager resources around each switch.
 * The calls must come in order: createSplashScene first, then createMenuScene, which shows the
 * menu and only afterwards disposes the splash. loadGameScene disposes whatever scene is current,
 * so it serves both the first entry from the menu and a restart of a running game.
 * createMenuFromGameScene needs gameScene to be set.
 */
package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

public class SceneManager {

	// ===========================================================
	// Fields
	// ===========================================================

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;

	/**
	 * Set by setScene and by createSplashScene. loadGameScene disposes this scene, and tests read
	 * it through getCurrentScene.
	 */
	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void setScene(Engine mEngine, BaseScene scene) {
		mEngine.setScene(scene);
		currentScene = scene;
	}

	/**
	 * Sets currentScene directly instead of calling setScene, because the splash reaches the
	 * engine through the callback and not through Engine.setScene.
	 */
	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	private void disposeSplashScene() {
		ResourcesManager.getInstance().unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null;
	}

	/**
	 * Takes the engine from ResourcesManager rather than from a parameter. The menu is put on the
	 * engine before the splash is disposed, so the engine never shows a disposed scene.
	 */
	public void createMenuScene() {
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		setScene(ResourcesManager.getInstance().engine, menuScene);
		disposeSplashScene();
	}

	//from the menu, or a restart of the game: the scene left is disposed
	public void loadGameScene(final Engine mEngine) {
		// This is the menu on the first entry or the old game on a restart. In both cases the menu
		// textures are unloaded next.
		currentScene.disposeScene();
		ResourcesManager.getInstance().unloadMenuTextures();
		ResourcesManager.getInstance().loadGameResources();
		gameScene = new GameScene();
		setScene(mEngine, gameScene);
	}

	public void createMenuFromGameScene(final Engine mEngine) {
		// Throws if no game scene exists. It is cleared to null afterwards, so a second call
		// without a new game also throws.
		gameScene.disposeScene();
		gameScene = null;
		ResourcesManager.getInstance().unloadGameTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		menuScene = new MainMenuScene();
		setScene(mEngine, menuScene);
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}
}
