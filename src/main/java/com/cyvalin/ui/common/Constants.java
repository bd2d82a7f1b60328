/*
 * Shared constants for the LWUIT screens: two nameless placeholder commands, the theme resource
 * path, name/ID pairs for the app's commands, and RGB colours used by components such as
 * ProgressBar.
 */
package com.cyvalin.ui.common;

import com.sun.lwuit.Command;

public class Constants {

    /**
     * Placeholder commands with no label, one with ID 0 and one with ID 1.
     */
    public static final Command NULL_COMMAND_0 = new Command(null, 0);
    public static final Command NULL_COMMAND_1 = new Command(null, 1);

    // Theme
    public static final String DEFAULT_THEME_PATH = "/themes/LWUITtheme.res";

    // Commands
    public static final String COMMAND_EXIT_NAME = "command.exit";
    public static final int COMMAND_EXIT_ID = 0;
    public static final String COMMAND_BACK_NAME = "command.back";
    public static final int COMMAND_BACK_ID = 1;    
    public static final String COMMAND_ABOUT_NAME = "command.about";
    public static final int COMMAND_ABOUT_ID = 2;
    public static final String COMMAND_OK_NAME = "command.ok";
    public static final int COMMAND_OK_ID = 3;
    public static final String COMMAND_LEARN_NAME = "command.learn";
    public static final int COMMAND_LEARN_ID = 4;
    public static final String COMMAND_START_NAME = "command.start";
    public static final int COMMAND_START_ID = 6;
    public static final String COMMAND_SELECT_NAME = "command.select";
    public static final int COMMAND_SELECT_ID = 7;
    public static final String COMMAND_YES_NAME = "command.yes";
    public static final int COMMAND_YES_ID = 8;
    public static final String COMMAND_NO_NAME = "command.no";
    public static final int COMMAND_NO_ID = 9;
    public static final String COMMAND_DELETE_NAME = "command.delete";
    public static final int COMMAND_DELETE_ID = 10;
    public static final String COMMAND_SAVE_NAME = "command.save";
    public static final int COMMAND_SAVE_ID = 11;
    public static final String COMMAND_DOWNLOAD_NAME = "command.download";
    public static final int COMMAND_DOWNLOAD_ID = 12;
    public static final String COMMAND_CHECK_NAME = "command.check";
    public static final int COMMAND_CHECK_ID = 13;
    
    // Colours
    public static final int GRADIENT_LIGHT = 0xADD8EF;
    public static final int GRADIENT_DARK = 0xADB6E4;
    public static final int GREEN = 0x9BC086;
    public static final int RED = 0xAC7A87;
    public static final int YELLOW = 0x00ffffe0;
    public static final int BACKGROUND_LIGHT = 0xE9F6FE;
    public static final int BUTTON_UNFOCUSED = 0x8AC2E5;
    public static final int BUTTON_BORDER = 0x5A8FB0;
    public static final int SELECTED_LIST_ITEM_BGCOLOR = 0xDEE8D2;
    public static final int MAIN_LIST_ITEM_BORDER = 0xBEDEF2;
    public static final int SELECTION_ITEM_CORRECT = 0xBCFFE2;
    public static final int SELECTION_ITEM_WRONG = 0xFFBCE2;
    public static final int EXERCISE_DESCRIPTION_BGCOLOR = 0xE9FEF6;
    public static final int EXERCISE_DESCRIPTION_BORDER = 0xBEF2DE;
    /**
     * These two are aliases, so changing BACKGROUND_LIGHT or MAIN_LIST_ITEM_BORDER also changes
     * the source-word box colours.
     */
    public static final int EXERCISE_SOURCE_WORD_BGCOLOR = BACKGROUND_LIGHT;
    public static final int EXERCISE_SOURCE_WORD_BORDER = MAIN_LIST_ITEM_BORDER;
    public static final int DICTIONARY_NAME_FG_COLOR = 0x3D8FAC;
}
