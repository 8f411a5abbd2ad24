/*
 * Builds the result form in its constructor from Settings.score and Settings.maxScore. It shows a
 * heading chosen by percentage band, the percentage in Arabic-Indic digits with the Arabic percent
 * sign, a message for the band, and the collected traits. Play Again and Exit both reset the
 * shared quiz state in Settings first, then either restart from question 0 or close the app.
 */
package unnamed;

import com.drareto.ui.CSMIDlet;

public final class ResultScreen extends BaseForm {

    public ResultScreen() {
        setTitle(Settings.appName);
        clearItems();
        // An integer percentage, truncated: for example, score 7 of maxScore 9 gives 700 / 9 = 77.
        // maxScore must be non-zero.
        int total = Settings.score * 100 / Settings.maxScore;
        TextItem resultItem = new TextItem();
        resultItem.bold = true;
        resultItem.color = 0xFF0000;
        // For totals above 100 no band matches, and the heading item is added with no text set.
        if (total == 0) {
            resultItem.setText((String) CSMIDlet.resourceBundle.get("oops") +"\n");
        } else if (total <= 50) {
            // This key is an English phrase, so the bundle must contain it exactly.
            resultItem.setText((String) CSMIDlet.resourceBundle.get("Hey, Well Tried") +"\n");
        } else if (total <= 100) {
            resultItem.setText((String) CSMIDlet.resourceBundle.get("congratulations") +"\n");
        }
        addItem(resultItem);
        // The same Spacer is added twice, after the heading and after the message.
        Spacer spacer = new Spacer(Device.getInstance().getWidth() / 2);


        addItem(spacer);
        TextItem percentItem = new TextItem();
        percentItem.bold = true;
        percentItem.color = Settings.accentColor;
        String yourLovePercentage=(String) CSMIDlet.resourceBundle.get("Your love percentage");
        String digits=total+"";
        StringBuffer str=new StringBuffer();
        // each digit character is shifted by 1584 code points, into the Arabic-Indic digits
        for(int i=0;i<digits.length();++i){
            // E.g. '5' (U+0035) becomes U+0665.
            str.append((char) (digits.charAt(i)+1584));
        }
        
        percentItem.setText(yourLovePercentage+" "+str.toString()+"\u066A");
        
        addItem(percentItem);
        TextItem messageItem = new TextItem();
        messageItem.setText(getLoveMessage(total) +"\n");
        addItem(messageItem);
        addItem(spacer);
        // The traits block appears only when at least one point was scored.
        if (Settings.score >= 1) {
            TextItem characteristicsItem = new TextItem();
            characteristicsItem.bold = true;
            String yourCharacteristics=(String) CSMIDlet.resourceBundle.get("Your characteristics");
            characteristicsItem.color = Settings.accentColor;
            characteristicsItem.setText(yourCharacteristics);
            addItem(characteristicsItem);
            messageItem = new TextItem();
            messageItem.setText(Settings.traits);
            addItem(messageItem);
        }
        setSoftKeys("Play Again", "Exit");
        show();
    }

    public final void onExit() {
        resetSession();
        CSMIDlet.exitApp();
    }

    public final void onOpenQuiz() {
        // Resetting first makes questionIndex 0, so the quiz restarts at q0.
        resetSession();
        int i = Settings.questionIndex;
        if (i == 0) {
            QuizDialog questionDialog = new QuizDialog();
            questionDialog.setQuestion((String) CSMIDlet.resourceBundle.get("q" + i), (String) CSMIDlet.resourceBundle.get("a" + i + "1"), (String) CSMIDlet.resourceBundle.get("a" + i + "2"), (String) CSMIDlet.resourceBundle.get("a" + i + "3"), this);
        }
    }

    public final void onKey(int code) {
        switch (code) {
            case Display.LEFT_SOFT_ACTION:
                onOpenQuiz();
        }
        super.onKey(code);
    }

    /**
     * Clears this form and zeroes the quiz state shared through Settings.
     */
    private void resetSession() {
        clearItems();
        Settings.questionIndex = 0;
        Settings.score =0;
        Settings.traits = "";
    }

    /**
     * Each band's upper bound is inclusive: 0 gives p0, 1–15 p1, 16–25 p2, 26–50 p3, 51–75 p4 and
     * 76–100 p5. Negative values land in p1, and values above 100 return "".
     */
    private static String getLoveMessage(int v) {
        if (v == 0) {
            return (String) CSMIDlet.resourceBundle.get("p0");
        } else if (v <= 15) {
            return (String) CSMIDlet.resourceBundle.get("p1");
        } else if (v <= 25) {
            return (String) CSMIDlet.resourceBundle.get("p2");
        } else if (v <= 50) {
            return (String) CSMIDlet.resourceBundle.get("p3");
        } else if (v <= 75) {
            return (String) CSMIDlet.resourceBundle.get("p4");
        } else if (v <= 100) {
            return (String) CSMIDlet.resourceBundle.get("p5");
        }

        return "";
    }
}
