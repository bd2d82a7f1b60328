/*
 * Lets the user pick a spoken language, a learned language and a sort order, then fetches matching
 * dictionaries from a web service and opens them in a DictionaryListScreenForm. The Download
 * command shows a loading dialog and does the work on a new thread. That thread saves the chosen
 * pair to Configuration, queries the service, adds each result to DictionaryCache and closes the
 * dialog. It then shows either the list or a no-dictionaries message. onShow preselects the combos
 * from Configuration, using either the last pair or the defaults.
 */
package com.cyvalin.ui.screen;

import com.sun.lwuit.ButtonGroup;
import com.sun.lwuit.ComboBox;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.CyvaLin;
import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryCache;
import com.cyvalin.model.Language;
import com.cyvalin.persistence.Configuration;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.common.commands.BackCommand;
import com.cyvalin.ui.common.renderers.ChooseLanguageListCellRenderer;
import com.cyvalin.ui.dialogs.CustomDialog;
import com.cyvalin.ui.dialogs.LoadingProgressDialog;
import com.cyvalin.ui.util.ImageRegistry;
import com.cyvalin.webservices.client.DictionariesServiceClient;

public class DownloadScreenForm extends ScreenForm {

    private static final String IMAGE_ID = "download";
    private ComboBox speakLngComboBox;
    private ComboBox learningLngComboBox;
    private RadioButton sortByRate = new RadioButton("download.rating");
    private RadioButton sortByDate;

    public DownloadScreenForm(Form prevForm) {
        super(prevForm);
        sortByRate.getSelectedStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        UIProfile.applyFont(sortByRate.getStyle(), "download.radio.font");
        UIProfile.applyFont(sortByRate.getSelectedStyle(), "download.radio.font");
        sortByDate = new RadioButton("download.date");
        // Date sorting is the starting choice, and the ButtonGroup built in createComponents keeps
        // only one of the two buttons selected.
        sortByDate.setSelected(true);
        sortByDate.getSelectedStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        UIProfile.applyFont(sortByDate.getStyle(), "download.radio.font");
        UIProfile.applyFont(sortByDate.getSelectedStyle(), "download.radio.font");
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        createComponents();
        createCommands();
    }

    private void createComponents() {
        ChooseLanguageListCellRenderer lngRnd = new ChooseLanguageListCellRenderer();
        speakLngComboBox = createChooseLanguageComponent(lngRnd);
        // Both combos share one renderer instance and are filled from Language.values.
        learningLngComboBox = createChooseLanguageComponent(lngRnd);
        addComponent(createLabeledComponent("download.ispeak", speakLngComboBox));
        addComponent(createLabeledComponent("download.ilearn", learningLngComboBox));
        // sort by group
        TransparentLabel sortByLabel = new TransparentLabel("download.sortby");
        UIProfile.applyFont(sortByLabel.getStyle(), "download.label.font");
        UIProfile.applyMargin(sortByLabel.getStyle(), "download.label.margin");
        addComponent(sortByLabel);
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(sortByRate);
        buttonGroup.add(sortByDate);
        addComponent(sortByRate);
        addComponent(sortByDate);
    }

    public void createCommands() {
        addCommand(new BackCommand(getPreviousScreenForm()), 0);
        addCommand(new Command("command.download", Constants.COMMAND_DOWNLOAD_ID) {
            public void actionPerformed(ActionEvent evt) {
                loadDictionaries();
            }
        }, 1);
    }

    public String getName() {
        return "download.title";
    }

    public String getShortName() {
        return "download.title";
    }

    final Dictionary[] wsLoadDictionaries() {
        DictionariesServiceClient service = new DictionariesServiceClient();
        // The app version and the UI language code let the service return an update notice, and a
        // non-null reply is shown to the user before the search runs.
        String version = CyvaLin.getInstance().getAppProperty("MIDlet-Version");
        String response = service.getUpdateInfo(version, Configuration.getInstance().getUiLanguage().getCode());
        if (response != null) {
            CustomDialog.show("dialog.information", response);
        }
        String sourceLanguage = ((Language) speakLngComboBox.getSelectedItem()).getCode();
        String targetLanguage = ((Language) learningLngComboBox.getSelectedItem()).getCode();
        // The service receives "date" when date sorting is chosen, and "rate" otherwise.
        String sortBy = sortByDate.isSelected() ? "date" : "rate";
        try {
            // The platform string is the device's microedition.platform system property with
            // "j2me: " in front.
            String platform = "j2me: " + System.getProperty("microedition.platform");
            Dictionary[] d = service.getDictionaries(
                    platform,
                    sourceLanguage,
                    targetLanguage,
                    sortBy);
            for (int i = 0; i < d.length; i++) {
                // Each fetched dictionary is added to the shared cache, which the custom
                // dictionary list later reads through getDictionaries.
                DictionaryCache.getInstance().addDictionary(d[i], null);
            }
            return d;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If the dictionary request fails, the result is an empty array, which loadDictionaries
        // reports as no dictionaries found.
        return new Dictionary[0];
    }

    final void saveLastLanguagePair() {
        Configuration conf = Configuration.getInstance();
        conf.setLastSourceLanguage((Language) speakLngComboBox.getSelectedItem());
        conf.setLastTargetLanguage((Language) learningLngComboBox.getSelectedItem());
    }

    private void loadDictionaries() {
        final Dialog progress = new LoadingProgressDialog();
        // The dialog is shown non-modally so this method goes on to start the background thread,
        // and that thread disposes it.
        progress.showPacked("Center", false);
        new Thread() {
            public void run() {
                saveLastLanguagePair();
                // The list form gets this form's previous screen as its own previous screen, not
                // this form.
                DictionaryListScreenForm listForm = new DictionaryListScreenForm(getPreviousScreenForm());
                Dictionary[] d = wsLoadDictionaries();
                // The progress dialog closes before either the message dialog or the list form is
                // shown, on both paths.
                progress.dispose();
                if (d.length == 0) {
                    CustomDialog.show("dialog.information", UIManager.getInstance().localize("dialog.no.dics", "[NULL]"));
                } else {
                    listForm.setDictionaries(d);
                    listForm.show();
                }
            }
        }.start();
    }

    private ComboBox createChooseLanguageComponent(ListCellRenderer lngRnd) {
        ComboBox lngCombo = new ComboBox(Language.values);
        lngCombo.getSelectedStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        lngCombo.setListCellRenderer(lngRnd);
        return lngCombo;
    }

    /**
     * Stacks a styled caption label above the given component, passing the text to Label
     * unchanged.
     */
    private Container createLabeledComponent(String text, Component cmpt) {
        Container c = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        Label l = new Label(text);
        UIProfile.applyFont(l.getStyle(), "download.label.font");
        UIProfile.applyMargin(l.getStyle(), "download.label.margin");
        c.addComponent(l);
        c.addComponent(cmpt);
        return c;
    }

    public Image getImage() {
        return ImageRegistry.getImage(IMAGE_ID);
    }

    protected void onShow() {
        Configuration conf = Configuration.getInstance();
        // Example: if last languages are enabled and saveLastLanguagePair stored an earlier
        // search, the combos reopen on that pair. Otherwise they show the configured defaults.
        if (conf.isUseLastLanguages()) {
            speakLngComboBox.setSelectedItem(conf.getLastSourceLanguage());
            learningLngComboBox.setSelectedItem(conf.getLastTargetLanguage());
        } else {
            speakLngComboBox.setSelectedItem(conf.getDefaultSourceLanguage());
            learningLngComboBox.setSelectedItem(conf.getDefaultTargetLanguage());
        }
    }

}
