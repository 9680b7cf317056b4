/*
 * Displays a numbered list of infractions, each row showing its content prefixed by a 1-based
 * position. A localized points label and the point value are added when the value is zero or more.
 * Holders are inner instances made by a shared static factory so they can use the adapter's
 * context to load that label.
 */
package ui.infraction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteto.pirmi_maroc.R;

import java.util.List;

import app.binding.InfractionItemBinding;

import model.Infraction;

/**
 * Shows infractions in a ListAdapter; rows are matched by id, and all are rebound after each new
 * list, since their numbers follow their positions.
 */
public final class InfractionAdapter extends ListAdapter<Infraction, InfractionAdapter.InfractionViewHolder> {
    /**
     * Used only to resolve the points label string during bind.
     */
    private final Context context;

    public final class InfractionViewHolder extends RecyclerView.ViewHolder {

        private final InfractionItemBinding binding;

        public InfractionViewHolder(InfractionItemBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
        }


        public void bind(Infraction infraction, int position) {
            // A negative point value hides the label while zero still shows it, so point 0
            // displays the label followed by 0.
            if (infraction.getPoint() >= 0) {
                binding.tvPoint.setVisibility(View.VISIBLE);
                binding.tvPoint
                        .setText(String
                                .format("%s %s", context.getString(R.string.infractions_msg_points_to_remove),
                                        infraction.getPoint()));

            } else {
                // Also resets a recycled holder that last showed a points label.
                binding.tvPoint.setVisibility(View.GONE);
            }
            // Numbering is 1-based and taken from the position being bound: position 0 shows
            // "1. ".
            binding.tvContent.setText(String.format("%s. %s", position + 1, infraction.getContent()));
        }
    }

    public InfractionAdapter(Context context) {
        super(InfractionAdapter.diffCallback);
        this.context = context;

    }


    private static final DiffUtil.ItemCallback<Infraction> diffCallback = new DiffUtil.ItemCallback<Infraction>() {
        @Override
        public boolean areItemsTheSame(@NonNull Infraction oldItem, @NonNull Infraction newItem) {
            // Identity by id lets DiffUtil detect moved rows and keep them across lists.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Infraction oldItem, @NonNull Infraction newItem) {
            // equals() covers the shown text and points.
            return oldItem.equals(newItem);
        }
    };

    @Override
    public void onBindViewHolder(@NonNull InfractionViewHolder holder, int position) {
        // The bind position is passed so the row can print its number; if the row later moves, the
        // number stays stale until onCurrentListChanged rebinds it.
        holder.bind(getItem(position), position);
    }

    @Override
    public void onCurrentListChanged(@NonNull List<Infraction> previousList, @NonNull List<Infraction> currentList) {
        // Rows kept by the diff may have moved, so every row is rebound to renumber it.
        notifyItemRangeChanged(0, currentList.size());
    }

    @NonNull
    @Override
    public InfractionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return InfractionFactory.create(factory, this, parent);
    }

    /**
     * Works like the category factory: the holder is an inner class, so adapter.new ties each
     * holder to the adapter passed in.
     */
    public static final class InfractionFactory {
        private InfractionFactory() {
        }

        private InfractionViewHolder createHolder(InfractionAdapter adapter, ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches the row view itself.
            InfractionItemBinding binding = InfractionItemBinding.inflate(layoutInflater, parent, false);
            return adapter.new InfractionViewHolder(binding);
        }

        public static InfractionFactory createInstance() {
            return new InfractionFactory();
        }

        public static InfractionViewHolder create(InfractionFactory instance, InfractionAdapter adapter, ViewGroup parent) {
            return instance.createHolder(adapter, parent);
        }
    }

    // Shared factory that creates the view holders
    public static final InfractionFactory factory = InfractionFactory.createInstance();


}
