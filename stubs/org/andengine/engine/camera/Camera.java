// Stand-in for AndEngine: the part of the scene that is seen; it updates its HUD and follows the entity
// it chases each frame.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

public class Camera {
    private float mXMin, mYMin;
    private final float mWidth, mHeight;
    private HUD mHUD;
    private Entity mChaseEntity;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mXMin = pX;
        mYMin = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getCenterX() {
        return mXMin + mWidth * 0.5f;
    }

    public float getCenterY() {
        return mYMin + mHeight * 0.5f;
    }

    public void setCenter(float pCenterX, float pCenterY) {
        mXMin = pCenterX - mWidth * 0.5f;
        mYMin = pCenterY - mHeight * 0.5f;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(HUD pHUD) {
        mHUD = pHUD;
    }

    public void setChaseEntity(Entity pChaseEntity) {
        mChaseEntity = pChaseEntity;
    }

    public void onUpdate(float pSecondsElapsed) {
        if (mHUD != null) {
            mHUD.onUpdate(pSecondsElapsed);
        }
        if (mChaseEntity != null) {
            float[] center = mChaseEntity.convertLocalToSceneCoordinates(mChaseEntity.getWidth() * 0.5f, mChaseEntity.getHeight() * 0.5f);
            setCenter(center[0], center[1]);
        }
    }
}
