package com.cyvalin.ui.common;

import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.cyvalin.ui.util.FontRegistry;

/**
 * Wrapper for Label that sets the transparency of the label.
 */
public class TransparentLabel extends Label {
    
    public TransparentLabel(String text) {
        super(text);
        // Both constructors must apply the same style: no background fill so the parent shows
        // through, small plain font, no margins.
        getStyle().setBgTransparency(0);    // transparent background
        getStyle().setFont(FontRegistry.PLAIN_SMALL);
        getStyle().setMargin(0,0,0,0);
    }
    
    public TransparentLabel(Image img) {
        super(img);
        getStyle().setBgTransparency(0);    // transparent background
        getStyle().setFont(FontRegistry.PLAIN_SMALL);
        getStyle().setMargin(0,0,0,0);
    }
}
