// Stand-in for AndEngine: a sprite showing one tile of a tiled region; animate() steps through the tiles.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
    private final int mTileCount;
    private int mCurrentTileIndex;
    private boolean mAnimationRunning, mLoop;
    private long mFrameDuration;
    private float mAnimationSeconds;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        mTileCount = pTiledTextureRegion.getTileCount();
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(int pCurrentTileIndex) {
        mCurrentTileIndex = pCurrentTileIndex;
    }

    /** Shows each tile for pFrameDurationEach milliseconds, from the first; stops on the last unless it loops. */
    public void animate(long pFrameDurationEach, boolean pLoop) {
        mFrameDuration = pFrameDurationEach;
        mLoop = pLoop;
        mAnimationSeconds = 0;
        mAnimationRunning = true;
        mCurrentTileIndex = 0;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mAnimationRunning) {
            mAnimationSeconds += pSecondsElapsed;
            int frame = (int) (mAnimationSeconds * 1000 / mFrameDuration);
            if (!mLoop && frame >= mTileCount) {
                mCurrentTileIndex = mTileCount - 1;
                mAnimationRunning = false;
            } else {
                mCurrentTileIndex = frame % mTileCount;
            }
        }
    }
}
