/*
 * Holds typed references to the views of the activity_main layout: the ad banner, the screenshot
 * card, its image and its timer text. An instance comes from inflate, which inflates the layout
 * and hands the root to bind, or from calling bind directly on a tree that is already inflated.
 * bind looks up each required id in a fixed order and throws on the first one it cannot find, so a
 * returned binding has every public field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanteto.pirmi_maroc.R;

public final class ActivityMainBinding {
    /**
     * This is the exact view passed to bind, cast to RelativeLayout, and getRoot returns it
     * unchanged.
     */
    private final RelativeLayout rootView;

    public final com.google.android.gms.ads.AdView adView;

    public final androidx.cardview.widget.CardView screenshotContainer;

    public final ImageView screenshot;

    public final TextView screenshotTimer;

    private ActivityMainBinding(RelativeLayout rootView, com.google.android.gms.ads.AdView adView,
        LinearLayout containerFooter, RelativeLayout root,
        androidx.cardview.widget.CardView screenshotContainer, ImageView screenshot,
        TextView screenshotTimer) {
        this.rootView = rootView;
        this.adView = adView;
        this.screenshotContainer = screenshotContainer;
        this.screenshot = screenshot;
        this.screenshotTimer = screenshotTimer;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view. Attaching is a separate step, and bind sees the same root
        // either way. When attachToParent is true, parent must be non-null, or parent.addView
        // fails with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id holds the last id tried, so breaking out of the labeled block leaves it naming the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.container_ads;
            com.google.android.gms.ads.AdView adView =
                    androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            // container_footer and later ids are looked up only after this check passes, so a
            // missing ad view is reported ahead of any other gap.
            if (adView == null) {
                break missingId;
            }

            id = R.id.container_footer;
            LinearLayout containerFooter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (containerFooter == null) {
                break missingId;
            }

            // The root is cast, not searched for. A root of another type throws ClassCastException
            // here, after the ad and footer lookups have succeeded.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.container_screenshot;
            androidx.cardview.widget.CardView screenshotContainer =
                    androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (screenshotContainer == null) {
                break missingId;
            }

            id = R.id.iv_screenshot;
            ImageView screenshot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (screenshot == null) {
                break missingId;
            }

            id = R.id.tv_screenshot_timer;
            TextView screenshotTimer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (screenshotTimer == null) {
                break missingId;
            }

            return new ActivityMainBinding((RelativeLayout) rootView, adView, containerFooter, root,
                    screenshotContainer, screenshot, screenshotTimer);
        }
        // Example: if iv_screenshot is absent, id is R.id.iv_screenshot, getResourceName gives a
        // name of the form package:id/iv_screenshot, and the message is "Missing required view
        // with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
