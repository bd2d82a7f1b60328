/* Stand-in for LWUIT's ActionEvent, written for CyvaLin: carries the event's source. */
package com.sun.lwuit.events;

/**
 * Carries only the source. LWUIT's ActionEvent also has a key code, a pointer position and
 * consume().
 */
public class ActionEvent {
    private final Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
