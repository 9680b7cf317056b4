/*
 * Inflates the item_infraction layout and holds typed references to its card root and two text
 * views, so callers read tvContent and tvPoint without their own id lookups. The inflate path ends
 * in bind, which builds an instance only when both required children are present.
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

public final class InfractionItemBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvPoint;

    private InfractionItemBinding(
        @NonNull final CardView rootView,
        @NonNull final TextView tvContent,
        @NonNull final TextView tvPoint
    ) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvPoint = tvPoint;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static InfractionItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
         // The layout is always inflated unattached; passing parent still lets the inflater take
         // layout parameters from it, and attaching happens on the next line only when asked.
         // parent must be non-null when attachToParent is true, or addView throws.
         final View root = inflater.inflate(R.layout.item_infraction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfractionItemBinding bind(@NonNull final View rootView) {
        // Each required child view is looked up in turn; the first missing one ends up in the exception below.
        int id;
        missingId: {
            id = R.id.tv_content;
            final TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_point;
            final TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            // rootView must itself be a CardView; the cast runs only after both lookups succeed.
            return new InfractionItemBinding((CardView) rootView, tvContent, tvPoint);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
