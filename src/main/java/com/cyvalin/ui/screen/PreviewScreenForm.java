/*
 * Shows one dictionary on a two-tab screen. The first tab lists its words; the second is a table
 * of details: languages, categories, word count, author, rating, complexity stars and learning
 * progress. setDictionary must run before the form handles input, because it stores the dictionary
 * that the key and pointer handlers read. Those handlers move focus between the tab header and the
 * selected tab's component, and refresh the progress text whenever the details tab is selected.
 * Activating a word and the learn command both end in the same LearnCommand.
 */
package com.cyvalin.ui.screen;

import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.List;
import com.sun.lwuit.TabbedPane;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.list.DefaultListModel;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.table.TableLayout;
import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionarySelectionProvider;
import com.cyvalin.model.Language;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.common.commands.BackCommand;
import com.cyvalin.ui.common.commands.LearnCommand;
import com.cyvalin.ui.common.renderers.WordListCellRenderer;
import com.cyvalin.ui.screen.exercise.ExerciseFormBundle;
import com.cyvalin.ui.util.ImageRegistry;

public class PreviewScreenForm extends ScreenForm implements ActionListener, DictionarySelectionProvider {

    private TextArea dictionaryName;

    private TransparentLabel langLabel;
    private TransparentLabel langSrcLabel;
    private TransparentLabel langDstLabel;
    private TransparentLabel langValue;
    private TransparentLabel wordCountLabel;
    private TransparentLabel wordCountValue;
    private TransparentLabel authorLabel;
    private TransparentLabel authorValue;
    private TransparentLabel ratingLabel;
    private TransparentLabel ratingValue;
    private TransparentLabel complexityLabel;
    /**
     * Five star labels, all grey until setDictionary turns some of them yellow.
     */
    private TransparentLabel[] complexityValue;
    private TransparentLabel progressLabel;
    private TransparentLabel progressValue;
    private TransparentLabel categoriesLabel;
    private TextArea categoriesValue;

    private List wordList;
    TabbedPane tabs;
    /**
     * Kept in tab order: index 0 is the word list and index 1 the details container.
     */
    private Component[] tabCmps;

    private Command backCommand;
    private Command learnCommand;

    /**
     * The dictionary last passed to setDictionary and what getSelectedDictionary returns; null
     * until then.
     */
    private Dictionary dictionary;

    public PreviewScreenForm(Form prevForm) {
        super(prevForm);

        dictionaryName = new TextArea();

        dictionaryName.setFocusable(false);
        dictionaryName.setEditable(false);
        dictionaryName.getStyle().setFgColor(Constants.DICTIONARY_NAME_FG_COLOR);
        UIProfile.applyFont(dictionaryName.getStyle(), "preview.dicname.font");
        dictionaryName.getStyle().setBorder(null);

        langLabel = new TransparentLabel("preview.language");
        langSrcLabel = new TransparentLabel("");
        langDstLabel = new TransparentLabel("");
        langValue = new TransparentLabel("");
        wordCountLabel = new TransparentLabel("preview.words.count");
        wordCountValue = new TransparentLabel("");
        authorLabel = new TransparentLabel("preview.addedby");
        authorValue = new TransparentLabel("");
        ratingLabel = new TransparentLabel("preview.rating");
        ratingValue = new TransparentLabel("");
        complexityLabel = new TransparentLabel("preview.complexity");
        complexityValue = new TransparentLabel[5];
        for (int i = 0; i < 5; i++) {
            complexityValue[i] = new TransparentLabel(ImageRegistry.getImage("star.grey"));
        }
        progressLabel = new TransparentLabel("preview.learnt.count");
        progressValue = new TransparentLabel("");

        categoriesLabel = new TransparentLabel("preview.categories");
        categoriesValue = new TextArea();
        categoriesValue.setFocusable(false);
        categoriesValue.setEditable(false);
        // Uses categoriesLabel's style, so the value is drawn like its label.
        categoriesValue.setStyle(categoriesLabel.getStyle());

        wordList = new List() {

            protected boolean isSelectableInteraction() {
                return false;
            }
        };

        // While the list is not focused it skips its focus component, so no highlight shows while
        // the tab header has focus.
        wordList.setIgnoreFocusComponentWhenUnfocused(true);

        tabs = new TabbedPane();
        tabCmps = new Component[2];

        // The form itself does not scroll; the details container scrolls vertically instead.
        setScrollable(false);
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        createComponents();
        createCommands();
    }

