/*
 * Binds the item_rule_category layout, whose CardView root is exposed both as the root and as
 * card, together with a tv_title text. Only the three-argument inflate is offered. It inflates,
 * attaches when asked, and delegates to bind. bind casts the root and then requires tv_title,
 * throwing a NullPointerException naming it if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;

public final class ItemRuleCategoryBinding {
    private final androidx.cardview.widget.CardView rootView;

    /**
     * This is the same object as rootView, since bind passes the one cast root for both.
     */
    public final androidx.cardview.widget.CardView card;

    public final TextView title;

    private ItemRuleCategoryBinding(androidx.cardview.widget.CardView rootView,
        androidx.cardview.widget.CardView card, TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.title = title;
    }

    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    public static ItemRuleCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching, with parent used for layout params. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_rule_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRuleCategoryBinding bind(View rootView) {
        // This cast runs before the lookup, so a root that is not a CardView throws
        // ClassCastException before tv_title is checked.
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) rootView;

        int id;
        missingId: {
            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemRuleCategoryBinding((androidx.cardview.widget.CardView) rootView, card,
                    title);
        }
        // tv_title is the only id that can fail here, so the message always names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
