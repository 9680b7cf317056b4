/*
 * Shows the rules of the category held in the activity-scoped RuleViewModel as a vertical list,
 * with the category title as the heading. Both view models come from the activity's
 * ViewModelProvider, so this screen reads the same category and rules that other screens sharing
 * the activity set. Any click inside a rule row plays a click sound through MainViewModel. A click
 * on the row's screenshot button also captures that row as a bitmap and hands it to MainViewModel
 * under a timestamped JPEG name. The back button and system back both play a back sound and
 * navigate up.
 */
package com.lanteto.pirmi_maroc.ui.rules;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RulesBinding;
import model.Screenshot;
import model.Rule;
import rules.ui.RuleAdapter;
import app.rules.RuleViewModel;
import app.nav.MainViewModel;
import preferences.AppPreferences;
import utils.ScreenshotUtils;

public final class RulesFragment extends Fragment implements RuleAdapter.RuleClickCallback, View.OnClickListener {

    /**
     * Activity-scoped and assigned in onViewCreated; the click and back handlers call it.
     */
    private MainViewModel startViewModel;
    private RuleAdapter ruleAdapter;
    /**
     * Cleared in onDestroyView so the fragment holds no views once its view is gone; the observers
     * are bound to the view lifecycle, so they stop before this becomes null.
     */
    private RulesBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RulesBinding.inflate(inflater);
        new AppPreferences(requireContext());
        binding.ibBack.setOnClickListener(this);

        // A fresh adapter is built with each new view, with this fragment receiving its row
        // clicks.
        ruleAdapter = new RuleAdapter(this);
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        RuleViewModel ruleViewModel = new ViewModelProvider(requireActivity()).get(RuleViewModel.class);
        // Observers use getViewLifecycleOwner, so they are removed when the view is destroyed and
        // never touch a null binding.
        ruleViewModel.getSelectedCategory().observe(getViewLifecycleOwner(), (currentCategory) -> {
            if (currentCategory != null) {
                binding.tvTitle.setText(currentCategory.getTitle());
            }
        });

        // Each non-null emission sets up the list and submits the rules; a null emission is
        // ignored and the previous list stays on screen.
        ruleViewModel.getRules().observe(getViewLifecycleOwner(), (rules) -> {
            if (rules != null) {
                RecyclerView recyclerView = binding.rvItems;
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(ruleAdapter);
                // With no item animator, updates from submitList appear without change animations.
                recyclerView.setItemAnimator(null);
                ruleAdapter.submitList(rules);
            }
        });
    }

    @Override
    public void onRuleClick(View itemView, View v, int position, Rule currentRule) {
        startViewModel.setSound("SOUND_TYPE_CLICK");
        // Only a click on the screenshot button takes a capture; any other click in the row just
        // plays the sound.
        if (v.getId() == com.lanteto.pirmi_maroc.R.id.ib_screenshot) {
            Bitmap bitmap = ScreenshotUtils.captureView(itemView);

            // The name carries the current time in milliseconds, so 12345 gives
            // "permi_maroc_12345.jpeg".
            String filename = String.format("permi_maroc_%s.jpeg", System.currentTimeMillis());
            startViewModel.setScreenshot(new Screenshot(filename, bitmap));
        }
    }


    @Override
    public void onClick(View view) {
        if (view == binding.ibBack) {
            navigateBack();
        }
    }

    /**
     * Shared by the back button and the system back callback, so both play the same sound before
     * leaving.
     */
    private void navigateBack() {
        startViewModel.setSound("SOUND_TYPE_BACK");
        NavController navController = Navigation.findNavController(requireView());
        navController.navigateUp();

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The callback is created enabled and registered with the fragment as its lifecycle owner,
        // so it handles back only while the fragment is started and is removed when the fragment
        // is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navigateBack();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
