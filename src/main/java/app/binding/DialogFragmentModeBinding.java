/*
 * Binds the dialog_fragment_mode layout: a confirm button, an exit button, three radio buttons for
 * auto, dark and light, and the radio group rg_change_mode. bind resolves the six ids in a fixed
 * order: the buttons, then auto, dark and light, then the group. It throws on the first one
 * absent, so a binding that is returned has all six fields non-null. inflate only inflates the
 * layout, optionally attaches it, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBindings;
import com.lanteto.pirmi_maroc.R;

public final class DialogFragmentModeBinding {
    private final LinearLayout rootView;

    public final Button confirm;

    public final Button exit;

    /**
     * The three radio buttons are exposed individually as well as through modeGroup, so callers
     * can check or set one directly.
     */
    public final RadioButton autoMode;

    public final RadioButton darkMode;

    public final RadioButton lightMode;

    /**
     * Backed by R.id.rg_change_mode. This is the last lookup, so it is reached only after all
     * three radio buttons resolve.
     */
    public final RadioGroup modeGroup;

    private DialogFragmentModeBinding(LinearLayout rootView, Button confirm, Button exit,
        RadioButton autoMode, RadioButton darkMode, RadioButton lightMode, RadioGroup modeGroup) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.exit = exit;
        this.autoMode = autoMode;
        this.darkMode = darkMode;
        this.lightMode = lightMode;
        this.modeGroup = modeGroup;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFragmentModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFragmentModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout params at this point. The view is attached in the
        // next step, and only when attachToParent is true, which also requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_fragment_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentModeBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the id it searched for.
        missingId: {
            id = R.id.btn_confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            Button exit = ViewBindings.findChildViewById(rootView, id);
            if (exit == null) {
                break missingId;
            }

            // The radio lookups run in the order auto, dark, light. If rb_mode_dark and
            // rb_mode_light are both absent, only rb_mode_dark is reported.
            id = R.id.rb_mode_auto;
            RadioButton autoMode = ViewBindings.findChildViewById(rootView, id);
            if (autoMode == null) {
                break missingId;
            }

            id = R.id.rb_mode_dark;
            RadioButton darkMode = ViewBindings.findChildViewById(rootView, id);
            if (darkMode == null) {
                break missingId;
            }

            id = R.id.rb_mode_light;
            RadioButton lightMode = ViewBindings.findChildViewById(rootView, id);
            if (lightMode == null) {
                break missingId;
            }

            id = R.id.rg_change_mode;
            RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, id);
            if (modeGroup == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup succeeds. A root of another
            // type throws ClassCastException rather than the missing-view error.
            return new DialogFragmentModeBinding((LinearLayout) rootView, confirm, exit, autoMode,
                    darkMode, lightMode, modeGroup);
        }
        // getResourceName turns the failing id into a name such as package:id/rg_change_mode,
        // which is added to the message of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
