/* Stand-in for LWUIT's VKBImplementationFactory, written for CyvaLin: no virtual keyboard, init does nothing. */
package com.sun.lwuit.impl.midp;

public class VKBImplementationFactory {
    public static void init() {
    }
}
