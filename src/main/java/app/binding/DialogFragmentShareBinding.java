/*
 * Binds the dialog_fragment_share layout: a LinearLayout root with a confirm button and an exit
 * button. inflate inflates the layout, adds it to parent only when attachToParent is true, and
 * hands it to bind. bind finds btn_confirm, then btn_exit, and throws a NullPointerException
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.lanteto.pirmi_maroc.R;

public final class DialogFragmentShareBinding {
    private final LinearLayout rootView;

    public final Button confirm;

    public final Button exit;

    private DialogFragmentShareBinding(LinearLayout rootView, Button confirm, Button exit) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.exit = exit;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFragmentShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFragmentShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached, with layout params taken from parent. Attaching to a
        // parent requires that parent be non-null.
        View root = inflater.inflate(R.layout.dialog_fragment_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentShareBinding bind(View rootView) {
        int id;
        // A failed lookup breaks here with id unchanged, so the throw below can name the exact
        // view.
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

            // The LinearLayout cast follows both lookups. A root of another type fails with
            // ClassCastException, not the missing-view message.
            return new DialogFragmentShareBinding((LinearLayout) rootView, confirm, exit);
        }
        // Example: without btn_exit, the message is "Missing required view with ID: " followed by
        // a name of the form package:id/btn_exit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
