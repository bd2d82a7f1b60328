/* Stand-in for LWUIT's Image, written for CyvaLin: wraps a MIDP image. */
package com.sun.lwuit;

import java.io.IOException;

public class Image {
    final javax.microedition.lcdui.Image image;

    Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    public static Image createImage(String path) throws IOException {
        try {
            return new Image(javax.microedition.lcdui.Image.createImage(path));
        } catch (RuntimeException e) {
            throw new IOException(path);
        }
    }

    public static Image createImage(int width, int height) {
        return createImage(width, height, 0xFFFFFF);
    }

    /** A mutable image filled with the colour (its RGB part). */
    public static Image createImage(int width, int height, int color) {
        javax.microedition.lcdui.Image img = javax.microedition.lcdui.Image.createImage(width, height);
        javax.microedition.lcdui.Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        return new Image(img);
    }

    /** A copy whose visible pixels get the given alpha. */
    public Image modifyAlpha(byte alpha) {
        int w = getWidth(), h = getHeight();
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        int a = (alpha & 0xFF) << 24;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] >>> 24) != 0) {
                rgb[i] = (rgb[i] & 0xFFFFFF) | a;
            }
        }
        return new Image(javax.microedition.lcdui.Image.createRGBImage(rgb, w, h, true));
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
