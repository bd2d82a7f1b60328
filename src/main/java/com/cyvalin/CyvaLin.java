/*
 * Entry point of the application. On start it sets up the LWUIT display with a virtual keyboard,
 * installs the look and feel, and stores the bundled default dictionaries on the first run. It
 * then shows a splash form and schedules a one-shot task 500 ms later. That task loads the theme,
 * builds the dictionary cache and shows the main form on the LWUIT event thread. The static
 * instance and the lazily loaded resources let other code reach the running MIDlet and its theme.
 */
package com.cyvalin;

import com.sun.lwuit.Display;
import com.sun.lwuit.impl.midp.VKBImplementationFactory;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.util.Resources;
import com.cyvalin.model.Dictionary;
import com.cyvalin.model.DictionaryCache;
import com.cyvalin.persistence.Configuration;
import com.cyvalin.persistence.DefaultDictionaries;
import com.cyvalin.persistence.PersistenceManager;
import com.cyvalin.ui.common.Constants;
import com.cyvalin.ui.common.WSLookAndFeel;
import com.cyvalin.ui.screen.MainScreenForm;
import com.cyvalin.ui.screen.SplashScreenForm;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.midlet.MIDlet;

public class CyvaLin extends MIDlet {
    /**
     * Set by the constructor, so getInstance returns null until the platform has created the
     * MIDlet.
     */
    private static CyvaLin instance;

    private Resources resources;
    private Timer timer;

    public CyvaLin() {
        instance = this;
    }

    public void startApp() {
        VKBImplementationFactory.init();
        // Display must be initialised before configureMIDlet, which calls Display.getInstance to
        // enable the third soft button.
        Display.init(this);
        configureMIDlet();
        timer = new Timer();
        // Creating the task already shows the splash form; only the theme and main-form work waits
        // the 500 ms.
        timer.schedule(new SplashScreenTimerTask(this), 500);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public static CyvaLin getInstance() {
        return instance;
    }

    private void configureMIDlet() {
        UIManager.getInstance().setLookAndFeel(new WSLookAndFeel());
        Configuration configuration = Configuration.getInstance();
        // Defaults are written only while the first-time flag is set, so later starts do not store
        // a second copy.
        if (configuration.isFirstTime()) {
            configuration.setFirstTime(false);
            Dictionary[] defaultDictionaries = DefaultDictionaries.dictionaries;
            for (int i = 0; i < defaultDictionaries.length; i++) {
                PersistenceManager.saveDictionary(defaultDictionaries[i]);
            }
        }
        Display.getInstance().setThirdSoftButton(true);
    }

    /**
     * Synchronized so that concurrent callers open the theme file only once; later calls return
     * the cached Resources. An IOException becomes an unchecked RuntimeException, so callers need
     * no handler.
     */
    public synchronized Resources getResources() {
        if (resources == null) {
            try {
                resources = Resources.open(Constants.DEFAULT_THEME_PATH);
            } catch (IOException ex) {
                ex.printStackTrace();
                throw new RuntimeException("Unable to load theme " + ex.getMessage());
            }

        }

        return resources;
    }

    static class SplashScreenTimerTask extends TimerTask {
        private final CyvaLin midlet;

        public SplashScreenTimerTask(CyvaLin midlet) {
            this.midlet = midlet;
            SplashScreenForm splashForm = new SplashScreenForm();
            splashForm.show();
        }

        public void run() {
            Resources theme = midlet.getResources();
            // Takes the first theme name listed in the resource file.
            UIManager.getInstance().setThemeProps(theme.getTheme(theme.getThemeResourceNames()[0]));
            // Work that touches forms is handed to the LWUIT event thread rather than done on the
            // timer thread.
            Display.getInstance().callSerially(new Runnable() {

                public void run() {
                    // init the dictionary cache
                    DictionaryCache.getInstance();

                    MainScreenForm mainForm = new MainScreenForm();
                    mainForm.show();
                }
            });
            // Stops the timer thread once this one-shot task has queued its work.
            midlet.timer.cancel();
        }
    }
}
