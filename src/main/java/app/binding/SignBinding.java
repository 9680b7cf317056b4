/*
 * Maps the fragment_sign layout to typed fields: a card container, back and screenshot buttons, an
 * image and three text views. The inflate overloads create the views and pass the root to bind,
 * which checks eight child ids in a set order and builds an instance only when all are found,
 * otherwise throwing with the first missing id's resource name. The toolbar is among the required
 * ids but is not kept as a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;

public final class SignBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from R.id.container_parent, not from an id named after the field, and expected to be a
     * CardView.
     */
    @NonNull
    public final CardView containerCard;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageButton ibScreenshot;

    /**
     * ivSigne, tvSigneContent and tvSigneTitle are bound from iv_signe, tv_signe_content and
     * tv_signe_title.
     */
    @NonNull
    public final ImageView ivSigne;

    @NonNull
    public final TextView tvSigneContent;

    @NonNull
    public final TextView tvSigneTitle;

    @NonNull
    public final TextView tvTitle;

    private SignBinding(
        @NonNull final CoordinatorLayout rootView,
        @NonNull final CardView containerCard,
        @NonNull final ImageButton ibBack,
        @NonNull final ImageButton ibScreenshot,
        @NonNull final ImageView ivSigne,
        @NonNull final Toolbar toolbar,
        @NonNull final TextView tvSigneContent,
        @NonNull final TextView tvSigneTitle,
        @NonNull final TextView tvTitle
    ) {
        this.rootView = rootView;
        this.containerCard = containerCard;
        this.ibBack = ibBack;
        this.ibScreenshot = ibScreenshot;
        this.ivSigne = ivSigne;
        this.tvSigneContent = tvSigneContent;
        this.tvSigneTitle = tvSigneTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent: no parent layout parameters are applied and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
         // Inflating with attachToRoot false returns the layout root for bind; the explicit
         // addView needs parent non-null whenever attachToParent is true.
         final View root = inflater.inflate(R.layout.fragment_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignBinding bind(@NonNull final View rootView) {
        // Each required child view is looked up in turn; the first missing one ends up in the exception below.
        int id;
        // Lookups run in the order container_parent, ib_back, ib_screenshot, iv_signe, toolbar,
        // tv_signe_content, tv_signe_title, tv_title, so if both iv_signe and tv_title are missing
        // the exception names iv_signe.
        missingId: {
            id = R.id.container_parent;
            // findChildViewById is generic over the target type, so a view with this id that is
            // not a CardView fails at this assignment with a ClassCastException rather than
            // returning null.
            final CardView containerCard = ViewBindings.findChildViewById(rootView, id);
            if (containerCard == null) {
                break missingId;
            }

            id = R.id.ib_back;
            final ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.ib_screenshot;
            final ImageButton ibScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (ibScreenshot == null) {
                break missingId;
            }

            id = R.id.iv_signe;
            final ImageView ivSigne = ViewBindings.findChildViewById(rootView, id);
            if (ivSigne == null) {
                break missingId;
            }

            id = R.id.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_signe_content;
            final TextView tvSigneContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSigneContent == null) {
                break missingId;
            }

            id = R.id.tv_signe_title;
            final TextView tvSigneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSigneTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The CoordinatorLayout cast is the last check and runs only after all eight lookups
            // succeed.
            return new SignBinding((CoordinatorLayout) rootView, containerCard, ibBack,
                    ibScreenshot, ivSigne, toolbar, tvSigneContent, tvSigneTitle, tvTitle);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
