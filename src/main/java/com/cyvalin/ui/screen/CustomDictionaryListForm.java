/*
 * Adds a language-pair filter combo box above the inherited dictionary list. Dictionaries from
 * DictionaryCache are grouped in a Hashtable keyed by language pair. An extra catch-all key maps
 * to a Vector that holds every dictionary. Choosing a pair in the combo switches the list model to
 * that pair's Vector, and deletions update both the pair's group and the catch-all before the
 * filter is rebuilt.
 */
package com.cyvalin.ui.screen;

import com.sun.lwuit.ComboBox;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.list.DefaultListModel;
import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryCache;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.common.commands.BackCommand;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CustomDictionaryListForm extends DictionaryListScreenForm {

    private ComboBox lngFilter;
    /**
     * This is the catch-all key; initState compares its count with the cache size to decide
     * whether to regroup.
     */
    private LanguagePair allLng = new NullLanguagePair();
    private LanguagePair selectedLngPair;
    /**
     * Maps each LanguagePair to the Vector of its dictionaries. The catch-all key is added in the
     * constructor, so it is a filter choice from the start.
     */
    private Hashtable lngPairToDict = new Hashtable();

    public CustomDictionaryListForm(Form form) {
        super(form);
        lngPairToDict.put(allLng, new Vector(10));
    }

    public String getName() {
        return "dictionaries.title";
    }

    /**
     * This runs from the superclass constructor, before this class's field initializers. It
     * assigns only lngFilter, which has no initializer, so the combo survives them.
     */
    protected void createComponents() {
        lngFilter = new ComboBox();
        lngFilter.getSelectedStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        UIProfile.applyFont(lngFilter.getSelectedStyle(), "dictionaries.filter.font");
        UIProfile.applyFont(lngFilter.getUnselectedStyle(), "dictionaries.filter.font");
        lngFilter.setListCellRenderer(new LanguagePairListCellRenderer());
        lngFilter.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                LanguagePair pair = (LanguagePair) ((ComboBox) ae.getSource()).getSelectedItem();
                setLanguageFilter(pair);
            }

        });
        // While the filter has focus, the soft keys show only Back and a placeholder, so Delete
        // and Preview cannot act on the list. Leaving the filter restores them through
        // updateCommands.
        lngFilter.addFocusListener(new FocusListener() {

            public void focusGained(Component cmp) {
                removeAllCommands();
                addCommand(new BackCommand(getPreviousScreenForm()), 0);
                addCommand(Constants.NULL_COMMAND_0, 1);
            }

            public void focusLost(Component cmp) {
                updateCommands();
            }
        });
        Container filterContainer = new Container(new BorderLayout());
        Label filterLabel = new TransparentLabel("dictionaries.filter");
        UIProfile.applyFont(filterLabel.getStyle(), "dictionaries.filter.font");
        filterContainer.addComponent(BorderLayout.WEST, filterLabel);
        filterContainer.addComponent(BorderLayout.CENTER, lngFilter);
        addComponent(filterContainer);
    }

    private LanguagePair[] getLanguageFilterModel() {
        LanguagePair[] pairs = new LanguagePair[lngPairToDict.size()];
        Enumeration e = lngPairToDict.keys();
        for (int i = 0; e.hasMoreElements();) {
            pairs[i++] = (LanguagePair) e.nextElement();
        }
        return pairs;
    }

    public void initState() {
        DictionaryCache cache = DictionaryCache.getInstance();
        int dicsCount = cache.getDictionariesCount();
        // Example: with 7 dictionaries cached and the catch-all counting 5, the pairs are
        // regrouped and the filter is reset to all. With 5 and 5, the current grouping and filter
        // stay as they are.
        if (dicsCount > allLng.count()) {
            allLng.setCount(dicsCount);
            groupDictionariesByLng(cache.getDictionaries());
            updateLanguageFilterModel();
            setLanguageFilter(allLng);
        }
        super.initState();
        updateCommands();
    }

    /**
     * Left empty: this form fills its list from DictionaryCache in initState rather than from the
     * array passed in.
     */
    public void setDictionaries(Dictionary[] dictionaries) {

    }

    private void setLanguageFilter(LanguagePair pair) {
        selectedLngPair = pair;
        lngFilter.setSelectedItem(selectedLngPair);
        updateModel(selectedLngPair);
    }

    private void updateModel(LanguagePair pair) {
        dictionaryList.setModel(new DefaultListModel((Vector) lngPairToDict.get(pair)));
        repaint();
    }

    private void updateLanguageFilterModel() {
        lngFilter.setModel(new DefaultListModel(getLanguageFilterModel()));
    }

    /**
     * The contains check skips dictionaries that are already grouped, so calling this again with
     * the full cache adds only the new ones. Each new dictionary raises its pair's count and is
     * appended to the catch-all.
     */
    private final void groupDictionariesByLng(Dictionary[] d) {
        Vector allDics = (Vector) lngPairToDict.get(allLng);
        for (int i = 0; i < d.length; i++) {
            Dictionary dic = d[i];
            LanguagePair dictLngPair = getDictionaryLanguagePair(dic);
            boolean isFound = false;
            for (Enumeration e = lngPairToDict.keys(); e.hasMoreElements();) {
                final LanguagePair lngPair = (LanguagePair) e.nextElement();
                if (!lngPair.equals(dictLngPair)) {
                    continue;
                }
                Vector dics = (Vector) lngPairToDict.get(dictLngPair);
                if (!dics.contains(dic)) {
                    dics.addElement(dic);
                    lngPair.countPlus();
                    allDics.addElement(dic);
                }
                isFound = true;
                break;
            }
            if (!isFound) {
                Vector dics = new Vector(5);
                dics.addElement(dic);
                dictLngPair.countPlus();
                lngPairToDict.put(dictLngPair, dics);
                allDics.addElement(dic);
            }
            // On every pass the catch-all count is reset to the real size of its Vector, whatever
            // it held before.
            allLng.setCount(allDics.size());
            lngPairToDict.put(allLng, allDics);
        }
    }

    public void dictionaryDeleted(Dictionary dic) {
        LanguagePair dictLngPair = getDictionaryLanguagePair(dic);
        // The pair is removed here. If dictionaries remain, it is put back after its count is
        // updated. A pair left empty stays removed, drops out of the filter, and the filter falls
        // back to the catch-all.
        Vector dics = (Vector) lngPairToDict.remove(dictLngPair);
        dics.removeElement(dic);
        allLng.countMinus();
        ((Vector) lngPairToDict.get(allLng)).removeElement(dic);
        if (dics.size() == 0) {
            updateLanguageFilterModel();
            setLanguageFilter(allLng);
        } else {
            dictLngPair.setCount(dics.size());
            lngPairToDict.put(dictLngPair, dics);
            updateLanguageFilterModel();
            setLanguageFilter(selectedLngPair);
        }
        updateCommands();
    }

    private LanguagePair getDictionaryLanguagePair(Dictionary dic) {
        return new LanguagePair(
                dic.getInfo().getSourceLanguage(),
                dic.getInfo().getTargetLanguage());
    }

}
