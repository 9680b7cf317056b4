package com.lanteto.pirmi_maroc.ui.lesson;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore, so this MainViewModel is the same instance other
 * fragments of the activity obtain this way.
 */
public final class LessonFeedbackDialogFragment$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_viewModels;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = $this_viewModels.requireActivity().getViewModelStore();
        return viewModelStore;
    }

    public LessonFeedbackDialogFragment$ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
