/*
 * Base for the app's screens: it keeps the previous form for back navigation, applies the
 * UIProfile title and menu-bar fonts and padding, and sets its own title from getName().
 */
package com.cyvalin.ui.screen;

import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.cyvalin.ui.common.UIProfile;

public abstract class ScreenForm extends Form {

    private Form prevForm;

    public ScreenForm() {
        this(null);
    }

    public ScreenForm(Form prevForm) {
        this.prevForm = prevForm;

        UIProfile.applyFont(getTitleStyle(), "form.title.font");
        UIProfile.applyPadding(getTitleStyle(), "form.title.padding");
        UIProfile.applyFont(getMenuBar().getStyle(), "form.menu.font");
        UIProfile.applyPadding(getMenuBar().getStyle(), "form.menu.padding");

        // Runs during construction, before subclass fields are set, so getName must not depend on
        // them; the overrides here all return constants.
        setTitle(getName());
    }

    public Form getPreviousScreenForm() {
        return prevForm;
    }

    public void setPreviousScreenForm(Form prevForm) {
        this.prevForm = prevForm;
    }

    public abstract void createCommands();

    public abstract Image getImage();

    public abstract String getName();

    public abstract String getShortName();
}
