package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text wrapped at word boundaries to the form's width; "\n" breaks a line.
 */
public class TextItem extends BaseItem {

    public String text = "";
    public int color = Layout.TEXT_COLOR;
    public boolean bold = false;

    public TextItem() {
    }

    public TextItem(String text) {
        setText(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void paintItem(Graphics g, Layout layout, int width, int height, boolean highlighted) {
        Font font = layout.getFont(bold);
        if (highlighted) {
            g.setColor(Layout.HIGHLIGHT);
            g.fillRect(0, 0, width, height);
        }
        g.setColor(color);
        g.setFont(font);
        Vector lines = wrap(font, width);
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), 0, i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }

    public int[] getSize(Layout layout, int maxWidth, int maxHeight) {
        Font font = layout.getFont(bold);
        return new int[]{maxWidth, wrap(font, maxWidth).size() * font.getHeight()};
    }

    /**
     * Splits the text into lines no wider than width, breaking after spaces; a word wider than
     * the line stands alone. A trailing "\n" ends the last line without adding an empty one.
     */
    Vector wrap(Font font, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            int lineEnd = start;
            for (int i = start; i <= end; i++) {
                if (i == end || text.charAt(i) == ' ') {
                    if (lineEnd > start && font.substringWidth(text, start, i - start) > width) {
                        break;
                    }
                    lineEnd = i;
                }
            }
            lines.addElement(text.substring(start, lineEnd));
            start = lineEnd < end ? lineEnd + 1 : end + 1;
        }
        return lines;
    }
}
