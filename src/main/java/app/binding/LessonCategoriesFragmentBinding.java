/*
 * Holds the four views of fragment_lesson_categories that callers use (back and favorite buttons,
 * categories list and shimmer), plus the root. inflate creates the tree and forwards its root to
 * bind. bind resolves ib_back, ib_favorite, rv_categories, shimmer and toolbar one after another,
 * and stops at the first miss with a NullPointerException naming that id. Each public field is set
 * once in the private constructor.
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

public final class LessonCategoriesFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Looked up second, right after backButton; if both buttons are missing, the error names
   * ib_back, not ib_favorite.
   */
  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private LessonCategoriesFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton favoriteButton,
      @NonNull RecyclerView categories, @NonNull ShimmerFrameLayout shimmer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.favoriteButton = favoriteButton;
    this.categories = categories;
    this.shimmer = shimmer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the caller places
    // getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lesson_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonCategoriesFragmentBinding bind(@NonNull View rootView) {
    // Example: if rv_categories and toolbar are both absent, the first two lookups succeed. id is
    // then set to rv_categories and the break fires there, so toolbar is never checked and the
    // message names rv_categories.
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ib_favorite;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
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

      return new LessonCategoriesFragmentBinding((CoordinatorLayout) rootView, backButton,
          favoriteButton, categories, shimmer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
