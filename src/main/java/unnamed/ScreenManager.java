package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Keeps the current screen and puts the shared canvas on the phone's display. It also draws the
 * title and the soft keys.
 */
public final class ScreenManager {

    private static final ScreenManager instance = new ScreenManager();
    private static MIDlet midlet;
    private static BaseScreen current;

    public static void init(MIDlet m) {
        midlet = m;
    }

    public static void setCurrent(BaseScreen screen, Display d) {
        current = screen;
        BaseScreen.setFullScreen();
        screen.onShow();
        javax.microedition.lcdui.Display.getDisplay(midlet).setCurrent(d);
    }

    public static BaseScreen getCurrent() {
        return current;
    }

    public static ScreenManager getInstance() {
        return instance;
    }

    /**
     * Draws s in the bands' text color, centered on x with its top at y.
     */
    public void drawText(Graphics g, String s, int x, int y) {
        g.setColor(Layout.BACKGROUND);
        g.setFont(new Layout().getFont(true));
        g.drawString(s, x, y, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Draws the soft-key band at the bottom with the left and right labels; a null label leaves
     * its side empty.
     */
    public void drawSoftKeys(Graphics g, String left, String right, int focusedInd, int ind) {
        int h = Layout.getSoftKeyHeight();
        int w = BaseScreen.getScreenWidth();
        int y = BaseScreen.getScreenHeight() - h;
        g.setColor(Settings.accentColor);
        g.fillRect(0, y, w, h);
        g.setColor(Layout.BACKGROUND);
        g.setFont(new Layout().getFont(true));
        if (left != null) {
            g.drawString(left, Layout.MARGIN, y + 2, Graphics.TOP | Graphics.LEFT);
        }
        if (right != null) {
            g.drawString(right, w - Layout.MARGIN, y + 2, Graphics.TOP | Graphics.RIGHT);
        }
    }
}
