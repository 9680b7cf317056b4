/*
 * Binds the fragment_start layout to typed fields: a scroll container, a floating action button
 * and thirteen image buttons. Both inflate overloads produce a root view and send it to bind,
 * which looks up seventeen child ids in order and constructs the binding only after every one is
 * found. Two of those views, container_direction and iv_logo, are required by bind but passed to
 * the constructor without being stored, so callers can reach them only through getRoot(). All
 * fields are final and set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.lanteto.pirmi_maroc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class StartBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from R.id.container_parent and typed as a NestedScrollView, unlike the
     * container_parent ids bound as LinearLayout or CardView in the other screen bindings.
     */
    @NonNull
    public final NestedScrollView containerParent;

    /**
     * Bound from R.id.fab; FloatingActionButton is an ImageButton subclass, so it takes the same
     * image and click calls as the fields below.
     */
    @NonNull
    public final FloatingActionButton fab;

    /**
     * Each ib field below is bound from the id of the same name in snake case, for example
     * ibInfractions from R.id.ib_infractions.
     */
    @NonNull
    public final ImageButton ibAbout;

    @NonNull
    public final ImageButton ibHelp;

    @NonNull
    public final ImageButton ibInfractions;

    @NonNull
    public final ImageButton ibLessons;

    @NonNull
    public final ImageButton ibMode;

    @NonNull
    public final ImageButton ibNumbers;

    @NonNull
    public final ImageButton ibPrivacy;

    @NonNull
    public final ImageButton ibQuestions;

    @NonNull
    public final ImageButton ibRepeat;

    @NonNull
    public final ImageButton ibRules;

    @NonNull
    public final ImageButton ibShare;

    @NonNull
    public final ImageButton ibSigns;

    @NonNull
    public final ImageButton ibSound;

    /**
     * Parameters follow bind's lookup order; containerDirection and ivLogo are received but not
     * assigned to any field.
     */
    private StartBinding(
        @NonNull final CoordinatorLayout rootView,
        @NonNull final LinearLayout containerDirection,
        @NonNull final NestedScrollView containerParent,
        @NonNull final FloatingActionButton fab,
        @NonNull final ImageButton ibAbout,
        @NonNull final ImageButton ibHelp,
        @NonNull final ImageButton ibInfractions,
        @NonNull final ImageButton ibLessons,
        @NonNull final ImageButton ibMode,
        @NonNull final ImageButton ibNumbers,
        @NonNull final ImageButton ibPrivacy,
        @NonNull final ImageButton ibQuestions,
        @NonNull final ImageButton ibRepeat,
        @NonNull final ImageButton ibRules,
        @NonNull final ImageButton ibShare,
        @NonNull final ImageButton ibSigns,
        @NonNull final ImageButton ibSound,
        @NonNull final ImageView ivLogo
    ) {
        this.rootView = rootView;
        this.containerParent = containerParent;
        this.fab = fab;
        this.ibAbout = ibAbout;
        this.ibHelp = ibHelp;
        this.ibInfractions = ibInfractions;
        this.ibLessons = ibLessons;
        this.ibMode = ibMode;
        this.ibNumbers = ibNumbers;
        this.ibPrivacy = ibPrivacy;
        this.ibQuestions = ibQuestions;
        this.ibRepeat = ibRepeat;
        this.ibRules = ibRules;
        this.ibShare = ibShare;
        this.ibSigns = ibSigns;
        this.ibSound = ibSound;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent-derived layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
         // attachToRoot is false so inflate returns the layout root, which bind casts; attaching
         // is done by hand, and parent must be non-null when attachToParent is true.
         final View root = inflater.inflate(R.layout.fragment_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout, or the cast throws only after all seventeen lookups have
     * passed. Any missing id among them stops binding before an instance is created.
     */
    @NonNull
    public static StartBinding bind(@NonNull final View rootView) {
        // Each required child view is looked up in turn; the first missing one ends up in the exception below.
        int id;
        // id is overwritten just before each lookup, so at a break it identifies the failed one:
        // if only ib_privacy is missing, the nine checks before it pass and the message names
        // ib_privacy.
        missingId: {
            // container_direction is the first required view even though the binding keeps no
            // field for it.
            id = R.id.container_direction;
            final LinearLayout containerDirection = ViewBindings.findChildViewById(rootView, id);
            if (containerDirection == null) {
                break missingId;
            }

            id = R.id.container_parent;
            // Expected as a NestedScrollView; a different widget type under this id makes the
            // assignment throw ClassCastException instead of reaching the null check.
            final NestedScrollView containerParent = ViewBindings.findChildViewById(rootView, id);
            if (containerParent == null) {
                break missingId;
            }

            id = R.id.fab;
            final FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.ib_about;
            final ImageButton ibAbout = ViewBindings.findChildViewById(rootView, id);
            if (ibAbout == null) {
                break missingId;
            }

            id = R.id.ib_help;
            final ImageButton ibHelp = ViewBindings.findChildViewById(rootView, id);
            if (ibHelp == null) {
                break missingId;
            }

            id = R.id.ib_infractions;
            final ImageButton ibInfractions = ViewBindings.findChildViewById(rootView, id);
            if (ibInfractions == null) {
                break missingId;
            }

            id = R.id.ib_lessons;
            final ImageButton ibLessons = ViewBindings.findChildViewById(rootView, id);
            if (ibLessons == null) {
                break missingId;
            }

            id = R.id.ib_mode;
            final ImageButton ibMode = ViewBindings.findChildViewById(rootView, id);
            if (ibMode == null) {
                break missingId;
            }

            id = R.id.ib_numbers;
            final ImageButton ibNumbers = ViewBindings.findChildViewById(rootView, id);
            if (ibNumbers == null) {
                break missingId;
            }

            id = R.id.ib_privacy;
            final ImageButton ibPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (ibPrivacy == null) {
                break missingId;
            }

            id = R.id.ib_questions;
            final ImageButton ibQuestions = ViewBindings.findChildViewById(rootView, id);
            if (ibQuestions == null) {
                break missingId;
            }

            id = R.id.ib_repeat;
            final ImageButton ibRepeat = ViewBindings.findChildViewById(rootView, id);
            if (ibRepeat == null) {
                break missingId;
            }

            id = R.id.ib_rules;
            final ImageButton ibRules = ViewBindings.findChildViewById(rootView, id);
            if (ibRules == null) {
                break missingId;
            }

            id = R.id.ib_share;
            final ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
            if (ibShare == null) {
                break missingId;
            }

            id = R.id.ib_signs;
            final ImageButton ibSigns = ViewBindings.findChildViewById(rootView, id);
            if (ibSigns == null) {
                break missingId;
            }

            id = R.id.ib_sound;
            final ImageButton ibSound = ViewBindings.findChildViewById(rootView, id);
            if (ibSound == null) {
                break missingId;
            }

            // iv_logo is the last required view and, like container_direction, is checked but not
            // stored.
            id = R.id.iv_logo;
            final ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly, since many
            // parameters share the ImageButton type and a swap would still compile while binding
            // the wrong buttons.
            return new StartBinding((CoordinatorLayout) rootView, containerDirection,
                    containerParent, fab, ibAbout, ibHelp, ibInfractions, ibLessons, ibMode,
                    ibNumbers, ibPrivacy, ibQuestions, ibRepeat, ibRules, ibShare, ibSigns, ibSound,
                    ivLogo);
        }
        // Reached only through a break; getResourceName turns the saved id into its full
        // package:type/entry name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
