/*
 * Binds the item_sign layout: a CardView root, exposed both as the root and as card, holding an
 * iv_image image and a tv_title text. Only the three-argument inflate is offered, and it delegates
 * to bind after inflating and optionally attaching. bind casts the root, then finds iv_image and
 * tv_title in that order, throwing a NullPointerException for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;

public final class ItemSignBinding {
    private final androidx.cardview.widget.CardView rootView;

    /**
     * This is the same object as rootView, because bind passes the one cast root for both.
     */
    public final androidx.cardview.widget.CardView card;

    public final ImageView image;

    public final TextView title;

    private ItemSignBinding(androidx.cardview.widget.CardView rootView,
        androidx.cardview.widget.CardView card, ImageView image, TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.title = title;
    }

    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    public static ItemSignBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only. Attaching happens below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSignBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast is the first step in the block, so a root that is not a CardView throws
            // ClassCastException before either child is searched for.
            androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) rootView;

            id = R.id.iv_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemSignBinding((androidx.cardview.widget.CardView) rootView, card, image,
                    title);
        }
        // If iv_image is absent, tv_title is never looked up, and the message names only
        // iv_image's resource, in the form package:id/iv_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
