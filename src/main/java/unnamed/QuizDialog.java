package unnamed;

import com.drareto.lang.Resource;
import com.drareto.ui.CSMIDlet;

/**
 * One question of the quiz and its three answers. Choosing an answer scores it and shows the next
 * question, or the result after the last one.
 */
public final class QuizDialog extends BaseForm {

    private BaseScreen previous;

    public final void setQuestion(String question, String answer1, String answer2, String answer3, BaseScreen previous) {
        this.previous = previous;
        clearItems();
        setTitle(Settings.appName);
        TextItem questionItem = new TextItem(question);
        questionItem.bold = true;
        questionItem.color = Settings.labelColor;
        addItem(questionItem);
        addItem(new Spacer(Device.getInstance().getWidth()));
        addItem(new Answer(answer1, 1));
        addItem(new Answer(answer2, 2));
        addItem(new Answer(answer3, 3));
        setSoftKeys("Ok", "Exit");
        show();
    }

    /**
     * Leaves the way the screen that opened the quiz does.
     */
    public final void onExit() {
        previous.onExit();
    }

    /**
     * Adds answer k's points and trait, then moves on to the next question; after the last one
     * (no "q" + i in the bundle) the result opens.
     */
    final void choose(int k) {
        Resource r = CSMIDlet.resourceBundle;
        int i = Settings.questionIndex;
        Settings.score += ((Integer) r.get("s" + i + k)).intValue();
        Settings.traits += (String) r.get("t" + i + k);
        i = ++Settings.questionIndex;
        if (r.get("q" + i) == null) {
            new ResultScreen();
        } else {
            setQuestion((String) r.get("q" + i), (String) r.get("a" + i + "1"), (String) r.get("a" + i + "2"), (String) r.get("a" + i + "3"), previous);
        }
    }

    private final class Answer extends TextItem implements Labeled {

        private final int k;

        Answer(String text, int k) {
            super(text);
            this.k = k;
        }

        public String getLabel() {
            return text;
        }

        public void activate() {
            choose(k);
        }
    }
}
