package com.lanteto.pirmi_maroc.ui.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.bumptech.glide.Glide;
import com.lanteto.pirmi_maroc.R;

import databinding.SignBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import messages.MessageViewModel;
import model.SaveImageRequest;
import model.SignState;
import navigation.FragmentNavigationHelper;
import shared.SharedViewModel;
import util.ViewBitmapHelper;

/**
 * Screen showing one sign; its title, texts and image all come from the shared SignState.
 */
public final class SignFragment extends Fragment implements View.OnClickListener {
    /**
     * Resolved against the activity's store, so this MessageViewModel outlives the fragment and is
     * created on first access.
     */
    private final Lazy<MessageViewModel> signViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(MessageViewModel.class),
            new SignFragment$ActivityViewModelStoreProvider(this),
            new SignFragment$ActivityViewModelFactoryProvider(this)
    );
    private final Lazy<SharedViewModel> sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(SharedViewModel.class),
            new SignFragment$SharedViewModelStoreProvider(this),
            new SignFragment$SharedViewModelFactoryProvider(this)
    );
    private SignBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Tied to this fragment's lifecycle and enabled from the start, so system back also plays
        // the back sound before popping.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress(SignFragment.this);
            }
        });

    }

    public static void handleBackPress(SignFragment this$0) {
        this$0.navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SignBinding.inflate(inflater);

        // The save button is only offered on Android 10 and newer.
        boolean supportsMediaStore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        getBinding().saveButton.setVisibility(supportsMediaStore ? View.VISIBLE : View.GONE);

        getBinding().backButton.setOnClickListener(this);
        getBinding().saveButton.setOnClickListener(this);
        CoordinatorLayout layoutBinding = getBinding().getRoot();
        return layoutBinding;
    }

    @Override
    public void T0() {
        super.T0();
        // After this, getBinding returns null, so no view access may follow.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SignFragment fragment = this;
        getSharedViewModel().getSignState().observe(t0(), state -> bindState(fragment, state));
    }

    /**
     * A null state changes nothing. An empty title keeps the previous text, while an empty
     * subtitle, description or image name hides its view.
     */
    private static void bindState(SignFragment this$0, SignState signState) {
        if (signState != null) {
            if (!TextUtils.isEmpty(signState.getInfo().getTitle())) {
                this$0.getBinding().titleText.setText(signState.getInfo().getTitle());
            }
            if (!TextUtils.isEmpty(signState.getSubtitle())) {
                this$0.getBinding().subtitleText.setText(signState.getSubtitle());
                this$0.getBinding().subtitleText.setVisibility(View.VISIBLE);
            } else {
                this$0.getBinding().subtitleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(signState.getDescription())) {
                this$0.getBinding().descriptionText.setText(signState.getDescription());
                this$0.getBinding().descriptionText.setVisibility(View.VISIBLE);
            } else {
                this$0.getBinding().descriptionText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(signState.getImageName())) {
                this$0.getBinding().signImage.setVisibility(View.VISIBLE);
                Glide.with(this$0.M1())
                        .load("file:///android_asset/images/signs/" + signState.getImageName())
                        .d()
                        .d0(R.drawable.placeholder)
                        .into(this$0.getBinding().signImage);
            } else {
                this$0.getBinding().signImage.setVisibility(View.GONE);
            }
        }

    }

    private void navigateBack() {
        getSignViewModel().playSound("SOUND_TYPE_BACK");
        FragmentNavigationHelper.findNavController(this).popBackStack();
    }

    @Override
    public void onClick(View view) {
        // Matched by identity against the bound views; clicks from any other view do nothing.
        if (view == getBinding().backButton) {
            navigateBack();
        } else if (view == getBinding().saveButton) {
            // Captures what the container currently shows, so the saved image matches the bound
            // state.
            Bitmap bitmap = ViewBitmapHelper.toBitmap(getBinding().containerParent);
            // With a clock of 12345 this gives "permi_maroc_12345.jpeg"; two saves in the same
            // millisecond share a name.
            String filename = String.format("permi_maroc_%s.jpeg", System.currentTimeMillis());
            getSignViewModel().saveImage(new SaveImageRequest(filename, bitmap));
        }
    }

    private SignBinding getBinding() {
        SignBinding binding = this.binding;
        return binding;
    }

    private SharedViewModel getSharedViewModel() {
        return (SharedViewModel) sharedViewModel.getValue();
    }

    private MessageViewModel getSignViewModel() {
        return (MessageViewModel) signViewModel.getValue();
    }
}
