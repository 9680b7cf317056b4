/*
 * Binds the item_rule layout: a CardView root, exposed both as the root and as card, holding an
 * options row with a screenshot button, plus content and title texts. Only the three-argument
 * inflate is offered; it inflates, attaches on request and delegates to bind. bind looks up
 * container_options, ib_screenshot, tv_content and tv_title in that order. It throws a
 * NullPointerException naming the first one missing, so a returned binding has every field
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;

public final class ItemRuleBinding {
    private final androidx.cardview.widget.CardView rootView;

    public final LinearLayout options;

    /**
     * This is the same object as rootView, cast once in bind and passed for both.
     */
    public final androidx.cardview.widget.CardView card;

    public final ImageButton screenshot;

    public final TextView content;

    public final TextView title;

    private ItemRuleBinding(androidx.cardview.widget.CardView rootView, LinearLayout options,
        androidx.cardview.widget.CardView card, ImageButton screenshot, TextView content,
        TextView title) {
        this.rootView = rootView;
        this.options = options;
        this.card = card;
        this.screenshot = screenshot;
        this.content = content;
        this.title = title;
    }

    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    public static ItemRuleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout params. The view is attached below when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRuleBinding bind(View rootView) {
        int id;
        // A break out of this block carries the id of the failed lookup to the throw below.
        missingId: {
            id = R.id.container_options;
            LinearLayout options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            // The cast follows the container_options lookup. A missing options row is reported
            // before a root of the wrong type triggers ClassCastException.
            androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) rootView;

            id = R.id.ib_screenshot;
            ImageButton screenshot = ViewBindings.findChildViewById(rootView, id);
            if (screenshot == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all four child lookups succeed. rootView is cast again here for
            // the root field.
            return new ItemRuleBinding((androidx.cardview.widget.CardView) rootView, options, card,
                    screenshot, content, title);
        }
        // Example: with ib_screenshot and tv_title both absent, the search stops at ib_screenshot,
        // and the message names only package:id/ib_screenshot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
