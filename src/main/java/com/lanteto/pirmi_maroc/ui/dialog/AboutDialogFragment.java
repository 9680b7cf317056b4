/*
 * Full-screen about dialog that shows the app's version line and, while the activity-scoped
 * MainViewModel reports an update, turns that line into a red, bold, shaking link to the app's
 * store page. onCreateView inflates the binding and writes a first version text. onViewCreated
 * starts observing the update state, and each value rewrites the line through showUpdateStatus.
 * onDestroyView drops the binding, after which getBinding refuses access.
 */
package com.lanteto.pirmi_maroc.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanteto.pirmi_maroc.R;

import java.util.Objects;

import app.binding.DialogFragmentAboutBinding;


import app.nav.MainViewModel;

public final class AboutDialogFragment extends DialogFragment
        implements View.OnClickListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; outside that window it
     * is null.
     */
    private DialogFragmentAboutBinding binding;

    @NonNull
    private DialogFragmentAboutBinding getBinding() {
        // Throws NullPointerException if called before onCreateView or after onDestroyView, so a
        // late callback fails at once instead of touching released views.
        return Objects.requireNonNull(binding);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, and onCreate comes before that; no frame
        // plus a full-screen theme with no title bar lets the layout cover the whole screen.
        setStyle(
                DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
        );
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The "Version %s" text set below stays only until the LiveData holds a value; the
        // observer then replaces it with the resource-based version line.
        binding = DialogFragmentAboutBinding.inflate(inflater);
        // Initialize all views.
        getBinding().version.setText(
                String.format("Version %s", "21.09.06")
        );
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept alive, since the fragment can
        // outlive its view.
        binding = null;
    }

    @Override
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel is scoped to the activity, so the update state is shared with it. The observer
        // uses the view lifecycle owner, so updates stop at onDestroyView and never reach a null
        // binding.
        new ViewModelProvider(requireActivity())
                .get(MainViewModel.class)
                .getUpdateAvailable().observe(
                        getViewLifecycleOwner(),
                        available -> AboutDialogFragment.showUpdateStatus(this, available)
                );
    }

    /**
     * Runs for each update-state value, and also once when the observer becomes active if a value
     * was already set, because LiveData delivers its current value then. The true branch attaches
     * the click listener and starts the shake; the false branch removes both.
     */
    private static void showUpdateStatus(
            @NonNull AboutDialogFragment fragment,
            final boolean available
    ) {
        if (available) {
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(
                    fragment.getResources().getString(
                            R.string.about_txt_version_name,
                            "21.09.06"
                    )
            );
            builder.append("\n");
            final String text = "(" +
                    fragment.getString(R.string.about_action_update_available) +
                    ")";
            builder.append(text);
            // Both spans cover only the parenthesized suffix, from builder.length() -
            // text.length() to the end: with a 12-character version line and a 20-character text,
            // the newline sits at index 12 and the spans run from 13 to 33, so the version name
            // keeps its plain style.
            builder.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    builder.length() - text.length(),
                    builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            builder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    builder.length() - text.length(),
                    builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // This is the only place the version view gets a listener, so onClick is reached only
            // while an update is shown.
            fragment.getBinding().version.setOnClickListener(fragment);
            fragment.getBinding().version.setText(builder);
            // Moves the view horizontally from -6 to +6 pixels and back, 200 ms each way, with no
            // vertical movement. It repeats until no update is available and is not kept after it stops.
            final TranslateAnimation animation = new TranslateAnimation(
                    -6,
                    6,
                    0,
                    0
            );
            animation.setDuration(200);
            animation.setFillAfter(false);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            // A later true value calls startAnimation again, which replaces the running shake
            // instead of adding a second one.
            fragment.getBinding().version.startAnimation(animation);
        } else {
            // Removing the listener keeps the text from staying clickable once no update is
            // available, and the shake stops with it.
            fragment.getBinding().version.setOnClickListener(null);
            fragment.getBinding().version.clearAnimation();
            fragment.getBinding().version.setText(
                    fragment.getResources().getString(
                            R.string.about_txt_version_name,
                            "21.09.06"
                    )
            );
        }
    }

    /**
     * The market: link targets the store app's page for this package; the flags open it as a
     * separate document task that leaves no entry in the back stack once the user moves away from
     * it. If no app takes that scheme, the same page is tried over https.
     */
    @Override
    public void onClick(@NonNull View view) {
        if (view == getBinding().version) {
            final Uri uri = Uri.parse(
                    "market://details?id=" + requireActivity().getPackageName()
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
                // With no app for web links either, nothing opens.
                try {
                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                            "https://play.google.com/store/apps/details?id=" +
                                                    requireActivity().getPackageName()
                                    )
                            )
                    );
                } catch (ActivityNotFoundException ignored) { }
            }
        }
    }
}
