/*
 * Reads and updates quiz question rows in the web_note table of a SQLite file that is copied from
 * the app's assets into the app's databases folder the first time it is needed. Every read runs
 * the same steps: open the database through openDatabase, run one select, turn each row into a
 * QuestionEntity by column name, then close the cursor and the database. The filtered reads each
 * test a single column, query_page slices the table with LIMIT and OFFSET, and query_num feeds
 * getRandomQuestions by taking rows of one kemu whose ID ends in a random digit. The two update
 * methods write flag and counter columns back for one ID, so later reads show the new values. No
 * handle or other state is kept between calls.
 */
package tai.mengzhu.circle.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.QuestionEntity;

/**
 * Static data access over the web_note table. Every public method opens the database again through
 * openDatabase, and that call copies the bundled file on first use. Each method closes its cursor
 * and the database before it returns.
 */
public class QuestionDao {

    /**
     * 按科目随机取指定数量的题目，不足时再补查一次，多出时截取
     */
    public static List<QuestionEntity> getRandomQuestions(int kemu, int question_nums) {
        // The first draw is capped at question_nums rows, so it can only come up short, never
        // over, when few IDs of this kemu end in the chosen digit.
        List<QuestionEntity> questions =query_num(kemu, question_nums);
        // A second query_num call picks its own random digit and appends up to question_nums more
        // rows. For example, with question_nums 50 and a first draw of 30, the list can grow to as
        // many as 80.
        if (questions.size() < question_nums) {
            questions.addAll(query_num(kemu, question_nums));
        }
        // Only the combined list can exceed the target; continuing the example, 80 rows are cut to
        // the first 50. When both draws together stay below the target, the shorter list is
        // returned unchanged, and a target of 0 yields an empty list because LIMIT 0 returns no
        // rows.
        if (questions.size() > question_nums) {
            // subList returns a view backed by the combined ArrayList rather than a separate list,
            // so callers receive that view.
            questions = questions.subList(0, question_nums);
        }
        return questions;
    }

    /**
     * Pages come straight from query_page, with offset counted in rows rather than in pages.
     */
    public static List<QuestionEntity> getQuestionPage(int offset, int size) {
        return query_page(offset, size);
    }

