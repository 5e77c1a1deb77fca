// Stand-in for AndEngine: a texture that is loaded to and unloaded from the GPU (nothing to upload here).
package org.andengine.opengl.texture;

public interface ITexture {
    void load();

    void unload();
}
