/*
 * Builds a settings screen where the user picks the interface language from a two-entry combo box
 * and toggles reversed soft buttons. The constructor styles the controls, sets the title, then
 * adds the components and the Back and Save commands. onShow loads the current values from the
 * Configuration singleton into the controls and remembers them. Save compares the controls against
 * those remembered values. On a change it writes both settings, applies the soft-button order to
 * the live look and feel, rebuilds the exercise forms and opens a new main screen; otherwise it
 * returns to the previous form.
 */
package com.cyvalin.ui.screen;

import com.sun.lwuit.CheckBox;
import com.sun.lwuit.ComboBox;
import com.sun.lwuit.Command;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.LookAndFeel;
import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.model.Language;
import com.cyvalin.persistence.Configuration;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.common.commands.BackCommand;
import com.cyvalin.ui.common.renderers.ChooseLanguageListCellRenderer;
import com.cyvalin.ui.dialogs.CustomDialog;
import com.cyvalin.ui.screen.exercise.ExerciseFormBundle;
import com.cyvalin.ui.util.ImageRegistry;

public class SettingsScreenForm extends ScreenForm {
    private static final String IMAGE_ID = "settings";

    /**
     * The choices are fixed to the two Language constants, and Save casts the selected item back
     * to Language, so any entry added here must also be a Language.
     */
    private ComboBox uiLanguage = new ComboBox(new Object[] { Language.EN, Language.RU });

    private CheckBox reverseSoftButtons;

    /**
     * Snapshot taken in onShow; Save compares the controls against these two fields to decide
     * whether anything changed.
     */
    private Language oldUILanguage;
    private boolean isReverseSoftButtons;

    public SettingsScreenForm(Form prevForm) {
        super(prevForm);

        uiLanguage.setListCellRenderer(new ChooseLanguageListCellRenderer());
        uiLanguage.getSelectedStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        UIProfile.applyFont(uiLanguage.getUnselectedStyle(), "settings.control.font");
        UIProfile.applyFont(uiLanguage.getSelectedStyle(), "settings.control.font");

        reverseSoftButtons = new CheckBox("settings.reverse.buttons");
        reverseSoftButtons.getSelectedStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        UIProfile.applyFont(reverseSoftButtons.getUnselectedStyle(), "settings.control.font");
        UIProfile.applyFont(reverseSoftButtons.getSelectedStyle(), "settings.control.font");

        TransparentLabel title = new TransparentLabel("settings.title");
        title.setAlignment(Label.CENTER);
        title.setStyle(getTitleStyle());
        setTitleComponent(title);

        setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        createComponents();
        createCommands();
    }

    private void createComponents() {
        // UI language label
        Label uiLangLabel = new TransparentLabel("settings.interfacelanguage");
        UIProfile.applyFont(uiLangLabel.getStyle(), "settings.label.font");
        addComponent(uiLangLabel);

        // UI Language drop down list
        addComponent(uiLanguage);
        addComponent(new TransparentLabel(ImageRegistry.getImage("word-list.separator")));
        addComponent(reverseSoftButtons);
    }

    protected void onShow() {
        Configuration conf = Configuration.getInstance();

        // oldUILanguage is only assigned here, and Save calls equals on it, so onShow must run
        // before Save is used.
        oldUILanguage = conf.getUiLanguage();
        uiLanguage.setSelectedItem(oldUILanguage);

        isReverseSoftButtons = conf.isReverseSoftButtons();
        reverseSoftButtons.setSelected(isReverseSoftButtons);
    }

    public void createCommands() {
        // Back takes command index 0 and Save index 1.
        addCommand(new BackCommand(getPreviousScreenForm()), 0);
        addCommand(new Command("command.save", Constants.COMMAND_SAVE_ID) {
            public void actionPerformed(ActionEvent evt) {

                Configuration conf = Configuration.getInstance();

                // apply changed settings if needed
                if (!oldUILanguage.equals(uiLanguage.getSelectedItem()) ||
                        isReverseSoftButtons != reverseSoftButtons.isSelected()) {
                    // A different language and a flipped checkbox both count as a change. The
                    // information dialog is shown before the new values are written.
                    CustomDialog.show("dialog.information",
                            UIManager.getInstance().localize("settings.localization.changed", "[NULL]"));

                    conf.setUiLanguage((Language) uiLanguage.getSelectedItem());

                    conf.setReverseSoftButtons(reverseSoftButtons.isSelected());
                    // Besides persisting the flag, the soft-button order is pushed into the
                    // current LookAndFeel so the running session uses it.
                    LookAndFeel laf = UIManager.getInstance().getLookAndFeel();
                    laf.setReverseSoftButtons(reverseSoftButtons.isSelected());

                    // reload all exercise forms
                    ExerciseFormBundle.getInstance().reload();

                    // A new main screen is built instead of returning to the previous form. The
                    // exercise forms were already rebuilt by reload just above.
                    new MainScreenForm().show();
                } else {
                    // Nothing changed, so nothing is saved. If there is no previous form, Save
                    // does nothing.
                    Form prevForm = getPreviousScreenForm();
                    if (prevForm != null) prevForm.show();
                }
            }
        }, 1);
    }

    /**
     * getName returns the raw localization key, while getShortName returns its localized text, or
     * "[NULL]" when the key has no entry.
     */
    public String getName() {
        return "settings.title";
    }

    public String getShortName() {
        return UIManager.getInstance().localize("settings.title", "[NULL]");
    }

    /**
     * Form-level action events are ignored; both commands handle their own actions.
     */
    public void actionPerformed(ActionEvent evt) {
    }

    public Image getImage() {
        return ImageRegistry.getImage(IMAGE_ID);
    }
}
