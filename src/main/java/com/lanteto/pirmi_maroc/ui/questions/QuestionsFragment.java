/*
 * Runs one quiz stage. It shows a category's unused questions one at a time, records the answers
 * picked on the current question, and moves on to the next question, to game over or to stage
 * completion. The activity-scoped QuestionViewModel supplies the category, the question list and
 * the current question through LiveData. onQuestionsChanged filters the list and selects its first
 * question, and each change of the current question re-renders through showQuestion. A choice
 * click mutates the current question and hands it back to the view model, so the outcome is worked
 * out during the re-render, which sets the static actionState that the next button, the back
 * button and system back act on.
 */
package com.lanteto.pirmi_maroc.ui.questions;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.lanteto.pirmi_maroc.R;

import question.QuestionViewModel;

import app.nav.MainViewModel;

import app.binding.QuestionsBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import model.Question;
import model.QuestionCategory;

/**
 * Serves as the click listener for the back, next and four choice buttons; onClick tells them
 * apart by comparing identity against the binding's views.
 */
public final class QuestionsFragment extends Fragment implements View.OnClickListener {
    // 0: answering, 10: next question available, 20: game over, 30: last question answered
    private static int actionState;
    private QuestionViewModel questionViewModel;
    private MainViewModel startViewModel;
    private QuestionsBinding binding;
    /**
     * Position in the filtered questionList, not the question's own number.
     */
    private int currentIndex;
    private List<Question> questionList;
    /**
     * Mutated in place by choice clicks and by the used flag before it is saved.
     */
    private Question currentQuestion;
    /**
     * Size of the full list given to onQuestionsChanged, used questions included.
     */
    private int questionCount;
    private QuestionCategory currentCategory;

    /**
     * Fails fast with an exception before onCreateView or after onDestroyView has cleared the
     * binding; every view access goes through here.
     */
    private final QuestionsBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The callback is tied to this fragment's lifecycle, so system back is intercepted only
        // while the fragment is started and gets the same stage-end handling as the on-screen back
        // button.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                QuestionsFragment.this.handleStageEnd();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = QuestionsBinding.inflate(inflater);
        // Choice buttons get their listeners per question in showQuestion, because empty choices
        // must stay unclickable.
        getBinding().backButton.setOnClickListener(this);
        getBinding().nextButton.setOnClickListener(this);
        // Starts at the first entry of the filtered list, which onQuestionsChanged selects first.
        this.currentIndex = 0;
        // The Next button sways 6 px each way, 500 ms per pass, forever, reversing at each end. It
        // runs even while the button is hidden.
        TranslateAnimation translateAnimation = new TranslateAnimation(-6.0f, 6.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(500L);
        translateAnimation.setFillAfter(false);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        getBinding().nextButton.startAnimation(translateAnimation);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers are registered on the view lifecycle, so they end together with the views
        // this releases.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to the activity, so their category, questions, sounds and
        // messages are shared with anything else in the same activity.
        this.startViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        this.questionViewModel = new ViewModelProvider(requireActivity()).get(QuestionViewModel.class);
        // All three observers use the view lifecycle owner; a recreated view registers fresh ones,
        // and LiveData hands each new active observer the latest held value.
        questionViewModel.getCategoryLiveData().observe(getViewLifecycleOwner(), category -> onCategoryChanged(this, category));
        questionViewModel.getQuestionsLiveData().observe(getViewLifecycleOwner(), questions -> onQuestionsChanged(this, questions));
        questionViewModel.getCurrentQuestionLiveData().observe(getViewLifecycleOwner(), question -> onCurrentQuestionChanged(this, question));
    }

    /**
     * Keeps the category for the completion and progress updates made when leaving, and shows its
     * name as the title.
     */
    private static final void onCategoryChanged(QuestionsFragment fragment, QuestionCategory questionCategory) {
        Intrinsics.checkNotNullParameter(questionCategory, "questionCategory");
        fragment.currentCategory = questionCategory;
        fragment.getBinding().titleText.setText(questionCategory.getName());
    }

