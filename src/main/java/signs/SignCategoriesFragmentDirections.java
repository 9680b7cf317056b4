/*
 * Supplies the argument-free navigation action that leads from the sign categories screen to the
 * signs list.
 */
package signs;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanteto.pirmi_maroc.R;

/**
 * The navigation action that starts from signCategoriesFragment.
 */
public class SignCategoriesFragmentDirections {
    public static NavDirections actionSignCategoriesToSignList() {
        return new ActionOnlyNavDirections(R.id.action_signCategoriesFragment_to_signsFragment);
    }
}
