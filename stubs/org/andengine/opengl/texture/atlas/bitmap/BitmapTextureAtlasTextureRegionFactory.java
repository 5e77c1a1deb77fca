// Stand-in for AndEngine: makes texture regions from PNG assets, opened through the context's AssetManager;
// a region takes its size from the PNG's header, and a missing asset fails.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.DataInputStream;
import java.io.IOException;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, Context pContext, String pAssetPath) {
        int[] size = readSize(pContext, pAssetPath);
        return new TextureRegion(size[0], size[1]);
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath,
                                                int pTextureX, int pTextureY) {
        int[] size = readSize(pContext, pAssetPath);
        return new TextureRegion(size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, Context pContext,
                                                          String pAssetPath, int pTileColumns, int pTileRows) {
        int[] size = readSize(pContext, pAssetPath);
        return new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows);
    }

    /** Width and height stand in a PNG's IHDR chunk, after the 8-byte signature and the chunk's length and type. */
    private static int[] readSize(Context pContext, String pAssetPath) {
        try (DataInputStream in = new DataInputStream(pContext.getAssets().open(sAssetBasePath + pAssetPath))) {
            in.skipBytes(16);
            return new int[] { in.readInt(), in.readInt() };
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset " + sAssetBasePath + pAssetPath, e);
        }
    }
}
