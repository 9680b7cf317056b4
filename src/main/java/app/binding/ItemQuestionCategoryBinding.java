/*
 * Binds the item_question_category layout: a RelativeLayout root, exposed both as the root and as
 * layout, holding a badge image, a main image and an id text. Only the three-argument inflate is
 * offered, and it delegates to bind after inflating. bind casts the root first, then requires
 * iv_badge, iv_image and tv_id in that order, and throws a NullPointerException naming the first
 * one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanteto.pirmi_maroc.R;

public final class ItemQuestionCategoryBinding {
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the one cast root for both.
     */
    public final RelativeLayout layout;

    public final ImageView badge;

    public final ImageView image;

    /**
     * Backed by R.id.tv_id.
     */
    public final TextView idLabel;

    private ItemQuestionCategoryBinding(RelativeLayout rootView, RelativeLayout layout,
        ImageView badge, ImageView image, TextView idLabel) {
        this.rootView = rootView;
        this.layout = layout;
        this.badge = badge;
        this.image = image;
        this.idLabel = idLabel;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemQuestionCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent provides layout params only. The view is attached below when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_question_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemQuestionCategoryBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before a missing child could be reported.
        RelativeLayout layout = (RelativeLayout) rootView;

        int id;
        missingId: {
            // The order iv_badge, iv_image, tv_id decides which id is reported. If both images are
            // absent, only iv_badge is named.
            id = R.id.iv_badge;
            ImageView badge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView idLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idLabel == null) {
                break missingId;
            }

            return new ItemQuestionCategoryBinding((RelativeLayout) rootView, layout, badge, image,
                    idLabel);
        }
        // id still holds the lookup that failed, and getResourceName turns it into a name of the
        // form package:id/iv_image for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
