/*
 * Supplies the navigation action from the lessons screen to the lesson feedback dialog. It is
 * built from a fixed action id and carries no arguments.
 */
package app.lesson;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanteto.pirmi_maroc.R;

/**
 * Navigation actions that start from lessonsFragment.
 */
public class LessonsNavigation {
    public static NavDirections actionToFeedback() {
        return new ActionOnlyNavDirections(R.id.action_lessonsFragment_to_lessonFeedbackDialogFragment);
    }
}
