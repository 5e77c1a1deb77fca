package com.welnetia.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A pooled piece of a burst cracker.
 */
public class Shell extends Sprite {
    /** When the shell was last handed out */
    private long mTime;
    private boolean mDead;

    public Shell(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTextureRegion, vbom);
    }

    public void resetDead() {
        mDead = false;
    }

    public void renewTime() {
        // Wall-clock milliseconds, so the value moves if the device clock is set.
        mTime = System.currentTimeMillis();
    }
}
