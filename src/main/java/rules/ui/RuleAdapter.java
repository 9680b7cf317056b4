/*
 * Shows a list of Rule items in a RecyclerView, with ListAdapter computing changes through the
 * diff callback. onCreateViewHolder goes through the shared factory, which inflates an item
 * binding and builds an inner RuleViewHolder tied to this adapter, and onBindViewHolder fills in
 * the title and content. A tap on the screenshot view reports the card, the tapped view, the
 * position and the rule to the RuleClickCallback given to the constructor.
 */
package rules.ui;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemRuleBinding;

import model.Rule;

public final class RuleAdapter extends ListAdapter<Rule, RuleAdapter.RuleViewHolder> {
    public static final RuleViewHolderFactory factory = new RuleViewHolderFactory();
    /**
     * Rows are the same item when their ids match, so a rule whose fields changed under the same
     * id is rebound in place; equals decides whether that rebind is needed.
     */
    private static final DiffUtil.ItemCallback<Rule> diffCallback = new DiffUtil.ItemCallback<Rule>() {
        @Override
        public boolean areContentsTheSame(Rule oldItem, Rule newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Rule oldItem, Rule newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };
    private final RuleClickCallback clickCallback;

    public RuleAdapter(RuleClickCallback itemClickCallback) {
        super(diffCallback);
        clickCallback = itemClickCallback;
    }

    @Override
    public void onBindViewHolder(RuleViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.createViewHolder(this, parent);
    }

    public static final class RuleViewHolderFactory {
        private RuleViewHolderFactory() {
        }

        private RuleViewHolder createViewHolder(RuleAdapter adapter, ViewGroup parent) {
            ItemRuleBinding binding = ItemRuleBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
            );
            // The qualified new is needed because RuleViewHolder is an inner class that reads this
            // adapter's clickCallback and getItem.
            return adapter.new RuleViewHolder(binding);
        }
    }

    public interface RuleClickCallback {
        void onRuleClick(View card, View clickedView, int position, Rule rule);
    }

    public final class RuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemRuleBinding binding;

        public RuleViewHolder(ItemRuleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.screenshot.setOnClickListener(this);
            // The screenshot control is shown only on API 29 (Q) and above; below that it is GONE
            // and cannot be tapped.
            binding.screenshot.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? View.VISIBLE
                    : View.GONE);
        }

        public final void bind(Rule rule) {
            binding.content.setText(rule.getContent());
            binding.title.setText(rule.getTitle());
        }

        @Override
        public void onClick(View v) {
            // The options view is hidden while the callback runs and made visible again after it
            // returns, even when no position is available.
            if (v == binding.screenshot) {
                binding.options.setVisibility(View.GONE);
            }
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer bound to an adapter position, so the click
            // is dropped.
            if (position != RecyclerView.NO_POSITION) {
                clickCallback.onRuleClick(binding.card, v, position, RuleAdapter.this.getItem(position));
            }
            if (v == binding.screenshot) {
                binding.options.setVisibility(View.VISIBLE);
            }
        }
    }
}