    // Keeps only the questions that have not been used yet and shows the first of them
    private static final void onQuestionsChanged(QuestionsFragment fragment, List<Question> listQuestion) {
        Intrinsics.checkNotNullParameter(listQuestion, "listQuestion");
        // For 10 questions of which 4 are used, questionCount is 10 while questionList ends up
        // with 6, so the score line counts the whole stage.
        fragment.questionCount = listQuestion.size();
        fragment.questionList = new ArrayList<>();
        int size = fragment.questionCount;
        if (size > 0) {
            int i = 0;
            do {
                if (listQuestion.get(i).getUsed() == 0) {
                    fragment.questionList.add(listQuestion.get(i));
                }
                i++;
            } while (i < size);
        }
        // With no unused question left there is nothing to show, so the screen closes at once.
        if (fragment.questionList.size() > 0) {
            // Goes through the view model; the current-question observer then renders it.
            fragment.questionViewModel.setCurrentQuestion(fragment.questionList.get(0));
            return;
        }
        fragment.navigateBack();
    }

    private static final void onCurrentQuestionChanged(QuestionsFragment fragment, Question question) {
        // A null current question only shows an error message and leaves the screen as it was.
        if (question != null) {
            fragment.currentQuestion = question;
            fragment.showQuestion();
        } else {
            fragment.startViewModel.setMessage(fragment.getResources().getString(R.string.questions_msg_error));
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Back ends the stage according to actionState, the same as system back.
        if (view == getBinding().backButton) {
            handleStageEnd();
            return;
        }
        if (view == getBinding().choice1Button || view == getBinding().choice2Button || view == getBinding().choice3Button || view == getBinding().choice4Button) {
            // Each choice press counts one click and one attempt; the picked flags remember every
            // button tried, while selectedChoice keeps only the latest.
            startViewModel.incrementClicks();
            currentQuestion.setAttempts(currentQuestion.getAttempts() + 1);
            if (view == getBinding().choice1Button) {
                currentQuestion.setSelectedChoice(1);
                currentQuestion.setPicked1(true);
            } else if (view == getBinding().choice2Button) {
                currentQuestion.setSelectedChoice(2);
                currentQuestion.setPicked2(true);
            } else if (view == getBinding().choice3Button) {
                currentQuestion.setSelectedChoice(3);
                currentQuestion.setPicked3(true);
            } else if (view == getBinding().choice4Button) {
                currentQuestion.setSelectedChoice(4);
                currentQuestion.setPicked4(true);
            }
            // A pick matching any of the three correct slots plays the right-answer sound;
            // showQuestion treats 0 as an empty slot, and picks run 1 to 4, so an empty slot never
            // matches.
            if (currentQuestion.getSelectedChoice() == currentQuestion.getCorrect1()) {
                startViewModel.setSound("SOUND_TYPE_RESPONSE_TRUE");
            } else {
                if (currentQuestion.getSelectedChoice() == currentQuestion.getCorrect2()) {
                    startViewModel.setSound("SOUND_TYPE_RESPONSE_TRUE");
                } else {
                    if (currentQuestion.getSelectedChoice() == currentQuestion.getCorrect3()) {
                        startViewModel.setSound("SOUND_TYPE_RESPONSE_TRUE");
                    } else {
                        startViewModel.setSound("SOUND_TYPE_RESPONSE_FALSE");
                    }
                }
            }
            // Handing the same object back lets showQuestion, through the current-question
            // observer, decide whether this pick ends the game, completes the question or waits
            // for more picks.
            questionViewModel.setCurrentQuestion(currentQuestion);
        } else if (view == getBinding().nextButton) {
            startViewModel.incrementClicks();
            // Next acts on the state set by the last render of the question.
            if (actionState == 10) {
                startViewModel.setSound("SOUND_TYPE_CLICK");
                // Marks the finished question used so the filter in onQuestionsChanged drops it
                // next time; a positive update result also marks the category completed, once.
                currentQuestion.setUsed(1);
                if (questionViewModel.updateQuestion(currentQuestion) > 0) {
                    if (currentCategory.getCompleted() == 0) {
                        currentCategory.setCompleted(1);
                        questionViewModel.updateCategory(currentCategory);
                    }
                }
                // showNextButton sets 10 only when currentIndex + 1 lies inside questionList, so
                // this index is valid.
                this.currentIndex++;
                questionViewModel.setCurrentQuestion(questionList.get(this.currentIndex));
            } else if (actionState == 20) {
                startViewModel.setSound("SOUND_TYPE_CLICK");
                // Game over leaves without marking the question used, so it stays among the unused
                // questions.
                startViewModel.setMessage(getResources().getString(R.string.questions_msg_good_luck_next_time));
                navigateBack();
            } else if (actionState == 30) {
                // Last question: it is saved like in state 10, then the category gains one
                // progress step, and a positive update result shows the success message before
                // leaving.
                startViewModel.setSound("SOUND_TYPE_GAME_OWNER");
                currentQuestion.setUsed(1);
                if (questionViewModel.updateQuestion(currentQuestion) > 0) {
                    if (currentCategory.getCompleted() == 0) {
                        currentCategory.setCompleted(1);
                        questionViewModel.updateCategory(currentCategory);
                    }
                }
                currentCategory.addProgress(1);
                if (questionViewModel.updateCategory(currentCategory) > 0) {
                    startViewModel.setMessage(getResources().getString(R.string.questions_msg_you_successfully_completed_this_stage));
                }
                navigateBack();
            }
        }
    }

    /**
     * Renders currentQuestion from scratch, then restores its answer state from the picked flags,
     * the selected choice and the attempt count; this is where the outcome of each click is
     * decided.
     */
    private final void showQuestion() {
        // Each shown question starts unanswered: state 0 and next button gone. The restore
        // block below may move it straight to 10, 20 or 30.
        actionState = 0;
        getBinding().nextButton.setVisibility(View.GONE);
        // Shows the label, questionCount and then this question's number; for 10 questions on
        // number 3 it reads label : 10 / 3.
        getBinding().scoreText.setText(String.format("%s : %s / %s", getResources().getString(R.string.questions_txt_number), this.questionCount, this.currentQuestion.getNumber()));
        String questionText = String.format("%s", this.currentQuestion.getText());
        // Counts the questions after this one by number: 10 minus 3 gives 7 for
        // questions_txt_add_to_question, while 0 or less picks the last-question text.
        int remaining = this.questionCount - this.currentQuestion.getNumber();
        if (remaining > 0) {
            questionText = String.format("%s\n%s.", questionText, getString(R.string.questions_txt_add_to_question, remaining));
        } else {
            questionText = String.format("%s\n%s.", questionText, getString(R.string.questions_txt_add_to_last_question));
        }
        getBinding().questionText.setText(questionText);
        // A non-empty image name is loaded from the app's assets folder, with a placeholder while
        // loading; otherwise the image view is removed from layout.
        if (!TextUtils.isEmpty(this.currentQuestion.getImage())) {
            getBinding().questionImage.setVisibility(View.VISIBLE);
            Glide.with(requireContext()).load("file:///android_asset/images/questions/" + this.currentQuestion.getImage()).placeholder(R.drawable.placeholder).into(getBinding().questionImage);
        } else {
            getBinding().questionImage.setVisibility(View.GONE);
        }
        // All four buttons follow one rule: a non-empty choice gets the prefix, the normal
        // background and this listener, while an empty one shows a dash, the disabled background
        // and no listener, so a question can offer fewer than four answers.
        if (!TextUtils.isEmpty(this.currentQuestion.getChoice1())) {
            getBinding().choice1Button.setOnClickListener(this);
            getBinding().choice1Button.setText(String.format("%s%s", getString(R.string.questions_txt_add_to_answer_choise) + " ", this.currentQuestion.getChoice1()));
            getBinding().choice1Button.setBackgroundResource(R.drawable.question_btn);
        } else {
            getBinding().choice1Button.setOnClickListener(null);
            getBinding().choice1Button.setText("-");
            getBinding().choice1Button.setBackgroundResource(R.drawable.question_btn_disabled);
        }
        if (!TextUtils.isEmpty(this.currentQuestion.getChoice2())) {
            getBinding().choice2Button.setOnClickListener(this);
            getBinding().choice2Button.setText(String.format("%s%s", getString(R.string.questions_txt_add_to_answer_choise) + " ", this.currentQuestion.getChoice2()));
            getBinding().choice2Button.setBackgroundResource(R.drawable.question_btn);
        } else {
            getBinding().choice2Button.setOnClickListener(null);
            getBinding().choice2Button.setText("-");
            getBinding().choice2Button.setBackgroundResource(R.drawable.question_btn_disabled);
        }
        if (!TextUtils.isEmpty(this.currentQuestion.getChoice3())) {
            getBinding().choice3Button.setOnClickListener(this);
            getBinding().choice3Button.setText(String.format("%s%s", getString(R.string.questions_txt_add_to_answer_choise) + " ", this.currentQuestion.getChoice3()));
            getBinding().choice3Button.setBackgroundResource(R.drawable.question_btn);
        } else {
            getBinding().choice3Button.setOnClickListener(null);
            getBinding().choice3Button.setText("-");
            getBinding().choice3Button.setBackgroundResource(R.drawable.question_btn_disabled);
        }
        if (!TextUtils.isEmpty(this.currentQuestion.getChoice4())) {
            getBinding().choice4Button.setOnClickListener(this);
            getBinding().choice4Button.setText(String.format("%s%s", getString(R.string.questions_txt_add_to_answer_choise) + " ", this.currentQuestion.getChoice4()));
            getBinding().choice4Button.setBackgroundResource(R.drawable.question_btn);
        } else {
            getBinding().choice4Button.setOnClickListener(null);
            getBinding().choice4Button.setText("-");
            getBinding().choice4Button.setBackgroundResource(R.drawable.question_btn_disabled);
        }
        // Posted so the scroll runs after the new text and image have been laid out.
        getBinding().parentScroll.post(() -> scrollToTop(this));
        // Restore the answer state of a question that was already answered
        if (this.currentQuestion.isPicked1() || this.currentQuestion.isPicked2() || this.currentQuestion.isPicked3() || this.currentQuestion.isPicked4()) {
            // Three correct answers, with slots 2 and 3 both non-zero: a latest pick outside all
            // three ends the game, with that pick marked red and the answers green.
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
                // With a right latest pick, a third attempt means all three answers are found, for
                // example picks 1, 3 and 4 for answers 1, 3 and 4, so the question closes and next
                // is offered.
                if (this.currentQuestion.getAttempts() > 2) {
                    showExplanation();
                    disableAnswerButtons();
                    setAnswerButtonState(this.currentQuestion.getCorrect1(), true);
                    setAnswerButtonState(this.currentQuestion.getCorrect2(), true);
                    setAnswerButtonState(this.currentQuestion.getCorrect3(), true);
                    showNextButton();
                    return;
                }
                // Fewer than three attempts: each tried button turns green and stops listening,
                // and the state stays 0 so the remaining buttons can still be picked.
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
                // Two answers and a first right pick: it turns green and the other buttons stay
                // open for the second answer.
                setAnswerButtonState(this.currentQuestion.getSelectedChoice(), true);
                return;
            }
            showNextButton();
        }
    }

