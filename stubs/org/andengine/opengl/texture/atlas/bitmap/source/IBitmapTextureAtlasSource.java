// Stand-in for AndEngine: a picture placed on a bitmap texture atlas; only named here.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
