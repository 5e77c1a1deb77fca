// Stand-in for AndEngine: changes an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
    /** @return the seconds used of those given */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();
}
