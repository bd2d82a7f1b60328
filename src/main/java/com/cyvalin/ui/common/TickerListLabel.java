/*
 * List cell label whose text ticker can scroll. A list's owner calls checkAnimation, which starts
 * or stops the ticker; while the ticker runs, every animation step repaints the whole parent list.
 */
package com.cyvalin.ui.common;

import com.sun.lwuit.Image;
import com.sun.lwuit.List;
import com.sun.lwuit.plaf.UIManager;

public class TickerListLabel extends TransparentLabel {
    
    private List parentList           = null;
    
    public TickerListLabel(Image image) {
        super(image);
    }

    public TickerListLabel(String text) {
        super(text);
    }

    /**
     * While the ticker runs and the list is still on a form, each animation step repaints the
     * parent list, then the normal Label animation runs.
     */
    public boolean animate() {
        if (parentList != null && parentList.getComponentForm() != null) {
            if (isTickerRunning()) {
                parentList.repaint();
            }
        }
        
        return super.animate();
    }

    /**
     * Precondition: when the ticker must start, parentList must already be on a form, because its
     * form is used without a null check. The label registers with that form as animated, then
     * starts the ticker at the look-and-feel ticker speed. If the ticker is already running,
     * nothing changes.
     */
    public void checkAnimation(List parentList) {
        if (shouldTickerStart()) {
            if(!isTickerRunning()) {
                this.parentList = parentList;
                parentList.getComponentForm().registerAnimated(this);
                startTicker(UIManager.getInstance()
                                     .getLookAndFeel()
                                     .getTickerSpeed(), true);
            }
        } else {
            if (isTickerRunning()) {
                stopTicker();
            }
        }
    }
}
