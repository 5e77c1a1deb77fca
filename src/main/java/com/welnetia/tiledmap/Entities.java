/*
 * Turns tiled-map objects into physics bodies: addEntity ignores an empty type, keeps the map size
 * for coordinate conversion and, for the wall type, adds an invisible static box whose body is
 * tagged with that type. Static fields carry one call's state between helpers.
 */
package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.newyearbang.activity.GameActivity;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Entities {

    public static final Object LEVEL_TYPE_WALL = "wall";

    private static Body body;
    private static float mapW, mapH;
    private static HashMap<String, String> userData;

    /**
     * @param pParent       GameActivity main activity
     * @param pX            object x position
     * @param pY            object y position
     * @param pType         object type
     * @param pScene        GameScene
     * @param mapHeight     map info
     */
    public static void addEntity(GameActivity pParent, GameScene pScene, int pX, int pY, int pWidth, int pHeight, String pType, Float mapWidth, Float mapHeight,HashMap<String, String> pProperties) {

        if (!pType.equals("")) {

           
            mapH = mapHeight;
            mapW = mapWidth;

           
            // Reset per call so a body left from the previous object is never tagged with this
            // object's type.
            body = null;
            userData = new HashMap<String, String>();

            if (pType.equals(LEVEL_TYPE_WALL)) {
                addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
            }

            // Only the wall type creates a body; other non-empty types get none.
            if (body != null) {
                userData.put("type", pType);
                body.setUserData(userData);
            }
        }
    }

    private static void TransferPosition(Entity entity) {
        // Converts a top-left, y-down map rectangle to a centre, y-up position: x 32, y 64, width
        // 16, height 8 on a 640-high map gives 40 and 572.
        entity.setPosition(entity.getX()+entity.getWidth()*0.5f,mapH-entity.getY()-entity.getHeight()*0.5f);
    }

    private static void addWall(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {

        final Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);

        TransferPosition(wall);

        wall.setVisible(false);

        // Built from the rectangle's converted position and size, so conversion must come first.
        body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);

      

        pScene.getFirstChild().attachChild(wall);
    }


}
