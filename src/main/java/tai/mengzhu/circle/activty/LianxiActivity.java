/*
 * Runs one question-practice session. initView reads the launch extras, loadQuestions fills the
 * questions list from a QuestionDao query chosen by the type extra and shuffles it, and
 * showQuestion draws the entry at currIndex. Option taps go to checkAnswer, which grades a
 * single-choice or two-option question at once. A multi-choice question instead collects taps in
 * selectedOptions until the confirm button grades them through revealMultiAnswer and
 * markMultiAnswerError. Answers given in this session are kept in answerMap, so returning to a
 * question through Previous, Next or the answer-sheet dialog redraws its result instead of taking
 * a new answer, and in type 9 leaving the screen offers to save the score as an Fsmodel row.
 */
package tai.mengzhu.circle.activty;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.wxsfgb.svbsd.ndsfse.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.b;

import tai.mengzhu.circle.R.id;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.AnswerSheetAdapter;
import tai.mengzhu.circle.entity.Fsmodel;
import tai.mengzhu.circle.entity.QuestionEntity;
import tai.mengzhu.circle.database.OptionFormatter;
import tai.mengzhu.circle.database.QuestionDao;
import tai.mengzhu.circle.database.TimeUtil;

public final class LianxiActivity extends AdActivity {
    /**
     * Static entry point for starting this activity; see Launcher.start.
     */
    public static final Launcher Companion = new Launcher();
    /**
     * Grows by 2 for each single-choice answer that matches AnswerTrue; nothing else in this class
     * changes it, and submitScore saves it.
     */
    private int score;
    /**
     * Index into questions of the question on screen; it starts from the pos extra, and Previous
     * and Next are enabled only while a step stays inside the list.
     */
    private int currIndex;
    private Dialog answerSheetDialog;
    private QuestionEntity currentQuestion;
    private AnswerSheetAdapter answerSheetAdapter=new AnswerSheetAdapter(new ArrayList<QuestionEntity>());
    /**
     * Filled once by loadQuestions and then shuffled, so every index used here refers to the
     * shuffled order; the answer-sheet adapter is given this same list.
     */
    private final List<QuestionEntity> questions = new ArrayList<QuestionEntity>();
    /**
     * Stays -1 until initView reads the type extra; it selects the query in loadQuestions, and the
     * value 9 switches the back button to the exam-submit flow.
     */
    private int questionType = -1;
    /**
     * Maps question ID to the answer given in this activity, as option digits such as "2" or "13".
     * A key's presence is what marks a question as answered here, so questions done in an earlier
     * session start out unanswered, and its size is compared with the question count when leaving
     * an exam.
     */
    private Map<Integer, String> answerMap = new LinkedHashMap<Integer, String>();
    /**
     * Holds "1" to "4" for the current multi-choice question only; cleared when a question is
     * shown and after confirm.
     */
    private List<String> selectedOptions = new ArrayList<>();

