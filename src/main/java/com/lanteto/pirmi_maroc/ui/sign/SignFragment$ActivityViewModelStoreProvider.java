package com.lanteto.pirmi_maroc.ui.sign;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's store, so the view model is shared across fragments of that activity.
 */
public final class SignFragment$ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public SignFragment$ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws if the fragment is not attached.
        return fragment.requireActivity().getViewModelStore();
    }
}
