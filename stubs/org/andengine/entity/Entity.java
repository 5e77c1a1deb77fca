// Stand-in for AndEngine (GLES2, anchor centre): a node of the scene tree. Its position is its centre,
// relative to its parent's bottom-left corner. Each update runs its modifiers, update handlers and
// children; nothing is drawn.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Entity implements IEntity, ITouchArea {
    private float mX, mY;
    private final float mWidth, mHeight;
    private float mScaleX = 1, mScaleY = 1, mRotation;
    private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    private boolean mVisible = true, mIgnoreUpdate, mDisposed;
    private int mZIndex;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
    private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

    public Entity() {
        this(0, 0, 0, 0);
    }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void setScale(float pScale) {
        setScale(pScale, pScale);
    }

    public void setScale(float pScaleX, float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public float getRed() {
        return mRed;
    }

    public void setColor(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public boolean isIgnoreUpdate() {
        return mIgnoreUpdate;
    }

    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    /** Culling only saves drawing, and nothing is drawn here. */
    public void setCullingEnabled(boolean pCullingEnabled) {
    }

    public void setZIndex(int pZIndex) {
        mZIndex = pZIndex;
    }

    public void sortChildren() {
        Collections.sort(mChildren, new Comparator<Entity>() {
            @Override
            public int compare(Entity pA, Entity pB) {
                return pA.mZIndex - pB.mZIndex;
            }
        });
    }

    public Entity getParent() {
        return mParent;
    }

    /**
     * Unlike AndEngine, which throws IllegalStateException when the entity already has a parent,
     * this stub neither checks nor removes it from the old parent. That parent's list still holds
     * it, but its update loop skips it because the parent check no longer matches.
     */
    public void attachChild(Entity pEntity) {
        pEntity.mParent = this;
        mChildren.add(pEntity);
    }

    public void detachChildren() {
        for (Entity child : mChildren) {
            child.mParent = null;
        }
        mChildren.clear();
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Entity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    public Entity getFirstChild() {
        return mChildren.isEmpty() ? null : mChildren.get(0);
    }

    public Entity getLastChild() {
        return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1);
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    public void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
            if (mEntityModifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    mEntityModifiers.remove(modifier);
                }
            }
        }
        mUpdateHandlers.onUpdate(pSecondsElapsed);
        for (Entity child : mChildren.toArray(new Entity[0])) {
            if (child.mParent == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /** Back to a fresh state, as a pool hands it out again. */
    public void reset() {
        mVisible = true;
        mIgnoreUpdate = false;
        mScaleX = mScaleY = 1;
        mRotation = 0;
        mRed = mGreen = mBlue = mAlpha = 1;
        for (IEntityModifier modifier : mEntityModifiers) {
            modifier.reset();
        }
        mUpdateHandlers.reset();
        for (Entity child : mChildren) {
            child.reset();
        }
    }

    public boolean isDisposed() {
        return mDisposed;
    }

    /**
     * A second call just sets the flag again here, whereas AndEngine throws
     * AlreadyDisposedException.
     */
    public void dispose() {
        mDisposed = true;
    }

    /**
     * Only position and scale are applied here, in both directions of conversion; AndEngine also
     * applies rotation, so for a rotated entity these results, and contains, differ from the
     * library's.
     */
    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        float x = mX + (pX - mWidth * 0.5f) * mScaleX;
        float y = mY + (pY - mHeight * 0.5f) * mScaleY;
        return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
    }

    @Override
    public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
        float[] inParent = mParent == null ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return new float[] { (inParent[0] - mX) / mScaleX + mWidth * 0.5f, (inParent[1] - mY) / mScaleY + mHeight * 0.5f };
    }

    @Override
    public boolean contains(float pX, float pY) {
        float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
