/*
 * Shows a bottom sheet that sends feedback about a lesson by email. It observes feedbackInfo on an
 * activity-scoped LessonViewModel and keeps the last non-null value. On Send it builds a subject
 * and a multi-line body from that info and string resources, passes a FeedbackEmail to the shared
 * MainViewModel and dismisses; Cancel only dismisses, and both play a click sound first. If no
 * info has arrived yet, Send just dismisses.
 */
package com.lanteto.pirmi_maroc.ui.lesson;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;

import com.lanteto.pirmi_maroc.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.LessonFeedbackBinding;
import lessons.LessonViewModel;
import main.MainViewModel;
import model.FeedbackEmail;
import model.FeedbackInfo;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * One click listener handles both buttons; onClick compares view identity to choose the action.
 */
public final class LessonFeedbackDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private LessonFeedbackBinding binding;
    /**
     * Taken from the activity's ViewModelStore, so it is the same MainViewModel instance the About
     * screen gets in that activity.
     */
    private final Lazy viewModel;
    /**
     * Also taken from the activity's store, so the feedback info set by other screens of the
     * activity reaches this sheet.
     */
    private final Lazy feedbackViewModel;
    /**
     * Last non-null value from the observer; while it is null, Send builds no email and only
     * dismisses.
     */
    private FeedbackInfo feedbackInfo;

    /**
     * The lazies are created here but resolve their view models on first access, after the
     * fragment is attached.
     */
    public LessonFeedbackDialogFragment() {
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
        this.feedbackViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LessonViewModel.class), new FeedbackViewModelStoreProvider(this), new FeedbackViewModelFactoryProvider(this));
    }

    private final LessonFeedbackBinding getBinding() {
        return this.binding;
    }

    private final LessonViewModel getFeedbackViewModel() {
        return (LessonViewModel) this.feedbackViewModel.getValue();
    }

    private final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    /**
     * A null emission is ignored, so earlier info is kept.
     */
    private static final void onFeedbackInfoChanged(LessonFeedbackDialogFragment lessonFeedbackDialogFragment, FeedbackInfo feedbackInfo2) {
        if (feedbackInfo2 != null) {
            lessonFeedbackDialogFragment.feedbackInfo = feedbackInfo2;
        }
    }

    /**
     * Static entry point called by the back-press callback registered in onAttach.
     */
    public static final void handleBackPressed(LessonFeedbackDialogFragment lessonFeedbackDialogFragment) {
        lessonFeedbackDialogFragment.navigateBack();
    }

    /**
     * Plays the back sound, then navigates up through this fragment's NavController.
     */
    private final void navigateBack() {
        getViewModel().playSound("SOUND_TYPE_BACK");
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LessonFeedbackDialogFragment.handleBackPressed(LessonFeedbackDialogFragment.this);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The style has to be set in onCreate, before the dialog is created, for the bottom-sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.binding = LessonFeedbackBinding.inflate(layoutInflater);
        getBinding().buttonSend.setOnClickListener(this);
        getBinding().buttonCancel.setOnClickListener(this);
        NestedScrollView root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Observing with the view's lifecycle owner stops updates when the view is destroyed.
        getFeedbackViewModel().getFeedbackInfo().observe(getViewLifecycleOwner(), info -> onFeedbackInfoChanged(this, info));
    }

    @Override
    public void onClick(@NonNull View view) {
        // The sound plays before dispatch, for Send and Cancel alike.
        getViewModel().playSound("SOUND_TYPE_CLICK");
        if (view == getBinding().buttonSend) {
            if (this.feedbackInfo != null) {
                StringBuilder sb = new StringBuilder();
                // First body line: app title, version label and version number.
                String str = String.format("%s %s %s", Arrays.copyOf(new Object[]{getString(R.string.app_title), getString(R.string.app_vesrsion), "22.06.13"}, 3));
                StringBuilder append = sb.append(str);
                Object[] objArr = new Object[3];
                objArr[0] = this.feedbackInfo.getCategory().getName();
                objArr[1] = getResources().getString(R.string.lesson_txt_lesson_number);
                objArr[2] = this.feedbackInfo.getLessonNumber();
                // Second line, e.g. category "Verbs" and lesson 3 give "\nVerbs - <lesson label>
                // 3".
                String str2 = String.format("\n%s - %s %s", Arrays.copyOf(objArr, 3));
                StringBuilder append2 = append.append(str2);
                Object[] objArr2 = new Object[3];
                objArr2[0] = getString(R.string.lesson_mail_reference);
                objArr2[1] = this.feedbackInfo.getCategory().getId();
                objArr2[2] = this.feedbackInfo.getLessonId();
                // Reference line, e.g. category id 2 and lesson id 17 give "\n<reference label>:
                // LC2-L17".
                String str3 = String.format("\n%s: LC%s-L%s", Arrays.copyOf(objArr2, 3));
                StringBuilder append3 = append2.append(str3);
                // A value of 0 marks a missing additional correct answer.
                Integer secondAnswer = this.feedbackInfo.getSecondCorrectAnswer();
                Integer thirdAnswer = this.feedbackInfo.getThirdCorrectAnswer();
                String str4;
                // The third answer is listed only when the second is listed too. A null answer
                // counts as missing too.
                if ((secondAnswer != null && secondAnswer.intValue() != 0) && (thirdAnswer != null && thirdAnswer.intValue() != 0)) {
                    // E.g. answers 1, 3 and 4 give "<label>: 1 <and> 3 <and> 4"; with the second
                    // answer 3 and the third 0, the next branch gives "<label>: 1 <and> 3".
                    str4 = String.format("\n%s: %s %s %s %s %s", Arrays.copyOf(new Object[]{getString(R.string.lesson_mail_correct_answer), this.feedbackInfo.getCorrectAnswer(), getString(R.string.lesson_txt_and), secondAnswer, getString(R.string.lesson_txt_and), thirdAnswer}, 6));
                } else if (secondAnswer != null && secondAnswer.intValue() != 0) {
                    str4 = String.format("\n%s: %s %s %s", Arrays.copyOf(new Object[]{getString(R.string.lesson_mail_correct_answer), this.feedbackInfo.getCorrectAnswer(), getString(R.string.lesson_txt_and), secondAnswer}, 4));
                } else {
                    str4 = String.format("\n%s: %s", Arrays.copyOf(new Object[]{getString(R.string.lesson_mail_correct_answer), this.feedbackInfo.getCorrectAnswer()}, 2));
                }
                StringBuilder append4 = append3.append(str4);
                String str6;
                // A null or empty explanation is replaced by the no-explanation text.
                if (!TextUtils.isEmpty(this.feedbackInfo.getExplanation())) {
                    Object[] objArr3 = new Object[2];
                    objArr3[0] = getString(R.string.lesson_mail_explanation_of_the_answer);
                    objArr3[1] = this.feedbackInfo.getExplanation();
                    str6 = String.format("\n%s: %s", Arrays.copyOf(objArr3, 2));
                } else {
                    str6 = String.format("\n%s: %s", Arrays.copyOf(new Object[]{getString(R.string.lesson_mail_explanation_of_the_answer), getString(R.string.lesson_mail_no_explanation_of_the_answer)}, 2));
                }
                StringBuilder append5 = append4.append(str6);
                Object[] objArr4 = new Object[1];
                objArr4[0] = getString(R.string.lesson_mail_body);
                // A blank line, the body prompt followed by a period, a blank line and then a
                // dotted separator, below which the user writes.
                String str9 = String.format("\n\n%s.\n\n", Arrays.copyOf(objArr4, 1));
                StringBuilder append6 = append5.append(str9).append("....................\n\n");
                // The recipient address comes from a string resource.
                String string = getResources().getString(R.string.app_email);
                Object[] objArr5 = new Object[4];
                objArr5[0] = getString(R.string.app_title);
                objArr5[1] = this.feedbackInfo.getCategory().getName();
                objArr5[2] = getResources().getString(R.string.lesson_txt_lesson_number);
                objArr5[3] = this.feedbackInfo.getLessonNumber();
                // Subject, e.g. "<title> - Verbs <lesson label> 3".
                String str10 = String.format("%s - %s %s %s", Arrays.copyOf(objArr5, 4));
                String body = append6.toString();
                getViewModel().sendEmail(new FeedbackEmail(string, str10, body));
            }
        } else if (view != getBinding().buttonCancel) {
            return;
        }
        dismiss();
    }

    /**
     * Supplies the activity's default factory for the LessonViewModel lazy, invoked on first
     * access.
     */
    static final class FeedbackViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;

        @Override
        public final ViewModelProvider.Factory invoke() {
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        FeedbackViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Supplies the activity's ViewModelStore, which scopes the LessonViewModel to the activity.
     */
    static final class FeedbackViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        @Override
        public final ViewModelStore invoke() {
            return fragment.requireActivity().getViewModelStore();
        }

        FeedbackViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Supplies the activity's default factory for the MainViewModel lazy, invoked on first access.
     */
    static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;

        @Override
        public final ViewModelProvider.Factory invoke() {
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Supplies the activity's ViewModelStore, which scopes the MainViewModel to the activity.
     */
    static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        @Override
        public final ViewModelStore invoke() {
            return fragment.requireActivity().getViewModelStore();
        }

        ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
