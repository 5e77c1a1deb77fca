// Stand-in for AndEngine: a scene fixed to the camera, offered each touch before the engine's scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
