/* Stand-in for LWUIT's UIManager, written for CyvaLin: the look and feel, theme and localisation bundle. */
package com.sun.lwuit.plaf;

import java.util.Hashtable;

public class UIManager {
    private static final UIManager INSTANCE = new UIManager();
    private LookAndFeel lookAndFeel;
    private Hashtable bundle, theme;

    public static UIManager getInstance() {
        return INSTANCE;
    }

    public synchronized LookAndFeel getLookAndFeel() {
        if (lookAndFeel == null) {
            lookAndFeel = new DefaultLookAndFeel();
        }
        return lookAndFeel;
    }

    public synchronized void setLookAndFeel(LookAndFeel laf) {
        lookAndFeel = laf;
    }

    /** Kept for the theme's properties; the stand-in paints with its own plain colours. */
    public void setThemeProps(Hashtable props) {
        theme = props;
    }

    public void setResourceBundle(Hashtable bundle) {
        this.bundle = bundle;
    }

    public String localize(String key, String defaultValue) {
        Hashtable b = bundle;
        Object v = b == null || key == null ? null : b.get(key);
        return v == null ? defaultValue : v.toString();
    }
}
