/*
 * Displays question categories in a four-column grid. Tapping a category that is not completed
 * opens its questions, and a long press resets its completion and progress. QuestionViewModel
 * supplies the categories through LiveData. Each non-null list sets up the grid and hands the list
 * to the adapter. Before navigating, the chosen category is stored in two places: its id in
 * AppPreferences and the category itself in the activity-scoped QuestionViewModel. MainViewModel
 * receives the sound, message and click-count requests, and back handling matches the lessons
 * screen.
 */
package com.lanteto.pirmi_maroc.ui.questions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanteto.pirmi_maroc.R;

import question.QuestionsNavigation;
import question.QuestionViewModel;

import app.questions.QuestionCategoryAdapter;

import app.binding.QuestionCategoriesFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import app.nav.MainViewModel;

import preferences.AppPreferences;

import model.QuestionCategory;

import java.util.List;

public final class QuestionCategoriesFragment extends Fragment implements View.OnClickListener, QuestionCategoryAdapter.OnItemClickListener, QuestionCategoryAdapter.OnItemLongClickListener {

    private QuestionCategoriesFragmentBinding binding;

    private AppPreferences preferences;

    private MainViewModel startViewModel;

    private QuestionViewModel questionViewModel;

    private QuestionCategoryAdapter questionCategoryAdapter;

    /**
     * Plays the back sound and then pops the navigation stack. The toolbar button and the system
     * back callback both call this.
     */
    private void navigateBack() {
        startViewModel.setSound("SOUND_TYPE_BACK");
        Navigation.findNavController(requireView()).navigateUp();
    }

    /**
     * Every non-null emission applies the layout manager, the adapter and the settings again
     * before submitting. The grid stays empty until the first list arrives. With 4 columns, 10
     * categories fill rows of 4, 4 and 2.
     */
    private static void showCategories(QuestionCategoriesFragment fragment, List<QuestionCategory> list) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (list != null) {
            Context context = fragment.getBinding().categories.getContext();
            fragment.getBinding().categories.setHasFixedSize(true);
            fragment.getBinding().categories.setLayoutManager(new GridLayoutManager(context, 4));
            fragment.getBinding().categories.setAdapter(fragment.questionCategoryAdapter);
            fragment.getBinding().categories.setItemAnimator(null);
            fragment.questionCategoryAdapter.submitList(list);
        }
    }

    /**
     * Fails the null check if it is called before onCreateView or after onDestroyView has cleared
     * the field.
     */
    private QuestionCategoriesFragmentBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = QuestionCategoriesFragmentBinding.inflate(inflater);
        preferences = new AppPreferences(requireContext());
        getBinding().backButton.setOnClickListener(this);
        // This fragment is passed twice, once for taps and once for long presses, so both end up
        // in its own handlers.
        questionCategoryAdapter = new QuestionCategoryAdapter(requireContext(), this, this);
        CoordinatorLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy, and getBinding fails after this point.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        startViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // The ViewModels are scoped to the activity, so the category selected here is shared with
        // the questions destination.
        questionViewModel = new ViewModelProvider(requireActivity()).get(QuestionViewModel.class);
        questionViewModel.getCategories().observe(getViewLifecycleOwner(), list -> showCategories(QuestionCategoriesFragment.this, list));
    }

    @Override
    public void onItemClick(View view, QuestionCategory currentQuestionCategory) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(currentQuestionCategory, "currentQuestionCategory");
        // The click is counted before the completion check, so taps on completed categories are
        // counted too.
        startViewModel.incrementClicks();
        // Only a value of exactly 1 blocks the tap. The two strings are joined with ", " into one
        // message.
        if (currentQuestionCategory.getCompleted() == 1) {
            startViewModel.setSound("SOUND_TYPE_ERROR");
            startViewModel.setMessage(String.format("%s, %s", getString(R.string.questions_msg_you_successfully_completed_this_stage), getString(R.string.stages_msg_repeat_message)));
            return;
        }
        startViewModel.setSound("SOUND_TYPE_CLICK");
        // The id is saved to preferences before the category is selected and the navigation
        // happens.
        preferences.setCategoryId(currentQuestionCategory.getId());
        questionViewModel.selectCategory(currentQuestionCategory);
        Navigation.findNavController(view).navigate(QuestionsNavigation.actionToQuestions());
    }

    @Override
    public void onItemLongClick(View view, QuestionCategory currentQuestionCategory) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(currentQuestionCategory, "currentQuestionCategory");
        // A copy is reset so the category held in the adapter's list is not changed here.
        QuestionCategory copy = new QuestionCategory(
                currentQuestionCategory.getId(),
                currentQuestionCategory.getName(),
                currentQuestionCategory.getDirectionType(),
                currentQuestionCategory.getCompleted(),
                currentQuestionCategory.getProgress(),
                currentQuestionCategory.getIndex()
        );
        // The reset runs when either field is nonzero. For example, completed 0 with progress 3 is
        // reset, while both at 0 produce the no-need message.
        if (copy.getCompleted() != 0 || copy.getProgress() != 0) {
            startViewModel.setSound("SOUND_TYPE_LONG_CLICK");
            copy.setCompleted(0);
            copy.setProgress(0);
            // resetCategory's result counts the changed rows. The success message, with the
            // category name appended after a space, appears only when that count is above 0.
            if (questionViewModel.resetCategory(copy) > 0) {
                startViewModel.setMessage(String.format("%s %s", getString(R.string.stages_msg_you_have_successfully_reset_this_stage), copy.getName()));
            }
        } else {
            startViewModel.setSound("SOUND_TYPE_ERROR");
            startViewModel.setMessage(getResources().getString(R.string.stages_msg_no_need_to_reset_this_stage));
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the back button is handled, checked by reference. Other views do nothing.
        if (view == getBinding().backButton) {
            navigateBack();
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The callback is tied to this fragment's lifecycle, so it intercepts back presses only
        // while the fragment is started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                QuestionCategoriesFragment.this.navigateBack();
            }
        });
    }
}
