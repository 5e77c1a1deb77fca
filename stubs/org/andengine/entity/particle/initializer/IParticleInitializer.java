// Stand-in for AndEngine: sets up each new particle of a system.
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
