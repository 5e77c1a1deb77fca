// Stand-in for AndEngine: a modifier that runs for a duration, sets its value each update through its
// ease function (linear without one) and tells its listener when it starts and finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier {
    private final float mDuration;
    private final IEntityModifierListener mListener;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;
    private boolean mStarted, mFinished;

    protected DurationEntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mListener = pListener;
        mEaseFunction = pEaseFunction;
    }

    /** @param pPercentage how far the value has come, 0 at the start and 1 at the end */
    protected abstract void onSetValue(IEntity pItem, float pPercentage);

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onSetValue(pItem, 0);
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        mFinished = mSecondsElapsed >= mDuration;
        onSetValue(pItem, mFinished ? 1 : mEaseFunction == null ? mSecondsElapsed / mDuration
                : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
        if (mFinished && mListener != null) {
            mListener.onModifierFinished(this, pItem);
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mStarted = false;
        mFinished = false;
    }
}
