/* Stand-in for LWUIT's Graphics, written for CyvaLin: wraps the MIDP Graphics that paints the screen. */
package com.sun.lwuit;

public final class Graphics {
    final javax.microedition.lcdui.Graphics g;

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public void drawRect(int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }

    public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        g.drawRoundRect(x, y, w, h, arcW, arcH);
    }

    public void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    /** MIDP has no translucent fill: any alpha but 0 fills, 0 draws nothing. */
    public void fillRect(int x, int y, int w, int h, byte alpha) {
        if (alpha != 0) {
            g.fillRect(x, y, w, h);
        }
    }
}
