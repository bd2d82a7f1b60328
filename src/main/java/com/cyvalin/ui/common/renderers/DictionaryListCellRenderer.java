/*
 * Renders each Dictionary as a three-part row: a name label, a line with source and target
 * language flags joined by an arrow plus a learnt-of-total status, and a separator image. One set
 * of components is refilled per call. For the selected row of a focused list, it delegates to a
 * second, lazily created renderer. That second renderer's name label is then the one checked for
 * animation.
 */
package com.cyvalin.ui.common.renderers;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.model.Dictionary;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TickerListLabel;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.common.localization.Localization;
import com.cyvalin.ui.util.ImageRegistry;

public class DictionaryListCellRenderer implements ListCellRenderer {

    /**
     * Second renderer, used only for the selected row of a focused list. It is null until
     * getSelectedRenderer first runs. It never creates a renderer of its own, because it is only
     * ever called with isSelected false.
     */
    private DictionaryListCellRenderer selectedRenderer;
    private TickerListLabel dicName = new TickerListLabel("");
    private TransparentLabel dictStatus;
    private TransparentLabel srcLang;
    private TransparentLabel dstLang;
    private Container bottom;
    private Container langPair;
    private Container container;
    private Label focus;

    public DictionaryListCellRenderer() {
        UIProfile.applyFont(dicName.getStyle(), "dictionaries.dicname.font");
        dictStatus = new TransparentLabel("");
        UIProfile.applyFont(dictStatus.getStyle(), "dictionaries.status.font");
        srcLang = new TransparentLabel("");
        dstLang = new TransparentLabel("");
        bottom = new Container(new BorderLayout());
        langPair = new Container(new BoxLayout(BoxLayout.X_AXIS));
        container = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        focus = new Label("");
        dicName.setAlignment(Label.LEFT);
        langPair.addComponent(srcLang);
        langPair.addComponent(new TransparentLabel("\u2192"));
        langPair.addComponent(dstLang);
        bottom.addComponent(BorderLayout.CENTER, langPair);
        bottom.addComponent(BorderLayout.EAST, dictStatus);
        container.addComponent(dicName);
        container.addComponent(bottom);
        container.addComponent(new TransparentLabel(ImageRegistry.getImage("word-list.separator")));
        focus.getStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
    }

    public Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected) {
        Dictionary dic = (Dictionary) value;
        dicName.setText(dic.getInfo().getName());
        srcLang.setIcon(ImageRegistry.getImage(dic.getInfo().getSourceLanguage().getCode()));
        dstLang.setIcon(ImageRegistry.getImage(dic.getInfo().getTargetLanguage().getCode()));
        // The total is the length of the words array; the learnt figure comes from the dictionary.
        // For example, lw 3 and wc 10 give the learnt text, 3, the of text, 10, joined by single
        // spaces.
        int wc = dic.getWords().length;
        int lw = dic.getLearntWordsCount();
        // If either key is missing from the bundle, "[NULL]" appears in its place.
        StringBuffer text = new StringBuffer(UIManager.getInstance().localize(Localization.dictionaries_learnt, "[NULL]"));
        text.append(' ').append(lw).append(' ').append(UIManager.getInstance().localize(Localization.dictionaries_of, "[NULL]"));
        text.append(' ').append(wc);
        dictStatus.setText(text.toString());

        // The shared components filled above are returned for unselected rows. They are also
        // returned for a selected row when the list lacks focus or when index is not the list's
        // selected index.
        if (isSelected) {
            DictionaryListCellRenderer renderer = getSelectedRenderer();
            if (index == list.getSelectedIndex() && list.hasFocus()) {
                // Passing false keeps the second renderer off this branch, so the calls do not
                // recurse. Its name label's checkAnimation then runs against the list.
                renderer.getListCellRendererComponent(list, value, index, false);
                renderer.dicName.checkAnimation(list);
                return renderer.container;
            }

        }
        return container;
    }

    public Component getListFocusComponent(List list) {
        return focus;
    }

    /**
     * Creates the second renderer on first use and returns the same instance from then on.
     */
    public DictionaryListCellRenderer getSelectedRenderer() {
        if (selectedRenderer == null) {
            selectedRenderer = new DictionaryListCellRenderer();
        }
        return selectedRenderer;
    }
}
