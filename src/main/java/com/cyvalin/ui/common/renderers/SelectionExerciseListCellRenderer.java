/*
 * Renders each StatefulSelection as a rounded row with the word centred and a status icon at the
 * east. The icon is correct, wrong or blank. A blank image also fills the west side, so both sides
 * of the centre region are occupied. The container and labels are shared and refilled on every
 * call.
 */
package com.cyvalin.ui.common.renderers;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.plaf.Border;
import com.cyvalin.model.exercise.tasks.StatefulSelection;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.util.ImageRegistry;

public class SelectionExerciseListCellRenderer implements ListCellRenderer {

    private Container container = new Container(new BorderLayout());
    private TransparentLabel image;
    private TransparentLabel label;
    private Label focus;

    public SelectionExerciseListCellRenderer() {
        container.getStyle().setBorder(
                Border.createRoundBorder(10, 10, Constants.MAIN_LIST_ITEM_BORDER, true));
        container.getStyle().setBgColor(Constants.BACKGROUND_LIGHT);
        image = new TransparentLabel("");
        image.setAlignment(Label.RIGHT);
        label = new TransparentLabel("");
        label.setAlignment(Label.CENTER);
        UIProfile.applyFont(label.getStyle(), "selection.variants.font");
        UIProfile.applyPadding(label.getStyle(), "selection.variants.padding");
        focus = new Label("");
        focus.getStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        focus.getStyle().setBorder(
                Border.createRoundBorder(10, 10, Constants.MAIN_LIST_ITEM_BORDER, true));
        container.addComponent(BorderLayout.CENTER, label);
        container.addComponent(BorderLayout.WEST, new TransparentLabel(ImageRegistry.getImage("empty16x16")));
        container.addComponent(BorderLayout.EAST, image);
    }

    public Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected) {
        // isSelected is ignored and the background stays light, so a selected row stands out only
        // through the focus component.
        StatefulSelection item = (StatefulSelection) value;
        label.setText(item.getWord());
        // status 1 marks a correct answer, 2 a wrong one
        if (item.getStatus() == 1) {
            image.setIcon(ImageRegistry.getImage("correct"));
        } else if (item.getStatus() == 2) {
            image.setIcon(ImageRegistry.getImage("wrong"));
        } else {
            // Any other status value shows the blank icon. This also clears an icon left over from
            // the previous row drawn with these shared labels.
            image.setIcon(ImageRegistry.getImage("empty16x16"));
        }
        return container;
    }

    public Component getListFocusComponent(List list) {
        return focus;
    }
}
