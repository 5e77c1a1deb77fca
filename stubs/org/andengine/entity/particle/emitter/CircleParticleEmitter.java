// Stand-in for AndEngine: particles start within a circle around the centre.
package org.andengine.entity.particle.emitter;

public class CircleParticleEmitter extends BaseParticleEmitter {
    public CircleParticleEmitter(float pCenterX, float pCenterY, float pRadius) {
        super(pCenterX, pCenterY);
    }
}
