// Stand-in for AndEngine: the update handlers of an engine or entity; a handler may unregister itself
// or register others while the list runs.
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
    @Override
    public void onUpdate(float pSecondsElapsed) {
        for (IUpdateHandler handler : toArray(new IUpdateHandler[size()])) {
            if (contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
    }

    @Override
    public void reset() {
        for (IUpdateHandler handler : toArray(new IUpdateHandler[size()])) {
            handler.reset();
        }
    }
}
