/*
 * Shows lessons as cards in a RecyclerView: each card gets its lesson number, an optional
 * question, the correct answer or answers, an explanation or a fallback line, an optional asset
 * image and a favorite icon tint. The ListAdapter diffs lists by lesson id and equality, and the
 * static factory inflates each card's binding into an inner view holder. That holder's bind fills
 * the views from one Lesson. Taps on the favorite, feedback and screenshot buttons all go to one
 * listener with the card container, the adapter position and the lesson, so the listener tells the
 * buttons apart by the view it receives.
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

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanteto.pirmi_maroc.R;

import java.util.Objects;

import app.binding.LessonItemBinding;

import model.Lesson;

public final class LessonAdapter extends ListAdapter<Lesson, LessonAdapter.LessonViewHolder> {

    private static final DiffUtil.ItemCallback<Lesson> diffCallback = new DiffUtil.ItemCallback<Lesson>() {
        @Override
        public boolean areContentsTheSame(final Lesson oldLesson, final Lesson newLesson) {
            // Lessons that keep their id but compare unequal are rebound with the new data.
            return Objects.equals(oldLesson, newLesson);
        }

        @Override
        public boolean areItemsTheSame(final Lesson oldLesson,
                         final Lesson newLesson)
        {
            // The id identifies a lesson across lists, so a changed lesson is updated in place
            // rather than removed and inserted again.
            return oldLesson.getId() == newLesson.getId();
        }
    };

    public static final LessonViewHolderFactory factory;
    /**
     * Source of the strings and colors used in bind and of the Glide request that loads the image.
     */
    private final Context context;
    private final OnLessonClickListener clickCallback;

    public LessonAdapter(final Context context,
                         final OnLessonClickListener itemClickCallback) {
        super(diffCallback);
        this.context = context;
        this.clickCallback = itemClickCallback;
    }

    @Override
    public void onBindViewHolder(final LessonAdapter.LessonViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    @Override
    public LessonAdapter.LessonViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every holder is inflated through the single factory instance created in the static
        // block.
        return factory.createViewHolder(this, parent);
    }

    static {
        factory = new LessonAdapter.LessonViewHolderFactory();
    }

    public final class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final LessonItemBinding binding;

        public LessonViewHolder(final LessonItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.favoriteButton.setOnClickListener(this);
            this.binding.feedbackButton.setOnClickListener(this);
            this.binding.screenshotButton.setOnClickListener(this);
            // The screenshot button only appears on Android 10 (API 29) and later; older versions
            // never show it, so they never send that click.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.binding.screenshotButton.setVisibility(View.VISIBLE);
            }
            else {
                this.binding.screenshotButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(final View v) {
            // The action buttons are hidden while the callback handles the card for the screenshot button
            if (v == this.binding.screenshotButton) {
                this.binding.actionsLayout.setVisibility(View.GONE);
            }
            // Without a position the lookup and the callback are skipped, but the action buttons are
            // still shown again below.
            final int position = this.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // containerParent is passed as the card so the listener can work on the whole item
                // rather than only on the tapped button.
                clickCallback.onLessonClick(this.binding.containerParent, v, position, getItem(position));
            }
            if (v == this.binding.screenshotButton) {
                this.binding.actionsLayout.setVisibility(View.VISIBLE);
            }
        }

        public final void bind(final Lesson lesson) {
            // Joins the label resource and the lesson number with one space, so number 12 gives
            // "<label> 12".
            this.binding.lessonNumberText.setText(String.format("%s %s", LessonAdapter.this.context.getString(R.string.lessons_txt_lesson_number), lesson.getNumber()));
            // TextUtils.isEmpty is true for null as well as for empty text, so a lesson without a
            // question hides the whole line.
            if (!TextUtils.isEmpty(lesson.getQuestion())) {
                final SpannableStringBuilder questionStr = new SpannableStringBuilder();
                questionStr.append(LessonAdapter.this.context.getString(R.string.lessons_txt_question_ext) + " : ");
                // The bold span is exclusive at both ends, so only the label and " : " are bold, not
                // the text appended after them.
                questionStr.setSpan(new StyleSpan(Typeface.BOLD), 0, questionStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                questionStr.append(lesson.getQuestion());
                this.binding.questionText.setText(questionStr);
                this.binding.questionText.setVisibility(View.VISIBLE);
            }
            else {
                this.binding.questionText.setVisibility(View.GONE);
            }
            // The second and third answers are boxed: null and 0 both fail each check.
            // Answers 2, 3 and 1 give "<label> : 2 <and> 3 <and> 1."; a missing third answer drops
            // to the two-answer form and a missing second answer to the one-answer form.
            if (lesson.getFirstAnswer() != 0 && (lesson.getSecondAnswer() != null && lesson.getSecondAnswer() != 0) && (lesson.getThirdAnswer() != null && lesson.getThirdAnswer() != 0)) {
                // The three branches build the same bold label and differ only in how many answers
                // they join after it.
                final SpannableStringBuilder answerStr = new SpannableStringBuilder();
                answerStr.append(LessonAdapter.this.context.getString(R.string.lessons_txt_correct_answer) + " : ");
                answerStr.setSpan(new StyleSpan(Typeface.BOLD), 0, answerStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                answerStr.append(String.valueOf(lesson.getFirstAnswer())).append(" ").append(LessonAdapter.this.context.getString(R.string.lessons_txt_and)).append(" ").append(String.valueOf(lesson.getSecondAnswer())).append(" ").append(LessonAdapter.this.context.getString(R.string.lessons_txt_and)).append(" ").append(String.valueOf(lesson.getThirdAnswer())).append(".");
                this.binding.correctAnswerText.setText(answerStr);
            }
            else if (lesson.getFirstAnswer() != 0 && (lesson.getSecondAnswer() != null && lesson.getSecondAnswer() != 0)) {
                final SpannableStringBuilder answerStr = new SpannableStringBuilder();
                answerStr.append(LessonAdapter.this.context.getString(R.string.lessons_txt_correct_answer) + " : ");
                answerStr.setSpan(new StyleSpan(Typeface.BOLD), 0, answerStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                answerStr.append(String.valueOf(lesson.getFirstAnswer())).append(" ").append(LessonAdapter.this.context.getString(R.string.lessons_txt_and)).append(" ").append(String.valueOf(lesson.getSecondAnswer())).append(".");
                this.binding.correctAnswerText.setText(answerStr);
            }
            else {
                // Prints the first answer alone: a first answer of 2 gives "<label> : 2.".
                final SpannableStringBuilder answerStr = new SpannableStringBuilder();
                answerStr.append(LessonAdapter.this.context.getString(R.string.lessons_txt_correct_answer) + " : ");
                answerStr.setSpan(new StyleSpan(Typeface.BOLD), 0, answerStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                answerStr.append(String.valueOf(lesson.getFirstAnswer())).append(".");
                this.binding.correctAnswerText.setText(answerStr);
            }
            // The explanation line is always filled: an empty or null explanation keeps the bold
            // label and appends a fixed resource text instead.
            if (!TextUtils.isEmpty(lesson.getExplanation())) {
                final SpannableStringBuilder explanationStr = new SpannableStringBuilder();
                explanationStr.append(LessonAdapter.this.context.getString(R.string.lessons_txt_explanation_of_the_answer) + " : ");
                explanationStr.setSpan(new StyleSpan(Typeface.BOLD), 0, explanationStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                explanationStr.append(lesson.getExplanation());
                this.binding.explanationText.setText(explanationStr);
            }
            else {
                final SpannableStringBuilder explanationStr = new SpannableStringBuilder();
                explanationStr.append(LessonAdapter.this.context.getString(R.string.lessons_txt_explanation_of_the_answer) + " : ");
                explanationStr.setSpan(new StyleSpan(Typeface.BOLD), 0, explanationStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                explanationStr.append(LessonAdapter.this.context.getString(R.string.questions_txt_explanation_of_the_answer_in_the_next_update));
                this.binding.explanationText.setText(explanationStr);
            }
            if (!TextUtils.isEmpty(lesson.getImage())) {
                // Visibility is set in both branches because holders are recycled and would
                // otherwise keep the previous lesson's image state.
                this.binding.questionImage.setVisibility(View.VISIBLE);
                // The file name is appended to the images/questions folder in the app's assets, so
                // q1.png is read from images/questions/q1.png; Glide shows the placeholder
                // drawable until the image has loaded.
                Glide.with(LessonAdapter.this.context).load("file:///android_asset/images/questions/" + lesson.getImage()).placeholder(R.drawable.placeholder).into(this.binding.questionImage);
            }
            else {
                this.binding.questionImage.setVisibility(View.GONE);
            }
            // A favorite value of 0 gives the normal item color and any other value the accent
            // color; both branches set a tint so a recycled holder never keeps the previous
            // lesson's color.
            if (lesson.getFavorite() == 0) {
                DrawableCompat.setTint(this.binding.favoriteButton.getDrawable(), ContextCompat.getColor(LessonAdapter.this.context, R.color.item_icon_color));
            }
            else {
                DrawableCompat.setTint(this.binding.favoriteButton.getDrawable(), ContextCompat.getColor(LessonAdapter.this.context, R.color.item_icon_accent_color));
            }
        }
    }

    public interface OnLessonClickListener
    {
        /**
         * card is the item's container view, view is the button that was tapped, and position is
         * the adapter position at the time of the tap.
         */
        void onLessonClick(final View card, final View view, final int position, final Lesson lesson);
    }

    public static final class LessonViewHolderFactory
    {
        private LessonViewHolderFactory() {
        }

        public final LessonViewHolder createViewHolder(final LessonAdapter adapter, final ViewGroup parent) {
            final LessonItemBinding binding = LessonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The holder is an inner class, so it is built through the adapter to reach its
            // context, listener and items; attachToRoot is false because the RecyclerView attaches
            // the view itself.
            return adapter.new LessonViewHolder(binding);
        }
    }
}
