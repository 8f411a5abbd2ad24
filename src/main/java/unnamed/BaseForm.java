package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of items laid out one under another in the content area. Up and down scroll it when
 * the items are taller than the area; on a form with Labeled items they move the highlight
 * instead, and fire or the left soft key activates the highlighted item.
 */
public class BaseForm extends BaseScreen {

    /**
     * Set by the splash: when its animation has run, the intro opens.
     */
    public boolean introReady = false;
    final Vector items = new Vector();
    private final Layout layout = new Layout();
    /**
     * How far the items are scrolled up, in pixels.
     */
    int scroll = 0;
    /**
     * Index of the highlighted Labeled item, -1 when the form has none.
     */
    int focus = -1;

    public void clearItems() {
        items.removeAllElements();
        scroll = 0;
        focus = -1;
    }

    /**
     * An item added twice stands in both places.
     */
    public void addItem(BaseItem item) {
        items.addElement(item);
        if (focus < 0 && item instanceof Labeled) {
            focus = items.size() - 1;
        }
    }

    private BaseItem item(int i) {
        return (BaseItem) items.elementAt(i);
    }

    /**
     * Keeps the highlighted item in view, its top first, and the scroll within the items.
     */
    public void paint(Graphics g) {
        int width = getScreenWidth() - 2 * Layout.MARGIN;
        int height = getContentHeight();
        int[] tops = new int[items.size() + 1];
        for (int i = 0; i < items.size(); i++) {
            tops[i + 1] = tops[i] + item(i).getSize(layout, width, height)[1];
        }
        if (focus >= 0) {
            scroll = Math.min(Math.max(scroll, tops[focus + 1] - height), tops[focus]);
        }
        scroll = Math.max(0, Math.min(scroll, tops[items.size()] - height));
        for (int i = 0; i < items.size(); i++) {
            int y = tops[i] - scroll;
            if (y < height && tops[i + 1] - scroll > 0) {
                g.translate(Layout.MARGIN, y);
                item(i).paintItem(g, layout, width, tops[i + 1] - tops[i], i == focus);
                g.translate(-Layout.MARGIN, -y);
            }
        }
    }

    public void onKey(int code) {
        int action = code == Display.LEFT_SOFT_ACTION ? Canvas.FIRE : display.getGameAction(code);
        if (action == Canvas.FIRE && focus >= 0) {
            ((Labeled) items.elementAt(focus)).activate();
        } else if (action == Canvas.UP || action == Canvas.DOWN) {
            int step = action == Canvas.UP ? -1 : 1;
            int next = focus + step;
            while (next >= 0 && next < items.size() && !(items.elementAt(next) instanceof Labeled)) {
                next += step;
            }
            if (focus >= 0 && next >= 0 && next < items.size()) {
                focus = next;
            } else {
                scroll += step * layout.getFont(false).getHeight();
            }
        }
    }
}
