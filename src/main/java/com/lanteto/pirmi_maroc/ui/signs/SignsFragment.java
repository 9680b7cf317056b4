/*
 * Lists the signs of the category selected in the activity-scoped SignViewModel in a two-column
 * grid, with the category title as the heading. Tapping a sign increments the click counter and
 * plays a click sound through MainViewModel. It then passes the sign to selectSign on the shared
 * SignViewModel and navigates to the detail screen, which observes getSelectedSign on that same
 * activity-scoped instance. The back button and system back both play a back sound and navigate
 * up.
 */
package com.lanteto.pirmi_maroc.ui.signs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SignsBinding;
import model.Sign;
import app.signs2.SignAdapter;
import app.signs.SignViewModel;
import signs.SignsFragmentDirections;
import app.nav.MainViewModel;
import preferences.AppPreferences;

public final class SignsFragment extends Fragment implements View.OnClickListener, SignAdapter.SignClickCallback {

    private MainViewModel startViewModel;
    /**
     * Kept as a field because onSignClick needs it to record the tapped sign.
     */
    private SignViewModel signViewModel;
    private SignAdapter signAdapter;
    private SignsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignsBinding.inflate(inflater);
        new AppPreferences(requireContext());
        binding.ibBack.setOnClickListener(this);
        // The adapter gets the context as well as this fragment, which receives the taps on signs.
        signAdapter = new SignAdapter(requireContext(), this);

        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released when the view goes away; both observers are bound to the view lifecycle, so
        // neither runs after this.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        signViewModel = new ViewModelProvider(requireActivity()).get(SignViewModel.class);
        signViewModel.getSelectedCategory().observe(getViewLifecycleOwner(), (currentCategory) -> {
            if (currentCategory != null) {
                binding.tvTitle.setText(currentCategory.getTitle());
            }
        });

        // A null list is ignored. Each non-null list resets the layout manager and adapter and
        // submits the items.
        signViewModel.getSigns().observe(getViewLifecycleOwner(), (items) -> {
            if (items != null) {
                RecyclerView recyclerView = binding.rvItems;
                recyclerView.setHasFixedSize(true);
                // Two fixed columns: five signs fill three rows, with one cell in the last row.
                GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(signAdapter);
                recyclerView.setItemAnimator(null);
                signAdapter.submitList(items);
            }
        });
    }

    @Override
    public void onSignClick(View itemView, Sign currentSign) {
        // Every tap adds one to the shared click count before the selection and navigation happen.
        startViewModel.incrementClicks();
        startViewModel.setSound("SOUND_TYPE_CLICK");
        // The selection is set before navigating, so the detail screen has the sign to show as
        // soon as it starts observing.
        signViewModel.selectSign(currentSign);

        NavDirections toSignFragment = SignsFragmentDirections.toSignFragment();
        // The NavController is found from the tapped item view, which sits inside the navigation
        // host's hierarchy.
        Navigation.findNavController(itemView).navigate(toSignFragment);
    }


    @Override
    public void onClick(View view) {
        if (view == binding.ibBack) {
            navigateBack();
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
        // Registered with the fragment as lifecycle owner, so it is active only while this screen
        // is started and goes away with the fragment.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navigateBack();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