    /**
     * Each newly shown question starts scrolled to the top.
     */
    private static final void scrollToTop(QuestionsFragment fragment) {
        fragment.getBinding().parentScroll.fullScroll(View.FOCUS_UP);
    }

    /**
     * Replaces the question text with the explanation. The bold span is applied, exclusive at both
     * ends, to the label only, so the explanation appended after it stays plain. An empty
     * explanation shows a fixed string instead.
     */
    private final void showExplanation() {
        if (!TextUtils.isEmpty(this.currentQuestion.getExplanation())) {
            String label = getString(R.string.questions_txt_explanation_of_the_answer) + " : ";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(label);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(this.currentQuestion.getExplanation());
            getBinding().questionText.setText(spannableStringBuilder);
            return;
        }
        getBinding().questionText.setText(R.string.questions_txt_explanation_of_the_answer_in_the_next_update);
    }

    /**
     * Greys out and unhooks all four buttons; callers run it before setAnswerButtonState so the
     * green and red marks are not overwritten.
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
     * Colours one button green or red and unhooks it so it cannot be picked again; a choice
     * outside 1 to 4, such as 0 from an empty correct slot, changes nothing.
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
     * An empty questionList also gives 30.
     */
    private final void showNextButton() {
        // For 6 unused questions, currentIndex 4 gives 5 < 6 and state 10, while currentIndex 5
        // gives 6, so state 30.
        if (questionList.size() != 0 && this.currentIndex + 1 < this.questionList.size()) {
            actionState = 10;
            getBinding().nextButton.setText(getString(R.string.questions_txt_next_question));
        } else {
            actionState = 30;
            getBinding().nextButton.setText(getString(R.string.questions_action_game_owner));
        }
        getBinding().nextButton.setVisibility(View.VISIBLE);
        // Scrolling to the bottom brings the newly visible next button into view once layout has
        // run.
        getBinding().parentScroll.post(() -> scrollToBottomAfterAnswer(this));
    }

