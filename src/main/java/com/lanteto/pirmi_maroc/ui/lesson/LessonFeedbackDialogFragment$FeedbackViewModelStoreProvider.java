package com.lanteto.pirmi_maroc.ui.lesson;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore, so LessonViewModel and its feedback info are shared with
 * every fragment of the activity.
 */
public final class LessonFeedbackDialogFragment$FeedbackViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModels;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = $this_activityViewModels.requireActivity().getViewModelStore();
        return viewModelStore;
    }

    public LessonFeedbackDialogFragment$FeedbackViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
