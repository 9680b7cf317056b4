/*
 * A bottom-sheet dialog that turns the lesson selected in the activity-scoped LessonViewModel into
 * a feedback mail and passes it to MainViewModel.sendMail. onViewCreated observes the selected
 * lesson and caches each non-null value in the lesson field. onClick builds the mail body from the
 * app title and version, the category and lesson number, a reference code, the correct answers and
 * the explanation. The subject is built from the title, category and lesson number. Confirm and
 * exit both dismiss the sheet, while the system back press goes through navigateBack.
 */
package com.lanteto.pirmi_maroc.ui.lessons;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.lanteto.pirmi_maroc.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.DialogFragmentLessonFeedbackBinding;
import app.lesson.LessonViewModel;
import app.nav.MainViewModel;

import model.Lesson;
import model.Mail;

public final class LessonFeedbackDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener{
    private DialogFragmentLessonFeedbackBinding binding;
    private MainViewModel startViewModel;
    /**
     * Holds the latest non-null lesson from the observer. It stays null until a lesson arrives,
     * and confirm then sends nothing.
     */
    private Lesson lesson;

    public LessonFeedbackDialogFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for the bottom-sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL,R.style.BottomSheetDialogTheme);
    }

    private void navigateBack(){
        startViewModel.setSound("SOUND_TYPE_BACK");
        Navigation.findNavController(requireView()).navigateUp();
    }

    private DialogFragmentLessonFeedbackBinding getBinding() {
        return binding;
    }

    /**
     * A null emission keeps the previously cached lesson instead of clearing it.
     */
    private static void updateLesson(final LessonFeedbackDialogFragment lessonFeedbackDialogFragment, final Lesson lesson) {
        if (lesson != null){
            lessonFeedbackDialogFragment.lesson = lesson;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        binding = DialogFragmentLessonFeedbackBinding.inflate(inflater);
        getBinding().confirm.setOnClickListener(this);
        getBinding().exit.setOnClickListener(this);

        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        final LessonViewModel viewModel = new ViewModelProvider(
                requireActivity()
        ).get(LessonViewModel.class);

        viewModel.getSelectedLesson().observe(getViewLifecycleOwner(), new Observer<Lesson>() {
            @Override
            public void onChanged(Lesson lesson) {
                updateLesson(
                        LessonFeedbackDialogFragment.this,
                        lesson
                );
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The click sound is set before the buttons are checked, so it also plays for clicks that
        // end in the early return below.
        startViewModel.setSound("SOUND_TYPE_CLICK");
        if (view == getBinding().confirm){
            if (lesson != null){
                final StringBuilder stringBuilder = new StringBuilder();

                // The first body line joins the app title, the version label and a fixed literal
                // with spaces. The code assumes the lesson has a category, since getCategory() is
                // dereferenced here and in the subject.
                stringBuilder.append(String.format("%s %s %s",
                        getString(R.string.app_title),
                        getString(R.string.app_vesrsion),
                        "21.09.06"));
                stringBuilder.append(String.format("\n%s - %s %s",
                        lesson.getCategory().getName(),
                        getResources().getString(R.string.lessons_txt_lesson_number),
                        lesson.getNumber()));
                // The reference code combines the category id and lesson id: category 3 and lesson
                // 42 give LC3-L42.
                stringBuilder.append(String.format("\n%s: LC%s-L%s",
                        getString(R.string.lessons_mail_reference),
                        lesson.getCategory().getId(),
                        lesson.getId()));

                final String answers;

                // A missing (null) answer is left out, like an answer of 0
                if ((lesson.getSecondAnswer() != null && lesson.getSecondAnswer() != 0) && (lesson.getThirdAnswer() != null && lesson.getThirdAnswer() != 0)){
                    answers = String.format("\n%s: %s %s %s %s %s",
                            getString(R.string.lessons_mail_correct_answer),
                            lesson.getFirstAnswer(),
                            getString(R.string.lessons_txt_and),
                            lesson.getSecondAnswer(),
                            getString(R.string.lessons_txt_and),
                            lesson.getThirdAnswer());
                }else if (lesson.getSecondAnswer() != null && lesson.getSecondAnswer() != 0){
                    answers = String.format("\n%s: %s %s %s",
                            getString(R.string.lessons_mail_correct_answer),
                            lesson.getFirstAnswer(),
                            getString(R.string.lessons_txt_and),
                            lesson.getSecondAnswer());
                }else{
                    // A missing answer2 drops answer3 as well, whatever its value.
                    answers = String.format("\n%s: %s",
                            getString(R.string.lessons_mail_correct_answer),
                            lesson.getFirstAnswer());
                }

                stringBuilder.append(answers);

                final String explanation;

                // TextUtils.isEmpty treats both a null and an empty explanation as missing, and
                // the no-explanation text is used in their place.
                if (!TextUtils.isEmpty(lesson.getExplanation())){
                    explanation = String.format("\n%s: %s",
                            getString(R.string.lessons_mail_explanation_of_the_answer),
                            lesson.getExplanation());
                }else{
                    explanation = String.format("\n%s: %s",
                            getString(R.string.lessons_mail_explanation_of_the_answer),
                            getString(R.string.lessons_mail_no_explanation_of_the_answer));
                }

                stringBuilder.append(explanation);


                stringBuilder.append(String.format(
                        "\n\n%s.\n\n",
                        getString(R.string.lessons_mail_body)
                ));
                // A dotted line and two newlines close the body after the lessons_mail_body text.
                stringBuilder.append("....................\n\n");

                // The recipient comes from the app_email resource. The subject reads title -
                // category name, then the lesson-number label and number.
                final Mail mail = new Mail(getResources().getString(R.string.app_email),String.format("%s - %s %s %s",
                        getString(R.string.app_title),
                        lesson.getCategory().getName(),
                        getResources().getString(R.string.lessons_txt_lesson_number),
                        lesson.getNumber()), stringBuilder.toString());
                startViewModel.sendMail(mail);
            }
        } else if (view != getBinding().exit) {
            return;
        }
        dismiss();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navigateBack();
            }
        };
        // The back press runs navigateBack rather than dismiss, so the nav controller navigates up
        // with the back sound set.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }
}
