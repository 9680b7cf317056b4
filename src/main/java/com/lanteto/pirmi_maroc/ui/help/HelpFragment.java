/*
 * Shows a help screen whose text comes from the help_list_txt string array resource, joined into
 * one block under a back button. The view binding is created in onCreateView and cleared in
 * onDestroyView. The activity-scoped MainViewModel is fetched in onViewCreated. Both the back
 * button and the system back press run navigateBack, which sets the back sound on that view model
 * and then navigates up.
 */
package com.lanteto.pirmi_maroc.ui.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.lanteto.pirmi_maroc.R;

import app.binding.HelpFragmentBinding;
import app.nav.MainViewModel;


public final class HelpFragment extends Fragment implements View.OnClickListener{
   /**
    * Holds the inflated views only between onCreateView and onDestroyView, and is null outside
    * that span.
    */
   private HelpFragmentBinding binding;
    private MainViewModel startViewModel;


    public HelpFragment() {
    }


    /**
     * Relies on startViewModel, which is assigned in onViewCreated, and on requireView, so it only
     * works while the view exists.
     */
    private void navigateBack(){
        startViewModel.setSound("SOUND_TYPE_BACK");
        Navigation.findNavController(requireView()).navigateUp();
    }

    private HelpFragmentBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        binding = HelpFragmentBinding.inflate(inflater);
        getBinding().backButton.setOnClickListener(this);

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

        final String[] helpArray = getResources().getStringArray(R.array.help_list_txt);
        final StringBuilder stringBuilder = new StringBuilder();
        // Entries are joined with one blank line between them and none after the last, so
        // ["A","B","C"] becomes "A\n\nB\n\nC". An empty array gives empty text.
        for (int i = 0; i < helpArray.length; i++) {
            stringBuilder.append(helpArray[i]);
            if (i < helpArray.length-1){
                stringBuilder.append("\n\n");
            }
        }

        getBinding().contentHelp.setText(stringBuilder.toString());
    }

    @Override
    public void onClick(View view) {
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
        // Passing this as lifecycle owner removes the callback when the fragment is destroyed.
        // While the callback is enabled it takes the activity's back press, so the back sound
        // plays.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

}
