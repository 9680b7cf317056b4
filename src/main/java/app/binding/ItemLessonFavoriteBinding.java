/*
 * Binds the item_lesson_favorite layout: an options row with delete, feedback and screenshot image
 * buttons, a question image, question, answer and explanation texts, and a title. Only the
 * three-argument inflate is offered; it inflates the layout, attaches it on request and delegates
 * to bind. bind looks up the ids one at a time in a fixed order and stops at the first one
 * missing. The failing id is left in id and reported through a NullPointerException, so a returned
 * binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;

/**
 * Binding for item_lesson_favorite. rootView and card are the same CardView, and all nine child
 * ids must resolve.
 */
public final class ItemLessonFavoriteBinding {
    private final androidx.cardview.widget.CardView rootView;

    /**
     * Backed by R.id.container_options. This is the first lookup, so it is the first gap reported.
     */
    public final LinearLayout options;

    public final androidx.cardview.widget.CardView card;

    public final ImageButton delete;

    public final ImageButton feedback;

    public final ImageButton screenshot;

    public final ImageView questionImage;

    public final TextView answer;

    public final TextView explanation;

    public final TextView questionText;

    public final TextView title;

    private ItemLessonFavoriteBinding(androidx.cardview.widget.CardView rootView,
        LinearLayout options, androidx.cardview.widget.CardView card, ImageButton delete,
        ImageButton feedback, ImageButton screenshot, ImageView questionImage, TextView answer,
        TextView explanation, TextView questionText, TextView title) {
        this.rootView = rootView;
        this.options = options;
        this.card = card;
        this.delete = delete;
        this.feedback = feedback;
        this.screenshot = screenshot;
        this.questionImage = questionImage;
        this.answer = answer;
        this.explanation = explanation;
        this.questionText = questionText;
        this.title = title;
    }

    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    public static ItemLessonFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent contributes layout params only. When attachToParent is true, the view is added
        // below, and parent must be non-null.
        View root = inflater.inflate(R.layout.item_lesson_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLessonFavoriteBinding bind(View rootView) {
        int id;
        // Lookup order: container_options, ib_delete, ib_feedback, ib_screenshot, iv_question,
        // tv_answer, tv_explanation, tv_question, tv_title.
        missingId: {
            id = R.id.container_options;
            LinearLayout options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            // The cast runs only after container_options is found. A missing options row is
            // therefore reported before a root of the wrong type triggers ClassCastException.
            androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) rootView;

            id = R.id.ib_delete;
            ImageButton delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.ib_feedback;
            ImageButton feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.ib_screenshot;
            ImageButton screenshot = ViewBindings.findChildViewById(rootView, id);
            if (screenshot == null) {
                break missingId;
            }

            // iv_question and tv_question are separate ids, held in questionImage and questionText
            // respectively.
            id = R.id.iv_question;
            ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
            if (questionImage == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            id = R.id.tv_explanation;
            TextView explanation = ViewBindings.findChildViewById(rootView, id);
            if (explanation == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast again here and is the same object as card.
            return new ItemLessonFavoriteBinding((androidx.cardview.widget.CardView) rootView,
                    options, card, delete, feedback, screenshot, questionImage, answer, explanation,
                    questionText, title);
        }
        // Example: if tv_answer and tv_title are both absent, the search stops at tv_answer, and
        // only its name, in the form package:id/tv_answer, appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
