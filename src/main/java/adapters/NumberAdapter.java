/*
 * Shows a list of Number items in a RecyclerView, one ItemNumberBinding row per item. New lists
 * are handed to ListAdapter, which compares them with the current list through DIFF_CALLBACK and
 * then updates only the rows that changed. onCreateViewHolder wraps a freshly inflated binding in
 * a holder. onBindViewHolder fetches the item at the position and lets the holder write its
 * content and number into the two text views.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemNumberBinding;

import model.Number;

/**
 * Shows each number with its content; rows are matched by id.
 */
public final class NumberAdapter extends ListAdapter<Number, NumberAdapter.NumberViewHolder> {

    /**
     * Keeps the binding so each rebind writes straight into the row's views without looking them
     * up again.
     */
    public static final class NumberViewHolder extends RecyclerView.ViewHolder {
        private final ItemNumberBinding binding;

        public NumberViewHolder(final ItemNumberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final Number number) {
            binding.content.setText(number.getContent());
            // String.valueOf turns the number into text. If getNumber returns an int, passing it
            // straight to setText would be read as a string resource id.
            binding.number.setText(String.valueOf(number.getNumber()));
        }
    }

    private static final DiffUtil.ItemCallback<Number> DIFF_CALLBACK = new DiffUtil.ItemCallback<Number>() {
        @Override
        public boolean areItemsTheSame(@NonNull final Number oldItem, @NonNull final Number newItem) {
            // Rows whose ids match count as the same row, so an edited number is updated in place
            // rather than removed and re-inserted.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull final Number oldItem, @NonNull final Number newItem) {
            // This is asked only for pairs that passed areItemsTheSame. False makes the adapter
            // rebind that row through onBindViewHolder.
            return oldItem.equals(newItem);
        }
    };

    public NumberAdapter() {
        super(NumberAdapter.DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(@NonNull final NumberViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // False leaves attaching the row to the RecyclerView.
        return new NumberViewHolder(ItemNumberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
