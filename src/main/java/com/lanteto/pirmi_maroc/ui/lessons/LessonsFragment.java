/*
 * Shows the lessons of the selected category in a vertical list and handles the buttons inside
 * each row. The activity-scoped LessonViewModel supplies the category title and the lesson list
 * through LiveData that is observed on the view lifecycle. MainViewModel receives the sound,
 * message, click-count and screenshot requests. A row tap either opens feedback for that lesson,
 * toggles its favorite flag through updateLesson, or captures the row's parent view as a bitmap.
 * The back button and the system back key both end in navigateBack, and the binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.lanteto.pirmi_maroc.ui.lessons;

import app.lessons.LessonAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteto.pirmi_maroc.R;

import app.binding.LessonsFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import app.lesson.LessonViewModel;
import app.lesson.LessonsNavigation;
import app.nav.MainViewModel;

import utils.ScreenshotUtils;

import model.Lesson;
import model.LessonCategory;
import model.Screenshot;

import java.util.List;

public final class LessonsFragment extends Fragment implements View.OnClickListener, LessonAdapter.OnLessonClickListener {

    private LessonsFragmentBinding binding;

    private MainViewModel startViewModel;

    private LessonViewModel lessonViewModel;

    private LessonAdapter lessonAdapter;

    /**
     * Plays the back sound and then pops the navigation stack. The toolbar button and the system
     * back callback both call this, so both paths behave the same.
     */
    private void navigateBack() {
        startViewModel.setSound("SOUND_TYPE_BACK");
        Navigation.findNavController(requireView()).navigateUp();
    }

    /**
     * Called from the LiveData observer. A null category leaves the title as it was.
     */
    private static void showCategory(final LessonsFragment fragment, final LessonCategory lessonCategory) {
        if (lessonCategory != null) {
            fragment.getBinding().title.setText(lessonCategory.getName());
        }
    }

    /**
     * A null list is ignored, so the adapter keeps showing the last list it was given.
     */
    private static void showLessons(final LessonsFragment fragment, final List<Lesson> lessons) {
        if (lessons != null) {
            fragment.lessonAdapter.submitList(lessons);
        }
    }

    /**
     * Fails the null check if it is called before onCreateView or after onDestroyView has cleared
     * the field.
     */
    private LessonsFragmentBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = LessonsFragmentBinding.inflate(inflater);
        getBinding().backButton.setOnClickListener(this);
        // The adapter is rebuilt for each new view, with this fragment as its listener, so row
        // taps arrive in onLessonClick.
        lessonAdapter = new LessonAdapter(requireContext(), this);
        final RecyclerView recyclerView = getBinding().items;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(lessonAdapter);
        // With no item animator, rows replaced by a new list are redrawn without the default
        // change animation.
        recyclerView.setItemAnimator(null);
        return getBinding().getRoot();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy while the fragment itself may live on.
        binding = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both ViewModels are scoped to the activity, so a category selected on another screen of
        // the same activity is visible here.
        startViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        lessonViewModel = new ViewModelProvider(requireActivity()).get(LessonViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed and
        // starts them again for the next view.
        lessonViewModel.getSelectedCategory().observe(getViewLifecycleOwner(), lessonCategory -> showCategory(LessonsFragment.this, lessonCategory));
        lessonViewModel.getLessons().observe(getViewLifecycleOwner(), lessons -> showLessons(LessonsFragment.this, lessons));
    }

    @Override
    public void onLessonClick(View viewParent, View view, int position, Lesson currentLesson) {
        Intrinsics.checkNotNullParameter(viewParent, "viewParent");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(currentLesson, "currentLesson");
        startViewModel.setSound("SOUND_TYPE_CLICK");
        // Picks the action from the id of the tapped button. Any other id only plays the click
        // sound.
        if (view.getId() == R.id.ib_feedback) {
            // The lesson is stored in the shared ViewModel before navigating, so it is already set
            // when the feedback destination opens.
            lessonViewModel.selectLesson(currentLesson);
            Navigation.findNavController(view).navigate(LessonsNavigation.actionToFeedback());
        } else if (view.getId() == R.id.ib_favorite) {
            startViewModel.incrementClicks();
            // The change is made on a new Lesson built from the current fields. The instance in
            // the adapter's submitted list therefore keeps its old favorite value until a new list
            // arrives.
            Lesson updatedLesson = new Lesson(
                    currentLesson.getId(),
                    currentLesson.getCategory(),
                    currentLesson.getExplanation(),
                    currentLesson.getQuestion(),
                    currentLesson.getFirstAnswer(),
                    currentLesson.getSecondAnswer(),
                    currentLesson.getThirdAnswer(),
                    currentLesson.getImage(),
                    currentLesson.getFavorite(),
                    currentLesson.getNumber()
            );
            // Zero becomes 1, and any other value becomes 0. For example, 1 becomes 0 and 2 also
            // becomes 0.
            if (updatedLesson.getFavorite() == 0) {
                updatedLesson.setFavorite(1);
            } else {
                updatedLesson.setFavorite(0);
            }
            int updatedRows = lessonViewModel.updateLesson(position, updatedLesson);
            // The message appears only when updateLesson reports at least one changed row. A
            // result of 0 gives no message.
            if (updatedRows > 0) {
                if (updatedLesson.getFavorite() == 1) {
                    startViewModel.setMessage(getResources().getString(R.string.lessons_msg_add_to_favorite));
                } else {
                    startViewModel.setMessage(getResources().getString(R.string.lossons_msg_remove_from_favorite));
                }
            }
        } else if (view.getId() == R.id.ib_screenshot) {
            Bitmap screenshot = ScreenshotUtils.capture(viewParent);
            // The millisecond clock makes names from captures taken in different milliseconds
            // differ.
            String fileName = String.format(
                    "permi_maroc_%s.jpeg",
                    System.currentTimeMillis()
            );
            startViewModel.setScreenshot(
                    new Screenshot(
                            fileName,
                            screenshot
                    )
            );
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
        // while the fragment is started and is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LessonsFragment.this.navigateBack();
            }
        });
    }


}