    /**
     * Draws questions[currIndex] from scratch: resets option colors and backgrounds, replays a
     * recorded answer or hides the explanation panel, sets option texts and visibility for the
     * question kind, and locks the options of an answered question. It must be called after every
     * change to currIndex.
     */
    private void showQuestion() {
        TextView cbAView = (TextView) findCachedView(id.cbA);
        Intrinsics.checkNotNullExpressionValue(cbAView, "cbA");
        // Restores the normal text color, undoing the white that checkAnswer gives a tapped
        // option.
        b.a(cbAView, R.color.textcolor);

        TextView cbBView = (TextView) findCachedView(id.cbB);
        Intrinsics.checkNotNullExpressionValue(cbBView, "cbB");
        b.a(cbBView, R.color.textcolor);

        TextView cbCView = (TextView) findCachedView(id.cbC);
        Intrinsics.checkNotNullExpressionValue(cbCView, "cbC");
        b.a(cbCView, R.color.textcolor);

        TextView cbDView = (TextView) findCachedView(id.cbD);
        Intrinsics.checkNotNullExpressionValue(cbDView, "cbD");
        b.a(cbDView, R.color.textcolor);

        // Clearing here drops any unconfirmed multi-choice taps from the previous question;
        // revealSingleAnswer below may refill it for an answered multi-choice question.
        currentQuestion = questions.get(currIndex);
        selectedOptions.clear();

        TextView tvQuestion = (TextView) findCachedView(id.tvQuestion);
        Intrinsics.checkNotNullExpressionValue(tvQuestion, "tvQuestion");
        tvQuestion.setText(currentQuestion.Question);

        QMUIAlphaTextView tvPre = (QMUIAlphaTextView) findCachedView(id.tvPre);
        Intrinsics.checkNotNullExpressionValue(tvPre, "tvPre");
        // Previous is enabled only from the second question on and Next only before the last, e.g.
        // at currIndex 49 of 50 questions Next is disabled, so neither button can move currIndex
        // outside the list.
        tvPre.setEnabled(currIndex>0);

        QMUIAlphaTextView tvNext = (QMUIAlphaTextView) findCachedView(id.tvNext);
        Intrinsics.checkNotNullExpressionValue(tvNext, "tvNext");
        tvNext.setEnabled(currIndex<questions.size()-1);

                // An answered question shows its explanation and recorded choice; backgrounds are
                // reset first so only the options colored by revealSingleAnswer keep a result
                // image.
                if(answerMap.containsKey(currentQuestion.ID)){
            ConstraintLayout jiedaLayout = (ConstraintLayout) findCachedView(id.layoutJieda);
            Intrinsics.checkNotNullExpressionValue(jiedaLayout, "layoutJieda");
            jiedaLayout.setVisibility(View.VISIBLE);
            resetOptionBackgrounds();
            revealSingleAnswer();
        } else {
            resetOptionBackgrounds();
            ConstraintLayout jiedaLayout = (ConstraintLayout) findCachedView(id.layoutJieda);
            Intrinsics.checkNotNullExpressionValue(jiedaLayout, "layoutJieda");
            jiedaLayout.setVisibility(View.GONE);
        }

        // All four options are hidden here and shown again below by question kind, so C and D stay
        // hidden only for a two-option question.
        TextView cbAViewGone = (TextView) findCachedView(id.cbA);
        Intrinsics.checkNotNullExpressionValue(cbAViewGone, "cbA");
        cbAViewGone.setVisibility(View.GONE);

        TextView cbBViewGone = (TextView) findCachedView(id.cbB);
        Intrinsics.checkNotNullExpressionValue(cbBViewGone, "cbB");
        cbBViewGone.setVisibility(View.GONE);

        TextView cbCViewGone = (TextView) findCachedView(id.cbC);
        Intrinsics.checkNotNullExpressionValue(cbCViewGone, "cbC");
        cbCViewGone.setVisibility(View.GONE);

        TextView cbDViewGone = (TextView) findCachedView(id.cbD);
        Intrinsics.checkNotNullExpressionValue(cbDViewGone, "cbD");
                cbDViewGone.setVisibility(View.GONE);

        // Answered questions are locked, confirm included, so each question can be graded only
        // once per session.
        setOptionsEnabled(!answerMap.containsKey(currentQuestion.ID));

        if (currentQuestion.sinaimg.length() == 0) {
            ImageView imageView = (ImageView) findCachedView(id.ivQuestion);
            Intrinsics.checkNotNullExpressionValue(imageView, "ivQuestion");
            imageView.setVisibility(View.GONE);
        } else {
            ImageView imageView2 = (ImageView) findCachedView(id.ivQuestion);
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivQuestion");
            imageView2.setVisibility(View.VISIBLE);
            // Image names are asset paths; Glide loads them from the app's assets through the
            // android_asset file URI.
            String imgPath = "file:///android_asset/" + currentQuestion.sinaimg;
            Glide.with(this).load(imgPath).into(imageView2);
        }

        Button confirmButton = (Button) findCachedView(id.confirm);
        Intrinsics.checkNotNullExpressionValue(confirmButton, "confirm");
        confirmButton.setVisibility(View.GONE);
        // Two-option questions reuse A and B as the right and wrong choices, so a tap on A sends 1
        // and on B sends 2 to checkAnswer.
        if (currentQuestion.isJudge()) {
            TextView cbA = (TextView) findCachedView(id.cbA);
            Intrinsics.checkNotNullExpressionValue(cbA, "cbA");
            cbA.setText("A : 正确");
            TextView cbB = (TextView) findCachedView(id.cbB);
            Intrinsics.checkNotNullExpressionValue(cbB, "cbB");
            cbB.setText("B : 错误");
            TextView cbCView2 = (TextView) findCachedView(id.cbC);
            Intrinsics.checkNotNullExpressionValue(cbCView2, "cbC");
            cbCView2.setVisibility(View.GONE);
            TextView cbDView2 = (TextView) findCachedView(id.cbD);
            Intrinsics.checkNotNullExpressionValue(cbDView2, "cbD");
            cbDView2.setVisibility(View.GONE);
        } else {
            // Confirm is only offered for an unanswered multi-choice question; the other kinds are
            // graded on the tap itself.
            if (currentQuestion.isMulti() && !answerMap.containsKey(currentQuestion.ID)) {
                Button confirmButton2 = (Button) findCachedView(id.confirm);
                Intrinsics.checkNotNullExpressionValue(confirmButton2, "confirm");
                confirmButton2.setVisibility(View.VISIBLE);
            }
            TextView cbA2 = (TextView) findCachedView(id.cbA);
            Intrinsics.checkNotNullExpressionValue(cbA2, "cbA");
            cbA2.setText("A : " + currentQuestion.An1);
            TextView cbB2 = (TextView) findCachedView(id.cbB);
            Intrinsics.checkNotNullExpressionValue(cbB2, "cbB");
            cbB2.setText("B : " + currentQuestion.An2);
            TextView cbC2 = (TextView) findCachedView(id.cbC);
            Intrinsics.checkNotNullExpressionValue(cbC2, "cbC");
            cbC2.setText("C : " + currentQuestion.An3);
            TextView cbD2 = (TextView) findCachedView(id.cbD);
            Intrinsics.checkNotNullExpressionValue(cbD2, "cbD");
            cbD2.setText("D : " + currentQuestion.An4);
            TextView cbCView2 = (TextView) findCachedView(id.cbC);
            Intrinsics.checkNotNullExpressionValue(cbCView2, "cbC");
            cbCView2.setVisibility(View.VISIBLE);
            TextView cbDView2 = (TextView) findCachedView(id.cbD);
            Intrinsics.checkNotNullExpressionValue(cbDView2, "cbD");
                cbDView2.setVisibility(View.VISIBLE);
        }
        TextView cbA1 = (TextView) findCachedView(id.cbA);
        Intrinsics.checkNotNullExpressionValue(cbA1, "cbA");
        cbA1.setVisibility(View.VISIBLE);
        TextView cbB1 = (TextView) findCachedView(id.cbB);
        Intrinsics.checkNotNullExpressionValue(cbB1, "cbB");
                cbB1.setVisibility(View.VISIBLE);

        TextView tvPosition = (TextView) findCachedView(id.tvPosition);
        Intrinsics.checkNotNullExpressionValue(tvPosition, "tvPosition");
        // The shown position is 1-based, e.g. currIndex 0 of 50 questions shows "1/50".
        tvPosition.setText((currIndex + 1) + "/" + questions.size());

        // Redraws the favourite icon to match the new currentQuestion.
        updateCollectButton();
    }

