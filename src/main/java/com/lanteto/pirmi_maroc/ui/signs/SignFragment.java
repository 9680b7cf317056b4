/*
 * Shows the one sign held as the selection in the activity-scoped SignViewModel. It fills a
 * category heading, a title, a content text and an image loaded from the app's assets. Each part
 * is hidden when its value is empty, except the heading, which keeps its previous text. A
 * screenshot button appears only on Android 10 (API 29, Q) and later, and it captures the sign
 * card into MainViewModel under a timestamped JPEG name. The back button and system back both play
 * a back sound and navigate up.
 */
package com.lanteto.pirmi_maroc.ui.signs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import app.binding.SignBinding;
import model.Screenshot;
import app.signs.SignViewModel;
import app.nav.MainViewModel;
import preferences.AppPreferences;
import utils.ScreenshotUtils;

import com.bumptech.glide.Glide;

public final class SignFragment extends Fragment implements View.OnClickListener {

    private SignBinding binding;
    /**
     * Activity-scoped and assigned in onViewCreated; it is used by the screenshot and back
     * handlers.
     */
    private MainViewModel startViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignBinding.inflate(inflater);
        new AppPreferences(requireContext());
        // On versions below Q the screenshot button is removed from the layout with GONE, so it
        // can never be clicked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.ibScreenshot.setVisibility(View.VISIBLE);
        } else {
            binding.ibScreenshot.setVisibility(View.GONE);
        }

        binding.ibBack.setOnClickListener(this);
        binding.ibScreenshot.setOnClickListener(this);

        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released here; the observer below is tied to the view lifecycle, so it never runs after
        // this.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        SignViewModel signViewModel = new ViewModelProvider(requireActivity()).get(SignViewModel.class);
        // A null selection leaves the whole screen unchanged.
        signViewModel.getSelectedSign().observe(getViewLifecycleOwner(), (currentSign) -> {
            if (currentSign != null) {
                // The heading shows the sign's category; an empty category title leaves whatever
                // the title view already shows.
                if (!TextUtils.isEmpty(currentSign.getCategory().getTitle())) {
                    binding.tvTitle.setText(currentSign.getCategory().getTitle());
                }

                // TextUtils.isEmpty treats null and "" alike, so a missing title hides the view
                // rather than showing blank space.
                if (!TextUtils.isEmpty(currentSign.getTitle())) {
                    binding.tvSigneTitle.setText(currentSign.getTitle());
                    binding.tvSigneTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.tvSigneTitle.setVisibility(View.GONE);
                }

                // Content follows the same rule as the title: it is shown only when it has text,
                // otherwise it is hidden.
                if (!TextUtils.isEmpty(currentSign.getContent())) {
                    binding.tvSigneContent.setText(currentSign.getContent());
                    binding.tvSigneContent.setVisibility(View.VISIBLE);
                } else {
                    binding.tvSigneContent.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(currentSign.getImage())) {
                    binding.ivSigne.setVisibility(View.VISIBLE);
                    Glide.with(requireContext())
                            .load("file:///android_asset/images/signs/" + currentSign.getImage())
                            .fitCenter()
                            .placeholder(com.lanteto.pirmi_maroc.R.drawable.placeholder)
                            .into(binding.ivSigne);
                } else {
                    binding.ivSigne.setVisibility(View.GONE);
                }

            }
        });
    }




    @Override
    public void onClick(View view) {
        if (view == binding.ibBack) {
            navigateBack();
        } else if (view == binding.ibScreenshot) {

            // Only the card container is captured, so the toolbar and back button are left out of
            // the picture.
            Bitmap bitmap = ScreenshotUtils.captureView(binding.containerCard);

            // The file name is built from the current time in milliseconds: 12345 gives
            // "permi_maroc_12345.jpeg".
            String filename = String.format("permi_maroc_%s.jpeg", System.currentTimeMillis());
            startViewModel.setScreenshot(new Screenshot(filename, bitmap));
        }
    }

    private void navigateBack() {
        startViewModel.setSound("SOUND_TYPE_BACK");
        NavController navController = Navigation.findNavController(requireView());
        navController.navigateUp();

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The callback is enabled from the start and tied to the fragment's lifecycle, so system
        // back goes through navigateBack while this screen is started.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navigateBack();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
