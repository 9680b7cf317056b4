/*
 * Supplies the argument-free navigation action that leads from the lesson favorites screen to the
 * lesson feedback dialog.
 */
package lesson;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanteto.pirmi_maroc.R;

/**
 * Navigation actions that start from lessonFavoritesFragment.
 */
public class LessonDirections {
    public static NavDirections toFeedback() {
        return new ActionOnlyNavDirections(R.id.action_lessonFavoritesFragment_to_lessonFeedbackDialogFragment);
    }
}
