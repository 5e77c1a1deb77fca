/*
 * Plays a click sound when a body tagged as a wall starts touching a body tagged as a box. Each
 * body's user data is read as a string map, and its "type" entry gives the tag. Only beginContact
 * acts; the other listener callbacks do nothing.
 */
package com.welnetia.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.welnetia.manager.SFXManager;
import com.newyearbang.activity.GameActivity;

import java.util.HashMap;

public class WorldContact implements ContactListener {
    protected final GameActivity mParent;

    public WorldContact(GameActivity pParent) {
        mParent = pParent;
    }

    /**
     * Matches the pair in either order, so wall/box and box/wall both count. A null type on either
     * side returns false before any equals call.
     */
    public boolean isTouching(Contact pContact, String pActualA, String pExpectedA, String pActualB, String pExpectedB) {
        if (pActualA == null || pActualB == null) {
            return false;
        }
        return ((pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB)) ||
                (pActualA.equals(pExpectedB) && pActualB.equals(pExpectedA))) &&
                pContact.isTouching();
    }

    /**
     * Looks in pA first and then in pB, returning null when neither map has the key.
     */
    public String findUserData(HashMap<String, String> pA, HashMap<String, String> pB, String pKey) {
        return pA.containsKey(pKey) ? pA.get(pKey)
                : pB.containsKey(pKey) ? pB.get(pKey) : null;
    }

    @Override
    public void beginContact(Contact contact) {

        // Each body's user data is cast to a string map keyed by tag names.
        HashMap<String, String> a = (HashMap<String, String>) contact.getFixtureA().getBody().getUserData();
        HashMap<String, String> b = (HashMap<String, String>) contact.getFixtureB().getBody().getUserData();

        // Box2D calls beginContact when two fixtures first touch, so the click plays once per new
        // contact rather than every step.
        if (isTouching(contact, a.get("type"), "wall", b.get("type"), "box")) {
            SFXManager.playClick(1f, 0.5f);
        }
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

}
