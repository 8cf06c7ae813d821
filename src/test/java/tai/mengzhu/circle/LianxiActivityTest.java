/*
 * Drives LianxiActivity under Robolectric the way a user would. Each test starts the screen
 * through LianxiActivity.Companion.start and builds the activity from the Intent that start fired.
 * It then taps views and idles the main looper before checking three things: the views, private
 * fields read by reflection, and the rows that QuestionDao saved. setUp deletes the copied bank,
 * so answers saved by one test never leak into the next. The int passed to open chooses the
 * question source, and each test shows which source a value gives.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wxsfgb.svbsd.ndsfse.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.LianxiActivity;
import tai.mengzhu.circle.database.QuestionDao;
import tai.mengzhu.circle.entity.QuestionEntity;

/**
 * The practice screen's jobs, run as a user would: started through LianxiActivity.Companion.start,
 * tapped through its views, on a fresh copy of the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class LianxiActivityTest {
    /**
     * The activity opened last. Each call to open replaces it, and every helper below reads views
     * and fields from it.
     */
    private LianxiActivity screen;

    /** The folder that QuestionDao copies the bank into. */
    static final File DATABASES = new File("/data/data/com.wxsfgb.svbsd.ndsfse/databases");

    /** Makes the device's data folder and removes the bank copied by an earlier test. */
    static void freshBank() {
        DATABASES.mkdirs();
        // Deleting the copied file makes the next QuestionDao open copy the bank again, so flags
        // saved by earlier tests are gone.
        new File(DATABASES, "subject.db").delete();
    }

    @Before
    public void setUp() {
        // Runs before every test. QuestionDaoTest calls the same helper.
        freshBank();
    }

    /**
     * Uses the same start call the app uses, so title and type reach the screen only through the
     * Intent that start builds.
     */
    private LianxiActivity open(int type) {
        Application app = RuntimeEnvironment.getApplication();
        LianxiActivity.Companion.start(app, "练习", type);
        // setup() runs the lifecycle up to resumed, so the first question is already on screen
        // when a test begins looking.
        screen = Robolectric.buildActivity(LianxiActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        return screen;
    }

    private TextView text(int id) {
        return screen.findViewById(id);
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted to the main thread, so the next
        // assertion sees its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a private field of the screen by reflection. The tests use currentQuestion, questions,
     * score and answerMap, so renaming any of those breaks them.
     */
    private Object field(String name) throws Exception {
        Field field = LianxiActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }

    private QuestionEntity current() throws Exception {
        return (QuestionEntity) field("currentQuestion");
    }

    private static int optionId(char digit) {
        // Digit '1' maps to cbA and so on up to '4' for cbD. Any other digit is outside the array
        // and throws.
        return new int[]{R.id.cbA, R.id.cbB, R.id.cbC, R.id.cbD}[digit - '1'];
    }

    /** A judge or single-choice option that is not the answer. */
    private static char wrongOption(QuestionEntity question) {
        // Judge and single-choice answers are one digit. For example, answer "3" gives '1', and
        // answer "1" gives '2'.
        return question.AnswerTrue.equals("1") ? '2' : '1';
    }

    private static int resId(View view) {
        // Returns the resource that an option's background was made from. This is how the tests
        // tell correct, wrong and untouched marks apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** One column of the bank row with this ID. */
    private static int stored(int questionId, String column) {
        // Opens the bank through QuestionDao itself, so the query reads the same copied file the
        // screen writes to.
        try (SQLiteDatabase db = new QuestionDao().openDatabase(RuntimeEnvironment.getApplication());
             Cursor cursor = db.rawQuery("select " + column + " from web_note where ID=?", new String[]{String.valueOf(questionId)})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /**
     * Searches the view tree depth first for a TextView whose text matches exactly. It returns
     * null if there is none, so a tap on a missing text fails with NullPointerException.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tapInDialog(String text) {
        // Only the newest dialog is searched, so call this right after the click that opened it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheFirstJudgeQuestion() throws Exception {
        open(0);
        assertEquals("练习", ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTitleView().getText().toString());
        // Type 0 shows judge questions: the counter totals QuestionDao type 1, and only options A
        // and B are visible.
        assertEquals("1/" + QuestionDao.getQuestionsByType(1).size(), text(R.id.tvPosition).getText().toString());
        assertEquals(current().Question, text(R.id.tvQuestion).getText().toString());
        assertEquals("A : 正确", text(R.id.cbA).getText().toString());
        assertEquals("B : 错误", text(R.id.cbB).getText().toString());
        assertEquals(View.GONE, text(R.id.cbC).getVisibility());
    }

    @Test
    public void eachSourceLoadsItsQuestions() throws Exception {
        // Type 1 gives single-choice questions with all four options showing.
        open(1);
        assertTrue(current().isSingle());
        assertEquals(View.VISIBLE, text(R.id.cbD).getVisibility());
        // Type 5 gives multi-choice questions, which need the confirm button.
        open(5);
        assertTrue(current().isMulti());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.confirm).getVisibility());
        // Type 2 draws between 1 and 400 questions, all of subject 1, within the same bounds that
        // QuestionDaoTest checks on getRandomQuestions(1, 400).
        open(2);
        List<?> drawn = (List<?>) field("questions");
        assertTrue(drawn.size() > 0 && drawn.size() <= 400);
        for (Object question : drawn) {
            assertEquals(1, ((QuestionEntity) question).kemu);
        }
        // Types 9 and 10 each show a set of 50 questions.
        open(9);
        assertEquals("1/50", text(R.id.tvPosition).getText().toString());
        open(10);
        assertEquals("1/50", text(R.id.tvPosition).getText().toString());
        // Type 3 starts on a question that has a picture.
        open(3);
        ImageView picture = screen.findViewById(R.id.ivQuestion);
        assertFalse(current().sinaimg.isEmpty());
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The picture loads off the main thread. The loop idles the looper for up to 100 rounds of
        // 20 ms, about 2 s, before it requires a drawable.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void unknownTypeShowsTheEmptyViewAndWiresNothing() {
        // Type 99 matches no source, so the empty view shows and neither Next nor the options get
        // a click listener.
        open(99);
        assertEquals(View.VISIBLE, text(R.id.tv_empty).getVisibility());
        assertFalse(screen.findViewById(R.id.tvNext).hasOnClickListeners());
        assertFalse(screen.findViewById(R.id.cbA).hasOnClickListeners());
    }

    @Test
    public void judgeAnswerIsMarkedScoredAndSaved() throws Exception {
        open(0);
        QuestionEntity right = current();
        char answer = right.AnswerTrue.charAt(0);
        // A judge option answers as soon as it is tapped, with no confirm step.
        tap(optionId(answer));
        assertEquals(R.mipmap.xuanze_correct, resId(screen.findViewById(optionId(answer))));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutJieda).getVisibility());
        assertEquals("正确答案：" + right.getShowAnswer(), text(R.id.tvCorrect).getText().toString());
        assertEquals("你的答案：" + right.getShowAnswer(), text(R.id.tvYours).getText().toString());
        assertEquals(right.explain, text(R.id.tvJieda).getText().toString());
        // A right judge answer adds 2 to the score, and the options lock afterwards.
        assertEquals(2, field("score"));
        assertFalse(screen.findViewById(R.id.cbA).isEnabled());
        // The answer is written to the bank at once, with isDid set and isError left at 0.
        assertEquals(1, stored(right.ID, "isDid"));
        assertEquals(0, stored(right.ID, "isError"));

        tap(R.id.tvNext);
        QuestionEntity wrong = current();
        // The next question is answered wrong on purpose.
        char other = wrongOption(wrong);
        tap(optionId(other));
        assertEquals(R.mipmap.xuanze_wrong, resId(screen.findViewById(optionId(other))));
        assertEquals("你的答案：" + (char) ('A' + other - '1'), text(R.id.tvYours).getText().toString());
        // The score stays 2 because a wrong answer adds nothing, while the row gets isError 1 and
        // Errornum 1 on the fresh bank.
        assertEquals(2, field("score"));
        assertEquals(1, stored(wrong.ID, "isError"));
        assertEquals(1, stored(wrong.ID, "Errornum"));
    }

    @Test
    public void multiAnswerIsConfirmedMarkedAndLocked() throws Exception {
        open(5);
        QuestionEntity question = current();
        // Taps in reverse order, and one option on and off again.
        String answer = question.AnswerTrue;
        char extra = answer.contains("4") ? '3' : '4';
        // The extra option is tapped before and after the answer's digits, which are picked in
        // reverse order. This checks that the tap order does not matter.
        tap(optionId(extra));
        for (int i = answer.length() - 1; i >= 0; i--) {
            tap(optionId(answer.charAt(i)));
        }
        tap(optionId(extra));
        // An option toggled off looks untouched again.
        assertEquals(R.mipmap.xuanze_translate, resId(screen.findViewById(optionId(extra))));
        assertEquals(View.GONE, screen.findViewById(R.id.layoutJieda).getVisibility());
        // Nothing is marked or explained until confirm is tapped. Confirm then compares the picked
        // set with the answer.
        tap(R.id.confirm);
        assertEquals(R.mipmap.xuanze_correct, resId(screen.findViewById(optionId(answer.charAt(0)))));
        assertEquals("你的答案：" + question.getShowAnswer(), text(R.id.tvYours).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.confirm).getVisibility());
        assertFalse(screen.findViewById(R.id.cbA).isEnabled());
        assertEquals(1, stored(question.ID, "isDid"));
        assertEquals(0, stored(question.ID, "isError"));
        // Toggling an option off adds nothing to the score, and only a wrong confirm is an error.
        assertEquals(0, field("score"));
        assertEquals(0, stored(question.ID, "Errornum"));

        // The next question is confirmed with only the first digit of its answer, which is
        // expected to count as wrong.
        tap(R.id.tvNext);
        QuestionEntity missed = current();
        tap(optionId(missed.AnswerTrue.charAt(0)));
        tap(R.id.confirm);
        assertEquals(1, stored(missed.ID, "isError"));
        assertEquals(1, stored(missed.ID, "Errornum"));
        // In the wrong-answer list a toggled-off option is no correction; a right confirm is.
        open(7);
        // Tapping D twice turns it on and then off again before the partial pick.
        tap(R.id.cbD);
        tap(R.id.cbD);
        tap(optionId(missed.AnswerTrue.charAt(0)));
        tap(R.id.confirm);
        // Errorsure stays 0 because the confirmed set was still incomplete.
        assertEquals(0, stored(missed.ID, "Errorsure"));
        // Reopening reloads the wrong list. Picking every digit of the answer there sets Errorsure
        // to 1.
        open(7);
        for (char digit : missed.AnswerTrue.toCharArray()) {
            tap(optionId(digit));
        }
        tap(R.id.confirm);
        assertEquals(1, stored(missed.ID, "Errorsure"));
    }

    @Test
    public void movingBetweenQuestionsShowsStoredAnswersReadOnly() throws Exception {
        open(5);
        // Previous is disabled on the first question, and Next later moves to 2 of the 108 type-5
        // questions.
        assertFalse(screen.findViewById(R.id.tvPre).isEnabled());
        tap(R.id.cbA);
        tap(R.id.confirm);
        tap(R.id.tvNext);
        assertEquals("2/108", text(R.id.tvPosition).getText().toString());
        assertTrue(screen.findViewById(R.id.tvPre).isEnabled());
        // Going back shows the saved answer read-only, with options disabled and confirm hidden.
        // answerMap holds the picked digits keyed by question ID, here "1" for A.
        tap(R.id.tvPre);
        assertEquals("1/108", text(R.id.tvPosition).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutJieda).getVisibility());
        assertEquals("你的答案：A", text(R.id.tvYours).getText().toString());
        assertFalse(screen.findViewById(R.id.cbA).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.confirm).getVisibility());
        assertEquals("1", ((Map<?, ?>) field("answerMap")).get(current().ID));
        // Neither the revisit nor an unconfirmed pick leaves a selection for the next question.
        tap(R.id.tvNext);
        tap(R.id.cbB);
        tap(R.id.tvNext);
        tap(R.id.cbA);
        tap(R.id.confirm);
        // Question 2 got B but no confirm, and question 3 got A. Only "A" shows here, so B did not
        // carry over.
        assertEquals("你的答案：A", text(R.id.tvYours).getText().toString());
    }

    @Test
    public void answerSheetJumpsToTheTappedQuestion() {
        open(9);
        // bankaDati opens the answer sheet: a 6-column grid with one cell per question, labelled
        // from 1.
        tap(R.id.bankaDati);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView grid = sheet.findViewById(R.id.recycler_answer_sheet);
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(50, grid.getAdapter().getItemCount());
        // Scrolling makes RecyclerView bind the off-screen last cell, so
        // findViewHolderForAdapterPosition can return it.
        grid.scrollToPosition(49);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(49);
        assertEquals("50", ((TextView) cell.itemView.findViewById(R.id.tv_item)).getText().toString());
        // Tapping a cell closes the sheet and jumps to that question. On the last question Next is
        // disabled.
        cell.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals("50/50", text(R.id.tvPosition).getText().toString());
        assertFalse(screen.findViewById(R.id.tvNext).isEnabled());
    }

    @Test
    public void favouriteTogglesAndIsListed() throws Exception {
        open(1);
        QuestionEntity question = current();
        assertEquals(R.mipmap.shoucang_normal, shadowOf(((ImageView) screen.findViewById(R.id.topbar_right_btn)).getDrawable()).getCreatedFromResId());
        // The top bar's right button saves isCollect to the bank, shows a toast and swaps the
        // icon.
        tap(R.id.topbar_right_btn);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(question.ID, "isCollect"));
        assertEquals(R.mipmap.shoucang_selected, shadowOf(((ImageView) screen.findViewById(R.id.topbar_right_btn)).getDrawable()).getCreatedFromResId());
        // Type 8 lists collected questions, here only the one just saved. Tapping the button there
        // clears isCollect again.
        open(8);
        assertEquals("1/1", text(R.id.tvPosition).getText().toString());
        assertEquals(question.Question, text(R.id.tvQuestion).getText().toString());
        tap(R.id.topbar_right_btn);
        assertEquals(0, stored(question.ID, "isCollect"));
    }

    @Test
    public void answeredStateFeedsTheReviewSources() throws Exception {
        open(0);
        QuestionEntity question = current();
        // A wrong answer leaves Errorsure at 0. Only a later right answer in type 7, the wrong
        // list, sets it.
        tap(optionId(wrongOption(question)));
        assertEquals(0, stored(question.ID, "Errorsure"));
        open(4);
        // Type 4 then lists exactly one question.
        assertEquals("1/1", text(R.id.tvPosition).getText().toString());
        open(7);
        assertEquals(question.Question, text(R.id.tvQuestion).getText().toString());
        // Answered right after the earlier mistake.
        tap(optionId(question.AnswerTrue.charAt(0)));
        assertEquals(1, stored(question.ID, "Errorsure"));
        open(6);
        // Type 6 shows 719 questions once this one has been answered.
        assertEquals("1/719", text(R.id.tvPosition).getText().toString());
    }

    @Test
    public void backClosesOtherTypesAtOnce() {
        open(0);
        // For type 0, back finishes the screen at once, without a dialog.
        screen.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingAnUnfinishedExamAsksThenSavesTheScore() throws Exception {
        open(9);
        View back = screen.findViewById(R.id.qmui_topbar_item_left_back);
        // In the type 9 exam with questions left, back asks first. Cancel keeps the screen open,
        // and confirm finishes it and saves a score row.
        back.performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有做完,是否确定提交考试"));
        tapInDialog("取消");
        assertFalse(screen.isFinishing());
        back.performClick();
        tapInDialog("确定");
        assertTrue(screen.isFinishing());
        try (SQLiteDatabase db = LitePal.getDatabase();
             Cursor cursor = db.rawQuery("select maxfs, time from fsmodel", null)) {
            // moveToLast reads the newest fsmodel row, in case the table already holds others.
            // That row has score 0 and a non-empty time stamp.
            assertTrue(cursor.moveToLast());
            assertEquals(0, cursor.getInt(0));
            assertFalse(cursor.getString(1).isEmpty());
        }
    }

    @Test
    public void leavingAFinishedExamShowsTheScore() throws Exception {
        open(9);
        // Every question is answered A, with multi-choice ones confirmed. The loop stops on
        // question 50 without tapping Next past the end.
        for (int i = 0; i < 50; i++) {
            tap(R.id.cbA);
            if (current().isMulti()) {
                tap(R.id.confirm);
            }
            if (i < 49) {
                tap(R.id.tvNext);
            }
        }
        int score = (int) field("score");
        // With every question answered, back skips the question and shows the score held in the
        // score field, and confirm finishes the screen.
        screen.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您本次考试结束，得分" + score));
        tapInDialog("确定");
        assertTrue(screen.isFinishing());
    }
}
