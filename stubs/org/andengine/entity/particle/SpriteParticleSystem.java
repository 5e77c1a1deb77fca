// Stand-in for AndEngine: a particle system; it keeps its emitter and whether it spawns, and draws no particles.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity {
    private final IParticleEmitter mParticleEmitter;
    private boolean mParticlesSpawnEnabled = true;

    public SpriteParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum,
                                ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        mParticleEmitter = pParticleEmitter;
    }

    public IParticleEmitter getParticleEmitter() {
        return mParticleEmitter;
    }

    public boolean isParticlesSpawnEnabled() {
        return mParticlesSpawnEnabled;
    }

    public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled) {
        mParticlesSpawnEnabled = pParticlesSpawnEnabled;
    }

    /** Initializers only shape the particles, and none are made here. */
    public void addParticleInitializer(IParticleInitializer<Sprite> pParticleInitializer) {
    }

    /** Modifiers only change the particles, and none are made here. */
    public void addParticleModifier(IParticleModifier<Sprite> pParticleModifier) {
    }
}
