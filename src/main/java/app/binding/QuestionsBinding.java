/*
 * Turns the fragment_questions layout into an object whose public fields give typed access to four
 * answer buttons, next and back buttons, a PhotoView image, a scroll view and three text views.
 * Either inflate overload ends in bind, which checks sixteen child ids in a fixed order and either
 * returns a fully populated instance or throws naming the first id it could not find. Five of
 * those views, the four containers and the toolbar, are required by bind, but the constructor
 * keeps no field for them, so they can be reached only through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class QuestionsBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Field names differ from the layout ids: choice1Button to choice4Button are bound from
     * btn_choise_1 to btn_choise_4.
     */
    @NonNull
    public final AppCompatButton choice1Button;

    @NonNull
    public final AppCompatButton choice2Button;

    @NonNull
    public final AppCompatButton choice3Button;

    @NonNull
    public final AppCompatButton choice4Button;

    /**
     * Bound from R.id.btn_next.
     */
    @NonNull
    public final AppCompatButton nextButton;

    /**
     * Bound from R.id.ib_back.
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * Bound from R.id.iv_question; PhotoView is an ImageView subclass, so it takes images the same
     * way.
     */
    @NonNull
    public final PhotoView questionImage;

    /**
     * Bound from R.id.nsv_parent.
     */
    @NonNull
    public final NestedScrollView parentScroll;

    /**
     * questionText, scoreText and titleText are bound from tv_question, tv_score and tv_title.
     */
    @NonNull
    public final TextView questionText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters keep the layout id names; the five views with no matching field, the four
     * container views and the toolbar, are accepted and not stored.
     */
    private QuestionsBinding(
        @NonNull final CoordinatorLayout rootView,
        @NonNull final AppCompatButton btnChoise1,
        @NonNull final AppCompatButton btnChoise2,
        @NonNull final AppCompatButton btnChoise3,
        @NonNull final AppCompatButton btnChoise4,
        @NonNull final AppCompatButton btnNext,
        @NonNull final LinearLayout containerChoises,
        @NonNull final LinearLayout containerParent,
        @NonNull final CardView containerQuestion,
        @NonNull final CardView containerScore,
        @NonNull final ImageButton ibBack,
        @NonNull final PhotoView ivQuestion,
        @NonNull final NestedScrollView nsvParent,
        @NonNull final Toolbar toolbar,
        @NonNull final TextView tvQuestion,
        @NonNull final TextView tvScore,
        @NonNull final TextView tvTitle
    ) {
        this.rootView = rootView;
        this.choice1Button = btnChoise1;
        this.choice2Button = btnChoise2;
        this.choice3Button = btnChoise3;
        this.choice4Button = btnChoise4;
        this.nextButton = btnNext;
        this.backButton = ibBack;
        this.questionImage = ivQuestion;
        this.parentScroll = nsvParent;
        this.questionText = tvQuestion;
        this.scoreText = tvScore;
        this.titleText = tvTitle;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static QuestionsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionsBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // attachToRoot stays false so inflate returns the layout's own root rather than parent,
        // which is what bind needs; attaching is done by hand below and requires parent to be
        // non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionsBinding bind(@NonNull final View rootView) {
        // Each required child view is looked up in turn; the first missing one ends up in the exception below.
        int id;
        // id is reassigned before every lookup, so when a lookup returns null and breaks out, id
        // names that view; if only btn_choise_3 is absent, the first two lookups pass, id holds
        // R.id.btn_choise_3 at the break and the message names it.
        missingId: {
            id = R.id.btn_choise_1;
            final AppCompatButton btnChoise1 = ViewBindings.findChildViewById(rootView, id);
            if (btnChoise1 == null) {
                break missingId;
            }

            id = R.id.btn_choise_2;
            final AppCompatButton btnChoise2 = ViewBindings.findChildViewById(rootView, id);
            if (btnChoise2 == null) {
                break missingId;
            }

            id = R.id.btn_choise_3;
            final AppCompatButton btnChoise3 = ViewBindings.findChildViewById(rootView, id);
            if (btnChoise3 == null) {
                break missingId;
            }

            id = R.id.btn_choise_4;
            final AppCompatButton btnChoise4 = ViewBindings.findChildViewById(rootView, id);
            if (btnChoise4 == null) {
                break missingId;
            }

            id = R.id.btn_next;
            final AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // The four container views below are checked for presence even though no field keeps
            // them.
            id = R.id.container_choises;
            final LinearLayout containerChoises = ViewBindings.findChildViewById(rootView, id);
            if (containerChoises == null) {
                break missingId;
            }

            id = R.id.container_parent;
            final LinearLayout containerParent = ViewBindings.findChildViewById(rootView, id);
            if (containerParent == null) {
                break missingId;
            }

            id = R.id.container_question;
            final CardView containerQuestion = ViewBindings.findChildViewById(rootView, id);
            if (containerQuestion == null) {
                break missingId;
            }

            id = R.id.container_score;
            final CardView containerScore = ViewBindings.findChildViewById(rootView, id);
            if (containerScore == null) {
                break missingId;
            }

            id = R.id.ib_back;
            final ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.iv_question;
            final PhotoView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.nsv_parent;
            final NestedScrollView nsvParent = ViewBindings.findChildViewById(rootView, id);
            if (nsvParent == null) {
                break missingId;
            }

            // The toolbar is required here as well, though only its presence matters to this
            // class.
            id = R.id.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_question;
            final TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_score;
            final TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout throws ClassCastException if the layout root is
            // another type, and it runs only after all sixteen lookups succeed.
            return new QuestionsBinding((CoordinatorLayout) rootView, btnChoise1, btnChoise2,
                    btnChoise3, btnChoise4, btnNext, containerChoises, containerParent,
                    containerQuestion, containerScore, ibBack, ivQuestion, nsvParent, toolbar,
                    tvQuestion, tvScore, tvTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing btn_choise_3 is reported
        // as id/btn_choise_3 after its package name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
