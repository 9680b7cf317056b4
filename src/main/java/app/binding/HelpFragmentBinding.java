/*
 * Gives typed access to the views of the fragment_help layout: inflate builds the view tree and
 * hands its root to bind, which finds each required child by id and wraps them in a holder of
 * final fields. bind throws as soon as one required child is missing. So a returned instance
 * always has non-null backButton and contentHelp, and getRoot returns the CoordinatorLayout the
 * tree was bound from.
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

import com.lanteto.pirmi_maroc.R;
import androidx.viewbinding.ViewBindings;

public final class HelpFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView contentHelp;

  private HelpFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backButton, @NonNull Toolbar toolbar, @NonNull TextView contentHelp) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentHelp = contentHelp;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters.
    // Attaching, if requested, is done by addView below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id,
    // so the error names the first missing view in lookup order.
    missingId: {
      id = R.id.ib_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content_help;
      TextView contentHelp = ViewBindings.findChildViewById(rootView, id);
      if (contentHelp == null) {
        break missingId;
      }

      return new HelpFragmentBinding((CoordinatorLayout) rootView, backButton, toolbar, contentHelp
          );
    }
    // getResourceName gives the full package:id/name form, so the message names the view, e.g.
    // ending in id/tv_content_help when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
