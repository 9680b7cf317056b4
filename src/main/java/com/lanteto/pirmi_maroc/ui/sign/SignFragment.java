/*
 * Shows one road sign's details and lets the user go back or save a picture of them. The sign
 * comes from a SignState observed on a shared view model. Title, optional subtitle, description
 * and an image from the app assets are bound into the views. Both view models are created lazily
 * against the activity's ViewModelStore and default factory, supplied by the four nested provider
 * classes, so they are shared with other fragments of the same activity. The on-screen back button
 * and system back both run navigateBack, which plays a sound and then pops the navigation back
 * stack.
 */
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;
import com.bumptech.glide.Glide;
import com.lanteto.pirmi_maroc.R;

import databinding.SignBinding;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import messages.MessageViewModel;
import model.SaveImageRequest;
import model.SignState;
import shared.SharedViewModel;
import util.ViewBitmapHelper;

public final class SignFragment extends Fragment implements View.OnClickListener {
    /**
     * Resolved on the first getValue, so the same instance is returned to every fragment of this
     * activity that asks for it, and it outlives this fragment.
     */
    private final Lazy<MessageViewModel> messageViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(MessageViewModel.class),
            new ActivityViewModelStoreProvider(this),
            new ActivityViewModelFactoryProvider(this)
    );
    /**
     * Scoped to the activity in the same way; this fragment only reads the sign state from it.
     */
    private final Lazy<SharedViewModel> sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(SharedViewModel.class),
            new SharedViewModelStoreProvider(this),
            new SharedViewModelFactoryProvider(this)
    );
    /**
     * Non-null only from onCreateView until onDestroyView, and getBinding returns it unchecked, so
     * every binding access has to happen inside that window.
     */
    private SignBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Owned by this fragment's lifecycle, the callback is active only while the fragment is
        // started and is removed on destroy. Because it is created enabled, system back goes
        // through the same sound-then-pop path as the back button.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress(SignFragment.this);
            }
        });

    }

    public static void handleBackPress(SignFragment fragment) {
        fragment.navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SignBinding.inflate(inflater);

        // The save button is only offered on Android 10 and newer.
        boolean supportsMediaStore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        getBinding().saveButton.setVisibility(supportsMediaStore ? View.VISIBLE : View.GONE);

        getBinding().backButton.setOnClickListener(this);
        getBinding().saveButton.setOnClickListener(this);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view hierarchy while it sits on the
        // back stack.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle owner, so delivery stops at onDestroyView and binding
        // is set whenever bindState runs.
        getSharedViewModel().getSignState().observe(getViewLifecycleOwner(), state -> bindState(this, state));
    }

    /**
     * A null state changes nothing. An empty title keeps the previous text, while an empty
     * subtitle, description or image name hides that view.
     */
    private static void bindState(SignFragment fragment, SignState signState) {
        if (signState != null) {
            if (!TextUtils.isEmpty(signState.getInfo().getTitle())) {
                fragment.getBinding().titleText.setText(signState.getInfo().getTitle());
            }
            if (!TextUtils.isEmpty(signState.getSubtitle())) {
                fragment.getBinding().subtitleText.setText(signState.getSubtitle());
                fragment.getBinding().subtitleText.setVisibility(View.VISIBLE);
            } else {
                fragment.getBinding().subtitleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(signState.getDescription())) {
                fragment.getBinding().descriptionText.setText(signState.getDescription());
                fragment.getBinding().descriptionText.setVisibility(View.VISIBLE);
            } else {
                fragment.getBinding().descriptionText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(signState.getImageName())) {
                fragment.getBinding().signImage.setVisibility(View.VISIBLE);
                Glide.with(fragment.requireContext())
                        .load("file:///android_asset/images/signs/" + signState.getImageName())
                        .fitCenter()
                        .placeholder(R.drawable.placeholder)
                        .into(fragment.getBinding().signImage);
            } else {
                fragment.getBinding().signImage.setVisibility(View.GONE);
            }
        }

    }

    private void navigateBack() {
        // Requested through the activity-scoped model before popping, so the sound request does
        // not depend on this fragment's view.
        getMessageViewModel().playSound("SOUND_TYPE_BACK");
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public void onClick(View view) {
        // Compared by identity against the bound views; clicks from any other view do nothing.
        if (view == getBinding().backButton) {
            navigateBack();
        } else if (view == getBinding().saveButton) {
            // Captures containerParent as currently laid out, so the image holds whatever
            // bindState last showed or hid.
            Bitmap bitmap = ViewBitmapHelper.toBitmap(getBinding().containerParent);
            // Milliseconds since the epoch keep names distinct between saves, e.g. 1700000000000
            // gives permi_maroc_1700000000000.jpeg.
            String filename = String.format("permi_maroc_%s.jpeg", System.currentTimeMillis());
            getMessageViewModel().saveImage(new SaveImageRequest(filename, bitmap));
        }
    }

    private SignBinding getBinding() {
        return binding;
    }

    private SharedViewModel getSharedViewModel() {
        return sharedViewModel.getValue();
    }

    private MessageViewModel getMessageViewModel() {
        return messageViewModel.getValue();
    }

    /**
     * Function object passed to createViewModelLazy and called only on first getValue.
     * requireActivity throws if the fragment is not attached, so view model access must wait until
     * after onAttach.
     */
    static final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;

        ActivityViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Supplies the activity's store, which is what makes the view model survive this fragment and
     * be shared.
     */
    static final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        ActivityViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            return fragment.requireActivity().getViewModelStore();
        }
    }

    /**
     * Returns the same activity default factory as ActivityViewModelFactoryProvider.
     */
    static final class SharedViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;

        SharedViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Returns the same activity store as ActivityViewModelStoreProvider, so both view models live
     * in one store.
     */
    static final class SharedViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        SharedViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            return fragment.requireActivity().getViewModelStore();
        }
    }
}
