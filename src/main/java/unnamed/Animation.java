package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Plays the frames of a sprite strip in turn, centered in the form. When it has run and the form
 * on show waits for the intro (introReady), the intro opens.
 */
public final class Animation extends BaseItem implements Runnable {

    private Sprite sprite;
    private long duration;
    private int loops;

    /**
     * The strip's frames are played loops times in all within duration milliseconds.
     */
    public void setup(Sprite sprite, long duration, int loops) {
        this.sprite = sprite;
        this.duration = duration;
        this.loops = loops;
    }

    public void start() {
        new Thread(this).start();
    }

    public void run() {
        int steps = sprite.getRawFrameCount() * loops;
        for (int i = 0; i < steps; i++) {
            sprite.setFrame(i % sprite.getRawFrameCount());
            BaseScreen.display.repaint();
            try {
                Thread.sleep(duration / steps);
            } catch (InterruptedException e) {
            }
        }
        BaseScreen current = ScreenManager.getCurrent();
        if (current instanceof BaseForm && ((BaseForm) current).introReady) {
            SplashScreen.showIntro();
        }
    }

    public void paintItem(Graphics g, Layout layout, int width, int height, boolean highlighted) {
        sprite.setPosition((width - sprite.getWidth()) / 2, 0);
        sprite.paint(g);
    }

    public int[] getSize(Layout layout, int maxWidth, int maxHeight) {
        return new int[]{sprite.getWidth(), sprite.getHeight()};
    }
}
