/*
 * Calls QuestionDao's static queries directly against a bank that LianxiActivityTest.freshBank
 * makes freshly copied before each test. The tests save answer and favourite flags and check that
 * the state lists follow them. They check that each source returns only matching rows, fix how
 * paging offsets count, and bound the random draw. The last test checks that a failed bank copy
 * reaches the caller.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.database.QuestionDao;
import tai.mengzhu.circle.entity.QuestionEntity;

/** The bank's queries that the practice screen's sources rest on. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDaoTest {

    @Before
    public void setUp() {
        LianxiActivityTest.freshBank();
    }

    @Test
    public void stateQueriesFollowWhatIsSaved() {
        // On a fresh bank no question is done yet.
        assertTrue(QuestionDao.getDoneQuestions().isEmpty());
        // The flags are set on the entity and written by the two update calls. All three lists
        // then read back Errornum 2, so both saves reach the same row.
        QuestionEntity question = QuestionDao.getQuestionsByType(2).get(3);
        question.isDid = 1;
        question.isError = 1;
        question.Errornum = 2;
        QuestionDao.updateAnswerState(question);
        question.isCollect = 1;
        QuestionDao.updateCollectState(question);

        for (List<QuestionEntity> found : List.of(QuestionDao.getDoneQuestions(), QuestionDao.getErrorQuestions(),
                QuestionDao.getCollectedQuestions())) {
            assertEquals(1, found.size());
            assertEquals(question.ID, found.get(0).ID);
            assertEquals(2, found.get(0).Errornum);
        }
        List<QuestionEntity> notDone = QuestionDao.getNotDoneQuestions();
        // Taking a 1000-row page as the whole bank, every row except the saved one must stay not
        // done.
        assertEquals(QuestionDao.getQuestionPage(0, 1000).size() - 1, notDone.size());
        for (QuestionEntity other : notDone) {
            assertTrue(other.ID != question.ID);
        }
    }

    @Test
    public void sourcesSelectTheirRows() {
        for (int type = 1; type <= 3; type++) {
            for (QuestionEntity question : QuestionDao.getQuestionsByType(type)) {
                assertEquals(type, question.Type);
            }
        }
        List<QuestionEntity> pictures = QuestionDao.getQuestionsWithImages();
        assertTrue(pictures.size() > 0);
        for (QuestionEntity question : pictures) {
            assertTrue(question.sinaimg.length() > 0);
        }
    }

    @Test
    public void pageStartsAfterTheOffset() {
        // The offset counts rows skipped: offset 649 with 50 rows gives IDs 650 to 699.
        List<QuestionEntity> page = QuestionDao.getQuestionPage(649, 50);
        assertEquals(50, page.size());
        assertEquals(650, page.get(0).ID);
        assertEquals(699, page.get(49).ID);
    }

    @Test
    public void randomDrawKeepsToTheSubjectAndTheCount() {
        List<QuestionEntity> drawn = QuestionDao.getRandomQuestions(1, 400);
        assertTrue(drawn.size() > 0 && drawn.size() <= 400);
        for (QuestionEntity question : drawn) {
            assertEquals(1, question.kemu);
        }
        // The count caps the draw: 5 gives exactly 5 rows, and 0 gives an empty list.
        assertEquals(5, QuestionDao.getRandomQuestions(1, 5).size());
        assertTrue(QuestionDao.getRandomQuestions(1, 0).isEmpty());
    }

    @Test
    public void aFailedCopyReachesTheCaller() throws Exception {
        File databases = LianxiActivityTest.DATABASES;
        new File(databases, "subject.db").delete();
        databases.delete();
        // A file where the folder should be makes the copy fail.
        databases.createNewFile();
        try {
            // The copy's IOException is expected to come back as the cause of an SQLiteException.
            QuestionDao.getQuestionsByType(1);
            fail();
        } catch (SQLiteException e) {
            assertTrue(e.getCause() instanceof IOException);
        } finally {
            // The file is removed afterwards so that freshBank can make the folder for later
            // tests.
            databases.delete();
        }
    }
}
