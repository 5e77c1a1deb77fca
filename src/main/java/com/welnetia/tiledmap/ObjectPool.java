package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.newyearbang.activity.GameActivity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pools Shell sprites. Each shell is attached to the scene's first child when allocated and stays
 * attached. Recycling only hides it and parks it.
 */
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
        Shell shell = super.obtainPoolItem();
        // Reset on every obtain so that no state from the shell's last use carries over.
        shell.reset();
        return shell;
    }

    @Override
    public synchronized void recyclePoolItem(Shell shell) {
        // Clearing modifiers first stops a recycled shell from moving on. It is then hidden,
        // parked at (0, -700) and excluded from updates.
        shell.clearEntityModifiers();
        shell.setVisible(false);
        shell.setPosition(0,-700);
        shell.setIgnoreUpdate(true);
        shell.resetDead();
        super.recyclePoolItem(shell);
    }

    @Override
    protected Shell onAllocatePoolItem() {

        // Created off-screen at (0, -1180) and attached immediately, so allocation happens on
        // first demand.
        Shell shell = new Shell(0,-1180, mTextureRegion, ResourcesManager.getInstance().vbom);
        shell.setCullingEnabled(true);
        mScene.getFirstChild().attachChild(shell);
        return shell;
    }
    /**
     * Get a new shell
     * @param pX X coordinate
     * @param pY Y coordinate
     * @return The shell from the pool with the given coordinates
     */
    public Shell obtainShell(float pX, float pY) {
        // Reverses what recyclePoolItem did: updates on, visible, placed at the requested point,
        // with its time renewed.
        Shell shell = obtainPoolItem();
        shell.setIgnoreUpdate(false);
        shell.setVisible(true);
        shell.setPosition(pX, pY);
        shell.renewTime();
        return shell;
    }

}
