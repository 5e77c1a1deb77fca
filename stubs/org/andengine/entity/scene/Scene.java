// Stand-in for AndEngine: the root of an entity tree. A touch goes to the touch areas it hits, the last
// registered first, then to the scene's touch listener.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private IOnAreaTouchListener mOnAreaTouchListener;
    private Background mBackground;

    public void registerTouchArea(ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public void setOnAreaTouchListener(IOnAreaTouchListener pOnAreaTouchListener) {
        mOnAreaTouchListener = pOnAreaTouchListener;
    }

    public void setBackground(Background pBackground) {
        mBackground = pBackground;
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        ITouchArea[] touchAreas = mTouchAreas.toArray(new ITouchArea[0]);
        for (int i = touchAreas.length - 1; i >= 0; i--) {
            ITouchArea touchArea = touchAreas[i];
            if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                float[] local = touchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])
                        || mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, touchArea, local[0], local[1])) {
                    return true;
                }
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }
}
