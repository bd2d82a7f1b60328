/* Stand-in for LWUIT's Component, written for CyvaLin: bounds, styles, focus and plain painting on MIDP. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

public class Component {
    public static final int TOP = 0, LEFT = 1, BOTTOM = 2, RIGHT = 3, CENTER = 4;
    static final int TOP_LEFT = 20; // lcdui Graphics.TOP | Graphics.LEFT

    // x and y are relative to the parent's top-left corner
    private int x, y, width, height, preferredW = -1;
    Container parent;
    private Style style = new Style(), selectedStyle;
    private boolean focusable;
    boolean focused;
    /** true: painted with its unselected style even when focused (lists, tabs). */
    boolean plainFocus;
    private Vector focusListeners;
    String selectText;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int w) {
        width = w;
    }

    public void setHeight(int h) {
        height = h;
    }

    void setBounds(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        width = w;
        height = h;
    }

    int absX() {
        return x + (parent == null ? 0 : parent.absX());
    }

    int absY() {
        return y + (parent == null ? 0 : parent.absY());
    }

    public int getPreferredW() {
        return preferredW >= 0 ? preferredW : calcPreferredSize().getWidth();
    }

    public int getPreferredH() {
        return calcPreferredSize().getHeight();
    }

    public void setPreferredW(int w) {
        preferredW = w;
    }

    protected Dimension calcPreferredSize() {
        return new Dimension(padW(style), padH(style));
    }

    static int padW(Style s) {
        return s.getPadding(LEFT) + s.getPadding(RIGHT);
    }

    static int padH(Style s) {
        return s.getPadding(TOP) + s.getPadding(BOTTOM);
    }

    public Style getStyle() {
        return style;
    }

    public Style getUnselectedStyle() {
        return style;
    }

    public void setStyle(Style s) {
        style = s;
    }

    public Style getSelectedStyle() {
        if (selectedStyle == null) {
            // LWUIT reads the selected style from the theme; this stub builds it on first use as a
            // copy of the unselected style with a fixed opaque background colour, so later changes
            // to the unselected style no longer reach it.
            selectedStyle = new Style(style);
            selectedStyle.setBgColor(0xCCE0FF);
            selectedStyle.setBgTransparency(0xFF);
        }
        return selectedStyle;
    }

    public void setSelectedStyle(Style s) {
        selectedStyle = s;
    }

    Style paintStyle() {
        return focused && focusable && !plainFocus ? getSelectedStyle() : style;
    }

    public void setFocusable(boolean f) {
        focusable = f;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean hasFocus() {
        return focused;
    }

    public void setFocus(boolean f) {
        focused = f;
    }

    public void requestFocus() {
        Form f = getComponentForm();
        if (f != null && focusable) {
            f.setFocused(this);
        }
    }

    public void addFocusListener(FocusListener l) {
        if (focusListeners == null) {
            focusListeners = new Vector();
        }
        focusListeners.addElement(l);
    }

    void fireFocus(boolean gained) {
        if (focusListeners != null) {
            for (int i = 0; i < focusListeners.size(); i++) {
                FocusListener l = (FocusListener) focusListeners.elementAt(i);
                if (gained) {
                    l.focusGained(this);
                } else {
                    l.focusLost(this);
                }
            }
        }
    }

    public Container getParent() {
        return parent;
    }

    public Form getComponentForm() {
        Component c = this;
        while (c != null && !(c instanceof Form)) {
            c = c.parent;
        }
        return (Form) c;
    }

    public void repaint() {
        Display.getInstance().repaint();
    }

    public boolean animate() {
        return false;
    }

    public boolean isTactileTouch() {
        return focusable;
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        fire();
    }

    /** Text for the centre soft key when this component takes the fire key. */
    public void setSelectCommandText(String text) {
        selectText = text;
    }

    protected boolean isSelectableInteraction() {
        return false;
    }

    /** The component that gets the fire key when this one has focus. */
    Component fireTarget() {
        return this;
    }

    /** Acts on the fire key; false when there is nothing to do. */
    boolean fire() {
        return false;
    }

    /** Handles a game action (up, down, left, right); false passes it on to the form. */
    boolean handleKey(int gameAction) {
        return false;
    }

    /** Top and height of the part that must be visible when focused (a list's selected cell). */
    int focusTop() {
        return 0;
    }

    int focusHeight() {
        return height;
    }

    static void fireActions(Vector listeners, Object source) {
        ActionListener[] ls = new ActionListener[listeners.size()];
        listeners.copyInto(ls);
        ActionEvent evt = new ActionEvent(source);
        for (int i = 0; i < ls.length; i++) {
            ls[i].actionPerformed(evt);
        }
    }

    /** Paints background, content and border, clipped to the bounds; g is at the parent's origin. */
    void paintAll(Graphics g) {
        javax.microedition.lcdui.Graphics lg = g.g;
        int cx = lg.getClipX(), cy = lg.getClipY(), cw = lg.getClipWidth(), ch = lg.getClipHeight();
        lg.clipRect(x, y, width, height);
        Style s = paintStyle();
        if (s.getBackgroundType() != 0) {
            for (int i = 0; i < height; i++) {
                lg.setColor(mix(s.getBackgroundGradientStartColor(), s.getBackgroundGradientEndColor(), i, height));
                lg.drawLine(x, y + i, x + width - 1, y + i);
            }
        } else if (s.getBgTransparency() != 0) {
            lg.setColor(s.getBgColor());
            lg.fillRect(x, y, width, height);
        }
        paint(g);
        Border b = s.getBorder();
        if (b != null) {
            b.paint(g, x, y, width, height);
        }
        lg.setClip(cx, cy, cw, ch);
    }

    private static int mix(int a, int b, int i, int n) {
        int r = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            int ca = (a >> shift) & 0xFF, cb = (b >> shift) & 0xFF;
            r |= (ca + (cb - ca) * i / n) << shift;
        }
        return r;
    }

    public void paint(Graphics g) {
    }
}
