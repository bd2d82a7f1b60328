/* Stand-in for LWUIT's ActionListener, written for CyvaLin. */
package com.sun.lwuit.events;

public interface ActionListener {
    void actionPerformed(ActionEvent evt);
}
