/*
 * Supplies the argument-free navigation action that leads from the question categories screen to
 * the questions screen.
 */
package question;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanteto.pirmi_maroc.R;

/**
 * The navigation action that starts from questionCategoriesFragment.
 */
public class QuestionsNavigation {
    public static NavDirections actionToQuestions() {
        return new ActionOnlyNavDirections(R.id.action_questionCategoriesFragment_to_questionsFragment);
    }
}
