/*
 * Binds the dialog_fragment_repeat layout, a LinearLayout root with a confirm button and an exit
 * button. bind checks btn_confirm before btn_exit and throws a NullPointerException naming the
 * first one absent, so a returned binding has both buttons set. Both inflate overloads reach bind
 * after inflating, attaching to parent only on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.lanteto.pirmi_maroc.R;

public final class DialogFragmentRepeatBinding {
    private final LinearLayout rootView;

    public final Button confirm;

    public final Button exit;

    private DialogFragmentRepeatBinding(LinearLayout rootView, Button confirm, Button exit) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.exit = exit;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFragmentRepeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFragmentRepeatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. When attachToParent is true, the view is added
        // below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_fragment_repeat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentRepeatBinding bind(View rootView) {
        int id;
        // id always holds the lookup that was last tried, which is the one reported when a break
        // exits this block.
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

            // The root is cast to LinearLayout only after both buttons resolve. Any other root
            // type throws ClassCastException here.
            return new DialogFragmentRepeatBinding((LinearLayout) rootView, confirm, exit);
        }
        // If both buttons are absent, only btn_confirm is reported, because the btn_exit lookup
        // never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
