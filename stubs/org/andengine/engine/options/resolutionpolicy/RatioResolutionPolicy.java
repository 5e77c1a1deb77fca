// Stand-in for AndEngine: keeps the game's view at the camera's ratio; the view here fills the window.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
    /**
     * Both sizes are ignored; AndEngine's policy uses their ratio to size the view.
     */
    public RatioResolutionPolicy(float pCameraWidth, float pCameraHeight) {
    }
}
