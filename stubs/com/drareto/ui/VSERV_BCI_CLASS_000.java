package com.drareto.ui;

/**
 * Stand-in for the ad SDK's start-up ad. It shows no ad: it hands on to the app's own start,
 * once for each MIDlet, so that a resume after a pause does not start the app again.
 */
public class VSERV_BCI_CLASS_000 {

    private static CSMIDlet started;
    private final CSMIDlet midlet;

    public VSERV_BCI_CLASS_000(CSMIDlet midlet) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        if (started != midlet) {
            started = midlet;
            midlet.VSERV_BCI_orgApp_Start_000();
        }
    }
}
