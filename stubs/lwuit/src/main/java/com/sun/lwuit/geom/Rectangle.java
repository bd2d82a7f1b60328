/* Stand-in for LWUIT's Rectangle, written for CyvaLin: a position and a size. */
package com.sun.lwuit.geom;

/**
 * Has no contains or intersects, unlike LWUIT's Rectangle.
 */
public class Rectangle {
    private final int x, y;
    private final Dimension size;

    public Rectangle(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        size = new Dimension(w, h);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Dimension getSize() {
        return size;
    }
}
