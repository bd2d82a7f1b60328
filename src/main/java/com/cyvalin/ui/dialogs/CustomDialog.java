/*
 * Displays a centered, modal message dialog with a gradient title bar and a read-only text body
 * that sizes itself to its content. One lazily created instance is reused: each static show call
 * rewrites the title and text, replaces the commands, lays out the container again and shows it
 * packed. The two-argument form installs a single OK command that disposes the shared instance.
 * The three-argument form installs the caller's commands and returns the one that closed the
 * dialog.
 */
package com.cyvalin.ui.dialogs;

import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;

public class CustomDialog extends Dialog {

    /**
     * The shared instance is created on the first getInstance call and kept for the rest of the
     * run.
     */
    private static CustomDialog instance;
    private TransparentLabel titleLabel = new TransparentLabel("");
    private TextArea textLabel;

    private CustomDialog() {
        UIProfile.applyFont(titleLabel.getStyle(), "dialog.title.font");
        titleLabel.setAlignment(CENTER);
        titleLabel.getStyle().setFgColor(0xffffff);
        titleLabel.getStyle().setBackgroundGradientEndColor(0x6db6e4);
        titleLabel.getStyle().setBackgroundGradientStartColor(Constants.GRADIENT_LIGHT);
        titleLabel.getStyle().setBackgroundType((byte) 6);

        textLabel = new TextArea("");
        textLabel.setEditable(false);
        textLabel.setFocusable(false);
        textLabel.getStyle().setBorder(null);
        textLabel.getStyle().setBgTransparency(0);
        // The text area grows in rows with its text, so showPacked sizes the dialog to fit the
        // message.
        textLabel.setGrowByContent(true);
        UIProfile.applyFont(textLabel.getStyle(), "dialog.font");

        setDialogType(4);
        createComponents();
    }

    private static CustomDialog getInstance() {
        if (instance == null) {
            instance = new CustomDialog();
        }
        return instance;
    }

    private void createComponents() {
        setLayout(new BorderLayout());
        Container container = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        container.addComponent(titleLabel);
        container.addComponent(textLabel);
        addComponent(BorderLayout.CENTER, container);
    }

    private void createCommands() {
        // Removing the old commands first stops repeated show calls from stacking OK commands on
        // the reused instance.
        removeAllCommands();
        addCommand(new Command("command.ok", Constants.COMMAND_OK_ID) {
            public void actionPerformed(ActionEvent evt) {
                getInstance().dispose();
            }
        });
    }

    public static void show(String title, String text) {
        CustomDialog d = getInstance();
        d.titleLabel.setText(title);
        d.textLabel.setText(text);
        d.createCommands();
        d.layoutContainer();
        d.showPacked(BorderLayout.CENTER, true);
    }

    public static Command show(String title, String text, Command[] cmds) {
        CustomDialog d = getInstance();
        d.titleLabel.setText(title);
        d.textLabel.setText(text);
        // This clears commands left over from an earlier show, so an empty array leaves the dialog
        // with no commands at all.
        d.removeAllCommands();
        for (int i = 0; i < cmds.length; i++) {
            d.addCommand(cmds[i]);
        }
        d.layoutContainer();
        return d.showPacked(BorderLayout.CENTER, true);
    }

}
