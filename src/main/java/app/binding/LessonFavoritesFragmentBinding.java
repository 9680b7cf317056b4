/*
 * Binds fragment_lesson_favorites, exposing a back button, a CardView message container and a list
 * of items alongside the CoordinatorLayout root. The flow is inflate, then bind. bind checks
 * container_message first, then ib_back, rv_items and toolbar, and only a tree holding all four
 * yields an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteto.pirmi_maroc.R;
import androidx.viewbinding.ViewBindings;

public final class LessonFavoritesFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardView messageContainer;

  @NonNull
  public final RecyclerView items;

  /**
   * Parameters follow bind's lookup order, with messageContainer ahead of backButton, unlike the
   * field declarations. Because CardView and ImageButton are distinct types, a mixed-up positional
   * call does not compile.
   */
  private LessonFavoritesFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView messageContainer, @NonNull ImageButton backButton,
      @NonNull RecyclerView items, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.backButton = backButton;
    this.items = items;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lesson_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonFavoritesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a tree missing every view reports container_message.
      id = R.id.container_message;
      CardView messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned non-null; the root cast is the last step
      // that can still fail.
      return new LessonFavoritesFragmentBinding((CoordinatorLayout) rootView, messageContainer,
          backButton, items, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
