/*
 * Shows an About screen with the app version and the ad-consent status, using a MainViewModel
 * taken from the activity's ViewModelStore. onViewCreated starts the consent flow: initUMPConsent
 * requests a consent info update, onConsentInfoUpdated loads a form when one is available, and
 * onConsentFormLoaded writes the status text and stores the form. Tapping the status text shows
 * that form; on dismissal the status is refreshed and a new form is loaded for the next tap. The
 * version text observes updateAvailable and, while it is true, becomes a tappable, shaking link to
 * the app's store page. The binding exists only between onCreateView and onDestroyView, so
 * asynchronous callbacks check it before touching views.
 */
package com.lanteto.pirmi_maroc.ui.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.Navigation;

import com.lanteto.pirmi_maroc.R;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import consent.UmpManager;
import databinding.AboutBinding;
import main.MainViewModel;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * One click listener serves both the consent status text and the version text; onClick tells them
 * apart by comparing view identity.
 */
public final class AboutFragment extends Fragment implements View.OnClickListener {

    /**
     * Non-null only from onCreateView until onDestroyView; consent callbacks that can arrive later
     * test it for null.
     */
    private AboutBinding binding;
    /**
     * Resolved on first use from the activity's ViewModelStore with the activity's default
     * factory, so it is the same MainViewModel instance the lesson feedback sheet gets in the same
     * activity.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    /**
     * Created in onCreate; updateUmpStatus and onConsentFormLoaded read it without a null check,
     * so they rely on onCreate having run first.
     */
    private UmpManager ump;
    /**
     * Set by initUMPConsent; while it is null, loadConsentForm does nothing and taps on the status
     * text are ignored.
     */
    private ConsentInformation consentInformation;
    /**
     * Null until a form loads while the view exists, so taps on the status text do nothing until
     * then; it is replaced by the reload after each dismissal.
     */
    private ConsentForm consentForm;

    /**
     * Static entry point called by the back-press callback registered in onAttach.
     */
    public static final void handleBackPressed(AboutFragment aboutFragment) {
        aboutFragment.navigateBack();
    }

    /**
     * Plays the back sound through the shared view model, then navigates up; requireView throws if
     * no view exists at that moment.
     */
    private final void navigateBack() {
        getViewModel().playSound("SOUND_TYPE_BACK");
        View view = requireView();
        Navigation.findNavController(view).navigateUp();
    }

    private final AboutBinding getBinding() {
        return this.binding;
    }

