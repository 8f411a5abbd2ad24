package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Sizes, fonts and colors of the screens: the title band at the top, the soft-key band at the
 * bottom, and the content between them.
 */
public final class Layout {

    /**
     * Space left and right of the form items.
     */
    public static final int MARGIN = 4;
    public static final int BACKGROUND = 0xFFFFFF;
    public static final int TEXT_COLOR = 0x000000;
    public static final int HIGHLIGHT = 0xFFD0DC;

    public Font getFont(boolean bold) {
        return Font.getFont(Font.FACE_PROPORTIONAL, bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    public static int getTitleHeight() {
        return new Layout().getFont(true).getHeight() + 4;
    }

    public static int getSoftKeyHeight() {
        return getTitleHeight();
    }

    public static void drawFrame(Graphics g) {
        g.setColor(BACKGROUND);
        g.fillRect(0, 0, BaseScreen.getScreenWidth(), BaseScreen.getScreenHeight());
    }
}
