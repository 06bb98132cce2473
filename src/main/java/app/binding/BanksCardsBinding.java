/*
 * Binds the banks-and-cards layout, whose root is a CoordinatorLayout, to typed fields for its
 * collapsing toolbar, toolbar, tab layout and view pager. inflate builds the layout from
 * R.layout.activity_banks_cards and hands the root to bind. bind resolves each child by id through
 * ViewFinder and throws on the first null, so a returned instance has every field set. getRoot
 * gives the view to place on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

public final class BanksCardsBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private BanksCardsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar toolbar,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BanksCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached anywhere and the caller must add
        // getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BanksCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attaching is always false here, so the inflater can use the
        // parent to build the root's layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_banks_cards, parent, false);
        // parent must not be null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BanksCardsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Lookup order differs from field order: the toolbar id appToolbar is checked first and
        // collapsing_toolbar last, so when several views are absent the exception names the
        // earliest one in this sequence.
        missingId: {
            id = R.id.appToolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findRequiredView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.banks_cards_tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findRequiredView(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.banks_cards_view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findRequiredView(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findRequiredView(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            return new BanksCardsBinding((CoordinatorLayout) rootView, collapsingToolbar, toolbar,
                    tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
