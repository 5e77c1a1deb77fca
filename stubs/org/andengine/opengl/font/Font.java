// Stand-in for AndEngine: a font made from a TTF asset; with no text drawn, loading uploads nothing.
package org.andengine.opengl.font;

public class Font {
    public void load() {
    }
}