    /**
     * Handles a tap on option 1 to 4 (A to D). Every caller passes the same view as both
     * optionView and answerView.
     */
    private void checkAnswer(int optionPos, TextView optionView, View answerView) {

        // The tapped option's text turns white for every kind; a deselected multi-choice option
        // gets its normal color back below.
        b.a(optionView, R.color.white);
        if(currentQuestion.isMulti()){
            // Multiple choice: each tap toggles the option in the pending selection
            if(selectedOptions.contains(String.valueOf(optionPos))){
                selectedOptions.remove(String.valueOf(optionPos));
                optionView.setBackgroundResource(R.mipmap.xuanze_translate);
                b.a(optionView, R.color.textcolor);
            }else{
                selectedOptions.add(String.valueOf(optionPos));
                // For multi-choice the xuanze_wrong image marks a pending selection, not a wrong
                // answer; revealMultiAnswer recolors it after confirm.
                optionView.setBackgroundResource(R.mipmap.xuanze_wrong);
            }
        }else{
                // A single choice is graded on this tap: the panel shows the correct answer, the
                // choice as formatted by OptionFormatter, and the explanation.
                ConstraintLayout jiedaLayout = (ConstraintLayout) findCachedView(id.layoutJieda);
                Intrinsics.checkNotNullExpressionValue(jiedaLayout, "layoutJieda");
                jiedaLayout.setVisibility(View.VISIBLE);
                TextView tvCorrect = (TextView) findCachedView(id.tvCorrect);
                Intrinsics.checkNotNullExpressionValue(tvCorrect, "tvCorrect");
                tvCorrect.setText("正确答案：" + currentQuestion.getShowAnswer());
                TextView tvYours = (TextView) findCachedView(id.tvYours);
                Intrinsics.checkNotNullExpressionValue(tvYours, "tvYours");
                tvYours.setText("你的答案：" + OptionFormatter.INSTANCE.format(String.valueOf(optionPos)));

                TextView tvExplain = (TextView) findCachedView(id.tvJieda);
                Intrinsics.checkNotNullExpressionValue(tvExplain, "tvJieda");
                tvExplain.setText(currentQuestion.explain);

            // The option digit and AnswerTrue are compared as strings, e.g. tapping C gives "3",
            // which counts only when AnswerTrue is exactly "3".
            if(String.valueOf(optionPos).equals(currentQuestion.AnswerTrue)) {
                // Only the tapped option is colored; the right option is named in tvCorrect rather
                // than highlighted.
                answerView.setBackgroundResource(R.mipmap.xuanze_correct);
                score += 2;
                answerView.setVisibility(View.VISIBLE);
                // A right answer to a question already marked wrong sets Errorsure, while isError
                // stays at 1.
                if (currentQuestion.isError == 1) {
                    currentQuestion.Errorsure = 1;
                }
            } else {
                answerView.setBackgroundResource(R.mipmap.xuanze_wrong);
                // A wrong answer marks the question as wrong and adds one to Errornum.
                currentQuestion.isError=1;
                answerView.setVisibility(View.VISIBLE);
                currentQuestion.Errornum++;
            }

            // Recording the answer here is what lets showQuestion replay it and keep the options
            // locked when the question is shown again.
            answerMap.put(currentQuestion.ID, String.valueOf(optionPos));
            currentQuestion.isDid = 1;
            QuestionDao.updateAnswerState(currentQuestion);
                setOptionsEnabled(false);
        }
        Log.i("8989", "checkAnswer: " + score);
    }

