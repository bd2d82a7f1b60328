/*
 * Builds a dialog holding one padded label with the "dialog.loading" text and the "Loading"
 * animation from the application's resources as its icon. It neither shows nor closes itself:
 * callers display it and dispose it when their work ends.
 */
package com.cyvalin.ui.dialogs;

import com.sun.lwuit.Dialog;
import com.sun.lwuit.layouts.BoxLayout;
import com.cyvalin.CyvaLin;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.common.UIProfile;

public class LoadingProgressDialog extends Dialog {

    private TransparentLabel loadingLabel;

    public LoadingProgressDialog() {
        super();
        loadingLabel = new TransparentLabel("dialog.loading");
        loadingLabel.setIcon(CyvaLin.getInstance().getResources().getAnimation("Loading"));
        loadingLabel.setVerticalAlignment(CENTER);
        loadingLabel.setGap(5);
        loadingLabel.getStyle().setPadding(10, 10, 10, 10);
        UIProfile.applyFont(loadingLabel.getStyle(), "dialog.font");
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        addComponent(loadingLabel);
    }

}
