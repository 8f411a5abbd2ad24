/*
 * Starts the emulated phone, checks the intro screen's title, texts and soft keys, then waits for
 * the start tracking request and for record 1 to hold "1".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.drareto.ui.CSMIDlet;

public class StartTest {

    /**
     * A regex, not literal text: dots are escaped and ".*" stands for the rest of the user agent.
     */
    static final String START = "propId=1001&ua=MicroEmulator%2D2\\.0%20Profile%2F.*&mn=Love%20Quiz&mv=Drareto&vr=0\\.0\\.8";

    @Test
    public void startShowsTheIntroAfterTheSplashAndKeepsTheTrackingId() throws Exception {
        Phone.start();
        QuestionScreen intro = (QuestionScreen) ScreenManager.getCurrent();
        assertEquals("Love Quiz", intro.title);
        assertEquals(CSMIDlet.resourceBundle.get("intro") + "\n", Phone.text(intro, 0));
        assertEquals(CSMIDlet.resourceBundle.get("about"), Phone.text(intro, 4));
        assertEquals("Ok", intro.leftLabel);
        assertEquals("Exit", intro.rightLabel);

        // Appending "&uId=" with nothing after it expects the start request to carry an empty id.
        Phone.waitForTrack(START + "&uId=");
        Phone.waitFor(() -> "1".equals(Phone.record(1)));
    }
}
