// Stand-in for AndEngine: the orientation a game is played in.
package org.andengine.engine.options;

public enum ScreenOrientation {
    /**
     * Only PORTRAIT_FIXED here; AndEngine also has landscape and sensor orientations.
     */
    PORTRAIT_FIXED
}
