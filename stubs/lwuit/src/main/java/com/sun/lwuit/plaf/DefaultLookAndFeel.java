/* Stand-in for LWUIT's DefaultLookAndFeel, written for CyvaLin: the plain look of LookAndFeel. */
package com.sun.lwuit.plaf;

public class DefaultLookAndFeel extends LookAndFeel {
}
