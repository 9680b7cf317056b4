/*
 * Holds the two text views of one infraction category card, found once so an adapter need not
 * search the view tree on each bind. inflate expands the layout without attaching it, adds it to
 * parent only when asked, and then hands the root to bind. bind looks up the description and then
 * the title. It returns a binding over both, or throws naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;

/**
 * Views of one item_infraction_category card. The card root is public, as the adapter listens
 * for clicks on it.
 */
public final class InfractionCategoryItemBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private InfractionCategoryItemBinding(@NonNull CardView rootView,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfractionCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps root as the layout's own card, which bind casts.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_infraction_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfractionCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // so the code after the block can name it.
    missingId: {
      id = R.id.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast means bind must be given the layout's root CardView. Any other kind of view
      // throws ClassCastException.
      return new InfractionCategoryItemBinding((CardView) rootView, descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
