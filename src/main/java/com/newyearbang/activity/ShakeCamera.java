package com.newyearbang.activity;

import org.andengine.engine.camera.Camera;

import java.util.Random;

/**
 * Camera that can shake: its centre jitters for a while, then goes back where it was.
 */
public class ShakeCamera extends Camera {
    private final Random mRandom = new Random();
    private boolean mShaking;
    private float mDuration;
    private float mIntensity;
    private float mShakeTime;
    private float mCenterX, mCenterY;

    public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    /**
     * @param pDuration  seconds the camera shakes
     * @param pIntensity how far the centre may move, in pixels
     */
    public void shake(float pDuration, float pIntensity) {
        if (!mShaking) {
            mCenterX = getCenterX();
            mCenterY = getCenterY();
        }
        mShaking = true;
        mDuration = pDuration;
        mIntensity = pIntensity;
        mShakeTime = 0;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (mShaking) {
            mShakeTime += pSecondsElapsed;
            if (mShakeTime >= mDuration) {
                mShaking = false;
                setCenter(mCenterX, mCenterY);
            } else {
                setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
                        mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
            }
        }
    }
}
