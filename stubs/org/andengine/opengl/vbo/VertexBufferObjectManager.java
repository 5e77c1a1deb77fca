// Stand-in for AndEngine: hands on vertex buffers to the GPU; with nothing drawn, it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
