/*
 * Bottom-sheet dialog that offers to open the privacy policy: confirm opens the URL from
 * R.string.app_url_privacy in another app and closes the sheet, exit only closes it. The binding
 * lives from onCreateView to onDestroyView, and every click first asks the activity-scoped
 * MainViewModel, fetched in onViewCreated, for a click sound.
 */
package com.lanteto.pirmi_maroc.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanteto.pirmi_maroc.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import app.binding.DialogFragmentPrivacyBinding;


import app.nav.MainViewModel;

public final class PrivacyDialogFragment extends BottomSheetDialogFragment
        implements View.OnClickListener {

    private DialogFragmentPrivacyBinding binding;
    private MainViewModel startViewModel;

    @NonNull
    private DialogFragmentPrivacyBinding getBinding() {
        // Throws NullPointerException before onCreateView or after onDestroyView instead of
        // returning a stale binding.
        return Objects.requireNonNull(binding);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because the style has to be set before the dialog is built.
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
        binding = DialogFragmentPrivacyBinding.inflate(inflater);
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

        // Scoped to the activity, so the sound request reaches the same MainViewModel the activity
        // and the other dialogs use.
        startViewModel = new ViewModelProvider(
                requireActivity()
        ).get(
                MainViewModel.class
        );
    }

    @Override
    public void onClick(@NonNull View view) {
        // Requested before the view is identified, so any click plays the sound.
        startViewModel.setSound("SOUND_TYPE_CLICK");

       if (view == getBinding().confirm) {
           // The flags open the page as a separate document task that is not kept in the back
           // stack once the user leaves it.
           final Uri uri = Uri.parse(
                   requireContext().getString(R.string.app_url_privacy)
           );
           final Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                   .addFlags(
                           Intent.FLAG_ACTIVITY_NO_HISTORY |
                                   Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                   Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                   );
           try {
               startActivity(intent);
           } catch (ActivityNotFoundException e) {
               // Retries the same URL with a plain VIEW intent, without the flags; with no app for
               // web links that fails too, and the dialog just closes.
               try {
                   startActivity(
                           new Intent(
                                   Intent.ACTION_VIEW,
                                   Uri.parse(
                                           requireContext().getString(R.string.app_url_privacy)
                                   )
                           )
                   );
               } catch (ActivityNotFoundException ignored) { }
           }
       } else {
           // A view other than confirm or exit returns without closing; since only those two get
           // this listener, both reachable paths end at dismiss.
           if (view != getBinding().exit) { return; }
       }
       dismiss();
    }
}
