/*
 * Read-only message screen: a constructed form stores a title, the text and the form it was opened
 * from. The components and the back command are added only when show() runs.
 */
package com.cyvalin.ui.common;

import com.sun.lwuit.Form;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.layouts.BorderLayout;
import com.cyvalin.ui.common.commands.BackCommand;

/**
 * A simple form with just one textarea and the back command.
 */
public class SimpleBackForm extends Form {
    
    // Data
    private final String text;
    private final Form prevForm;
    
    public SimpleBackForm(String title, String text, Form prevForm) {
        setTitle(title);
        
        this.text = text;
        this.prevForm = prevForm;
    }
    
    public void show() {
        setScrollable(false);
        setLayout(new BorderLayout());
        
        // The text area starts at 5 rows by 10 columns and is made non-editable, so it only
        // displays the text.
        TextArea textArea = new TextArea(text, 5, 10);
        textArea.setEditable(false);
        addComponent(BorderLayout.CENTER, textArea);
        
        // The back command is given the form this screen was opened from.
        addCommand(new BackCommand(prevForm));
        
        super.show();
    }
}
