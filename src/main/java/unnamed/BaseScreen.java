/*
 * Base for screens that draw on one shared Display. show hands the screen to the display and
 * registers it with ScreenManager, which isCurrent then checks. Titles and soft-key labels are
 * kept on the screen and also forwarded to the display. The content height and the repaint offsets
 * allow for the title bar and soft-key bar only when they are shown, and setting active hides both
 * bars.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {

    public String title;
    /**
     * Shared by all screens and created by the first constructor call. The static helpers such as
     * getScreenWidth need at least one screen to exist first.
     */
    static Display display = null;
    public String leftLabel;
    public String rightLabel;

    /**
     * When true, showsTitle and hasSoftKeys both return false.
     */
    public boolean active = false;

    public void setActive(boolean active) {
        this.active = active;
    }

    public BaseScreen() {
        if (display == null) {
            display = new Display(this);
        }
    }

    public final void show() {
        display.setScreen(this);
        // isCurrent reads ScreenManager, so a screen only counts as current after show.
        ScreenManager.setCurrent(this, display);
    }

    public void onShow() {
    }

    public final boolean isCurrent() {
        return ScreenManager.getCurrent() == this;
    }

    public void setTitle(String title) {
        this.title = title;
        display.setTitle(title);
        display.repaint();
    }

    public final boolean showsTitle() {
        return !active && title != null && Display.canShowTitle();
    }

    public final String toString() {
        return (title == null) ? getClass().getName() : title;
    }

    public void setSoftKeys(String leftLabel, String rightLabel) {
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        display.setSoftKeys(leftLabel, rightLabel);
        display.repaint();
    }

    public final boolean hasSoftKeys() {
        return !active && (leftLabel != null || rightLabel != null) && Display.isSoftKeyShown();
    }

    public int getWidth() {
        return display.getWidth();
    }

    public final int getContentHeight() {
        int h = getScreenHeight();
        if (showsTitle()) {
            // For example, a 320-pixel screen with a 20-pixel title bar and a 25-pixel soft-key
            // bar leaves 275 pixels when both bars show.
            h -= Layout.getTitleHeight();
        }

        if (hasSoftKeys()) {
            h -= Layout.getSoftKeyHeight();
        }
        return h;

    }

    public static int getScreenWidth() {
        return display.getWidth();
    }

    public static int getScreenHeight() {
        return display.getHeight();
    }

    public void onExit() {
    }

    public void onOpenQuiz() {
    }

    public void onKey(int code) {
    }

    public void onKeyRelease(int code) {
    }

    public void onKeyHold(int code) {
    }

    public void onPointer(int x, int y) {
    }

    public static void setFullScreen() {
        display.setFullScreenMode(true);
        display.repaint();
    }

    public final void repaintArea(int x, int y, int width, int height) {
        if (showsTitle()) {
            // y is relative to the content area and is moved below the title bar when one is
            // shown.
            y += Layout.getTitleHeight();
        } 
        display.repaint(x, y, width, height);
    }

    public static void paintFrame(Graphics g) {
        Layout.drawFrame(g);
    }

    public abstract void paint(Graphics g);

    public static void drawText(Graphics g, String s, int x, int y) {
        ScreenManager.getInstance().drawText(g, s, x, y);
    }

    public static void drawSoftKeys(Graphics g, String left, boolean leftEnabled, String right, boolean rightEnabled, int focusedInd, int ind) {
        ScreenManager.getInstance().drawSoftKeys(g, left, right, focusedInd, ind);
    }

    public static boolean isClipped(Graphics g, int x, int y, int w, int h) {
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();

        // Turns widths and heights into right and bottom edges, so the test below compares edge
        // coordinates. It returns true only when all four conditions hold.
        cw += cx;
        ch += cy;

        w += x;
        h += y;

        boolean clipped = false;
        if ((w < x || w > cx) && (h < y || h > cy) && (cw < cx || cw > x) && (ch < cy || ch > y)) {
            clipped = true;
        }
        return clipped;
    }
}
