/*
 * Customizes LWUIT's default look and feel. Every tab header is drawn with one shared label styled
 * from UIProfile, and images from ImageRegistry are installed for radio buttons, combo boxes and
 * check boxes.
 */
package com.cyvalin.ui.common;

import com.sun.lwuit.Component;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.TabbedPane;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.DefaultLookAndFeel;
import com.sun.lwuit.plaf.Style;
import com.cyvalin.ui.util.ImageRegistry;

public class WSLookAndFeel extends DefaultLookAndFeel {

	/**
	 * tabTitle is already non-null here because field initializers run right after super()
	 * returns. Building this object also touches UIProfile, which fixes the screen profile if it
	 * was not yet created.
	 */
	public WSLookAndFeel() {
		super();
		tabTitle.getStyle().setFgColor(0xFFFFFF);
		UIProfile.applyFont(tabTitle.getStyle(), UIProfile.preview_tab_font);
		UIProfile.applyPadding(tabTitle.getStyle(), UIProfile.preview_tab_padding);
		tabTitle.getStyle().setBorder(Border.createLineBorder(1, Constants.BUTTON_BORDER));
		tabTitle.setAlignment(Label.CENTER);
		
		setRadioButtonImages(
				ImageRegistry.getImage("radio.selected"), 
				ImageRegistry.getImage("radio.unselected"));
		setComboBoxImage(ImageRegistry.getImage("dropdown"));
		setCheckBoxImages(
				ImageRegistry.getImage("checkbox.checked"), 
				ImageRegistry.getImage("checkbox.unchecked"));
	}
	
	private Label tabTitle = new Label();

	/**
	 * Returns the same Label for every tab, only recoloring it (the border color when selected)
	 * and replacing its text, so each returned cell must be drawn before the next call changes it.
	 */
	public Component getTabbedPaneCell(TabbedPane tp, String text, Image icon, boolean isSelected, boolean cellHasFocus, Style cellStyle, Style cellSelectedStyle, Style tabbedPaneStyle, int cellOffsetX, int cellOffsetY, Dimension cellsPreferredSize, Dimension contentPaneSize) {
		tabTitle.getStyle().setBgColor(isSelected ? Constants.BUTTON_BORDER : Constants.BUTTON_UNFOCUSED);
		tabTitle.setText(text);
		return tabTitle;
	}
}
