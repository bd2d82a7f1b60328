/* Stand-in for LWUIT's Style, written for CyvaLin: colours, font, margin, padding and border of a component. */
package com.sun.lwuit.plaf;

import com.sun.lwuit.Font;

public class Style {
    private int fgColor, bgColor = 0xFFFFFF, gradientStart, gradientEnd;
    private byte bgTransparency = (byte) 0xFF, backgroundType;
    private Font font;
    private Border border;
    // indexed by Component.TOP, LEFT, BOTTOM, RIGHT
    private int[] margin = new int[4], padding = {2, 2, 2, 2};

    public Style() {
    }

    public Style(Style s) {
        fgColor = s.fgColor;
        bgColor = s.bgColor;
        gradientStart = s.gradientStart;
        gradientEnd = s.gradientEnd;
        bgTransparency = s.bgTransparency;
        backgroundType = s.backgroundType;
        font = s.font;
        border = s.border;
        margin = copy(s.margin);
        padding = copy(s.padding);
    }

    private static int[] copy(int[] a) {
        int[] r = new int[4];
        System.arraycopy(a, 0, r, 0, 4);
        return r;
    }

    public int getFgColor() {
        return fgColor;
    }

    public void setFgColor(int c) {
        fgColor = c;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int c) {
        bgColor = c;
    }

    /**
     * The override flag is ignored here; in LWUIT it decides whether a later theme change may
     * replace this colour.
     */
    public void setBgColor(int c, boolean override) {
        bgColor = c;
    }

    public byte getBgTransparency() {
        return bgTransparency;
    }

    public void setBgTransparency(int t) {
        bgTransparency = (byte) t;
    }

    public Font getFont() {
        return font != null ? font : Font.getDefaultFont();
    }

    public void setFont(Font f) {
        font = f;
    }

    public Border getBorder() {
        return border;
    }

    public void setBorder(Border b) {
        border = b;
    }

    /**
     * As with setBgColor, the override flag is ignored, unlike in LWUIT.
     */
    public void setBorder(Border b, boolean override) {
        border = b;
    }

    public void setMargin(int top, int bottom, int left, int right) {
        set(margin, top, bottom, left, right);
    }

    public int getMargin(int side) {
        return margin[side];
    }

    public void setPadding(int top, int bottom, int left, int right) {
        set(padding, top, bottom, left, right);
    }

    public void setPadding(int side, int value) {
        padding[side] = value;
    }

    public int getPadding(int side) {
        return padding[side];
    }

    private static void set(int[] a, int top, int bottom, int left, int right) {
        a[0] = top;
        a[1] = left;
        a[2] = bottom;
        a[3] = right;
    }

    public void setBackgroundGradientStartColor(int c) {
        gradientStart = c;
    }

    public int getBackgroundGradientStartColor() {
        return gradientStart;
    }

    public void setBackgroundGradientEndColor(int c) {
        gradientEnd = c;
    }

    public int getBackgroundGradientEndColor() {
        return gradientEnd;
    }

    /** Any type but 0 paints a vertical gradient from the start to the end colour. */
    public void setBackgroundType(byte type) {
        backgroundType = type;
    }

    public byte getBackgroundType() {
        return backgroundType;
    }
}
