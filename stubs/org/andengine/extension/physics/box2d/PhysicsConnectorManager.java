// Stand-in for AndEngine's Box2D extension: the physics connectors of a world.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
    public PhysicsConnector findPhysicsConnectorByShape(IEntity pShape) {
        for (PhysicsConnector physicsConnector : this) {
            if (physicsConnector.mShape == pShape) {
                return physicsConnector;
            }
        }
        return null;
    }
}
