/* Stand-in for LWUIT's Border, written for CyvaLin: a plain (optionally rounded) outline in one colour. */
package com.sun.lwuit.plaf;

import com.sun.lwuit.Graphics;

public class Border {
    private final int color, thickness, arcW, arcH;

    private Border(int color, int thickness, int arcW, int arcH) {
        this.color = color;
        this.thickness = thickness;
        this.arcW = arcW;
        this.arcH = arcH;
    }

    public static Border createRoundBorder(int arcW, int arcH, int color) {
        return new Border(color, 1, arcW, arcH);
    }

    /**
     * The opaque flag is ignored here; in LWUIT, true fills the rounded shape with the border
     * colour.
     */
    public static Border createRoundBorder(int arcW, int arcH, int color, boolean opaque) {
        return new Border(color, 1, arcW, arcH);
    }

    public static Border createLineBorder(int thickness, int color) {
        return new Border(color, thickness, 0, 0);
    }

    public void paint(Graphics g, int x, int y, int w, int h) {
        g.setColor(color);
        for (int i = 0; i < thickness; i++) {
            g.drawRoundRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, arcW, arcH);
        }
    }
}
