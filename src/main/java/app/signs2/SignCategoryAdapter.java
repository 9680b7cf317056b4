/*
 * Shows sign categories in a RecyclerView, each row with a title and an optional asset image. The
 * row whose id matches the category id held in AppPreferences also gets a side-to-side shake.
 * ListAdapter diffs submitted lists with DIFF_CALLBACK, onCreateViewHolder builds holders through
 * the shared factory, and onBindViewHolder fills them with bind. The shake animation and the
 * preferences reader are created once per adapter and used by every holder. Taps on a row's
 * container are passed to the callback together with the category at that position.
 */
package app.signs2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SignCategoryItemBinding;

import com.bumptech.glide.Glide;
import com.lanteto.pirmi_maroc.R;

import preferences.AppPreferences;

import model.SignCategory;

import kotlin.jvm.internal.Intrinsics;

public final class SignCategoryAdapter extends ListAdapter<SignCategory, SignCategoryAdapter.SignCategoryViewHolder> {
    public interface SignCategoryClickCallback {
        void onSignCategoryClick(View view, SignCategory category);
    }

    public static final class SignCategoryViewHolderFactory {
        private SignCategoryViewHolderFactory() {}

        /**
         * Private, yet callable from the outer adapter because nested classes share private
         * access; unlike the factory in the sign list adapter, it checks neither argument for
         * null.
         */
        private SignCategoryViewHolder create(final SignCategoryAdapter adapter, final ViewGroup parent) {
            SignCategoryItemBinding binding = SignCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
            // Created through the adapter so the holder can use its context, selection store,
            // shake animation and callback.
            return adapter.new SignCategoryViewHolder(binding);
        }
    }

    public static final SignCategoryAdapter.SignCategoryViewHolderFactory factory = new SignCategoryAdapter.SignCategoryViewHolderFactory();

    public final class SignCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SignCategoryItemBinding binding;

        public SignCategoryViewHolder(final SignCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The container is both the tap target and the view that shakes.
            binding.container.setOnClickListener(this);
        }

        public final void bind(final SignCategory signCategory) {
            Intrinsics.checkNotNullParameter(signCategory, "signCategory");
            // The title is set even when it is empty. The image, by contrast, is hidden when its
            // name is null or empty.
            this.binding.title.setText(signCategory.getTitle());
            if (!TextUtils.isEmpty(signCategory.getImage())) {
                this.binding.image.setVisibility(View.VISIBLE);
                // Loads from the assets' sign_categories folder with the adapter's context. The
                // placeholder shows until the image is decoded, and a new request into a recycled
                // view replaces its old one.
                Glide
                    .with(context)
                    .load("file:///android_asset/images/sign_categories/" + signCategory.getImage())
                    .fitCenter()
                    .placeholder(R.drawable.placeholder_thumb)
                    .into(this.binding.image);
            } else {
                this.binding.image.setVisibility(View.GONE);
            }
            // Shake the item of the stored category
            if (selectionStore.getCurrentCategoryId() == signCategory.getId()) {
                // The stored id is read on every bind, so a change in preferences only shows on a
                // row when that row is next bound.
                this.binding.container.startAnimation(shakeAnimation);
            } else {
                // A recycled row may still shake for the category it showed before.
                this.binding.container.clearAnimation();
            }
        }

        @Override
        public void onClick(final View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            final int position = this.getAdapterPosition();
            // Without a position getItem is never called and the click is dropped.
            if (position != RecyclerView.NO_POSITION) {
                clickCallback.onSignCategoryClick(v, getItem(position));
            }
        }
    }


    private static final DiffUtil.ItemCallback<SignCategory> DIFF_CALLBACK = new DiffUtil.ItemCallback<SignCategory>() {
        @Override
        public boolean areContentsTheSame(final SignCategory oldItem, final SignCategory newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Equal contents let DiffUtil skip rebinding, which also means an unchanged row keeps
            // whatever shake state it already had.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(final SignCategory oldItem, final SignCategory newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Matching ids keep a row's identity across list updates, so DiffUtil can animate
            // moves instead of remove-and-insert.
            return oldItem.getId() == newItem.getId();
        }
    };

    private final Context context;
    private final SignCategoryClickCallback clickCallback;
    private final AppPreferences selectionStore;
    private final TranslateAnimation shakeAnimation;

    public SignCategoryAdapter(final Context context, final SignCategoryClickCallback itemClickCallback) {
        super(SignCategoryAdapter.DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemClickCallback, "itemClickCallback");
        this.context = context;
        this.clickCallback = itemClickCallback;
        // One reader is kept for the adapter's lifetime and queried on every bind.
        this.selectionStore = new AppPreferences(context);
        // Moves the view from 6 pixels left of its place to 6 pixels right, with no vertical
        // motion. With REVERSE each leg lasts 500 ms, so a full swing from left to right and back
        // takes one second.
        this.shakeAnimation = new TranslateAnimation(-6, 6, 0, 0);
        this.shakeAnimation.setDuration(500);
        // Without fill-after, the view returns to its laid-out spot once the animation is cleared.
        this.shakeAnimation.setFillAfter(false);
        // The shake repeats until it is stopped.
        this.shakeAnimation.setRepeatCount(Animation.INFINITE);
        this.shakeAnimation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    public void onBindViewHolder(final SignCategoryViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binding also decides the shake, so every bind checks the stored category again.
        holder.bind(getItem(position));
    }

    @Override
    public SignCategoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Calls the factory's private create method, which is allowed here because the factory is
        // nested in this class.
        return SignCategoryAdapter.factory.create(this, parent);
    }
}
