/*
 * Displays infraction categories in a RecyclerView list and reports row taps to a listener
 * supplied by the caller. Submitted lists are diffed by category id and by equals(). Each row
 * shows a title and an optional description, and sways sideways when its id matches the category
 * id stored in app preferences. View holders are inner instances created through a shared static
 * factory, so they can reach the adapter's items, listener, preference store and animation. The
 * stored selection is read at bind time, so a row reflects it only when that row is bound or
 * rebound.
 */
package ui.infraction;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InfractionCategoryItemBinding;

import model.InfractionCategory;

import preferences.AppPreferences;

public final class CategoryAdapter extends ListAdapter<InfractionCategory, CategoryAdapter.CategoryViewHolder> {

    /**
     * Receives each tap on a row that still has an adapter position, along with the tapped view
     * and its category.
     */
    private final CategoryClickListener clickCallback;
    /**
     * Queried on every bind for the currently selected category id.
     */
    private final AppPreferences selectionStore;
    /**
     * A single animation object, built once in the constructor and shared by every highlighted
     * row.
     */
    private final TranslateAnimation blinkAnimation;


    /**
     * A matching id tells DiffUtil it is the same row, and equals() then decides whether that row
     * must be rebound.
     */
    private static final DiffUtil.ItemCallback<InfractionCategory> diffCallback = new DiffUtil.ItemCallback<InfractionCategory>() {
        @Override
        public boolean areItemsTheSame(@NonNull InfractionCategory oldItem, @NonNull InfractionCategory newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull InfractionCategory oldItem, @NonNull InfractionCategory newItem) {
            return oldItem.equals(newItem);
        }
    };


    public CategoryAdapter(Context context, CategoryClickListener itemClickCallback) {
        super(CategoryAdapter.diffCallback);
        this.clickCallback = itemClickCallback;
        this.selectionStore = new AppPreferences(context);
        // Moves the view from 6 pixels left to 6 pixels right of its place, and with reverse,
        // infinite repeats of 500 ms it sways back and forth until cleared.
        blinkAnimation = new TranslateAnimation(-6, 6, 0, 0);
        blinkAnimation.setDuration(500);// manage the time of the blink with this parameter
        blinkAnimation.setFillAfter(false);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);

    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CategoryFactory.create(factory, this, parent);
    }


    public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final InfractionCategoryItemBinding binding;

        public CategoryViewHolder(@NonNull InfractionCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.rootView.setOnClickListener(this);

        }


        public void bind(InfractionCategory infractionCategory) {

            binding.titleText.setText(infractionCategory.getTitle());

            if (!TextUtils.isEmpty(infractionCategory.getContent())) {
                binding.descriptionText.setVisibility(View.VISIBLE);
                binding.descriptionText.setText(infractionCategory.getContent());
            } else {
                // GONE rather than INVISIBLE, so an empty or null description takes no space; this
                // branch also hides text left on a recycled holder.
                binding.descriptionText.setVisibility(View.GONE);
            }

            // Holders are recycled, so the else branch stops an animation left over from a
            // previously bound selected category.
            if (selectionStore.getCurrentCategoryId() == infractionCategory.getId()) {
                binding.rootView.startAnimation(blinkAnimation);
            } else {
                binding.rootView.clearAnimation();
            }

        }

        @Override
        public void onClick(View v) {
            // While an item is being removed or the list recalculated, the position is
            // NO_POSITION, and such clicks are dropped instead of reading a stale index.
            int clickedPosition = this.getAdapterPosition();
            if (clickedPosition != RecyclerView.NO_POSITION) {
                clickCallback.onItemClick(v, getItem(clickedPosition));
            }

        }
    }

    /**
     * Holders are inner classes needing an enclosing adapter, so creation goes through adapter.new
     * with the adapter passed in.
     */
    public static final class CategoryFactory {

        private CategoryFactory() {
        }

        public static CategoryFactory createInstance() {
            return new CategoryFactory();
        }

        private CategoryViewHolder createHolder(CategoryAdapter adapter, ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the item view itself; the parent is
            // still passed so layout params are resolved against it.
            InfractionCategoryItemBinding binding = InfractionCategoryItemBinding.inflate(layoutInflater, parent, false);
            return adapter.new CategoryViewHolder(binding);
        }

        public static CategoryViewHolder create(CategoryFactory instance, CategoryAdapter adapter, ViewGroup parent) {
            return instance.createHolder(adapter, parent);
        }
    }

    /**
     * Called from a holder's onClick with the tapped row view and the category at that position.
     */
    public interface CategoryClickListener {
        void onItemClick(View selectedView, InfractionCategory category);
    }

    // Shared factory that creates the view holders
    public static final CategoryFactory factory = CategoryFactory.createInstance();


}
