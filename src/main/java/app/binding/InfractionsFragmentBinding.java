/*
 * Wraps the views of fragment_infractions (back button, item list and title text), so callers
 * reach them as typed final fields. Construction goes through inflate, which creates the tree, or
 * straight through bind for an existing tree. The constructor is private, so passing bind's checks
 * is the only way to get an instance.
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

public final class InfractionsFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView title;

  private InfractionsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView items, @NonNull Toolbar toolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.items = items;
    this.title = title;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfractionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfractionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_infractions, parent, false);
    // When attachToParent is true, the root is added as the parent's last child after inflation.
    // The one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfractionsFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and can be
    // reported below.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here matches the lookup order
      // ib_back, rv_items, toolbar, tv_title.
      return new InfractionsFragmentBinding((CoordinatorLayout) rootView, backButton, items,
          toolbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
