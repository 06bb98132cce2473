/*
 * Binds the activity_stash_transactions_list layout. Its CoordinatorLayout root holds three filter
 * chips, an empty-state text, an app bar with a toolbar, a shimmer loading placeholder, a
 * swipe-refresh layout, the transactions RecyclerView and a title. Callers get a binding from
 * inflate, which creates the tree, or from bind on an existing tree. Either way, every field is
 * checked non-null before the private constructor runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;

public final class ActivityStashTransactionsListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipInflow;

  @NonNull
  public final Chip chipOutflow;

  @NonNull
  public final TextView emptyStash;

  @NonNull
  public final AppBarLayout groupDetailsAppBar;

  @NonNull
  public final MaterialToolbar groupSavingsPreferencesToolbar;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView stashTransactionsList;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, passing views it has already found.
   */
  private ActivityStashTransactionsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Chip chipAll, @NonNull Chip chipInflow, @NonNull Chip chipOutflow,
      @NonNull TextView emptyStash, @NonNull AppBarLayout groupDetailsAppBar,
      @NonNull MaterialToolbar groupSavingsPreferencesToolbar,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView stashTransactionsList, @NonNull TextView title) {
    this.rootView = rootView;
    this.chipAll = chipAll;
    this.chipInflow = chipInflow;
    this.chipOutflow = chipOutflow;
    this.emptyStash = emptyStash;
    this.groupDetailsAppBar = groupDetailsAppBar;
    this.groupSavingsPreferencesToolbar = groupSavingsPreferencesToolbar;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.stashTransactionsList = stashTransactionsList;
    this.title = title;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStashTransactionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The root's XML layout params are dropped because the
    // inflater has no parent to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStashTransactionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attachment happens through addView below. addView
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_stash_transactions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStashTransactionsListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it holds exactly the
    // id that came back null. For example, a tree lacking only refresh_layout fails with id equal
    // to R.id.refresh_layout after seven successful lookups.
    missingId: {
      id = R.id.chipAll;
      // findChildViewById searches the subtrees of rootView's direct children in order and returns
      // the first match, never rootView itself. A root that is not a ViewGroup yields null.
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipInflow;
      Chip chipInflow = ViewBindings.findChildViewById(rootView, id);
      if (chipInflow == null) {
        break missingId;
      }

      id = R.id.chipOutflow;
      Chip chipOutflow = ViewBindings.findChildViewById(rootView, id);
      if (chipOutflow == null) {
        break missingId;
      }

      id = R.id.empty_stash;
      TextView emptyStash = ViewBindings.findChildViewById(rootView, id);
      if (emptyStash == null) {
        break missingId;
      }

      id = R.id.group_details_appbar;
      AppBarLayout groupDetailsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailsAppBar == null) {
        break missingId;
      }

      id = R.id.group_savings_preferences_toolbar;
      MaterialToolbar groupSavingsPreferencesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupSavingsPreferencesToolbar == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stash_transactions_list;
      RecyclerView stashTransactionsList = ViewBindings.findChildViewById(rootView, id);
      if (stashTransactionsList == null) {
        break missingId;
      }

      // Unlike the ids above, this one is taken from the R class named by full package on this
      // line rather than from the import. The view must carry that exact id.
      id = io.intercom.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is the last check, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after all ten lookups pass.
      return new ActivityStashTransactionsListBinding((CoordinatorLayout) rootView, chipAll,
          chipInflow, chipOutflow, emptyStash, groupDetailsAppBar, groupSavingsPreferencesToolbar,
          loadingLayout, refreshLayout, stashTransactionsList, title);
    }
    // getResourceName gives a package:type/entry string, so the message shows the full name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
