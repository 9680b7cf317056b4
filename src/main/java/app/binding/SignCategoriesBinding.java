/*
 * Wraps the fragment_sign_categories layout, exposing its back button, category RecyclerView and
 * shimmer layout as typed fields. Either inflate overload passes the inflated root to bind, which
 * looks up four child ids one after another and returns an instance only if none is missing; the
 * first absent id is named in the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanteto.pirmi_maroc.R;

public final class SignCategoriesBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * The toolbar parameter is taken but not stored; its only effect is that bind requires the
     * view to exist.
     */
    private SignCategoriesBinding(
        @NonNull final CoordinatorLayout rootView,
        @NonNull final ImageButton ibBack,
        @NonNull final RecyclerView rvCategories,
        @NonNull final ShimmerFrameLayout shimmer,
        @NonNull final Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.rvCategories = rvCategories;
        this.shimmer = shimmer;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignCategoriesBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignCategoriesBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
         // The inflater never attaches, so it returns the layout root rather than parent; when
         // attachToParent is true the root is added below, and parent then must not be null.
         final View root = inflater.inflate(R.layout.fragment_sign_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignCategoriesBinding bind(@NonNull final View rootView) {
        // Each required child view is looked up in turn; the first missing one ends up in the exception below.
        int id;
        // The order is ib_back, rv_categories, shimmer, toolbar; with both shimmer and toolbar
        // absent, the exception names shimmer since its check comes first.
        missingId: {
            id = R.id.ib_back;
            final ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.rv_categories;
            final RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
            if (rvCategories == null) {
                break missingId;
            }

            id = R.id.shimmer;
            final ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout throws ClassCastException here, after the
            // four lookups.
            return new SignCategoriesBinding((CoordinatorLayout) rootView, ibBack, rvCategories,
                    shimmer, toolbar);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
