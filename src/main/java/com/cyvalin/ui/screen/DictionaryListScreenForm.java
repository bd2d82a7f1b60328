/*
 * Shows dictionaries in a vertical list with Back, Delete and Preview soft commands in slots 0 to
 * 2, and activating a list item runs the preview command. Reading the selection also registers the
 * form as that dictionary's change listener, which is how a deletion reports back and removes the
 * selected row. updateCommands replaces Delete and Preview with placeholder commands when the list
 * empties, and restores them once it has items.
 */
package com.cyvalin.ui.screen;

import com.sun.lwuit.Command;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.List;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.list.DefaultListModel;
import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryChangeListener;
import com.cyvalin.model.DictionarySelectionProvider;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.commands.BackCommand;
import com.cyvalin.ui.common.commands.DeleteCommand;
import com.cyvalin.ui.common.renderers.DictionaryListCellRenderer;
import com.cyvalin.ui.util.ImageRegistry;

public class DictionaryListScreenForm extends ScreenForm implements ActionListener, DictionarySelectionProvider, DictionaryChangeListener {

    private static final String IMAGE_ID = "list";
    protected List dictionaryList = new List() {
        protected boolean isSelectableInteraction() {
            return false;
        }
    };
    private Command backCommand;
    private Command deleteCommand;
    private Command previewCommand;

    public DictionaryListScreenForm(Form prevForm) {
        super(prevForm);
        dictionaryList.setIgnoreFocusComponentWhenUnfocused(true);
        setScrollable(false);
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        // createComponents is a hook called before the list is added, so any components a subclass
        // adds there sit above the list.
        createComponents();
        createDictionaryList();
        createCommands();
    }

    protected void createComponents() {
    }

    private void createDictionaryList() {
        dictionaryList.setListCellRenderer(new DictionaryListCellRenderer());
        dictionaryList.addActionListener(this);
        addComponent(dictionaryList);
    }

    public void createCommands() {
        backCommand = new BackCommand(getPreviousScreenForm());
        deleteCommand = new DeleteCommand(this);
        // If the key has no localization, the command text falls back to "[NULL]".
        previewCommand = new Command(UIManager.getInstance().localize("command.preview", "[NULL]")) {
            public void actionPerformed(ActionEvent evt) {
                PreviewScreenForm form = new PreviewScreenForm(DictionaryListScreenForm.this);
                form.setDictionary(getSelectedDictionary());
                form.show();
            }
        };
        addCommand(backCommand, 0);
        addCommand(deleteCommand, 1);
        addCommand(previewCommand, 2);
    }

    public void actionPerformed(ActionEvent evt) {
        // Only events from the list itself trigger a preview.
        if (evt.getSource() instanceof List) {
            previewCommand.actionPerformed(evt);
        }
    }

    public void setDictionaries(Dictionary[] dictionaries) {
        dictionaryList.setModel(new DefaultListModel(dictionaries));
        updateCommands();
    }

    public Image getImage() {
        return ImageRegistry.getImage(IMAGE_ID);
    }

    public String getName() {
        return "new.dictionaries.title";
    }

    public String getShortName() {
        return "dictionaries.title";
    }

    public Dictionary getSelectedDictionary() {
        Dictionary selection = (Dictionary) dictionaryList.getSelectedItem();
        if (selection != null) {
            // Registering here means each dictionary handed to a preview reports its deletion back
            // to this form.
            selection.addListener(this);
        }
        return selection;
    }

    public void dictionaryUpdated(Dictionary dic) {
    }

    public void dictionaryDeleted(Dictionary dic) {
        // This removes the row at the selected index rather than searching for dic, so it relies
        // on the selection not having moved since the dictionary was read.
        dictionaryList.getModel().removeItem(dictionaryList.getSelectedIndex());
        updateCommands();
    }

    public void initState() {
        setFocused(dictionaryList);
    }

    public void show() {
        // initState runs before the form is shown, so focus and any subclass state are set first.
        initState();
        super.show();
    }

    protected void updateCommands() {
        if (dictionaryList.getModel().getSize() != 0) {
            boolean isFound = false;
            // If either Delete or Preview is already present, the full set is in place and nothing
            // changes.
            for (int i = 0; i < getCommandCount(); i++) {
                Command cmd = getCommand(i);
                if (previewCommand.equals(cmd) || deleteCommand.equals(cmd)) {
                    isFound = true;
                    break;
                }
            }
            if (isFound) {
                return;
            }
            removeCommand(Constants.NULL_COMMAND_1);
            removeCommand(Constants.NULL_COMMAND_0);
            addCommand(deleteCommand, 1);
            addCommand(previewCommand, 2);
        } else if (getCommandCount() > 1) {
            removeAllCommands();
            addCommand(backCommand, 0);
            addCommand(Constants.NULL_COMMAND_0, 1);
            addCommand(Constants.NULL_COMMAND_1, 2);
        }
    }

}
