/*
 * Supplies the argument-free navigation action that leads from the rule categories screen to the
 * rules list.
 */
package rules;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanteto.pirmi_maroc.R;

/**
 * The navigation action that starts from ruleCategoriesFragment.
 */
public class RuleCategoriesFragmentDirections {
    public static NavDirections actionRuleCategoriesToRuleList() {
        return new ActionOnlyNavDirections(R.id.action_ruleCategoriesFragment_to_rulesFragment);
    }
}
