package com.cyvalin.ui.util;

import com.sun.lwuit.Font;

/**
 * A global registry of all fonts employed in the application.
 */
public class FontRegistry {
	/**
	 * Plain small system font.
	 */
	public static final Font PLAIN_SMALL = Font.createSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	/**
	 * Plain medium system font.
	 */
	public static final Font PLAIN_MEDIUM = Font.createSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	
	/**
	 * Plain large system font.
	 */
	public static final Font PLAIN_LARGE = Font.createSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);	
	
	/**
	 * Bold small system font.
	 */
	public static final Font BOLD_SMALL = Font.createSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	
	/**
	 * Bold medium system font.
	 */
	public static final Font BOLD_MEDIUM = Font.createSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	
	/**
	 * Bold large system font.
	 */
	public static final Font BOLD_LARGE = Font.createSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
}
