// Stand-in for AndEngine: an entity the size of its texture region; nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
    public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
    }

    /** Blending only matters to drawing. */
    public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
    }

    /** Flipping only matters to drawing. */
    public void setFlippedVertical(boolean pFlippedVertical) {
    }
}
