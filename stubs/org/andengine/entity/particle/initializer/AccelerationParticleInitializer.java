// Stand-in for AndEngine: a particle initializer; no particles are made here, so it keeps nothing.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
    public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) {
    }

    public AccelerationParticleInitializer(float pMinAccelerationX, float pMaxAccelerationX, float pMinAccelerationY, float pMaxAccelerationY) {
    }
}
