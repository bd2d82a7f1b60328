/* Stand-in for LWUIT's Button, written for CyvaLin: a focusable label whose fire key calls its listeners. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

import java.util.Vector;

public class Button extends Label {
    private final Vector listeners = new Vector();
    private Style pressedStyle;
    /** 0: plain button, 1: check box, 2: radio button. */
    int mark;
    boolean selected;

    public Button(String text) {
        super(text);
        setFocusable(true);
        // Unlike LWUIT, where a button's look comes from the theme's Button style, this stub
        // always gives every button a one-pixel grey line border set in code.
        getStyle().setBorder(Border.createLineBorder(1, 0x808080));
    }

    public Button(String text, Image icon) {
        this(text);
        setIcon(icon);
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    public void removeActionListener(ActionListener l) {
        listeners.removeElement(l);
    }

    public Style getPressedStyle() {
        if (pressedStyle == null) {
            pressedStyle = new Style(getSelectedStyle());
        }
        return pressedStyle;
    }

    public void setPressedStyle(Style s) {
        pressedStyle = s;
    }

    protected boolean isSelectableInteraction() {
        return true;
    }

    boolean fire() {
        fireActions(listeners, this);
        return true;
    }

    private Image markImage() {
        Image[] images = mark == 1 ? UIManager.getInstance().getLookAndFeel().getCheckBoxImages()
            : UIManager.getInstance().getLookAndFeel().getRadioButtonImages();
        return images == null ? null : images[selected ? 0 : 1];
    }

    int markWidth() {
        if (mark == 0) {
            return 0;
        }
        Image i = markImage();
        return i != null ? i.getWidth() : getStyle().getFont().getHeight() * 2 / 3;
    }

    void paintMark(javax.microedition.lcdui.Graphics g, int x, int y, int size) {
        Image i = markImage();
        if (i != null) {
            g.drawImage(i.image, x, y, TOP_LEFT);
            return;
        }
        g.setColor(paintStyle().getFgColor());
        g.drawRect(x, y, size - 1, size - 1);
        if (selected) {
            g.fillRect(x + 2, y + 2, size - 4, size - 4);
        }
    }
}
