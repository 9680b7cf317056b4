/*
 * Binds the item_number layout: a CardView root with a tv_content text and a tv_number text. Only
 * the three-argument inflate is offered. It inflates, optionally attaches and passes the root to
 * bind, which finds tv_content and then tv_number and throws a NullPointerException for the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanteto.pirmi_maroc.R;

public final class ItemNumberBinding {
    private final androidx.cardview.widget.CardView rootView;

    public final TextView content;

    public final TextView number;

    private ItemNumberBinding(androidx.cardview.widget.CardView rootView, TextView content,
        TextView number) {
        this.rootView = rootView;
        this.content = content;
        this.number = number;
    }

    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    public static ItemNumberBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached, with parent used for layout params. Attaching needs
        // attachToParent true and a non-null parent.
        View root = inflater.inflate(R.layout.item_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNumberBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out with id still set, so the throw names the missing text view.
        missingId: {
            id = R.id.tv_content;
            TextView content = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView number = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            // The CardView cast runs only after both lookups succeed. A root of another type
            // throws ClassCastException here.
            return new ItemNumberBinding((androidx.cardview.widget.CardView) rootView, content,
                    number);
        }
        // If tv_content is absent, tv_number is never searched for, and the message names
        // tv_content only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