    // Marks the current question as wrong when the selected options don't match the answer
    private void markMultiAnswerError(){
        // Builds the chosen digits in ascending order whatever the tap order, e.g. taps on C then
        // A give "13", so a match needs AnswerTrue in that same ascending form; no selection gives
        // "".
        String answer="";
        if(selectedOptions.contains("1")){
            answer+="1";
        }
        if(selectedOptions.contains("2")){
            answer+="2";
        }
        if(selectedOptions.contains("3")){
            answer+="3";
        }
        if(selectedOptions.contains("4")){
            answer+="4";
        }
        // A mismatch sets isError and counts one error; a match after an earlier mistake sets
        // Errorsure, as a right single-choice answer does.
        if(!Intrinsics.areEqual(answer, currentQuestion.AnswerTrue)){
            currentQuestion.isError=1;
            currentQuestion.Errornum++;
        }else if(currentQuestion.isError==1){
            currentQuestion.Errorsure=1;
        }
    }
    /**
     * Wires the navigation, answer-sheet, option and confirm buttons. It has to run after
     * loadQuestions, because an empty result shows tv_empty and then no listener is attached.
     */
    private void bindListeners() {
        if (((TextView) findCachedView(id.tv_empty)).getVisibility() == View.VISIBLE) {
            return;
        }

        ((QMUIAlphaTextView) findCachedView(id.tvNext)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                // Next goes through the base class's showNextAd; within this class currIndex is
                // advanced only in showNextAfterAd.
                showNextAd();
            }
        });
        ((QMUIAlphaTextView) findCachedView(id.tvPre)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
               // There is no bound check here; showQuestion disables Previous at index 0.
               currIndex--;
               showQuestion();
            }
        });

        ((QMUIAlphaImageButton) findCachedView(id.bankaDati)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                showAnswerSheetDialog();
            }
        });

        ((TextView) findCachedView(id.cbA)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                TextView cbA = (TextView) findCachedView(id.cbA);
                Intrinsics.checkNotNullExpressionValue(cbA, "cbA");
                // Option A reports position 1; B, C and D below report 2, 3 and 4.
                checkAnswer(1, cbA, cbA);
            }
        });

        ((TextView) findCachedView(id.cbB)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
               TextView cbB = (TextView) findCachedView(id.cbB);
                Intrinsics.checkNotNullExpressionValue(cbB, "cbB");
                checkAnswer(2, cbB, cbB);
            }
        });

        ((TextView) findCachedView(id.cbC)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                TextView cbC = (TextView) findCachedView(id.cbC);
                Intrinsics.checkNotNullExpressionValue(cbC, "cbC");
                checkAnswer(3, cbC, cbC);
            }
        });

        ((TextView) findCachedView(id.cbD)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                TextView cbD = (TextView) findCachedView(id.cbD);
                Intrinsics.checkNotNullExpressionValue(cbD, "cbD");
                checkAnswer(4, cbD, cbD);
            }
        });

        ((Button) findCachedView(id.confirm)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                // Order matters: revealMultiAnswer and markMultiAnswerError both read
                // selectedOptions, so the clear has to come last. Confirming with nothing selected
                // stores "" in answerMap and counts as a mismatch unless AnswerTrue is empty.
                revealMultiAnswer();
                currentQuestion.isDid = 1;
                markMultiAnswerError();
                QuestionDao.updateAnswerState(currentQuestion);
                setOptionsEnabled(false);
                selectedOptions.clear();
            }
        });
    }

    /**
     * Maps questionType to a QuestionDao query; 9 and 10 run the same paged query from a random
     * start, and any type not listed, including -1 when no extra was passed, leaves the list
     * empty.
     */
    private void loadQuestions() {
        switch (questionType) {
            case 0:
                questions.addAll( QuestionDao.getQuestionsByType(1));
                break;
            case 1:
                questions.addAll( QuestionDao.getQuestionsByType(2));
                break;
            case 3:
                questions.addAll( QuestionDao.getQuestionsWithImages());
                break;
            case 4:
                questions.addAll( QuestionDao.getDoneQuestions());
                break;
            case 5:
                questions.addAll( QuestionDao.getQuestionsByType(3));
                break;
            case 6:
                questions.addAll( QuestionDao.getNotDoneQuestions());
                break;
            case 7:
                questions.addAll( QuestionDao.getErrorQuestions());
                break;
            case 8:
                questions.addAll( QuestionDao.getCollectedQuestions());
                break;
            case 9:
                    questions.addAll( QuestionDao.getQuestionPage(new Random().nextInt(650), 50));
                break;
            case 2:
                questions.addAll( QuestionDao.getRandomQuestions(1,400));
                break;
            case 10:
                questions.addAll( QuestionDao.getQuestionPage(new Random().nextInt(650), 50));
                break;
            default:
                break;
        }

        // Shuffling comes before the first showQuestion, so the pos extra indexes the shuffled
        // order; an empty result only shows tv_empty and leaves currentQuestion null.
        if (questions.size() > 0) {
            Collections.shuffle(questions);
            showQuestion();
            answerSheetAdapter.setList(questions);
        } else {
            TextView txview = (TextView) findCachedView(id.tv_empty);
            Intrinsics.checkNotNullExpressionValue(txview, "tv_empty");
            txview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives every option the neutral background it has before any answer.
     */
    private void resetOptionBackgrounds() {
        ((TextView) findCachedView(id.cbA)).setBackgroundResource(R.mipmap.xuanze_translate);
        ((TextView) findCachedView(id.cbB)).setBackgroundResource(R.mipmap.xuanze_translate);
        ((TextView) findCachedView(id.cbC)).setBackgroundResource(R.mipmap.xuanze_translate);
        ((TextView) findCachedView(id.cbD)).setBackgroundResource(R.mipmap.xuanze_translate);
    }

    /**
     * Locks or unlocks all four options and the confirm button together; showQuestion unlocks only
     * unanswered questions.
     */
    private void setOptionsEnabled(boolean enabled) {
        TextView cbAView = (TextView) findCachedView(id.cbA);
        Intrinsics.checkNotNullExpressionValue(cbAView, "cbA");
        cbAView.setEnabled(enabled);

        TextView cbBView = (TextView) findCachedView(id.cbB);
        Intrinsics.checkNotNullExpressionValue(cbBView, "cbB");
                cbBView.setEnabled(enabled);

        TextView cbCView = (TextView) findCachedView(id.cbC);
        Intrinsics.checkNotNullExpressionValue(cbCView, "cbC");
        cbCView.setEnabled(enabled);

        TextView cbDView = (TextView) findCachedView(id.cbD);
        Intrinsics.checkNotNullExpressionValue(cbDView, "cbD");
        cbDView.setEnabled(enabled);

        Button confirmButton = (Button) findCachedView(id.confirm);
        Intrinsics.checkNotNullExpressionValue(confirmButton, "confirm");
                confirmButton.setEnabled(enabled);
        }

    /**
     * Replays the answer stored in answerMap for currentQuestion. showQuestion calls it only after
     * containsKey, so the null check below does not fail from there. A multi-choice key such as
     * "31" is split into "3" then "1" in selectedOptions before revealMultiAnswer draws it.
     */
    private void revealSingleAnswer() {
        String answerKey = answerMap.get(currentQuestion.ID);
        Intrinsics.checkNotNull(answerKey);
        if (currentQuestion.isMulti()) {
            int i = 0;
            int length = answerKey.length();
            while (i < length) {
                char option = answerKey.charAt(i);
                selectedOptions.add(String.valueOf(option));
                i++;
            }
            revealMultiAnswer();
            return;
        }
        // For a single answer the whole key must equal AnswerTrue, and only the chosen option is
        // colored; a key outside "1" to "4" colors nothing, since the switch has no default.
        int backgroundRes = Intrinsics.areEqual(answerKey, currentQuestion.AnswerTrue)
                ? R.mipmap.xuanze_correct
                : R.mipmap.xuanze_wrong;
        switch (answerKey) {
            case "1":
                ((TextView) findCachedView(id.cbA)).setBackgroundResource(backgroundRes);
                TextView cbA = (TextView) findCachedView(id.cbA);
                Intrinsics.checkNotNullExpressionValue(cbA, "cbA");
                cbA.setVisibility(View.VISIBLE);
                break;
            case "2":
                ((TextView) findCachedView(id.cbB)).setBackgroundResource(backgroundRes);
                TextView cbB = (TextView) findCachedView(id.cbB);
                Intrinsics.checkNotNullExpressionValue(cbB, "cbB");
                cbB.setVisibility(View.VISIBLE);
                break;
            case "3":
                ((TextView) findCachedView(id.cbC)).setBackgroundResource(backgroundRes);
                TextView cbC = (TextView) findCachedView(id.cbC);
                Intrinsics.checkNotNullExpressionValue(cbC, "cbC");
                cbC.setVisibility(View.VISIBLE);
                break;
            case "4":
                ((TextView) findCachedView(id.cbD)).setBackgroundResource(backgroundRes);
                TextView cbD = (TextView) findCachedView(id.cbD);
                Intrinsics.checkNotNullExpressionValue(cbD, "cbD");
                        cbD.setVisibility(View.VISIBLE);
        }

        TextView tvCorrect = (TextView) findCachedView(id.tvCorrect);
        Intrinsics.checkNotNullExpressionValue(tvCorrect, "tvCorrect");
        tvCorrect.setText("正确答案：" + currentQuestion.getShowAnswer());

        TextView tvYours = (TextView) findCachedView(id.tvYours);
        Intrinsics.checkNotNullExpressionValue(tvYours, "tvYours");
        tvYours.setText("你的答案：" + OptionFormatter.INSTANCE.format(answerKey));

        TextView tvExplain = (TextView) findCachedView(id.tvJieda);
        Intrinsics.checkNotNullExpressionValue(tvExplain, "tvJieda");
        tvExplain.setText(currentQuestion.explain);
    }

    /**
     * Colors each selected option by whether its digit appears anywhere in AnswerTrue, e.g. with
     * AnswerTrue "124" a selected C is wrong and a selected A is right. Correct options that were
     * not selected stay uncolored; the method also fills the explanation panel and hides confirm.
     */
    private void revealMultiAnswer() {
        for (String s : selectedOptions) {
            String correct=currentQuestion.AnswerTrue;
            setOptionBackground(s, correct.contains(s));
        }
        ConstraintLayout jiedaLayout = (ConstraintLayout) findCachedView(id.layoutJieda);
        Intrinsics.checkNotNullExpressionValue(jiedaLayout, "layoutJieda");
        jiedaLayout.setVisibility(View.VISIBLE);
        TextView tvCorrect = (TextView) findCachedView(id.tvCorrect);
        Intrinsics.checkNotNullExpressionValue(tvCorrect, "tvCorrect");
        tvCorrect.setText("正确答案：" + currentQuestion.getShowAnswer());
        TextView tvYours = (TextView) findCachedView(id.tvYours);
        Intrinsics.checkNotNullExpressionValue(tvYours, "tvYours");
        tvYours.setText("你的答案：" + getSelectedLetters());
        TextView tvExplain = (TextView) findCachedView(id.tvJieda);
        Intrinsics.checkNotNullExpressionValue(tvExplain, "tvJieda");
        tvExplain.setText(currentQuestion.explain);

        Button confirmButton = (Button) findCachedView(id.confirm);
        Intrinsics.checkNotNullExpressionValue(confirmButton, "confirm");
        confirmButton.setVisibility(View.GONE);
        // Stored as the selected digits in tap order, e.g. "31", which revealSingleAnswer splits
        // back into selectedOptions on a revisit.
        answerMap.put(currentQuestion.ID, TextUtils.join("", selectedOptions));
    }

    /**
     * Turns selectedOptions into letters in fixed A to D order, e.g. {"3", "1"} gives "AC"; an
     * empty selection gives "".
     */
    private String getSelectedLetters() {
        String letters = "";
        if (selectedOptions.contains("1")) {
            letters += "A";
        }
        if (selectedOptions.contains("2")) {
            letters += "B";
        }
        if (selectedOptions.contains("3")) {
            letters += "C";
        }
        if (selectedOptions.contains("4")) {
            letters += "D";
        }
        return letters;
    }

    /**
     * Sets the result image on the option named by its digit; any other string changes nothing.
     */
    private void setOptionBackground(String option, boolean correct) {
        int backgroundRes = correct ? R.mipmap.xuanze_correct : R.mipmap.xuanze_wrong;
        switch (option) {
            case "1":
                ((TextView) findCachedView(id.cbA)).setBackgroundResource(backgroundRes);
                break;
            case "2":
                ((TextView) findCachedView(id.cbB)).setBackgroundResource(backgroundRes);
                break;
            case "3":
                ((TextView) findCachedView(id.cbC)).setBackgroundResource(backgroundRes);
                break;
            case "4":
                ((TextView) findCachedView(id.cbD)).setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Flips isCollect between 1 and 0, with a toast only when adding, then saves it and redraws
     * the top-bar icon to match.
     */
    private void toggleCollect() {
        if (currentQuestion.isCollect == 1) {
            currentQuestion.isCollect = 0;
        } else {
            currentQuestion.isCollect = 1;
            Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
        }
        QuestionDao.updateCollectState(currentQuestion);
        updateCollectButton();
    }

    /**
     * Builds the answer-sheet dialog on first use and reuses it afterwards, so the adapter's item
     * listener is set only once.
     */
    private void showAnswerSheetDialog() {
        if (answerSheetDialog == null) {
            this.answerSheetDialog = new Dialog(mActivity, R.style.bottom_dialog_full);
            Intrinsics.checkNotNull(answerSheetDialog);
            answerSheetDialog.setContentView(R.layout.dialog_answer_sheet);
            // Tapping a cell closes the sheet and jumps there; the adapter was given the questions
            // list, so its position is used directly as currIndex.
            answerSheetAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
                    Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(v, "<anonymous parameter 1>");
                    if (answerSheetDialog != null && answerSheetDialog.isShowing()) {
                        answerSheetDialog.cancel();
                    }
                    currIndex = position;
                    showQuestion();
                }

            });
            RecyclerView recyclerView = answerSheetDialog.findViewById(id.recycler_answer_sheet);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "mAnswerSheet!!.recycler_answer_sheet");
            // Six cells per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
            recyclerView.setAdapter(answerSheetAdapter);
            Window window = answerSheetDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            if (window != null) {
                window.setWindowAnimations(R.style.bottom_dialog_animation);
            }
            if (window != null) {
                // Full width, height fitted to the grid.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Guarded so a second tap while the sheet is open does not call show again.
        if (answerSheetDialog != null && !answerSheetDialog.isShowing()) {
            answerSheetDialog.show();
        }
    }

    /**
     * Saves the score with the current time as a new Fsmodel row, then closes the screen; only the
     * exam exit dialogs call it.
     */
    private void submitScore() {
        Fsmodel fsmodel = new Fsmodel();
        fsmodel.maxfs = score;
        fsmodel.time = TimeUtil.now();
        fsmodel.save();
        finish();
    }

    /**
     * Removes the existing right-hand views first, so each call replaces the favourite button
     * instead of adding another, and picks the icon from the current question's isCollect.
     */
    private void updateCollectButton() {
        ((QMUITopBarLayout) findCachedView(id.topbar)).removeAllRightViews();
        int isCollect = currentQuestion.isCollect;
        ((QMUITopBarLayout) findCachedView(id.topbar)).addRightImageButton((isCollect == 1 ? R.mipmap.shoucang_selected : R.mipmap.shoucang_normal), R.id.topbar_right_btn).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                toggleCollect();
            }
        });
    }

    @Override 
    protected int getLayoutId() {
        return R.layout.activity_dati;
    }

    @Override 
    protected void initView() {
        // pos is read before the questions are loaded and shuffled, so it indexes the shuffled
        // list.
        currIndex = getIntent().getIntExtra("pos", 0);
        QMUITopBarLayout topbar = (QMUITopBarLayout) findCachedView(id.topbar);
        topbar.setTitle(getIntent().getStringExtra("title"));
        topbar.addLeftBackImageButton().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Leaving an exam asks to submit it first
                if(questionType==9){
                    // An exam with fewer entries in answerMap than questions asks before
                    // submitting; otherwise it shows the score and submits on OK. Either way the
                    // score is saved only through submitScore.
                    if(answerMap.size()<questions.size()){
                        new QMUIDialog.MessageDialogBuilder(LianxiActivity.this).setMessage("您还没有做完,是否确定提交考试").addAction("取消", CancelListener.INSTANCE).addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public final void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    submitScore();
                            }
                        }).show();
                    }else{
                        new QMUIDialog.MessageDialogBuilder(LianxiActivity.this).setMessage("您本次考试结束，得分"+score).addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public final void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                submitScore();
                            }
                        }).show();
                    }
                }else{
                    // Other types leave without saving anything.
                    LianxiActivity.this.finish();
                }
            }
        });
        // The type has to be set before loadQuestions, which in turn has to run before
        // bindListeners.
        questionType = getIntent().getIntExtra("type", -1);
        loadQuestions();
        bindListeners();
        showBannerAd((FrameLayout) findCachedView(id.mBannerContainer), (ViewGroup) findViewById(R.id.bannerView2));
    }

    @Override 
    protected void showNextAfterAd() {
        ((QMUIAlphaTextView) findCachedView(id.tvNext)).post(new Runnable() {
            @Override
            public void run() {
                // Posted to the Next view's queue so it runs on the UI thread once the current
                // work finishes; Next is only enabled before the last question.
                currIndex++;
                showQuestion();
            }
        });
    }

    /**
     * Static helper that builds the launch intent; the private constructor leaves Companion as its
     * only instance.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Context context, String title, int type) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(title, "title");
            Intent intent = new Intent(context, LianxiActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("type", type);
            // Only title and type are passed; the pos extra read in initView is left unset, so
            // this path starts at index 0.
            context.startActivity(intent);
        }
    }

    /**
     * Lazily created map from view id to the view found for it, kept for the activity's lifetime.
     */
    private HashMap<Integer, View> viewCache;

    // Looks views up once and caches them by id
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null lookup is stored too but reads back as null, so a missing id is searched again on
        // each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
