/* Stand-in for LWUIT's BorderLayout, written for CyvaLin: north, south, east, west and a centre filling the rest. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class BorderLayout extends Layout {
    public static final String NORTH = "North";
    public static final String SOUTH = "South";
    public static final String EAST = "East";
    public static final String WEST = "West";
    public static final String CENTER = "Center";

    private Component north, south, east, west, center;

    public void addLayoutComponent(Object constraint, Component cmp, Container parent) {
        if (NORTH.equals(constraint)) {
            north = cmp;
        } else if (SOUTH.equals(constraint)) {
            south = cmp;
        } else if (EAST.equals(constraint)) {
            east = cmp;
        } else if (WEST.equals(constraint)) {
            west = cmp;
        } else {
            // Any other constraint, null included, makes the component the centre; LWUIT's
            // BorderLayout throws IllegalArgumentException for a missing or unknown constraint.
            center = cmp;
        }
    }

    public void layoutContainer(Container p) {
        int[] a = inner(p);
        int top = outerH(north), bottom = outerH(south);
        int left = outerW(west), right = outerW(east);
        int mid = Math.max(0, a[3] - top - bottom);
        place(north, a[0], a[1], a[2], top);
        place(south, a[0], a[1] + a[3] - bottom, a[2], bottom);
        place(west, a[0], a[1] + top, left, mid);
        place(east, a[0] + a[2] - right, a[1] + top, right, mid);
        place(center, a[0] + left, a[1] + top, a[2] - left - right, mid);
    }

    public Dimension getPreferredSize(Container p) {
        int w = Math.max(Math.max(outerW(north), outerW(south)), outerW(west) + outerW(center) + outerW(east));
        int h = outerH(north) + outerH(south) + Math.max(outerH(center), Math.max(outerH(west), outerH(east)));
        return padded(p, w, h);
    }
}
