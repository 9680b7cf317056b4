package com.lanteto.pirmi_maroc.ui.about;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore, so the lazy MainViewModel is activity-scoped and
 * outlives this fragment's own lifecycle.
 */
public final class AboutFragment$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_viewModels;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = $this_viewModels.requireActivity().getViewModelStore();
        return viewModelStore;
    }

    public AboutFragment$ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
