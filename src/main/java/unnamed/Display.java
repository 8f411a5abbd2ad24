package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The one canvas that all screens share. It paints the current screen with the title and soft
 * keys that the app draws itself, and hands the keys on to it.
 */
public final class Display extends Canvas {

    /**
     * Key codes of the phone's soft keys.
     */
    public static final int LEFT_SOFT_KEY = -6;
    public static final int RIGHT_SOFT_KEY = -7;
    /**
     * The code under which the left soft key reaches a screen's onKey.
     */
    public static final int LEFT_SOFT_ACTION = 3000;

    private BaseScreen screen;
    private String leftLabel;
    private String rightLabel;

    public Display(BaseScreen screen) {
        this.screen = screen;
    }

    public void setScreen(BaseScreen screen) {
        this.screen = screen;
        setTitle(screen.title);
        setSoftKeys(screen.leftLabel, screen.rightLabel);
    }

    public void setSoftKeys(String leftLabel, String rightLabel) {
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    /**
     * The app draws its own title in full-screen mode.
     */
    public static boolean canShowTitle() {
        return true;
    }

    public static boolean isSoftKeyShown() {
        return true;
    }

    protected void paint(Graphics g) {
        BaseScreen.paintFrame(g);
        int top = 0;
        if (screen.showsTitle()) {
            top = Layout.getTitleHeight();
            g.setColor(Settings.accentColor);
            g.fillRect(0, 0, getWidth(), top);
            BaseScreen.drawText(g, getTitle(), getWidth() / 2, 2);
        }
        g.translate(0, top);
        g.clipRect(0, 0, getWidth(), screen.getContentHeight());
        screen.paint(g);
        g.translate(0, -top);
        g.setClip(0, 0, getWidth(), getHeight());
        if (screen.hasSoftKeys()) {
            BaseScreen.drawSoftKeys(g, leftLabel, leftLabel != null, rightLabel, rightLabel != null, 0, 0);
        }
    }

    protected void keyPressed(int code) {
        if (code == LEFT_SOFT_KEY) {
            screen.onKey(LEFT_SOFT_ACTION);
        } else if (code == RIGHT_SOFT_KEY) {
            screen.onExit();
        } else {
            screen.onKey(code);
        }
        repaint();
    }

    protected void keyReleased(int code) {
        screen.onKeyRelease(code);
    }

    protected void keyRepeated(int code) {
        screen.onKeyHold(code);
    }

    protected void pointerPressed(int x, int y) {
        screen.onPointer(x, y);
    }
}
