/*
 * Binds the dialog_fragment_privacy layout: a LinearLayout root holding a confirm button and an
 * exit button. inflate inflates the layout, attaches it to parent only when asked, and passes the
 * root to bind. bind finds btn_confirm and then btn_exit, and throws a NullPointerException for
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.lanteto.pirmi_maroc.R;

public final class DialogFragmentPrivacyBinding {
    private final LinearLayout rootView;

    public final Button confirm;

    public final Button exit;

    private DialogFragmentPrivacyBinding(LinearLayout rootView, Button confirm, Button exit) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.exit = exit;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFragmentPrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFragmentPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses parent only for layout params. Attaching happens below, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentPrivacyBinding bind(View rootView) {
        int id;
        // A break leaves id naming the button that could not be found, and control falls through
        // to the throw.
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

            // The LinearLayout cast comes after both lookups. A root of another type throws
            // ClassCastException instead of the missing-view message.
            return new DialogFragmentPrivacyBinding((LinearLayout) rootView, confirm, exit);
        }
        // For example, a layout without btn_exit gives "Missing required view with ID: " followed
        // by a name of the form package:id/btn_exit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
