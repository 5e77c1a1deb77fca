// Stand-in for AndEngine's Box2D extension: fixtures, and box bodies the size and place of an entity
// (32 pixels to a metre; an entity's clockwise degrees are a body's counter-clockwise radians).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.IEntity;

public class PhysicsFactory {
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

    public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        return fixtureDef;
    }

    public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction, boolean pSensor,
                                              short pCategoryBits, short pMaskBits, short pGroupIndex) {
        FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction);
        fixtureDef.isSensor = pSensor;
        fixtureDef.filter.categoryBits = pCategoryBits;
        fixtureDef.filter.maskBits = pMaskBits;
        fixtureDef.filter.groupIndex = pGroupIndex;
        return fixtureDef;
    }

    public static Body createBoxBody(FixedStepPhysicsWorld pPhysicsWorld, IEntity pEntity, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(pEntity.getX() / PIXEL_TO_METER_RATIO_DEFAULT, pEntity.getY() / PIXEL_TO_METER_RATIO_DEFAULT);
        bodyDef.angle = -(float) Math.toRadians(pEntity.getRotation());
        Body body = pPhysicsWorld.createBody(bodyDef);

        PolygonShape box = new PolygonShape();
        box.setAsBox(pEntity.getWidth() * pEntity.getScaleX() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT,
                pEntity.getHeight() * pEntity.getScaleY() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        pFixtureDef.shape = box;
        body.createFixture(pFixtureDef);
        box.dispose();
        return body;
    }
}
