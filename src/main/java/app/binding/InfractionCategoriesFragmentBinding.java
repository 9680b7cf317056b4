/*
 * Binds the fragment_infraction_categories layout to a holder with a back button, a categories
 * list and a shimmer view. The two inflate overloads inflate the layout and delegate to bind. bind
 * looks up ib_back, rv_categories, shimmer and toolbar in that order, and either returns a fully
 * populated instance or throws. The toolbar must be present in the tree for bind to succeed.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanteto.pirmi_maroc.R;
import androidx.viewbinding.ViewBindings;

public final class InfractionCategoriesFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private InfractionCategoriesFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView categories,
      @NonNull ShimmerFrameLayout shimmer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categories = categories;
    this.shimmer = shimmer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfractionCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes are dropped because there is no container
    // to build layout parameters from, and the root is not attached anywhere; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfractionCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_infraction_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfractionCategoriesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. If the layout's root is not a
      // CoordinatorLayout, this fails with ClassCastException rather than the missing-view error.
      return new InfractionCategoriesFragmentBinding((CoordinatorLayout) rootView, backButton,
          categories, shimmer, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view, e.g. ending in id/rv_categories when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
