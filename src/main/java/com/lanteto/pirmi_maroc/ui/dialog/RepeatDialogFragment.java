/*
 * Bottom-sheet dialog that resets the app. Confirm asks DatabaseAccess to delete the database; on
 * success it posts a success message, clears AppPreferences, starts SplashActivity and finishes
 * the current activity, and on failure it posts an error message and leaves everything else as it
 * was. Both outcomes close the sheet, and exit only closes it. Messages and click sounds go
 * through the activity-scoped MainViewModel fetched in onViewCreated.
 */
package com.lanteto.pirmi_maroc.ui.dialog;

import android.content.Intent;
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

import app.binding.DialogFragmentRepeatBinding;

import app.database.DatabaseAccess;

import preferences.AppPreferences;

import app.nav.MainViewModel;

public final class RepeatDialogFragment extends BottomSheetDialogFragment
    implements View.OnClickListener {

    private DialogFragmentRepeatBinding binding;

    private AppPreferences preferences;
    /**
     * Obtained from the companion's getInstance with the fragment's context when the view is
     * created.
     */
    private DatabaseAccess databaseAccess;
    private MainViewModel startViewModel;

    @NonNull
    private DialogFragmentRepeatBinding getBinding() {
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
        binding = DialogFragmentRepeatBinding.inflate(inflater);
        // Declare preferences.
        preferences = new AppPreferences(requireContext());
        // Declare database access object.
        databaseAccess = DatabaseAccess.Companion.getInstance(
                requireContext()
        );
        // Initialize all views.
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
        // Requested before the clicked view is checked, so every click plays it.
        startViewModel.setSound("SOUND_TYPE_CLICK");
        if (view == getBinding().confirm) {
            // deleteDatabase reports the outcome as a boolean; the preferences are reset only when
            // it returns true, so a failed delete leaves the settings untouched.
            if (databaseAccess.deleteDatabase()) {
                startViewModel.setMessage(getResources().getString(R.string.reset_msg_the_application_was_successfully_reset));
                preferences.reset();
                // SplashActivity is started before finish, so a new activity is already launching
                // when the current one closes.
                startActivity(
                        new Intent(
                                requireActivity(), SplashActivity.class
                        )
                );
                requireActivity().finish();
            } else {
                startViewModel.setMessage(getResources().getString(R.string.reset_msg_error));
            }
         } else {
            if (view != getBinding().exit) { return; }
        }
        // Reached after either confirm outcome and after exit; only other views return early.
        dismiss();
    }
}
