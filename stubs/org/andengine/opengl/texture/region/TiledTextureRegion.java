// Stand-in for AndEngine: a picture cut into pTileColumns x pTileRows equal tiles.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileCount;

    public TiledTextureRegion(float pWidth, float pHeight, int pTileColumns, int pTileRows) {
        super(pWidth / pTileColumns, pHeight / pTileRows);
        mTileCount = pTileColumns * pTileRows;
    }

    @Override
    public int getTileCount() {
        return mTileCount;
    }
}
