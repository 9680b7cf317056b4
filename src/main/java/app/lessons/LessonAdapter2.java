package app.lessons;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteto.pirmi_maroc.R;

import app.binding.ItemLessonFavoriteBinding;

import model.Lesson;

/**
 * Rows are diffed by lesson id, and a matching row is rebound only when equals reports a change.
 */
public final class LessonAdapter2
        extends ListAdapter<Lesson, LessonAdapter2.LessonViewHolder> {
  private final Context context;
  private final OnItemClickListener clickListener;

  public static final ViewHolderFactory FACTORY = new ViewHolderFactory();

  private static final DiffUtil.ItemCallback<Lesson> DIFF_CALLBACK =
          new DiffUtil.ItemCallback<Lesson>() {

            @Override
            public boolean areContentsTheSame(Lesson oldItem, Lesson newItem) {
              return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(Lesson oldItem, Lesson newItem) {
              // Identity is the id alone, so an edited lesson keeps its row and is redrawn in
              // place rather than removed and re-inserted.
              return oldItem.getId() == newItem.getId();
            }
          };

  public LessonAdapter2(Context context, OnItemClickListener itemClickCallback) {
    super(DIFF_CALLBACK);
    this.context = context;
    clickListener = itemClickCallback;
  }

  @Override
  public void onBindViewHolder(LessonViewHolder lessonViewHolder, int i) {
    final Lesson lesson = getItem(i);
    lessonViewHolder.bind(lesson);
  }

  @Override
  public LessonViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    // The factory takes this adapter because LessonViewHolder is an inner class and needs an
    // enclosing instance.
    return LessonAdapter2.FACTORY.create(this, parent); }

  public final class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ItemLessonFavoriteBinding binding;

    public LessonViewHolder(ItemLessonFavoriteBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      binding.delete.setOnClickListener(this);
      binding.feedback.setOnClickListener(this);
      binding.screenshot.setOnClickListener(this);
      // The screenshot button appears only on API 29 (Q) and above; older devices never get it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        binding.screenshot.setVisibility(View.VISIBLE);
      } else {
        binding.screenshot.setVisibility(View.GONE);
      }
    }

    public final void bind(Lesson lesson) {
      binding.title.setText(String.format("%s - %s %s", new Object[]{lesson.getCategory().getName(), context.getString(R.string.lessons_txt_lesson_number), lesson.getNumber()}));
      if (!TextUtils.isEmpty(lesson.getQuestion())) {
        String str = context.getString(R.string.lessons_txt_question_ext) + " : ";
        SpannableStringBuilder questionBuilder = new SpannableStringBuilder();
        SpannableStringBuilder span = questionBuilder.append(str);
        // The bold span is set before the question is appended, so it covers only the label and "
        // : ".
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), 33);
        questionBuilder.append(lesson.getQuestion());
        binding.questionText.setText(questionBuilder);
        binding.questionText.setVisibility(View.VISIBLE);
      } else { binding.questionText.setVisibility(View.GONE);}
      Integer extraAnswer = lesson.getSecondAnswer();
      // Zero or null marks an answer as absent. The condition reassigns extraAnswer to the third
      // answer, so this branch needs first, second and third all present.
      if (lesson.getFirstAnswer() != 0 && (extraAnswer != null && extraAnswer != 0) && ((extraAnswer = lesson.getThirdAnswer()) != null && extraAnswer != 0)) {
        String str = context.getString(R.string.lessons_txt_correct_answer) + " : ";
        SpannableStringBuilder answerBuilder = new SpannableStringBuilder();
        // append returns the same builder, so span1 is answerBuilder, and the span ends at the end
        // of the label.
        SpannableStringBuilder span1 = answerBuilder.append(str);
        span1.setSpan(new StyleSpan(Typeface.BOLD), 0, span1.length(), 33);
        answerBuilder.append(String.valueOf(lesson.getFirstAnswer())).append(" ");
        SpannableStringBuilder firstAnd = answerBuilder.append(context.getString(R.string.lessons_txt_and));
        firstAnd.append(" ");
        answerBuilder.append(String.valueOf(lesson.getSecondAnswer())).append(" ");
        SpannableStringBuilder secondAnd = answerBuilder.append(context.getString(R.string.lessons_txt_and));
        secondAnd.append(" ");
        SpannableStringBuilder lastAnswer = answerBuilder.append(String.valueOf(lesson.getThirdAnswer()));
        lastAnswer.append(".");
        binding.answer.setText(answerBuilder);
      } else {
        Integer secondAnswer = lesson.getSecondAnswer();
        // This is the two-answer form. It is reached when the third answer is absent, or when the
        // second is absent, which then falls through to the single answer.
        if (lesson.getFirstAnswer() != 0 && (secondAnswer != null && secondAnswer != 0)) {
          String str = context.getString(R.string.lessons_txt_correct_answer) + " : ";
          SpannableStringBuilder answerBuilder = new SpannableStringBuilder();
          answerBuilder.append(str).setSpan(new StyleSpan(Typeface.BOLD), 0, str.length() + 0, 33);
          answerBuilder.append(String.valueOf(lesson.getFirstAnswer())).append(" ");
          SpannableStringBuilder andText = answerBuilder.append(context.getString(R.string.lessons_txt_and));
          andText.append(" ");
          SpannableStringBuilder lastAnswer = answerBuilder.append(String.valueOf(lesson.getSecondAnswer()));
          lastAnswer.append(".");
          binding.answer.setText(answerBuilder);
        } else {
          // This is the single-answer form, and it prints the first answer even when it is 0.
          String str = context.getString(R.string.lessons_txt_correct_answer) + " : ";
          SpannableStringBuilder answerBuilder = new SpannableStringBuilder();
          answerBuilder.append(str).setSpan(new StyleSpan(Typeface.BOLD), 0, str.length() + 0, 33);
          SpannableStringBuilder onlyAnswer = answerBuilder.append(String.valueOf(lesson.getFirstAnswer()));
          onlyAnswer.append(".");
          binding.answer.setText(answerBuilder);
        }
      }
      SpannableStringBuilder explanationBuilder;
        String str;
      // The bold label is always shown. An empty explanation is replaced by the placeholder
      // string, so this view never hides.
      if (!TextUtils.isEmpty(lesson.getExplanation())) {
        str = context.getString(R.string.lessons_txt_explanation_of_the_answer) + " : ";
        explanationBuilder = new SpannableStringBuilder();
        SpannableStringBuilder span3 = explanationBuilder.append(str);
        span3.setSpan(new StyleSpan(Typeface.BOLD), 0, span3.length(), 33);
        str = lesson.getExplanation();
      } else {
        str = context.getString(R.string.lessons_txt_explanation_of_the_answer) + " : ";
        explanationBuilder = new SpannableStringBuilder();
        SpannableStringBuilder span5 = explanationBuilder.append(str);
        span5.setSpan(new StyleSpan(Typeface.BOLD), 0, span5.length(), 33);
        str = context.getString(R.string.questions_txt_explanation_of_the_answer_in_the_next_update);
      }
      explanationBuilder.append(str);
      binding.explanation.setText(explanationBuilder);
      if (!TextUtils.isEmpty(lesson.getImage())) {
        binding.question.setVisibility(View.VISIBLE);
        // Images come from the APK assets under images/questions, and the placeholder shows while
        // loading.
        com.bumptech.glide.Glide.with(context).load("file:///android_asset/images/questions/" + lesson.getImage()).placeholder(R.drawable.placeholder).into(binding.question);
      } else { binding.question.setVisibility(View.GONE);}
    }

    @Override
    public void onClick(View v) {
      // Hide the option buttons while the item is captured for a screenshot
      if (v == binding.screenshot) {
        binding.options.setVisibility(View.GONE);
      }

      // A result of -1 skips the listener, but the options are still restored below.
      int i = getAdapterPosition();
      if (i != -1) {
        clickListener.onItemClick(binding.card, v, i, getItem(i));
      }

      if (v == binding.screenshot) {
        binding.options.setVisibility(View.VISIBLE);
      }
    }
  }

  public interface OnItemClickListener {
    void onItemClick(View viewRoot, View view, int position, Lesson lesson);
  }

  public final static class ViewHolderFactory {
    /**
     * The private constructor makes FACTORY the only instance.
     */
    private ViewHolderFactory() {}

    public LessonViewHolder create(
            LessonAdapter2 lessonAdapter2, ViewGroup viewGroup) {
      final ItemLessonFavoriteBinding bindings = ItemLessonFavoriteBinding.
              inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
      return lessonAdapter2.new LessonViewHolder(bindings);
    }
  }
}
