/*
 * Lists RuleCategory items, matching rows by id and comparing them with equals, and marks the
 * category whose id equals the one stored in AppPreferences with a looping horizontal shake. The
 * shared factory inflates a binding and builds an inner CategoryViewHolder bound to this adapter.
 * bind sets the title and then starts or clears the shake. A tap on a card passes that view and
 * its category to the CategoryClickCallback given to the constructor.
 */
package rules.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemRuleCategoryBinding;

import model.RuleCategory;

import preferences.AppPreferences;

public final class RuleCategoryAdapter extends ListAdapter<RuleCategory, RuleCategoryAdapter.CategoryViewHolder> {
    public static final CategoryViewHolderFactory factory = new CategoryViewHolderFactory();
    private static final DiffUtil.ItemCallback<RuleCategory> diffCallback = new DiffUtil.ItemCallback<RuleCategory>() {
        @Override
        public boolean areContentsTheSame(RuleCategory oldItem, RuleCategory newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(RuleCategory oldItem, RuleCategory newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };
    private final CategoryClickCallback clickCallback;
    /**
     * Created once per adapter and queried on every bind to find the current category.
     */
    private final AppPreferences selectionStore;
    private final TranslateAnimation shakeAnimation;

    public RuleCategoryAdapter(Context context, CategoryClickCallback itemClickCallback) {
        super(diffCallback);
        clickCallback = itemClickCallback;
        selectionStore = new AppPreferences(context);
        // The card slides from 6 px left to 6 px right over 500 ms, then back, forever. One
        // instance is shared by every card that gets highlighted.
        shakeAnimation = new TranslateAnimation(-6f, 6f, 0f, 0f);
        shakeAnimation.setDuration(500L);
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.createViewHolder(this, parent);
    }

    public static final class CategoryViewHolderFactory {
        private CategoryViewHolderFactory() {
        }

        private CategoryViewHolder createViewHolder(RuleCategoryAdapter adapter, ViewGroup parent) {
            ItemRuleCategoryBinding binding = ItemRuleCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return adapter.new CategoryViewHolder(binding);
        }
    }

    public interface CategoryClickCallback {
        void onCategoryClick(View view, RuleCategory category);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemRuleCategoryBinding binding;

        public CategoryViewHolder(ItemRuleCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.card.setOnClickListener(this);
        }

        public final void bind(RuleCategory ruleCategory) {
            binding.title.setText(ruleCategory.getTitle());
            // The stored id is read only during bind, so after it changes the highlight moves only
            // once the affected rows are rebound.
            if (selectionStore.getCurrentCategoryId() == ruleCategory.getId()) {
                binding.card.startAnimation(shakeAnimation);
            } else {
                // A recycled card may still shake for the category it showed before.
                binding.card.clearAnimation();
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer bound to an adapter position, so the tap
            // is ignored instead of reading the wrong item.
            if (position != RecyclerView.NO_POSITION) {
                // v is always the card, since it is the only view given this listener.
                clickCallback.onCategoryClick(v, RuleCategoryAdapter.this.getItem(position));
            }
        }
    }
}
