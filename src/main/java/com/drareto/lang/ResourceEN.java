/*
 * Fills the bundle with the English texts: labels and headings for the result, the love messages
 * p0 to p5, and five quiz questions. question() writes every key of one question, so QuizDialog
 * can read "q" + i, its answers, points and trait lines until the first index with no question
 * ends the round. Answers score 0, 1 or 2 points, so five questions give at most 10, the value of
 * Settings.maxScore.
 */
package com.drareto.lang;

/**
 * English texts. The quiz: question i is "q" + i, its answers "a" + i + k (k = 1 to 3), the
 * points of an answer "s" + i + k and the trait line it adds "t" + i + k.
 */
public class ResourceEN extends Resource {

    /**
     * Some keys are whole phrases such as "Hey, Well Tried"; the tests look texts up by these same
     * keys.
     */
    public ResourceEN() {
        put("appName", "Love Quiz");
        put("intro", "How deep is your love? Answer five questions and find out.");
        put("about", "Press Ok to start the quiz.");
        put("oops", "Oops!");
        put("Hey, Well Tried", "Hey, well tried!");
        put("congratulations", "Congratulations!");
        put("Your love percentage", "Your love percentage");
        put("Your characteristics", "Your characteristics");
        put("p0", "Love has not found you yet.");
        put("p1", "A tiny spark is there.");
        put("p2", "Your heart is warming up.");
        put("p3", "You are on your way to true love.");
        put("p4", "You love deeply.");
        put("p5", "You are a true romantic!");
        // Indices must run from 0 with no gap, because the round ends at the first i whose "q" + i
        // is missing.
        question(0, "Your partner is sad. You...", "Leave them alone", "Cheer them up", "Drop everything for them",
                "Gives space", "Caring", "Devoted");
        question(1, "A perfect date is...", "Staying at home", "Dinner out", "A surprise trip",
                "Homely", "Sociable", "Adventurous");
        question(2, "You forget an anniversary. You...", "Hope they forget too", "Say sorry", "Plan a big celebration",
                "Forgetful", "Honest", "Romantic");
        question(3, "How often do you think of them?", "Rarely", "Every day", "All the time",
                "Independent", "Thoughtful", "Passionate");
        question(4, "A gift for them would be...", "Nothing", "Flowers", "Something you made",
                "Practical", "Sweet", "Creative");
    }

    /**
     * Answer k scores k - 1 points.
     */
    private void question(int i, String question, String answer1, String answer2, String answer3,
            String trait1, String trait2, String trait3) {
        // Each question writes ten keys: one question, then for each answer its text, points and
        // trait line.
        put("q" + i, question);
        String[] answers = {answer1, answer2, answer3};
        String[] traits = {trait1, trait2, trait3};
        for (int k = 1; k <= 3; k++) {
            put("a" + i + k, answers[k - 1]);
            // The points are stored as Integer because the Hashtable holds objects, and QuizDialog
            // casts them back; for example, "s23" (question 2, answer 3) holds 2.
            put("s" + i + k, new Integer(k - 1));
            // The trailing "\n" puts each trait on its own line once the chosen traits are joined
            // in Settings.traits, and TextItem adds no empty line after it.
            put("t" + i + k, traits[k - 1] + "\n");
        }
    }
}
