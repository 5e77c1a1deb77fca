// Stand-in for AndEngine: an emitter with a centre that can be moved.
package org.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter implements IParticleEmitter {
    private float mCenterX, mCenterY;

    protected BaseParticleEmitter(float pCenterX, float pCenterY) {
        setCenter(pCenterX, pCenterY);
    }

    public float getCenterY() {
        return mCenterY;
    }

    public void setCenter(float pCenterX, float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }
}
