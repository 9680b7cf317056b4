/*
 * Binds the item_lesson_category layout, whose root CardView is exposed both as the root and as
 * card, together with its tv_title text. Only the three-argument inflate is offered, so callers
 * always supply a parent, which may be null when not attaching. bind requires tv_title and throws
 * a NullPointerException naming it if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;

public final class ItemLessonCategoryBinding {
    private final androidx.cardview.widget.CardView rootView;

    /**
     * This is the same object as rootView, since bind passes the cast root for both.
     */
    public final androidx.cardview.widget.CardView card;

    public final TextView title;

    private ItemLessonCategoryBinding(androidx.cardview.widget.CardView rootView,
        androidx.cardview.widget.CardView card, TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.title = title;
    }

    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    public static ItemLessonCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only. The view is attached below when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_lesson_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLessonCategoryBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a CardView throws
        // ClassCastException before tv_title is searched for.
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) rootView;

        int id;
        missingId: {
            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemLessonCategoryBinding((androidx.cardview.widget.CardView) rootView, card,
                    title);
        }
        // The only id that can reach this point is tv_title, so the message always names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
