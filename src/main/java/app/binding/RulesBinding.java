/*
 * Wraps the fragment_rules layout in an object whose fields give typed access to its back button,
 * item list and title text. Both inflate overloads hand the new root to bind, which looks up four
 * child ids in order and, if one is missing, throws naming the first absent id before any instance
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;

public final class RulesBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvTitle;

    /**
     * toolbar is a parameter only so the lookup in bind makes it mandatory; the constructor keeps
     * no reference to it.
     */
    private RulesBinding(
        @NonNull final CoordinatorLayout rootView,
        @NonNull final ImageButton ibBack,
        @NonNull final RecyclerView rvItems,
        @NonNull final Toolbar toolbar,
        @NonNull final TextView tvTitle
    ) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.rvItems = rvItems;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RulesBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passing a null parent means no parent layout parameters are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RulesBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
         // attachToRoot stays false so the returned view is the layout root, not parent; the
         // manual addView below needs a non-null parent whenever attachToParent is true.
         final View root = inflater.inflate(R.layout.fragment_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RulesBinding bind(@NonNull final View rootView) {
        // Each required child view is looked up in turn; the first missing one ends up in the exception below.
        int id;
        // With ib_back, rv_items and toolbar present but tv_title missing, the first three checks
        // pass, id is then set to R.id.tv_title and the break reports that id.
        missingId: {
            id = R.id.ib_back;
            final ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.rv_items;
            final RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new RulesBinding((CoordinatorLayout) rootView, ibBack, rvItems, toolbar,
                    tvTitle);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
