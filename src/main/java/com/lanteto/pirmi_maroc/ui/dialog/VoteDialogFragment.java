/*
 * Bottom-sheet rating dialog with five star buttons, a result label, and confirm and exit buttons.
 * A star click only recolors the stars and changes the label through highlightRating; confirm
 * opens the app's store page over https and closes the sheet, and exit just closes it. The sheet
 * opens with all five stars lit, and every click first requests a click sound from the
 * activity-scoped MainViewModel fetched in onViewCreated.
 */
package com.lanteto.pirmi_maroc.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanteto.pirmi_maroc.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import app.binding.VoteDialogBinding;

import app.nav.MainViewModel;

public final class VoteDialogFragment extends BottomSheetDialogFragment
        implements View.OnClickListener {

    /**
     * Valid only between onCreateView and onDestroyView; null outside that window.
     */
    private VoteDialogBinding binding;

    private MainViewModel startViewModel;

    @NonNull
    private VoteDialogBinding getBinding() {
        // Throws NullPointerException before onCreateView or after onDestroyView rather than
        // handing out a stale binding.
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
        binding = VoteDialogBinding.inflate(inflater);
        // Initialize all views.
        getBinding().confirmButton.setOnClickListener(this);
        getBinding().exitButton.setOnClickListener(this);
        getBinding().star1.setOnClickListener(this);
        getBinding().star2.setOnClickListener(this);
        getBinding().star3.setOnClickListener(this);
        getBinding().star4.setOnClickListener(this);
        getBinding().star5.setOnClickListener(this);
        final String message = getString(R.string.rateme_txt_google);
        getBinding().message.setText(message);
        // The sheet opens at five stars: all five keep the normal tint and the label shows the
        // excellent text.
        highlightRating(getBinding().star5.getId());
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
        // Requested before the clicked view is identified, so stars, confirm and exit all play the
        // sound.
        startViewModel.setSound("SOUND_TYPE_CLICK");

        if (view == getBinding().confirmButton) {
            // The URL is built once and reused by the retry, which drops the flags; the flags open
            // the page as a separate document task that leaves no back-stack entry.
            final String url = "https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            );
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no app for the link the retry fails too, and the dialog just closes.
                try {
                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url)
                            ));
                } catch (ActivityNotFoundException ignored) { }
            }
            // Confirm opens the store where an app takes the link and closes the dialog, whatever
            // star is selected.
            dismiss();
        } else {
            // Exit closes at once; any other view falls through to the star lookup.
            if (view == getBinding().exitButton) {
                dismiss();
                return;
            }
            // Maps the clicked view to one of the five star buttons; a view that is none of them
            // returns with the stars and label unchanged.
            final ImageButton button;
            if (view == getBinding().star1) {
                button = getBinding().star1;
            } else {
                if (view == getBinding().star2) {
                    button = getBinding().star2;
                } else {
                    if (view == getBinding().star3) {
                        button = getBinding().star3;
                    } else {
                        if (view == getBinding().star4) {
                            button = getBinding().star4;
                        } else {
                            if (view == getBinding().star5) {
                                button = getBinding().star5;
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
            // Only the id is passed, and highlightRating compares it against each star's id again
            // to pick the branch.
            highlightRating(button.getId());
        }
    }

    /**
     * Resets all five stars to the normal tint, then gives the disabled tint to every star above
     * the chosen one and sets the label for that count. For star3, stars 1 to 3 stay normal, stars
     * 4 and 5 turn disabled, and the label shows the quite-ok text. An id that matches no star
     * leaves all five normal and the label unchanged.
     */
    private void highlightRating(final int starId) {
        // The reset pass is needed because the branches below only disable stars and never
        // re-enable them: after star2 disables stars 3 to 5, a later star4 pick needs stars 3 and
        // 4 lit again.
        DrawableCompat.setTint(
                getBinding().star1.getDrawable(),
                ContextCompat.getColor(requireContext(), R.color.dialog_icon_color)
        );
        DrawableCompat.setTint(
                getBinding().star2.getDrawable(),
                ContextCompat.getColor(requireContext(), R.color.dialog_icon_color)
        );
        DrawableCompat.setTint(
                getBinding().star3.getDrawable(),
                ContextCompat.getColor(requireContext(), R.color.dialog_icon_color)
        );
        DrawableCompat.setTint(
                getBinding().star4.getDrawable(),
                ContextCompat.getColor(requireContext(), R.color.dialog_icon_color)
        );
        DrawableCompat.setTint(
                getBinding().star5.getDrawable(),
                ContextCompat.getColor(requireContext(), R.color.dialog_icon_color)
        );
        // One star disables the four above it.
        if (starId == getBinding().star1.getId()) {
            DrawableCompat.setTint(
                    getBinding().star2.getDrawable(),
                    ContextCompat.getColor(requireContext(), R.color.dialog_icon_disabled_color)
            );
            DrawableCompat.setTint(
                    getBinding().star3.getDrawable(),
                    ContextCompat.getColor(requireContext(), R.color.dialog_icon_disabled_color)
            );
            DrawableCompat.setTint(
                    getBinding().star4.getDrawable(),
                    ContextCompat.getColor(requireContext(), R.color.dialog_icon_disabled_color)
            );
            DrawableCompat.setTint(
                    getBinding().star5.getDrawable(),
                    ContextCompat.getColor(requireContext(), R.color.dialog_icon_disabled_color)
            );
            getBinding().result.setText(R.string.rateme_action_very_bad);
        } else {
            // Two stars disable stars 3 to 5.
            if (starId == getBinding().star2.getId()) {
                DrawableCompat.setTint(
                        getBinding().star3.getDrawable(),
                        ContextCompat.getColor(requireContext(), R.color.dialog_icon_disabled_color)
                );
                DrawableCompat.setTint(
                        getBinding().star4.getDrawable(),
                        ContextCompat.getColor(requireContext(), R.color.dialog_icon_disabled_color)
                );
                DrawableCompat.setTint(
                        getBinding().star5.getDrawable(),
                        ContextCompat.getColor(requireContext(), R.color.dialog_icon_disabled_color)
                );
                getBinding().result.setText(R.string.rateme_action_not_good);
            } else {
                // Three stars disable stars 4 and 5.
                if (starId == getBinding().star3.getId()) {
                    DrawableCompat.setTint(
                            getBinding().star4.getDrawable(),
                            ContextCompat.getColor(requireContext(), R.color.dialog_icon_disabled_color)
                    );
                    DrawableCompat.setTint(
                            getBinding().star5.getDrawable(),
                            ContextCompat.getColor(requireContext(), R.color.dialog_icon_disabled_color)
                    );
                    getBinding().result.setText(R.string.rateme_action_quite_ok);
                } else {
                    // Four stars disable only star 5.
                    if (starId == getBinding().star4.getId()) {
                        DrawableCompat.setTint(
                                getBinding().star5.getDrawable(),
                                ContextCompat.getColor(requireContext(), R.color.dialog_icon_disabled_color)
                        );
                        getBinding().result.setText(R.string.rateme_action_very_good);
                    } else {
                        // Five stars disable none, so only the label changes.
                        if (starId == getBinding().star5.getId()) {
                            getBinding().result.setText(R.string.rateme_action_excellent);
                        }
                    }
                }
            }
        }
    }
}
