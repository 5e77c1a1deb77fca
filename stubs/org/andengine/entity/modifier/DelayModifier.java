// Stand-in for AndEngine: changes nothing; its listener hears when the delay is over.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
    public DelayModifier(float pDuration, IEntityModifierListener pListener) {
        super(pDuration, pListener, null);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pPercentage) {
    }
}
