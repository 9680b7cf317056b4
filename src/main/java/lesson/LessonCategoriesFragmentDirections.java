/*
 * Supplies two argument-free navigation actions from the lesson categories screen: one opens the
 * lesson list and the other opens the favorites list.
 */
package lesson;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanteto.pirmi_maroc.R;

/**
 * Navigation actions that start from lessonCategoriesFragment.
 */
public class LessonCategoriesFragmentDirections {
    public static NavDirections actionToLessons() {
        return new ActionOnlyNavDirections(R.id.action_lessonCategoriesFragment_to_lessonsFragment);
    }

    public static NavDirections actionToFavorites() {
        return new ActionOnlyNavDirections(R.id.action_lessonCategoriesFragment_to_lessonFavoritesFragment);
    }
}
