// Stand-in for AndEngine: a particle initializer; no particles are made here, so it keeps nothing.
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
    public BlendFunctionParticleInitializer(int pSourceBlendFunction, int pDestinationBlendFunction) {
    }
}
