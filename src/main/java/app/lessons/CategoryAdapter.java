/*
 * Shows lesson categories in a RecyclerView as cards with a title, and makes the card of the
 * currently selected category shake. Lists given to the ListAdapter are diffed by category id and
 * equality. The static factory inflates each card's binding and wraps it in an inner view holder.
 * That holder fills the card on each bind and passes card taps to the listener with the category
 * at the tapped position. The selected category is read from AppPreferences on every bind, so a
 * change there only shows once rows are rebound.
 */
package app.lessons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.binding.ItemLessonCategoryBinding;

import model.LessonCategory;

import preferences.AppPreferences;

public final class CategoryAdapter extends ListAdapter<LessonCategory, CategoryAdapter.CategoryViewHolder> {

    private static final DiffUtil.ItemCallback<LessonCategory> diffCallback = new DiffUtil.ItemCallback<LessonCategory>() {
        @Override
        public boolean areContentsTheSame(final LessonCategory oldCategory, final LessonCategory newCategory) {
            // Rows that keep their id but whose categories are no longer equal are rebound, which
            // is how a changed title reaches the card.
            return Objects.equals(oldCategory, newCategory);
        }

        @Override
        public boolean areItemsTheSame(final LessonCategory oldCategory,
                         final LessonCategory newCategory)
        {
            // Matching ids mark the same category, so DiffUtil can treat a changed row as an
            // update or a move instead of a removal plus an insertion.
            return oldCategory.getId() == newCategory.getId();
        }
    };

    public static final CategoryViewHolderFactory factory;
    private final OnCategoryClickListener clickCallback;
    /**
     * Read again on every bind to find the one category id whose card should shake.
     */
    private final AppPreferences selectionState;
    private final TranslateAnimation shakeAnimation;

    public CategoryAdapter(final Context context,
                           final OnCategoryClickListener itemClickCallback)
    {
        super(diffCallback);

        this.clickCallback = itemClickCallback;
        this.selectionState = new AppPreferences(context);
        (this.shakeAnimation = new TranslateAnimation(-6.0f, 6.0f, 0.0f, 0.0f)).setDuration(500L);
        this.shakeAnimation.setFillAfter(false);
        this.shakeAnimation.setRepeatCount(Animation.INFINITE);
        this.shakeAnimation.setRepeatMode(TranslateAnimation.REVERSE);
    }

    @Override
    public void onBindViewHolder(final CategoryAdapter.CategoryViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return CategoryViewHolderFactory.create(CategoryAdapter.factory, this, parent);
    }

    static {
        factory = new CategoryViewHolderFactory();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final ItemLessonCategoryBinding binding;

        public CategoryViewHolder(final ItemLessonCategoryBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.card.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // Without a position no callback is made.
            final int position = this.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                clickCallback.onCategoryClick(v, getItem(position));
            }
        }

        public final void bind(final LessonCategory lessonCategory) {
            this.binding.title.setText(lessonCategory.getName());
            // Shake the card of the category stored in the preferences
            if (CategoryAdapter.this.selectionState.getCurrentCategoryId() == lessonCategory.getId()) {
                this.binding.card.startAnimation(CategoryAdapter.this.shakeAnimation);
            } else {
                // A recycled card may still shake for the category it showed before.
                this.binding.card.clearAnimation();
            }
        }
    }

    public interface OnCategoryClickListener
    {
        void onCategoryClick(final View view, final LessonCategory category);
    }

    public static final class CategoryViewHolderFactory
    {
        private CategoryViewHolderFactory() {
        }

        public static CategoryAdapter.CategoryViewHolder create(final CategoryViewHolderFactory viewHolderFactory, final CategoryAdapter adapter, final ViewGroup parent) {
            return viewHolderFactory.inflateViewHolder(adapter, parent);
        }

        private final CategoryAdapter.CategoryViewHolder inflateViewHolder(final CategoryAdapter adapter, final ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the item view to itself.
            final ItemLessonCategoryBinding binding = ItemLessonCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The holder is an inner class, so it is created through the adapter instance to reach
            // its listener, its items and the preference state.
            return adapter.new CategoryViewHolder(binding);
        }
    }
}
