package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.newyearbang.activity.GameActivity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ObjectPool extends GenericPool<Shell> {
    protected final GameActivity mParent;
    /** The texture region of the pooled shells */
    private ITextureRegion mTextureRegion;

    private BaseScene mScene;
    /** Constructor
     * @param pTextureRegion The texture region of the pooled shells
     * @param pParent Link to the main activity class
     * @param pScene Scene the shells are attached to */
    public ObjectPool(ITextureRegion pTextureRegion, GameActivity pParent, GameScene pScene) {
        if (pTextureRegion == null) {
            throw new IllegalArgumentException("The texture region must not be NULL");
        }
        mTextureRegion = pTextureRegion;
        mParent = pParent;
        mScene = pScene;
    }

    @Override
    public synchronized Shell obtainPoolItem() {
        Shell bullet = super.obtainPoolItem();
        bullet.reset();
        return bullet;
    }

    @Override
    public synchronized void recyclePoolItem(Shell bullet) {
        bullet.clearEntityModifiers();
        bullet.setVisible(false);
        bullet.setPosition(0,-700);
        bullet.setIgnoreUpdate(true);
        bullet.restDead();
        super.recyclePoolItem(bullet);
    }

    @Override
    protected Shell onAllocatePoolItem() {

        Shell bullet = new Shell(0,-1180, mTextureRegion, ResourcesManager.getInstance().vbom);
        bullet.setCullingEnabled(true);
        mScene.getFirstChild().attachChild(bullet);
        return bullet;
    }
    /**
     * Get a new bullet
     * @param pX X coordinate
     * @param pY Y coordinate
     * @return The Bullet object from the pool with the given coordinates
     */
    public Shell obtainNinjaSprite(float pX, float pY) {
        Shell bs = obtainPoolItem();
        bs.setIgnoreUpdate(false);
        bs.setVisible(true);
        bs.setPosition(pX, pY);
        bs.renewTime();
        return bs;
    }

}
