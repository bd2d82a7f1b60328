/* Stand-in for LWUIT's BoxLayout, written for CyvaLin: children in a row or a column at their preferred sizes. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class BoxLayout extends Layout {
    public static final int X_AXIS = 1;
    public static final int Y_AXIS = 2;
    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    public void layoutContainer(Container p) {
        int[] a = inner(p);
        int x = a[0], y = a[1];
        for (int i = 0; i < p.getComponentCount(); i++) {
            Component c = p.getComponentAt(i);
            if (axis == Y_AXIS) {
                int h = outerH(c);
                if (!p.isScrollableY()) {
                    // what does not fit is cut (a list then scrolls itself)
                    h = Math.max(0, Math.min(h, a[1] + a[3] - y));
                }
                place(c, x, y, a[2], h);
                y += h;
            } else {
                int w = outerW(c);
                place(c, x, y, w, a[3]);
                x += w;
            }
        }
    }

    public Dimension getPreferredSize(Container p) {
        int w = 0, h = 0;
        for (int i = 0; i < p.getComponentCount(); i++) {
            Component c = p.getComponentAt(i);
            if (axis == Y_AXIS) {
                w = Math.max(w, outerW(c));
                h += outerH(c);
            } else {
                w += outerW(c);
                h = Math.max(h, outerH(c));
            }
        }
        return padded(p, w, h);
    }
}
