/*
 * Gathers the views of one lesson card so an adapter can fill in the question, answer,
 * explanation, number and image, and wire up the favorite, feedback and screenshot buttons without
 * repeated lookups. inflate expands the layout detached, adds it to parent only when asked, and
 * hands the root to bind. bind resolves the child ids in a fixed order and checks each one for
 * null before moving on. It builds the binding only when every lookup succeeds; otherwise it
 * throws a NullPointerException carrying the resource name of the id that failed.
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
 * Binding for item_lesson. rootView and containerParent are the same CardView, and all nine child
 * ids must resolve.
 */
public final class LessonItemBinding {
    /**
     * Kept private. Callers reach the card through getRoot or through the public containerParent,
     * which points at the same object.
     */
    private final androidx.cardview.widget.CardView rootView;

    public final LinearLayout actionsLayout;

    public final androidx.cardview.widget.CardView containerParent;

    public final ImageButton favoriteButton;

    public final ImageButton feedbackButton;

    public final ImageButton screenshotButton;

    public final ImageView questionImage;

    public final TextView correctAnswerText;

    public final TextView explanationText;

    public final TextView lessonNumberText;

    public final TextView questionText;

    private LessonItemBinding(androidx.cardview.widget.CardView rootView,
        LinearLayout actionsLayout, androidx.cardview.widget.CardView containerParent,
        ImageButton favoriteButton, ImageButton feedbackButton, ImageButton screenshotButton,
        ImageView questionImage, TextView correctAnswerText, TextView explanationText,
        TextView lessonNumberText, TextView questionText) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.containerParent = containerParent;
        this.favoriteButton = favoriteButton;
        this.feedbackButton = feedbackButton;
        this.screenshotButton = screenshotButton;
        this.questionImage = questionImage;
        this.correctAnswerText = correctAnswerText;
        this.explanationText = explanationText;
        this.lessonNumberText = lessonNumberText;
        this.questionText = questionText;
    }

    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    public static LessonItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so bind receives the layout's own CardView.
        View root = inflater.inflate(R.layout.item_lesson, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LessonItemBinding bind(View rootView) {
        // id is assigned before each lookup, so after a break it names the view that was not
        // found.
        int id;
        // Only the first missing id is reported.
        missingId: {
            id = R.id.container_options;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            // containerParent needs no lookup, since it is the root cast here. A root that is not
            // a CardView therefore throws ClassCastException once actionsLayout is found, before
            // the later ids are checked.
            androidx.cardview.widget.CardView containerParent = (androidx.cardview.widget.CardView) rootView;

            id = R.id.ib_favorite;
            ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.ib_feedback;
            ImageButton feedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackButton == null) {
                break missingId;
            }

            id = R.id.ib_screenshot;
            ImageButton screenshotButton = ViewBindings.findChildViewById(rootView, id);
            if (screenshotButton == null) {
                break missingId;
            }

            id = R.id.iv_question;
            ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
            if (questionImage == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView correctAnswerText = ViewBindings.findChildViewById(rootView, id);
            if (correctAnswerText == null) {
                break missingId;
            }

            id = R.id.tv_explanation;
            TextView explanationText = ViewBindings.findChildViewById(rootView, id);
            if (explanationText == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView lessonNumberText = ViewBindings.findChildViewById(rootView, id);
            if (lessonNumberText == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field, so rootView and
            // containerParent end up as the same object.
            return new LessonItemBinding((androidx.cardview.widget.CardView) rootView,
                    actionsLayout, containerParent, favoriteButton, feedbackButton, screenshotButton,
                    questionImage, correctAnswerText, explanationText, lessonNumberText,
                    questionText);
        }
        // getResourceName returns the full name of the id, for example one ending in id/tv_answer,
        // so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
