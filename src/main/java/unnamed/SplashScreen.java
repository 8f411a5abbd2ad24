package unnamed;

import com.drareto.ui.CSMIDlet;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Marked active so no title or soft-key bar is shown. The splash image is split into
 * SPLASH_FRAMES_COUNT frames and played as an Animation item. showIntro moves on to the
 * QuestionScreen.
 */
final public class SplashScreen extends BaseForm {

    public SplashScreen() {
        setActive(true);
        Image splash = null;
        try {
            // A missing or unreadable image leaves splash null, and the screen is shown without an
            // animation.
            splash = Image.createImage("/splash.png");
        } catch (Exception ex) {
        }      
        // Set whether or not the image loaded.
        introReady = true;
        if (splash != null) {
            // the splash image is a horizontal strip of animation frames
            Sprite s = new Sprite(splash, splash.getWidth() / CSMIDlet.SPLASH_FRAMES_COUNT, splash.getHeight());

            Animation animation = new Animation();
            animation.setup(s, 3000L, 2);
            addItem(animation);
            animation.start();
        }
        show();
    }

    public static void showIntro() {
        QuestionScreen questionScreen = new QuestionScreen();
        // Adds a newline to the intro text and passes null as the previous screen. initForm shows
        // the form itself.
        questionScreen.initForm(Settings.appName, (String) CSMIDlet.resourceBundle.get("intro")+"\n", null);
    }
}
