/*
 * Builds the start screen: a fixed menu of three sub-screens, each created with this form as its
 * previous form, shown in a list under a red header label. Activating a list item and the select
 * command both reach actionPerformed. It takes the list's current selection, refreshes it with
 * cached dictionaries when it is a DictionaryListScreenForm, and shows it. The about command
 * builds a new read-only about form on every use, and that form returns here through its OK
 * command.
 */
package com.cyvalin.ui.screen;

import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.table.TableLayout;
import com.cyvalin.model.DictionaryCache;
import com.cyvalin.persistence.Configuration;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.common.commands.ExitCommand;
import com.cyvalin.ui.common.renderers.ScreenListCellRenderer;

public class MainScreenForm extends ScreenForm implements ActionListener {

    /**
     * Created once in the constructor; the same array backs the menu list and is what
     * getScreenForms returns.
     */
    private final ScreenForm[] screenForms;
    private List menuList;

    public MainScreenForm() {
        screenForms = new ScreenForm[] {
            new DownloadScreenForm(this),
            new CustomDictionaryListForm(this),
            new SettingsScreenForm(this)
        };
        // Each item is a ScreenForm drawn by ScreenListCellRenderer. Returning false from
        // isSelectableInteraction keeps the framework from treating the list as a selectable
        // interaction, so selection goes through the listener and the select command.
        menuList = new List(screenForms) {

            /**
             * {@inheritDoc}
             */
            protected boolean isSelectableInteraction() {
                return false;
            }
        };

        menuList.setListCellRenderer(new ScreenListCellRenderer());
        menuList.addActionListener(this);
        menuList.setItemGap(0);

        setLayout(new BorderLayout());

        Label adv = new TransparentLabel("main.eyv");

        adv.setAlignment(Component.RIGHT);
        adv.getStyle().setFgColor(Constants.RED);
        UIProfile.applyFont(adv.getStyle(), "main.adv.font");
        UIProfile.applyMargin(adv.getStyle(), "main.adv.margin");

        addComponent(BorderLayout.NORTH, adv);
        addComponent(BorderLayout.CENTER, menuList);

        createCommands();
    }

    /**
     * {@inheritDoc}
     */
    public void createCommands() {

        // Commands are placed by index: exit at 0, about at 1, select at 2.
        addCommand(new ExitCommand(), 0);

        addCommand(new Command("command.about", Constants.COMMAND_ABOUT_ID) {

            public void actionPerformed(ActionEvent evt) {

                // A fresh form is built on each use, so nothing from an earlier viewing is kept.
                Form aboutForm = new Form("about.title");
                aboutForm.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
                aboutForm.setScrollable(false);

                Container infoContainer = new Container(new BoxLayout(BoxLayout.Y_AXIS));

                TransparentLabel clientName = new TransparentLabel("about.name");
                clientName.getStyle().setFgColor(Constants.DICTIONARY_NAME_FG_COLOR);
                UIProfile.applyFont(clientName.getStyle(), "preview.dicname.font");
                infoContainer.addComponent(clientName);

                // Two columns filled row by row: the version label and value, then the website
                // label and value.
                Container container = new Container(new TableLayout(2, 2));

                container.addComponent(new TransparentLabel("about.version"));
                container.addComponent(new TransparentLabel(Configuration.getInstance().getMidletVersion()));
                container.addComponent(new TransparentLabel("about.website"));
                container.addComponent(new TransparentLabel("http://vocabulary-app.example"));

                container.getStyle().setBorder(Border.createRoundBorder(15, 15, Constants.MAIN_LIST_ITEM_BORDER));
                container.getStyle().setBgColor(Constants.BACKGROUND_LIGHT);

                infoContainer.addComponent(container);

                UIProfile.applyPadding(infoContainer.getStyle(), "form.title.padding");

                // The text is localized up front; 5 and 10 are the row and column counts given to
                // the text area.
                TextArea aboutText = new TextArea(UIManager.getInstance().localize("about.text", "[NULL]"), 5, 10);
                aboutText.setEditable(false); // make it read-only

                aboutText.getStyle().setBgTransparency(0);
                aboutText.getStyle().setBorder(null);
                UIProfile.applyFont(aboutText.getStyle(), "exercise.description.font");

                aboutForm.addComponent(infoContainer);
                aboutForm.addComponent(aboutText);

                // The same command is also the form's back command, so both the soft key and back
                // return to this main screen.
                Command c = new Command("command.ok", Constants.COMMAND_OK_ID) {

                    public void actionPerformed(ActionEvent evt) {
                        MainScreenForm.this.show();
                    }
                };

                aboutForm.addCommand(c);
                aboutForm.setBackCommand(c);

                aboutForm.show();
            }
        }, 1);

        addCommand(new Command("command.select", Constants.COMMAND_SELECT_ID) {

            public void actionPerformed(ActionEvent evt) {
                // Delegates to the list handler. That handler ignores the event and reads
                // menuList's selection, so both paths behave the same.
                MainScreenForm.this.actionPerformed(evt);
            }
        }, 2);
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent evt) {
        // Items are the ScreenForms from the constructor, so the cast holds.
        ScreenForm form = (ScreenForm)menuList.getSelectedItem();
        // Dictionaries are copied in from DictionaryCache at each selection, just before showing,
        // so the list screen reflects the cache at that moment.
        if (form instanceof DictionaryListScreenForm) {
            ((DictionaryListScreenForm)form).setDictionaries(DictionaryCache.getInstance().getDictionaries());
        }

        form.show();
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        return "CyvaLin";
    }

    /**
     * {@inheritDoc}
     */
    public String getShortName() {
        throw new RuntimeException("Not supported yet");
    }

    /**
     * {@inheritDoc}
     */
    public Image getImage() {
        throw new RuntimeException("Not supported yet.");
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public ScreenForm[] getScreenForms() {
        return screenForms;
    }
}
