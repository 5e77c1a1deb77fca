// Stand-in for AndEngine: changes each particle of a system over its life.
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
