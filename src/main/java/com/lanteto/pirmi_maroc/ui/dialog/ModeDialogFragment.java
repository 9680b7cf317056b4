/*
 * Bottom-sheet dialog for picking a light, dark or, from Android 10 on, automatic theme mode.
 * onCreateView reads the stored mode from AppPreferences and checks the matching radio button;
 * confirm writes the chosen mode back and relaunches from SplashActivity, while exit only closes
 * the sheet. Every click first requests a click sound from the activity-scoped MainViewModel
 * fetched in onViewCreated.
 */
package com.lanteto.pirmi_maroc.ui.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanteto.pirmi_maroc.R;
import com.lanteto.pirmi_maroc.ui.SplashActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import app.binding.DialogFragmentModeBinding;

import preferences.AppPreferences;

import app.nav.MainViewModel;

public final class ModeDialogFragment extends BottomSheetDialogFragment
        implements View.OnClickListener {

    private DialogFragmentModeBinding binding;
    /**
     * Created in onCreateView and used again in onClick to save the choice.
     */
    private AppPreferences preferences;
    /**
     * Set in onViewCreated and used on every click to request the click sound.
     */
    private MainViewModel startViewModel;

    @NonNull
    private DialogFragmentModeBinding getBinding() {
        return Objects.requireNonNull(binding);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.BottomSheetDialogTheme
        );
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DialogFragmentModeBinding.inflate(inflater);
        // Declare preferences.
        preferences = new AppPreferences(requireContext());
        // Initialize all views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getBinding().autoMode.setVisibility(View.VISIBLE);
            final String themeMode = preferences.getThemeMode();
            if ("MODE_LIGHT".equals(themeMode)) {
                getBinding().modeGroup.check(getBinding().lightMode.getId());
            } else if ("MODE_AUTO".equals(themeMode)) {
                getBinding().modeGroup.check(getBinding().autoMode.getId());
            } else {
                getBinding().modeGroup.check(getBinding().darkMode.getId());
            }
        } else {
            getBinding().autoMode.setVisibility(View.GONE);
            if ("MODE_LIGHT".equals(preferences.getThemeMode())) {
                getBinding().modeGroup.check(getBinding().lightMode.getId());
            } else {
                getBinding().modeGroup.check(getBinding().darkMode.getId());
            }
        }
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
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        startViewModel = new ViewModelProvider(
                requireActivity()
        ).get(
                MainViewModel.class
        );
    }

    @Override
    public void onClick(@NonNull View view) {
        // The sound is requested before the clicked view is identified, so it plays even for a
        // click that then returns early.
        startViewModel.setSound("SOUND_TYPE_CLICK");
        if (view == getBinding().confirm) {
            // getCheckedRadioButtonId gives -1 when nothing is checked, which matches neither
            // light nor auto and so saves MODE_DARK.
            final int checkedId = getBinding().modeGroup.getCheckedRadioButtonId();
            if (checkedId == getBinding().lightMode.getId()) {
                preferences.setThemeMode("MODE_LIGHT");
            } else {
                if (checkedId == getBinding().autoMode.getId()) {
                    preferences.setThemeMode("MODE_AUTO");
                } else {
                    preferences.setThemeMode("MODE_DARK");
                }
            }
            // The mode is saved before the relaunch, so the new activity already finds it in the
            // preferences.
            restartApp();
         } else {
            if (view != getBinding().exit) { return; }
        }
        dismiss();
    }

    /**
     * Finishes the current activity, then starts SplashActivity without a transition animation;
     * requireActivity still works after finish because the fragment stays attached until the
     * activity is destroyed.
     */
    private void restartApp() {
        requireActivity().finish();
        final Intent intent = new Intent(
                requireActivity(),
                SplashActivity.class
        );
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_ANIMATION
        );
        startActivity(intent);
    }
}
