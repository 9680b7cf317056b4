package com.lanteto.pirmi_maroc.ui.lesson;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default factory, used only when LessonViewModel is not yet in the
 * activity store; otherwise the existing instance is returned.
 */
public final class LessonFeedbackDialogFragment$FeedbackViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_activityViewModels;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = $this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
        return factory;
    }

    public LessonFeedbackDialogFragment$FeedbackViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
