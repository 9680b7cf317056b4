/*
 * Lists the infractions of the category held in the activity-scoped InfractionViewModel, with the
 * category title above a RecyclerView. onCreateView inflates the binding and creates the adapter.
 * onViewCreated fetches both activity-scoped view models and observes the selected category and
 * the infraction list against the view's lifecycle. Each emission is handled by a static helper
 * that writes into the binding. The back button and the system back press both run navigateBack,
 * which sets the back sound on MainViewModel before navigating up.
 */
package com.lanteto.pirmi_maroc.ui.infractions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InfractionsFragmentBinding;
import app.infraction.InfractionViewModel;
import app.nav.MainViewModel;


import model.Infraction;
import model.InfractionCategory;

import ui.infraction.InfractionAdapter;

import java.util.List;

public final class InfractionsFragment extends Fragment implements View.OnClickListener{
    private InfractionsFragmentBinding binding;
    private MainViewModel startViewModel;
    /**
     * Created anew in each onCreateView, so a recreated view starts with a fresh adapter that
     * stays empty until the infractions observer delivers a list.
     */
    private InfractionAdapter infractionAdapter;

    public InfractionsFragment() {
    }

    private void navigateBack(){
        startViewModel.setSound("SOUND_TYPE_BACK");
        Navigation.findNavController(requireView()).navigateUp();
    }

    private InfractionsFragmentBinding getBinding() {
        return binding;
    }




    /**
     * These static helpers receive the fragment explicitly. They are only called from observers
     * bound to getViewLifecycleOwner, so the binding is non-null when they run.
     */
    private static void updateTitle(final InfractionsFragment fragment, final InfractionCategory infractionCategory) {
        // A null category leaves the title that is already shown unchanged.
        if (infractionCategory != null){
            fragment.getBinding().title.setText(infractionCategory.getTitle());
        }
    }

    private static void updateList(final InfractionsFragment fragment, final List<Infraction> infractions) {
        if (infractions != null){
            // The RecyclerView is reconfigured on every non-null emission: the layout manager is
            // replaced and the same adapter reattached before the new list is submitted. A null
            // list leaves the current items in place.
            final RecyclerView recyclerView = fragment.getBinding().items;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
            recyclerView.setAdapter(fragment.infractionAdapter);
            // A null item animator turns off the add, remove and change animations when the
            // submitted list differs from the old one.
            recyclerView.setItemAnimator(null);

            fragment.infractionAdapter.submitList(infractions);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        binding = InfractionsFragmentBinding.inflate(inflater);
        getBinding().backButton.setOnClickListener(this);

        infractionAdapter = new InfractionAdapter(requireContext());

        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Both view models are scoped to the activity, so this fragment sees the same instances as
        // any other fragment of that activity that requests them.
        final InfractionViewModel infractionViewModel = new ViewModelProvider(requireActivity()).get(InfractionViewModel.class);

        infractionViewModel.getSelectedCategory().observe(getViewLifecycleOwner(), new Observer<InfractionCategory>() {
            @Override
            public void onChanged(InfractionCategory infractionCategory) {
                updateTitle(InfractionsFragment.this, infractionCategory);
            }
        });
        infractionViewModel.getInfractions().observe(getViewLifecycleOwner(), new Observer<List<Infraction>>() {
            @Override
            public void onChanged(List<Infraction> infractions) {
                updateList(InfractionsFragment.this, infractions);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled here; clicks from any other view are ignored.
        if (view == getBinding().backButton){
            navigateBack();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navigateBack();
            }
        };
        // The callback is bound to this fragment's lifecycle, so the back press reaches
        // navigateBack only while this fragment is alive.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

}
