// Stand-in for AndEngine: places the pictures of a buildable atlas; fails when they do not fit.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, T> {
    class TextureAtlasBuilderException extends Exception {
    }
}
