/*
 * Holds a plain colour background and, in attach order, entities that each carry their own x and y
 * parallax factors plus flags for repeating on each axis and for culling; the class itself only
 * stores these settings.
 */
package com.welnetia.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;

import java.util.ArrayList;

/**
 * Background whose entities move at their own rate in x and y as the camera moves.
 */
public class ParallaxBackground2d extends Background {
    /**
     * add does no duplicate check, so attaching one entity twice gives it two entries.
     */
    private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

    public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
        super(pRed, pGreen, pBlue);
    }

    public void attachParallaxEntity(ParallaxBackground2dEntity pParallaxEntity) {
        mParallaxEntities.add(pParallaxEntity);
    }

    public static class ParallaxBackground2dEntity {
        final float mParallaxFactorX;
        final float mParallaxFactorY;
        final IEntity mEntity;
        final boolean mRepeatX;
        final boolean mRepeatY;
        final boolean mShouldCull;

        /**
         * Stores the arguments as given, with no check on the factor range and none for a null
         * entity.
         */
        public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, IEntity pEntity,
                                          boolean pRepeatX, boolean pRepeatY, boolean pShouldCull) {
            mParallaxFactorX = pParallaxFactorX;
            mParallaxFactorY = pParallaxFactorY;
            mEntity = pEntity;
            mRepeatX = pRepeatX;
            mRepeatY = pRepeatY;
            mShouldCull = pShouldCull;
        }
    }
}
