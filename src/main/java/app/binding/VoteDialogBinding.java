/*
 * Binds the dialog_fragment_vote layout: confirm and exit buttons, five star image buttons and two
 * text views, under a LinearLayout root. inflate creates the tree and calls bind, which resolves
 * the nine views one by one and stops at the first missing id. The finished holder exposes them as
 * final fields, declared in the same order they are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanteto.pirmi_maroc.R;
import androidx.viewbinding.ViewBindings;

public final class VoteDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button exitButton;

  /**
   * The stars are separate fields rather than an array, so code treating them as a row indexes
   * star1 through star5 itself.
   */
  @NonNull
  public final ImageButton star1;

  @NonNull
  public final ImageButton star2;

  @NonNull
  public final ImageButton star3;

  @NonNull
  public final ImageButton star4;

  @NonNull
  public final ImageButton star5;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView result;

  private VoteDialogBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull Button exitButton, @NonNull ImageButton star1, @NonNull ImageButton star2,
      @NonNull ImageButton star3, @NonNull ImageButton star4, @NonNull ImageButton star5,
      @NonNull TextView message, @NonNull TextView result) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.exitButton = exitButton;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.message = message;
    this.result = result;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is free-standing. Its XML layout_ attributes are
    // dropped, since no container exists to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // Stars are checked in order 1 to 5. If ib_star3 is missing, id ends as ib_star3 after both
      // buttons and the first two stars are found, and the message names it.
      id = R.id.ib_star1;
      ImageButton star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.ib_star2;
      ImageButton star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.ib_star3;
      ImageButton star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.ib_star4;
      ImageButton star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.ib_star5;
      ImageButton star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all nine lookups succeed, so a wrong root type
      // surfaces as ClassCastException only on an otherwise complete tree.
      return new VoteDialogBinding((LinearLayout) rootView, confirmButton, exitButton, star1, star2,
          star3, star4, star5, message, result);
    }
    // The message is the fixed prefix followed by the full resource name, e.g. ending in
    // id/tv_result when only the result text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
