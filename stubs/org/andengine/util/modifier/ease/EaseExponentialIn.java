// Stand-in for AndEngine: slow start that speeds up exponentially.
package org.andengine.util.modifier.ease;

public class EaseExponentialIn implements IEaseFunction {
    private static final EaseExponentialIn INSTANCE = new EaseExponentialIn();

    public static EaseExponentialIn getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        return pSecondsElapsed == 0 ? 0 : (float) Math.pow(2, 10 * (pSecondsElapsed / pDuration - 1));
    }
}
