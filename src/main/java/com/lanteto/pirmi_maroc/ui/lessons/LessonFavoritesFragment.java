/*
 * Shows the lessons marked as favorites and lets the user open feedback for one, remove it from
 * favorites, or capture a screenshot of its row. The RecyclerView and its LessonFavoriteAdapter
 * are set up once in onCreateView, with this fragment as the item click listener. onViewCreated
 * observes the favorites in the activity-scoped LessonViewModel to fill the adapter and toggle an
 * empty-state message. Item actions go through onItemClick, which reports sounds, messages, clicks
 * and screenshots to the shared MainViewModel. Back handling matches the other screens: it sets
 * the back sound and navigates up.
 */
package com.lanteto.pirmi_maroc.ui.lessons;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteto.pirmi_maroc.R;

import app.binding.LessonFavoritesFragmentBinding;
import lesson.LessonDirections;
import app.lesson.LessonViewModel;
import app.lessons.LessonFavoriteAdapter;
import app.nav.MainViewModel;

import utils.ScreenshotUtils;

import model.Lesson;
import model.Screenshot;

import java.util.List;

public final class LessonFavoritesFragment extends Fragment implements View.OnClickListener, LessonFavoriteAdapter.OnItemClickListener {
    private LessonFavoritesFragmentBinding binding;
    private MainViewModel startViewModel;
    private LessonViewModel lessonViewModel;
    /**
     * Built in onCreateView and bound to that view's RecyclerView, so it is replaced whenever the
     * view is recreated.
     */
    private LessonFavoriteAdapter lessonFavoriteAdapter;

    public LessonFavoritesFragment() {
    }

    private void navigateBack(){
        startViewModel.setSound("SOUND_TYPE_BACK");
        Navigation.findNavController(requireView()).navigateUp();
    }

    private LessonFavoritesFragmentBinding getBinding() {
        return binding;
    }

    /**
     * A null list changes nothing. For an empty list the adapter is cleared and messageContainer
     * becomes visible. For one or more lessons the container is set to GONE.
     */
    private static void updateFavorites(final LessonFavoritesFragment lessonFavoritesFragment, final List<Lesson> lessons) {
        if (lessons != null){
            lessonFavoritesFragment.lessonFavoriteAdapter.submitList(lessons);

            final boolean hasFavorites = !lessons.isEmpty();

            lessonFavoritesFragment.getBinding().messageContainer.setVisibility(hasFavorites ? View.GONE: View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        binding = LessonFavoritesFragmentBinding.inflate(inflater);
        getBinding().backButton.setOnClickListener(this);

        lessonFavoriteAdapter = new LessonFavoriteAdapter(requireContext(), this);

        // The list is configured once here, before any data arrives, so each favorites emission
        // only has to submit the new list.
        final RecyclerView recyclerView = getBinding().items;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(lessonFavoriteAdapter);
        recyclerView.setItemAnimator(null);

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
        lessonViewModel = new ViewModelProvider(requireActivity()).get(LessonViewModel.class);

        // The observer is bound to the view lifecycle, so updateFavorites never runs after
        // onDestroyView has set the binding to null.
        lessonViewModel.getFavoriteLessons().observe(getViewLifecycleOwner(), new Observer<List<Lesson>>() {
            @Override
            public void onChanged(List<Lesson> lessons) {
                updateFavorites(LessonFavoritesFragment.this, lessons);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == getBinding().backButton){
            navigateBack();
        }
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
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onItemClick(final View viewParent, final View view, final int position, final Lesson currentLesson) {
        // The click sound is set for every item click, including taps on views other than the
        // three buttons checked below.
        startViewModel.setSound("SOUND_TYPE_CLICK");

        if (view.getId() == R.id.ib_feedback){
            // The lesson is stored in the shared LessonViewModel before navigating, and the
            // feedback dialog reads the selected lesson from that same view model.
            lessonViewModel.selectLesson(currentLesson);

            final NavDirections action = LessonDirections.toFeedback();

            Navigation.findNavController(view).navigate(action);
        }else if(view.getId() == R.id.ib_delete){
            startViewModel.incrementClicks();
            // setFavorite(0) changes currentLesson in place before the row index and lesson go to
            // updateLesson. The removal message is set only when at least one changed row is
            // reported.
            currentLesson.setFavorite(0);
            final int rows = lessonViewModel.updateLesson(position, currentLesson);
            if (rows > 0){
                startViewModel.setMessage(getResources().getString(R.string.lossons_msg_remove_from_favorite));
            }
        }else if(view.getId() == R.id.ib_screenshot){
            // Captures the item's parent view rather than the tapped button. The file name uses
            // the current time in milliseconds, so a time of 123456 gives permi_maroc_123456.jpeg.
            final Bitmap image = ScreenshotUtils.capture(viewParent);
            final String fileName = String.format("permi_maroc_%s.jpeg", System.currentTimeMillis());
            startViewModel.setScreenshot(new Screenshot(fileName, image));
        }
    }
}
