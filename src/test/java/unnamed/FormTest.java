/*
 * Tests BaseForm in the emulator with Block items of set heights, which record the y they are
 * painted at, and Choice items, which count activations. h is the content height and line is one
 * plain font line, so expected positions and scroll values are written in those units. It covers
 * stacking and clamped scrolling, moving the highlight and firing it, and TextItem wrapping.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class FormTest {

    /**
     * Raw key codes passed to onKey, where getGameAction turns them into FIRE, UP and DOWN.
     */
    static final int FIRE = -5, UP = -1, DOWN = -2;
    /**
     * Shared by every Block and emptied by paint() before each pass.
     */
    static final List<Integer> painted = new ArrayList<>();
    static int h, line;

    /**
     * An item of a set height that notes where it is painted.
     */
    static class Block extends BaseItem {
        final int height;
        int activated;

        Block(int height) {
            this.height = height;
        }

        public void paintItem(Graphics g, Layout layout, int width, int height, boolean highlighted) {
            // The form translates the graphics to the item's top, so the translated y is the
            // item's top minus the scroll.
            painted.add(g.getTranslateY());
        }

        public int[] getSize(Layout layout, int maxWidth, int maxHeight) {
            return new int[]{maxWidth, height};
        }
    }

    static class Choice extends Block implements Labeled {
        Choice(int height) {
            super(height);
        }

        public String getLabel() {
            return "";
        }

        public void activate() {
            activated++;
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        line = new Layout().getFont(false).getHeight();
        // Read from a form with a title and soft keys, like every form the tests build.
        h = form().getContentHeight();
    }

    static BaseForm form(BaseItem... items) {
        BaseForm form = new BaseForm();
        form.setTitle("Form");
        form.setSoftKeys("Ok", "Exit");
        for (BaseItem item : items) {
            form.addItem(item);
        }
        return form;
    }

    static List<Integer> paint(BaseForm form) {
        painted.clear();
        form.paint(Image.createImage(BaseScreen.getScreenWidth(), BaseScreen.getScreenHeight()).getGraphics());
        return painted;
    }

    @Test
    public void itemsStandOneUnderAnotherAndScrollWithinTheirHeight() {
        ImageItem image = new ImageItem();
        image.image = Image.createImage(10, 20);
        BaseForm form = form(image);
        Block half = new Block(h / 2);
        form.addItem(half);
        form.addItem(new Block(h));
        form.addItem(half);
        // The image is 20 high and records nothing. The first half Block sits at 20 and the full
        // Block at 20 + h/2. The last half Block starts below h, so it is not painted.
        assertEquals(Arrays.asList(20, 20 + h / 2), paint(form));

        // With no Labeled item the focus stays at -1, so DOWN scrolls by one line.
        form.onKey(DOWN);
        assertEquals(Arrays.asList(20 - line, 20 + h / 2 - line), paint(form));

        form.scroll = 10 * h;
        paint(form);
        // The items total 20 + 2*(h/2) + h, so the scroll stops at that height minus h.
        assertEquals("stops at the last item's bottom", 20 + 2 * (h / 2), form.scroll);

        form.scroll = 0;
        form.onKey(UP);
        paint(form);
        // UP at the top sets the scroll to -line, and paint clamps it back to 0.
        assertEquals(0, form.scroll);

        BaseForm fits = form(new Block(h / 2));
        fits.onKey(DOWN);
        paint(fits);
        // Items shorter than the area leave a negative limit, which is clamped to 0.
        assertEquals(0, fits.scroll);
    }

    @Test
    public void upAndDownMoveTheHighlightAndFireActivatesIt() {
        Choice first = new Choice(h / 2), last = new Choice(h / 2);
        BaseForm form = form(new Block(h), first, new Block(h / 2), last);
        paint(form);
        // Focus starts on the first Choice at index 1. Its bottom at h + h/2 must stay in view, so
        // the scroll is h/2.
        assertEquals(1, form.focus);
        assertEquals("the highlight is kept in view", h / 2, form.scroll);

        form.onKey(DOWN);
        paint(form);
        // DOWN skips the Block at index 2. Keeping the last item's bottom in view gives h +
        // 3*(h/2) - h.
        assertEquals(3, form.focus);
        assertEquals(3 * (h / 2), form.scroll);
        form.onKey(DOWN);
        // No Labeled item lies below, so the focus stays and the form scrolls instead.
        assertEquals(3, form.focus);

        form.onKey(FIRE);
        form.onKey(Display.LEFT_SOFT_ACTION);
        // FIRE and the left soft key both activate the highlighted item.
        assertEquals(2, last.activated);
        form.onKey(UP);
        assertEquals(1, form.focus);
        assertEquals(0, first.activated);
    }

    @Test
    public void textWrapsAtSpacesAndBreaksAtNewLines() {
        Font font = new Layout().getFont(false);
        TextItem text = new TextItem("one two three\nfour");
        // The width fits "one two" exactly. Adding "three" goes past it, so "three" starts a new
        // line, and the "\n" puts "four" on its own line.
        assertEquals(Arrays.asList("one two", "three", "four"), text.wrap(font, font.stringWidth("one two")));
        // Each word is wider than one pixel, so each stands alone.
        assertEquals(Arrays.asList("one", "two", "three", "four"), text.wrap(font, 1));
        text.setText("a\n\nb\n");
        // The empty line between two "\n" is kept, and the trailing "\n" adds no line.
        assertEquals(Arrays.asList("a", "", "b"), text.wrap(font, 100));
    }
}
