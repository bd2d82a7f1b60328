/* Stand-in for LWUIT's CoordinateLayout, written for CyvaLin: children stay at their own x and y. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class CoordinateLayout extends Layout {
    private final int width, height;

    public CoordinateLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Positions are not scaled by the container's size over width and height, as LWUIT's
     * CoordinateLayout does.
     */
    public void layoutContainer(Container p) {
        for (int i = 0; i < p.getComponentCount(); i++) {
            Component c = p.getComponentAt(i);
            c.setWidth(c.getPreferredW());
            c.setHeight(c.getPreferredH());
        }
    }

    public Dimension getPreferredSize(Container p) {
        return new Dimension(width, height);
    }
}
