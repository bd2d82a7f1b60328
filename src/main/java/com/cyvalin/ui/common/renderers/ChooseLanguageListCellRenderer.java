/*
 * Renders each Language as one reusable row: a flag image with the language code at the west and
 * the language name at the east. The same container and both labels are refilled on every call.
 * Each row's content therefore replaces the previous one just before it is painted.
 */
package com.cyvalin.ui.common.renderers;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.list.ListCellRenderer;
import com.cyvalin.model.Language;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.util.ImageRegistry;

public class ChooseLanguageListCellRenderer extends Container implements ListCellRenderer {

    private Label lngNameLabel = new TransparentLabel("");
    private Label lngPicLabel = new TransparentLabel("");

    public ChooseLanguageListCellRenderer() {
        setLayout(new BorderLayout());
        UIProfile.applyFont(lngNameLabel.getStyle(), "download.combo.font");
        UIProfile.applyFont(lngPicLabel.getStyle(), "download.combo.font");
        lngNameLabel.getStyle().setMargin(0, 0, 0, 0);
        lngPicLabel.getStyle().setMargin(0, 0, 0, 0);
        getStyle().setMargin(0, 0, 0, 0);
        addComponent(BorderLayout.WEST, lngPicLabel);
        lngPicLabel.setTextPosition(Label.RIGHT);
        addComponent(BorderLayout.EAST, lngNameLabel);
    }

    /**
     * Casts value to Language without a check, so the list model must hold only Language objects.
     * The language code also serves as the ImageRegistry key for the flag.
     */
    public Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected) {
        Language lng = (Language) value;
        String lngCode = lng.getCode();
        String lngName = lng.getName();
        lngNameLabel.setText(lngName);
        lngPicLabel.setIcon(ImageRegistry.getImage(lngCode));
        lngPicLabel.setText(lngCode);
        return this;
    }

    /**
     * Returns a new Label on each call, with the selected-item background colour, as the list's
     * focus component.
     */
    public Component getListFocusComponent(List list) {
        Label l = new Label();
        l.getStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        return l;
    }
}
