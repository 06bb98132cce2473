/*
 * Binds an already inflated screen with a CoordinatorLayout root, a ViewPager2, a TabLayout and a
 * toolbar. There is no inflate method, so callers inflate the layout themselves and pass its root
 * to bind.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

public final class StashTabsBinding {
    private final CoordinatorLayout rootView;

    public final ViewPager2 viewPager;

    public final TabLayout tabLayout;

    public final MaterialToolbar toolbar;

    private StashTabsBinding(CoordinatorLayout rootView, ViewPager2 viewPager, TabLayout tabLayout,
                             MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public static StashTabsBinding bind(View view) {
        TabLayout tabLayout;
        MaterialToolbar toolbar;
        int id = R.id.stash_view_pager;
        ViewPager2 viewPager = (ViewPager2)ViewFinder.findChildViewById(view, id);
        if (viewPager != null) {
            id = R.id.tab_layout;
            tabLayout = (TabLayout)ViewFinder.findChildViewById(view, id);
            if (tabLayout != null) {
                // The toolbar id comes from io.intercom.android.R, unlike the pager and tab ids,
                // which come from the app's R.
                id = io.intercom.android.R.id.toolbar;
                toolbar = (MaterialToolbar)ViewFinder.findChildViewById(view, id);
                if (toolbar != null)
                    return new StashTabsBinding((CoordinatorLayout)view, viewPager, tabLayout, toolbar);
            }
        }
        // Reached when any lookup returns null, and the message names the first id not found. For
        // example, it reports tab_layout if the pager was found but the tabs were not.
        throw new NullPointerException("Missing required view with ID: ".concat(view
                .getResources().getResourceName(id)));
    }
}
