// Stand-in for AndEngine: what modifiers and the physics extension change on an entity.
package org.andengine.entity;

public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    float getRotation();

    void setRotation(float pRotation);

    void setAlpha(float pAlpha);
}
