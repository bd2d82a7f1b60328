/*
 * Draws a LanguagePair as one row: either a localized "all" label with the count, or the source
 * flag, an arrow, the target flag and the count in parentheses. One container and its two labels
 * are reused for every cell, so each call must overwrite all of their fields.
 */
package com.cyvalin.ui.screen;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.util.ImageRegistry;

class LanguagePairListCellRenderer implements ListCellRenderer {

    private Container container = new Container(new BoxLayout(BoxLayout.X_AXIS));

    private TransparentLabel srcLang = new TransparentLabel("");
    private TransparentLabel dstLang = new TransparentLabel("");

    /**
     * Returned as the focus component, so the selection highlight is this label's background
     * colour; isSelected itself is never consulted.
     */
    private Label focus = new Label("");

    public LanguagePairListCellRenderer() {
        focus.getStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);

        container.getStyle().setMargin(0, 0, 0, 0);
        srcLang.getStyle().setMargin(0, 0, 0, 0);
        dstLang.getStyle().setMargin(0, 0, 0, 0);

        container.addComponent(srcLang);
        container.addComponent(dstLang);
    }

    public Component getListCellRendererComponent(List list, Object item, int index, boolean isSelected) {
        LanguagePair pair = (LanguagePair) item;

        // A null source selects the combined row, e.g. the localized "dictionaries.all" text
        // followed by " (12)" for a count of 12. Icons and the second label are cleared so nothing
        // from an earlier row remains.
        if (pair.getSourceLanguage() == null) {
            srcLang.setIcon(null);
            srcLang.setText(new StringBuffer()
                    .append(UIManager.getInstance().localize("dictionaries.all", "[NULL]"))
                    .append(" (")
                    .append(pair.count())
                    .append(')')
                    .toString());
            dstLang.setIcon(null);
            dstLang.setText("");
        } else {
            // When a source is present the target must also be non-null, since its code is read
            // without a check.
            srcLang.setIcon(ImageRegistry.getImage(pair.getSourceLanguage().getCode()));
            srcLang.setText("→");

            dstLang.setIcon(ImageRegistry.getImage(pair.getTargetLanguage().getCode()));
            dstLang.setText(new StringBuffer().append("(").append(pair.count()).append(")").toString());
        }

        return container;
    }

    public Component getListFocusComponent(List list) {
        return focus;
    }
}
