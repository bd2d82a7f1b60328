/* Stand-in for LWUIT's Label, written for CyvaLin: localized text and an icon, with a simple ticker. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

public class Label extends Component {
    private String text = "";
    private Image icon;
    private int align = LEFT, gap = 2;
    private boolean ticker;
    private long tickerDelay, lastTick;
    private int tickerShift;

    public Label() {
    }

    public Label(String text) {
        setText(text);
    }

    public Label(Image icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        repaint();
    }

    public String getText() {
        return text;
    }

    /** The text as painted: the localized value of the key. */
    String shownText() {
        return UIManager.getInstance().localize(text, text);
    }

    public void setIcon(Image icon) {
        this.icon = icon;
        repaint();
    }

    public Image getIcon() {
        return icon;
    }

    public void setAlignment(int align) {
        this.align = align;
    }

    /** Labels are always centred vertically. */
    public void setVerticalAlignment(int valign) {
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    /** The text always follows the icon. */
    public void setTextPosition(int position) {
    }

    /** Width of a check or radio mark before the icon (0: none). */
    int markWidth() {
        return 0;
    }

    void paintMark(javax.microedition.lcdui.Graphics g, int x, int y, int size) {
    }

    private int contentWidth(Font f, String t) {
        int w = t.length() > 0 ? f.stringWidth(t) : 0;
        if (icon != null) {
            w += icon.getWidth() + (w > 0 ? gap : 0);
        }
        int m = markWidth();
        return m > 0 ? w + m + gap : w;
    }

    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        Font f = s.getFont();
        int h = f.getHeight();
        if (icon != null) {
            h = Math.max(h, icon.getHeight());
        }
        h = Math.max(h, markWidth());
        return new Dimension(contentWidth(f, shownText()) + padW(s), h + padH(s));
    }

    private int innerWidth() {
        return getWidth() - padW(getStyle());
    }

    public void paint(Graphics g) {
        javax.microedition.lcdui.Graphics lg = g.g;
        Style s = paintStyle();
        Font f = s.getFont();
        String t = shownText();
        int iw = getWidth() - padW(s);
        int cw = contentWidth(f, t);
        int x = getX() + s.getPadding(LEFT);
        int cy = getY() + s.getPadding(TOP) + (getHeight() - padH(s)) / 2;
        if (cw < iw && align == CENTER) {
            x += (iw - cw) / 2;
        } else if (cw < iw && align == RIGHT) {
            x += iw - cw;
        }
        int m = markWidth();
        if (m > 0) {
            paintMark(lg, x, cy - m / 2, m);
            x += m + gap;
        }
        if (icon != null) {
            lg.drawImage(icon.image, x, cy - icon.getHeight() / 2, TOP_LEFT);
            x += icon.getWidth() + gap;
        }
        if (t.length() > 0) {
            lg.setFont(f.font);
            lg.setColor(s.getFgColor());
            lg.drawString(t, x - (ticker ? tickerShift : 0), cy - f.getHeight() / 2, TOP_LEFT);
        }
    }

    public boolean shouldTickerStart() {
        int w = innerWidth();
        return w > 0 && getStyle().getFont().stringWidth(shownText()) > w;
    }

    /**
     * The rightToLeft argument is ignored in this stub, so the text always moves the same way;
     * LWUIT chooses the ticker's direction from it.
     */
    public void startTicker(long delay, boolean rightToLeft) {
        tickerDelay = delay;
        tickerShift = 0;
        ticker = true;
    }

    public void stopTicker() {
        ticker = false;
        tickerShift = 0;
    }

    public boolean isTickerRunning() {
        return ticker;
    }

    public boolean animate() {
        long now = System.currentTimeMillis();
        if (!ticker || now - lastTick < tickerDelay) {
            return false;
        }
        lastTick = now;
        tickerShift += 3;
        if (tickerShift > getStyle().getFont().stringWidth(shownText())) {
            tickerShift = -innerWidth();
        }
        return true;
    }
}
