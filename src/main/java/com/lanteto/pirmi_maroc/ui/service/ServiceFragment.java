/*
 * Shows a fixed list of two app store entries in a single-column RecyclerView and closes itself on
 * either the on-screen back button or the system back gesture. A tapped entry's link is opened
 * with an ACTION_VIEW intent. Closing plays a back sound, clears the message in MessageViewModel
 * and navigates up. That view model is obtained through the activity's store and default factory,
 * so it is scoped to the hosting activity, not to this fragment. The view binding exists only
 * between onCreateView and onDestroyView, and every view access goes through getBinding inside
 * that window.
 */
package com.lanteto.pirmi_maroc.ui.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.ServiceAdapter;

import databinding.FragmentServiceBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import model.ServiceItem;

import viewmodel.MessageViewModel;

public final class ServiceFragment extends Fragment implements View.OnClickListener, ServiceAdapter.ServiceListener {
    public static final Companion Companion = new Companion(null);
    /**
     * The first argument equals the id in the entry's store link; the two escaped strings are
     * passed through unchanged and the last argument is a bundled image path.
     */
    private static final ServiceItem alyacirService = new ServiceItem("com.alyacir",
            "\u0627\u0644\u064a\u064e\u0633\u064a\u0631: \u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0635\u0651\u0644\u0627\u0629\u060c \u0623\u0630\u0643\u0627\u0631 \u0648\u0623\u062f\u0639\u064a\u0629\u060c \u0627\u0644\u0642\u0631\u0622\u0646 \u0627\u0644\u0643\u0631\u064a\u0645",
            "\u062a\u0637\u0628\u064a\u0642 \u0625\u0633\u0644\u0627\u0645\u064a \u0639\u0644\u0649 \u0645\u0630\u0627\u0647\u0628 \u0623\u0647\u0644 \u0627\u0644\u0633\u0651\u0646\u0629 \u0648\u0627\u0644\u062c\u0645\u0627\u0639\u0629\u060c \u0628\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629\u060c \u0627\u0644\u0641\u0631\u0646\u0633\u064a\u0629 \u0648\u0627\u0644\u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629.\n\n \u0627\u0644\u062e\u062f\u0645\u0627\u062a \u0627\u0644\u0623\u0633\u0627\u0633\u064a\u0629 \u0644\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u064a\u064e\u0633\u064a\u0631: \u0623\u0648\u0642\u0627\u062a \u0627\u0644\u0635\u0651\u0644\u0627\u0629\u060c \u0627\u0644\u0623\u0630\u0643\u0627\u0631 \u0648\u0627\u0644\u0623\u062f\u0639\u064a\u0629\u060c \u0627\u0644\u0642\u0631\u0622\u0646 \u0627\u0644\u0643\u0631\u064a\u0645 \u0628\u0631\u0648\u0627\u064a\u0629 \u0648\u0631\u0634 \u0648\u0642\u0627\u0644\u0648\u0646 \u0648\u062d\u0641\u0635\u060c \u0627\u0644\u062a\u0651\u0641\u0633\u064a\u0631 \u0648\u0627\u0644\u062a\u0651\u0631\u062c\u0645\u0629\u060c \u0625\u062a\u0651\u062c\u0627\u0647 \u0627\u0644\u0642\u0650\u0628\u0644\u0629\u060c \u0623\u0642\u0631\u0628 \u0627\u0644\u0645\u0633\u0627\u062c\u062f\u060c \u0627\u0644\u0633\u0651\u0628\u062d\u0629\u060c \u062d\u0627\u0633\u0628\u0629 \u0632\u0643\u0627\u0629 \u0627\u0644\u0645\u0627\u0644\u060c \u0627\u0644\u0628\u062b\u0651 \u0627\u0644\u0645\u0628\u0627\u0634\u0631 \u0644\u0645\u0643\u0651\u0629 \u0627\u0644\u0645\u0643\u0631\u0651\u0645\u0629\u060c \u0627\u0644\u0645\u0643\u062a\u0628\u0629 \u0627\u0644\u0635\u0651\u0648\u062a\u064a\u0629 \u0644\u0644\u0642\u0631\u0622\u0646 \u0627\u0644\u0643\u0631\u064a\u0645\u060c \u0627\u0644\u0623\u062f\u0639\u064a\u0629 \u0627\u0644\u0642\u0631\u0622\u0646\u064a\u0629\u060c \u0623\u0633\u0645\u0627\u0621 \u0627\u0644\u0651\u0644\u0647 \u0627\u0644\u062d\u0633\u0646\u0649\u060c \u062a\u0639\u0644\u064a\u0645 \u0627\u0644\u0634\u0651\u0647\u0627\u062f\u062a\u064a\u0646\u060c \u0627\u0644\u0645\u0642\u062f\u0651\u0633\u0627\u062a \u0627\u0644\u0625\u0633\u0644\u0627\u0645\u064a\u0629\u060c \u0627\u0644\u062a\u0651\u0627\u0631\u064a\u062e \u0627\u0644\u0647\u062c\u0631\u064a.",
            "https://play.google.com/store/apps/details?id=com.alyacir", "images/services/com_alyacir.webp");
    private static final ServiceItem permiMarocService = new ServiceItem("com.lanteto.pirmi_maroc",
            "\u0627\u0644\u0628\u0650\u064a\u0631\u0645\u064a: \u062a\u0639\u0644\u064a\u0645 \u0627\u0644\u0633\u0651\u064a\u0627\u0642\u0629 \u062e\u0627\u0635 \u0628\u0627\u0644\u0645\u063a\u0631\u0628",
            "\u062a\u0637\u0628\u064a\u0642 \u0628\u0627\u0644\u062f\u0651\u0627\u0631\u062c\u0629 \u0627\u0644\u0645\u063a\u0631\u0628\u064a\u0629\u060c \u064a\u0633\u0627\u0639\u062f \u0627\u0644\u0645\u062a\u062f\u0631\u0651\u0628\u064a\u0646 \u0641\u064a \u0627\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u0631\u062e\u0635\u0629 \u0627\u0644\u0633\u0651\u064a\u0627\u0642\u0629\u060c \u0648\u064a\u0630\u0643\u0651\u0631 \u0627\u0644\u0633\u0651\u0627\u0626\u0642\u064a\u0646 \u0628\u0627\u0644\u0642\u0648\u0627\u0646\u064a\u0646 \u0627\u0644\u0642\u062f\u064a\u0645\u0629 \u0648\u0627\u0644\u062c\u062f\u064a\u062f\u0629.\n\n\u0627\u0644\u062e\u062f\u0645\u0627\u062a \u0627\u0644\u0623\u0633\u0627\u0633\u064a\u0629 \u0644\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0628\u0650\u064a\u0631\u0645\u064a: \u0625\u062e\u062a\u0628\u0627\u0631 \u062a\u0641\u0627\u0639\u0644\u064a \u064a\u0636\u0645\u0651 \u0627\u0644\u0643\u062b\u064a\u0631 \u0645\u0646 \u0627\u0644\u062a\u0651\u0635\u0646\u064a\u0641\u0627\u062a \u0627\u0644\u0645\u062a\u0627\u0628\u064a\u0646\u0629 \u0627\u0644\u0635\u0651\u0639\u0648\u0628\u0629\u060c \u0627\u0644\u0642\u0648\u0627\u0639\u062f \u0627\u0644\u0623\u0633\u0627\u0633\u064a\u0629 \u0644\u0644\u0633\u0651\u064a\u0627\u0642\u0629 \u0641\u064a \u0627\u0644\u0645\u063a\u0631\u0628\u060c \u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a \u0648\u0627\u0644\u0625\u0634\u0627\u0631\u0627\u062a\u060c \u0627\u0644\u063a\u0631\u0627\u0645\u0627\u062a \u0648\u0627\u0644\u0646\u0651\u0642\u0637\u060c \u062a\u0631\u0642\u064a\u0645 \u0627\u0644\u0633\u0651\u064a\u0651\u0627\u0631\u0627\u062a \u0641\u064a \u0627\u0644\u0645\u063a\u0631\u0628.",
            "https://play.google.com/store/apps/details?id=com.lanteto.pirmi_maroc",
            "images/services/com_permi_maroc.webp");
    private FragmentServiceBinding binding;
    private ServiceAdapter serviceAdapter;
    /**
     * Created on the first getValue call, through ViewModelStoreProducer and
     * ViewModelFactoryProducer, and reused after that. Both producers call requireActivity, so the
     * first access must happen while the fragment is attached.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MessageViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this));

    /**
     * The anonymous back callback calls this, so system back and the back button share one exit
     * path.
     */
    public static final void handleBack(ServiceFragment fragment) {
        fragment.closeFragment();
    }

