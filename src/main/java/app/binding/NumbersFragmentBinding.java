/*
 * Provides typed references for fragment_numbers: a back button, a RecyclerView of items and a
 * ShimmerFrameLayout. Callers inflate or bind, then use the public fields and getRoot. The holder
 * keeps no other state and does no work beyond the lookups at bind time.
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

public final class NumbersFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView items;

  /**
   * Non-null like the other fields, since bind aborts before construction if the shimmer id is
   * absent.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  private NumbersFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView items,
      @NonNull ShimmerFrameLayout shimmer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.items = items;
    this.shimmer = shimmer;
  }

  /**
   * Returns the view bind received, cast to CoordinatorLayout; when attachToParent was true, this
   * is the child just added to the parent.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumbersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumbersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumbersFragmentBinding bind(@NonNull View rootView) {
    // Lookups run ib_back, rv_items, shimmer, toolbar, and the first null one sets the reported
    // id. For example, a tree lacking only shimmer fails with a message naming shimmer after the
    // first two lookups pass.
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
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

      return new NumbersFragmentBinding((CoordinatorLayout) rootView, backButton, items, shimmer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
