/*
 * Renders each ExerciseForm as a rounded row showing the exercise name and icon. At the east is a
 * status icon based on how many of the dictionary's words are marked true for that exercise. The
 * shared row container is recoloured on every call, using the selected colour or the light
 * background.
 */
package com.cyvalin.ui.common.renderers;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.plaf.Border;
import com.cyvalin.model.Word;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;
import com.cyvalin.ui.screen.exercise.ExerciseForm;
import com.cyvalin.ui.util.ImageRegistry;

public class ExerciseListCellRenderer implements ListCellRenderer {

    private Container container = new Container(new BorderLayout());
    private TransparentLabel exerciseName;
    private TransparentLabel exerciseStatus;
    private Label focus;

    public ExerciseListCellRenderer() {
        container.getStyle().setBorder(
                Border.createRoundBorder(10, 10, Constants.MAIN_LIST_ITEM_BORDER, true));
        // Full opacity makes the background colour set on each row paint over the list.
        container.getStyle().setBgTransparency(0xff);
        exerciseName = new TransparentLabel("");
        UIProfile.applyFont(exerciseName.getStyle(), "exercises.name.font");
        UIProfile.applyPadding(exerciseName.getStyle(), "exercises.name.padding");
        exerciseStatus = new TransparentLabel("");
        focus = new Label("");
        focus.getStyle().setBgColor(Constants.SELECTED_LIST_ITEM_BGCOLOR);
        focus.getStyle().setBorder(
                Border.createRoundBorder(10, 10, Constants.MAIN_LIST_ITEM_BORDER, true));
        focus.getStyle().setMargin(0, 0, 0, 0);
        container.addComponent(BorderLayout.CENTER, exerciseName);
        container.addComponent(BorderLayout.EAST, exerciseStatus);
    }

    public Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected) {
        ExerciseForm form = (ExerciseForm) value;
        exerciseName.setText(form.getName());
        exerciseName.setIcon(form.getImage());
        container.getStyle().setBgColor(isSelected ? Constants.SELECTED_LIST_ITEM_BGCOLOR : Constants.BACKGROUND_LIGHT);

        String exId = form.getExercise().getId();
        Word[] words = form.getExercise().getDictionary().getWords();
        int c = 0;
        for (int j = 0; j < words.length; j++) {
            // Each word's exercise table must hold a Boolean under this exercise id. A missing
            // entry gives null, and the cast and unboxing then fail.
            if (((Boolean) words[j].getExercisesHashTable().get(exId)).booleanValue()) {
                c++;
            }
        }

        // Picks the icon from the count. With 10 words, 0 gives start, 4 gives in progress and 10
        // gives done. An empty word list leaves c at 0, which shows start.
        String statusImageName = null;
        if (c == 0) {
            statusImageName = "start";
        } else if (c < words.length) {
            statusImageName = "in progress";
        } else {
            statusImageName = "done";
        }
        exerciseStatus.setIcon(ImageRegistry.getImage(statusImageName));

        return container;
    }

    public Component getListFocusComponent(List list) {
        return focus;
    }
}
