// Stand-in for AndEngine: a touch in scene coordinates (y up), with the MotionEvent it came from.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    private final float mX, mY;
    private final MotionEvent mMotionEvent;

    public TouchEvent(float pX, float pY, MotionEvent pMotionEvent) {
        mX = pX;
        mY = pY;
        mMotionEvent = pMotionEvent;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    /**
     * The action is read from the MotionEvent, so it must not be null here; AndEngine's TouchEvent
     * keeps its own action.
     */
    public boolean isActionDown() {
        return mMotionEvent.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    public boolean isActionUp() {
        return mMotionEvent.getActionMasked() == MotionEvent.ACTION_UP;
    }
}
