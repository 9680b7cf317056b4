package com.lanteto.pirmi_maroc.ui.questions;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.lanteto.pirmi_maroc.R;

import question.QuestionViewModel;

import app.nav.MainViewModel;

import app.binding.QuestionsBinding;

import preferences.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Question;
import model.QuestionCategory;

public final class QuestionsFragment extends Fragment implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    // 0: answering, 10: next question available, 20: game over, 30: last question answered
    private static int actionState;
    private QuestionViewModel questionViewModel;
    private MainViewModel startViewModel;
    private QuestionsBinding binding;
    private int currentIndex;
    private List<Question> questionList;
    private Question currentQuestion;
    private int questionCount;
    private QuestionCategory currentCategory;

    private final QuestionsBinding getBinding() {
        QuestionsBinding questionsBinding = this.binding;
        Intrinsics.checkNotNull(questionsBinding);
        return questionsBinding;
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Enabled from the start, so system back always goes through handleStageEnd rather than
        // popping the screen directly. Passing this fragment as owner removes the callback when
        // the fragment is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override // androidx.activity.OnBackPressedCallback
            public void handleOnBackPressed() {
                QuestionsFragment.this.handleStageEnd();
            }
        };
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);
    }

    @Override
    // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding exists only between here and onDestroyView; getBinding throws outside that
        // window.
        this.binding = QuestionsBinding.inflate(inflater);
        new AppPreferences(requireContext());
        getBinding().backButton.setOnClickListener(this);
        getBinding().nextButton.setOnClickListener(this);
        // Each new view starts from the first unused question in questionList.
        this.currentIndex = 0;
        // The Next button sways 6 px each way, 500 ms per pass, forever (-1 repeats, mode 2
        // reverses). It runs even while the button is hidden.
        TranslateAnimation translateAnimation = new TranslateAnimation(-6.0f, 6.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(500L);
        translateAnimation.setFillAfter(false);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(2);
        getBinding().nextButton.startAnimation(translateAnimation);
        CoordinatorLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View) root;
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both view models come from the activity, so their data outlives this fragment and is
        // shared with other screens. The observers use the view lifecycle, so they stop at
        // onDestroyView, when binding becomes null.
        MainViewModel mainViewModel = (MainViewModel) new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        this.startViewModel = mainViewModel;
        QuestionViewModel questionViewModel = (QuestionViewModel) new ViewModelProvider(requireActivity()).get(QuestionViewModel.class);
        this.questionViewModel = questionViewModel;
        if (questionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
            questionViewModel = null;
        }
        questionViewModel.getCategoryLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                QuestionsFragment.onCategoryChanged(QuestionsFragment.this, (QuestionCategory) obj);
            }
        });
        QuestionViewModel questionViewModel2 = this.questionViewModel;
        if (questionViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
            questionViewModel2 = null;
        }
        questionViewModel2.getQuestionsLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                QuestionsFragment.onQuestionsChanged(QuestionsFragment.this, (List) obj);
            }
        });
        QuestionViewModel questionViewModel3 = this.questionViewModel;
        if (questionViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
            questionViewModel3 = null;
        }
        questionViewModel3.getCurrentQuestionLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                QuestionsFragment.onCurrentQuestionChanged(QuestionsFragment.this, (Question) obj);
            }
        });
    }

    /**
     * Keeps the category so the end-of-stage paths can set its completed flag and progress.
     */
    private static final void onCategoryChanged(QuestionsFragment this$0, QuestionCategory questionCategory) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(questionCategory, "questionCategory");
        this$0.currentCategory = questionCategory;
        this$0.getBinding().titleText.setText(questionCategory.getName());
    }

    // Keeps only the questions that have not been used yet and shows the first of them
    private static final void onQuestionsChanged(QuestionsFragment this$0, List listQuestion) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(listQuestion, "listQuestion");
        this$0.questionCount = listQuestion.size();
        this$0.questionList = new ArrayList();
        int size = this$0.questionCount;
        if (size > 0) {
            int i = 0;
            do {
                int i2 = i;
                i++;
                if (((Question) listQuestion.get(i2)).getUsed() == 0) {
                    List<Question> list = this$0.questionList;
                    Intrinsics.checkNotNull(list);
                    list.add((Question) listQuestion.get(i2));
                }
            } while (i < size);
        }
        List<Question> list2 = this$0.questionList;
        Intrinsics.checkNotNull(list2);
        if (list2.size() > 0) {
            QuestionViewModel questionViewModel = this$0.questionViewModel;
            QuestionViewModel questionViewModel2 = questionViewModel;
            if (questionViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                questionViewModel2 = null;
            }
            List<Question> list3 = this$0.questionList;
            Intrinsics.checkNotNull(list3);
            questionViewModel2.setCurrentQuestion(list3.get(0));
            return;
        }
        this$0.navigateBack();
    }

    /**
     * A null question leaves the screen as it is and only sets an error message on the shared view
     * model.
     */
    private static final void onCurrentQuestionChanged(QuestionsFragment this$0, Question question) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (question != null) {
            this$0.currentQuestion = question;
            this$0.showQuestion();
        } else {
            MainViewModel mainViewModel = this$0.startViewModel;
            MainViewModel mainViewModel2 = mainViewModel;
            if (mainViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                mainViewModel2 = null;
            }
            mainViewModel2.setMessage(this$0.getResources().getString(R.string.questions_msg_error));
        }
    }

    @Override
    // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view == getBinding().backButton) {
            handleStageEnd();
            return;
        }
        if (view == getBinding().choice1Button || view == getBinding().choice2Button || view == getBinding().choice3Button || view == getBinding().choice4Button) {
            MainViewModel mainViewModel = this.startViewModel;
            MainViewModel mainViewModel2 = mainViewModel;
            if (mainViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                mainViewModel2 = null;
            }
            mainViewModel2.incrementClicks();
            Question question = this.currentQuestion;
            Intrinsics.checkNotNull(question);
            Question question2 = this.currentQuestion;
            Intrinsics.checkNotNull(question2);
            // Every click on an enabled choice counts as an attempt, right or wrong. The restore
            // logic in showQuestion relies on this count to tell how many right answers have been
            // found.
            question.setAttempts(question2.getAttempts() + 1);
            if (view == getBinding().choice1Button) {
                Question question3 = this.currentQuestion;
                Intrinsics.checkNotNull(question3);
                question3.setSelectedChoice(1);
                Question question4 = this.currentQuestion;
                Intrinsics.checkNotNull(question4);
                question4.setPicked1(true);
            } else if (view == getBinding().choice2Button) {
                Question question5 = this.currentQuestion;
                Intrinsics.checkNotNull(question5);
                question5.setSelectedChoice(2);
                Question question6 = this.currentQuestion;
                Intrinsics.checkNotNull(question6);
                question6.setPicked2(true);
            } else if (view == getBinding().choice3Button) {
                Question question7 = this.currentQuestion;
                Intrinsics.checkNotNull(question7);
                question7.setSelectedChoice(3);
                Question question8 = this.currentQuestion;
                Intrinsics.checkNotNull(question8);
                question8.setPicked3(true);
            } else if (view == getBinding().choice4Button) {
                Question question9 = this.currentQuestion;
                Intrinsics.checkNotNull(question9);
                question9.setSelectedChoice(4);
                Question question10 = this.currentQuestion;
                Intrinsics.checkNotNull(question10);
                question10.setPicked4(true);
            }
            Question question11 = this.currentQuestion;
            Intrinsics.checkNotNull(question11);
            int selectedChoice = question11.getSelectedChoice();
            Question question12 = this.currentQuestion;
            Intrinsics.checkNotNull(question12);
            // The selected choice here is always 1 to 4, so an absent correct slot (0) never
            // matches. A selection equal to any of the three correct numbers counts as right.
            if (selectedChoice == question12.getCorrect1()) {
                MainViewModel mainViewModel3 = this.startViewModel;
                MainViewModel mainViewModel4 = mainViewModel3;
                if (mainViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                    mainViewModel4 = null;
                }
                mainViewModel4.setSound("SOUND_TYPE_RESPONSE_TRUE");
            } else {
                Question question13 = this.currentQuestion;
                Intrinsics.checkNotNull(question13);
                int selectedChoice2 = question13.getSelectedChoice();
                Question question14 = this.currentQuestion;
                Intrinsics.checkNotNull(question14);
                if (selectedChoice2 == question14.getCorrect2()) {
                    MainViewModel mainViewModel5 = this.startViewModel;
                    MainViewModel mainViewModel6 = mainViewModel5;
                    if (mainViewModel5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                        mainViewModel6 = null;
                    }
                    mainViewModel6.setSound("SOUND_TYPE_RESPONSE_TRUE");
                } else {
                    Question question15 = this.currentQuestion;
                    Intrinsics.checkNotNull(question15);
                    int selectedChoice3 = question15.getSelectedChoice();
                    Question question16 = this.currentQuestion;
                    Intrinsics.checkNotNull(question16);
                    if (selectedChoice3 == question16.getCorrect3()) {
                        MainViewModel mainViewModel7 = this.startViewModel;
                        MainViewModel mainViewModel8 = mainViewModel7;
                        if (mainViewModel7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                            mainViewModel8 = null;
                        }
                        mainViewModel8.setSound("SOUND_TYPE_RESPONSE_TRUE");
                    } else {
                        MainViewModel mainViewModel9 = this.startViewModel;
                        MainViewModel mainViewModel10 = mainViewModel9;
                        if (mainViewModel9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                            mainViewModel10 = null;
                        }
                        mainViewModel10.setSound("SOUND_TYPE_RESPONSE_FALSE");
                    }
                }
            }
            // The same question is passed back to the view model unchanged. Marking buttons right
            // or wrong and showing the next button happen in showQuestion, which reads the
            // selected choice, picked flags and attempts just set above.
            QuestionViewModel questionViewModel = this.questionViewModel;
            QuestionViewModel questionViewModel2 = questionViewModel;
            if (questionViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                questionViewModel2 = null;
            }
            Question question17 = this.currentQuestion;
            Intrinsics.checkNotNull(question17);
            questionViewModel2.setCurrentQuestion(question17);
        } else if (view == getBinding().nextButton) {
            MainViewModel mainViewModel11 = this.startViewModel;
            MainViewModel mainViewModel12 = mainViewModel11;
            if (mainViewModel11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                mainViewModel12 = null;
            }
            mainViewModel12.incrementClicks();
            // actionState was set by showNextButton or showGameOver. Clicks while it is still 0
            // (question not finished) only count the click.
            if (actionState == 10) {
                MainViewModel mainViewModel13 = this.startViewModel;
                MainViewModel mainViewModel14 = mainViewModel13;
                if (mainViewModel13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                    mainViewModel14 = null;
                }
                mainViewModel14.setSound("SOUND_TYPE_CLICK");
                Question question18 = this.currentQuestion;
                Intrinsics.checkNotNull(question18);
                question18.setUsed(1);
                QuestionViewModel questionViewModel3 = this.questionViewModel;
                QuestionViewModel questionViewModel4 = questionViewModel3;
                if (questionViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                    questionViewModel4 = null;
                }
                Question question19 = this.currentQuestion;
                Intrinsics.checkNotNull(question19);
                // The category is flagged completed once, after the first question write that
                // reports more than 0 updated rows; later questions see completed != 0 and skip
                // the write.
                if (questionViewModel4.updateQuestion(question19) > 0) {
                    QuestionCategory questionCategory = this.currentCategory;
                    Intrinsics.checkNotNull(questionCategory);
                    if (questionCategory.getCompleted() == 0) {
                        QuestionCategory questionCategory2 = this.currentCategory;
                        Intrinsics.checkNotNull(questionCategory2);
                        questionCategory2.setCompleted(1);
                        QuestionViewModel questionViewModel5 = this.questionViewModel;
                        QuestionViewModel questionViewModel6 = questionViewModel5;
                        if (questionViewModel5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                            questionViewModel6 = null;
                        }
                        QuestionCategory questionCategory3 = this.currentCategory;
                        Intrinsics.checkNotNull(questionCategory3);
                        questionViewModel6.updateCategory(questionCategory3);
                    }
                }
                // showNextButton sets state 10 only when currentIndex + 1 is still inside
                // questionList, so this get stays in range. With 5 unused questions, index 3 moves
                // to 4, and at index 4 the state becomes 30 instead.
                this.currentIndex++;
                QuestionViewModel questionViewModel7 = this.questionViewModel;
                QuestionViewModel questionViewModel8 = questionViewModel7;
                if (questionViewModel7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                    questionViewModel8 = null;
                }
                List<Question> list = this.questionList;
                Intrinsics.checkNotNull(list);
                questionViewModel8.setCurrentQuestion(list.get(this.currentIndex));
            } else if (actionState == 20) {
                MainViewModel mainViewModel15 = this.startViewModel;
                MainViewModel mainViewModel16 = mainViewModel15;
                if (mainViewModel15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                    mainViewModel16 = null;
                }
                mainViewModel16.setSound("SOUND_TYPE_CLICK");
                MainViewModel mainViewModel17 = this.startViewModel;
                if (mainViewModel17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                    mainViewModel17 = null;
                }
                mainViewModel17.setMessage(getResources().getString(R.string.questions_msg_good_luck_next_time));
                navigateBack();
            } else if (actionState == 30) {
                MainViewModel mainViewModel18 = this.startViewModel;
                MainViewModel mainViewModel19 = mainViewModel18;
                if (mainViewModel18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                    mainViewModel19 = null;
                }
                mainViewModel19.setSound("SOUND_TYPE_GAME_OWNER");
                Question question20 = this.currentQuestion;
                Intrinsics.checkNotNull(question20);
                question20.setUsed(1);
                QuestionViewModel questionViewModel9 = this.questionViewModel;
                QuestionViewModel questionViewModel10 = questionViewModel9;
                if (questionViewModel9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                    questionViewModel10 = null;
                }
                Question question21 = this.currentQuestion;
                Intrinsics.checkNotNull(question21);
                if (questionViewModel10.updateQuestion(question21) > 0) {
                    QuestionCategory questionCategory4 = this.currentCategory;
                    Intrinsics.checkNotNull(questionCategory4);
                    if (questionCategory4.getCompleted() == 0) {
                        QuestionCategory questionCategory5 = this.currentCategory;
                        Intrinsics.checkNotNull(questionCategory5);
                        questionCategory5.setCompleted(1);
                        QuestionViewModel questionViewModel11 = this.questionViewModel;
                        QuestionViewModel questionViewModel12 = questionViewModel11;
                        if (questionViewModel11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                            questionViewModel12 = null;
                        }
                        QuestionCategory questionCategory6 = this.currentCategory;
                        Intrinsics.checkNotNull(questionCategory6);
                        questionViewModel12.updateCategory(questionCategory6);
                    }
                }
                // Progress is added only in the last-question path. The success message shows only
                // when this second category write reports updated rows.
                QuestionCategory questionCategory7 = this.currentCategory;
                Intrinsics.checkNotNull(questionCategory7);
                questionCategory7.addProgress(1);
                QuestionViewModel questionViewModel13 = this.questionViewModel;
                QuestionViewModel questionViewModel14 = questionViewModel13;
                if (questionViewModel13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                    questionViewModel14 = null;
                }
                QuestionCategory questionCategory8 = this.currentCategory;
                Intrinsics.checkNotNull(questionCategory8);
                if (questionViewModel14.updateCategory(questionCategory8) > 0) {
                    MainViewModel mainViewModel20 = this.startViewModel;
                    if (mainViewModel20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                        mainViewModel20 = null;
                    }
                    mainViewModel20.setMessage(getResources().getString(R.string.questions_msg_you_successfully_completed_this_stage));
                }
                navigateBack();
            }
        }
    }

    private final void showQuestion() {
        // Each shown question starts unanswered: state 0 and next button gone (8). The restore
        // block below may move it straight to 10, 20 or 30.
        actionState = 0;
        getBinding().nextButton.setVisibility(8);
        TextView textView = getBinding().scoreText;
        // The score reads as the label, the full question count, then the question's own number,
        // e.g. "label : 10 / 7".
        String format = String.format("%s : %s / %s", Arrays.copyOf(new Object[]{getResources().getString(R.string.questions_txt_number), Integer.valueOf(this.questionCount), this.currentQuestion.getNumber()}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
        String format2 = String.format("%s", Arrays.copyOf(new Object[]{this.currentQuestion.getText()}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        // Remaining questions are counted from the full list size. With questionCount 10 and
        // question number 7, the suffix reports 3. At number 10 or above, the last-question text
        // is used instead.
        int size = this.questionCount - this.currentQuestion.getNumber();
        if (size > 0) {
            format2 = String.format("%s\n%s.", Arrays.copyOf(new Object[]{format2, getString(R.string.questions_txt_add_to_question, Integer.valueOf(size))}, 2));
        } else {
            format2 = String.format("%s\n%s.", Arrays.copyOf(new Object[]{format2, getString(R.string.questions_txt_add_to_last_question)}, 2));
        }
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        getBinding().questionText.setText(format2);
        // Images are read from the app's assets folder by file name, with a placeholder shown
        // until loaded.
        if (!TextUtils.isEmpty(this.currentQuestion.getImage())) {
            getBinding().questionImage.setVisibility(0);
            Glide.with(requireContext()).load(Intrinsics.stringPlus("file:///android_asset/images/questions/", this.currentQuestion.getImage())).placeholder(R.drawable.placeholder).into(getBinding().questionImage);
        } else {
            getBinding().questionImage.setVisibility(8);
        }
        // An empty choice leaves its button disabled with "-" and no listener, so a question can
        // offer fewer than four answers.
        if (!TextUtils.isEmpty(this.currentQuestion.getChoice1())) {
            getBinding().choice1Button.setOnClickListener(this);
            Button button = getBinding().choice1Button;
            String format3 = String.format("%s%s", Arrays.copyOf(new Object[]{Intrinsics.stringPlus(getString(R.string.questions_txt_add_to_answer_choise), " "), this.currentQuestion.getChoice1()}, 2));
            Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
            button.setText(format3);
            getBinding().choice1Button.setBackgroundResource(R.drawable.question_btn);
        } else {
            getBinding().choice1Button.setOnClickListener(null);
            getBinding().choice1Button.setText("-");
            getBinding().choice1Button.setBackgroundResource(R.drawable.question_btn_disabled);
        }
        if (!TextUtils.isEmpty(this.currentQuestion.getChoice2())) {
            getBinding().choice2Button.setOnClickListener(this);
            Button button2 = getBinding().choice2Button;
            String format4 = String.format("%s%s", Arrays.copyOf(new Object[]{Intrinsics.stringPlus(getString(R.string.questions_txt_add_to_answer_choise), " "), this.currentQuestion.getChoice2()}, 2));
            Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(format, *args)");
            button2.setText(format4);
            getBinding().choice2Button.setBackgroundResource(R.drawable.question_btn);
        } else {
            getBinding().choice2Button.setOnClickListener(null);
            getBinding().choice2Button.setText("-");
            getBinding().choice2Button.setBackgroundResource(R.drawable.question_btn_disabled);
        }
        if (!TextUtils.isEmpty(this.currentQuestion.getChoice3())) {
            getBinding().choice3Button.setOnClickListener(this);
            Button button3 = getBinding().choice3Button;
            String format5 = String.format("%s%s", Arrays.copyOf(new Object[]{Intrinsics.stringPlus(getString(R.string.questions_txt_add_to_answer_choise), " "), this.currentQuestion.getChoice3()}, 2));
            Intrinsics.checkNotNullExpressionValue(format5, "java.lang.String.format(format, *args)");
            button3.setText(format5);
            getBinding().choice3Button.setBackgroundResource(R.drawable.question_btn);
        } else {
            getBinding().choice3Button.setOnClickListener(null);
            getBinding().choice3Button.setText("-");
            getBinding().choice3Button.setBackgroundResource(R.drawable.question_btn_disabled);
        }
        if (!TextUtils.isEmpty(this.currentQuestion.getChoice4())) {
            getBinding().choice4Button.setOnClickListener(this);
            Button button4 = getBinding().choice4Button;
            String format6 = String.format("%s%s", Arrays.copyOf(new Object[]{Intrinsics.stringPlus(getString(R.string.questions_txt_add_to_answer_choise), " "), this.currentQuestion.getChoice4()}, 2));
            Intrinsics.checkNotNullExpressionValue(format6, "java.lang.String.format(format, *args)");
            button4.setText(format6);
            getBinding().choice4Button.setBackgroundResource(R.drawable.question_btn);
        } else {
            getBinding().choice4Button.setOnClickListener(null);
            getBinding().choice4Button.setText("-");
            getBinding().choice4Button.setBackgroundResource(R.drawable.question_btn_disabled);
        }
        // Posted so the scroll runs after the new text and image have been laid out; 33 is
        // View.FOCUS_UP.
        getBinding().parentScroll.post(() -> scrollToTop(this));
        // Restore the answer state of a question that was already answered
        if (this.currentQuestion.isPicked1() || this.currentQuestion.isPicked2() || this.currentQuestion.isPicked3() || this.currentQuestion.isPicked4()) {
            if (this.currentQuestion.getCorrect2() != 0 && this.currentQuestion.getCorrect3() != 0) {
                if (this.currentQuestion.getSelectedChoice() != this.currentQuestion.getCorrect1() && this.currentQuestion.getSelectedChoice() != this.currentQuestion.getCorrect2() && this.currentQuestion.getSelectedChoice() != this.currentQuestion.getCorrect3()) {
                    showExplanation();
                    disableAnswerButtons();
                    setAnswerButtonState(this.currentQuestion.getSelectedChoice(), false);
                    setAnswerButtonState(this.currentQuestion.getCorrect1(), true);
                    setAnswerButtonState(this.currentQuestion.getCorrect2(), true);
                    setAnswerButtonState(this.currentQuestion.getCorrect3(), true);
                    showGameOver();
                    return;
                }
                // With three right answers, any wrong pick has already ended the game above, so
                // every attempt so far was right. More than 2 attempts therefore means all three
                // were found, and the answers are revealed.
                if (this.currentQuestion.getAttempts() > 2) {
                    showExplanation();
                    disableAnswerButtons();
                    setAnswerButtonState(this.currentQuestion.getCorrect1(), true);
                    setAnswerButtonState(this.currentQuestion.getCorrect2(), true);
                    setAnswerButtonState(this.currentQuestion.getCorrect3(), true);
                    showNextButton();
                    return;
                }
                // Fewer than three right picks so far: only the picked buttons are marked correct
                // and lose their listener. The other buttons stay clickable so the remaining right
                // answers can still be chosen.
                if (this.currentQuestion.isPicked1()) {
                    setAnswerButtonState(1, true);
                }
                if (this.currentQuestion.isPicked2()) {
                    setAnswerButtonState(2, true);
                }
                if (this.currentQuestion.isPicked3()) {
                    setAnswerButtonState(3, true);
                }
                if (this.currentQuestion.isPicked4()) {
                    setAnswerButtonState(4, true);
                    return;
                }
                return;
            } else if (this.currentQuestion.getCorrect2() != 0 && this.currentQuestion.getSelectedChoice() != this.currentQuestion.getCorrect1() && this.currentQuestion.getSelectedChoice() != this.currentQuestion.getCorrect2()) {
                showExplanation();
                disableAnswerButtons();
                setAnswerButtonState(this.currentQuestion.getSelectedChoice(), false);
                setAnswerButtonState(this.currentQuestion.getCorrect1(), true);
                setAnswerButtonState(this.currentQuestion.getCorrect2(), true);
                showGameOver();
                return;
            } else if (this.currentQuestion.getCorrect2() == 0) {
                showExplanation();
                disableAnswerButtons();
                setAnswerButtonState(this.currentQuestion.getCorrect1(), true);
                if (this.currentQuestion.getSelectedChoice() != this.currentQuestion.getCorrect1()) {
                    setAnswerButtonState(this.currentQuestion.getSelectedChoice(), false);
                    showGameOver();
                    return;
                }
            } else if (this.currentQuestion.getAttempts() > 1) {
                showExplanation();
                disableAnswerButtons();
                setAnswerButtonState(this.currentQuestion.getCorrect1(), true);
                setAnswerButtonState(this.currentQuestion.getCorrect2(), true);
            } else {
                // First right pick of two: only that button is marked and the question stays open.
                setAnswerButtonState(this.currentQuestion.getSelectedChoice(), true);
                return;
            }
            showNextButton();
        }
    }

    private static final void scrollToTop(QuestionsFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().parentScroll.fullScroll(33);
    }

    /**
     * Replaces the question text with the explanation. StyleSpan(1) is bold, applied with
     * SPAN_EXCLUSIVE_EXCLUSIVE (33) to the label only, so the explanation appended after it stays
     * plain. An empty explanation shows a fixed string instead.
     */
    private final void showExplanation() {
        if (!TextUtils.isEmpty(this.currentQuestion.getExplanation())) {
            String stringBuilder = new StringBuilder().append(getString(R.string.questions_txt_explanation_of_the_answer)).append(" : ").toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append((CharSequence) stringBuilder);
            spannableStringBuilder.setSpan(new StyleSpan(1), 0, spannableStringBuilder.length(), 33);
            spannableStringBuilder.append((CharSequence) this.currentQuestion.getExplanation());
            getBinding().questionText.setText((CharSequence) spannableStringBuilder);
            return;
        }
        getBinding().questionText.setText((int) R.string.questions_txt_explanation_of_the_answer_in_the_next_update);
    }

    /**
     * Greys out and detaches all four choices. Callers then apply right/wrong backgrounds, so this
     * must run before setAnswerButtonState, or those marks would be overwritten.
     */
    private final void disableAnswerButtons() {
        getBinding().choice1Button.setBackgroundResource(R.drawable.question_btn_disabled);
        getBinding().choice2Button.setBackgroundResource(R.drawable.question_btn_disabled);
        getBinding().choice3Button.setBackgroundResource(R.drawable.question_btn_disabled);
        getBinding().choice4Button.setBackgroundResource(R.drawable.question_btn_disabled);
        getBinding().choice1Button.setOnClickListener(null);
        getBinding().choice2Button.setOnClickListener(null);
        getBinding().choice3Button.setOnClickListener(null);
        getBinding().choice4Button.setOnClickListener(null);
    }

    /**
     * A choice outside 1 to 4 is ignored. This is why callers can pass an absent correct slot (0)
     * without a check. Marking a button, right or wrong, always removes its listener so it cannot
     * be picked twice.
     */
    private final void setAnswerButtonState(int choice, boolean isCorrect) {
        switch (choice) {
            case 1:
                AppCompatButton appCompatButton = getBinding().choice1Button;
                if (isCorrect) {
                    appCompatButton.setBackgroundResource(R.drawable.question_btn_correct);
                } else {
                    appCompatButton.setBackgroundResource(R.drawable.question_btn_wrong);
                }
                getBinding().choice1Button.setOnClickListener(null);
                return;
            case 2:
                AppCompatButton appCompatButton2 = getBinding().choice2Button;
                if (isCorrect) {
                    appCompatButton2.setBackgroundResource(R.drawable.question_btn_correct);
                } else {
                    appCompatButton2.setBackgroundResource(R.drawable.question_btn_wrong);
                }
                getBinding().choice2Button.setOnClickListener(null);
                return;
            case 3:
                AppCompatButton appCompatButton3 = getBinding().choice3Button;
                if (isCorrect) {
                    appCompatButton3.setBackgroundResource(R.drawable.question_btn_correct);
                } else {
                    appCompatButton3.setBackgroundResource(R.drawable.question_btn_wrong);
                }
                getBinding().choice3Button.setOnClickListener(null);
                return;
            case 4:
                AppCompatButton appCompatButton4 = getBinding().choice4Button;
                if (isCorrect) {
                    appCompatButton4.setBackgroundResource(R.drawable.question_btn_correct);
                } else {
                    appCompatButton4.setBackgroundResource(R.drawable.question_btn_wrong);
                }
                getBinding().choice4Button.setOnClickListener(null);
                return;
            default:
                return;
        }
    }

    /**
     * State 10 means another unused question follows; state 30 means the current one is the last.
     * An empty questionList also gives 30. The returned Unit is not used by the callers.
     */
    private final Unit showNextButton() {
        List<Question> list = this.questionList;
        Intrinsics.checkNotNull(list);
        if (!(list.size() == 0) && this.currentIndex + 1 < this.questionList.size()) {
            actionState = 10;
            getBinding().nextButton.setText(getString(R.string.questions_txt_next_question));
        } else {
            actionState = 30;
            getBinding().nextButton.setText(getString(R.string.questions_action_game_owner));
        }
        getBinding().nextButton.setVisibility(0);
        // 130 is View.FOCUS_DOWN. Scrolling to the bottom brings the newly visible next button
        // into view once layout has run.
        getBinding().parentScroll.post(() -> scrollToBottomAfterAnswer(this));
        return Unit.INSTANCE;
    }

    private static final void scrollToBottomAfterAnswer(QuestionsFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().parentScroll.fullScroll(130);
    }

    /**
     * State 20 makes both the Next button and back end the stage with the farewell message,
     * without marking the question used.
     */
    private final void showGameOver() {
        actionState = 20;
        getBinding().nextButton.setText(getString(R.string.questions_action_game_over));
        getBinding().nextButton.setVisibility(0);
        getBinding().parentScroll.post(() -> scrollToBottomAfterGameOver(this));
    }

    private static final void scrollToBottomAfterGameOver(QuestionsFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().parentScroll.fullScroll(130);
    }

    /**
     * Back from the button or the system back key. In state 10 the finished question is saved as
     * used, but no progress is added. In state 30 the behavior matches the Next button. In state
     * 20 only the farewell message is set. While a question is still open (state 0), the screen is
     * left without saving anything.
     */
    private final void handleStageEnd() {
        if (actionState == 10) {
            Question question = this.currentQuestion;
            Intrinsics.checkNotNull(question);
            question.setUsed(1);
            QuestionViewModel questionViewModel = this.questionViewModel;
            QuestionViewModel questionViewModel2 = questionViewModel;
            if (questionViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                questionViewModel2 = null;
            }
            Question question2 = this.currentQuestion;
            Intrinsics.checkNotNull(question2);
            if (questionViewModel2.updateQuestion(question2) > 0) {
                QuestionCategory questionCategory = this.currentCategory;
                Intrinsics.checkNotNull(questionCategory);
                if (questionCategory.getCompleted() == 0) {
                    QuestionCategory questionCategory2 = this.currentCategory;
                    Intrinsics.checkNotNull(questionCategory2);
                    questionCategory2.setCompleted(1);
                    QuestionViewModel questionViewModel3 = this.questionViewModel;
                    QuestionViewModel questionViewModel4 = questionViewModel3;
                    if (questionViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                        questionViewModel4 = null;
                    }
                    QuestionCategory questionCategory3 = this.currentCategory;
                    Intrinsics.checkNotNull(questionCategory3);
                    questionViewModel4.updateCategory(questionCategory3);
                }
            }
            navigateBack();
        } else if (actionState == 30) {
            MainViewModel mainViewModel5 = this.startViewModel;
            MainViewModel mainViewModel6 = mainViewModel5;
            if (mainViewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                mainViewModel6 = null;
            }
            mainViewModel6.setSound("SOUND_TYPE_GAME_OWNER");
            Question question3 = this.currentQuestion;
            Intrinsics.checkNotNull(question3);
            question3.setUsed(1);
            QuestionViewModel questionViewModel5 = this.questionViewModel;
            QuestionViewModel questionViewModel6 = questionViewModel5;
            if (questionViewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                questionViewModel6 = null;
            }
            Question question4 = this.currentQuestion;
            Intrinsics.checkNotNull(question4);
            if (questionViewModel6.updateQuestion(question4) > 0) {
                QuestionCategory questionCategory4 = this.currentCategory;
                Intrinsics.checkNotNull(questionCategory4);
                if (questionCategory4.getCompleted() == 0) {
                    QuestionCategory questionCategory5 = this.currentCategory;
                    Intrinsics.checkNotNull(questionCategory5);
                    questionCategory5.setCompleted(1);
                    QuestionViewModel questionViewModel7 = this.questionViewModel;
                    QuestionViewModel questionViewModel8 = questionViewModel7;
                    if (questionViewModel7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                        questionViewModel8 = null;
                    }
                    QuestionCategory questionCategory6 = this.currentCategory;
                    Intrinsics.checkNotNull(questionCategory6);
                    questionViewModel8.updateCategory(questionCategory6);
                }
            }
            QuestionCategory questionCategory7 = this.currentCategory;
            Intrinsics.checkNotNull(questionCategory7);
            questionCategory7.addProgress(1);
            QuestionViewModel questionViewModel9 = this.questionViewModel;
            QuestionViewModel questionViewModel10 = questionViewModel9;
            if (questionViewModel9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                questionViewModel10 = null;
            }
            QuestionCategory questionCategory8 = this.currentCategory;
            Intrinsics.checkNotNull(questionCategory8);
            if (questionViewModel10.updateCategory(questionCategory8) > 0) {
                MainViewModel mainViewModel7 = this.startViewModel;
                if (mainViewModel7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                    mainViewModel7 = null;
                }
                mainViewModel7.setMessage(getResources().getString(R.string.questions_msg_you_successfully_completed_this_stage));
            }
            navigateBack();
        } else if (actionState == 20) {
            MainViewModel mainViewModel4 = this.startViewModel;
            if (mainViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
                mainViewModel4 = null;
            }
            mainViewModel4.setMessage(getResources().getString(R.string.questions_msg_good_luck_next_time));
            navigateBack();
        } else {
            navigateBack();
        }
    }

    /**
     * actionState is static and shared by every instance, so it is reset here. Otherwise the next
     * opened screen would start in the previous stage's end state.
     */
    private final void navigateBack() {
        actionState = 0;
        MainViewModel mainViewModel = this.startViewModel;
        MainViewModel mainViewModel2 = mainViewModel;
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startViewModel");
            mainViewModel2 = null;
        }
        mainViewModel2.setSound("SOUND_TYPE_BACK");
        // requireView throws if called after the view is gone, so this only works while the view
        // exists.
        Navigation.findNavController(requireView()).navigateUp();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