    /**
     * 根据答题状态进行查询 是否是从答过的题目中进行查询  查询的条件为isDid是否是真（1）
     *
     * @return List<QuestionEntity>
     */
    public static List<QuestionEntity> getDoneQuestions() {
        // A throwaway instance exists only because openDatabase is an instance method; it holds no
        // state.
        QuestionDao helper = new QuestionDao();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // 构建 SQL 查询语句
        String sql = "select * from web_note where isDid=?";
        // The bound "1" selects rows whose isDid equals 1, while rows where isDid is NULL or holds
        // any other value are left out.
        String[] selectionArgs = {"1"};  // 将参数转换为字符串

        Cursor cursor = db.rawQuery(sql, selectionArgs);

        List<QuestionEntity> questions = new ArrayList<QuestionEntity>();

        // moveToFirst returns false for an empty result, so the loop body never runs and an empty
        // list is returned rather than null.
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                // Each column is looked up by name on every row, so the order of columns in the
                // table does not matter, but every name here must match a column exactly. A NULL
                // text column arrives in the entity as null.
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                question.Errornum = cursor.getInt(cursor.getColumnIndex("Errornum"));
                question.Errorsure = cursor.getInt(cursor.getColumnIndex("Errorsure"));

                questions.add(question);
            } while (cursor.moveToNext());
        }

        // The cursor is closed before the database handle that produced it.
        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 更新题目的答题状态
     */
    public static void updateAnswerState(QuestionEntity question) {
        // The update writes isError, isDid, Errornum and Errorsure from the entity into the row
        // whose ID equals question.ID. If no row has that ID, nothing changes and no error is
        // raised.
        QuestionDao helper = new QuestionDao();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // 构建 SQL 更新语句
        String sql = "update web_note set " +
                "isError=" + question.isError +
                " , isDid=" + question.isDid +
                ",Errornum=" + question.Errornum +
                ", Errorsure=" + question.Errorsure +
                " where ID=" + question.ID;

        // 直接执行 SQL 更新语句
        db.execSQL(sql);
        // Closing the handle after every write means the next read opens the file again and sees
        // the new values.
        db.close();
    }

    /**
     * 根据收藏状态进行查询 是否是要收藏的题目中进行查询  查询的条件为isCollect是否是真（1）
     */
    public static List<QuestionEntity> getCollectedQuestions() {
        // Collected questions follow the same open, query, map and close steps as
        // getDoneQuestions, filtering on isCollect instead.
        QuestionDao helper = new QuestionDao();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // 构建 SQL 查询语句
        String sql = "select * from web_note where isCollect=?";
        // Only rows with isCollect equal to 1 come back, so a value of 2 or NULL is treated as not
        // collected.
        String[] selectionArgs = {"1"};  // 将参数转换为字符串

        Cursor cursor = db.rawQuery(sql, selectionArgs);

        List<QuestionEntity> questions = new ArrayList<QuestionEntity>();
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                question.Errornum = cursor.getInt(cursor.getColumnIndex("Errornum"));
                question.Errorsure = cursor.getInt(cursor.getColumnIndex("Errorsure"));
                questions.add(question);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 更新题目的收藏状态
     */
    public static void updateCollectState(QuestionEntity question) {
        // Only isCollect is written for this ID, so changes to any other field of the entity are
        // not saved here.
        QuestionDao helper = new QuestionDao();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // 构建 SQL 更新语句
        String sql = "update web_note set isCollect=" + question.isCollect + " where ID=" + question.ID;

        // 直接执行 SQL 更新语句
        db.execSQL(sql);
        // As with the other update, execSQL returns nothing, so a caller cannot tell whether any
        // row matched the ID.
        db.close();
    }

    /**
     * 按题目类型直接在数据库中查询
     */
    public static List<QuestionEntity> getQuestionsByType(int Type) {
        // The type is passed as a bind argument rather than placed into the SQL text, so its value
        // cannot change the statement.
        QuestionDao helper = new QuestionDao();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // 构建 SQL 查询语句
        String sql = "select * from web_note where Type=?";
        // The int is converted to text for binding, since rawQuery accepts only String arguments.
        String[] selectionArgs = new String[]{String.valueOf(Type)};

        Cursor cursor = db.rawQuery(sql, selectionArgs);

        List<QuestionEntity> questions = new ArrayList<QuestionEntity>();
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                question.Errornum = cursor.getInt(cursor.getColumnIndex("Errornum"));
                question.Errorsure = cursor.getInt(cursor.getColumnIndex("Errorsure"));
                questions.add(question);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 查询带图片的题目
     */
    public static List<QuestionEntity> getQuestionsWithImages() {
        // The image filter is fixed in the SQL, so the query binds no arguments.
        QuestionDao helper = new QuestionDao();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // 构建 SQL 查询语句，直接将条件硬编码到 SQL 语句中
        String sql = "select * from web_note where sinaimg != ''";

        // An empty argument array is passed because the statement has no placeholders. Rows whose
        // sinaimg is NULL are also excluded, since comparing NULL with != never matches.
        Cursor cursor = db.rawQuery(sql, new String[]{});

        List<QuestionEntity> questions = new ArrayList<QuestionEntity>();
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                question.Errornum = cursor.getInt(cursor.getColumnIndex("Errornum"));
                question.Errorsure = cursor.getInt(cursor.getColumnIndex("Errorsure"));

                questions.add(question);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 查询还没有做过的题目  查询的条件为isDid不为1
     */
    public static List<QuestionEntity> getNotDoneQuestions() {
        // This is the complement of getDoneQuestions with one exception: rows where isDid is NULL
        // satisfy neither isDid=1 nor isDid!=1, so they appear in neither list.
        QuestionDao helper = new QuestionDao();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // 构建 SQL 查询语句
        String sql = "select * from web_note where isDid!=?";
        // Any isDid other than 1, such as 0 or 2, counts as not done here.
        String[] selectionArgs = {"1"};  // 将参数转换为字符串

        Cursor cursor = db.rawQuery(sql, selectionArgs);

        List<QuestionEntity> questions = new ArrayList<QuestionEntity>();
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                question.Errornum = cursor.getInt(cursor.getColumnIndex("Errornum"));
                question.Errorsure = cursor.getInt(cursor.getColumnIndex("Errorsure"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questions;
    }

    /**
     * 错题练习
     */
    public static List<QuestionEntity> getErrorQuestions() {
        // Rows marked with isError equal to 1 make up the mistake-practice set. updateAnswerState
        // is the method in this class that writes that flag.
        QuestionDao helper = new QuestionDao();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // 构建 SQL 查询语句
        String sql = "select * from web_note where isError=?";
        // As with the other flag queries, only the exact value 1 is matched.
        String[] selectionArgs = {"1"};  // 将参数转换为字符串

        Cursor cursor = db.rawQuery(sql, selectionArgs);

        List<QuestionEntity> questions = new ArrayList<QuestionEntity>();
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                question.Errornum = cursor.getInt(cursor.getColumnIndex("Errornum"));
                question.Errorsure = cursor.getInt(cursor.getColumnIndex("Errorsure"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questions;
    }

    /*
     *初始化题库
     */
    public SQLiteDatabase openDatabase(Context context) {
        // The databases folder path is built by hand from the package name instead of being asked
        // from the Context, and subject.db is placed inside it.
        String path = "/data/data/" + context.getPackageName() + "/databases";
        String path_str = path + "/subject.db";
        File file = new File(path_str);
        // An existing file is opened as it is; it is not checked against the bundled copy, so the
        // asset is copied only when the file is absent.
        if (file.exists()) {
            Log.i("test", "存在数据库");
            //存在数据库
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            // The folder may not exist yet on first launch, and the file stream below would fail
            // without it.
            File folder = new File(path);
            Log.i("test", "folder=" + folder);
            // mkdir creates only the last folder of the path and returns false when that folder
            // already exists, so a failure log here does not stop the copy, which goes ahead in
            // either case.
            boolean result = folder.mkdir();
            if (result) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            // try-with-resources closes both streams whether the copy succeeds or throws.
            try (InputStream is = context.getAssets().open("subject.db");
                 FileOutputStream fos = new FileOutputStream(file)) {
                Log.i("test", "" + is);
                // The asset is streamed through a 1024-byte buffer rather than read into memory
                // all at once.
                byte[] buffer = new byte[1024];
                int len = 0;
                // read returns -1 at the end of the asset, which ends the loop; only the len bytes
                // actually read are written, so a short final chunk, such as 300 bytes, is written
                // as 300 and not as the full 1024.
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            } catch (IOException e) {
                // By the time this block runs, try-with-resources has already closed both streams,
                // so the output file is no longer held open when it is removed.
                e.printStackTrace();
                // A failed copy leaves no partial file behind, so the next call copies again, and
                // the failure reaches the caller in place of a database.
                file.delete();
                // The IOException is wrapped in the unchecked SQLiteException, so callers do not
                // have to declare or catch it.
                throw new SQLiteException("subject.db could not be copied", e);
            }
            // After a successful copy the file exists, so the recursive call takes the first
            // branch and recurses at most once.
            return openDatabase(context);//然后再次递归调用openDatabase方法，则会走第一个if的逻辑里去
        }
    }

    /**
     * Draws up to question_nums rows of one kemu whose ID ends in a digit picked at random. The
     * selection is random only through the choice of digit; within that digit, which rows come
     * back depends on SQLite's scan order.
     */
    private static List<QuestionEntity> query_num(int kemu, int question_nums) {
        //按科目查询题目，只取ID末位为随机数字的题目
        Random rand = new Random();
        // The digit is between 0 and 9. The LIKE pattern below matches IDs whose text ends in that
        // digit, so a digit of 5 picks IDs such as 5, 15 and 105.
        int lastDigit = rand.nextInt(10);//获取0到9的随机数，作为ID的末位
        // Like the public readers, this opens its own handle and closes it before returning, so
        // getRandomQuestions opens the database twice when it needs a second draw.
        QuestionDao helper = new QuestionDao();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // LIMIT takes a placeholder so the row cap is bound as an argument together with kemu.
        String limitClause = "limit ?";
        // The digit is concatenated into the pattern rather than bound, but it always comes from
        // nextInt(10), so it is a single character from 0 to 9. LIKE compares the ID as text.
        String sql = "select * from web_note where kemu=? and ID like '%" + lastDigit + "' " + limitClause;
        // Arguments are matched to placeholders in order, so kemu comes first and the limit
        // second.
        String[] selectionArgs = new String[]{String.valueOf(kemu), String.valueOf(question_nums)};

        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<QuestionEntity> questions = new ArrayList<QuestionEntity>();
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                question.Errornum = cursor.getInt(cursor.getColumnIndex("Errornum"));
                question.Errorsure = cursor.getInt(cursor.getColumnIndex("Errorsure"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questions;
    }

    /**
     * Returns at most size rows after skipping offset rows. For example, offset 20 with size 10
     * gives the 21st through 30th rows.
     */
    private static List<QuestionEntity> query_page(int offset, int size) {
        //分页查询题目
        QuestionDao helper = new QuestionDao();
        // Each page call opens and closes its own handle, so paging through the table reopens the
        // database once per page.
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // The two placeholders are bound as LIMIT first and OFFSET second.
        String limitClause = "limit ?offset ?";
        // With no ORDER BY, rows follow SQLite's scan order, which is not guaranteed, so pages
        // fetched at different times can overlap or skip rows if the table changes between calls.
        String sql = "select * from web_note  " + limitClause;
        // size comes before offset in this array to match the order of the placeholders in
        // limitClause.
        String[] selectionArgs = new String[]{String.valueOf(size), String.valueOf(offset)};

        // A page past the end of the table yields a cursor with no rows, and the method returns an
        // empty list.
        Cursor cursor = db.rawQuery(sql, selectionArgs);

        List<QuestionEntity> questions = new ArrayList<QuestionEntity>();
        if (cursor.moveToFirst()) {
            do {
                QuestionEntity question = new QuestionEntity();
                question.ID = cursor.getInt(cursor.getColumnIndex("ID"));
                question.Question = cursor.getString(cursor.getColumnIndex("Question"));
                question.An1 = cursor.getString(cursor.getColumnIndex("An1"));
                question.An2 = cursor.getString(cursor.getColumnIndex("An2"));
                question.An3 = cursor.getString(cursor.getColumnIndex("An3"));
                question.An4 = cursor.getString(cursor.getColumnIndex("An4"));
                question.AnswerTrue = cursor.getString(cursor.getColumnIndex("AnswerTrue"));
                question.explain = cursor.getString(cursor.getColumnIndex("explain"));
                question.sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                question.Type = cursor.getInt(cursor.getColumnIndex("Type"));
                question.kemu = cursor.getInt(cursor.getColumnIndex("kemu"));
                question.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                question.isError = cursor.getInt(cursor.getColumnIndex("isError"));
                question.isDid = cursor.getInt(cursor.getColumnIndex("isDid"));
                question.diff_degree = cursor.getInt(cursor.getColumnIndex("diff_degree"));
                question.Errornum = cursor.getInt(cursor.getColumnIndex("Errornum"));
                question.Errorsure = cursor.getInt(cursor.getColumnIndex("Errorsure"));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questions;
    }

}
