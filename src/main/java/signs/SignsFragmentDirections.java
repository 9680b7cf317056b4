/*
 * Supplies the argument-free navigation action that leads from the signs list to the single sign
 * screen.
 */
package signs;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanteto.pirmi_maroc.R;

/**
 * The navigation action that starts from signsFragment.
 */
public class SignsFragmentDirections {
    public static NavDirections toSignFragment() {
        return new ActionOnlyNavDirections(R.id.action_signsFragment_to_signFragment);
    }
}
