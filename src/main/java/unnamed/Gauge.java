package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A bar across the form's width, filled in proportion to value out of maxValue.
 */
public final class Gauge extends BaseItem {

    public int value;
    public int maxValue = 10;

    public void setValue(int value) {
        this.value = value;
    }

    public void paintItem(Graphics g, Layout layout, int width, int height, boolean highlighted) {
        g.setColor(Settings.accentColor);
        g.drawRect(0, 0, width - 1, height - 1);
        g.fillRect(0, 0, width * value / maxValue, height);
    }

    public int[] getSize(Layout layout, int maxWidth, int maxHeight) {
        return new int[]{maxWidth, layout.getFont(false).getHeight() / 2};
    }
}
