/*
 * Starts the app and ties it to tracking. startApp sends a start event through VservAgent and
 * hands off to VSERV_BCI_CLASS_000. VSERV_BCI_orgApp_Start_000 does the setup: it stores the
 * static midlet, sets up Device and ScreenManager, and reads the application properties. It then
 * loads a language resource bundle by reflection and opens the SplashScreen. exitApp sends the end
 * event through destroyApp and then reports the MIDlet as destroyed.
 */
package com.drareto.ui;

import com.drareto.lang.Resource;

import javax.microedition.midlet.MIDlet;

import unnamed.Device;
import unnamed.ScreenManager;
import unnamed.Settings;
import unnamed.SplashScreen;

public class CSMIDlet extends MIDlet {

    /**
     * Set by VSERV_BCI_orgApp_Start_000; exitApp depends on that method having run first.
     */
    public static CSMIDlet midlet;
    public static String MID_VERSION;
    public static String MID_NAME;
    public static String LANG = "EN";
    public static int SPLASH_FRAMES_COUNT;
    public static Resource resourceBundle;

    public void VSERV_BCI_orgApp_Start_001() {

    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // Sends the end event. VservAgent's static isEndShown flag turns any further calls into
        // no-ops.
        new VservAgent(this).showAtEnd();
    }

    public static void exitApp() {
        // destroyApp runs first so the end event is queued before the MIDlet reports itself
        // destroyed.
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

    public void VSERV_BCI_orgApp_Start_000() {
        new VservAgent(this).showAtStart();
        midlet = this;

        new Device(LANG);
        ScreenManager.init(this);
        MID_VERSION = "Version " + getAppProperty("MIDlet-Version");
        MID_NAME = getAppProperty("MIDlet-Name");
        try {
            // If no_of_frames is missing or not a number, the exception is swallowed and the count
            // keeps its default of 0.
            SPLASH_FRAMES_COUNT = Integer.parseInt(getAppProperty("no_of_frames"));
        } catch (Exception e1) {
        }

        try {
            // the resource bundle class is chosen by language suffix
            Class classObj = Class.forName("com.drareto.lang.Resource" + LANG);
            // With LANG "EN" this loads com.drareto.lang.ResourceEN. The class needs a public
            // no-argument constructor and must extend Resource, or resourceBundle stays null.
            resourceBundle = (Resource) classObj.newInstance();

            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This has to come after the bundle load, because appName is read from the bundle.
        Settings.appName = (String) resourceBundle.get("appName");
        // The SplashScreen constructor calls show on itself.
        new SplashScreen();
    }

    protected void startApp() {
        new VservAgent(this).showAtStart();
        new VSERV_BCI_CLASS_000(this).showAtStart();
    }
}
