/*
 * Binds fragment_question_categories, exposing the back button and the categories list besides the
 * root. bind requires four children (ib_back, rv_categories, toolbar and tv_note) in that order.
 * The tree must contain all four for an instance to be created, and a missing one ends in a
 * NullPointerException naming it.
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

import com.lanteto.pirmi_maroc.R;
import androidx.viewbinding.ViewBindings;

public final class QuestionCategoriesFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView categories;

  private QuestionCategoriesFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView categories,
      @NonNull Toolbar toolbar, @NonNull TextView note) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categories = categories;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only determines layout parameters at this step; the addView below is
    // what actually attaches the root.
    View root = inflater.inflate(R.layout.fragment_question_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCategoriesFragmentBinding bind(@NonNull View rootView) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup, so tv_note is reported only when the three earlier views are all present.
      id = R.id.tv_note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // Only reached once all four lookups are non-null. The root cast can still fail with
      // ClassCastException if the layout root is not a CoordinatorLayout.
      return new QuestionCategoriesFragmentBinding((CoordinatorLayout) rootView, backButton,
          categories, toolbar, note);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
