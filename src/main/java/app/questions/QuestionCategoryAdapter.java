/*
 * Feeds a RecyclerView with QuestionCategory items through ListAdapter, which diffs each submitted
 * list with DIFF_CALLBACK: the same id means the same item, and equals decides whether its
 * contents changed. onCreateViewHolder goes through the Factory to inflate an
 * ItemQuestionCategoryBinding and wrap it in an inner ViewHolder, which onBindViewHolder then
 * fills from the item at that position. Each holder shows either the id label or a badge,
 * depending on the completed and progress flags. It spins the entry whose id AppPreferences
 * reports as current, unless that entry is completed. Clicks and long clicks on the item layout
 * are passed, together with the item, to the two listeners given to the constructor.
 */
package app.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemQuestionCategoryBinding;

import com.lanteto.pirmi_maroc.R;

import java.util.Objects;

import model.QuestionCategory;
import preferences.AppPreferences;

public final class QuestionCategoryAdapter extends ListAdapter<QuestionCategory, QuestionCategoryAdapter.ViewHolder> {

   /**
    * Only this field creates a Factory, because its constructor is private; its create method is
    * private too, so only code inside this adapter can build holders through it.
    */
   public static final Factory FACTORY = new Factory();

   private static final DiffUtil.ItemCallback<QuestionCategory> DIFF_CALLBACK = new DiffUtil.ItemCallback<QuestionCategory>() {
      // Compares the whole items.
      @Override
      public boolean areContentsTheSame(QuestionCategory oldItem, QuestionCategory newItem) {
         return Objects.equals(oldItem, newItem);
      }

      // Compares only the ids of the items.
      @Override
      public boolean areItemsTheSame(QuestionCategory oldItem, QuestionCategory newItem) {
         return oldItem.getId() == newItem.getId();
      }

   };
   private final Context context;
   /**
    * One animation object is shared by every holder and is started on whichever layout is bound to
    * the current category.
    */
   private final RotateAnimation spinAnimation;
   private final AppPreferences prefs;
   private final OnItemClickListener itemClickCallback;
   private final OnItemLongClickListener itemLongClickCallback;

   public QuestionCategoryAdapter(final Context context, final OnItemClickListener itemClickCallback,
                                  final OnItemLongClickListener itemLongClickCallback) {
      super(DIFF_CALLBACK);
      this.context = context;
      this.itemClickCallback = itemClickCallback;
      this.itemLongClickCallback = itemLongClickCallback;
      // The current category id is read from these preferences on each bind, so a change of
      // current id shows only once the affected items are rebound.
      this.prefs = new AppPreferences(context);
      // Pivots at 0.5 of the view's own width and height, so it turns about its centre: 0 to 360
      // degrees in 5000 ms, repeated forever, which is 72 degrees per second.
      spinAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      spinAnimation.setDuration(5000);
      spinAnimation.setRepeatCount(Animation.INFINITE);
   }

   @Override
   public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return FACTORY.create(this, parent);
   }

   @Override
   public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      holder.bind(getItem(position));
   }

   public static final class Factory {

      private Factory() {
      }

      private ViewHolder create(final QuestionCategoryAdapter adapter, final ViewGroup parent) {
         final ItemQuestionCategoryBinding binding = ItemQuestionCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         // ViewHolder is an inner class, so it needs an enclosing adapter instance; through it the
         // holder reaches context, prefs, the listeners and getItem.
         return adapter.new ViewHolder(binding);
      }
   }

   public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

      private final ItemQuestionCategoryBinding binding;

      public ViewHolder(ItemQuestionCategoryBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         binding.layout.setOnClickListener(this);
         binding.layout.setOnLongClickListener(this);
      }

      public final void bind(@NonNull QuestionCategory questionCategory) {
         binding.idLabel.setText(String.valueOf(questionCategory.getId()));
         // A directionType of 1 gets the type-one background, and any other value, 0 included,
         // gets the type-two background.
         if (questionCategory.getDirectionType() == 1) {
            binding.image.setBackground(ContextCompat.getDrawable(context, R.drawable.stage_direction_type_one));
         } else {
            binding.image.setBackground(ContextCompat.getDrawable(context, R.drawable.stage_direction_type_two));
         }
         // Completed wins over progress, so an item with both flags at 1 shows the emoji_events
         // badge. Every branch sets both visibilities because holders are reused, and a recycled
         // view would otherwise keep the previous item's label or badge.
         if (questionCategory.getCompleted() == 1) {
            binding.idLabel.setVisibility(View.GONE);
            binding.badge.setImageResource(R.drawable.ic_medium_twotone_emoji_events);
            binding.badge.setVisibility(View.VISIBLE);
         } else if (questionCategory.getProgress() == 1) {
            binding.badge.setImageResource(R.drawable.ic_medium_twotone_more_horiz);
            binding.badge.setVisibility(View.VISIBLE);
            binding.idLabel.setVisibility(View.GONE);
         } else {
            binding.badge.setVisibility(View.GONE);
            binding.idLabel.setVisibility(View.VISIBLE);
         }
         // Only the current, not yet completed category spins.
         if (prefs.getCurrentCategoryId() == questionCategory.getId() && questionCategory.getCompleted() != 1) {
            binding.layout.startAnimation(spinAnimation);
         } else {
            // A recycled holder may still carry the spin started for an earlier item, so the
            // animation has to be cleared explicitly.
            binding.layout.clearAnimation();
         }
      }

      @Override
      public void onClick(@NonNull View v) {
         // getAdapterPosition returns NO_POSITION while the item is removed or an update is
         // pending, and the click is then dropped.
         int position = getAdapterPosition();
         if (position != RecyclerView.NO_POSITION) {
            itemClickCallback.onItemClick(v, getItem(position));
         }
      }

      @Override
      public boolean onLongClick(@NonNull View v) {
         int position = getAdapterPosition();
         if (position != RecyclerView.NO_POSITION) {
            itemLongClickCallback.onItemLongClick(v, getItem(position));
         }
         // Returns true even when the position is NO_POSITION, which consumes the long press so no
         // ordinary click follows it.
         return true;
      }
   }

   public interface OnItemLongClickListener {
      void onItemLongClick(@NonNull View v, @NonNull QuestionCategory category);
   }

   public interface OnItemClickListener {
      void onItemClick(@NonNull View v, @NonNull QuestionCategory category);
   }

}
