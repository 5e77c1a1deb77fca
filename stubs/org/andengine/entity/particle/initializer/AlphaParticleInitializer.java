// Stand-in for AndEngine: a particle initializer; no particles are made here, so it keeps nothing.
package org.andengine.entity.particle.initializer;

public class AlphaParticleInitializer<T> implements IParticleInitializer<T> {
    public AlphaParticleInitializer(float pAlpha) {
    }
}
