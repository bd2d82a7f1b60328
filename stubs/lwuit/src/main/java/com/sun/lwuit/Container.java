/* Stand-in for LWUIT's Container, written for CyvaLin: children placed by a layout, painted in order. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

public class Container extends Component {
    final Vector children = new Vector();
    private Layout layout;
    private boolean scrollableY;
    private int scrollY;

    public Container() {
        // LWUIT's no-argument Container uses a FlowLayout; this stub stacks the children
        // vertically in a Y-axis BoxLayout instead.
        this(new BoxLayout(BoxLayout.Y_AXIS));
    }

    public Container(Layout layout) {
        this.layout = layout;
        // Background transparency and padding are forced to zero in code here, rather than read
        // from the theme's Container style as in LWUIT.
        getStyle().setBgTransparency(0);
        getStyle().setPadding(0, 0, 0, 0);
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Component cmp) {
        addComponent(null, cmp);
    }

    public void addComponent(Object constraint, Component cmp) {
        cmp.parent = this;
        children.addElement(cmp);
        layout.addLayoutComponent(constraint, cmp, this);
    }

    public int getComponentCount() {
        return children.size();
    }

    public Component getComponentAt(int index) {
        return (Component) children.elementAt(index);
    }

    public void setScrollableY(boolean scrollable) {
        scrollableY = scrollable;
    }

    public boolean isScrollableY() {
        return scrollableY;
    }

    public void layoutContainer() {
        layout.layoutContainer(this);
        for (int i = 0; i < children.size(); i++) {
            Component c = getComponentAt(i);
            c.setY(c.getY() - scrollY);
            if (c instanceof Container) {
                ((Container) c).layoutContainer();
            }
        }
    }

    protected Dimension calcPreferredSize() {
        return layout.getPreferredSize(this);
    }

    boolean handleKey(int gameAction) {
        if (!scrollableY || (gameAction != Display.GAME_UP && gameAction != Display.GAME_DOWN)) {
            return false;
        }
        int step = getHeight() / 3;
        int s = scrollY + (gameAction == Display.GAME_DOWN ? step : -step);
        s = Math.max(0, Math.min(s, getPreferredH() - getHeight()));
        if (s == scrollY) {
            return false;
        }
        scrollY = s;
        return true;
    }

    /** The deepest child under the screen point, or null. */
    Component componentAt(int px, int py) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Component c = getComponentAt(i);
            int cx = c.absX(), cy = c.absY();
            if (px >= cx && py >= cy && px < cx + c.getWidth() && py < cy + c.getHeight()) {
                Component d = c instanceof Container ? ((Container) c).componentAt(px, py) : null;
                return d != null ? d : c;
            }
        }
        return null;
    }

    public void paint(Graphics g) {
        g.g.translate(getX(), getY());
        for (int i = 0; i < children.size(); i++) {
            getComponentAt(i).paintAll(g);
        }
        g.g.translate(-getX(), -getY());
    }
}
