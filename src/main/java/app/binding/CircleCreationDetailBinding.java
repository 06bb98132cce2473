/*
 * Gives typed access to the views of the circle creation detail screen, whose root is a
 * CoordinatorLayout with a collapsing app bar. inflate builds the tree from
 * activity_circle_creation_detail, optionally adds it to a parent, and passes the root to bind.
 * bind looks up seven required children one at a time and calls the private constructor only when
 * all are present. If any child is absent, bind throws instead of returning an instance with null
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class CircleCreationDetailBinding {
    public final TextView circleDescription;
    public final TextView circleType;
    public final AppCompatButton getStartedButton;
    public final AppBarLayout mainAppbar;
    public final ImageView mainBackdrop;
    public final CollapsingToolbarLayout mainCollapsing;
    /**
     * Kept private and returned by getRoot, so callers get the root already typed as
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final MaterialToolbar mainToolbar;
    private CircleCreationDetailBinding(CoordinatorLayout widget, TextView textView, TextView textView2, AppCompatButton view, AppBarLayout view2, ImageView view3, CollapsingToolbarLayout collapsingToolbarLayout, MaterialToolbar view4) {
        this.rootView = widget;
        this.circleDescription = textView;
        this.circleType = textView2;
        this.getStartedButton = view;
        this.mainAppbar = view2;
        this.mainBackdrop = view3;
        this.mainCollapsing = collapsingToolbarLayout;
        this.mainToolbar = view4;
    }

    /**
     * Runs the lookups in a fixed order and stops at the first one that returns null, so later ids
     * are never searched. Before each lookup, r is set to that id so the exception can name it.
     * For example, if circle_description and circle_type are found but get_started_button is not,
     * r holds R.id.get_started_button and the message ends with id/get_started_button. The root is
     * cast to CoordinatorLayout only after all seven lookups succeed, so a root of another class
     * throws ClassCastException rather than this message.
     */
    public static CircleCreationDetailBinding bind(View view) {
        int r = R.id.circle_description;
        TextView widget = ViewBindings.findChildViewById(view, R.id.circle_description);
        if (widget != null) {
            r = R.id.circle_type;
            TextView widget2 = ViewBindings.findChildViewById(view, R.id.circle_type);
            if (widget2 != null) {
                r = R.id.get_started_button;
                AppCompatButton widget3 = ViewBindings.findChildViewById(view, R.id.get_started_button);
                if (widget3 != null) {
                    r = R.id.main_appbar;
                    AppBarLayout widget4 = ViewBindings.findChildViewById(view, R.id.main_appbar);
                    if (widget4 != null) {
                        r = R.id.mainBackdrop;
                        ImageView widget5 = ViewBindings.findChildViewById(view, R.id.mainBackdrop);
                        if (widget5 != null) {
                            r = R.id.main_collapsing;
                            CollapsingToolbarLayout widget6 = ViewBindings.findChildViewById(view, R.id.main_collapsing);
                            if (widget6 != null) {
                                r = R.id.mainToolbar;
                                MaterialToolbar widget7 = ViewBindings.findChildViewById(view, R.id.mainToolbar);
                                if (widget7 != null) {
                                    return new CircleCreationDetailBinding(
                                            (CoordinatorLayout) view, 
                                            widget, 
                                            widget2, 
                                            widget3, 
                                            widget4, 
                                            widget5, 
                                            widget6, 
                                            widget7
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id held in r
        // into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(r)));
    }

    public static CircleCreationDetailBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so bind receives the inflated root itself and not the
        // parent.
        View view = inflater.inflate(R.layout.activity_circle_creation_detail, viewGroup, false);
        // When attachToViewGroup is true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (attachToViewGroup) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Uses no parent and no attaching, so the root comes back detached and the caller has to place
     * it in a window or container.
     */
    public static CircleCreationDetailBinding inflate(LayoutInflater inflater) {
        return CircleCreationDetailBinding.inflate(inflater, (ViewGroup) null, false);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
