// Stand-in for AndEngine: runs its modifiers one after the other.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;

    /**
     * With no modifiers this stub gives a sequence that is finished from the start, unlike
     * AndEngine, which throws IllegalArgumentException.
     */
    public SequenceEntityModifier(IEntityModifier... pModifiers) {
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float remaining = pSecondsElapsed;
        while (mCurrentIndex < mModifiers.length) {
            IEntityModifier modifier = mModifiers[mCurrentIndex];
            remaining -= modifier.onUpdate(remaining, pItem);
            if (!modifier.isFinished()) {
                break;
            }
            mCurrentIndex++;
        }
        return pSecondsElapsed - remaining;
    }

    @Override
    public boolean isFinished() {
        return mCurrentIndex == mModifiers.length;
    }

    @Override
    public void reset() {
        mCurrentIndex = 0;
        for (IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
