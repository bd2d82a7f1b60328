/*
 * Builds a startup form that places its content at absolute positions on the full display. A
 * vertical container holding the logo and a right-aligned green caption is centered vertically. A
 * URL label is centered horizontally along the bottom edge.
 */
package com.cyvalin.ui.screen;

import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.TransparentLabel;
import com.cyvalin.ui.util.FontRegistry;
import com.cyvalin.ui.util.ImageRegistry;

/**
 * Displays the logo, a caption and the web page URL at startup.
 */
public class SplashScreenForm extends Form {

    public SplashScreenForm() {
        int w = Display.getInstance().getDisplayWidth();
        int h = Display.getInstance().getDisplayHeight();

        // A CoordinateLayout sized to the display lets the X and Y set on each child act as
        // absolute positions.
        setLayout(new CoordinateLayout(w, h));

        Container container = new Container(new BoxLayout(BoxLayout.Y_AXIS));

        // logo
        Label title = new Label(ImageRegistry.getImage("logo"));
        title.setAlignment(Label.CENTER);
        title.getStyle().setPadding(10, 10, 10, 10);

        Label adv = new TransparentLabel("splash.eyv");
        adv.setAlignment(Label.RIGHT);
        Style advStyle = adv.getStyle();
        advStyle.setFgColor(Constants.GREEN);
        advStyle.setFont(FontRegistry.PLAIN_LARGE);
        advStyle.setPadding(5, 5, 5, 5);

        container.addComponent(title);
        container.addComponent(adv);
        container.setX(0);
        // Centers the container vertically: with h = 320 and a preferred height of 120, y = (320 -
        // 120) / 2 = 100.
        container.setY((h - container.getPreferredH()) / 2);
        container.setPreferredW(w);

        // web page URL
        Label url = new Label("www.lexitrainer.example");
        url.setAlignment(Label.CENTER);
        url.getStyle().setFgColor(Constants.RED);
        url.getStyle().setFont(FontRegistry.PLAIN_MEDIUM);
        // Math.max keeps the label from starting left of the screen when it is wider than the
        // display. The Y value puts its bottom edge on the bottom of the display.
        url.setX(Math.max(0, (w - url.getPreferredW()) / 2));
        url.setY(h - url.getPreferredH());

        addComponent(container);
        addComponent(url);
    }
}
