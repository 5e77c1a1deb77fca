/*
 * Starts the game on AndEngine. It builds a fixed-portrait engine around a ShakeCamera sized by
 * ResourcesManager and lays a banner AdView over the game view. It then hands the engine, camera
 * and activity to ResourcesManager and lets SceneManager build the splash scene. After two seconds
 * of engine time, a one-shot timer asks SceneManager for the menu scene. The back key always goes
 * to SceneManager's current scene, and the banner is shown or hidden on the UI thread.
 */
package com.newyearbang.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {

    /** Draws the physics bodies when set */
    public static final boolean DEBUG = false;

    private ShakeCamera camera;
    private AdView adView;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Kept in a field because onCreateResources, which runs later in the lifecycle, passes
        // this same camera to ResourcesManager.
        camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
                new RatioResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT), camera);
        // Without this, AndEngine makes no SoundManager, and getSoundManager throws.
        engineOptions.getAudioOptions().setNeedsSound(true);
        return engineOptions;
    }

    @Override
    protected void onSetContentView() {
        // Called first so the game surface becomes the content view; the AdView added next is
        // layered over it at the bottom centre.
        super.onSetContentView();
        adView = new AdView(this);
        addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        ResourcesManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
        // The lifecycle goes on to onCreateScene only once this callback is called.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Removes the handler so the engine stops ticking it once it has fired.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            // Consuming the key keeps the activity from its default back action; SplashScene's
            // handler is empty, so back does nothing during the splash.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showBannerAds() {
        // Views may be changed only on the UI thread, while these methods can be reached from game
        // code on the engine's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideBannerAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.GONE);
            }
        });
    }

    public void savePreferences() {
        GameData.editor.commit();
    }
}
