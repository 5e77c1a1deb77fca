// Stand-in for AndEngine: a picture within a texture atlas, as big as the PNG it came from.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();

    float getHeight();
}
