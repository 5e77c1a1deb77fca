// Stand-in for AndEngine: keeps the fonts loaded to the GPU; with nothing drawn, it holds nothing.
package org.andengine.opengl.font;

public class FontManager {
}
