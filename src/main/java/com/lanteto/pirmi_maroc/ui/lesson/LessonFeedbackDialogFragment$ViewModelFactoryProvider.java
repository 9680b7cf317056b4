package com.lanteto.pirmi_maroc.ui.lesson;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default factory, which creates MainViewModel only when the activity
 * store does not hold one yet.
 */
public final class LessonFeedbackDialogFragment$ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_viewModels;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = $this_viewModels.requireActivity().getDefaultViewModelProviderFactory();
        return factory;
    }

    public LessonFeedbackDialogFragment$ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
