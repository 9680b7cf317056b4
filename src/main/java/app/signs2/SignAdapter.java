/*
 * Shows a list of signs in a RecyclerView, each row with an optional title and an optional
 * thumbnail from the app's assets, and reports taps on a row's card. The list is handed to
 * ListAdapter, which diffs old and new lists on a background thread with DIFF_CALLBACK. It then
 * calls onCreateViewHolder and onBindViewHolder for the rows that changed. Holders are inner
 * instances, so they can reach the adapter's context for image loading, its click callback and
 * getItem.
 */
package app.signs2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemSignBinding;

import com.bumptech.glide.Glide;
import com.lanteto.pirmi_maroc.R;

import model.Sign;

import kotlin.jvm.internal.Intrinsics;

public final class SignAdapter extends ListAdapter<Sign, SignAdapter.SignViewHolder> {
    /**
     * Receives the tapped card view and the sign at the holder's current position.
     */
    public interface SignClickCallback {
        void onSignClick(View view, Sign sign);
    }

    public static final class SignViewHolderFactory {
        private SignViewHolderFactory() {}

        public final SignViewHolder create(final SignAdapter adapter, final ViewGroup parent) {
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(parent, "parent");
            ItemSignBinding binding = ItemSignBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
            // The holder is an inner class, so it must be created through an adapter instance;
            // that tie is what lets it call getItem and clickCallback.
            return adapter.new SignViewHolder(binding);
        }
    }

    /**
     * One stateless factory serves every adapter instance.
     */
    public static final SignAdapter.SignViewHolderFactory factory = new SignAdapter.SignViewHolderFactory();

    public final class SignViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemSignBinding binding;

        public SignViewHolder(final ItemSignBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the card reacts to taps. The holder itself is the listener, so one listener
            // object exists per row rather than one per bind.
            binding.card.setOnClickListener(this);
        }

        public final void bind(final Sign sign) {
            Intrinsics.checkNotNullParameter(sign, "sign");
            // TextUtils.isEmpty is true for null as well as for an empty string, so a sign without
            // a title hides the view instead of showing blank text. The visible branch restores a
            // recycled row that hid the title before.
            if (!TextUtils.isEmpty(sign.getTitle())) {
                this.binding.title.setVisibility(View.VISIBLE);
                this.binding.title.setText(sign.getTitle());
            } else {
                this.binding.title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(sign.getImage())) {
                this.binding.image.setVisibility(View.VISIBLE);
                // Glide is bound to the adapter's context, and a new request into a recycled view
                // replaces its old one, so a late load for the previous sign does not land here.
                // The placeholder shows until the thumbnail from the assets' signs/thumb folder is
                // decoded.
                Glide
                    .with(context)
                    .load("file:///android_asset/images/signs/thumb/" + sign.getImage())
                    .fitCenter()
                    .placeholder(R.drawable.placeholder_thumb)
                    .into(this.binding.image);
            } else {
                this.binding.image.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(final View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // getAdapterPosition gives the row's place in the current list, which can be
            // NO_POSITION while the row is being removed or the adapter is mid-update.
            final int position = this.getAdapterPosition();
            // Without a position getItem is never called and the click is dropped.
            if (position != RecyclerView.NO_POSITION) {
                clickCallback.onSignClick(v, getItem(position));
            }
        }
    }


    private static final DiffUtil.ItemCallback<Sign> DIFF_CALLBACK = new DiffUtil.ItemCallback<Sign>() {
        @Override
        public boolean areContentsTheSame(final Sign oldItem, final Sign newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents are compared by the Sign's equals, so an item that changed but kept its id
            // is rebound in place. Intrinsics.areEqual also treats two nulls as equal.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(final Sign oldItem, final Sign newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Items are matched by id, so equal ids make DiffUtil treat a row as moved or changed
            // rather than removed and inserted.
            return oldItem.getId() == newItem.getId();
        }
    };

    private final Context context;
    private final SignClickCallback clickCallback;

    public SignAdapter(final Context context, final SignClickCallback itemClickCallback) {
        super(SignAdapter.DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemClickCallback, "itemClickCallback");
        this.context = context;
        this.clickCallback = itemClickCallback;
    }

    @Override
    public void onBindViewHolder(final SignViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads from the list last submitted through submitList.
        holder.bind(getItem(position));
    }

    @Override
    public SignViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return SignAdapter.factory.create(this, parent);
    }
}
