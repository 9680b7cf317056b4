/*
 * Builds the one argument-free navigation action, which leads from the infraction categories
 * screen to the infractions screen.
 */
package infraction;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanteto.pirmi_maroc.R;

/**
 * Navigation actions that start from infractionCategoriesFragment.
 */
public class InfractionCategoriesFragmentDirections {
    public static NavDirections actionToInfractions() {
        return new ActionOnlyNavDirections(R.id.action_infractionCategoriesFragment_to_infractionsFragment);
    }
}