    /**
     * Refills every field from dict. dict.getInfo(), both languages and the categories array are
     * read without null checks, so all of them must be present. The exercise bundle is notified
     * through dictionaryUpdated before any label changes.
     */
    public void setDictionary(Dictionary dict) {
        dictionary = dict;

        ExerciseFormBundle.getInstance().dictionaryUpdated(dict);

        dictionaryName.setText(dict.getInfo().getName());
        wordCountValue.setText(String.valueOf(dict.getWords().length));
        authorValue.setText(dict.getInfo().getAuthor());
        ratingValue.setText(String.valueOf(dict.getInfo().getRate()));

        // Complexity is divided by 10 and capped at 5 stars. For example, 37 gives 3 yellow and 2
        // grey, 80 gives 5 yellow, and anything below 10 gives all grey.
        int k = dict.getInfo().getComplexity() / 10;
        k = k < 5 ? k : 5;
        for (int i = 0; i < 5; i++) {
            complexityValue[i].setIcon(ImageRegistry.getImage(i < k ? "star.yellow" : "star.grey"));
        }

        String[] cats = dict.getInfo().getCategories();
        StringBuffer catsValue = new StringBuffer();
        // Each category is followed by a newline, the last one too: {a, b} becomes "a\nb\n", and
        // an empty array gives empty text.
        for (int i = 0; i < cats.length; i++) {
            catsValue.append(cats[i]).append('\n');
        }
        categoriesValue.setText(catsValue.toString());

        Language srcLang = dict.getInfo().getSourceLanguage();
        Language dstLang = dict.getInfo().getTargetLanguage();

        langSrcLabel.setIcon(ImageRegistry.getImage(srcLang.getCode()));
        langDstLabel.setIcon(ImageRegistry.getImage(dstLang.getCode()));
        // Shows the two codes in brackets beside the flag icons, e.g. codes aa and bb give
        // "(aa-bb)".
        langValue.setText(new StringBuffer()
                .append('(')
                .append(srcLang.getCode())
                .append('-')
                .append(dstLang.getCode())
                .append(')')
                .toString());

        // Each call gives the list a new model over the words array and a new renderer.
        wordList.setModel(new DefaultListModel(dict.getWords()));
        wordList.setListCellRenderer(new WordListCellRenderer());

        wordList.addActionListener(this);
    }

    private void createComponents() {

        Container infoContainer = new Container(new BoxLayout(BoxLayout.Y_AXIS));

        infoContainer.addComponent(dictionaryName);

        // Seven rows of label and value, filled row by row in the order added: language,
        // categories, word count, author, rating, complexity, progress.
        Container container = new Container(new TableLayout(7, 2));

        container.addComponent(langLabel);

        // The language value cell is itself a row: source flag, arrow, target flag, then the code
        // text.
        Container langContainer = new Container(new BoxLayout(BoxLayout.X_AXIS));

        langContainer.addComponent(langSrcLabel);

        langContainer.addComponent(new TransparentLabel("→"));

        langContainer.addComponent(langDstLabel);

        langContainer.addComponent(langValue);

        UIProfile.applyFont(langLabel.getStyle(), "preview.info.font");

        container.addComponent(langContainer);

        container.addComponent(categoriesLabel);
        container.addComponent(categoriesValue);

        container.addComponent(wordCountLabel);
        container.addComponent(wordCountValue);

        container.addComponent(authorLabel);
        container.addComponent(authorValue);

        container.addComponent(ratingLabel);
        container.addComponent(ratingValue);

        UIProfile.applyFont(categoriesLabel.getStyle(), "preview.info.font");
        UIProfile.applyFont(categoriesValue.getStyle(), "preview.info.font");
        UIProfile.applyFont(wordCountLabel.getStyle(), "preview.info.font");
        UIProfile.applyFont(wordCountValue.getStyle(), "preview.info.font");
        UIProfile.applyFont(authorLabel.getStyle(), "preview.info.font");
        UIProfile.applyFont(authorValue.getStyle(), "preview.info.font");
        UIProfile.applyFont(ratingLabel.getStyle(), "preview.info.font");
        UIProfile.applyFont(ratingValue.getStyle(), "preview.info.font");

        container.addComponent(complexityLabel);
        UIProfile.applyFont(complexityLabel.getStyle(), "preview.info.font");
        Container complexityContainer = new Container(new BoxLayout(BoxLayout.X_AXIS));
        for (int i = 0; i < 5; i++) {
            complexityContainer.addComponent(complexityValue[i]);
        }
        container.addComponent(complexityContainer);

        // The progress value stays empty until the details tab is selected through a key or
        // pointer event.
        container.addComponent(progressLabel);
        container.addComponent(progressValue);
        UIProfile.applyFont(progressLabel.getStyle(), "preview.info.font");
        UIProfile.applyFont(progressValue.getStyle(), "preview.info.font");

        container.getStyle().setBorder(Border.createRoundBorder(15, 15, Constants.MAIN_LIST_ITEM_BORDER));
        container.getStyle().setBgColor(Constants.BACKGROUND_LIGHT);

        infoContainer.addComponent(container);

        // Scrolling is enabled here because the form has scrolling turned off.
        infoContainer.setScrollableY(true);

        tabs.addTab("preview.words", wordList);
        tabs.addTab("preview.info", infoContainer);

        // Must stay in the same order as the addTab calls, since the handlers index this array by
        // the selected tab.
        tabCmps[0] = wordList;
        tabCmps[1] = infoContainer;

        setFocused(wordList);

        addComponent(tabs);
    }

