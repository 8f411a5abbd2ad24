package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An item of a BaseForm. The form stacks its items one under another and paints each with the
 * graphics translated to the item's top left corner.
 */
public abstract class BaseItem {

    /**
     * Graphics.LEFT, HCENTER or RIGHT: where the item sits across the form's width.
     */
    public int anchor = Graphics.LEFT;

    public abstract void paintItem(Graphics g, Layout layout, int width, int height, boolean highlighted);

    /**
     * Returns the item's width and height when it may take at most maxWidth.
     */
    public abstract int[] getSize(Layout layout, int maxWidth, int maxHeight);
}
