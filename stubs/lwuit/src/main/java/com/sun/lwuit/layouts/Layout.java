/* Stand-in for LWUIT's Layout, written for CyvaLin: places a container's children inside its padding. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

public abstract class Layout {
    public abstract void layoutContainer(Container parent);

    public abstract Dimension getPreferredSize(Container parent);

    public void addLayoutComponent(Object constraint, Component cmp, Container parent) {
    }

    /** Preferred width plus left and right margins; 0 for null. */
    protected static int outerW(Component c) {
        if (c == null) {
            return 0;
        }
        Style s = c.getStyle();
        return c.getPreferredW() + s.getMargin(Component.LEFT) + s.getMargin(Component.RIGHT);
    }

    protected static int outerH(Component c) {
        if (c == null) {
            return 0;
        }
        Style s = c.getStyle();
        return c.getPreferredH() + s.getMargin(Component.TOP) + s.getMargin(Component.BOTTOM);
    }

    /** Gives c the cell (x, y, w, h) less its margins; does nothing for null. */
    protected static void place(Component c, int x, int y, int w, int h) {
        if (c != null) {
            Style s = c.getStyle();
            int l = s.getMargin(Component.LEFT), t = s.getMargin(Component.TOP);
            c.setX(x + l);
            c.setY(y + t);
            c.setWidth(Math.max(0, w - l - s.getMargin(Component.RIGHT)));
            c.setHeight(Math.max(0, h - t - s.getMargin(Component.BOTTOM)));
        }
    }

    /** The parent's inner area: {x, y, width, height}. */
    protected static int[] inner(Container p) {
        Style s = p.getStyle();
        int l = s.getPadding(Component.LEFT), t = s.getPadding(Component.TOP);
        return new int[] {l, t, p.getWidth() - l - s.getPadding(Component.RIGHT),
            p.getHeight() - t - s.getPadding(Component.BOTTOM)};
    }

    /** Adds the parent's padding to a content size. */
    protected static Dimension padded(Container p, int w, int h) {
        Style s = p.getStyle();
        return new Dimension(w + s.getPadding(Component.LEFT) + s.getPadding(Component.RIGHT),
            h + s.getPadding(Component.TOP) + s.getPadding(Component.BOTTOM));
    }
}
