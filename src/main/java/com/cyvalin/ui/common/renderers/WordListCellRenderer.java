/*
 * Renders each Word as a stacked row. The word comes first, then its translation aligned right,
 * then a line with a transcription label and a progress bar, then a separator image. The renderer
 * is itself the row container and is refilled on every call. The progress bar shows the word's
 * exercise entries as a share of all exercises.
 */
package com.cyvalin.ui.common.renderers;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.list.ListCellRenderer;
import com.cyvalin.model.Word;
import com.cyvalin.model.exercise.ExerciseFactory;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.ProgressBar;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.util.ImageRegistry;

public class WordListCellRenderer extends Container implements ListCellRenderer {

    private Label focus;
    private TransparentLabel sourceWord;
    private TransparentLabel translation;
    private TransparentLabel transcription;
    private ProgressBar status;

    public WordListCellRenderer() {
        focus = new Label();
        focus.getStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        sourceWord = new TransparentLabel("");
        translation = new TransparentLabel("");
        transcription = new TransparentLabel("");
        status = new ProgressBar();

        // The renderer's own vertical layout stacks the top block, the bottom line and the
        // separator in that order.
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        // top, bottom, left, right
        sourceWord.getStyle().setPadding(1, 0, 2, 2);
        translation.getStyle().setPadding(0, 0, 2, 5);
        transcription.getStyle().setPadding(0, 0, 2, 2);

        UIProfile.applyFont(sourceWord.getStyle(), "preview.word.font");
        UIProfile.applyFont(translation.getStyle(), "preview.translation.font");
        UIProfile.applyFont(transcription.getStyle(), "preview.transcription.font");

        Container topContainer = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        topContainer.addComponent(sourceWord);
        topContainer.addComponent(translation);

        translation.setAlignment(Label.RIGHT);

        addComponent(topContainer);

        Container bottom = new Container(new BorderLayout());
        bottom.addComponent(BorderLayout.CENTER, transcription);
        bottom.addComponent(BorderLayout.EAST, status);
        addComponent(bottom);
        addComponent(new TransparentLabel(ImageRegistry.getImage("word-list.separator")));
    }

    public Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected) {
        Word word = (Word) value;
        sourceWord.setText(word.getWord());
        translation.setText(word.getTranslation());
        // Transcription is cleared on every call, so no row shows one, though the label keeps its
        // place in the layout.
        transcription.setText("");
        // Multiplies before dividing so the integer percentage does not truncate to 0. For
        // example, 2 entries out of a count of 5 gives 2 * 100 / 5 = 40.
        status.setCurrentValue(word.getExercises().size() * 100 / ExerciseFactory.EXERCISE_COUNT);
        return this;
    }

    public Component getListFocusComponent(List list) {
        return focus;
    }
}
