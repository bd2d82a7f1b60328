/* Stand-in for LWUIT's TableLayout, written for CyvaLin: cells filled row by row, columns as wide as their widest cell. */
package com.sun.lwuit.table;

import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.Layout;

public class TableLayout extends Layout {
    private final int rows, columns;

    public TableLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    /** Column widths then row heights, from the cells' preferred sizes. */
    private int[][] measure(Container p) {
        int n = p.getComponentCount();
        int[] w = new int[columns], h = new int[Math.max(rows, (n + columns - 1) / columns)];
        for (int i = 0; i < n; i++) {
            w[i % columns] = Math.max(w[i % columns], outerW(p.getComponentAt(i)));
            h[i / columns] = Math.max(h[i / columns], outerH(p.getComponentAt(i)));
        }
        return new int[][] {w, h};
    }

    private static int sum(int[] a) {
        int s = 0;
        for (int i = 0; i < a.length; i++) {
            s += a[i];
        }
        return s;
    }

    public void layoutContainer(Container p) {
        int[] a = inner(p);
        int[][] m = measure(p);
        int[] w = m[0];
        // the last column takes what is left over (or gives up what is missing)
        w[columns - 1] = Math.max(0, w[columns - 1] + a[2] - sum(w));
        int y = a[1];
        for (int r = 0, i = 0; r < m[1].length; r++) {
            int x = a[0];
            for (int c = 0; c < columns && i < p.getComponentCount(); c++, i++) {
                place(p.getComponentAt(i), x, y, w[c], m[1][r]);
                x += w[c];
            }
            y += m[1][r];
        }
    }

    public Dimension getPreferredSize(Container p) {
        int[][] m = measure(p);
        return padded(p, sum(m[0]), sum(m[1]));
    }
}
