/* Stand-in for LWUIT's Dialog, written for CyvaLin: a packed box over the current form; modal shows wait for dispose. */
package com.sun.lwuit;

import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.plaf.Border;

public class Dialog extends Form {
    Form below;
    boolean showing;
    private Command result;

    public Dialog() {
        getStyle().setBorder(Border.createLineBorder(1, 0x404040));
        getStyle().setPadding(3, 3, 3, 3);
    }

    /** All dialogs look alike here. */
    public void setDialogType(int type) {
    }

    public void show() {
        showPacked(BorderLayout.CENTER, true);
    }

    /**
     * Shows the dialog centred over the current form. Modal: returns, once disposed, the command
     * that closed it (or null); on the event thread the events keep flowing meanwhile.
     */
    public Command showPacked(String position, boolean modal) {
        // The position argument is ignored in this stub, which always centres the dialog, unlike
        // LWUIT, which packs it against the given BorderLayout side.
        Display d = Display.getInstance();
        focusFirst();
        synchronized (d.lock) {
            result = null;
            if (!showing) {
                below = d.getCurrent();
                showing = true;
            }
            d.setCurrent(this);
        }
        onShow();
        if (modal) {
            d.waitFor(this);
        }
        return result;
    }

    /** Closes the dialog: the form below becomes current again unless another form was shown meanwhile. */
    public void dispose() {
        Display d = Display.getInstance();
        synchronized (d.lock) {
            if (!showing) {
                return;
            }
            showing = false;
            if (d.getCurrent() == this) {
                d.setCurrent(below);
            } else {
                for (Form f = d.getCurrent(); f instanceof Dialog; f = ((Dialog) f).below) {
                    if (((Dialog) f).below == this) {
                        ((Dialog) f).below = below;
                        break;
                    }
                }
            }
            below = null;
            d.lock.notifyAll();
        }
    }

    /** A command acts, then closes the dialog and becomes its result. */
    void trigger(Command cmd) {
        if (cmd != null && cmd.getCommandName() != null) {
            result = cmd;
            super.trigger(cmd);
            dispose();
        }
    }

    void paintScreen(Graphics g, int w, int h) {
        Form b = below;
        if (b != null) {
            b.paintScreen(g, w, h);
        }
        int mw = w - 8, mh = h - barHeight() - 8;
        setBounds(0, 0, mw, mh);
        layoutContainer();
        int pw = Math.min(getPreferredW(), mw);
        setWidth(pw);
        layoutContainer();
        int ph = Math.min(getPreferredH(), mh);
        setHeight(ph);
        layoutContainer();
        setX((w - pw) / 2);
        setY((h - barHeight() - ph) / 2);
        areaTop = getY();
        areaBottom = getY() + ph;
        paintAll(g);
        paintBar(g, w, h);
    }
}
