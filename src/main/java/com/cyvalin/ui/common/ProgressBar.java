/*
 * Custom LWUIT component that draws a row of square boxes to show progress. The range from 0 to
 * maxValue is split evenly across the boxes, and paint() fills each box in turn from left to
 * right. Callers push progress through setCurrentValue, which stores the value and repaints. Both
 * constructors copy the fill and background colours into the component's style, and paint reads
 * them back from there.
 */
package com.cyvalin.ui.common;

import com.sun.lwuit.Component;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.geom.Dimension;

/**
 * Displays a number of squares which are filled proportionately to the
 * completion percentage.
 */
public class ProgressBar extends Component {

    /**
     * With the defaults, each box stands for 100/5 = 20 units of progress.
     */
    private int     barCount        = 5;        // the number of progress bars
    private int     maxValue        = 100;      // maximum completion
    private int     currentValue    = 0;        // the current progress
    private int     barSize         = 12;       // size of each progress box
    private int     barGap          = 2;        // gap between two boxes
    private int     bgColor         = 0xFFFFFF; // background colour
    private int     borderColor     = Constants.BUTTON_BORDER; // border colour
    private int     fillColor       = Constants.GREEN; // colour of the filled area

    public ProgressBar() {
        getStyle().setBgColor(bgColor);
        getStyle().setFgColor(fillColor);
        // A background transparency of 0 makes the unfilled areas, which are painted with this
        // alpha, invisible.
        getStyle().setBgTransparency(0);
    }
    
    public ProgressBar(int barCount, int barSize, int barGap,
                       int maxValue, int bgColor, int borderColor, int fillColor) {
        this.barCount = barCount;
        this.barSize = barSize;
        this.barGap = barGap;
        this.maxValue = maxValue;
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.fillColor = fillColor;
        
        getStyle().setBgColor(bgColor);
        getStyle().setFgColor(fillColor);
        getStyle().setBgTransparency(0);
    }

    /**
     * The value is not clamped; values above maxValue fill every box, and values of 0 or below
     * leave all boxes empty.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        repaint();
    }

    public void paint(Graphics g) {
        int startX = getX();
        int startY = getY();
        byte bgAlpha = getStyle().getBgTransparency();
        int cv = getCurrentValue();
        // Integer division: every box covers inc units, and any remainder of maxValue / barCount
        // is never shown.
        int inc = getMaxValue()/getBarCount();
        for (int i=0; i < getBarCount(); i++) {
            // paint the border
            g.setColor(getBorderColor());
            // The outline covers barSize+1 pixels, so the fills start one pixel in and span
            // barSize-1 to stay inside it.
            g.drawRect(startX, startY, getBarSize(), getBarSize());
            // paint the fill area
            g.setColor(getStyle().getFgColor());
            // cv holds the progress left after the boxes to the left. Example with the defaults
            // and a value of 50: boxes 1 and 2 see 50 and 30 and fill completely; box 3 sees 10
            // and fills (11*10)/20 = 5 pixels; boxes 4 and 5 see negative values and show only the
            // background.
            if (cv >= inc) {
                g.fillRect(startX+1, startY+1, getBarSize()-1, getBarSize()-1);
            } else if (cv > 0 && cv < inc) {
                // partial area
                int w = ((getBarSize()-1)*cv)/inc;
                g.fillRect(startX+1, startY+1, w, getBarSize()-1);
                // blank area
                g.setColor(getStyle().getBgColor());
                // The rest of the box is painted with the style background at the style's alpha;
                // at the default alpha of 0 it stays transparent.
                g.fillRect(startX+1+w, startY+1, getBarSize()-w-1, getBarSize()-1, bgAlpha);
            } else {
                // paint the background
                g.setColor(getStyle().getBgColor());
                g.fillRect(startX+1, startY+1, getBarSize()-1, getBarSize()-1, bgAlpha);
            }
            
            // move to next bar
            cv -= inc;
            startX = startX + getBarSize() + getBarGap();
        }
    }
    
    /**
     * Width is the boxes plus the gaps between them plus horizontal padding. Height is one box
     * plus vertical padding. With the defaults and no padding this gives 5*12 + 4*2 = 68 by 12.
     */
    protected Dimension calcPreferredSize() {
        int paddingTop = getStyle().getPadding(Component.TOP);
        int paddingBottom = getStyle().getPadding(Component.BOTTOM);
        int paddingLeft = getStyle().getPadding(Component.LEFT);
        int paddingRight = getStyle().getPadding(Component.RIGHT);
        
        return new Dimension(getBarCount()*getBarSize() +
                             (getBarCount()-1)*getBarGap() + 
                             paddingLeft + paddingRight, 
                             getBarSize() + paddingTop + paddingBottom);
    }
    
    
    // Accessors
    public int getBarCount() {
        return barCount;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public int getBarSize() {
        return barSize;
    }
    
    public int getBarGap() {
        return barGap;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        getStyle().setBgColor(bgColor);
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Only the field changes here; paint reads it directly, and no repaint is requested.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        getStyle().setFgColor(fillColor);
    }
}
