/*
 * Opening form of the quiz. initForm rebuilds the item list each time (intro text, spacer, a gauge
 * set to 1, half-width spacer, about text) and shows the form. The left soft key opens the first
 * question through QuizDialog, using texts from the resource bundle. onExit closes the app.
 */
package unnamed;

import com.drareto.ui.CSMIDlet;

public final class QuestionScreen extends BaseForm {

    public QuizDialog questionDialog;
    public Gauge gauge;
    public Spacer spacer;

    public QuestionScreen() {
        setSoftKeys("Ok", "Exit");
    }

    public final void initForm(String title, String intro, BaseScreen previous) {
        // Clearing first lets initForm be called again without duplicating items.
        clearItems();
        setTitle(title);
        TextItem labelItem = new TextItem(intro);
        labelItem.color = Settings.labelColor;
        addItem(labelItem);
        spacer = new Spacer(Device.getInstance().getWidth());
        addItem(spacer);
        gauge = new Gauge();
        gauge.setValue(1);
        addItem(gauge);
        spacer = new Spacer(Device.getInstance().getWidth() / 2);
        addItem(spacer);
        TextItem aboutItem = new TextItem((String) CSMIDlet.resourceBundle.get("about"));
        aboutItem.color = Settings.labelColor;
        addItem(aboutItem);
        show();
    }

    public final void onExit() {
        CSMIDlet.exitApp();
    }

    public final void onOpenQuiz() {
        int i = Settings.questionIndex;
        // Only index 0 opens a dialog; any other index does nothing here.
        if (i == 0) {
            questionDialog = new QuizDialog();
            // Keys are built from the index: index 0 reads q0, a01, a02 and a03, and this screen
            // is passed along.
            questionDialog.setQuestion((String) CSMIDlet.resourceBundle.get("q" + i), (String) CSMIDlet.resourceBundle.get("a" + i + "1"), (String) CSMIDlet.resourceBundle.get("a" + i + "2"), (String) CSMIDlet.resourceBundle.get("a" + i + "3"), this);
        }
    }

    public final void onKey(int code) {
        switch (code) {
            case Display.LEFT_SOFT_ACTION:
                onOpenQuiz();
        }
        // After the quiz opens, the key is still passed on to BaseForm.onKey.
        super.onKey(code);
    }
}
