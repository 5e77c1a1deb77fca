// Stand-in for AndEngine: runs a modifier a number of times, or forever for -1.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
    public static final int LOOP_CONTINUOUS = -1;

    private final IEntityModifierListener mListener;
    private final int mLoopCount;
    private final IEntityModifier mModifier;
    private int mLoop;
    private boolean mStarted;

    /** Hears each loop; the game passes none. */
    public interface ILoopEntityModifierListener {
    }

    /**
     * The loop listener is dropped here, while AndEngine calls it as each loop starts and
     * finishes.
     */
    public LoopEntityModifier(IEntityModifierListener pListener, int pLoopCount, ILoopEntityModifierListener pLoopListener,
                              IEntityModifier pModifier) {
        mListener = pListener;
        mLoopCount = pLoopCount;
        mModifier = pModifier;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (isFinished()) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        float remaining = pSecondsElapsed;
        while (!isFinished()) {
            float used = mModifier.onUpdate(remaining, pItem);
            remaining -= used;
            if (!mModifier.isFinished()) {
                break;
            }
            mLoop++;
            mModifier.reset();
            if (isFinished() && mListener != null) {
                mListener.onModifierFinished(this, pItem);
            }
            if (used == 0) {
                break;
            }
        }
        return pSecondsElapsed - remaining;
    }

    @Override
    public boolean isFinished() {
        return mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount;
    }

    @Override
    public void reset() {
        mLoop = 0;
        mStarted = false;
        mModifier.reset();
    }
}
