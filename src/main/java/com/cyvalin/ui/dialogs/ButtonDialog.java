/*
 * Shows a borderless, transparent button with text and an image in a vertical dialog. The dialog
 * closes when the button is tapped, or about one second after showPacked is called, whichever
 * comes first. The timer's dismissal is posted to the LWUIT event thread through callSerially, and
 * the inherited showPacked does the actual display.
 */
package com.cyvalin.ui.dialogs;

import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;
import com.cyvalin.ui.common.UIProfile;

public class ButtonDialog extends Dialog {

    public ButtonDialog(String text, Image image) {
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        Button button = new Button(text, image) {
            protected boolean isSelectableInteraction() {
                return false;
            }
        };
        button.getStyle().setBorder(null);
        button.getStyle().setBgTransparency(0);
        // The selected and pressed states reuse the normal Style object, so the button looks the
        // same in every state.
        button.setSelectedStyle(button.getStyle());
        button.setPressedStyle(button.getStyle());
        UIProfile.applyFont(button.getStyle(), "dialog.font");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                dispose();
            }
        });
        addComponent(button);
    }

    public Command showPacked(String position, boolean modal) {
        // The timer starts before super.showPacked runs, so the one-second delay counts from this
        // call, not from when the dialog appears.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                    Display.getInstance().callSerially(new Runnable() {
                        public void run() {
                            dispose();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
        return super.showPacked(position, modal);
    }

}
