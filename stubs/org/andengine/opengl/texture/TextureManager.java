// Stand-in for AndEngine: keeps the textures loaded to the GPU; with nothing drawn, it holds nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
