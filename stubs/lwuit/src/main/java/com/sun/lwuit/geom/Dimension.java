/* Stand-in for LWUIT's Dimension, written for CyvaLin: a width and a height. */
package com.sun.lwuit.geom;

/**
 * Immutable here. LWUIT's Dimension also has a no-argument constructor, setWidth and setHeight.
 */
public class Dimension {
    private final int width, height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