    /**
     * Plays the sound, then sets the message to null, then pops the navigation stack, in that
     * order, each time the screen is left.
     */
    private final void closeFragment() {
        getViewModel().playSound("SOUND_TYPE_BACK");
        getViewModel().setMessage(null);
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Intrinsics.checkNotNull throws a NullPointerException when binding is null, so calling this
     * before onCreateView or after onDestroyView fails instead of returning null.
     */
    private final FragmentServiceBinding getBinding() {
        FragmentServiceBinding fragmentServiceBinding = this.binding;
        Intrinsics.checkNotNull(fragmentServiceBinding);
        return fragmentServiceBinding;
    }

    private final MessageViewModel getViewModel() {
        return (MessageViewModel) this.viewModel.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Created enabled. Because it is registered with this fragment as lifecycle owner, the
        // dispatcher applies it only while the fragment is at least started and removes it when
        // the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override // androidx.activity.OnBackPressedCallback
            public void handleOnBackPressed() {
                ServiceFragment.handleBack(ServiceFragment.this);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent; the fragment manager attaches the returned root itself.
        this.binding = FragmentServiceBinding.inflate(inflater);
        getBinding().backButton.setOnClickListener(this);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // A new adapter is made each time the view is created, bound to the current context, with
        // this fragment receiving item clicks.
        this.serviceAdapter = new ServiceAdapter(requireContext, this);
        // The list order sets the display order, with alyacirService shown above
        // permiMarocService.
        ArrayList arrayList = new ArrayList();
        arrayList.add(alyacirService);
        arrayList.add(permiMarocService);
        ServiceAdapter serviceAdapter = this.serviceAdapter;
        // The adapter was assigned a few lines above, so this branch does not run on the normal
        // path.
        if (serviceAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
            serviceAdapter = null;
        }
        serviceAdapter.submitList(arrayList);
        RecyclerView recyclerView = getBinding().recyclerView;
        // Setting fixed size lets the RecyclerView skip re-measuring itself when the adapter
        // contents change.
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        // A span count of 1 makes the grid behave as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        ServiceAdapter serviceAdapter2 = this.serviceAdapter;
        if (serviceAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
            serviceAdapter2 = null;
        }
        recyclerView.setAdapter(serviceAdapter2);
        // With no item animator, list updates are applied without change animations.
        recyclerView.setItemAnimator(null);
        CoordinatorLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy; any later getBinding call
        // throws until the view is created again.
        this.binding = null;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the back button has this fragment as its click listener, and the reference
        // comparison ignores clicks from any other view.
        if (view == getBinding().backButton) {
            closeFragment();
        }
    }

    @Override // adapter.ServiceAdapter.ServiceListener
    public void onServiceClick(ServiceItem service) {
        // A null item is ignored, so the tap does nothing.
        if (service != null) {
            Uri url = Uri.parse(service.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            // NO_HISTORY keeps the opened activity out of the back stack once the user leaves it.
            // MULTIPLE_TASK together with NEW_DOCUMENT asks for the link to open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // retry without the extra flags; with no app for the link it fails too
                try {
                    // A failure here is swallowed, so a link with no handler leaves the screen
                    // unchanged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(service.getUrl())));
                } catch (ActivityNotFoundException ignored) { }
            }
        }
    }

    /**
     * Holds no members; its only purpose is to back the static Companion field, which is built
     * through the marker constructor.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
