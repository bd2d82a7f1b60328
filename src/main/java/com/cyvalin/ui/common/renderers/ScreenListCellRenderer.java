/*
 * Renders each ScreenForm as one rounded label with an icon and a short name. It pads one side to
 * push items toward the centre of the list. The widest list and widest label seen so far persist
 * across all calls and only ever grow, and the padding is recomputed from them each time.
 */
package com.cyvalin.ui.common.renderers;

import com.sun.lwuit.Component;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.plaf.Border;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.screen.ScreenForm;

/**
 * Renderer that centers images in list base on max width
 * 
 */
public class ScreenListCellRenderer implements ListCellRenderer {

    public final static int MIN_MARGIN = 2;
    private Label label = new Label("");
    private Label focus = new Label("");
    /**
     * Largest list width seen, starting at 0.
     */
    private int maxWidth;
    /**
     * Largest preferred label width seen, starting at 0.
     */
    private int maxItemWidth;
    private int marginDivisor;
    private int orientation;
    private int margin;
    
    public ScreenListCellRenderer() {
        focus.getStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        focus.getStyle().setBorder(Border.createRoundBorder(
                10, 10, Constants.MAIN_LIST_ITEM_BORDER, true));
        marginDivisor = 2;
        // With Component.LEFT, the padding set per row applies only to the left side.
        orientation = Component.LEFT;

        label.getStyle().setBorder(Border.createRoundBorder(
                10, 10, Constants.MAIN_LIST_ITEM_BORDER, true));
        UIProfile.applyFont(label.getStyle(), "main.menu.font");
        UIProfile.applyMargin(label.getStyle(), "main.menu.margin");
    }

    public Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected) {
        ScreenForm form = (ScreenForm) value;
        label.setIcon(form.getImage());
        label.setText(form.getShortName());

        label.getStyle().setBgColor(isSelected ? Constants.SELECTED_LIST_ITEM_BGCOLOR : Constants.BACKGROUND_LIGHT);

        if (list.getWidth() > maxWidth) {
            maxWidth = list.getWidth();
        }
        if (label.getPreferredW() > maxItemWidth) {
            maxItemWidth = label.getPreferredW();
        }
        // Half the spare width, but at least MIN_MARGIN. For a list 240 wide and a widest label of
        // 140, the padding is (240 - 140) / 2 = 50. When the label is wider than the list, the
        // negative result is raised to 2.
        margin = (maxWidth - maxItemWidth) / marginDivisor;
        margin = Math.max(margin, MIN_MARGIN);
        label.getStyle().setPadding(orientation, margin);
        return label;
    }

    public Component getListFocusComponent(List list) {
        return focus;
    }
    
}
