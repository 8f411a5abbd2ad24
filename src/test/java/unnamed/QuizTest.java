/*
 * Plays whole quiz rounds through key presses and checks the result screen texts against the
 * bundle. It then builds ResultScreen directly at score boundaries. The tests share the app's
 * static Settings, so the round test relies on playing again to reset score and traits. The
 * boundary test sets maxScore to 100 so that the score reads as a percentage, then sets it back to
 * 10.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.drareto.lang.Resource;
import com.drareto.ui.CSMIDlet;

public class QuizTest {

    static final int FIRE = -5, DOWN = -2;
    static Resource bundle;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        bundle = CSMIDlet.resourceBundle;
    }

    /**
     * Answers every question with answer k, from the highlight on the first answer.
     */
    static ResultScreen round(int k) throws Exception {
        // Ends at the first index with no question, the same end that QuizDialog.choose uses.
        for (int i = 0; bundle.get("q" + i) != null; i++) {
            assertEquals(bundle.get("q" + i), Phone.text((QuizDialog) ScreenManager.getCurrent(), 0));
            // The three answers are the only Labeled items and the highlight starts on the first,
            // so answer k takes k - 1 presses of DOWN.
            for (int down = 1; down < k; down++) {
                Phone.press(DOWN);
            }
            Phone.press(FIRE);
        }
        return (ResultScreen) ScreenManager.getCurrent();
    }

    @Test
    public void roundsEndOnTheirResultAndPlayAgainStartsOver() throws Exception {
        // The left soft key on the first screen opens the quiz.
        Phone.press(Display.LEFT_SOFT_KEY);
        QuizDialog quiz = (QuizDialog) ScreenManager.getCurrent();
        // Item 0 is the question, item 1 the spacer, and items 2 to 4 the answers.
        assertEquals(bundle.get("a01"), Phone.text(quiz, 2));
        assertEquals(bundle.get("a03"), Phone.text(quiz, 4));

        ResultScreen result = round(1);
        // Answer 1 scores 0 on every question, so the round ends with score 0.
        assertEquals(bundle.get("oops") + "\n", Phone.text(result, 0));
        assertEquals(bundle.get("p0") + "\n", Phone.text(result, 3));
        assertEquals("no characteristics", 5, result.items.size());

        Phone.press(Display.LEFT_SOFT_KEY);
        assertTrue(ScreenManager.getCurrent() instanceof QuizDialog);
        // Playing again resets score and traits before the new round.
        assertEquals(0, Settings.score);
        assertEquals("", Settings.traits);
        result = round(3);
        assertEquals(bundle.get("congratulations") + "\n", Phone.text(result, 0));
        // Answer 3 on every question gives 10 out of 10; the percentage follows the label after a
        // space.
        assertEquals(bundle.get("Your love percentage") + " \u0661\u0660\u0660\u066A", Phone.text(result, 2));
        assertEquals(bundle.get("p5") + "\n", Phone.text(result, 3));
        assertEquals(bundle.get("Your characteristics"), Phone.text(result, 5));
        // The traits of answer 3 appear in question order, each ending in "\n".
        assertEquals("Devoted\nAdventurous\nRomantic\nPassionate\nCreative\n", Phone.text(result, 6));
    }

    /**
     * Bands and love messages by percentage, at each boundary.
     */
    @Test
    public void resultBandsAndLoveMessages() {
        // The values sit on both sides of each boundary: band oops at 0, well tried up to 50,
        // congratulations from 51; message p1 up to 15, p2 up to 25, p3 up to 50, p4 up to 75, p5
        // from 76.
        int[] percent = {0, 1, 15, 16, 25, 26, 50, 51, 75, 76, 100};
        String[] band = {"oops", "Hey, Well Tried", "Hey, Well Tried", "Hey, Well Tried", "Hey, Well Tried",
                "Hey, Well Tried", "Hey, Well Tried", "congratulations", "congratulations", "congratulations",
                "congratulations"};
        String[] message = {"p0", "p1", "p1", "p2", "p2", "p3", "p3", "p4", "p4", "p5", "p5"};
        // With a maximum of 100, each score equals its percentage.
        Settings.maxScore = 100;
        for (int i = 0; i < percent.length; i++) {
            Settings.score = percent[i];
            ResultScreen result = new ResultScreen();
            assertEquals(bundle.get(band[i]) + "\n", Phone.text(result, 0));
            assertEquals(bundle.get(message[i]) + "\n", Phone.text(result, 3));
        }
        Settings.maxScore = 10;
    }
}
