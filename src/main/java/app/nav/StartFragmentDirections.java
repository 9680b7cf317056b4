/*
 * Builds the navigation requests that leave the start screen. Each static method wraps one action
 * id from the generated resource class in an ActionOnlyNavDirections, which carries the action and
 * no arguments. The result is meant to be passed to a NavController's navigate call. The
 * navigation graph resource, not this class, decides which destination an id reaches.
 */
package app.nav;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanteto.pirmi_maroc.R;

/**
 * Only static factories are declared here. Every call returns a new directions object, and
 * repeated calls to one method yield objects for the same action id.
 */
public class StartFragmentDirections {
    public static NavDirections toAboutDialog() {
        // navigate rejects an action id that the current destination in the graph does not define,
        // so these should only be used while the start fragment is the current destination.
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_aboutDialogFragment);
    }

    public static NavDirections toHelp() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_helpFragment);
    }

    public static NavDirections toInfractionCategories() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_infractionCategoriesFragment);
    }

    public static NavDirections toLessonCategories() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_lessonCategoriesFragment);
    }

    public static NavDirections toModeDialog() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_modeDialogFragment);
    }

    public static NavDirections toNumbers() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_numbersFragment);
    }

    public static NavDirections toPrivacyDialog() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_privacyDialogFragment);
    }

    public static NavDirections toQuestionCategories() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_questionCategoriesFragment);
    }

    public static NavDirections toRepeatDialog() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_repeatDialogFragment);
    }

    public static NavDirections toRuleCategories() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_ruleCategoriesFragment);
    }

    public static NavDirections toShareDialog() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_shareDialogFragment);
    }

    public static NavDirections toSignCategories() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_signCategoriesFragment);
    }

    public static NavDirections toVoteDialog() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_voteDialogFragment);
    }
}
