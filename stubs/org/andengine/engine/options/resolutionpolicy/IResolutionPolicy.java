// Stand-in for AndEngine: how the game's view is sized on the screen; only named here.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
