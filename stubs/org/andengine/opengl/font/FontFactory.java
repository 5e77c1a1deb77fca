// Stand-in for AndEngine: makes fonts from TTF assets, opened through the AssetManager; a missing asset fails.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;

import java.io.IOException;

public class FontFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Font createStrokeFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager, String pAssetPath,
                                             float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
        try {
            pAssetManager.open(sAssetBasePath + pAssetPath).close();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading font " + sAssetBasePath + pAssetPath, e);
        }
        // The asset is opened only to check that it exists; AndEngine renders the font's glyphs
        // from it.
        return new Font();
    }
}
