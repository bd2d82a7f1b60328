/*
 * Holds style values for three screen sizes and hands them to LWUIT styles. The single instance
 * fills three tables when the class is first used. Each table maps the string key constants to
 * either a Font from FontRegistry or a Rectangle whose four numbers are spacing widths. The
 * constructor then reads the display size once to pick which table every later lookup uses.
 * Callers normally go through applyFont, applyMargin or applyPadding, which look up a key in the
 * chosen table and copy the value into a Style.
 */
package com.cyvalin.ui.common;

import com.sun.lwuit.Display;
import com.sun.lwuit.Font;
import com.sun.lwuit.geom.Rectangle;
import com.sun.lwuit.plaf.Style;
import com.cyvalin.ui.util.FontRegistry;

import java.util.Hashtable;

public class UIProfile {
	
	/**
	 * Keys used only as Hashtable keys here, so only their equality matters: two constants with
	 * the same string would overwrite each other's entry in every table.
	 */
	public static final String main_menu_font = "main.menu.font";
	public static final String main_menu_margin = "main.menu.margin";
	public static final String main_menu_padding = "main.menu.padding";
	public static final String main_adv_font = "main.adv.font";
	public static final String main_adv_margin = "main.adv.margin";
	public static final String download_label_font = "download.label.font";
	public static final String download_label_margin = "download.label.margin";
	public static final String download_combo_font = "download.combo.font";
	public static final String download_radio_font = "download.radio.font";
	public static final String dictionaries_filter_font = "dictionaries.filter.font";
	public static final String dictionaries_dicname_font = "dictionaries.dicname.font";
	public static final String dictionaries_status_font = "dictionaries.status.font";
	public static final String preview_word_font = "preview.word.font";
	public static final String preview_translation_font = "preview.translation.font";
	public static final String preview_transcription_font = "preview.transcription.font";
	public static final String preview_info_font = "preview.info.font";
	public static final String preview_dicname_font = "preview.dicname.font";
	public static final String preview_tab_font = "preview.tab.font";
	public static final String preview_tab_padding = "preview.tab.padding";
	public static final String settings_label_font = "settings.label.font";
	public static final String settings_control_font = "settings.control.font";
	public static final String exercises_name_font = "exercises.name.font";
	public static final String exercises_name_padding = "exercises.name.padding";
	public static final String exercise_description_font = "exercise.description.font";
	public static final String exercise_description_padding = "exercise.description.padding";
	public static final String exercise_progress_font = "exercise.progress.font";
	public static final String exercise_statement_font = "exercise.statement.font";
	public static final String exercise_statement_padding = "exercise.statement.padding";
	public static final String flash_cards_show_translation_font = "flash.cards.show.translation.font";
	public static final String flash_cards_show_translation_padding = "flash.cards.show.translation.padding";
	public static final String selection_variants_font = "selection.variants.font";
	public static final String selection_variants_padding = "selection.variants.padding";
	public static final String translation_font = "translation.font";
	public static final String translation_padding = "translation.padding";
	public static final String hint_font = "hint.font";
	public static final String hint_padding = "hint.padding";
	public static final String dialog_font = "dialog.font";
	public static final String dialog_padding = "dialog.padding";
	public static final String dialog_title_font = "dialog.title.font";
	public static final String form_title_font = "form.title.font";
	public static final String form_title_padding = "form.title.padding";
	public static final String form_menu_font = "form.menu.font";
	public static final String form_menu_padding = "form.menu.padding";

	/**
	 * Small-screen table. It is created at its declaration while the other two are created in the
	 * constructor; both work, since field initializers run before the constructor body.
	 */
	private Hashtable profile176x220 = new Hashtable();
	private Hashtable profile240x320;
	private Hashtable profile360x640;
	
	/**
	 * Created eagerly during class initialization, so the display size is sampled at the first
	 * reference to UIProfile, and LWUIT's Display must be set up before then.
	 */
	private static final UIProfile instance = new UIProfile();
	/**
	 * Points at one of the three tables and is assigned only in the constructor, so a later change
	 * of screen size or orientation does not switch profiles.
	 */
	private Hashtable currentProfile;

