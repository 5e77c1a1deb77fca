// Stand-in for AndEngine: maps the time passed of a modifier to the share of its change.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