    public void createCommands() {

        // This form is passed in both arguments; as a DictionarySelectionProvider it answers
        // getSelectedDictionary with the stored dictionary.
        learnCommand = new LearnCommand(this, this);
        backCommand = new BackCommand(getPreviousScreenForm());

        addCommand(backCommand, 0);
        addCommand(Constants.NULL_COMMAND_0, 1);
        addCommand(learnCommand, 2);
    }

    public Image getImage() {
        throw new RuntimeException("Not supported yet.");
    }

    public String getName() {
        return "preview.title";
    }

    public String getShortName() {
        return "preview.title";
    }

    public Dictionary getSelectedDictionary() {
        return dictionary;
    }

    /**
     * Registered only on the word list, so activating a word runs the learn command with the same
     * event.
     */
    public void actionPerformed(ActionEvent ae) {
        learnCommand.actionPerformed(ae);
    }

    public void keyPressed(int keyCode) {
        int game = Display.getInstance().getGameAction(keyCode);

        // Left or right while focus is inside a tab first moves focus to the tab header, so the
        // default key handling below applies the key to the tabs.
        if ((game == Display.GAME_RIGHT || game == Display.GAME_LEFT) && !tabs.hasFocus()) {
            tabs.requestFocus();
        }

        super.keyPressed(keyCode);

        // After the default handling, focus goes to the selected tab's component, so later keys
        // reach the content of whichever tab is now shown.
        setFocused(tabCmps[tabs.getSelectedIndex()]);

        // Index 1 is the details tab. Its progress text is rebuilt as the learnt count, a space,
        // the localized "preview.of" text, a space and the total; e.g. 12 learnt of 40 words gives
        // "12 <of> 40". This reads dictionary, so setDictionary must have run.
        if (tabs.getSelectedIndex() == 1) {
            progressValue.setText(new StringBuffer()
                    .append(dictionary.getLearntWordsCount())
                    .append(" ")
                    .append(UIManager.getInstance().localize("preview.of", "[NULL]"))
                    .append(' ')
                    .append(dictionary.getWords().length)
                    .toString());
        }
    }

    /**
     * {@inheritDoc}
     */
    public void pointerPressed(int x, int y) {
        Component cmp = getComponentAt(x, y);
        // Only a focusable List whose direct parent is tabs is handled here: tabs gets focus, the
        // press goes straight to that list, and the device vibrates if tactile touch applies.
        if (cmp != null && cmp instanceof List && tabs.equals(cmp.getParent()) && cmp.isFocusable()) {
            setFocused(tabs);

            cmp.pointerPressed(x, y);
            tactileTouchVibe(cmp);

            // Checked after the press is forwarded, so a press that selects the details tab
            // already shows current progress.
            if (tabs.getSelectedIndex() == 1) {
                progressValue.setText(new StringBuffer()
                        .append(dictionary.getLearntWordsCount())
                        .append(" ")
                        .append(UIManager.getInstance().localize("preview.of", "[NULL]"))
                        .append(' ')
                        .append(dictionary.getWords().length)
                        .toString());
            }

        } else {
            super.pointerPressed(x, y);
        }
    }

    private void tactileTouchVibe(Component cmp) {
        // Vibrates for the look-and-feel duration only when that duration is positive and the
        // component has tactile touch enabled.
        int dur = UIManager.getInstance().getLookAndFeel().getTactileTouchDuration();

        if (dur > 0 && cmp.isTactileTouch()) {
            Display.getInstance().vibrate(dur);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void pointerReleased(int x, int y) {
        Component cmp = getComponentAt(x, y);
        // Same List test as for presses, without the focusable check. After forwarding, focus
        // moves to the selected tab's component.
        if (cmp != null && cmp instanceof List && tabs.equals(cmp.getParent())) {
            cmp.pointerReleased(x, y);
            setFocused(tabCmps[tabs.getSelectedIndex()]);
        } else {
            super.pointerReleased(x, y);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void pointerDragged(int x, int y) {
        Component cmp = getComponentAt(x, y);
        if (cmp != null && cmp instanceof List && tabs.equals(cmp.getParent())) {
            // drags over a tab's list are ignored
        } else {
            // Drags anywhere else keep the form's default handling.
            super.pointerDragged(x, y);
        }
    }
}
