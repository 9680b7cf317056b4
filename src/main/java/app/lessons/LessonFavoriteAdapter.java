/*
 * Shows a list of favorite lessons as cards, each with a title, an optional question, the correct
 * answers, an explanation and an optional image. ListAdapter diffs each new list with
 * DIFF_CALLBACK, matching items by id and deciding whether to rebind with Lesson.equals.
 * onCreateViewHolder builds holders through FACTORY, and onBindViewHolder hands the lesson at a
 * position to the holder's bind. Clicks on a card's delete, feedback and screenshot buttons all go
 * to one OnItemClickListener, which gets the card, the clicked button, the position and the
 * lesson.
 */
package app.lessons;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanteto.pirmi_maroc.R;

import app.binding.ItemLessonFavoriteBinding;

import model.Lesson;

public final class LessonFavoriteAdapter
        extends ListAdapter<Lesson, LessonFavoriteAdapter.LessonViewHolder> {
  /**
   * Used for string resources and for Glide; the inner holders read it from their enclosing
   * adapter.
   */
  private final Context context;
  /**
   * Gets the clicks from all three buttons of every card; it is called without a null check, so a
   * null listener fails on the first click.
   */
  private final OnItemClickListener clickListener;

  /**
   * The private constructor makes this the only factory instance.
   */
  public static final ViewHolderFactory FACTORY = new ViewHolderFactory();

  /**
   * areItemsTheSame decides whether two lessons are the same row (same id), and areContentsTheSame
   * decides whether that row needs rebinding, so an edited lesson is shown as a change rather than
   * a removal and an insertion.
   */
  private static final DiffUtil.ItemCallback<Lesson> DIFF_CALLBACK =
          new DiffUtil.ItemCallback<Lesson>() {

            @Override
            public boolean areContentsTheSame(Lesson oldItem, Lesson newItem) {
              return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(Lesson oldItem, Lesson newItem) {
              return oldItem.getId() == newItem.getId();
            }
          };

  public LessonFavoriteAdapter(Context context, OnItemClickListener itemClickCallback) {
    super(DIFF_CALLBACK);
    this.context = context;
    clickListener = itemClickCallback;
  }

  @Override
  public void onBindViewHolder(LessonViewHolder lessonViewHolder, int position) {
    lessonViewHolder.bind(getItem(position));
  }

  @Override
  public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return LessonFavoriteAdapter.FACTORY.create(this, parent); }

  /**
   * This is an inner class, so each holder reads context, clickListener and getItem from the
   * adapter that created it.
   */
  public final class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ItemLessonFavoriteBinding binding;

    public LessonViewHolder(ItemLessonFavoriteBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // One listener serves all three buttons, and onClick tells them apart by view identity.
      binding.delete.setOnClickListener(this);
      binding.feedback.setOnClickListener(this);
      binding.screenshot.setOnClickListener(this);
      // The screenshot button is shown only on API 29 (Q) and later.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        binding.screenshot.setVisibility(View.VISIBLE);
      } else {
        binding.screenshot.setVisibility(View.GONE);
      }
    }

    public final void bind(Lesson lesson) {
      // For example, category "Signs" and number 5 give "Signs - " followed by the lesson-number
      // label and " 5".
      binding.title.setText(String.format("%s - %s %s", lesson.getCategory().getName(), context.getString(R.string.lessons_txt_lesson_number), lesson.getNumber()));
      if (!TextUtils.isEmpty(lesson.getQuestion())) {
        String str = context.getString(R.string.lessons_txt_question_ext) + " : ";
        SpannableStringBuilder questionBuilder = new SpannableStringBuilder();
        questionBuilder.append(str);
        // The span covers only the label because it is set before the question is appended, and
        // EXCLUSIVE_EXCLUSIVE keeps later text from widening it.
        questionBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, questionBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        questionBuilder.append(lesson.getQuestion());
        binding.questionText.setText(questionBuilder);
        // Holders are recycled, so visibility is set on both branches; otherwise a previous
        // lesson's state would remain.
        binding.questionText.setVisibility(View.VISIBLE);
      } else { binding.questionText.setVisibility(View.GONE);}
      // Zero or null marks an answer as absent, so this branch needs first, second and third all
      // present.
      if (lesson.getFirstAnswer() != 0 && (lesson.getSecondAnswer() != null && lesson.getSecondAnswer() != 0) && (lesson.getThirdAnswer() != null && lesson.getThirdAnswer() != 0)) {
        String str = context.getString(R.string.lessons_txt_correct_answer) + " : ";
        SpannableStringBuilder answerBuilder = new SpannableStringBuilder();
        // The span ends at the end of the label.
        answerBuilder.append(str);
        answerBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, answerBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With answers 1, 2 and 3 the text reads label " : 1 and 2 and 3.", where "and" comes from
        // lessons_txt_and.
        answerBuilder.append(String.valueOf(lesson.getFirstAnswer())).append(" ");
        answerBuilder.append(context.getString(R.string.lessons_txt_and)).append(" ");
        answerBuilder.append(String.valueOf(lesson.getSecondAnswer())).append(" ");
        answerBuilder.append(context.getString(R.string.lessons_txt_and)).append(" ");
        answerBuilder.append(String.valueOf(lesson.getThirdAnswer())).append(".");
        binding.answer.setText(answerBuilder);
      } else {
        Integer secondAnswer = lesson.getSecondAnswer();
        // This is the two-answer form. It is reached when the third answer is absent, or when the
        // second is absent, which then falls through to the single answer.
        if (lesson.getFirstAnswer() != 0 && (secondAnswer != null && secondAnswer != 0)) {
          String str = context.getString(R.string.lessons_txt_correct_answer) + " : ";
          SpannableStringBuilder answerBuilder = new SpannableStringBuilder();
          // Here str.length() equals the builder length because the builder was empty before the
          // append.
          answerBuilder.append(str).setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          answerBuilder.append(String.valueOf(lesson.getFirstAnswer())).append(" ");
          answerBuilder.append(context.getString(R.string.lessons_txt_and)).append(" ");
          answerBuilder.append(String.valueOf(lesson.getSecondAnswer())).append(".");
          binding.answer.setText(answerBuilder);
        } else {
          // This form is reached whenever the second answer is absent or the first is 0, and it
          // writes only the first answer, whatever its value.
          String str = context.getString(R.string.lessons_txt_correct_answer) + " : ";
          SpannableStringBuilder answerBuilder = new SpannableStringBuilder();
          answerBuilder.append(str).setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          answerBuilder.append(String.valueOf(lesson.getFirstAnswer())).append(".");
          binding.answer.setText(answerBuilder);
        }
      }
      SpannableStringBuilder explanationBuilder;
        // str holds the bold label first and then the body text that is appended after the span.
        String str;
      if (!TextUtils.isEmpty(lesson.getExplanation())) {
        str = context.getString(R.string.lessons_txt_explanation_of_the_answer) + " : ";
        explanationBuilder = new SpannableStringBuilder();
        explanationBuilder.append(str);
        explanationBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, explanationBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str = lesson.getExplanation();
      } else {
        str = context.getString(R.string.lessons_txt_explanation_of_the_answer) + " : ";
        explanationBuilder = new SpannableStringBuilder();
        explanationBuilder.append(str);
        explanationBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, explanationBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without an explanation, a resource text takes the place of the body under the same bold
        // label.
        str = context.getString(R.string.questions_txt_explanation_of_the_answer_in_the_next_update);
      }
      explanationBuilder.append(str);
      binding.explanation.setText(explanationBuilder);
      if (!TextUtils.isEmpty(lesson.getImage())) {
        binding.questionImage.setVisibility(View.VISIBLE);
        // The image is loaded from the app assets under images/questions/, and the placeholder
        // shows while it loads.
        Glide.with(context).load("file:///android_asset/images/questions/" + lesson.getImage()).placeholder(R.drawable.placeholder).into(binding.questionImage);
      } else { binding.questionImage.setVisibility(View.GONE);}
    }

    @Override
    public void onClick(View v) {
      // Hide the option buttons while the item is captured for a screenshot
      if (v == binding.screenshot) {
        binding.options.setVisibility(View.GONE);
      }

      // Without a position the listener is skipped, but the options are still restored below.
      int position = getAdapterPosition();
      if (position != RecyclerView.NO_POSITION) {
        clickListener.onItemClick(binding.card, v, position, getItem(position));
      }

      // The options come back as soon as the listener returns, so a capture must happen within
      // that call to leave them out.
      if (v == binding.screenshot) {
        binding.options.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * viewRoot is the whole card, and view is the button that was pressed.
   */
  public interface OnItemClickListener {
    void onItemClick(View viewRoot, View view, int position, Lesson lesson);
  }

  public final static class ViewHolderFactory {
    private ViewHolderFactory() {}

    public LessonViewHolder create(
            LessonFavoriteAdapter adapter, ViewGroup parent) {
      // attachToParent is false because RecyclerView attaches the holder views itself.
      final ItemLessonFavoriteBinding binding = ItemLessonFavoriteBinding.
              inflate(LayoutInflater.from(parent.getContext()), parent, false);
      // An inner holder needs an enclosing adapter instance, which is why it is created with
      // adapter.new.
      return adapter.new LessonViewHolder(binding);
    }
  }
}
