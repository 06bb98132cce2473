/*
 * Binds a fund listing fragment layout rooted in a CoordinatorLayout, with a see-all text, header,
 * sub text, grey bar, shimmer loading layout and recycler view. inflate produces the view, and
 * bind verifies each of the six children in turn. It builds the binding only when all are found
 * and otherwise throws a NullPointerException that names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import views.ViewFinder;

public final class RecommendedFundListingBinding {
  @NotNull
  private final CoordinatorLayout rootView;

  @NotNull
  public final TextView btnSeeAll;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NotNull
  public final View greyBar;

  @NotNull
  public final TextView header;

  @NotNull
  public final ShimmerFrameLayout loadingLayout;

  @NotNull
  public final RecyclerView plansRecyclerView;

  @NotNull
  public final TextView subText;

  private RecommendedFundListingBinding(@NotNull CoordinatorLayout rootView,
      @NotNull TextView btnSeeAll, @NotNull View greyBar, @NotNull TextView header,
      @NotNull ShimmerFrameLayout loadingLayout, @NotNull RecyclerView plansRecyclerView,
      @NotNull TextView subText) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.greyBar = greyBar;
    this.header = header;
    this.loadingLayout = loadingLayout;
    this.plansRecyclerView = plansRecyclerView;
    this.subText = subText;
  }

  @NotNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static RecommendedFundListingBinding bind(@NotNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_see_all;
      TextView btnSeeAll = ViewFinder.findChild(rootView, R.id.btn_see_all);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findChild(rootView, R.id.grey_bar);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChild(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      // This ID is written in camel case while most others use underscores; the constant must
      // match the layout's ID exactly.
      id = R.id.loadingLayout;
      ShimmerFrameLayout loadingLayout = ViewFinder.findChild(rootView, R.id.loadingLayout);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.plans_recyclerView;
      RecyclerView plansRecyclerView = ViewFinder.findChild(rootView, R.id.plans_recyclerView);
      if (plansRecyclerView == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findChild(rootView, R.id.sub_text);
      if (subText == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null. The root is then cast, which
      // throws ClassCastException if it is not a CoordinatorLayout.
      return new RecommendedFundListingBinding((CoordinatorLayout) rootView, btnSeeAll, greyBar,
          header, loadingLayout, plansRecyclerView, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static RecommendedFundListingBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned root is always the inflated
    // layout, never the parent. true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_recommended_mutual_fund_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
