// Stand-in for AndEngine: a particle modifier; no particles are made here, so it keeps nothing.
package org.andengine.entity.particle.modifier;

public class ColorParticleModifier<T> implements IParticleModifier<T> {
    public ColorParticleModifier(float pFromTime, float pToTime, float pFromRed, float pToRed,
                                 float pFromGreen, float pToGreen, float pFromBlue, float pToBlue) {
    }
}