    private static final void scrollToBottomAfterAnswer(QuestionsFragment fragment) {
        fragment.getBinding().parentScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Labels the next button as game over; the callers have already disabled the answer buttons,
     * so next and back are the only actions left.
     */
    private final void showGameOver() {
        actionState = 20;
        getBinding().nextButton.setText(getString(R.string.questions_action_game_over));
        getBinding().nextButton.setVisibility(View.VISIBLE);
        getBinding().parentScroll.post(() -> scrollToBottomAfterGameOver(this));
    }

    private static final void scrollToBottomAfterGameOver(QuestionsFragment fragment) {
        fragment.getBinding().parentScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Shared by the back button and system back. In state 10 the answered question is saved as
     * used but no progress is added; state 30 does what the next button does at the last question,
     * state 20 shows the try-again message, and in state 0 the current question is left unsaved.
     */
    private final void handleStageEnd() {
        if (actionState == 10) {
            currentQuestion.setUsed(1);
            if (questionViewModel.updateQuestion(currentQuestion) > 0) {
                if (currentCategory.getCompleted() == 0) {
                    currentCategory.setCompleted(1);
                    questionViewModel.updateCategory(currentCategory);
                }
            }
            navigateBack();
        } else if (actionState == 30) {
            startViewModel.setSound("SOUND_TYPE_GAME_OWNER");
            currentQuestion.setUsed(1);
            if (questionViewModel.updateQuestion(currentQuestion) > 0) {
                if (currentCategory.getCompleted() == 0) {
                    currentCategory.setCompleted(1);
                    questionViewModel.updateCategory(currentCategory);
                }
            }
            currentCategory.addProgress(1);
            if (questionViewModel.updateCategory(currentCategory) > 0) {
                startViewModel.setMessage(getResources().getString(R.string.questions_msg_you_successfully_completed_this_stage));
            }
            navigateBack();
        } else if (actionState == 20) {
            startViewModel.setMessage(getResources().getString(R.string.questions_msg_good_luck_next_time));
            navigateBack();
        } else {
            navigateBack();
        }
    }

    private final void navigateBack() {
        // actionState is static and outlives this instance, so it is reset here and a later
        // instance starts at 0 even before it shows a question.
        actionState = 0;
        startViewModel.setSound("SOUND_TYPE_BACK");
        // requireView throws if the view no longer exists.
        Navigation.findNavController(requireView()).navigateUp();
    }
}
