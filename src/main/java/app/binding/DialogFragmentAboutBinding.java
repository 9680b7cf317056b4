/*
 * Binds the dialog_fragment_about layout, whose root is a NestedScrollView, and exposes only the
 * version text besides the root. bind still requires the logo image and the slogan text. It checks
 * logo, then slogan, then version, and throws naming the first one missing. Both inflate overloads
 * go through bind, so they follow the same rule.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.lanteto.pirmi_maroc.R;

public final class DialogFragmentAboutBinding {
    private final NestedScrollView rootView;

    public final TextView version;

    private DialogFragmentAboutBinding(NestedScrollView rootView, ImageView logo, TextView slogan,
        TextView version) {
        this.rootView = rootView;
        this.version = version;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static DialogFragmentAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, parent may be null and the detached root is bound. With true,
     * parent must be non-null.
     */
    public static DialogFragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentAboutBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw below, with id set to
        // the lookup that failed.
        missingId: {
            id = R.id.iv_logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tv_slogan;
            TextView slogan = ViewBindings.findChildViewById(rootView, id);
            if (slogan == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // The cast to NestedScrollView happens only after all three lookups succeed. A root of
            // another type gives a ClassCastException rather than the missing-view message.
            return new DialogFragmentAboutBinding((NestedScrollView) rootView, logo, slogan,
                    version);
        }
        // For example, if tv_slogan is missing, the tv_version lookup never runs and only
        // tv_slogan's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