	public static UIProfile getInstance() {
		return instance;
	}

	private UIProfile() {
		// setup profile 176 x 220
		profile176x220.put(main_menu_font, FontRegistry.BOLD_MEDIUM);
		// Rectangle serves only as a holder of four ints. applyMargin and applyPadding pass x, y,
		// width and height to LWUIT as top, bottom, left and right, so this entry is top 2, bottom
		// 0, left 2, right 2.
		profile176x220.put(main_menu_margin, new Rectangle(2, 0, 2, 2));
		profile176x220.put(main_menu_padding, new Rectangle(3, 3, 3, 3));
		profile176x220.put(main_adv_font, FontRegistry.BOLD_MEDIUM);
		profile176x220.put(main_adv_margin, new Rectangle(5, 5, 5, 5));
		
		profile176x220.put(download_label_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(download_label_margin, new Rectangle(0, 0, 5, 0));
		profile176x220.put(download_combo_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(download_radio_font, FontRegistry.PLAIN_SMALL);
		
		profile176x220.put(form_menu_font, FontRegistry.BOLD_SMALL);
		profile176x220.put(form_title_font, FontRegistry.BOLD_SMALL);
		// (3, 3, 0, 0) gives 3 pixels above and below the form title and none at the sides.
		profile176x220.put(form_title_padding, new Rectangle(3, 3, 0, 0));
		profile176x220.put(form_menu_padding, new Rectangle(1, 1, 0, 0));
		
		profile176x220.put(dictionaries_filter_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(dictionaries_dicname_font, FontRegistry.BOLD_SMALL);
		profile176x220.put(dictionaries_status_font, FontRegistry.PLAIN_SMALL);
		
		profile176x220.put(preview_word_font, FontRegistry.BOLD_SMALL);
		profile176x220.put(preview_translation_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(preview_transcription_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(preview_info_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(preview_dicname_font, FontRegistry.BOLD_SMALL);
		profile176x220.put(preview_tab_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(preview_tab_padding, new Rectangle(0, 0, 0, 0));
		
		profile176x220.put(settings_label_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(settings_control_font, FontRegistry.PLAIN_SMALL);
		
		profile176x220.put(exercises_name_font, FontRegistry.BOLD_SMALL);
		profile176x220.put(exercises_name_padding, new Rectangle(0, 0, 2, 2));
		profile176x220.put(exercise_description_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(exercise_description_padding, new Rectangle(0, 0, 0, 0));
		
		profile176x220.put(exercise_progress_font, FontRegistry.PLAIN_SMALL);
		
		profile176x220.put(exercise_statement_font, FontRegistry.BOLD_SMALL);
		profile176x220.put(exercise_statement_padding, new Rectangle(0, 0, 0, 0));
		
		profile176x220.put(flash_cards_show_translation_font, FontRegistry.BOLD_SMALL);
		profile176x220.put(flash_cards_show_translation_padding, new Rectangle(0, 0, 0, 0));
		
		profile176x220.put(selection_variants_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(selection_variants_padding, new Rectangle(0, 0, 0, 0));
		
		profile176x220.put(translation_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(translation_padding, new Rectangle(0, 0, 0, 0));

		profile176x220.put(hint_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(hint_padding, new Rectangle(0, 0, 0, 0));
		
		profile176x220.put(dialog_font, FontRegistry.PLAIN_SMALL);
		profile176x220.put(dialog_padding, new Rectangle(5, 5, 5, 5));
		profile176x220.put(dialog_title_font, FontRegistry.PLAIN_SMALL);
		
		// setup profile 240 x 320
		profile240x320 = new Hashtable();
		// Sets the same keys as the small table with larger fonts and spacing, so switching to
		// this profile leaves no key unset.
		profile240x320.put(main_menu_font, FontRegistry.BOLD_LARGE);
		profile240x320.put(main_menu_margin, new Rectangle(2, 0, 2, 2));
		profile240x320.put(main_menu_padding, new Rectangle(3, 3, 3, 3));
		profile240x320.put(main_adv_font, FontRegistry.BOLD_MEDIUM);
		profile240x320.put(main_adv_margin, new Rectangle(5, 5, 5, 5));
		
		profile240x320.put(download_label_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(download_label_margin, new Rectangle(10, 0, 5, 0));
		profile240x320.put(download_combo_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(download_radio_font, FontRegistry.PLAIN_MEDIUM);
		
		profile240x320.put(form_menu_font, FontRegistry.BOLD_LARGE);
		profile240x320.put(form_title_font, FontRegistry.BOLD_LARGE);
		profile240x320.put(form_title_padding, new Rectangle(5, 5, 0, 0));
		profile240x320.put(form_menu_padding, new Rectangle(5, 5, 0, 0));

		profile240x320.put(dictionaries_filter_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(dictionaries_dicname_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(dictionaries_status_font, FontRegistry.PLAIN_SMALL);
		
		profile240x320.put(preview_word_font, FontRegistry.BOLD_MEDIUM);
		profile240x320.put(preview_translation_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(preview_transcription_font, FontRegistry.PLAIN_SMALL);
		profile240x320.put(preview_info_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(preview_dicname_font, FontRegistry.BOLD_MEDIUM);
		profile240x320.put(preview_tab_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(preview_tab_padding, new Rectangle(5, 5, 5, 5));
		
		profile240x320.put(settings_label_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(settings_control_font, FontRegistry.PLAIN_MEDIUM);
		
		profile240x320.put(exercises_name_font, FontRegistry.BOLD_MEDIUM);
		profile240x320.put(exercises_name_padding, new Rectangle(4, 4, 2, 2));
		profile240x320.put(exercise_description_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(exercise_description_padding, new Rectangle(5, 5, 5, 5));
		
		profile240x320.put(exercise_progress_font, FontRegistry.PLAIN_SMALL);
		
		profile240x320.put(exercise_statement_font, FontRegistry.BOLD_MEDIUM);
		profile240x320.put(exercise_statement_padding, new Rectangle(15, 15, 5, 5));
		
		profile240x320.put(flash_cards_show_translation_font, FontRegistry.BOLD_MEDIUM);
		profile240x320.put(flash_cards_show_translation_padding, new Rectangle(15, 15, 5, 5));
		
		profile240x320.put(selection_variants_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(selection_variants_padding, new Rectangle(2, 2, 5, 5));
		
		profile240x320.put(translation_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(translation_padding, new Rectangle(2, 2, 5, 5));
		
		profile240x320.put(hint_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(hint_padding, new Rectangle(15, 15, 5, 5));
		
		profile240x320.put(dialog_font, FontRegistry.PLAIN_MEDIUM);
		profile240x320.put(dialog_padding, new Rectangle(5, 5, 5, 5));
		profile240x320.put(dialog_title_font, FontRegistry.PLAIN_MEDIUM);
		
		// setup profile 360 x 640
		profile360x640 = new Hashtable();
		// Again the same key set, with the largest fonts and wider side spacing on lists and
		// forms.
		profile360x640.put(main_menu_font, FontRegistry.BOLD_LARGE);
		profile360x640.put(main_menu_margin, new Rectangle(2, 0, 2, 2));
		profile360x640.put(main_menu_padding, new Rectangle(10, 10, 3, 3));
		profile360x640.put(main_adv_font, FontRegistry.BOLD_MEDIUM);
		profile360x640.put(main_adv_margin, new Rectangle(5, 5, 5, 5));
		
		profile360x640.put(download_label_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(download_label_margin, new Rectangle(10, 0, 5, 0));
		profile360x640.put(download_combo_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(download_radio_font, FontRegistry.PLAIN_LARGE);
		
		profile360x640.put(form_menu_font, FontRegistry.BOLD_LARGE);
		profile360x640.put(form_title_font, FontRegistry.BOLD_LARGE);
		profile360x640.put(form_title_padding, new Rectangle(20, 20, 0, 0));
		profile360x640.put(form_menu_padding, new Rectangle(20, 20, 0, 0));
		
		profile360x640.put(dictionaries_filter_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(dictionaries_dicname_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(dictionaries_status_font, FontRegistry.PLAIN_MEDIUM);
		
		profile360x640.put(preview_word_font, FontRegistry.BOLD_MEDIUM);
		profile360x640.put(preview_translation_font, FontRegistry.PLAIN_MEDIUM);
		profile360x640.put(preview_transcription_font, FontRegistry.PLAIN_SMALL);
		profile360x640.put(preview_info_font, FontRegistry.PLAIN_MEDIUM);
		profile360x640.put(preview_dicname_font, FontRegistry.BOLD_MEDIUM);
		profile360x640.put(preview_tab_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(preview_tab_padding, new Rectangle(5, 5, 5, 5));
		
		profile360x640.put(settings_label_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(settings_control_font, FontRegistry.PLAIN_LARGE);
		
		profile360x640.put(exercises_name_font, FontRegistry.BOLD_LARGE);
		profile360x640.put(exercises_name_padding, new Rectangle(10, 10, 2, 2));
		profile360x640.put(exercise_description_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(exercise_description_padding, new Rectangle(5, 5, 5, 5));
		
		profile360x640.put(exercise_progress_font, FontRegistry.PLAIN_SMALL);
		
		profile360x640.put(exercise_statement_font, FontRegistry.BOLD_LARGE);
		profile360x640.put(exercise_statement_padding, new Rectangle(15, 15, 5, 5));
		
		profile360x640.put(flash_cards_show_translation_font, FontRegistry.BOLD_LARGE);
		profile360x640.put(flash_cards_show_translation_padding, new Rectangle(15, 15, 5, 5));
		
		profile360x640.put(selection_variants_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(selection_variants_padding, new Rectangle(10, 10, 5, 5));
		
		profile360x640.put(translation_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(translation_padding, new Rectangle(10, 10, 5, 5));
		
		profile360x640.put(hint_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(hint_padding, new Rectangle(15, 15, 5, 5));
		
		profile360x640.put(dialog_font, FontRegistry.PLAIN_LARGE);
		profile360x640.put(dialog_padding, new Rectangle(5, 5, 5, 5));
		profile360x640.put(dialog_title_font, FontRegistry.PLAIN_LARGE);

		// Both values come from the Display as it is when the constructor runs.
		int width = Display.getInstance().getDisplayWidth();
		int height = Display.getInstance().getDisplayHeight();

		// The tests run in order, so the first match wins. Anything narrower than 176 or shorter
		// than 300 gets the small table, for example landscape 320 x 240, since 240 < 300. An
		// exact 176 x 220 screen also meets the height test.
		if ((width == 176 && height == 220) || (width < 176 || height < 300)) {
			currentProfile = profile176x220;
		}
		else if (width == 240 && height == 320) {
			currentProfile = profile240x320;
		}
		else if ((width == 360 && height == 640) || (width > 360 || height > 400)) {
			currentProfile = profile360x640;
		}
		else {
			currentProfile = profile240x320;
		}
	}
	
	/**
	 * Returns the value stored under key in the chosen table, or null when that key was never put;
	 * callers cast it to Font or Rectangle depending on the key.
	 */
	public Object getProperty(Object key) {
		return currentProfile.get(key);
	}
	
	/**
	 * Expects a key whose value is a Font. A Rectangle key throws ClassCastException, and an
	 * unknown key passes null to setFont.
	 */
	public static void applyFont(Style style, Object key) {
		style.setFont((Font)getInstance().getProperty(key));
	}
	
	/**
	 * Expects a Rectangle key; with an unknown key getProperty returns null and m.getX() throws
	 * NullPointerException. Example: main_menu_margin on the small profile sets margins top 2,
	 * bottom 0, left 2, right 2.
	 */
	public static void applyMargin(Style style, Object key) {
		Rectangle m = (Rectangle)getInstance().getProperty(key);
		style.setMargin(m.getX(), m.getY(), m.getSize().getWidth(), m.getSize().getHeight());
	}

	/**
	 * Same unpacking as applyMargin, but into padding; e.g. exercise_statement_padding on the 240
	 * x 320 profile gives top 15, bottom 15, left 5, right 5.
	 */
	public static void applyPadding(Style style, Object key) {
		Rectangle m = (Rectangle)getInstance().getProperty(key);
		style.setPadding(m.getX(), m.getY(), m.getSize().getWidth(), m.getSize().getHeight());
	}
}
