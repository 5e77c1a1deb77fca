// Stand-in for AndEngine's Box2D extension: an update handler that steps a libGDX Box2D World at a fixed
// rate, then moves the entities connected to its bodies.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.andengine.engine.handler.IUpdateHandler;

import java.util.Iterator;

public class FixedStepPhysicsWorld implements IUpdateHandler {
    static {
        // This loads libGDX's native Box2D code before any World is built. AndEngine's extension
        // loads its own native library instead.
        Box2D.init();
    }

    private final World mWorld;
    private final float mTimeStep;
    private final int mVelocityIterations, mPositionIterations;
    private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
        mWorld = new World(pGravity, pAllowSleep);
        mTimeStep = 1.0f / pStepsPerSecond;
        mVelocityIterations = pVelocityIterations;
        mPositionIterations = pPositionIterations;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mSecondsElapsedAccumulator += pSecondsElapsed;
        while (mSecondsElapsedAccumulator >= mTimeStep) {
            mWorld.step(mTimeStep, mVelocityIterations, mPositionIterations);
            mSecondsElapsedAccumulator -= mTimeStep;
        }
        for (PhysicsConnector physicsConnector : mPhysicsConnectorManager) {
            physicsConnector.onUpdate();
        }
    }

    @Override
    public void reset() {
        mSecondsElapsedAccumulator = 0;
    }

    public PhysicsConnectorManager getPhysicsConnectorManager() {
        return mPhysicsConnectorManager;
    }

    public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectorManager.add(pPhysicsConnector);
    }

    public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectorManager.remove(pPhysicsConnector);
    }

    public void clearPhysicsConnectors() {
        mPhysicsConnectorManager.clear();
    }

    public Body createBody(BodyDef pBodyDef) {
        return mWorld.createBody(pBodyDef);
    }

    public void destroyBody(Body pBody) {
        mWorld.destroyBody(pBody);
    }

    public Iterator<Body> getBodies() {
        Array<Body> bodies = new Array<Body>();
        mWorld.getBodies(bodies);
        return bodies.iterator();
    }

    public void setContactListener(ContactListener pContactListener) {
        mWorld.setContactListener(pContactListener);
    }

    public void dispose() {
        mWorld.dispose();
    }
}
