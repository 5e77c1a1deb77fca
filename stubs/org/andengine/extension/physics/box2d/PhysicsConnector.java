// Stand-in for AndEngine's Box2D extension: ties an entity to a body, so that the entity follows it.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;

public class PhysicsConnector {
    final IEntity mShape;
    private final Body mBody;
    private final boolean mUpdatePosition, mUpdateRotation;

    public PhysicsConnector(IEntity pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
        mShape = pShape;
        mBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
    }

    public Body getBody() {
        return mBody;
    }

    void onUpdate() {
        if (mUpdatePosition) {
            Vector2 position = mBody.getPosition();
            mShape.setPosition(position.x * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT, position.y * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT);
        }
        if (mUpdateRotation) {
            mShape.setRotation(-(float) Math.toDegrees(mBody.getAngle()));
        }
    }
}
