/*
 * Binds the activity_halal_onboarding layout: a CoordinatorLayout root plus ten required children
 * (app bar, toolbar, two bullet icons with their texts, header, sub text, image and a start
 * button). inflate creates the tree, optionally attaches it, and passes it to bind. bind resolves
 * the children one at a time in a fixed order. It either returns a fully populated binding or
 * throws naming the first id that was not found. The fields are final and public, so callers read
 * the views straight from the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class HalalOnboardingBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final ImageView bullet1;

    public final ImageView bullet2;

    public final TextView bulletText1;

    public final TextView bulletText2;

    public final TextView header;

    public final ImageView imageView;

    public final MaterialButton startNowButton;

    public final TextView subText;

    public final MaterialToolbar toolbar;

    private HalalOnboardingBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
                                   ImageView bullet1, ImageView bullet2, TextView bulletText1,
                                   TextView bulletText2, TextView header, ImageView imageView,
                                   MaterialButton startNowButton, TextView subText,
                                   MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bullet1 = bullet1;
        this.bullet2 = bullet2;
        this.bulletText1 = bulletText1;
        this.bulletText2 = bulletText2;
        this.header = header;
        this.imageView = imageView;
        this.startNowButton = startNowButton;
        this.subText = subText;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static HalalOnboardingBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false means nothing is attached, and the root's
        // parent-dependent layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static HalalOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by the explicit addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_halal_onboarding, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static HalalOnboardingBinding bind(View view) {
        AppBarLayout appBarLayout;
        ImageView bullet1, bullet2, imageView;
        TextView bulletText1, bulletText2, header, subText;
        MaterialButton startNowButton;
        MaterialToolbar toolbar;
        // id is reassigned before each lookup and read again only by the throw at the end, so it
        // always names the lookup that failed.
        int id = R.id.appBarLayout;
        appBarLayout = (AppBarLayout)ViewFinder.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.bullet_1;
            bullet1 = (ImageView)ViewFinder.findChildViewById(view, id);
            if (bullet1 != null) {
                id = R.id.bullet_2;
                bullet2 = (ImageView)ViewFinder.findChildViewById(view, id);
                if (bullet2 != null) {
                    id = R.id.bullet_text_1;
                    bulletText1 = (TextView)ViewFinder.findChildViewById(view, id);
                    if (bulletText1 != null) {
                        id = R.id.bullet_text_2;
                        bulletText2 = (TextView)ViewFinder.findChildViewById(view, id);
                        if (bulletText2 != null) {
                            id = R.id.header;
                            header = (TextView)ViewFinder.findChildViewById(view, id);
                            if (header != null) {
                                id = R.id.image_view;
                                imageView = (ImageView)ViewFinder.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = R.id.start_now_btn;
                                    startNowButton = (MaterialButton)ViewFinder.findChildViewById(view, id);
                                    if (startNowButton != null) {
                                        id = R.id.sub_text;
                                        subText = (TextView)ViewFinder.findChildViewById(view, id);
                                        if (subText != null) {
                                            // The toolbar id constant comes from
                                            // io.intercom.android.R rather than the app's R, so
                                            // the layout's toolbar must carry that id for the
                                            // lookup to succeed.
                                            id = io.intercom.android.R.id.toolbar;
                                            toolbar = (MaterialToolbar)ViewFinder.findChildViewById(view, id);
                                            // Reached only after all ten lookups succeed. The cast
                                            // requires the layout root to be a CoordinatorLayout;
                                            // any other root type ends in ClassCastException.
                                            if (toolbar != null)
                                                return new HalalOnboardingBinding((CoordinatorLayout)view, appBarLayout, bullet1, bullet2, bulletText1, bulletText2, header, imageView, startNowButton, subText, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls out of the nested ifs to here. getResourceName turns the stored id
        // into its resource name for the message, so a layout without sub_text yields that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view
                .getResources().getResourceName(id)));
    }
}
