/*
 * Binds a circles screen laid out under a SwipeRefreshLayout root. Its children are a shimmer
 * loading layout, a constraint Group, three header texts, a page indicator, two RecyclerViews and
 * a ViewPager2. bind walks nine child ids in a fixed order, and each nested check runs only if the
 * previous view was found. It throws with the resource name of the first id that returns null. The
 * root is also exposed as the public swipeRefreshLayout field, and getRoot returns the same
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rd.PageIndicatorView;

import views.ViewFinder;

public final class CirclesFragmentBinding {
    private final SwipeRefreshLayout rootView;
    public final ShimmerFrameLayout circleLoadingLayout;
    /**
     * A constraintlayout Group references other views by id rather than containing them, so
     * changing its visibility applies to every view it lists.
     */
    public final Group myCirclesGroup;
    public final TextView myCirclesHeader;
    public final TextView otherCirclesHeader;
    public final TextView otherCirclesOnboardingHeader;
    public final PageIndicatorView pageIndicatorView;
    public final RecyclerView rvMyCircles;
    public final RecyclerView rvOtherCircles;
    /**
     * Same object as rootView, because bind passes the one cast root for both.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ViewPager2 vpGrowthCard;

    private CirclesFragmentBinding(SwipeRefreshLayout swipeRefreshLayout2, ShimmerFrameLayout shimmerFrameLayout, Group group, TextView textView, TextView textView2, TextView textView3, PageIndicatorView pageIndicatorView, RecyclerView recyclerView, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout3, ViewPager2 viewPager2) {
        this.rootView = swipeRefreshLayout2;
        this.circleLoadingLayout = shimmerFrameLayout;
        this.myCirclesGroup = group;
        this.myCirclesHeader = textView;
        this.otherCirclesHeader = textView2;
        this.otherCirclesOnboardingHeader = textView3;
        this.pageIndicatorView = pageIndicatorView;
        this.rvMyCircles = recyclerView;
        this.rvOtherCircles = recyclerView2;
        this.swipeRefreshLayout = swipeRefreshLayout3;
        this.vpGrowthCard = viewPager2;
    }

    public static CirclesFragmentBinding bind(View view) {
        // n always holds the id of the latest lookup. For example, if rv_other_circles is missing,
        // the first seven checks pass, n is left at R.id.rv_other_circles, and the message names
        // it.
        int n = R.id.circleLoadingLayout;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout)ViewFinder.findChildViewById(view, n);
        if (shimmerFrameLayout != null) {
            n = R.id.my_circles_group;
            Group group = (Group)ViewFinder.findChildViewById(view, n);
            if (group != null) {
                n = R.id.my_circles_header;
                TextView textView = (TextView)ViewFinder.findChildViewById(view, n);
                if (textView != null) {
                    n = R.id.other_circles_header;
                    TextView textView2 = (TextView)ViewFinder.findChildViewById(view, n);
                    if (textView2 != null) {
                        n = R.id.other_circles_onboarding_header;
                        TextView textView3 = (TextView)ViewFinder.findChildViewById(view, n);
                        if (textView3 != null) {
                            n = R.id.page_indicator_view;
                            PageIndicatorView pageIndicatorView = (PageIndicatorView)ViewFinder.findChildViewById(view, n);
                            if (pageIndicatorView != null) {
                                n = R.id.rv_my_circles;
                                RecyclerView recyclerView = (RecyclerView)ViewFinder.findChildViewById(view, n);
                                if (recyclerView != null) {
                                    n = R.id.rv_other_circles;
                                    RecyclerView recyclerView2 = (RecyclerView)ViewFinder.findChildViewById(view, n);
                                    if (recyclerView2 != null) {
                                        // The root is cast before the last lookup, so a root that
                                        // is not a SwipeRefreshLayout fails with
                                        // ClassCastException before vp_growth_card is checked.
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)view;
                                        n = R.id.vp_growth_card;
                                        ViewPager2 viewPager2 = (ViewPager2)ViewFinder.findChildViewById(view, n);
                                        if (viewPager2 != null) {
                                            // The single cast root fills both the rootView and the
                                            // swipeRefreshLayout parameters.
                                            return new CirclesFragmentBinding(swipeRefreshLayout, shimmerFrameLayout, group, textView, textView2, textView3, pageIndicatorView, recyclerView, recyclerView2, swipeRefreshLayout, viewPager2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }
}
