/*
 * Checks the letters that QuestionEntity.getShowAnswer and OptionFormatter produce for stored
 * option digits, as plain JUnit without an Android runtime.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tai.mengzhu.circle.database.OptionFormatter;
import tai.mengzhu.circle.entity.QuestionEntity;

/** How stored option digits read as letters on the answer panel. */
public class QuestionRulesTest {

    private static String shown(int type, String answerTrue) {
        QuestionEntity question = new QuestionEntity();
        question.Type = type;
        question.AnswerTrue = answerTrue;
        return question.getShowAnswer();
    }

    @Test
    public void showAnswerByType() {
        // Types 1 and 3 turn digits into letters, with "31" read as "AC", not "CA". Type 2 shows
        // nothing.
        assertEquals("B", shown(1, "2"));
        assertEquals("", shown(2, "12"));
        assertEquals("AC", shown(3, "31"));
    }

    @Test
    public void optionDigitsBecomeLetters() {
        assertEquals("A", OptionFormatter.INSTANCE.format("1"));
        assertEquals("D", OptionFormatter.INSTANCE.format("4"));
    }
}
