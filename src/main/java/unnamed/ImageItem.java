/*
 * Form item that draws a single image, centred vertically in its slot and placed horizontally by
 * its anchor. Its reported size is the image's natural width and height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Image in form
 */
final public class ImageItem extends BaseItem {

    public Image image;

    public final void paintItem(Graphics g, Layout layout, int width, int height, boolean highlighted) {
        if (image != null) {
            // TOP is added because the y computed below is the image's top edge.
            int drawAnchor = anchor | Graphics.TOP;
            // For example, a slot 60 tall with an image 40 tall gives y = 10.
            int y = (height - image.getHeight()) / 2;
            int x;
            if (anchor == Graphics.LEFT) {
                x = 0;
            } else if (anchor == Graphics.HCENTER) {
                x = width / 2;
            } else {
                // Any anchor other than LEFT or HCENTER, such as RIGHT, draws against the right
                // edge.
                x = width;
            }
            g.drawImage(image, x, y, drawAnchor);
        }
    }

    public final int[] getSize(Layout layout, int maxWidth, int maxHeight) {
        if (image == null) {
            // Sizing requires the image, so it must be set before layout.
            throw new IllegalStateException();
        }
        return new int[]{image.getWidth(), image.getHeight()};
    }
}
