/*
 * Wraps a balance screen layout whose root is a SwipeRefreshLayout so its thirteen child views can
 * be reached as typed fields. bind resolves each child by ID in a fixed order, stops at the first
 * one that is absent and throws a NullPointerException naming it. On success the private
 * constructor stores every view once in a final field. The root is held twice: as the private
 * rootView and as the public swipeRefresh.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rd.PageIndicatorView;

public final class BalanceScreenBinding {

    /**
     * Same object as swipeRefresh; both are filled from the view passed to bind.
     */
    private final SwipeRefreshLayout rootView;

    public final ImageView arrowImage;

    public final ViewPager2 balancePager;

    public final ImageView bgImage;

    public final RecyclerView cardRecycler;

    public final NestedScrollView nestedScrollView;

    public final PageIndicatorView pageIndicatorView;

    public final MaterialButton planTypeExplainer;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The child with the root_view ID, which is separate from the layout root. The root is held in
     * rootView and swipeRefresh.
     */
    public final ConstraintLayout rootViewRoot;

    public final TextView title;

    public final MaterialButton topUpBtn;

    public final MaterialCardView triggerBanner;

    public final TextView triggerDesc;

    public final TextView triggerTitle;

    private BalanceScreenBinding(final SwipeRefreshLayout rootView,
            final ImageView arrowImage,
            final ViewPager2 balancePager,
            final ImageView bgImage,
            final RecyclerView cardRecycler,
            final NestedScrollView nestedScrollView,
            final PageIndicatorView pageIndicatorView,
            final MaterialButton planTypeExplainer,
            final SwipeRefreshLayout swipeRefresh,
            final ConstraintLayout rootViewRoot,
            final TextView title,
            final MaterialButton topUpBtn,
            final MaterialCardView triggerBanner,
            final TextView triggerDesc,
            final TextView triggerTitle) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.balancePager = balancePager;
        this.bgImage = bgImage;
        this.cardRecycler = cardRecycler;
        this.nestedScrollView = nestedScrollView;
        this.pageIndicatorView = pageIndicatorView;
        this.planTypeExplainer = planTypeExplainer;
        this.swipeRefresh = swipeRefresh;
        this.rootViewRoot = rootViewRoot;
        this.title = title;
        this.topUpBtn = topUpBtn;
        this.triggerBanner = triggerBanner;
        this.triggerDesc = triggerDesc;
        this.triggerTitle = triggerTitle;
    }

    @NonNull
    public static BalanceScreenBinding bind(@NonNull final View rootView) {
        int id;
        // Each step sets id and then looks it up, breaking out on null. After a break, id is the
        // failing ID. For example, if bg_img is absent, the first two lookups succeed, id is left
        // at R.id.bg_img, and the code below the block builds its message from that ID.
        missingId: {
            id = R.id.arrow_img;
            final ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.balance_viewpager;
            final ViewPager2 balancePager = ViewBindings.findChildViewById(rootView, id);
            if (balancePager == null) {
                break missingId;
            }

            id = R.id.bg_img;
            final ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.card_rv;
            final RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
            if (cardRecycler == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            final NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.page_indicator_view;
            final PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorView == null) {
                break missingId;
            }

            id = R.id.plan_type_explainer;
            final MaterialButton planTypeExplainer = ViewBindings.findChildViewById(rootView, id);
            if (planTypeExplainer == null) {
                break missingId;
            }

            // Unlike the other bindings' constructor-time casts, this cast happens partway through
            // the lookups. If the root is not a SwipeRefreshLayout, ClassCastException is thrown
            // here, and any later missing child, from root_view onward, is never reported.
            final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            // This ID and the title ID are read from a different R class than the rest of the
            // file, so a match depends on the layout's views carrying those exact integer values.
            id = io.intercom.android.R.id.root_view;
            final ConstraintLayout rootViewRoot = ViewBindings.findChildViewById(rootView, id);
            if (rootViewRoot == null) {
                break missingId;
            }

            id = io.intercom.android.R.id.title;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_up_btn;
            final MaterialButton topUpBtn = ViewBindings.findChildViewById(rootView, id);
            if (topUpBtn == null) {
                break missingId;
            }

            id = R.id.trigger_banner;
            final MaterialCardView triggerBanner = ViewBindings.findChildViewById(rootView, id);
            if (triggerBanner == null) {
                break missingId;
            }

            id = R.id.trigger_desc;
            final TextView triggerDesc = ViewBindings.findChildViewById(rootView, id);
            if (triggerDesc == null) {
                break missingId;
            }

            id = R.id.trigger_title;
            final TextView triggerTitle = ViewBindings.findChildViewById(rootView, id);
            if (triggerTitle == null) {
                break missingId;
            }

            // rootView and swipeRefresh receive the same root object; the cast repeats the earlier
            // one and cannot fail at this point.
            return new BalanceScreenBinding((SwipeRefreshLayout) rootView, arrowImage, balancePager, bgImage, cardRecycler, nestedScrollView, pageIndicatorView, planTypeExplainer, swipeRefresh, rootViewRoot, title, topUpBtn, triggerBanner, triggerDesc, triggerTitle);
        }
        // getResourceName turns the failing integer ID into its package:type/entry name, so the
        // exception names the missing view instead of printing a number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
