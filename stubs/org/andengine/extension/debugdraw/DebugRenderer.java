// Stand-in for AndEngine's debug-draw extension: would draw a physics world's bodies; nothing is drawn here.
package org.andengine.extension.debugdraw;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DebugRenderer extends Entity {
    public DebugRenderer(FixedStepPhysicsWorld pPhysicsWorld, VertexBufferObjectManager pVertexBufferObjectManager) {
    }
}
