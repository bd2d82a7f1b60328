/* Stand-in for LWUIT's LookAndFeel, written for CyvaLin: soft button order, images and tab cells. */
package com.sun.lwuit.plaf;

import com.sun.lwuit.Component;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.TabbedPane;
import com.sun.lwuit.geom.Dimension;

public class LookAndFeel {
    private boolean reverseSoftButtons;
    private Image[] radioImages, checkBoxImages;
    private Image comboImage;

    public void setReverseSoftButtons(boolean reverse) {
        reverseSoftButtons = reverse;
    }

    public boolean isReverseSoftButtons() {
        return reverseSoftButtons;
    }

    public int getTickerSpeed() {
        return 50;
    }

    public int getTactileTouchDuration() {
        return 0;
    }

    public void setRadioButtonImages(Image selected, Image unselected) {
        radioImages = new Image[] {selected, unselected};
    }

    public Image[] getRadioButtonImages() {
        return radioImages;
    }

    public void setCheckBoxImages(Image checked, Image unchecked) {
        checkBoxImages = new Image[] {checked, unchecked};
    }

    public Image[] getCheckBoxImages() {
        return checkBoxImages;
    }

    public void setComboBoxImage(Image image) {
        comboImage = image;
    }

    public Image getComboBoxImage() {
        return comboImage;
    }

    public Component getTabbedPaneCell(TabbedPane tp, String text, Image icon, boolean isSelected,
            boolean cellHasFocus, Style cellStyle, Style cellSelectedStyle, Style tabbedPaneStyle,
            int cellOffsetX, int cellOffsetY, Dimension cellsPreferredSize, Dimension contentPaneSize) {
        // The focus flag, the passed styles, offsets and sizes are ignored and a fresh Label with
        // fixed colours is built; LWUIT styles the cell from the given cell styles.
        Label cell = new Label(text);
        cell.setIcon(icon);
        cell.setAlignment(Component.CENTER);
        cell.getStyle().setBgColor(isSelected ? 0xCCE0FF : 0xE0E0E0);
        cell.getStyle().setBorder(Border.createLineBorder(1, 0x808080));
        return cell;
    }
}
