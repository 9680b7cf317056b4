/*
 * Binds the dialog_fragment_lesson_feedback layout: a LinearLayout root with a confirm button and
 * an exit button. inflate inflates the layout, attaches it to parent only on request, and passes
 * the root to bind. bind finds btn_confirm, then btn_exit, and throws a NullPointerException
 * naming the first one absent, so a returned binding has both buttons set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;

public final class DialogFragmentLessonFeedbackBinding {
    private final LinearLayout rootView;

    public final Button confirm;

    public final Button exit;

    private DialogFragmentLessonFeedbackBinding(LinearLayout rootView, Button confirm, Button exit) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.exit = exit;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFragmentLessonFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFragmentLessonFeedbackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater takes layout params from parent but does not attach the view. The next step
        // attaches it only when attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_fragment_lesson_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentLessonFeedbackBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so a break here leaves it pointing at the missing
        // button for the message below.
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

            // The root is cast to LinearLayout only after both buttons are found. A root of
            // another type throws ClassCastException here.
            return new DialogFragmentLessonFeedbackBinding((LinearLayout) rootView, confirm, exit);
        }
        // If btn_confirm is missing, btn_exit is never looked up, and the message names
        // btn_confirm's resource in the form package:id/btn_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
