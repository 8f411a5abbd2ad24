package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Empty space of the given width and half a line high.
 */
public final class Spacer extends BaseItem {

    public int width;

    public Spacer(int width) {
        this.width = width;
    }

    public void paintItem(Graphics g, Layout layout, int width, int height, boolean highlighted) {
    }

    public int[] getSize(Layout layout, int maxWidth, int maxHeight) {
        return new int[]{Math.min(width, maxWidth), layout.getFont(false).getHeight() / 2};
    }
}