    private final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    /**
     * Builds request parameters that are not tagged as under age of consent, with debug settings
     * left null unless the check below passes, stores the ConsentInformation and requests an
     * update.
     */
    private final void initUMPConsent() {
        ConsentDebugSettings debugSettings = null;
        // Debug settings are only used when the version name contains "b".
        if ("22.06.13".contains("b")) {
            debugSettings = new ConsentDebugSettings.Builder(requireActivity()).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).addTestDeviceHashedId(getString(R.string.test_device_hashed_id)).build();
        }
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).setConsentDebugSettings(debugSettings).build();
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(requireActivity());
        this.consentInformation = information;
        if (information != null) {
            // On success the flow continues in onConsentInfoUpdated with the same
            // ConsentInformation; on failure it stops.
            information.requestConsentInfoUpdate(requireActivity(), parameters, () -> onConsentInfoUpdated(information, this), error -> onConsentInfoUpdateFailed(error));
        }
    }

    /**
     * When no form is available, the status text keeps what updateUmpStatus wrote in onCreateView.
     */
    private static final void onConsentInfoUpdated(ConsentInformation information, AboutFragment aboutFragment) {
        // The user may have left the screen while the update ran.
        if (aboutFragment.binding != null && information.isConsentFormAvailable()) {
            aboutFragment.loadConsentForm();
        }
    }

    // Update errors are ignored.
    private static final void onConsentInfoUpdateFailed(FormError formError) {
    }

    /**
     * Runs after the first successful update and again after each dismissal, so a freshly loaded
     * form is ready for the next tap.
     */
    private final void loadConsentForm() {
        if (this.consentInformation != null) {
            UserMessagingPlatform.loadConsentForm(requireActivity(), form -> onConsentFormLoaded(this, form), error -> onConsentFormLoadFailed(error));
        }
    }

    private static final void onConsentFormLoaded(AboutFragment aboutFragment, ConsentForm form) {
        String str;
        TextView textView;
        // The user may have left the screen while the form loaded; it loads again with the view.
        if (aboutFragment.binding == null) {
            return;
        }
        UmpManager umpManager = aboutFragment.ump;
        if (umpManager.isPersonalizedAdsAllowed()) {
            textView = aboutFragment.getBinding().textAboutUmp;
            // "%s\n%s" puts the result string on the first line and the message on the second,
            // e.g. "A" and "B" give "A\nB"; Arrays.copyOf copies the two-element array unchanged.
            str = String.format("%s\n%s", Arrays.copyOf(new Object[]{aboutFragment.getString(R.string.about_ump_result_pa), aboutFragment.getString(R.string.about_ump_txt_message)}, 2));
        } else {
            textView = aboutFragment.getBinding().textAboutUmp;
            str = String.format("%s\n%s", Arrays.copyOf(new Object[]{aboutFragment.getString(R.string.about_ump_result_npa), aboutFragment.getString(R.string.about_ump_txt_message)}, 2));
        }
        textView.setText(str);
        // The form is stored only after the text is set; from then on a tap on the status text
        // shows it.
        aboutFragment.consentForm = form;
    }

    // Load errors are ignored.
    private static final void onConsentFormLoadFailed(FormError formError) {
    }

    /**
     * Observer of updateAvailable. True turns the version into a tappable, bold red update notice
     * and shakes it. False restores plain text, stops the shake and removes the listener, so taps
     * no longer open the store.
     */
    private static final void onUpdateAvailableChanged(AboutFragment aboutFragment, boolean updateAvailable) {
        if (updateAvailable) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Builds the version line, a newline, then the update label in parentheses.
            spannableStringBuilder.append(aboutFragment.getResources().getString(R.string.about_txt_version_name, new Object[]{"22.06.13"})).append("\n");
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(aboutFragment.getString(R.string.about_action_update_available));
            sb.append(")");
            String sb2 = sb.toString();
            spannableStringBuilder.append(sb2);
            // Both spans cover only the parenthesised label: it starts at total length minus the
            // label's length, e.g. total 23 with an 8-character "(Update)" gives the range 15 to
            // 23.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), spannableStringBuilder.length() - sb2.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannableStringBuilder.length() - sb2.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With this listener set, a tap on the version text reaches the store branch of
            // onClick.
            aboutFragment.getBinding().textAboutVersion.setOnClickListener(aboutFragment);
            aboutFragment.getBinding().textAboutVersion.setText(spannableStringBuilder);
            // Shakes the version text to draw attention to the update.
            TranslateAnimation translateAnimation = new TranslateAnimation(-6.0f, 6.0f, 0.0f, 0.0f);
            translateAnimation.setDuration(200);
            translateAnimation.setFillAfter(false);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            aboutFragment.getBinding().textAboutVersion.startAnimation(translateAnimation);
            return;
        }
        // Clearing the animation stops the infinite repeat started above.
        aboutFragment.getBinding().textAboutVersion.setOnClickListener((View.OnClickListener) null);
        aboutFragment.getBinding().textAboutVersion.clearAnimation();
        aboutFragment.getBinding().textAboutVersion.setText(aboutFragment.getResources().getString(R.string.about_txt_version_name, new Object[]{"22.06.13"}));
    }

    /**
     * Does nothing when no form has loaded; the dismissal callback refreshes the status and loads
     * a new form.
     */
    private final void showConsentForm() {
        ConsentForm form = this.consentForm;
        if (form != null) {
            form.show(requireActivity(), error -> onConsentFormDismissed(this, error));
        }
    }

    /**
     * Runs the same steps whether or not the dismissal reports an error.
     */
    private static final void onConsentFormDismissed(AboutFragment aboutFragment, FormError formError) {
        aboutFragment.updateUmpStatus();
        aboutFragment.loadConsentForm();
    }

    /**
     * Shows the status container with only the PA or NPA result when consent is required and hides
     * it otherwise; unlike onConsentFormLoaded, it adds no message line.
     */
    private final void updateUmpStatus() {
        LinearLayout linearLayout;
        int visibility;
        UmpManager umpManager = this.ump;
        if (umpManager.isConsentRequired()) {
            TextView textView = getBinding().textAboutUmp;
            textView.setText(getString(this.ump.isPersonalizedAdsAllowed() ? R.string.about_ump_result_pa : R.string.about_ump_result_npa));
            linearLayout = getBinding().containerAboutUmp;
            visibility = View.VISIBLE;
        } else {
            linearLayout = getBinding().containerAboutUmp;
            visibility = View.GONE;
        }
        linearLayout.setVisibility(visibility);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is active.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AboutFragment.handleBackPressed(AboutFragment.this);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = requireActivity();
        // Created here so it exists before onCreateView calls updateUmpStatus.
        this.ump = new UmpManager(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.binding = AboutBinding.inflate(layoutInflater);
        TextView textView = getBinding().textAboutVersion;
        // Sets the plain "Version 22.06.13" text; the updateAvailable observer replaces it with
        // the text built from the resource.
        String str = String.format("Version %s", Arrays.copyOf(new Object[]{"22.06.13"}, 1));

        textView.setText(str);
        // Needs both the binding set just above and ump from onCreate.
        updateUmpStatus();
        NestedScrollView root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding is what the late consent callbacks test for.
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Observing with the view's lifecycle owner stops updates when the view is destroyed.
        getViewModel().getUpdateAvailable().observe(getViewLifecycleOwner(), updateAvailable -> onUpdateAvailableChanged(this, (boolean) updateAvailable));
        initUMPConsent();
        // The listener is always set, but onClick ignores taps until a consent form has loaded.
        getBinding().textAboutUmp.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        if (view == getBinding().textAboutUmp) {
            if (this.consentInformation == null || this.consentForm == null) {
                return;
            }
            showConsentForm();
        } else if (view == getBinding().textAboutVersion) {
            // Tries the market scheme first, which a store app handles; if no activity matches,
            // the https page is tried.
            Uri parse = Uri.parse("market://details?id=" + requireActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            // NO_HISTORY keeps the opened activity out of the back stack once it is left;
            // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate document task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // With no app for web links either, nothing opens.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName())));
                } catch (ActivityNotFoundException ignored) { }
            }
        }
    }

    /**
     * Supplies the activity's default factory to the lazy view model; invoked only on first
     * access, so requireActivity must succeed at that point.
     */
    static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;

        @Override
        public final ViewModelProvider.Factory invoke() {
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Supplies the activity's ViewModelStore, which scopes the view model to the activity rather
     * than to this fragment.
     */
    static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        @Override
        public final ViewModelStore invoke() {
            return fragment.requireActivity().getViewModelStore();
        }

        ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
