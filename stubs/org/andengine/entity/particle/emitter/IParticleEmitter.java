// Stand-in for AndEngine: where a particle system's particles start.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
